/*
 * Assigns EditExchActivity's grid field and sends clicks on the back view to onViewClicked. unbind
 * clears the field and the listener, and it may be called only once.
 */
package com.pellatec.future.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;

public class EditExchActivity_ViewBinding implements Unbinder {
  private EditExchActivity target;

  private View viewBack;

  @UiThread
  public EditExchActivity_ViewBinding(final EditExchActivity target, View source) {
    this.target = target;

    View view;
    target.mExchangeRv = Utils.findRequiredViewAsType(source, R.id.edit_exchange_rv, "field 'mExchangeRv'", RecyclerView.class);
    // A missing back view throws at bind time; otherwise, clicks that arrive in quick succession
    // are ignored.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditExchActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExchangeRv = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
