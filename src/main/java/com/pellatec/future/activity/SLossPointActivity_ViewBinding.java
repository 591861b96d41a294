/*
 * Binds the screen's three views to the activity's fields and routes clicks on the back button and
 * the save area to onViewClicked. unbind reverses this. It clears the fields and listeners so the
 * views no longer call into the activity, and it may run only once.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;

public class SLossPointActivity_ViewBinding implements Unbinder {
    private SLossPointActivity target;

    private View view2131230858;
    private View view2131231790;

    /**
     * Each lookup is a required one, so a missing view or a view of the wrong type makes
     * construction fail rather than leaving a field null.
     */
    @UiThread
    public SLossPointActivity_ViewBinding(final SLossPointActivity target, View source) {
        this.target = target;

        View view;
        target.mExchangeRv = Utils.findRequiredViewAsType(source, R.id.sloss_exchange_rv, "field 'mExchangeRv'", RecyclerView.class);
        target.mCommodityRv = Utils.findRequiredViewAsType(source, R.id.sloss_commodity_rv, "field 'mCommodityRv'", RecyclerView.class);
        target.mBottomInfo = Utils.findRequiredViewAsType(source, R.id.sloss_bottom_info, "field 'mBottomInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131230858 = view;
        // The debouncing listener ignores a click that comes right after another, so a fast double
        // tap does not save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_layout3, "method 'onViewClicked'");
        view2131231790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SLossPointActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mExchangeRv = null;
        target.mCommodityRv = null;
        target.mBottomInfo = null;

        // Removing the listeners breaks the link from the views back to the activity.
        view2131230858.setOnClickListener(null);
        view2131230858 = null;
        view2131231790.setOnClickListener(null);
        view2131231790 = null;
    }
}
