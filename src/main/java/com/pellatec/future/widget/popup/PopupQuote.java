/*
 * Single-button popup, 98 by 44 dp, that calls Add or Del for a contract depending on the button
 * label. setText sets the label and setContract sets the target. A tap routes to the matching
 * OnPoupListener method, then dismisses.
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

public class PopupQuote extends PopupWindow implements View.OnClickListener {

    TextView optionAdd;

    private Context mContext;
    private OnPoupListener mOnPoupListener;
    private Contract mContract;

    public PopupQuote(@NonNull Context context) {
        this.mContext = context;
        init(context);
    }

    private void init(Context mContext){
        View rootView = View.inflate(mContext, R.layout.popup_quote,null);

        setContentView(rootView);
        //自适应屏幕的分辨率
        DisplayMetrics dm = new DisplayMetrics();
        int width = KLineUtil.dpToPx(mContext,98);
        int height = KLineUtil.dpToPx(mContext,44);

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
                // The trimmed label picks the action: exactly "添加自选" calls Add, exactly "删除自选"
                // calls Del, and any other text calls neither.
                String text = optionAdd.getText().toString().trim(); //自选
                if(mOnPoupListener != null && text.equals("添加自选")){
                    mOnPoupListener.Add(mContract);
                }else if(mOnPoupListener != null && text.equals("删除自选")){
                    mOnPoupListener.Del(mContract);
                }

                // Dismisses in every case, including when no callback ran.
                dismiss();
                break;
        }
    }

    public void setContract(Contract contract) {
        this.mContract = contract;
    }

    public void setOnPoupListener(OnPoupListener onPoupListener) {
        mOnPoupListener = onPoupListener;
    }

    /**
     * The label must be one of the two texts onClick recognizes, or a tap only dismisses.
     */
    public void setText(String txt){
        optionAdd.setText(txt);
    }

    public interface OnPoupListener {
        void Add(Contract contract);

        void Del(Contract contract);
    }
}
