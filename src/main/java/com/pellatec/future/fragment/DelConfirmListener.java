/*
 * Deletes one contract from the server-side option list after the user confirms, and hands the
 * result to DelResultCallback.
 */
package com.pellatec.future.fragment;

import com.pellatec.future.bean.Contract;
import com.pellatec.future.widget.dialog.DialogAlert;

import java.util.ArrayList;
import java.util.List;

class DelConfirmListener implements DialogAlert.AlertListener {
    final OptionListener outer;
    final Contract contract;

    DelConfirmListener(OptionListener outer, Contract contract) {
        this.outer = outer;
        this.contract = contract;
    }

    @Override
    public void confirm() {
        // deleteOptions takes a list, so the single contract is wrapped in a one-element list.
        List<Contract> delContracts = new ArrayList<>();
        delContracts.add(contract);
        outer.fragment.myApplication.getHttpHelper().deleteOptions(delContracts, new DelResultCallback(this));
    }

    @Override
    public void cancle() {

    }
}
