/*
 * Event carrying the single contract picked in the condition order search, set once at
 * construction.
 */
package com.pellatec.future.bean.event;

import com.pellatec.future.bean.Contract;

/**
 * 条件单搜索选中的合约
 */
public class ConditionSearchEvent {
    private Contract contract;

    public ConditionSearchEvent(Contract contract) {
        this.contract = contract;
    }

    public Contract getContract() {
        return contract;
    }
}
