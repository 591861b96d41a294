/*
 * Event carrying a list of AccountFound items; the constructor and setter keep the given list
 * reference, so later changes to it show through getList.
 */
package com.pellatec.future.bean.event;

import com.pellatec.future.bean.AccountFound;

import java.util.List;

public class AccountFoundEvent {
    private List<AccountFound> list;

    public AccountFoundEvent(List<AccountFound> list) {
        this.list = list;
    }

    public List<AccountFound> getList() {
        return list;
    }

    public void setList(List<AccountFound> list) {
        this.list = list;
    }
}
