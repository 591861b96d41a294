/*
 * Binds PLSetActivity's thirteen view fields, which are text views, three edit texts, a
 * RecyclerView and two AutoLinearLayouts, by id and type. Every one of thirteen clickable views
 * sends its clicks to the activity's single onViewClicked method through a
 * DebouncingOnClickListener. The constructor is where these lookups happen, and unbind reverses
 * them: it clears the fields, then detaches and drops each stored clickable view. A layout missing
 * any of these ids, or holding a view of another type, throws when the binding is built, so ids
 * and types here must stay in step with the layout and the activity's field declarations.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PLSetActivity_ViewBinding implements Unbinder {
  private PLSetActivity target;

  private View viewConfirm;

  private View viewStopTxt;

  private View viewBack;

  private View viewMinp;

  private View viewAddp;

  private View viewMinl;

  private View viewAddl;

  private View viewLotMin;

  private View viewLotAdd;

  private View viewStopInfo;

  private View viewRight;

  private View viewModCancle;

  private View viewModConfirm;

  @UiThread
  public PLSetActivity_ViewBinding(final PLSetActivity target, View source) {
    this.target = target;

    View view;
    // Display-only fields are looked up and type-checked in one call. A missing id or a wrong view
    // type throws instead of leaving the field null.
    target.setplTitle = Utils.findRequiredViewAsType(source, R.id.setpl_title, "field 'setplTitle'", TextView.class);
    target.setplOpen = Utils.findRequiredViewAsType(source, R.id.setpl_open, "field 'setplOpen'", TextView.class);
    target.setplSide = Utils.findRequiredViewAsType(source, R.id.setpl_side, "field 'setplSide'", TextView.class);
    target.setplLast = Utils.findRequiredViewAsType(source, R.id.setpl_last, "field 'setplLast'", TextView.class);
    target.setplEdProfit = Utils.findRequiredViewAsType(source, R.id.setpl_ed_profit, "field 'setplEdProfit'", EditText.class);
    target.setplEdLoss = Utils.findRequiredViewAsType(source, R.id.setpl_ed_loss, "field 'setplEdLoss'", EditText.class);
    target.setplEdLot = Utils.findRequiredViewAsType(source, R.id.setpl_ed_lot, "field 'setplEdLot'", EditText.class);
    // setpl_confirm and setpl_stop_txt are both fields and click targets, so each is found once,
    // cast for the field, and kept as a View for the listener.
    view = Utils.findRequiredView(source, R.id.setpl_confirm, "field 'setplConfirm' and method 'onViewClicked'");
    target.setplConfirm = Utils.castView(view, R.id.setpl_confirm, "field 'setplConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.setpl_rv, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.setpl_stop_txt, "field 'setplStopTxt' and method 'onViewClicked'");
    target.setplStopTxt = Utils.castView(view, R.id.setpl_stop_txt, "field 'setplStopTxt'", TextView.class);
    viewStopTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two layouts come from the AutoLinearLayout type of the zhy autolayout library, so the
    // layout must declare them with that type for the cast check to pass.
    target.setplSetLayout = Utils.findRequiredViewAsType(source, R.id.setpl_set_layout, "field 'setplSetLayout'", AutoLinearLayout.class);
    target.setplModLayout = Utils.findRequiredViewAsType(source, R.id.setpl_mod_layout, "field 'setplModLayout'", AutoLinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    // From here on the views only need a listener, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.setpl_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // setpl_minp/setpl_addp, setpl_minl/setpl_addl and setpl_lot_min/setpl_lot_add all reach the
    // same onViewClicked, so each of these buttons is told apart only by its view id.
    view = Utils.findRequiredView(source, R.id.setpl_minp, "method 'onViewClicked'");
    viewMinp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setpl_addp, "method 'onViewClicked'");
    viewAddp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setpl_minl, "method 'onViewClicked'");
    viewMinl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setpl_addl, "method 'onViewClicked'");
    viewAddl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setpl_lot_min, "method 'onViewClicked'");
    viewLotMin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setpl_lot_add, "method 'onViewClicked'");
    viewLotAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setpl_stop_info, "method 'onViewClicked'");
    viewStopInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setpl_right, "method 'onViewClicked'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setpl_mod_cancle, "method 'onViewClicked'");
    viewModCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setpl_mod_confirm, "method 'onViewClicked'");
    viewModConfirm = view;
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
    // Clearing target before anything else makes a second unbind throw IllegalStateException
    // instead of running on cleared state.
    PLSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind.
    target.setplTitle = null;
    target.setplOpen = null;
    target.setplSide = null;
    target.setplLast = null;
    target.setplEdProfit = null;
    target.setplEdLoss = null;
    target.setplEdLot = null;
    target.setplConfirm = null;
    target.mRecycleView = null;
    target.setplStopTxt = null;
    target.setplSetLayout = null;
    target.setplModLayout = null;
    target.topTitle = null;

    // Each anonymous listener captures the final target. Removing every listener before dropping
    // its view reference stops the views from keeping the activity reachable.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewStopTxt.setOnClickListener(null);
    viewStopTxt = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMinp.setOnClickListener(null);
    viewMinp = null;
    viewAddp.setOnClickListener(null);
    viewAddp = null;
    viewMinl.setOnClickListener(null);
    viewMinl = null;
    viewAddl.setOnClickListener(null);
    viewAddl = null;
    viewLotMin.setOnClickListener(null);
    viewLotMin = null;
    viewLotAdd.setOnClickListener(null);
    viewLotAdd = null;
    viewStopInfo.setOnClickListener(null);
    viewStopInfo = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewModCancle.setOnClickListener(null);
    viewModCancle = null;
    viewModConfirm.setOnClickListener(null);
    viewModConfirm = null;
  }
}
