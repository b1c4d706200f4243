/*
 * Response wrapper pairing an API version string with an ItemReportModel payload; both fields are
 * plain get/set with no checks.
 */
package com.melnevex.shared.models;

public class ReportListModel {
    private String apiVersion;
    private ItemReportModel data;

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public ItemReportModel getData() {
        return data;
    }

    public void setData(ItemReportModel data) {
        this.data = data;
    }
}
