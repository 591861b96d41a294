/*
 * Event carrying the contract picked in search, set once at construction with no setter.
 */
package com.pellatec.future.bean.event;

import com.pellatec.future.bean.Contract;

/**
 * 搜索选中的合约
 */
public class SearchResultEvent {
    private Contract contract;

    public SearchResultEvent(Contract contract) {
        this.contract = contract;
    }

    public Contract getContract() {
        return contract;
    }
}
