/*
 * Fills Frag_Position's three ButterKnife fields from the inflated layout by id, throwing if a
 * view is missing or has another type. unbind nulls them again and may run only once.
 */
package com.pellatec.future.fragment.trade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatec.future.widget.PositionTable;
import com.pellatec.future.widget.SyncHorizontalScrollView;
import com.pellatec.wf250415.firm.R;

public class Frag_Position_ViewBinding implements Unbinder {
  private Frag_Position target;

  @UiThread
  public Frag_Position_ViewBinding(Frag_Position target, View source) {
    this.target = target;

    target.mPositionTable = Utils.findRequiredViewAsType(source, R.id.frag_position_table, "field 'mPositionTable'", PositionTable.class);
    target.positionHeaderShs = Utils.findRequiredViewAsType(source, R.id.position_header_shs, "field 'positionHeaderShs'", SyncHorizontalScrollView.class);
    target.mHeaderSimulation = Utils.findRequiredViewAsType(source, R.id.position_header_simulation, "field 'mHeaderSimulation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_Position target = this.target;
    // Clearing target first makes a second unbind throw instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPositionTable = null;
    target.positionHeaderShs = null;
    target.mHeaderSimulation = null;
  }
}
