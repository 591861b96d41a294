/*
 * Holds a selectable item's text, resource id, selected flag and a double value. Its five
 * constructors set different subsets and leave the rest at their defaults.
 */
package com.pellatec.future.bean;

public class RadioAttr {
    private boolean isSelected;
    private String text;
    private int resId;
    /**
     * No constructor takes a value, so it stays 0.0 until setValue is called.
     */
    private double value;


    /**
     * Leaves text null, resId 0, isSelected false and value 0.0.
     */
    public RadioAttr() {
    }

    /**
     * For example, new RadioAttr("A") has resId 0 and isSelected false.
     */
    public RadioAttr(String text) {
        this.text = text;
    }

    public RadioAttr(String text, int resId) {
        this.text = text;
        this.resId = resId;
    }

    public RadioAttr(String text, int resId, boolean isSelected) {
        this.text = text;
        this.resId = resId;
        this.isSelected = isSelected;
    }

    public RadioAttr(String text, boolean isSelected) {
        this.text = text;
        this.isSelected = isSelected;
    }

    public int getResId() {
        return resId;
    }

    public String getText() {
        return text;
    }

    public double getValue() {
        return value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
