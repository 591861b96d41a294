/*
 * Binds AddKPeriodActivity's annotated fields to views found by id under the given root. It also
 * routes clicks from five views to the activity's onViewClicked through debouncing listeners. The
 * clickable views are kept in fields so unbind can detach their listeners. unbind clears the
 * activity's fields and may be called only once.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;

public class AddKPeriodActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private AddKPeriodActivity target;

    private View viewAddKperiodBack;

    private View viewAddKperiodSave;

    private View viewKboardAdd;

    private View viewKboardClose;

    private View viewKboardTimeFlagSwitch;

    @UiThread
    public AddKPeriodActivity_ViewBinding(final AddKPeriodActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the quoted field if the view is missing or has
        // the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_kperiod_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.addKperiodRange = Utils.findRequiredViewAsType(source, R.id.add_kperiod_range, "field 'addKperiodRange'", TextView.class);
        target.kboardTimeFlag = Utils.findRequiredViewAsType(source, R.id.kboard_time_flag, "field 'kboardTimeFlag'", TextView.class);
        target.kboardEdit = Utils.findRequiredViewAsType(source, R.id.kboard_edit, "field 'kboardEdit'", EditText.class);
        target.kboardPeriodName = Utils.findRequiredViewAsType(source, R.id.kboard_period_name, "field 'kboardPeriodName'", TextView.class);
        // Click targets only need to be Views. Each one is stored so unbind can remove its
        // listener later.
        view = Utils.findRequiredView(source, R.id.add_kperiod_back, "method 'onViewClicked'");
        viewAddKperiodBack = view;
        // A debouncing listener ignores a click that arrives too soon after another one, so a
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_kperiod_save, "method 'onViewClicked'");
        viewAddKperiodSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kboard_close, "method 'onViewClicked'");
        viewKboardClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kboard_add, "method 'onViewClicked'");
        viewKboardAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kboard_time_flag_switch, "method 'onViewClicked'");
        viewKboardTimeFlagSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddKPeriodActivity target = this.target;
        // A second unbind throws, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the activity no longer holds views after unbinding.
        target.mRecyclerView = null;
        target.addKperiodRange = null;
        target.kboardTimeFlag = null;
        target.kboardEdit = null;
        target.kboardPeriodName = null;
        // Removing each listener breaks the view's link to the anonymous listener, which refers
        // back to target.
        viewAddKperiodBack.setOnClickListener(null);
        viewAddKperiodBack = null;
        viewAddKperiodSave.setOnClickListener(null);
        viewAddKperiodSave = null;
        viewKboardClose.setOnClickListener(null);
        viewKboardClose = null;
        viewKboardAdd.setOnClickListener(null);
        viewKboardAdd = null;
        viewKboardTimeFlagSwitch.setOnClickListener(null);
        viewKboardTimeFlagSwitch = null;
    }
}
