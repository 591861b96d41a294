/*
 * Binds PLDelaultSetActivity's two radio ImageViews and sends clicks from five views (both radios,
 * back, right_layout3 and pldefault_sloss_set) to its single onViewClicked method, which tells
 * them apart by view id. Each listener is a DebouncingOnClickListener, which suppresses rapid
 * repeat clicks. Every clicked view is kept in a field so unbind can detach its listener. A
 * required view missing from the layout throws when the binding is built, so every id here must
 * exist in the activity's layout.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;

public class PLDelaultSetActivity_ViewBinding implements Unbinder {
  private PLDelaultSetActivity target;

  private View viewRadioFor;

  private View viewRadioToday;

  private View viewBack;

  private View viewRightLayout3;

  private View viewSlossSet;

  @UiThread
  public PLDelaultSetActivity_ViewBinding(final PLDelaultSetActivity target, View source) {
    this.target = target;

    View view;
    // The radios are both fields and click targets, so each is found once. It is cast to ImageView
    // for the field and kept as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.pldefaultset_radio_for, "field 'pldefaultsetRadioFor' and method 'onViewClicked'");
    target.pldefaultsetRadioFor = Utils.castView(view, R.id.pldefaultset_radio_for, "field 'pldefaultsetRadioFor'", ImageView.class);
    viewRadioFor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pldefaultset_radio_today, "field 'pldefaultsetRadioToday' and method 'onViewClicked'");
    target.pldefaultsetRadioToday = Utils.castView(view, R.id.pldefaultset_radio_today, "field 'pldefaultsetRadioToday'", ImageView.class);
    viewRadioToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back, right_layout3 and pldefault_sloss_set only need a listener, so they get no field in
    // the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_layout3, "method 'onViewClicked'");
    viewRightLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pldefault_sloss_set, "method 'onViewClicked'");
    viewSlossSet = view;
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
    PLDelaultSetActivity target = this.target;
    // target is nulled first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pldefaultsetRadioFor = null;
    target.pldefaultsetRadioToday = null;

    // Each anonymous listener captures target. Removing the listeners before dropping the view
    // references stops the views from keeping the activity reachable.
    viewRadioFor.setOnClickListener(null);
    viewRadioFor = null;
    viewRadioToday.setOnClickListener(null);
    viewRadioToday = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightLayout3.setOnClickListener(null);
    viewRightLayout3 = null;
    viewSlossSet.setOnClickListener(null);
    viewSlossSet = null;
  }
}
