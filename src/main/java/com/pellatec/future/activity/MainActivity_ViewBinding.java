/*
 * Binds MainActivity's bottom bar and view pager fields from a source view by id. A missing view
 * or a view of the wrong type throws at bind time. unbind nulls both fields and drops its hold on
 * the activity.
 */
package com.pellatec.future.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatec.future.widget.CustomViewPager;
import com.pellatec.future.widget.bottombar.BottomBar;
import com.pellatec.wf250415.firm.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    target.main_viewpager = Utils.findRequiredViewAsType(source, R.id.mian_viewpager, "field 'main_viewpager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBar = null;
    target.main_viewpager = null;
  }
}
