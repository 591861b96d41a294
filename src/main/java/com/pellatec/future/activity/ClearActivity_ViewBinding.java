/*
 * Connects a ClearActivity to its inflated view tree. The constructor looks up twelve views by id
 * and stores them in the activity's fields. It then attaches click listeners to the back button
 * and the two date selectors, and all three forward to the activity's single onViewClicked
 * handler. unbind reverses this by clearing the fields and listeners, and it may run only once per
 * binding.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.future.widget.ComTable;
import com.pellatec.future.widget.PositionTable;
import com.pellatec.future.widget.SyncHorizontalScrollView;
import com.pellatec.future.widget.clear.CDetailTable;
import com.pellatec.future.widget.clear.CFundTable;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ClearActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. The first unbind sets it to null, which is how
   * a second call is detected.
   */
  private ClearActivity target;

  /**
   * The three clickable views are kept because only they carry listeners that unbind must remove.
   */
  private View backView;

  private View dateClickView;

  private View dateEndClickView;

  @UiThread
  public ClearActivity_ViewBinding(final ClearActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing from source or the view is not of
    // the given class, and the quoted field name appears in the message. A layout lacking any of
    // these views therefore fails here at construction, not later when the field is first used.
    target.clearAccount = Utils.findRequiredViewAsType(source, R.id.clear_account, "field 'clearAccount'", TextView.class);
    target.clearName = Utils.findRequiredViewAsType(source, R.id.clear_name, "field 'clearName'", TextView.class);
    target.clearTvDate = Utils.findRequiredViewAsType(source, R.id.clear_tv_date, "field 'clearTvDate'", TextView.class);
    target.clearTitleRv = Utils.findRequiredViewAsType(source, R.id.clear_title_rv, "field 'clearTitleRv'", RecyclerView.class);
    target.mFundTable = Utils.findRequiredViewAsType(source, R.id.cfundtable, "field 'mFundTable'", CFundTable.class);
    target.mComTable = Utils.findRequiredViewAsType(source, R.id.comtable, "field 'mComTable'", ComTable.class);
    target.mCloseTable = Utils.findRequiredViewAsType(source, R.id.closetable, "field 'mCloseTable'", CDetailTable.class);
    target.mPosTable = Utils.findRequiredViewAsType(source, R.id.postable, "field 'mPosTable'", PositionTable.class);
    target.mLayoutNodata = Utils.findRequiredViewAsType(source, R.id.clear_layout_nodata, "field 'mLayoutNodata'", AutoRelativeLayout.class);
    target.mLayoutPosition = Utils.findRequiredViewAsType(source, R.id.position_layout, "field 'mLayoutPosition'", AutoLinearLayout.class);
    target.positionHeaderShs = Utils.findRequiredViewAsType(source, R.id.position_header_shs, "field 'positionHeaderShs'", SyncHorizontalScrollView.class);
    target.clearTvEndDate = Utils.findRequiredViewAsType(source, R.id.clear_tv_end_date, "field 'clearTvEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap on
    // back runs onViewClicked once. The handler tells the three views apart by the id of the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_date_click, "method 'onViewClicked'");
    dateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_date_end_click, "method 'onViewClicked'");
    dateEndClickView = view;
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
    ClearActivity target = this.target;
    // Because this.target is nulled before the fields, a repeated unbind throws here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearAccount = null;
    target.clearName = null;
    target.clearTvDate = null;
    target.clearTitleRv = null;
    target.mFundTable = null;
    target.mComTable = null;
    target.mCloseTable = null;
    target.mPosTable = null;
    target.mLayoutNodata = null;
    target.mLayoutPosition = null;
    target.positionHeaderShs = null;
    target.clearTvEndDate = null;

    // Each listener is removed as well as its reference dropped, because the anonymous listener
    // captures the activity and would otherwise keep it reachable from the view.
    backView.setOnClickListener(null);
    backView = null;
    dateClickView.setOnClickListener(null);
    dateClickView = null;
    dateEndClickView.setOnClickListener(null);
    dateEndClickView = null;
  }
}
