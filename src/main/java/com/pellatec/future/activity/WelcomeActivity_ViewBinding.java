/*
 * Binds the three welcome TextViews from a view tree onto the activity's fields and clears them
 * again on unbind.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Each lookup throws if the ID is missing or the view is not a TextView, naming the field in the
   * message.
   */
  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.welcomeLoad = Utils.findRequiredViewAsType(source, R.id.welcome_load, "field 'welcomeLoad'", TextView.class);
    target.welcomeAppName = Utils.findRequiredViewAsType(source, R.id.welcome_appname, "field 'welcomeAppName'", TextView.class);
    target.welcomeBottomText = Utils.findRequiredViewAsType(source, R.id.welcome_app, "field 'welcomeBottomText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeLoad = null;
    target.welcomeAppName = null;
    target.welcomeBottomText = null;
  }
}
