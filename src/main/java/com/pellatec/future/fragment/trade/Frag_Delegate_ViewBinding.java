package com.pellatec.future.fragment.trade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatec.future.widget.DeleTable;
import com.pellatec.wf250415.firm.R;

public class Frag_Delegate_ViewBinding implements Unbinder {
  private Frag_Delegate target;

  @UiThread
  public Frag_Delegate_ViewBinding(Frag_Delegate target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a DeleTable.
    target.mDeleTable = Utils.findRequiredViewAsType(source, R.id.frag_dele_table, "field 'mDeleTable'", DeleTable.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_Delegate target = this.target;
    // target is cleared first, so a second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleTable = null;
  }
}
