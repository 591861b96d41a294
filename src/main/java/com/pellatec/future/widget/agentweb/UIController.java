/*
 * AgentWeb UI controller built with an activity, whose item-selection prompts and message display
 * both defer to AgentWeb's base implementation.
 */
package com.pellatec.future.widget.agentweb;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

import com.just.agentweb.AgentWebUIControllerImplBase;

public class UIController extends AgentWebUIControllerImplBase {
    private Activity mActivity;

    public UIController(Activity activity) {

        mActivity = activity;
    }

    @Override
    public void onSelectItemsPrompt(WebView view, String url, String[] items, Handler.Callback callback) {

        super.onSelectItemsPrompt(view, url, items, callback);

    }


    @Override
    public void onShowMessage(String message, String from) {
        // Base handling runs first, and this override adds no visible behaviour.
        super.onShowMessage(message, from);

        String logMessage = "message:" + message;
    }


}
