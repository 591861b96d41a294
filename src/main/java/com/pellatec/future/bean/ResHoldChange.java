/*
 * Carries one position-quantity change as a position id string and an int quantity, set and read
 * through plain accessors.
 */
package com.pellatec.future.bean;

public class ResHoldChange {
    private String PositionNo;
    private int PositionQty;

    public String getPositionNo() {
        return this.PositionNo;
    }

    public int getPositionQty() {
        return this.PositionQty;
    }

    public void setPositionNo(String str) {
        this.PositionNo = str;
    }

    /**
     * Stores any int, including zero or negative values.
     */
    public void setPositionQty(int i) {
        this.PositionQty = i;
    }
}
