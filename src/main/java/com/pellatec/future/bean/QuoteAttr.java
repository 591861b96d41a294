/*
 * Pairs a text label with two flags, order and ascending, which are false until set. The getters
 * isOrder and isAscending give bean properties named "order" and "ascending".
 */
package com.pellatec.future.bean;

public class QuoteAttr {
    private String text;
    private boolean isOrder;
    private boolean isAscending;

    public String getText() {
        return text;
    }

    public boolean isAscending() {
        return isAscending;
    }

    public boolean isOrder() {
        return isOrder;
    }

    public void setAscending(boolean ascending) {
        isAscending = ascending;
    }

    public void setOrder(boolean order) {
        isOrder = order;
    }

    public void setText(String text) {
        this.text = text;
    }
}
