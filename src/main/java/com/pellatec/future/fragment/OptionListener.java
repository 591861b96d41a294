/*
 * Acts on the quote popup's add and delete choices for a contract. When logged in, both actions go
 * through a confirm dialog whose listener calls the server. When logged out, an add is written
 * straight to the local store with user id 0, while a delete is confirmed first and then removed
 * locally by DelLocalListener.
 */
package com.pellatec.future.fragment;

import android.widget.Toast;

import com.pellatec.future.bean.Contract;
import com.pellatec.future.widget.dialog.DialogAlert;
import com.pellatec.future.widget.popup.PopupQuote;

import app.kline.KLineUtil;
import es.dmoral.toasty.Toasty;

/**
 * @Desc: 选项对话弹框
 */

class OptionListener implements PopupQuote.OnPoupListener {
    final Frag_Quote fragment;

    OptionListener(Frag_Quote fragment) {
        this.fragment = fragment;
    }

    @Override
    public void Add(Contract data) {
        // The login state is checked on each tap, so the same popup switches between the server
        // path and the local path.
        if (fragment.myApplication.getLoginData().isLogin()) {
            DialogAlert dialog = new DialogAlert(fragment.getActivity(),"提示","确认加入自选？");
            dialog.setAlertListener(new AddConfirmListener(this,data));
            dialog.show();
        } else if (KLineUtil.insertOrDeleteOption(data, fragment.myApplication, true, 0) > 0L) {
            Toasty.info(fragment.getActivity(), "加入自选成功", Toast.LENGTH_SHORT, true).show();
            fragment.mQuoteTable.optionChange(data, true);
        } else {
            Toasty.info(fragment.getActivity(), "加入自选失败", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void Del(Contract data) {
        DialogAlert dialog;
        if (fragment.myApplication.getLoginData().isLogin()) {

            // Both branches show the same dialog text and differ only in the listener:
            // DelConfirmListener deletes on the server, while DelLocalListener deletes from the
            // local store.
            dialog = new DialogAlert(fragment.getActivity(), "提示", "是否删除选中品种？");
            dialog.setAlertListener(new DelConfirmListener(this,data));
        } else {
            dialog = new DialogAlert(fragment.getActivity(), "提示", "是否删除选中品种？");
            dialog.setAlertListener(new DelLocalListener(this,data));
        }
        dialog.show();
    }
}
