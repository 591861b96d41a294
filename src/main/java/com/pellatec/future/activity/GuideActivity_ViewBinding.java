/*
 * Wires GuideActivity's view fields to the views under a root view, sends taps on the enter button
 * to GuideActivity.onViewClicked, and clears those links again in unbind. The constructor must run
 * after the layout exists, since each required lookup throws when its id is missing. unbind works
 * once; a second call finds target null and throws.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.future.widget.CustomViewPager;
import com.pellatec.wf250415.firm.R;

/**
 * Binder for GuideActivity
 */
public class GuideActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind; whether it is null is the only guard
     * against a repeated unbind.
     */
    private GuideActivity target;

    private View viewWelcomeEnter;

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity guideActivity, View view) {
        this.target = guideActivity;
        guideActivity.welcomeViewpager = Utils.findRequiredViewAsType(view, R.id.welcome_viewpager, "field 'welcomeViewpager'", CustomViewPager.class);
        guideActivity.welcomeIndi1 = Utils.findRequiredView(view, R.id.welcome_indi_1, "field 'welcomeIndi1'");
        guideActivity.welcomeIndi2 = Utils.findRequiredView(view, R.id.welcome_indi_2, "field 'welcomeIndi2'");
        guideActivity.welcomeIndi3 = Utils.findRequiredView(view, R.id.welcome_indi_3, "field 'welcomeIndi3'");
        View findRequiredView = Utils.findRequiredView(view, R.id.welcome_enter, "field 'welcomeEnter' and method 'onViewClicked'");
        guideActivity.welcomeEnter = Utils.castView(findRequiredView, R.id.welcome_enter, "field 'welcomeEnter'", TextView.class);
        // Kept so unbind can detach the listener, because the typed field on the activity is
        // nulled separately.
        this.viewWelcomeEnter = findRequiredView;
        // The debouncing listener filters out repeated taps that arrive together, so a fast double
        // tap on enter gives one onViewClicked call.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                guideActivity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity guideActivity = this.target;
        if (guideActivity != null) {
            this.target = null;
            guideActivity.welcomeViewpager = null;
            guideActivity.welcomeIndi1 = null;
            guideActivity.welcomeIndi2 = null;
            guideActivity.welcomeIndi3 = null;
            guideActivity.welcomeEnter = null;
            // The listener is removed before the reference is dropped, because the anonymous
            // listener holds the activity and would keep it reachable from the view.
            this.viewWelcomeEnter.setOnClickListener(null);
            this.viewWelcomeEnter = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
