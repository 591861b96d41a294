/*
 * Binds SetActivity's layout. It looks up six switches, the two price radio images, two text
 * labels and the logout row, and puts a debouncing click listener that forwards to onViewClicked
 * on eight views. Three of those eight are also injected as fields. Back and the four layout rows
 * are click-only, so their only references live in this class. unbind may run once: it nulls the
 * eleven injected fields and removes all eight listeners.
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

import com.pellatec.wf250415.firm.R;
import com.suke.widget.SwitchButton;
import com.zhy.autolayout.AutoRelativeLayout;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which uses that to reject a second call.
   */
  private SetActivity target;

  /**
   * Each view field here keeps a clicked view so unbind can remove its listener.
   */
  private View viewTradeMarketPrice;

  private View viewTradeLimitPrice;

  private View viewLogOut;

  private View viewBack;

  private View viewSetLayoutIndicator;

  private View viewSetLayoutStop;

  private View viewSetLayoutChartLine;

  private View viewSetLayoutKline;

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // SwitchButton. A layout change that drops one of these ids therefore fails when the activity
    // binds, not later.
    target.switchOption = Utils.findRequiredViewAsType(source, R.id.switch_option, "field 'switchOption'", SwitchButton.class);
    target.switchSleep = Utils.findRequiredViewAsType(source, R.id.switch_sleep, "field 'switchSleep'", SwitchButton.class);
    target.switchLandspace = Utils.findRequiredViewAsType(source, R.id.switch_landspace, "field 'switchLandspace'", SwitchButton.class);
    target.switchCloseAll = Utils.findRequiredViewAsType(source, R.id.switch_close_all, "field 'switchCloseAll'", SwitchButton.class);
    target.switchStatictis = Utils.findRequiredViewAsType(source, R.id.switch_statictis, "field 'switchStatictis'", SwitchButton.class);
    target.switchTradeDialog = Utils.findRequiredViewAsType(source, R.id.switch_trade_dialog, "field 'switchTradeDialog'", SwitchButton.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.trade_market_price, "field 'tradeMarketPrice' and method 'onViewClicked'");
    target.tradeMarketPrice = Utils.castView(view, R.id.trade_market_price, "field 'tradeMarketPrice'", ImageView.class);
    viewTradeMarketPrice = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // handled, so a double tap cannot start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_limit_price, "field 'tradeLimitPrice' and method 'onViewClicked'");
    target.tradeLimitPrice = Utils.castView(view, R.id.trade_limit_price, "field 'tradeLimitPrice'", ImageView.class);
    viewTradeLimitPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.setNoticeSate = Utils.findRequiredViewAsType(source, R.id.set_notice_sate, "field 'setNoticeSate'", TextView.class);
    target.setDeviceId = Utils.findRequiredViewAsType(source, R.id.set_deviceid, "field 'setDeviceId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_login_out, "field 'logOut' and method 'onViewClicked'");
    target.logOut = Utils.castView(view, R.id.set_login_out, "field 'logOut'", AutoRelativeLayout.class);
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and the rows below have no field on the activity. They are bound only so their clicks
    // reach onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_layout_indicator, "method 'onViewClicked'");
    viewSetLayoutIndicator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_layout_stop, "method 'onViewClicked'");
    viewSetLayoutStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_layout_chart_line, "method 'onViewClicked'");
    viewSetLayoutChartLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_layout_kline, "method 'onViewClicked'");
    viewSetLayoutKline = view;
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
    SetActivity target = this.target;
    // Guards against a second unbind; without it the listener calls below would hit null
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchOption = null;
    target.switchSleep = null;
    target.switchLandspace = null;
    target.switchCloseAll = null;
    target.switchStatictis = null;
    target.switchTradeDialog = null;
    target.tradeMarketPrice = null;
    target.tradeLimitPrice = null;
    target.setNoticeSate = null;
    target.setDeviceId = null;
    target.logOut = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    viewTradeMarketPrice.setOnClickListener(null);
    viewTradeMarketPrice = null;
    viewTradeLimitPrice.setOnClickListener(null);
    viewTradeLimitPrice = null;
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSetLayoutIndicator.setOnClickListener(null);
    viewSetLayoutIndicator = null;
    viewSetLayoutStop.setOnClickListener(null);
    viewSetLayoutStop = null;
    viewSetLayoutChartLine.setOnClickListener(null);
    viewSetLayoutChartLine = null;
    viewSetLayoutKline.setOnClickListener(null);
    viewSetLayoutKline = null;
  }
}
