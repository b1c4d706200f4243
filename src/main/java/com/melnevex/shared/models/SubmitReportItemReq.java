/*
 * One reported entry: an index number plus a description that starts empty, not null.
 */
package com.melnevex.shared.models;

public class SubmitReportItemReq {
    public int indexNo;
    public String desc = "";
}
