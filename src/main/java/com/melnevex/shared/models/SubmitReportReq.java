/*
 * Report request with integer story and chapter ids; items starts as an empty list, so callers can
 * add without a null check.
 */
package com.melnevex.shared.models;

import java.util.ArrayList;
import java.util.List;

public class SubmitReportReq {
    public int chapterId;
    public int storyId;
    public List<SubmitReportItemReq> items = new ArrayList<>();
}
