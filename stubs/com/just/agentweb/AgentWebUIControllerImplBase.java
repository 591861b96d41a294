package com.just.agentweb;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

/** Stand-in for AgentWeb's AgentWebUIControllerImplBase (AgentWeb is served by no Maven registry), with only the members this app calls. */
public class AgentWebUIControllerImplBase {
    /** Lets the user pick one item; the callback gets a Message whose what is the picked index. */
    public void onSelectItemsPrompt(WebView view, String url, String[] items, final Handler.Callback callback) {
        new AlertDialog.Builder(view.getContext())
                .setItems(items, (dialog, which) -> callback.handleMessage(Message.obtain(null, which)))
                .show();
    }

    /** The base class holds no Activity to show a message in, so it logs it. */
    public void onShowMessage(String message, String from) {
        Log.i("AgentWeb", from + ": " + message);
    }
}
