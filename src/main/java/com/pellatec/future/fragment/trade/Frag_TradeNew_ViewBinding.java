/*
 * Binds the Frag_TradeNew fragment's fields to views found under a layout root and sends clicks on
 * eight of those views to its single onViewClicked method, then undoes all of it in unbind. The
 * constructor looks up each view by resource id, stores it in the target's field and, for
 * clickable views, also keeps a private reference so the listener can be detached later. Clicks go
 * through ButterKnife's DebouncingOnClickListener, which suppresses rapid repeat clicks. unbind
 * may run only once after construction, and a second call throws.
 */
package com.pellatec.future.fragment.trade;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;
import com.suke.widget.SwitchButton;

public class Frag_TradeNew_ViewBinding implements Unbinder {

  /**
   * Kept so unbind can clear the fragment's fields; it is set to null there, which marks the
   * bindings as cleared.
   */
  private Frag_TradeNew target;

  /**
   * These hold the eight views that got click listeners, so unbind can remove the listeners after
   * it has nulled the target's fields.
   */
  private View typeShijiaView;
  private View typeGuadanView;
  private View lotMinView;
  private View lotAddView;
  private View stopprofitMinView;
  private View stopprofitAddView;
  private View stoplossMinView;
  private View stoplossAddView;

  /**
   * The source view must contain every id listed here; a missing view or a view of the wrong type
   * makes ButterKnife throw, and the description string names the field in that error.
   */
  @UiThread
  public Frag_TradeNew_ViewBinding(final Frag_TradeNew target, View source) {
    this.target = target;

    // Reused as a scratch variable for each clickable view before it is saved in its own private
    // field.
    View view;
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    // Looked up untyped first and then cast, because the same untyped view is needed for both the
    // listener and the private field.
    view = Utils.findRequiredView(source, R.id.trade_type_shijia, "field 'tradeTypeShijia' and method 'onViewClicked'");
    target.tradeTypeShijia = Utils.castView(view, R.id.trade_type_shijia, "field 'tradeTypeShijia'", TextView.class);
    typeShijiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler calls the same method, so onViewClicked must tell the clicked views apart
        // by the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_type_guadan, "field 'tradeTypeGuadan' and method 'onViewClicked'");
    target.tradeTypeGuadan = Utils.castView(view, R.id.trade_type_guadan, "field 'tradeTypeGuadan'", TextView.class);
    typeGuadanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_lot_min, "field 'tradeLotMin' and method 'onViewClicked'");
    target.tradeLotMin = Utils.castView(view, R.id.trade_lot_min, "field 'tradeLotMin'", TextView.class);
    lotMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit fields get no listener, so no private field is kept for them and unbind only nulls
    // them.
    target.tradeLotEdit = Utils.findRequiredViewAsType(source, R.id.trade_lot_edit, "field 'tradeLotEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.trade_lot_add, "field 'tradeLotAdd' and method 'onViewClicked'");
    target.tradeLotAdd = Utils.castView(view, R.id.trade_lot_add, "field 'tradeLotAdd'", TextView.class);
    lotAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for display only, with no click handling.
    target.tradeCanLot = Utils.findRequiredViewAsType(source, R.id.trade_can_lot, "field 'tradeCanLot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trade_stopprofit_min, "field 'tradeStopprofitMin' and method 'onViewClicked'");
    target.tradeStopprofitMin = Utils.castView(view, R.id.trade_stopprofit_min, "field 'tradeStopprofitMin'", TextView.class);
    stopprofitMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tradeStopprofitEdit = Utils.findRequiredViewAsType(source, R.id.trade_stopprofit_edit, "field 'tradeStopprofitEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.trade_stopprofit_add, "field 'tradeStopprofitAdd' and method 'onViewClicked'");
    target.tradeStopprofitAdd = Utils.castView(view, R.id.trade_stopprofit_add, "field 'tradeStopprofitAdd'", TextView.class);
    stopprofitAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_stoploss_min, "field 'tradeStoplossMin' and method 'onViewClicked'");
    target.tradeStoplossMin = Utils.castView(view, R.id.trade_stoploss_min, "field 'tradeStoplossMin'", TextView.class);
    stoplossMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tradeStoplossEdit = Utils.findRequiredViewAsType(source, R.id.trade_stoploss_edit, "field 'tradeStoplossEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.trade_stoploss_add, "field 'tradeStoplossAdd' and method 'onViewClicked'");
    target.tradeStoplossAdd = Utils.castView(view, R.id.trade_stoploss_add, "field 'tradeStoplossAdd'", TextView.class);
    stoplossAddView = view;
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
    // The local copy is taken and this.target is nulled before any other work, so a repeated
    // unbind fails at the check rather than clearing fields twice.
    Frag_TradeNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to every bound view, including those without listeners.
    target.switchButton = null;
    target.tradeTypeShijia = null;
    target.tradeTypeGuadan = null;
    target.tradeLotMin = null;
    target.tradeLotEdit = null;
    target.tradeLotAdd = null;
    target.tradeCanLot = null;
    target.tradeStopprofitMin = null;
    target.tradeStopprofitEdit = null;
    target.tradeStopprofitAdd = null;
    target.tradeStoplossMin = null;
    target.tradeStoplossEdit = null;
    target.tradeStoplossAdd = null;

    // The listeners capture the target, so removing them stops the views from keeping the fragment
    // reachable.
    typeShijiaView.setOnClickListener(null);
    typeShijiaView = null;
    typeGuadanView.setOnClickListener(null);
    typeGuadanView = null;
    lotMinView.setOnClickListener(null);
    lotMinView = null;
    lotAddView.setOnClickListener(null);
    lotAddView = null;
    stopprofitMinView.setOnClickListener(null);
    stopprofitMinView = null;
    stopprofitAddView.setOnClickListener(null);
    stopprofitAddView = null;
    stoplossMinView.setOnClickListener(null);
    stoplossMinView = null;
    stoplossAddView.setOnClickListener(null);
    stoplossAddView = null;
  }
}
