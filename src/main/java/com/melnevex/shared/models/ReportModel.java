/*
 * One selectable report option: an index number, a label and a description, whether it is
 * currently checked, and whether it allows free text. Every field has a setter, so the checked
 * state can be toggled in place.
 */
package com.melnevex.shared.models;

public class ReportModel {
    private int indexNo;
    private String label;
    private String desc;
    private boolean isCheck;
    private boolean allowText;

    public int getIndexNo() {
        return indexNo;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isAllowText() {
        return allowText;
    }

    public void setAllowText(boolean allowText) {
        this.allowText = allowText;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
