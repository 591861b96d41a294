package com.pellatec.future.fragment;

import android.widget.Toast;

import com.pellatec.future.bean.Contract;
import com.pellatec.future.widget.dialog.DialogAlert;

import app.kline.KLineUtil;

import es.dmoral.toasty.Toasty;

class DelLocalListener implements DialogAlert.AlertListener {
    final OptionListener outer;
    final Contract contract;

    DelLocalListener(OptionListener outer, Contract contract) {
        this.outer = outer;
        this.contract = contract;
    }

    /**
     * Removes the option locally with user id 0, as for logged-out adds. The result of
     * insertOrDeleteOption is not checked before the toast.
     */
    @Override
    public void confirm() {
        KLineUtil.insertOrDeleteOption(contract, outer.fragment.myApplication, false, 0);
        Toasty.info(outer.fragment.getActivity(), "删除自选成功", Toast.LENGTH_SHORT, true).show();
        outer.fragment.mQuoteTable.optionChange(contract, false);
    }

    @Override
    public void cancle() {

    }
}
