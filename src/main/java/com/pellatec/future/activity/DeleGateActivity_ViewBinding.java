/*
 * Connects the views of DeleGateActivity's layout to the activity's fields and sends clicks on
 * seven views to its single onViewClicked handler. The constructor looks up each id inside source,
 * casts it to the declared widget type and assigns it, and attaches a debouncing click listener to
 * each clickable view. Each clickable view is also kept in a private field so that unbind can
 * detach its listener. The activity relies on onViewClicked telling the views apart by id. unbind
 * clears the activity's fields and those listeners, and it may run only once per binding.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.future.widget.DeleTable;
import com.pellatec.future.widget.PendTable;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class DeleGateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared, so a
   * second unbind throws.
   */
  private DeleGateActivity target;

  /**
   * This field and the other View fields below keep the clickable views only so that unbind can
   * remove their listeners later.
   */
  private View viewLayoutToday;

  private View viewBack;

  private View viewLayoutCancel;

  private View viewStartClick;

  private View viewLayoutHistory;

  private View viewQuery;

  private View viewEndClick;

  @UiThread
  public DeleGateActivity_ViewBinding(final DeleGateActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired and cast helpers throw with the quoted field description if the
    // id is missing from the layout or the view has another type, so a layout change fails here
    // rather than later.
    target.deleTodayLine = Utils.findRequiredViewAsType(source, R.id.dele_today_line, "field 'deleTodayLine'", ImageView.class);
    // This view is both an activity field and a click source, so it is looked up once, cast for
    // the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.dele_layout_today, "field 'deleLayoutToday' and method 'onViewClicked'");
    target.deleLayoutToday = Utils.castView(view, R.id.dele_layout_today, "field 'deleLayoutToday'", AutoRelativeLayout.class);
    viewLayoutToday = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances,
    // so a second tap on any bound view within the same main-thread frame is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same method, so the activity has to switch on v.getId()
        // to know which view was tapped.
        target.onViewClicked(v);
      }
    });
    target.deleCancelLine = Utils.findRequiredViewAsType(source, R.id.dele_cancel_line, "field 'deleCancelLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dele_layout_cancel, "field 'deleLayoutCancel' and method 'onViewClicked'");
    target.deleLayoutCancel = Utils.castView(view, R.id.dele_layout_cancel, "field 'deleLayoutCancel'", AutoRelativeLayout.class);
    viewLayoutCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.deleHisLine = Utils.findRequiredViewAsType(source, R.id.dele_his_line, "field 'deleHisLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dele_layout_history, "field 'deleLayoutHistory' and method 'onViewClicked'");
    target.deleLayoutHistory = Utils.castView(view, R.id.dele_layout_history, "field 'deleLayoutHistory'", AutoRelativeLayout.class);
    viewLayoutHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two tables use the app's own widget classes; the cast fails if the layout declares
    // other types for these ids.
    target.deleTable = Utils.findRequiredViewAsType(source, R.id.dele_table, "field 'deleTable'", DeleTable.class);
    target.pendTable = Utils.findRequiredViewAsType(source, R.id.pend_table, "field 'pendTable'", PendTable.class);
    target.deleStartTime = Utils.findRequiredViewAsType(source, R.id.dele_start_time, "field 'deleStartTime'", TextView.class);
    target.deleTodayTxt = Utils.findRequiredViewAsType(source, R.id.dele_today_txt, "field 'deleTodayTxt'", TextView.class);
    target.deleCancelTxt = Utils.findRequiredViewAsType(source, R.id.dele_cancel_txt, "field 'deleCancelTxt'", TextView.class);
    target.deleHisTxt = Utils.findRequiredViewAsType(source, R.id.dele_his_txt, "field 'deleHisTxt'", TextView.class);
    target.deleEndTime = Utils.findRequiredViewAsType(source, R.id.dele_end_time, "field 'deleEndTime'", TextView.class);
    target.deleLayoutTime = Utils.findRequiredViewAsType(source, R.id.dele_layout_time, "field 'deleLayoutTime'", AutoLinearLayout.class);
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.del_layout_nodata, "field 'mLayoutNoData'", AutoRelativeLayout.class);
    // The back, start, end and query views are bound only for clicks and have no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dele_start_click, "method 'onViewClicked'");
    viewStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dele_end_click, "method 'onViewClicked'");
    viewEndClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dele_query, "method 'onViewClicked'");
    viewQuery = view;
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
    // this.target is cleared before the fields are reset, so a repeated unbind call hits the check
    // above.
    DeleGateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views it no longer shows.
    target.deleTodayLine = null;
    target.deleLayoutToday = null;
    target.deleCancelLine = null;
    target.deleLayoutCancel = null;
    target.deleHisLine = null;
    target.deleLayoutHistory = null;
    target.deleTable = null;
    target.pendTable = null;
    target.deleStartTime = null;
    target.deleTodayTxt = null;
    target.deleCancelTxt = null;
    target.deleHisTxt = null;
    target.deleEndTime = null;
    target.deleLayoutTime = null;
    target.mLayoutNoData = null;

    // Each anonymous listener captures target, so it must be removed or the views would keep the
    // activity reachable.
    viewLayoutToday.setOnClickListener(null);
    viewLayoutToday = null;
    viewLayoutCancel.setOnClickListener(null);
    viewLayoutCancel = null;
    viewLayoutHistory.setOnClickListener(null);
    viewLayoutHistory = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewStartClick.setOnClickListener(null);
    viewStartClick = null;
    viewEndClick.setOnClickListener(null);
    viewEndClick = null;
    viewQuery.setOnClickListener(null);
    viewQuery = null;
  }
}
