/*
 * Event carrying a list of ResCloseDetail items; the constructor and setter store the given list
 * reference itself, not a copy, and accept null.
 */
package com.pellatec.future.bean.event;

import com.pellatec.future.bean.ResCloseDetail;

import java.util.List;

public class CloseDetailsEvent {
    private List<ResCloseDetail> list;

    public CloseDetailsEvent(List<ResCloseDetail> list) {
        this.list = list;
    }

    public List<ResCloseDetail> getList() {
        return list;
    }

    public void setList(List<ResCloseDetail> list) {
        this.list = list;
    }
}
