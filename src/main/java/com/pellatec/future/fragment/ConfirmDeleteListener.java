/*
 * Acts on the answer to the delete-confirmation dialog for one watchlist contract. On confirm, a
 * logged-in user's delete goes to the server, and a DeleteCallback updates the fragment when the
 * server answers. A guest's contract is removed from local storage, and the fragment reloads its
 * local list at once.
 */
package com.pellatec.future.fragment;

import com.pellatec.future.bean.Contract;
import com.pellatec.future.widget.dialog.DialogAlert;

import app.kline.KLineUtil;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

class ConfirmDeleteListener implements DialogAlert.AlertListener{
    final Contract contract;
    final OptionPopupListener optionListener;

    ConfirmDeleteListener(OptionPopupListener optionListener, Contract contract) {
        this.optionListener = optionListener;
        this.contract = contract;
    }

    /**
     * Dismissing the dialog changes nothing.
     */
    @Override
    public void cancle() {

    }

    @Override
    public void confirm() {
        if (optionListener.fragment.myApplication.getLoginData().isLogin()) {
            List<Contract> contractList = new ArrayList<>();
            // The server call takes a list, so the single contract is wrapped in a one-element
            // list.
            contractList.add(contract);
            optionListener.fragment.myApplication.getHttpHelper().deleteOptions(contractList, new DeleteCallback(this));
        } else {
            KLineUtil.insertOrDeleteOption(contract, optionListener.fragment.myApplication, false, 0L);
            Toasty.info(optionListener.fragment.getActivity(), "删除自选成功", 0, true).show();
            optionListener.fragment.loadLocalContracts();
        }
    }
}
