/*
 * Wires SearchActivity's layout views into its fields and sends clicks on the clear button and on
 * the cancel area to the activity's one onViewClicked handler, which tells them apart by view id.
 * The constructor must run on the UI thread after the content view exists, because each lookup is
 * required and Butter Knife throws if an id is missing or has the wrong type. unbind undoes this
 * by nulling each injected field and detaching both click listeners, so the views stop holding the
 * activity.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already released.
   */
  private SearchActivity target;

  private View viewSearchClear;

  /**
   * The cancel view is bound only for its click and has no field on the activity, so this
   * reference is the only handle unbind has on it.
   */
  private View viewSearchCancel;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'searchClear' and method 'onViewClicked'");
    target.searchClear = Utils.castView(view, R.id.search_clear, "field 'searchClear'", ImageView.class);
    viewSearchClear = view;
    // The debouncing listener drops a click that arrives while another is still being dispatched,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchHotRv = Utils.findRequiredViewAsType(source, R.id.search_hot_rv, "field 'searchHotRv'", RecyclerView.class);
    target.searchHisRv = Utils.findRequiredViewAsType(source, R.id.search_his_rv, "field 'searchHisRv'", RecyclerView.class);
    target.searchLayoutMine = Utils.findRequiredViewAsType(source, R.id.search_layout_mine, "field 'searchLayoutMine'", NestedScrollView.class);
    target.searchResultRv = Utils.findRequiredViewAsType(source, R.id.search_result_rv, "field 'searchResultRv'", RecyclerView.class);
    target.searchTvNodata = Utils.findRequiredViewAsType(source, R.id.search_tv_nodata, "field 'searchTvNodata'", TextView.class);
    target.searchLayoutNodata = Utils.findRequiredViewAsType(source, R.id.search_layout_nodata, "field 'searchLayoutNodata'", AutoLinearLayout.class);
    target.searchLayoutHTitle = Utils.findRequiredViewAsType(source, R.id.search_his_title, "field 'searchLayoutHTitle'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_cancle_click, "method 'onViewClicked'");
    viewSearchCancel = view;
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
    SearchActivity target = this.target;
    // A second unbind fails here, before the listener calls below could reach references that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.searchClear = null;
    target.searchHotRv = null;
    target.searchHisRv = null;
    target.searchLayoutMine = null;
    target.searchResultRv = null;
    target.searchTvNodata = null;
    target.searchLayoutNodata = null;
    target.searchLayoutHTitle = null;

    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
  }
}
