/*
 * Report request keyed by string story and chapter ids; items starts as an empty list, ready for
 * add calls.
 */
package com.melnevex.shared.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitReportEbookReq implements Serializable {
    public String storyId;
    public String chapterId;
    public List<SubmitReportItemReq> items = new ArrayList<>();
}
