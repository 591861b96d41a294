/*
 * Binds the indicator screen's views. The constructor looks up the required RecyclerView and back
 * view in the source hierarchy, and gives the back view a debouncing listener that forwards clicks
 * to the activity's onViewClicked. unbind reverses this once: it nulls the list field and detaches
 * the listener.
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

public class SetIndicatorActivity_ViewBinding implements Unbinder {
  private SetIndicatorActivity target;

  private View backView;

  @UiThread
  public SetIndicatorActivity_ViewBinding(final SetIndicatorActivity target, View source) {
    this.target = target;

    View view;
    target.indiMainRv = Utils.findRequiredViewAsType(source, R.id.indi_main_rv, "field 'indiMainRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    SetIndicatorActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws instead of
    // touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indiMainRv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
