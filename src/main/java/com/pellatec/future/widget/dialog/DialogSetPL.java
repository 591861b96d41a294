/*
 * Shows a dialog for setting profit and loss trigger prices and a quantity on a held order, above
 * a list of records. setPrice stores a clone of the order and fills the fields with its open price
 * rounded to the tick, and refreshPrice keeps the last-price label current. The plus and minus
 * buttons step the price fields by the order's tick size and the lot field by one, floored at
 * zero. Confirm checks the prices against the last price for the order's side, writes them into
 * the clone and passes it to the listener. setPrice, setAlertListener and refreshPrice must all
 * run before confirm is used.
 */
package com.pellatec.future.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.HoldOrder;
import com.pellatec.future.bean.PLRecord;
import com.pellatec.future.widget.popup.PopupPl;
import com.pellatec.wf250415.firm.R;

import app.adapter.SetProfitAdapter;
import app.listener.ItemClickListener;
import app.listener.SwitchListener;
import app.kline.DecimalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DialogSetPL extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView mConfirm, mName, mLast, mOpen;
    private ImageView imgClose;

    private ImageView pMin, pAdd, lossMin, lossAdd, lotMin, lotAdd;

    private EditText edProfit, edLoss, edLot;

    private RecyclerView mRecycleView;

    private List<PLRecord> mPlRecordList;
    private SetProfitAdapter mPlRecordAdapter;
    /**
     * Clone made in setPrice, or null before then. While null, price steps use a tick of 0, the
     * lot has no upper cap, and confirm only dismisses.
     */
    private HoldOrder mHoldOrder;
    private AlertListener mAlertListener;
    /**
     * Popup labelled for deleting a record, shown when a list item is long-pressed.
     */
    private PopupPl mPopupPl;

    public DialogSetPL(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
        initDialog(mContext);
    }

    /**
     * 初始化弹窗
     */
    private void initDialog(Context context) {
        View popView = View.inflate(context, R.layout.dialog_setpl, null);
        setContentView(popView);
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 85% of the screen width and height is 80% of its height; a 1080x2340 screen
        // gives 918x1872 px.
        int dialogWidth = dm.widthPixels * 85 / 100;
        int dialogHeight = dm.heightPixels * 80 / 100;
        // 适配大屏
        if (dialogWidth > 400 * dm.density) {
            // Width is capped at 400 dp. At density 2, a 2560 px wide screen gives 2176, which
            // becomes 800; at density 3, 918 stays under the 1200 cap.
            dialogWidth = (int) (400 * dm.density);
        }
        getWindow().setLayout(dialogWidth, dialogHeight);
        setCanceledOnTouchOutside(true);

        mPlRecordList = new ArrayList<>();
        mPopupPl = new PopupPl(mContext);
        mPopupPl.setText("删除记录");
        mName = findViewById(R.id.dialog_setpl_title);
        mOpen = findViewById(R.id.dialog_setpl_open);
        mLast = findViewById(R.id.dialog_setpl_last);

        pMin = findViewById(R.id.dialog_setpl_minp);
        pAdd = findViewById(R.id.dialog_setpl_addp);
        lotMin = findViewById(R.id.dialog_setpl_lot_min);
        lotAdd = findViewById(R.id.dialog_setpl_lot_add);
        lossMin = findViewById(R.id.dialog_setpl_minl);
        lossAdd = findViewById(R.id.dialog_setpl_addl);
        imgClose = findViewById(R.id.dialog_setpl_close);

        edProfit = findViewById(R.id.dialog_setpl_ed_profit);
        edLoss = findViewById(R.id.dialog_setpl_ed_loss);
        edLot = findViewById(R.id.dialog_setpl_ed_lot);
        mConfirm = findViewById(R.id.dialog_setpl_confirm);
        mRecycleView = findViewById(R.id.dialog_setpl_rv);
        mPlRecordAdapter = new SetProfitAdapter(mContext, mPlRecordList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(mPlRecordAdapter);
        pMin.setOnClickListener(this);
        pAdd.setOnClickListener(this);
        lossMin.setOnClickListener(this);
        lossAdd.setOnClickListener(this);
        lotMin.setOnClickListener(this);
        lotAdd.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        imgClose.setOnClickListener(this);

        mPlRecordAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The pressed position indexes the same list handed to the adapter, so the record
                // given to the popup matches the row.
                PLRecord plRecord = mPlRecordList.get(position);
                mPopupPl.setContract(plRecord);
                // The x offset centres the popup horizontally on the item. The negative y offset
                // lifts it by the item's height plus its own, so it sits above the item instead of
                // below.
                mPopupPl.showAsDropDown(view, view.getWidth() / 2, -view.getHeight() - mPopupPl.getHeight());
            }
        });

        mPlRecordAdapter.setSwitchListener(new SwitchListener() {
            @Override
            public void onSwitch(PLRecord bm, int position, boolean isChecked) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any field that cannot be parsed as a number ends the click at the catch below, with no
        // change and no message.
        try {
        switch (v.getId()) {
            case R.id.dialog_setpl_minp: {
                // Steps down by one tick, for example 3500.0 with tick 0.5 gives 3499.5. With no
                // order the tick is 0 and the value is unchanged.
                double profit = stepByTick(Double.parseDouble(edProfit.getText().toString().trim()), -(mHoldOrder != null ? mHoldOrder.getFutureTickSize() : 0));
                // Results at or below zero show as 0.0. The text comes from the double's string
                // form, so whole values show as "3500.0".
                edProfit.setText((profit <= 0 ? 0.0 : profit) + "");
                break;
            }
            case R.id.dialog_setpl_addp: {
                double profit = stepByTick(Double.parseDouble(edProfit.getText().toString().trim()), (mHoldOrder != null ? mHoldOrder.getFutureTickSize() : 0));
                edProfit.setText((profit <= 0 ? 0.0 : profit) + "");
                break;
            }
            case R.id.dialog_setpl_minl: {
                double loss = stepByTick(Double.parseDouble(edLoss.getText().toString().trim()), -(mHoldOrder != null ? mHoldOrder.getFutureTickSize() : 0));
                edLoss.setText((loss <= 0 ? 0.0 : loss) + "");
                break;
            }
            case R.id.dialog_setpl_addl: {
                double loss = stepByTick(Double.parseDouble(edLoss.getText().toString().trim()), (mHoldOrder != null ? mHoldOrder.getFutureTickSize() : 0));
                edLoss.setText((loss <= 0 ? 0.0 : loss) + "");
                break;
            }
            case R.id.dialog_setpl_lot_min:
                // Decrement floors at zero, so "1" becomes 0 and "0" stays 0.
                int lot1 = Integer.parseInt(edLot.getText().toString().trim()) - 1;
                lot1 = lot1 > 0 ? lot1 : 0;
                edLot.setText(lot1 + "");
                break;
            case R.id.dialog_setpl_lot_add:
                int lot2 = Integer.parseInt(edLot.getText().toString().trim()) + 1;
                // When an order is set, the increment stops at its quantity; holding 5, "5" gives
                // 6, which is capped back to 5.
                lot2 = mHoldOrder != null && lot2 >= mHoldOrder.getQuantity() ? mHoldOrder.getQuantity() : lot2;
                edLot.setText(lot2 + "");
                break;
            case R.id.dialog_setpl_close:
                dismiss();
                break;
            case R.id.dialog_setpl_confirm: {
                double profit = Double.parseDouble(edProfit.getText().toString().trim());
                double loss = Double.parseDouble(edLoss.getText().toString().trim());
                // The last price comes from the label written by refreshPrice, so confirm depends
                // on that label holding a number.
                double last = Double.parseDouble(mLast.getText().toString().trim());
                int lot = Integer.parseInt(edLot.getText().toString().trim());
                if (mHoldOrder != null) {
                    // For a short order, profit must be below last and loss above it; with last
                    // 100, a profit of 100 or a loss of 100 is refused with an alert and the
                    // dialog stays open.
                    if (mHoldOrder.getOrderSide() == (byte) 'S') {// 空单
                        if (profit >= last) {
                            DialogAlert dialog = new DialogAlert(mContext, "温馨提示", "当前价格已满足触发条件，会导致止盈立即触发，请重新设置触发方式");
                            dialog.show();
                            return;
                        } else if (loss <= last) {
                            DialogAlert dialog = new DialogAlert(mContext, "温馨提示", "当前价格已满足触发条件，会导致止损立即触发，请重新设置触发方式");
                            dialog.show();
                            return;
                        }
                    } else {// 多单
                        // For a long order, profit must be above last and loss below it; with last
                        // 100, profit 105 and loss 95 pass.
                        if (profit <= last) {
                            DialogAlert dialog = new DialogAlert(mContext, "温馨提示", "当前价格已满足触发条件，会导致止盈立即触发，请重新设置触发方式");
                            dialog.show();
                            return;
                        } else if (loss >= last) {
                            DialogAlert dialog = new DialogAlert(mContext, "温馨提示", "当前价格已满足触发条件，会导致止损立即触发，请重新设置触发方式");
                            dialog.show();
                            return;
                        }
                    }
                    // The lot may equal the held quantity but not exceed it; holding 5, a lot of 6
                    // shows an alert and keeps the dialog open.
                    if (mHoldOrder.getQuantity() >= lot) {
                        mHoldOrder.setProfitPriceTicks(profit);
                        mHoldOrder.setLossPriceTicks(loss);
                        mHoldOrder.setPLQuantity(lot);
                        // The listener must have been set through setAlertListener before confirm
                        // is clicked.
                        mAlertListener.confirm(mHoldOrder);
                        dismiss();
                    } else {
                        DialogAlert dialog = new DialogAlert(mContext, "温馨提示", "当前手数不能大于持仓手数，请重新设置手数");
                        dialog.show();
                    }
                } else {
                    dismiss();
                }
                break;
            }
        }
        } catch (NumberFormatException e) {
            return;
        }
    }

    public interface AlertListener {
        void confirm(HoldOrder holdOrder);
    }

    public void setAlertListener(AlertListener listener) {
        mAlertListener = listener;
    }

    public void refreshPrice(double last) {
        mLast.setText(last + "");
    }

    public void setPrice(HoldOrder holdOrder) {
        // Later edits from confirm go to this clone, which is what the listener receives.
        mHoldOrder = (HoldOrder) holdOrder.clone();
        mName.setText(holdOrder.getName() + "");
        // The open price is rounded to the tick once and used as the open label and as the
        // starting value of both trigger fields.
        mOpen.setText(DecimalUtils.roundByTick(holdOrder.getOpen(), holdOrder.getFutureTickSize()) + "");
        edProfit.setText(DecimalUtils.roundByTick(holdOrder.getOpen(), holdOrder.getFutureTickSize()) + "");
        edLoss.setText(DecimalUtils.roundByTick(holdOrder.getOpen(), holdOrder.getFutureTickSize()) + "");
    }

    private static double stepByTick(double value, double step) {
        // BigDecimal.valueOf goes through the double's string form, so 0.1 plus 0.2 gives 0.3
        // instead of 0.30000000000000004.
        return BigDecimal.valueOf(value).add(BigDecimal.valueOf(step)).doubleValue();
    }
}
