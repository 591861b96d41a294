/*
 * Wires Frag_Trade to its layout. The constructor stores the position table, list, header scroll
 * view and table container in the fragment. Clicks on the all-close image and on right_img go to
 * target.onViewClicked through debouncing listeners. unbind nulls the fields, detaches both
 * listeners, and throws if called twice.
 */
package com.pellatec.future.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.future.widget.PositionTable;
import com.pellatec.future.widget.SyncHorizontalScrollView;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;

public class Frag_Trade_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value means the bindings are already gone.
     */
    private Frag_Trade target;

    private View viewAllClose;

    /**
     * Kept only so unbind can detach its listener, since right_img has no field on the fragment.
     */
    private View viewRightImg;

    @UiThread
    public Frag_Trade_ViewBinding(final Frag_Trade target, View source) {
        this.target = target;

        View view;
        target.mTradePtable = Utils.findRequiredViewAsType(source, R.id.frag_trade_ptable, "field 'mTradePtable'", PositionTable.class);
        target.mTradeRv = Utils.findRequiredViewAsType(source, R.id.frag_trade_rv, "field 'mTradeRv'", RecyclerView.class);
        // mAllClose gets both a field and a listener, so the view is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.frag_trade_all_close, "field 'mAllClose' and method 'onViewClicked'");
        target.mAllClose = Utils.castView(view, R.id.frag_trade_all_close, "field 'mAllClose'", ImageView.class);
        viewAllClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.positionHeaderShs = Utils.findRequiredViewAsType(source, R.id.position_header_shs, "field 'positionHeaderShs'", SyncHorizontalScrollView.class);
        target.mLayoutTable = Utils.findRequiredViewAsType(source, R.id.frag_trade_layout_table, "field 'mLayoutTable'", AutoLinearLayout.class);
        // right_img is the id BaseFragment exposes through getRightImgView.
        view = Utils.findRequiredView(source, R.id.right_img, "method 'onViewClicked'");
        viewRightImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        Frag_Trade target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } this.target = null;

        // The fields are nulled so the fragment does not hold views after unbinding.
        target.mTradePtable = null;
        target.mTradeRv = null;
        target.mAllClose = null;
        target.positionHeaderShs = null;
        target.mLayoutTable = null;

        // Detaching listeners stops the views from referencing the fragment through the anonymous
        // listeners.
        viewAllClose.setOnClickListener(null);
        viewAllClose = null;
        viewRightImg.setOnClickListener(null);
        viewRightImg = null;
    }
}
