/*
 * Handles the server reply to a delete-option request. Success removes the local record for the
 * logged-in user's id and clears the row's option mark. Failure shows a fixed toast rather than
 * errorMsg.
 */
package com.pellatec.future.fragment;

import android.widget.Toast;

import com.pellatec.future.bean.Contract;

import app.listener.SimpleCallback;
import app.kline.KLineUtil;

import es.dmoral.toasty.Toasty;

import java.util.List;

class DelResultCallback implements SimpleCallback<List<Contract>> {
    final DelConfirmListener owner;

    DelResultCallback(DelConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(List<Contract> data) {
        Toasty.success(owner.outer.fragment.getActivity(), owner.contract.getName() + "已删除自选", Toast.LENGTH_SHORT, true).show();
        // Passing false deletes rather than inserts. The id must match the one used when the
        // record was added in AddResultCallback.
        KLineUtil.insertOrDeleteOption(
                owner.contract,
                owner.outer.fragment.myApplication,
                false,
                owner.outer.fragment.myApplication.getLoginData().getId());
        owner.outer.fragment.mQuoteTable.optionChange(owner.contract, false);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        Toasty.error(owner.outer.fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT, true).show();
    }
}
