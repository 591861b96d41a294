/*
 * Connects SysMsgActivity's annotated fields to views in the source hierarchy. Clicks on the back
 * and clear views go through debouncing listeners to the activity's onViewClicked, which tells
 * them apart by id. The two clickable views are kept in fields so unbind can detach their
 * listeners; unbind also nulls every bound field on the activity and may run only once.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SysMsgActivity_ViewBinding implements Unbinder {
  private SysMsgActivity target;

  private View msgBackView;

  private View msgClearView;

  @UiThread
  public SysMsgActivity_ViewBinding(final SysMsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView checks the type. The same view
    // object becomes the field, the stored view and the listener host.
    view = Utils.findRequiredView(source, R.id.msg_back, "field 'msgBack' and method 'onViewClicked'");
    target.msgBack = Utils.castView(view, R.id.msg_back, "field 'msgBack'", AutoRelativeLayout.class);
    msgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_clear, "field 'msgClear' and method 'onViewClicked'");
    target.msgClear = Utils.castView(view, R.id.msg_clear, "field 'msgClear'", AutoRelativeLayout.class);
    msgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.msgRv = Utils.findRequiredViewAsType(source, R.id.msg_rv, "field 'msgRv'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.msg_layout_nodata, "field 'layoutNoData'", AutoLinearLayout.class);
    target.msgText = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msgText'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMsgActivity target = this.target;
    // A null target means unbind has already run, so a repeat call fails here before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgBack = null;
    target.msgClear = null;
    target.msgRv = null;
    target.layoutNoData = null;
    target.msgText = null;
    target.mScrollView = null;

    // Detaching the listeners leaves the views with no path to the anonymous listeners, each of
    // which captures the activity.
    msgBackView.setOnClickListener(null);
    msgBackView = null;
    msgClearView.setOnClickListener(null);
    msgClearView = null;
  }
}
