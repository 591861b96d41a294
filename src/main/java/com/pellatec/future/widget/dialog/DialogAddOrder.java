/*
 * Modal confirmation panel for an AddOrder. The constructor inflates the layout, sizes the window
 * and routes the close, cancel and confirm views to onClick. The caller then calls setText, which
 * fills the fields and keeps the order, and setAlertListener, which receives the outcome. Both
 * must run before the user taps confirm, or the tap only closes the dialog. onClick dismisses on
 * every handled tap and then reports cancel, or confirm with the same AddOrder object that setText
 * stored.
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

import com.pellatec.future.bean.AddOrder;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.kline.KLineUtil;

public class DialogAddOrder extends Dialog implements View.OnClickListener {
    private Context mContext;
    private AlertListener mAlertListener;

    private AutoRelativeLayout mCancle, mConfirm;
    private TextView mTitle, mName, mCode, mType, mPrice, mNum, mStopProfit, mStopLoss;
    private ImageView imgClose;

    /**
     * Set only by setText and handed back on confirm; while it is null, confirm just closes the
     * dialog.
     */
    private AddOrder mOrder;

    public DialogAddOrder(@NonNull Context context) {
        super(context, R.style.dialog);
        // Assigned before initDialog runs because initDialog passes mContext to KLineUtil.dpToPx.
        mContext = context;
        initDialog(context);
    }

    private void initDialog(Context context){
        View view = View.inflate(context, R.layout.dialog_addorder,null);
        setContentView(view);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = getWindow().getWindowManager();
        Display display =manager.getDefaultDisplay();
        display.getMetrics(dm);
        // Width is 77% of screen width, truncated by integer division: a 1080 px wide screen gives
        // 83160/100 = 831 px.
        int width = dm.widthPixels*77/100;
        int height = 220;
        height = KLineUtil.dpToPx(mContext,height);
        // Caps width at 400 dp expressed in pixels: on a 2048 px screen at density 2, 1576 is cut
        // to 800.
        if (width>400*dm.density){
            width = (int)(400*dm.density);
        }
        Window window = getWindow();
        window.setLayout(width,height);

        //点击外部可取消
        this.setCanceledOnTouchOutside(true);

        mTitle = (TextView) findViewById(R.id.addorder_title);
        mName = findViewById(R.id.addorder_name);
        mCode = findViewById(R.id.addorder_code);
        mPrice = findViewById(R.id.addorder_price);
        mNum = findViewById(R.id.addorder_num);
        mType = findViewById(R.id.addorder_type);
        mStopProfit = findViewById(R.id.addorder_stopprofit);
        mStopLoss = findViewById(R.id.addorder_stoploss);

        mCancle = findViewById(R.id.addorder_cancle);
        mConfirm = findViewById(R.id.addorder_confirm);

        imgClose = findViewById(R.id.addorder_close);

        imgClose.setOnClickListener(this);

        mCancle.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            // The close icon dismisses without calling the listener, so neither cancle nor confirm
            // fires.
            case R.id.addorder_close:
                dismiss();
                break;
            case R.id.addorder_cancle:
                dismiss();
                if (mAlertListener!=null){
                    mAlertListener.cancle();
                }
                break;
            case R.id.addorder_confirm:
                // On each path the dialog is dismissed before the listener runs.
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
     * order must be non-null, since its getters run at once. Every call overwrites the labels, so
     * one dialog can be reused for another order.
     */
    public void setText(AddOrder order){
        mOrder = order;
        mName.setText(order.getName());
        mCode.setText(order.getCode());
        mNum.setText(""+order.getOrderQty());

        // Zero ticks shows a fixed placeholder label in place of the number; any other value is
        // shown as it is.
        mStopProfit.setText(order.getProfitPriceTicks()==0 ? "未设置" : ""+order.getProfitPriceTicks());

        mStopLoss.setText(order.getLossPriceTicks()==0 ? "未设置" :""+order.getLossPriceTicks());

        // side 83 ('S') = sell; position effect 79 ('O') = open, 67 ('C') = close
        String type = order.getOrderSide()==83 ? "卖" : "买";

        // The two position-effect checks append at most one suffix, and a value other than 79 or
        // 67 leaves only the side label. Any side other than 83 counts as buy, so side 66 with
        // effect 79 gives 买开.
        type = order.getPositionEffect()==79 ? type + "开" : type;

        type = order.getPositionEffect()==67 ? type + "平" : type;

        mType.setText(type);

        // 49 ('1') = market, 50 ('2') = limit, 52 ('4') = stop limit
        switch (order.getOrderType()) {
            case 49:
                mPrice.setText("市价成交");
                break;
            case 50:
                mPrice.setText(""+order.getOrderPrice());
                break;
            case 52:
                mPrice.setText("触发价："+order.getOrderPrice()+ "止损价："+order.getStopPrice());
                break;
        }
    }

    /**
     * confirm receives the order stored by setText; cancle fires only for the cancel button, not
     * for the close icon.
     */
    public interface AlertListener{
        void confirm(AddOrder order);
        void cancle();
    }
}
