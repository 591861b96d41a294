/*
 * Small 190 by 44 dp popup with delete and edit actions for one contract, dismissed by an outside
 * touch. setContract stores the target and setOnPoupListener the receiver. A tap on either action
 * passes the stored contract to the matching listener method and then dismisses.
 */
package com.pellatec.future.widget.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellatec.future.bean.Contract;
import com.pellatec.wf250415.firm.R;

import app.kline.KLineUtil;

public class PopupOption extends PopupWindow implements View.OnClickListener {

    TextView optionDel,optionEdit;

    private Context mContext;
    private OnPoupListener mOnPoupListener;
    private Contract mContract;

    public PopupOption(@NonNull Context context) {
        this.mContext = context;
        init(context);
    }

    private void init(Context mContext) {
        View rootView = View.inflate(mContext, R.layout.popup_option, null);

        setContentView(rootView);
        //自适应屏幕的分辨率
        DisplayMetrics dm = new DisplayMetrics();
        // dpToPx converts so the popup keeps the same physical size on screens of any density.
        int width = KLineUtil.dpToPx(mContext,190);
        int height = KLineUtil.dpToPx(mContext,44);

        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        optionDel = rootView.findViewById(R.id.option_del);
        optionEdit = rootView.findViewById(R.id.option_edit);

        optionDel.setOnClickListener(this);
        optionEdit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.option_del:
                // mContract is whatever setContract stored last, or null if it was never called.
                if(mOnPoupListener != null){
                    mOnPoupListener.delete(mContract);
                }
                // Dismisses even when no listener is set.
                dismiss();
                break;
            case R.id.option_edit:
                if(mOnPoupListener != null){
                    mOnPoupListener.edit(mContract);
                }
                dismiss();
                break;
        }
    }

    /**
     * The contract is kept until replaced and goes to delete or edit on the next tap.
     */
    public void setContract(Contract contract) {
        this.mContract = contract;
    }

    public void setOnPoupListener(OnPoupListener onPoupListener) {
        mOnPoupListener = onPoupListener;
    }

    public interface OnPoupListener {
        void delete(Contract contract);

        void edit(Contract contract);
    }
}
