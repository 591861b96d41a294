/*
 * Binds Frag_Condition's two view fields and its back and add click handlers to a given view tree,
 * and undoes that in unbind. The constructor looks up each required id, failing if it is absent,
 * and routes both buttons through debouncing listeners to onViewClicked. unbind nulls the fields,
 * detaches the listeners and can succeed only once.
 */
package com.pellatec.future.fragment.condition;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.future.widget.ConditionTable;
import com.pellatec.wf250415.firm.R;

public class Frag_Condition_ViewBinding implements Unbinder {
  private Frag_Condition target;

  /**
   * Kept only so that unbind can remove the click listeners.
   */
  private View viewBack;

  private View viewAdd;

  @UiThread
  public Frag_Condition_ViewBinding(final Frag_Condition target, View source) {
    this.target = target;

    View view;
    target.frgConditionStateRv = Utils.findRequiredViewAsType(source, R.id.frg_condition_state_rv, "field 'frgConditionStateRv'", RecyclerView.class);
    target.mConditionTable = Utils.findRequiredViewAsType(source, R.id.frg_condition_table, "field 'mConditionTable'", ConditionTable.class);
    view = Utils.findRequiredView(source, R.id.frag_condition_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_condition_add, "method 'onViewClicked'");
    viewAdd = view;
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
    Frag_Condition target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frgConditionStateRv = null;
    target.mConditionTable = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
