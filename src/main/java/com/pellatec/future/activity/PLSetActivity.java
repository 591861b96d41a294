/*
 * Lets the user place, edit, switch on or off and delete stop orders on one held position,
 * checking the entered prices against the latest quote before anything is sent. The position
 * arrives as a sticky EventBus event when initData registers. So initData must run before
 * initListener, which reads the position and fills the form. initListener must run before
 * loadData, which wires the adapter and popup it created and fetches the saved records. Every
 * write request shares reloadCallback, so each one ends in a fresh record list, and the form is in
 * add mode or, after a record is tapped, in modify mode.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.HoldOrder;
import com.pellatec.future.bean.PLRecord;
import com.pellatec.future.bean.event.IntentHoldOrderEvent;
import com.pellatec.future.bean.event.QuoteEvent;
import com.pellatec.future.bean.event.SubEvent;
import com.pellatec.future.widget.dialog.DialogAlert;
import com.pellatec.future.widget.dialog.DialogTypeInfo;
import com.pellatec.future.widget.popup.PopupPl;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.SetProfitAdapter;
import app.kline.DecimalUtils;
import app.kline.JsonBuilder;
import app.kline.SoftKeyboardResizer;
import app.listener.ItemClickListener;
import app.listener.SimpleCallback;
import app.listener.SwitchListener;
import com.orhanobut.hawk.Hawk;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 止盈止损设置：持仓的止盈价、止损价（或追踪止损）与手数，以及该持仓已设的止盈止损记录（修改、开关、删除）。
 * The position comes in the sticky IntentHoldOrderEvent that Frag_Trade posts before opening it.
 */
public class PLSetActivity extends BaseActivity {

    TextView setplTitle, setplOpen, setplSide, setplLast, setplConfirm, setplStopTxt, topTitle;
    EditText setplEdProfit, setplEdLoss, setplEdLot;
    RecyclerView mRecycleView;
    AutoLinearLayout setplSetLayout, setplModLayout;

    private HoldOrder holdOrder;
    /**
     * Seeded from the contract in initListener and replaced by each matching quoteEvent;
     * checkInput compares the entered prices against it, and stepPrice starts an empty field from
     * it.
     */
    private double lastPrice;
    //追踪止损：止损框填的是回撤价差
    private boolean floating;
    //正在修改的记录
    private PLRecord modRecord;
    /**
     * The same list object is handed to the adapter, so loadRecords refills it in place rather
     * than replacing it, and click positions index into it.
     */
    private List<PLRecord> records;
    private SetProfitAdapter recordAdapter;
    /**
     * Long-press menu on a record; its Del callback deletes the record it was given through
     * setContract.
     */
    private PopupPl popupPl;

    @Override
    protected void initData() {
        records = new ArrayList<>();
        // EventBus hands sticky events to a subscriber when it registers, so from this call on
        // holdOrder is set.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void holdOrderEvent(IntentHoldOrderEvent event) {
        holdOrder = event.getHoldOrder();
    }

    @Override
    protected void initListener() {
        topTitle.setText("止盈止损");
        double tick = holdOrder.getFutureTickSize();
        Contract contract = app.getContract(holdOrder.getExCode(), holdOrder.getCode(), holdOrder.getComType());
        lastPrice = contract.getLastPrice();
        setplTitle.setText(holdOrder.getName());
        // The side comes from the order side character: 'S' shows short, any other value long.
        setplSide.setText((holdOrder.getOrderSide() == 'S' ? "空 " : "多 ") + holdOrder.getQuantity() + "手");
        setplOpen.setText("开仓价 " + DecimalUtils.formatByTick(holdOrder.getOpen(), tick));
        setplLast.setText("最新价 " + DecimalUtils.formatByTick(lastPrice, tick));
        setplStopTxt.setText("止损方式：止损价");
        // Both price fields start at the open price rounded to the tick, and the lots field at the
        // full held quantity.
        setplEdProfit.setText(DecimalUtils.roundByTick(holdOrder.getOpen(), tick) + "");
        setplEdLoss.setText(DecimalUtils.roundByTick(holdOrder.getOpen(), tick) + "");
        setplEdLot.setText(holdOrder.getQuantity() + "");

        recordAdapter = new SetProfitAdapter(this, records);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycleView.setAdapter(recordAdapter);
        popupPl = new PopupPl(this);
        popupPl.setText("删除记录");
        // Posts a SubEvent for this single contract; quoteEvent below keeps only quotes for the
        // held contract.
        List<Contract> subList = Collections.singletonList(contract);
        EventBus.getDefault().post(new SubEvent(new JsonBuilder().buildKlineData(0, 0, subList, 0), 14));
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_plset);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);
    }

    @Override
    protected void loadData() {
        // Tapping a record enters modify mode with its values; a long press opens the delete popup
        // above the row, starting at its horizontal middle.
        recordAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startModify(records.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
                popupPl.setContract(records.get(position));
                popupPl.showAsDropDown(view, view.getWidth() / 2, -view.getHeight() - popupPl.getHeight());
            }
        });
        // 开关只在状态真的变了时提交（绑定时的setChecked也会回调）
        recordAdapter.setSwitchListener(new SwitchListener() {
            @Override
            public void onSwitch(PLRecord plRecord, int position, boolean isChecked) {
                int state = isChecked ? 1 : 0;
                if (state != plRecord.getState()) {
                    // The state is set on the record before the request; if the call fails,
                    // reloadCallback reloads the list from the server, which replaces this local
                    // change.
                    plRecord.setState(state);
                    app.getHttpHelper().modStopWinLoss(plRecord.getId(), state, reloadCallback);
                }
            }
        });
        popupPl.setOnPoupListener(new PopupPl.OnPoupListener() {
            @Override
            public void Del(PLRecord pl) {
                app.getHttpHelper().delStopWinLoss(pl.getId(), reloadCallback);
            }
        });
        loadRecords();
    }

    /**
     * Shared by set, modify, switch and delete. Success leaves modify mode and reloads; failure
     * shows the server message and still reloads, but keeps modify mode so the form stays as
     * entered.
     */
    private final SimpleCallback<String> reloadCallback = new SimpleCallback<String>() {
        @Override
        public void onSucceed(String result) {
            endModify();
            loadRecords();
        }

        @Override
        public void onFailed(int code, String msg) {
            Toasty.error(PLSetActivity.this, msg, Toast.LENGTH_SHORT, true).show();
            loadRecords();
        }
    };

    private void loadRecords() {
        // Queries by exchange, sub commodity code, sub contract code, commodity type and side. On
        // success the adapter gets the result while records is refilled with the same elements; on
        // failure the current list stays.
        app.getHttpHelper().queryStopWinLoss(holdOrder.getExCode(), holdOrder.getSubComCode(), holdOrder.getSubConCode(),
                holdOrder.getComType(), holdOrder.getOrderSide(), new SimpleCallback<List<PLRecord>>() {
                    @Override
                    public void onSucceed(List<PLRecord> result) {
                        records.clear();
                        records.addAll(result);
                        recordAdapter.setData(result);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        Toasty.error(PLSetActivity.this, msg, Toast.LENGTH_SHORT, true).show();
                    }
                });
    }

    private void startModify(PLRecord record) {
        // Selection is matched by identity, so the record must be an element of records, as click
        // positions give.
        modRecord = record;
        for (PLRecord r : records) {
            r.setSelected(r == record);
        }
        recordAdapter.notifyDataSetChanged();
        // A record counts as a trailing stop when its floatLoss is non-zero: floatLoss 5 switches
        // the mode and puts 5.0 in the loss field, while floatLoss 0 shows stopLoss.
        setFloating(record.getFloatLoss() != 0);
        setplEdProfit.setText(record.getStopWin() + "");
        setplEdLoss.setText((floating ? record.getFloatLoss() : record.getStopLoss()) + "");
        setplEdLot.setText(record.getRealQty() + "");
        // Swapping the confirm button for the modify buttons routes the next submit to
        // modifyStopWinLoss with modRecord.
        setplConfirm.setVisibility(View.GONE);
        setplModLayout.setVisibility(View.VISIBLE);
    }

    private void endModify() {
        // Clearing modRecord and restoring the confirm button returns the form to add mode; the
        // field values are left as they are.
        modRecord = null;
        for (PLRecord r : records) {
            r.setSelected(false);
        }
        recordAdapter.notifyDataSetChanged();
        setplConfirm.setVisibility(View.VISIBLE);
        setplModLayout.setVisibility(View.GONE);
    }

    private void setFloating(boolean floating) {
        this.floating = floating;
        setplStopTxt.setText(floating ? "止损方式：追踪止损" : "止损方式：止损价");
    }

    /**
     * Steps a price field by one tick (down when sign is -1). An empty field starts from the last
     * price; the result is rounded to the tick and never goes below 0.
     */
    private void stepPrice(EditText editText, int sign) {
        double tick = holdOrder.getFutureTickSize();
        String text = editText.getText().toString().trim();
        // Example with tick 0.2: "3500" and sign -1 give 3499.8; an empty field takes lastPrice
        // without stepping; "0.1" and sign -1 give -0.1, which is clamped to 0 before rounding.
        double price = text.equals("") ? lastPrice : Double.parseDouble(text) + sign * tick;
        editText.setText(DecimalUtils.roundByTick(price <= 0 ? 0 : price, tick) + "");
    }

    /**
     * The app's own checks before anything is sent: both prices and the lots filled in, lots no
     * more than held, and neither price already met by the last price (take-profit above it for a
     * long position, below for a short; stop-loss the other way; a trailing stop is a distance).
     */
    private boolean checkInput() {
        String profitText = setplEdProfit.getText().toString().trim();
        String lossText = setplEdLoss.getText().toString().trim();
        String lotText = setplEdLot.getText().toString().trim();
        // For a trailing stop the loss field holds a distance, so it must be above zero; a fixed
        // stop-loss price is checked against the last price further down instead.
        if (profitText.equals("") || lossText.equals("") || (floating && Double.parseDouble(lossText) <= 0)) {
            Toasty.warning(this, "请输入触发价", Toast.LENGTH_SHORT, true).show();
            return false;
        }
        if (lotText.equals("") || Integer.parseInt(lotText) <= 0) {
            Toasty.warning(this, "请输入数量", Toast.LENGTH_SHORT, true).show();
            return false;
        }
        double profit = Double.parseDouble(profitText);
        double loss = Double.parseDouble(lossText);
        boolean isShort = holdOrder.getOrderSide() == 'S';
        String msg = null;
        // Example for a long position at last price 3500: take-profit 3500 is rejected because it
        // is not above, and stop-loss 3500 because it is not below. The checks run in order and
        // only the first failing message is shown; a trailing distance skips the stop-loss
        // comparison.
        if (isShort ? profit >= lastPrice : profit <= lastPrice) {
            msg = "当前价格已满足触发条件，会导致止盈立即触发，请重新设置触发方式";
        } else if (!floating && (isShort ? loss <= lastPrice : loss >= lastPrice)) {
            msg = "当前价格已满足触发条件，会导致止损立即触发，请重新设置触发方式";
        } else if (Integer.parseInt(lotText) > holdOrder.getQuantity()) {
            msg = "当前手数不能大于持仓手数，请重新设置手数";
        }
        if (msg != null) {
            new DialogAlert(this, "温馨提示", msg).show();
            return false;
        }
        return true;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setpl_back:
                finish();
                break;
            case R.id.setpl_right:
            case R.id.setpl_stop_info: {
                DialogTypeInfo dialog = new DialogTypeInfo(this);
                dialog.setText("止损说明", 1);
                dialog.show();
                break;
            }
            case R.id.setpl_minp:
                stepPrice(setplEdProfit, -1);
                break;
            case R.id.setpl_addp:
                stepPrice(setplEdProfit, 1);
                break;
            case R.id.setpl_minl:
                stepPrice(setplEdLoss, -1);
                break;
            case R.id.setpl_addl:
                stepPrice(setplEdLoss, 1);
                break;
            case R.id.setpl_lot_min:
            case R.id.setpl_lot_add: {
                String text = setplEdLot.getText().toString().trim();
                // An empty field counts as 0, so either button on an empty field gives 1; the
                // result is held between 1 and the held quantity, so with 3 held, 3 plus one stays
                // 3.
                int lot = (text.equals("") ? 0 : Integer.parseInt(text)) + (view.getId() == R.id.setpl_lot_add ? 1 : -1);
                setplEdLot.setText(Math.max(1, Math.min(lot, holdOrder.getQuantity())) + "");
                break;
            }
            case R.id.setpl_stop_txt:
                // 切换止损方式：追踪止损从一个最小变动价位的回撤开始
                setFloating(!floating);
                // Switching back to a fixed stop fills the last price rounded to the tick.
                setplEdLoss.setText(floating ? holdOrder.getFutureTickSize() + ""
                        : DecimalUtils.roundByTick(lastPrice, holdOrder.getFutureTickSize()) + "");
                break;
            case R.id.setpl_confirm:
                if (checkInput()) {
                    double loss = Double.parseDouble(setplEdLoss.getText().toString().trim());
                    // The stored validity setting is read with a default, and a stored 0 is also
                    // replaced by that default.
                    int closeType = Hawk.get("PlValidityPeriod", 84);
                    // With a trailing stop the loss value goes in the trailing parameter and the
                    // stop-loss price is sent as 0; without one, the reverse.
                    app.getHttpHelper().setStopWinLoss(holdOrder.getExCode(), holdOrder.getSubComCode(),
                            holdOrder.getSubConCode(), holdOrder.getComType(), holdOrder.getOrderSide(),
                            Double.parseDouble(setplEdProfit.getText().toString().trim()), floating ? 0 : loss,
                            floating ? loss : 0, Integer.parseInt(setplEdLot.getText().toString().trim()),
                            closeType == 0 ? 84 : closeType, reloadCallback);
                }
                break;
            case R.id.setpl_mod_cancle:
                endModify();
                break;
            case R.id.setpl_mod_confirm:
                if (checkInput()) {
                    double loss = Double.parseDouble(setplEdLoss.getText().toString().trim());
                    // Reached only from the modify buttons that startModify shows, so modRecord is
                    // set; unlike a new order, no validity setting is sent.
                    app.getHttpHelper().modifyStopWinLoss(modRecord.getId(),
                            Double.parseDouble(setplEdProfit.getText().toString().trim()), floating ? 0 : loss,
                            floating ? loss : 0, Integer.parseInt(setplEdLot.getText().toString().trim()), reloadCallback);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        Contract contract = event.getCon();
        if (contract.getExCode().equals(holdOrder.getExCode()) && contract.getCode().equals(holdOrder.getCode())
                && contract.getComType() == holdOrder.getComType()) {
            // Matches on exchange code, contract code and commodity type; the new last price feeds
            // later checks and stepping, not the fields already filled.
            lastPrice = contract.getLastPrice();
            setplLast.setText("最新价 " + DecimalUtils.formatByTick(lastPrice, holdOrder.getFutureTickSize()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering ends event delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
