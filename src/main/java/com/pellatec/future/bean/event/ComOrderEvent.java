/*
 * Event carrying a list of ResComOrder items; the constructor and setter keep the passed list
 * reference, so outside changes show through getList.
 */
package com.pellatec.future.bean.event;

import com.pellatec.future.bean.ResComOrder;

import java.util.List;

public class ComOrderEvent {

    private List<ResComOrder> list;

    public ComOrderEvent(List<ResComOrder> list) {
        this.list = list;
    }

    public List<ResComOrder> getList() {
        return list;
    }

    public void setList(List<ResComOrder> list) {
        this.list = list;
    }
}
