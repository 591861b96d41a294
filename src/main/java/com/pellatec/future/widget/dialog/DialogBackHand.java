/*
 * Confirmation panel that shows one AddOrder in two rows of views. Name, code, quantity and price
 * are copied into both rows. The first row's type shows the side plus the order's position effect,
 * while the second row always shows the side with the open suffix. The constructor inflates the
 * layout, sizes the window and routes close, cancel and confirm to onClick. setText stores the
 * order and fills both rows, and confirm hands that order to the listener only when both are set.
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

public class DialogBackHand extends Dialog implements View.OnClickListener {

    private Context mContext;
    private AlertListener mAlertListener;

    private AutoRelativeLayout mCancle, mConfirm;
    private TextView mTitle, mName, mCode, mType, mPrice, mNum;
    private TextView mName2, mCode2, mType2, mPrice2, mNum2;

    private ImageView imgClose;

    /**
     * Stored by setText and passed to confirm; until setText runs, confirm only dismisses.
     */
    private AddOrder mOrder;

    public DialogBackHand(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
        initDialog(context);
    }

    private void initDialog(Context context){
        View view = View.inflate(context, R.layout.dialog_backhand,null);
        setContentView(view);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = getWindow().getWindowManager();
        Display display =manager.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels*77/100;
        // Height passes the fixed value 1099 through KLineUtil.pxToDp and then dpToPx. Both calls
        // use mContext, which is why the constructor sets it before initDialog.
        int height = KLineUtil.dpToPx(mContext, KLineUtil.pxToDp(mContext,1099));


        // Only width is capped, at 400 dp in pixels: 1080 px wide at density 3 gives 831, under
        // the 1200 cap.
        if (width>400*dm.density){
            width = (int)(400*dm.density);
        }
        Window window = getWindow();
        window.setLayout(width,height);

        //点击外部可取消
        this.setCanceledOnTouchOutside(true);

        // The first row uses the same view ids as the add-order layout; the second row uses ids
        // ending in 2.
        mTitle = (TextView) findViewById(R.id.addorder_title);
        mName = findViewById(R.id.addorder_name);
        mCode = findViewById(R.id.addorder_code);
        mPrice = findViewById(R.id.addorder_price);
        mNum = findViewById(R.id.addorder_num);
        mType = findViewById(R.id.addorder_type);

        mName2 = findViewById(R.id.addorder_name2);
        mCode2 = findViewById(R.id.addorder_code2);
        mPrice2 = findViewById(R.id.addorder_price2);
        mNum2 = findViewById(R.id.addorder_num2);
        mType2 = findViewById(R.id.addorder_type2);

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
            // Close dismisses without any callback.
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
                // The dialog is dismissed before the listener runs; with no stored order the
                // confirm callback is skipped.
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
     * order must be non-null because its getters run immediately; each call overwrites both rows.
     */
    public void setText(AddOrder order){
        mOrder = order;
        mName.setText(order.getName());
        mName2.setText(order.getName());
        mCode.setText(order.getCode());
        mCode2.setText(order.getCode());
        mNum.setText(""+order.getOrderQty());
        mNum2.setText(""+order.getOrderQty());

        // side 83 ('S') = sell; position effect 79 ('O') = open, 67 ('C') = close
        String type = order.getOrderSide()==83 ? "卖" : "买";

        // As in the add-order dialog, effect 79 or 67 appends one suffix, and any other value
        // leaves the bare side label.
        type = order.getPositionEffect()==79 ? type + "开" : type;

        type = order.getPositionEffect()==67 ? type + "平" : type;

        mType.setText(type);
        // The second row ignores position effect: side 83 gives 卖开, and any other side gives 买开.
        mType2.setText((order.getOrderSide()==83 ? "卖" : "买") + "开");

        // 49 ('1') = market, 50 ('2') = limit, 52 ('4') = stop, 4 = stop limit
        switch (order.getOrderType()) {
            case 49:
                mPrice.setText("市价成交");
                mPrice2.setText("市价成交");
                break;
            case 50:
                mPrice.setText(""+order.getOrderPrice());
                mPrice2.setText(""+order.getOrderPrice());
                break;
            case 52:
                mPrice.setText(""+order.getStopPrice());
                mPrice2.setText(""+order.getStopPrice());
                break;
            case 4:
                mPrice.setText("触发价："+order.getOrderPrice()+ "止损价："+order.getStopPrice());
                mPrice2.setText("触发价："+order.getOrderPrice()+ "止损价："+order.getStopPrice());
                break;

        }
    }

    /**
     * confirm receives the order stored by setText; cancle fires only from the cancel button.
     */
    public interface AlertListener{
        void confirm(AddOrder order);
        void cancle();
    }
}
