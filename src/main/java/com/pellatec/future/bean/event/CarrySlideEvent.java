/*
 * Event carrying the contract list that the K-line screen slides through; the list is kept as
 * passed, not copied.
 */
package com.pellatec.future.bean.event;

import com.pellatec.future.bean.Contract;

import java.util.List;

/**
 * 携带K线界面左右滑动切换的合约列表
 */
public class CarrySlideEvent {
    private List<Contract> contracts;

    public CarrySlideEvent(List<Contract> contracts) {
        this.contracts = contracts;
    }

    public List<Contract> getContracts() {
        return contracts;
    }
}
