/*
 * Looks up IndicatorActivity's list, web view and title by id and stores them in the activity.
 * Taps on the back, save and default layouts all go to one onViewClicked method, which tells them
 * apart by the view passed in. The three clickable layouts are held only here, not on the
 * activity, so unbind can remove their listeners. unbind clears fields and listeners once; a
 * second call throws IllegalStateException.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;

/**
 * Binder for IndicatorActivity
 */
public class IndicatorActivity_ViewBinding implements Unbinder {
    private IndicatorActivity target;

    /**
     * Clickable layouts with no matching activity field; each of these references exists only for
     * unbind.
     */
    private View viewIndiLayoutBack;

    private View viewIndiLayoutSave;

    private View viewIndiLayoutDefault;

    @UiThread
    public IndicatorActivity_ViewBinding(final IndicatorActivity indicatorActivity, View view) {
        this.target = indicatorActivity;
        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout change fails at bind time rather than as a later null.
        indicatorActivity.mContentRv = Utils.findRequiredViewAsType(view, R.id.indi_content_rv, "field 'mContentRv'", RecyclerView.class);
        indicatorActivity.mWebView = Utils.findRequiredViewAsType(view, R.id.indi_content_webview, "field 'mWebView'", WebView.class);
        indicatorActivity.indiContentTitle = Utils.findRequiredViewAsType(view, R.id.indi_content_title, "field 'indiContentTitle'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.indi_layout_back, "method 'onViewClicked'");
        this.viewIndiLayoutBack = findRequiredView;
        // All three listeners share one handler, so the activity has to switch on the view id to
        // know which layout was tapped.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                indicatorActivity.onViewClicked(view);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.indi_layout_save, "method 'onViewClicked'");
        this.viewIndiLayoutSave = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                indicatorActivity.onViewClicked(view);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.indi_layout_default, "method 'onViewClicked'");
        this.viewIndiLayoutDefault = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                indicatorActivity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndicatorActivity indicatorActivity = this.target;
        // target doubles as the bound flag: it is nulled first, so a second call skips this block
        // and reaches the throw below.
        if (indicatorActivity != null) {
            this.target = null;
            indicatorActivity.mContentRv = null;
            indicatorActivity.mWebView = null;
            indicatorActivity.indiContentTitle = null;
            // Each listener is cleared before its reference, because the anonymous listener holds
            // the activity and would otherwise keep it reachable from the view.
            this.viewIndiLayoutBack.setOnClickListener(null);
            this.viewIndiLayoutBack = null;
            this.viewIndiLayoutSave.setOnClickListener(null);
            this.viewIndiLayoutSave = null;
            this.viewIndiLayoutDefault.setOnClickListener(null);
            this.viewIndiLayoutDefault = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
