/*
 * When built, connects Frag_SysMsg's text field to the view with id sys_text, failing if that view
 * is missing. unbind nulls the field and the target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.pellatec.future.fragment.msg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatec.wf250415.firm.R;

public class Frag_SysMsg_ViewBinding implements Unbinder {
  private Frag_SysMsg target;

  @UiThread
  public Frag_SysMsg_ViewBinding(Frag_SysMsg target, View source) {
    this.target = target;

    target.sysText = Utils.findRequiredViewAsType(source, R.id.sys_text, "field 'sysText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_SysMsg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sysText = null;
  }
}
