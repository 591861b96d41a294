/*
 * Event wrapping one app.proto FillData value; the constructor and setter store the given
 * reference unchanged.
 */
package com.pellatec.future.bean.event;

import app.proto.FillData;

public class FillDataEvent {
    private FillData data;

    public FillDataEvent(FillData data) {
        this.data = data;
    }

    public FillData getData() {
        return data;
    }

    public void setData(FillData data) {
        this.data = data;
    }
}
