/*
 * Connects four views of EdKPeriodActivity's layout to its fields and sends clicks on four views
 * to its single onViewClicked handler. The constructor looks up each id inside source and casts it
 * to the declared type. Each clickable view is wrapped in a debouncing listener and kept so that
 * unbind can detach it. unbind clears the fields and listeners and throws if it is called a second
 * time.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;

public class EdKPeriodActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private EdKPeriodActivity target;

  /**
   * The View fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View viewAllSelect;

  private View viewDele;

  private View viewKlineAdd;

  private View viewBack;

  @UiThread
  public EdKPeriodActivity_ViewBinding(final EdKPeriodActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar image and the list are plain fields; the two option buttons below are both
    // fields and click sources.
    target.rightImgPic2 = Utils.findRequiredViewAsType(source, R.id.right_img_pic2, "field 'rightImgPic2'", ImageView.class);
    target.edOptionRv = Utils.findRequiredViewAsType(source, R.id.ed_option_rv, "field 'edOptionRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ed_option_all_select, "field 'edOptionAllSelect' and method 'onViewClicked'");
    target.edOptionAllSelect = Utils.castView(view, R.id.ed_option_all_select, "field 'edOptionAllSelect'", ImageView.class);
    viewAllSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_option_dele, "field 'edOptionDele' and method 'onViewClicked'");
    target.edOptionDele = Utils.castView(view, R.id.ed_option_dele, "field 'edOptionDele'", ImageView.class);
    viewDele = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back and add views are bound only for clicks and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.ed_option_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_kline_add, "method 'onViewClicked'");
    viewKlineAdd = view;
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
    // The local copy lets this.target be cleared first, so a second call throws instead of
    // clearing twice.
    EdKPeriodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightImgPic2 = null;
    target.edOptionRv = null;
    target.edOptionAllSelect = null;
    target.edOptionDele = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity alive.
    viewAllSelect.setOnClickListener(null);
    viewAllSelect = null;
    viewDele.setOnClickListener(null);
    viewDele = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewKlineAdd.setOnClickListener(null);
    viewKlineAdd = null;
  }
}
