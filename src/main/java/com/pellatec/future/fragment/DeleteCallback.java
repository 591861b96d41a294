/*
 * Receives the result of the server delete started by ConfirmDeleteListener and reaches the
 * fragment through that listener's optionListener. Success refreshes the fragment's table and
 * local store, and failure only shows an error toast.
 */
package com.pellatec.future.fragment;

import com.pellatec.future.bean.Contract;

import app.kline.KLineUtil;
import app.listener.SimpleCallback;

import es.dmoral.toasty.Toasty;

import java.util.List;

class DeleteCallback implements SimpleCallback<List<Contract>>{
    final ConfirmDeleteListener confirmListener;

    DeleteCallback(ConfirmDeleteListener confirmDeleteListener) {
        this.confirmListener = confirmDeleteListener;
    }

    @Override
    public void onSucceed(List<Contract> list) {
        // The list passed in replaces the fragment's contracts in place, and then the table
        // redraws from that shared list.
        confirmListener.optionListener.fragment.contracts.clear();
        confirmListener.optionListener.fragment.contracts.addAll(list);
        confirmListener.optionListener.fragment.mQuoteTable.refreshData(confirmListener.optionListener.fragment.contracts, false);
        // Local storage is updated only after the server succeeds, and it is keyed by the
        // logged-in user's id, where the guest path passes 0L.
        KLineUtil.insertOrDeleteOption(confirmListener.contract, confirmListener.optionListener.fragment.myApplication, false,
                confirmListener.optionListener.fragment.myApplication.getLoginData().getId());
        Toasty.success(confirmListener.optionListener.fragment.getActivity(), "已从自选删除", 0, true).show();
    }

    @Override
    public void onFailed(int code, String error) {
        Toasty.error(confirmListener.optionListener.fragment.getActivity(), "自选删除失败", 0, true).show();
    }
}
