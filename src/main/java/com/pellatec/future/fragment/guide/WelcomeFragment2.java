/*
 * BaseFragment page that only supplies the layout fragment_wel2. Its setup hooks are empty, so
 * BaseFragment does all the inflation and title-bar lookup, and the visibility hook passes
 * straight through to the base.
 */
package com.pellatec.future.fragment.guide;

import android.view.View;

import com.pellatec.future.fragment.BaseFragment;
import com.pellatec.wf250415.firm.R;

public class WelcomeFragment2 extends BaseFragment {
    private final String tag=WelcomeFragment2.class.getSimpleName();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wel2;
    }

    @Override
    protected void setupBeforeViews() {

    }

    @Override
    protected void initView(View rootView) {

    }

    /**
     * BaseFragment calls this at most once, after the view exists and the page is visible to the
     * user.
     */
    @Override
    protected void loadData() {
        String message = tag+"loadData";
    }

    @Override
    protected void setListeners() {

    }


    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
    }
}
