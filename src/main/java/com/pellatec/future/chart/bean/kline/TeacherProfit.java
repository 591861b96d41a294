/*
 * Holds a starting amount, a current amount and a date string. No profit figure is stored; one can
 * be derived from the two amounts, for example 100 and 120 give a gain of 20, or 20 percent.
 */
package com.pellatec.future.chart.bean.kline;

public class TeacherProfit {
    /**
     * Both amounts are floats, which keep only about seven significant digits, so large sums are
     * stored with rounding.
     */
    private float initMoney, currentMoney;
    private String date;

    public TeacherProfit() {

    }

    public TeacherProfit(float initMoney, float currentMoney, String date) {
        this.initMoney = initMoney;
        this.currentMoney = currentMoney;
        this.date = date;
    }

    public float getCurrentMoney() {
        return currentMoney;
    }

    public String getDate() {
        return date;
    }

    public float getInitMoney() {
        return initMoney;
    }

    public void setCurrentMoney(float currentMoney) {
        this.currentMoney = currentMoney;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setInitMoney(float initMoney) {
        this.initMoney = initMoney;
    }
}
