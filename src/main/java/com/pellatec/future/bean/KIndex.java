/*
 * One selectable indicator option for the K-line screen; the class has no setter for itemType, so
 * a new instance reports 0.
 */
package com.pellatec.future.bean;

/**
 * 描述：K线界面的指标选项。itemType 0 是指标行，其他值是分隔行
 */
public class KIndex {

    private String name;
    private boolean isSelected;
    private int itemType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getItemType() {
        return itemType;
    }
}
