/*
 * Confirmation panel for a DelegateOrder, with the same layout and callback flow as the other
 * order dialogs here. The constructor inflates dialog_cancle_order, sizes the window and routes
 * close, cancel and confirm to onClick. setText stores the order and fills name, code, quantity,
 * price, state and date. On confirm the listener receives the stored order; close only dismisses,
 * and cancel dismisses and then calls cancle.
 */
package com.pellatec.future.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellatec.future.bean.DelegateOrder;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.kline.KLineUtil;

public class DialogCOrder extends Dialog implements View.OnClickListener {

    private Context mContext;
    private AlertListener mAlertListener;

    private AutoRelativeLayout mCancle, mConfirm;
    private TextView mTitle, mName, mCode, mPrice, mNum, mStatus, mDate;
    private ImageView imgClose;

    /**
     * Held for confirm; while it is null, confirm just closes the dialog.
     */
    private DelegateOrder mOrder;

    public DialogCOrder(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
        initDialog(context);
    }

    private void initDialog(Context context){
        View view = View.inflate(context, R.layout.dialog_cancle_order,null);
        setContentView(view);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = getWindow().getWindowManager();
        Display display =manager.getDefaultDisplay();
        display.getMetrics(dm);
        // Width is 77% of screen width, capped at 400 dp in pixels. Height is KLineUtil.dpToPx of
        // 300, which reads mContext, so the constructor assigns mContext first.
        int width = dm.widthPixels*77/100;
        int height = 300;
        height = KLineUtil.dpToPx(mContext,height);
        if (width>400*dm.density){
            width = (int)(400*dm.density);
        }
        Window window = getWindow();
        window.setLayout(width,height);

        //点击外部可取消
        this.setCanceledOnTouchOutside(true);

        mTitle = (TextView) findViewById(R.id.cancleorder_title);
        mName = findViewById(R.id.cancleorder_name);
        mCode = findViewById(R.id.cancleorder_code);
        mPrice = findViewById(R.id.cancleorder_price);
        mNum = findViewById(R.id.cancleorder_num);

        mStatus = findViewById(R.id.cancleorder_status);
        mDate = findViewById(R.id.cancleorder_date);

        mCancle = findViewById(R.id.cancleorder_cancle);
        mConfirm = findViewById(R.id.cancleorder_confirm);

        imgClose = findViewById(R.id.cancleorder_close);

        imgClose.setOnClickListener(this);

        mCancle.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            // The close icon dismisses without notifying the listener.
            case R.id.cancleorder_close:
                dismiss();
                break;
            case R.id.cancleorder_cancle:
                dismiss();
                if (mAlertListener!=null){
                    mAlertListener.cancle();
                }
                break;
            case R.id.cancleorder_confirm:
                // The dialog is dismissed before the listener runs; the callback is skipped if no
                // listener or no order is set.
                dismiss();
                if (null != mAlertListener && null != mOrder){
                    mAlertListener.confirm(mOrder);
                }
                break;
        }
    }

    public void setAlertListener(AlertListener listener){
        mAlertListener = listener;
    }
    /**
     * Each call replaces the stored order and overwrites all six views; a null order throws on the
     * first getter.
     */
    public void setText(DelegateOrder order){
        mOrder = order;
        mName.setText(order.getName());
        mCode.setText(order.getCode());
        // Quantity and price become text by concatenation with an empty string; state and date go
        // to setText directly.
        mNum.setText(""+order.getDeleNum());
        mPrice.setText(""+order.getPrice());
        mStatus.setText(order.getState());
        mDate.setText(order.getDate());
    }

    /**
     * confirm receives the DelegateOrder that setText stored.
     */
    public interface AlertListener{
        void confirm(DelegateOrder order);
        void cancle();
    }
}
