/*
 * Handles the actions chosen in the long-press popup for a contract. Delete first asks for
 * confirmation and passes this listener and the contract to ConfirmDeleteListener. Edit opens the
 * watchlist editing screen.
 */
package com.pellatec.future.fragment;

import android.content.Intent;

import com.pellatec.future.activity.EdOptionActivity;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.widget.dialog.DialogAlert;
import com.pellatec.future.widget.popup.PopupOption;

class OptionPopupListener implements PopupOption.OnPoupListener{
    final Frag_Option fragment;

    OptionPopupListener(Frag_Option frag_option) {
        this.fragment = frag_option;
    }

    @Override
    public void delete(Contract contract) {
        DialogAlert dialogAlert = new DialogAlert(fragment.getActivity(), "提示", "确认删除选中的自选品种？");
        // The delete runs only if the user confirms the dialog.
        dialogAlert.setAlertListener(new ConfirmDeleteListener(this, contract));
        dialogAlert.show();
    }

    @Override
    public void edit(Contract contract) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), EdOptionActivity.class);
        fragment.startActivity(intent);
    }
}
