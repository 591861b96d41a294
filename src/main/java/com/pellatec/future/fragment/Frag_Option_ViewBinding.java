/*
 * Binds Frag_Option to its layout. The constructor looks up the quote table and the login view as
 * required views, stores them in the fragment's fields, and routes clicks on the login and search
 * views to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.pellatec.future.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.future.widget.QuoteTable;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class Frag_Option_ViewBinding implements Unbinder {
  private Frag_Option target;

  /**
   * Kept so that unbind can detach the click listeners it attached.
   */
  private View loginView;

  private View searchView;

  @UiThread
  public Frag_Option_ViewBinding(final Frag_Option target, View source) {
    this.target = target;

    View view;
    target.mQuoteTable = Utils.findRequiredViewAsType(source, R.id.frag_option_quotetable, "field 'mQuoteTable'", QuoteTable.class);
    view = Utils.findRequiredView(source, R.id.fra_option_login, "field 'fraOptionLogin' and method 'onViewClicked'");
    target.fraOptionLogin = Utils.castView(view, R.id.fra_option_login, "field 'fraOptionLogin'", AutoRelativeLayout.class);
    loginView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so one tap on a
    // view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fra_option_search, "method 'onViewClicked'");
    searchView = view;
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
    Frag_Option target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's and this binding's references to the views and removes both click
    // listeners.
    target.mQuoteTable = null;
    target.fraOptionLogin = null;

    loginView.setOnClickListener(null);
    loginView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
