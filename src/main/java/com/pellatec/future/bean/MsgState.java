/*
 * Pairs a name string with an int order status in a mutable bean; they read null and 0 until their
 * setters run.
 */
package com.pellatec.future.bean;

public class MsgState {

    private String Name;
    private int OrderStatus;

    public String getName() {
        return Name;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setOrderStatus(int OrderStatus) {
        this.OrderStatus = OrderStatus;
    }
}
