/*
 * Declares a fragment with one text view that ButterKnife binds from the sys_text id.
 */
package com.pellatec.future.fragment.msg;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.pellatec.wf250415.firm.R;

public class Frag_SysMsg extends Fragment {
    @BindView(R.id.sys_text)
    TextView sysText;
}
