/*
 * Event wrapping one Contract, read through getCon; the given reference is stored without copying.
 */
package com.pellatec.future.bean.event;

import com.pellatec.future.bean.Contract;

public class QuoteEvent {
    private Contract con;

    public QuoteEvent(Contract con) {
        this.con = con;
    }

    public Contract getCon() {
        return con;
    }

    public void setCon(Contract con) {
        this.con = con;
    }
}
