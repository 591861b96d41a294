/*
 * Connects Frag_Complete to its inflated layout through Butter Knife: the constructor looks up
 * frag_com_table under source and stores it in mComTable, failing if it is missing or of another
 * type.
 */
package com.pellatec.future.fragment.trade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatec.future.widget.ComTable;
import com.pellatec.wf250415.firm.R;

public class Frag_Complete_ViewBinding implements Unbinder {
  private Frag_Complete target;

  @UiThread
  public Frag_Complete_ViewBinding(Frag_Complete target, View source) {
    this.target = target;

    target.mComTable = Utils.findRequiredViewAsType(source, R.id.frag_com_table, "field 'mComTable'", ComTable.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_Complete target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mComTable = null;
  }
}
