/*
 * Binds eight of LoginActivity's view fields by id, routes clicks from five views to its
 * onViewClicked, and undoes both in unbind. The captcha image, save-broker icon and confirm button
 * are each looked up once and serve as both field and click target; back and the server row are
 * click targets only. Required lookups throw when an id is missing or has the wrong type, so the
 * layout must contain every id listed. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;

/**
 * Binder for LoginActivity
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind.
     */
    private LoginActivity target;

    /**
     * Views with listeners are kept here so unbind can clear the listeners after the activity's
     * fields are nulled.
     */
    private View viewLoginBack;

    private View viewLoginConfirm;

    private View viewLoginLayoutServer;

    private View viewLoginImgVcode;

    private View viewLoginSaveBroker;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity loginActivity, View view) {
        this.target = loginActivity;
        loginActivity.loginTvWeb = Utils.findRequiredViewAsType(view, R.id.login_tv_web, "field 'loginTvWeb'", TextView.class);
        loginActivity.loginEdAcc = Utils.findRequiredViewAsType(view, R.id.login_ed_acc, "field 'loginEdAcc'", EditText.class);
        loginActivity.loginEdPwd = Utils.findRequiredViewAsType(view, R.id.login_ed_pwd, "field 'loginEdPwd'", EditText.class);
        loginActivity.loginEdVcode = Utils.findRequiredViewAsType(view, R.id.login_ed_vcode, "field 'loginEdVcode'", EditText.class);
        loginActivity.loginEdBroker = Utils.findRequiredViewAsType(view, R.id.login_ed_broker, "field 'loginEdBroker'", EditText.class);
        // One lookup serves both the click and the typed field; castView then checks that the view
        // is an ImageView.
        View findRequiredView = Utils.findRequiredView(view, R.id.login_img_vcode, "field 'loginImgVcode' and method 'onViewClicked'");
        loginActivity.loginImgVcode = Utils.castView(findRequiredView, R.id.login_img_vcode, "field 'loginImgVcode'", ImageView.class);
        this.viewLoginImgVcode = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginActivity.onViewClicked(view);
            }
        });
        // The id login_save_broker fills the field loginImgBroker; field name and id differ.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.login_save_broker, "field 'loginImgBroker' and method 'onViewClicked'");
        loginActivity.loginImgBroker = Utils.castView(findRequiredView2, R.id.login_save_broker, "field 'loginImgBroker'", ImageView.class);
        this.viewLoginSaveBroker = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginActivity.onViewClicked(view);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.login_confirm, "field 'loginConfirm' and method 'onViewClicked'");
        loginActivity.loginConfirm = Utils.castView(findRequiredView3, R.id.login_confirm, "field 'loginConfirm'", TextView.class);
        this.viewLoginConfirm = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginActivity.onViewClicked(view);
            }
        });
        // The back row has no activity field; only this binder holds it.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.login_back, "method 'onViewClicked'");
        this.viewLoginBack = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginActivity.onViewClicked(view);
            }
        });
        // The server row reports its id to onViewClicked like the other four views.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.login_layout_server, "method 'onViewClicked'");
        this.viewLoginLayoutServer = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginActivity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity loginActivity = this.target;
        // Nulling target first makes any later call fall through to the throw.
        if (loginActivity != null) {
            this.target = null;
            loginActivity.loginTvWeb = null;
            loginActivity.loginEdAcc = null;
            loginActivity.loginEdPwd = null;
            loginActivity.loginEdVcode = null;
            loginActivity.loginEdBroker = null;
            loginActivity.loginImgVcode = null;
            loginActivity.loginImgBroker = null;
            loginActivity.loginConfirm = null;
            // Listeners come off before the references are dropped, so no view keeps the activity
            // reachable through its anonymous listener.
            this.viewLoginImgVcode.setOnClickListener(null);
            this.viewLoginImgVcode = null;
            this.viewLoginSaveBroker.setOnClickListener(null);
            this.viewLoginSaveBroker = null;
            this.viewLoginConfirm.setOnClickListener(null);
            this.viewLoginConfirm = null;
            this.viewLoginBack.setOnClickListener(null);
            this.viewLoginBack = null;
            this.viewLoginLayoutServer.setOnClickListener(null);
            this.viewLoginLayoutServer = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
