/*
 * Connects ChartLineSetActivity to its inflated views. The constructor looks up both switch views
 * by id into the activity's fields and sends clicks on the back view to onViewClicked through a
 * debouncing listener. unbind, allowed once, clears those fields and the back listener so the
 * views no longer reference the activity.
 */
package com.pellatec.future.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;
import com.suke.widget.SwitchButton;

public class ChartLineSetActivity_ViewBinding implements Unbinder {
  private ChartLineSetActivity target;

  private View backView;

  @UiThread
  public ChartLineSetActivity_ViewBinding(final ChartLineSetActivity target, View source) {
    this.target = target;

    View view;
    target.chSetPosition = Utils.findRequiredViewAsType(source, R.id.ch_set_position, "field 'chSetPosition'", SwitchButton.class);
    target.chSetSwl = Utils.findRequiredViewAsType(source, R.id.ch_set_swl, "field 'chSetSwl'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartLineSetActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chSetPosition = null;
    target.chSetSwl = null;

    // Removing the listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
