package com.pellatec.future.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pellatec.future.bean.ResDelOrder;
import com.pellatec.wf250415.firm.R;

import trade.ui.OrderStatusText;

/**
 * Banner at the top of the screen telling of an order state change. While it shows, the title
 * bar passed to setText takes the banner color (red for a buy, green for a sell); the listener's
 * Dismiss is where the caller restores it. A tap on the banner or outside it closes it.
 */
public class DialogNotify extends Dialog implements View.OnClickListener {

    private AlertListener mAlertListener;
    private View mLayout;
    private TextView mTitle, mContent;

    public DialogNotify(@NonNull Context context) {
        super(context, R.style.dialog);
        initDialog(context);
    }

    private void initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_notify, null);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);

        mLayout = findViewById(R.id.notify_layout);
        mTitle = findViewById(R.id.notify_title);
        mContent = findViewById(R.id.notify_content);
        mLayout.setOnClickListener(this);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mAlertListener != null) {
                    mAlertListener.Dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void setAlertListener(AlertListener listener) {
        mAlertListener = listener;
    }

    /**
     * Fills the banner from the order: name and code, then side, state, price and filled/ordered
     * quantity, then the error text when the order carries an error code.
     */
    public void setText(ResDelOrder order, View titleView) {
        boolean sell = order.getOrderSide() == 'S';
        int color = ContextCompat.getColor(getContext(), sell ? R.color.quote_green_color : R.color.quote_red_color);
        mLayout.setBackgroundColor(color);
        titleView.setBackgroundColor(color);
        mTitle.setText(order.getContractName() + "  " + order.getCommodityNo() + order.getContractNo());
        String content = (sell ? "卖" : "买") + "  " + OrderStatusText.textOf(order.getOrderState())
                + "  价格:" + order.getOrderPrice() + "  成交/委托:" + order.getMatchQty() + "/" + order.getOrderQty();
        if (order.getErrorCode() != 0) {
            content += "\n" + order.getErrorText();
        }
        mContent.setText(content);
    }

    public interface AlertListener {
        void Dismiss();
    }
}
