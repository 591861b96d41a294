/*
 * Handles the server reply to an add-option request. On success it shows a toast, marks the row as
 * an option in the quote table, and records the contract locally under the logged-in user's id. On
 * failure it shows the server's error message.
 */
package com.pellatec.future.fragment;

import android.widget.Toast;

import com.pellatec.future.bean.Contract;

import app.listener.SimpleCallback;
import app.kline.KLineUtil;

import es.dmoral.toasty.Toasty;

import java.util.List;

/**
 * Reaches the fragment through the chain owner.outer.fragment and keeps no state of its own.
 */
class AddResultCallback implements SimpleCallback<List<Contract>> {
    final AddConfirmListener owner;

    AddResultCallback(AddConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(List<Contract> data) {//加入自选成功
        Toasty.success(owner.outer.fragment.getActivity(), owner.contract.getName() + "已加入自选", Toast.LENGTH_SHORT, true).show();
        owner.outer.fragment.mQuoteTable.optionChange(owner.contract, true);
        // The local record uses the real login id, whereas logged-out adds in OptionListener use
        // 0, so each user's entries stay separate.
        KLineUtil.insertOrDeleteOption(
                owner.contract,
                owner.outer.fragment.myApplication,
                true,
                owner.outer.fragment.myApplication.getLoginData().getId());
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        Toasty.error(owner.outer.fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT, true).show();
    }
}
