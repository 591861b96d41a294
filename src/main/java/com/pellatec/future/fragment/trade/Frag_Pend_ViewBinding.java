/*
 * Connects Frag_Pend to its layout through Butter Knife: the constructor stores the required
 * frag_pend_table view in mPendTable, and unbind nulls it.
 */
package com.pellatec.future.fragment.trade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatec.future.widget.PendTable;
import com.pellatec.wf250415.firm.R;

public class Frag_Pend_ViewBinding implements Unbinder {
  private Frag_Pend target;

  @UiThread
  public Frag_Pend_ViewBinding(Frag_Pend target, View source) {
    this.target = target;

    target.mPendTable = Utils.findRequiredViewAsType(source, R.id.frag_pend_table, "field 'mPendTable'", PendTable.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_Pend target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPendTable = null;
  }
}
