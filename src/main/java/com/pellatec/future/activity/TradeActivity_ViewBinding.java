/*
 * Binds TradeActivity's pager, four tab labels, bottom divider and bottom layout from the source
 * view. Each tab label gets a debouncing listener that calls onViewClicked with the clicked view,
 * which the activity maps to a tab index by id. The four clickable views are held here only so
 * unbind can remove their listeners. unbind nulls all seven activity fields, and a second call
 * throws because target has already been cleared.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.future.widget.CustomViewPager;
import com.pellatec.wf250415.firm.R;

public class TradeActivity_ViewBinding implements Unbinder {
  private TradeActivity target;

  private View klineView;

  private View recordView;

  private View tradeView;

  private View positionView;

  @UiThread
  public TradeActivity_ViewBinding(final TradeActivity target, View source) {
    this.target = target;

    View view;
    target.tradeVp = Utils.findRequiredViewAsType(source, R.id.trade_vp, "field 'tradeVp'", CustomViewPager.class);
    // Each tab follows the same pattern: one lookup serves as the typed field, the stored view and
    // the listener host, so the field and its listener always sit on the same view.
    view = Utils.findRequiredView(source, R.id.trade_kline, "field 'tradeKline' and method 'onViewClicked'");
    target.tradeKline = Utils.castView(view, R.id.trade_kline, "field 'tradeKline'", TextView.class);
    klineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_trade, "field 'tradeTrade' and method 'onViewClicked'");
    target.tradeTrade = Utils.castView(view, R.id.trade_trade, "field 'tradeTrade'", TextView.class);
    tradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_position, "field 'tradePosition' and method 'onViewClicked'");
    target.tradePosition = Utils.castView(view, R.id.trade_position, "field 'tradePosition'", TextView.class);
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_record, "field 'tradeRecord' and method 'onViewClicked'");
    target.tradeRecord = Utils.castView(view, R.id.trade_record, "field 'tradeRecord'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider is bound as a plain View with no type cast; the activity only toggles its
    // visibility.
    target.tradeBottomLine = Utils.findRequiredView(source, R.id.trade_bottom_line, "field 'tradeBottomLine'");
    target.tradeBottomLayout = Utils.findRequiredViewAsType(source, R.id.trade_bottom_layout, "field 'tradeBottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are nulled.
    this.target = null;

    target.tradeVp = null;
    target.tradeKline = null;
    target.tradeTrade = null;
    target.tradePosition = null;
    target.tradeRecord = null;
    target.tradeBottomLine = null;
    target.tradeBottomLayout = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captures the activity.
    klineView.setOnClickListener(null);
    klineView = null;
    tradeView.setOnClickListener(null);
    tradeView = null;
    positionView.setOnClickListener(null);
    positionView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
