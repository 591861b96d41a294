/*
 * Supplies AgentWeb with its own container: a refresh layout inflated from fragment_twk_web and
 * put into pure scroll mode, with the WebView found inside it returned as the page view.
 */
package com.pellatec.future.widget.agentweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatec.wf250415.firm.R;
import com.just.agentweb.IWebLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class WebLayout implements IWebLayout {
    private Activity mActivity;
    private final TwinklingRefreshLayout mTwinklingRefreshLayout;

    public WebLayout(Activity activity) {
        this.mActivity = activity;

        mTwinklingRefreshLayout = (TwinklingRefreshLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_twk_web, null);
        mTwinklingRefreshLayout.setPureScrollModeOn();
        // The later field initializer that sets mWebView to null runs before this constructor
        // body, so this assignment is the value getWebView returns; it is null if the layout has
        // no view with the webView id.
        this.mWebView = mTwinklingRefreshLayout.findViewById(R.id.webView);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this.mTwinklingRefreshLayout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return this.mWebView;
    }

    private WebView mWebView = null;
}
