/*
 * Binds and releases Frag_MsgMain's RecyclerView field for ButterKnife. The constructor looks up
 * the required view by id and stores it in the fragment. unbind clears both the field and the
 * target, and throws if it is called a second time.
 */
package com.pellatec.future.fragment.msg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;

public class Frag_MsgMain_ViewBinding implements Unbinder {
  private Frag_MsgMain target;

  @UiThread
  public Frag_MsgMain_ViewBinding(Frag_MsgMain target, View source) {
    this.target = target;

    target.msgMainRv = Utils.findRequiredViewAsType(source, R.id.msg_main_rv, "field 'msgMainRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_MsgMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgMainRv = null;
  }
}
