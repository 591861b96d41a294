/*
 * Holds one position's floating profit update as a position id, the price used, the profit amount
 * and an update time string, and its toString prints all four for logging or debugging.
 */
package com.pellatec.future.bean;

public class ResFloatProfit {
    private double CalculatePrice;
    private String PositionNo;
    private double PositionProfit;
    private String UpdateTime;

    public double getCalculatePrice() {
        return this.CalculatePrice;
    }

    public String getPositionNo() {
        return this.PositionNo;
    }

    public double getPositionProfit() {
        return this.PositionProfit;
    }

    public String getUpdateTime() {
        return this.UpdateTime;
    }

    public void setCalculatePrice(double d) {
        this.CalculatePrice = d;
    }

    public void setPositionNo(String str) {
        this.PositionNo = str;
    }

    public void setPositionProfit(double d) {
        this.PositionProfit = d;
    }

    public void setUpdateTime(String str) {
        this.UpdateTime = str;
    }

    /**
     * Builds the text by concatenation, quoting both strings; a null PositionNo prints as 'null'
     * inside the quotes, and a price of 3500.0 prints as CalculatePrice=3500.0.
     */
    @Override
    public String toString() {
        return "ResFloatProfit{CalculatePrice=" + this.CalculatePrice + ", PositionNo='" + this.PositionNo + "', PositionProfit=" + this.PositionProfit + ", UpdateTime='" + this.UpdateTime + "'}";
    }
}
