/*
 * Binds the trade-message fragment's views from an inflated layout to its fields, and sends clicks
 * on the type selector and the date icon to its onViewClicked. The constructor looks up each view
 * by id and fails at once if a required view is missing or has the wrong type. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind works once: it nulls every
 * bound field and stored view, and a second call throws.
 */
package com.pellatec.future.fragment.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;
import com.hexuejian.waveswiperefreshlayout.WaveSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 交易消息
 * Frag_TradeMsg
 */
public class Frag_TradeMsg_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; set to null by unbind, which is how a repeated unbind
     * is detected.
     */
    private Frag_TradeMsg target;

    /**
     * The raw clickable views are kept only so that unbind can remove their click listeners.
     */
    private View viewLayoutType;
    private View viewSelectDate;

    /**
     * Must run on the UI thread with source being the fragment's inflated root; a missing id
     * throws an exception naming the field in the quoted description.
     */
    @UiThread
    public Frag_TradeMsg_ViewBinding(final Frag_TradeMsg target, View source) {
        this.target = target;

        View view;
        target.trademsgRv = Utils.findRequiredViewAsType(source, R.id.msg_trade_rv, "field 'trademsgRv'", RecyclerView.class);
        target.msgTradeTime = Utils.findRequiredViewAsType(source, R.id.msg_trade_time, "field 'msgTradeTime'", TextView.class);
        target.msgTradeType = Utils.findRequiredViewAsType(source, R.id.msg_trade_type, "field 'msgTradeType'", TextView.class);
        target.msgTopLayout = Utils.findRequiredViewAsType(source, R.id.msg_top_layout, "field 'msgTopLayout'", AutoRelativeLayout.class);
        target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.msg_trade_nodata_layout, "field 'mLayoutNoData'", AutoRelativeLayout.class);
        // Clickable views are fetched as plain View first and cast afterwards, because the uncast
        // reference is what gets the listener and is stored for unbind.
        view = Utils.findRequiredView(source, R.id.msg_trade_type_layout, "field 'mLayoutType' and method 'onViewClicked'");
        target.mLayoutType = Utils.castView(view, R.id.msg_trade_type_layout, "field 'mLayoutType'", AutoLinearLayout.class);
        viewLayoutType = view;
        // The debouncing listener drops rapid repeat taps, so the fragment sees one click per
        // burst; both views share the same handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.msg_trade_select_date, "field 'mSelectDate' and method 'onViewClicked'");
        target.mSelectDate = Utils.castView(view, R.id.msg_trade_select_date, "field 'mSelectDate'", ImageView.class);
        viewSelectDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wave_layout, "field 'mSwipeRefreshLayout'", WaveSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Frag_TradeMsg target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already-nulled stored
        // views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the state check above catches any later call.
        this.target = null;

        target.trademsgRv = null;
        target.msgTradeTime = null;
        target.msgTradeType = null;
        target.msgTopLayout = null;
        target.mLayoutNoData = null;
        target.mLayoutType = null;
        target.mSelectDate = null;
        target.mSwipeRefreshLayout = null;

        // Detaching the listeners drops their captured reference to the fragment so it is not kept
        // alive by the old views.
        viewLayoutType.setOnClickListener(null);
        viewLayoutType = null;
        viewSelectDate.setOnClickListener(null);
        viewSelectDate = null;
    }
}
