/*
 * Connects a Frag_Mine instance to its inflated layout. The constructor looks up each view by ID
 * in source and casts it into the matching target field. It attaches debounced click listeners to
 * the skin, settings and login bars that forward to onViewClicked, and reads the mine string into
 * centerStr. unbind undoes this by nulling the fields and removing the listeners, and it may be
 * called only once per binding.
 */
package com.pellatec.future.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class Frag_Mine_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses it as its once-only guard.
   */
  private Frag_Mine target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View fraMineSkinView;

  private View fraMineSetView;

  private View fraMineLoginView;

  @UiThread
  public Frag_Mine_ViewBinding(final Frag_Mine target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout, so each of these IDs must
    // exist. The message string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.fra_mine_skin, "field 'fraMineSkin' and method 'onViewClicked'");
    target.fraMineSkin = Utils.castView(view, R.id.fra_mine_skin, "field 'fraMineSkin'", AutoRelativeLayout.class);
    fraMineSkinView = view;
    // The debouncing listener drops clicks that follow an accepted click too closely. It then
    // passes the view to onViewClicked, which switches on the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fra_mine_set, "field 'fraMineSet' and method 'onViewClicked'");
    target.fraMineSet = Utils.castView(view, R.id.fra_mine_set, "field 'fraMineSet'", AutoRelativeLayout.class);
    fraMineSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineAvailFunds = Utils.findRequiredViewAsType(source, R.id.mine_avail_funds, "field 'mineAvailFunds'", TextView.class);
    target.mineAllAssets = Utils.findRequiredViewAsType(source, R.id.mine_all_assets, "field 'mineAllAssets'", TextView.class);
    target.mineFlaotPrice = Utils.findRequiredViewAsType(source, R.id.mine_flaot_price, "field 'mineFlaotPrice'", TextView.class);
    target.mineOccMargin = Utils.findRequiredViewAsType(source, R.id.mine_occ_margin, "field 'mineOccMargin'", TextView.class);
    target.mineFreezeMargin = Utils.findRequiredViewAsType(source, R.id.mine_freeze_margin, "field 'mineFreezeMargin'", TextView.class);
    target.mineRiskDegree = Utils.findRequiredViewAsType(source, R.id.mine_risk_degree, "field 'mineRiskDegree'", TextView.class);
    target.mineCloseProfit = Utils.findRequiredViewAsType(source, R.id.mine_close_profit, "field 'mineCloseProfit'", TextView.class);
    target.mineFee = Utils.findRequiredViewAsType(source, R.id.mine_fee, "field 'mineFee'", TextView.class);
    target.mineRv = Utils.findRequiredViewAsType(source, R.id.mine_rv, "field 'mineRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fra_mine_login, "field 'fraMineLogin' and method 'onViewClicked'");
    target.fraMineLogin = Utils.castView(view, R.id.fra_mine_login, "field 'fraMineLogin'", AutoRelativeLayout.class);
    fraMineLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fraMineSkinImg = Utils.findRequiredViewAsType(source, R.id.fra_mine_skin_img, "field 'fraMineSkinImg'", ImageView.class);
    // The string is read once at bind time from the view's resources and is not looked up again
    // later.
    target.centerStr = source.getContext().getResources().getString(R.string.mine);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_Mine target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that runs after this point sees these fields as null, which is why
    // loadAccountInfo checks mineAllAssets.
    target.fraMineSkin = null;
    target.fraMineSet = null;
    target.mineAvailFunds = null;
    target.mineAllAssets = null;
    target.mineFlaotPrice = null;
    target.mineOccMargin = null;
    target.mineFreezeMargin = null;
    target.mineRiskDegree = null;
    target.mineCloseProfit = null;
    target.mineFee = null;
    target.mineRv = null;
    target.fraMineLogin = null;
    target.fraMineSkinImg = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    fraMineSkinView.setOnClickListener(null);
    fraMineSkinView = null;
    fraMineSetView.setOnClickListener(null);
    fraMineSetView = null;
    fraMineLoginView.setOnClickListener(null);
    fraMineLoginView = null;
  }
}
