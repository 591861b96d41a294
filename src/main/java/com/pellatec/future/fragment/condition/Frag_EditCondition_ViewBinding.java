/*
 * Binds Frag_EditCondition's fifteen view fields and ten click targets to a view tree and releases
 * them in unbind. Each click target gets a debouncing listener that calls target.onViewClicked
 * with the clicked view, so that one method dispatches all ten by id. Three views (today, forever
 * and complete) are both fields and click targets. Seven are click-only and are held in private
 * fields just so unbind can detach their listeners.
 */
package com.pellatec.future.fragment.condition;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class Frag_EditCondition_ViewBinding implements Unbinder {
  private Frag_EditCondition target;

  /**
   * A click target remembered for unbind. Its listener holds a reference to the fragment until it
   * is detached.
   */
  private View viewToday;

  private View viewForever;

  private View viewComplete;

  private View viewBack;

  private View viewAdd;

  private View viewSearch;

  private View viewPriceCondition;

  private View viewBs;

  private View viewOc;

  private View viewTriggerPriceType;

  @UiThread
  public Frag_EditCondition_ViewBinding(final Frag_EditCondition target, View source) {
    this.target = target;

    // Reused for each click-target lookup. Its value is copied into the matching private field
    // before the next lookup overwrites it.
    View view;
    // Plain fields are fetched and type-checked in one call. A missing id or a wrong view type
    // makes the whole binding fail.
    target.mLastPrice = Utils.findRequiredViewAsType(source, R.id.frag_editcondition_canuse, "field 'mLastPrice'", TextView.class);
    target.mBuyPrice = Utils.findRequiredViewAsType(source, R.id.frag_editcondition_profit, "field 'mBuyPrice'", TextView.class);
    target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.frag_editcondition_assest, "field 'mSalePrice'", TextView.class);
    target.fragSelectEdit = Utils.findRequiredViewAsType(source, R.id.frag_editcondition_select_edit, "field 'fragSelectEdit'", TextView.class);
    target.fragPriceConditionText = Utils.findRequiredViewAsType(source, R.id.frag_editcondition_price_condition_text, "field 'fragPriceConditionText'", TextView.class);
    target.fragTriggerPriceEdit = Utils.findRequiredViewAsType(source, R.id.frag_editcondition_triggerprice_edit, "field 'fragTriggerPriceEdit'", EditText.class);
    target.fragBsText = Utils.findRequiredViewAsType(source, R.id.frag_editcondition_bs_text, "field 'fragBsText'", TextView.class);
    target.fragOcText = Utils.findRequiredViewAsType(source, R.id.frag_editcondition_oc_text, "field 'fragOcText'", TextView.class);
    target.fragTriggerPricetypeText = Utils.findRequiredViewAsType(source, R.id.frag_editcondition_triggerpricetype_text, "field 'fragTriggerPricetypeText'", TextView.class);
    target.fragLotEdit = Utils.findRequiredViewAsType(source, R.id.frag_editcondition_lot_edit, "field 'fragLotEdit'", EditText.class);
    // A view that is both a field and a click target is found once as a plain View, then cast to
    // TextView for the field, so the listener and the field share one object.
    view = Utils.findRequiredView(source, R.id.frag_editcondition_today, "field 'fragLiveToday' and method 'onViewClicked'");
    target.fragLiveToday = Utils.castView(view, R.id.frag_editcondition_today, "field 'fragLiveToday'", TextView.class);
    viewToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_editcondition_forever, "field 'fragLiveForever' and method 'onViewClicked'");
    target.fragLiveForever = Utils.castView(view, R.id.frag_editcondition_forever, "field 'fragLiveForever'", TextView.class);
    viewForever = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_editcondition_complete, "field 'fragComplete' and method 'onViewClicked'");
    target.fragComplete = Utils.castView(view, R.id.frag_editcondition_complete, "field 'fragComplete'", TextView.class);
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only, with no listener attached in this class.
    target.fragOrderPriceClick = Utils.findRequiredViewAsType(source, R.id.frag_editcondition_orderprice_click, "field 'fragOrderPriceClick'", AutoRelativeLayout.class);
    target.fragOrderPriceEdit = Utils.findRequiredViewAsType(source, R.id.frag_editcondition_orderprice_edit, "field 'fragOrderPriceEdit'", EditText.class);
    // Click-only views get no fragment field. The fragment sees them only through the View passed
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.frag_editcondition_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_editcondition_add, "method 'onViewClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_editcondition_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_editcondition_price_condition_click, "method 'onViewClicked'");
    viewPriceCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_editcondition_bs_click, "method 'onViewClicked'");
    viewBs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_editcondition_oc_click, "method 'onViewClicked'");
    viewOc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_editcondition_triggerpricetype_click, "method 'onViewClicked'");
    viewTriggerPriceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the target first, so a repeat call throws instead of touching fields that are already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    Frag_EditCondition target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field on the fragment so that it holds no view references after unbinding.
    target.mLastPrice = null;
    target.mBuyPrice = null;
    target.mSalePrice = null;
    target.fragSelectEdit = null;
    target.fragPriceConditionText = null;
    target.fragTriggerPriceEdit = null;
    target.fragBsText = null;
    target.fragOcText = null;
    target.fragTriggerPricetypeText = null;
    target.fragLotEdit = null;
    target.fragLiveToday = null;
    target.fragLiveForever = null;
    target.fragComplete = null;
    target.fragOrderPriceClick = null;
    target.fragOrderPriceEdit = null;

    // Detaching each listener drops that view's reference to the fragment, and then the private
    // reference to the view is dropped as well.
    viewToday.setOnClickListener(null);
    viewToday = null;
    viewForever.setOnClickListener(null);
    viewForever = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewPriceCondition.setOnClickListener(null);
    viewPriceCondition = null;
    viewBs.setOnClickListener(null);
    viewBs = null;
    viewOc.setOnClickListener(null);
    viewOc = null;
    viewTriggerPriceType.setOnClickListener(null);
    viewTriggerPriceType = null;
  }
}
