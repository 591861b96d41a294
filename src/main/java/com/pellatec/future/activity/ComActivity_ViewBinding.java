/*
 * Wires a ComActivity to its inflated layout. The constructor finds each required view by id,
 * stores eleven of them in the activity's fields and attaches six debounced click listeners that
 * all call the activity's onViewClicked. The today and history tab containers are both stored
 * fields and click targets. unbind clears every field and listener, and may run only once per
 * binding.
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

import com.pellatec.future.widget.ComTable;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ComActivity_ViewBinding implements Unbinder {
  /**
   * The first unbind sets this to null, which lets a second call be detected and rejected.
   */
  private ComActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener. Back, start, end and query have
   * no activity field, so these references are the only handle on them.
   */
  private View layoutTodayView;

  private View layoutHistoryView;

  private View backView;

  private View startClickView;

  private View endClickView;

  private View queryView;

  @UiThread
  public ComActivity_ViewBinding(final ComActivity target, View source) {
    this.target = target;

    View view;
    target.comTodayLine = Utils.findRequiredViewAsType(source, R.id.com_today_line, "field 'comTodayLine'", ImageView.class);
    // A view that is both a field and a click target is fetched once with findRequiredView, then
    // castView checks its type. A missing or wrongly typed view throws with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.com_layout_today, "field 'comLayoutToday' and method 'onViewClicked'");
    target.comLayoutToday = Utils.castView(view, R.id.com_layout_today, "field 'comLayoutToday'", AutoRelativeLayout.class);
    layoutTodayView = view;
    // The debounced listener drops a click that arrives right after another, so a rapid double tap
    // on a tab does not start two queries. onViewClicked tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.comHisLine = Utils.findRequiredViewAsType(source, R.id.com_his_line, "field 'comHisLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.com_layout_history, "field 'comLayoutHistory' and method 'onViewClicked'");
    target.comLayoutHistory = Utils.castView(view, R.id.com_layout_history, "field 'comLayoutHistory'", AutoRelativeLayout.class);
    layoutHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.comTable = Utils.findRequiredViewAsType(source, R.id.com_table, "field 'comTable'", ComTable.class);
    target.comStartTime = Utils.findRequiredViewAsType(source, R.id.com_start_time, "field 'comStartTime'", TextView.class);
    target.comEndTime = Utils.findRequiredViewAsType(source, R.id.com_end_time, "field 'comEndTime'", TextView.class);
    target.comTodayTxt = Utils.findRequiredViewAsType(source, R.id.com_today_txt, "field 'comTodayTxt'", TextView.class);
    target.comHisTxt = Utils.findRequiredViewAsType(source, R.id.com_his_txt, "field 'comHisTxt'", TextView.class);
    target.comLayoutTime = Utils.findRequiredViewAsType(source, R.id.com_layout_time, "field 'comLayoutTime'", AutoLinearLayout.class);
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.com_layout_nodata, "field 'mLayoutNoData'", AutoRelativeLayout.class);
    // These four ids are looked up only for their clicks. findRequiredView still throws if any of
    // them is absent from source.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.com_start_click, "method 'onViewClicked'");
    startClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.com_end_click, "method 'onViewClicked'");
    endClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.com_query, "method 'onViewClicked'");
    queryView = view;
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
    ComActivity target = this.target;
    // Throws on a second call because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comTodayLine = null;
    target.comLayoutToday = null;
    target.comHisLine = null;
    target.comLayoutHistory = null;
    target.comTable = null;
    target.comStartTime = null;
    target.comEndTime = null;
    target.comTodayTxt = null;
    target.comHisTxt = null;
    target.comLayoutTime = null;
    target.mLayoutNoData = null;

    // Removing each listener matters because the anonymous listeners capture the activity, which
    // would otherwise stay reachable from these views.
    layoutTodayView.setOnClickListener(null);
    layoutTodayView = null;
    layoutHistoryView.setOnClickListener(null);
    layoutHistoryView = null;
    backView.setOnClickListener(null);
    backView = null;
    startClickView.setOnClickListener(null);
    startClickView = null;
    endClickView.setOnClickListener(null);
    endClickView = null;
    queryView.setOnClickListener(null);
    queryView = null;
  }
}
