/*
 * Event carrying a single double read through getFloatProfit; as a primitive it is copied in and
 * can never be null.
 */
package com.pellatec.future.bean.event;

public class FloatProfitEvent {
    private double floatProfit;

    public FloatProfitEvent(double floatProfit) {
        this.floatProfit = floatProfit;
    }

    public double getFloatProfit() {
        return floatProfit;
    }

    public void setFloatProfit(double floatProfit) {
        this.floatProfit = floatProfit;
    }
}
