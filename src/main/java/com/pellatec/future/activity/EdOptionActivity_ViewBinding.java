/*
 * Connects EdOptionActivity's layout to its fields and click handler: the constructor looks up
 * each view by id, assigns the fields and sends clicks on four views to onViewClicked. unbind
 * undoes this, and it may be called only once.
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

public class EdOptionActivity_ViewBinding implements Unbinder {
  private EdOptionActivity target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  private View viewAllSelect;

  private View viewDele;

  private View viewBack;

  private View viewAdd;

  @UiThread
  public EdOptionActivity_ViewBinding(final EdOptionActivity target, View source) {
    this.target = target;

    View view;
    target.rightImgPic2 = Utils.findRequiredViewAsType(source, R.id.right_img_pic2, "field 'rightImgPic2'", ImageView.class);
    target.edOptionRv = Utils.findRequiredViewAsType(source, R.id.ed_option_rv, "field 'edOptionRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ed_option_all_select, "field 'edOptionAllSelect' and method 'onViewClicked'");
    target.edOptionAllSelect = Utils.castView(view, R.id.ed_option_all_select, "field 'edOptionAllSelect'", ImageView.class);
    viewAllSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_option_dele, "field 'edOptionDele' and method 'onViewClicked'");
    target.edOptionDele = Utils.castView(view, R.id.ed_option_dele, "field 'edOptionDele'", ImageView.class);
    viewDele = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and add views get only a click listener and are not stored in any field.
    view = Utils.findRequiredView(source, R.id.ed_option_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_option_add, "method 'onViewClicked'");
    viewAdd = view;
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
    EdOptionActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightImgPic2 = null;
    target.edOptionRv = null;
    target.edOptionAllSelect = null;
    target.edOptionDele = null;

    viewAllSelect.setOnClickListener(null);
    viewAllSelect = null;
    viewDele.setOnClickListener(null);
    viewDele = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
