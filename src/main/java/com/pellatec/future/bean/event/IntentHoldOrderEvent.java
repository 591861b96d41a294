/*
 * Event wrapping one HoldOrder; the constructor and setter store the given reference, so later
 * changes to that order show through getHoldOrder.
 */
package com.pellatec.future.bean.event;

import com.pellatec.future.bean.HoldOrder;

public class IntentHoldOrderEvent {
    private HoldOrder holdOrder;

    public IntentHoldOrderEvent(HoldOrder holdOrder) {
        this.holdOrder = holdOrder;
    }

    public HoldOrder getHoldOrder() {
        return holdOrder;
    }

    public void setHoldOrder(HoldOrder holdOrder) {
        this.holdOrder = holdOrder;
    }
}
