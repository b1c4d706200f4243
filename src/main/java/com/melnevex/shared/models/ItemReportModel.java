/*
 * Wraps a list of report entries; the setter stores the given list itself, not a copy.
 */
package com.melnevex.shared.models;

import java.util.List;

public class ItemReportModel {
    private List<ReportModel> items;

    public List<ReportModel> getItems() {
        return items;
    }

    public void setItems(List<ReportModel> listReportModel) {
        items = listReportModel;
    }

}
