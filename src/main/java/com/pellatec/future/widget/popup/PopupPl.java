/*
 * Single-action popup, 98 by 45 dp, for one PLRecord. setContract stores the record and setText
 * sets the button label. A tap passes the stored record to Del and then dismisses the popup.
 */
package com.pellatec.future.widget.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellatec.future.bean.PLRecord;
import com.pellatec.wf250415.firm.R;

import app.kline.KLineUtil;

public class PopupPl extends PopupWindow implements View.OnClickListener {

    TextView optionAdd;

    private Context mContext;
    private OnPoupListener mOnPoupListener;
    private PLRecord mPLRecord;

    public PopupPl(@NonNull Context context) {
        this.mContext = context;
        init(context);
    }

    private void init(Context mContext){
        View rootView = View.inflate(mContext, R.layout.popup_quote,null);

        setContentView(rootView);
        //自适应屏幕的分辨率
        DisplayMetrics dm = new DisplayMetrics();
        int width = KLineUtil.dpToPx(mContext,98);
        int height = KLineUtil.dpToPx(mContext,45);

        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        optionAdd  = (TextView) rootView.findViewById(R.id.quote_add); //自选

        optionAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.quote_add:
                // Del is called whatever the label says; the label only changes what the user
                // sees.
                String text = optionAdd.getText().toString().trim(); //自选
                if(mOnPoupListener != null){
                    mOnPoupListener.Del(mPLRecord);
                }

                // Dismisses even when no listener is set.
                dismiss();
                break;
        }
    }

    /**
     * Stores the record passed to Del on the next tap; it stays null if this is never called.
     */
    public void setContract(PLRecord PLRecord) {
        this.mPLRecord = PLRecord;
    }

    public void setOnPoupListener(OnPoupListener onPoupListener) {
        mOnPoupListener = onPoupListener;
    }

    public void setText(String txt){
        optionAdd.setText(txt);
    }

    public interface OnPoupListener {
        void Del(PLRecord pl);
    }
}
