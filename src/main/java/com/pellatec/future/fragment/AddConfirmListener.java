/*
 * Adds a contract to the server-side option list once the user confirms the dialog. The contract's
 * exchange code, sub code, type, code and main flag are sent, and AddResultCallback handles the
 * reply.
 */
package com.pellatec.future.fragment;

import com.pellatec.future.bean.Contract;
import com.pellatec.future.widget.dialog.DialogAlert;

/**
 * Created by OptionListener only when the user is logged in. outer gives access to the fragment's
 * application object and table.
 */
class AddConfirmListener implements DialogAlert.AlertListener {
    final OptionListener outer;
    final Contract contract;

    AddConfirmListener(OptionListener outer, Contract contract) {
        this.outer = outer;
        this.contract = contract;
    }

    @Override
    public void confirm() {
        // The request is asynchronous, so the table and local store change only later, in
        // AddResultCallback.onSucceed.
        outer.fragment.myApplication.getHttpHelper().addOption(
                contract.getExCode(),
                contract.getSubComCode(),
                contract.getComType(),
                contract.getCode(),
                contract.isMain(),
                new AddResultCallback(this));
    }

    @Override
    public void cancle() {

    }
}
