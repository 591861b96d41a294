/*
 * Event wrapping a single ResDelOrder; the field is named con but is read and written through
 * getDelOrder and setDelOrder.
 */
package com.pellatec.future.bean.event;

import com.pellatec.future.bean.ResDelOrder;

public class DelRecordEvent {
    private ResDelOrder con;

    public DelRecordEvent(ResDelOrder con) {
        this.con = con;
    }

    public ResDelOrder getDelOrder() {
        return con;
    }

    public void setDelOrder(ResDelOrder con) {
        this.con = con;
    }
}
