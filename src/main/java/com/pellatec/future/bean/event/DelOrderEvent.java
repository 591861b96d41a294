/*
 * Event carrying a list of ResDelOrder items; the constructor and setter store the list reference
 * as given, so changes made elsewhere show through getList.
 */
package com.pellatec.future.bean.event;

import com.pellatec.future.bean.ResDelOrder;

import java.util.List;

public class DelOrderEvent {
    private List<ResDelOrder> list;

    public DelOrderEvent(List<ResDelOrder> list) {
        this.list = list;
    }

    public List<ResDelOrder> getList() {
        return list;
    }

    public void setList(List<ResDelOrder> list) {
        this.list = list;
    }
}
