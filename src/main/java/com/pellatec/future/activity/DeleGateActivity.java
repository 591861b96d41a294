/*
 * Shows a trader's orders on three tabs: today's orders, orders in a chosen date range, and
 * pending orders that can be cancelled. The today and history replies share one list, deleOrders,
 * and one table, deleTable; pending orders use pendOrders and pendTable. Each tab click in
 * onViewClicked sets which underline is visible, clears the table and starts a request. The today
 * and history callbacks check that underline, so a reply is applied only to the tab that is still
 * open. Each reply is converted from ResDelOrder to DelegateOrder, sorted newest first and handed
 * to its table, while two year-month-day pickers fill the start and end labels that the history
 * query sends.
 */
package com.pellatec.future.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.DelegateOrder;
import com.pellatec.future.bean.ResDelOrder;
import com.pellatec.future.widget.DeleTable;
import com.pellatec.future.widget.PendTable;
import com.pellatec.future.fragment.trade.OrderActions;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.kline.BarUtils;
import app.kline.DateUtils;
import app.kline.KLineUtil;
import app.kline.SoftKeyboardResizer;
import app.kline.ToastUtils;
import app.listener.SimpleCallback;
import trade.ui.OrderStatusText;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Fills BaseActivity's initArgs, initData, initListener and loadData hooks. initListener uses the
 * lists and the timeHelper that initData creates, so initData must have run before it.
 */
public class DeleGateActivity extends BaseActivity {

    @BindView(R.id.dele_table)
    DeleTable deleTable;
    @BindView(R.id.del_layout_nodata)
    AutoRelativeLayout mLayoutNoData;
    @BindView(R.id.dele_layout_today)
    AutoRelativeLayout deleLayoutToday;
    @BindView(R.id.dele_start_time)
    TextView deleStartTime;
    @BindView(R.id.dele_end_time)
    TextView deleEndTime;
    @BindView(R.id.dele_layout_time)
    AutoLinearLayout deleLayoutTime;
    @BindView(R.id.dele_layout_history)
    AutoRelativeLayout deleLayoutHistory;
    @BindView(R.id.pend_table)
    PendTable pendTable;
    @BindView(R.id.dele_layout_cancel)
    AutoRelativeLayout deleLayoutCancel;
    @BindView(R.id.dele_cancel_line)
    ImageView deleCancelLine;
    @BindView(R.id.dele_today_line)
    ImageView deleTodayLine;
    @BindView(R.id.dele_his_line)
    ImageView deleHisLine;
    @BindView(R.id.dele_today_txt)
    TextView deleTodayTxt;
    @BindView(R.id.dele_his_txt)
    TextView deleHisTxt;
    @BindView(R.id.dele_cancel_txt)
    TextView deleCancelTxt;
    /**
     * Rows for the today and history tabs. Both loaders and the tab clicks clear and refill this
     * list in place, then pass it to deleTable.
     */
    private List<DelegateOrder> deleOrders;
    /**
     * Rows for the pending tab. loadPendOrders refills it, and it is emptied before each reload.
     */
    private List<DelegateOrder> pendOrders;
    /**
     * Runs order actions for this activity; here it is used only to cancel a pending order.
     */
    private OrderActions actions;
    private com.bigkoo.pickerview.view.TimePickerView startTimePicker;
    private com.bigkoo.pickerview.view.TimePickerView endTimePicker;
    /**
     * Day-level pattern used by formatTime. Every value written into the start and end labels
     * comes through it, so those labels hold yyyy-MM-dd text that parseCalendar reads back and the
     * history query sends.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Picker header labels, assigned in each picker's custom layout and rewritten while the wheels
     * scroll.
     */
    private TextView startPickerText;
    private TextView endPickerText;
    private DateUtils timeHelper;
    /**
     * Sort order shared by all three lists; it is built in initData.
     */
    private Comparator<DelegateOrder> timeStampDescComparator;

    /**
     * 结束时间选择器
     */
    private void initEndTimePicker() {

        // Builds the end-date picker. The chosen date reaches deleEndTime only when the confirm
        // button calls returnData.
        Calendar now = Calendar.getInstance();

        // 控制时间范围
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the 1 here selects the second month of the year for
        // the lower bound.
        startDate.set(2004, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        // 时间选择器
        com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Runs when confirm calls returnData, and writes the wheel date into the end label
                // as yyyy-MM-dd.
                deleEndTime.setText(formatTime(date.getTime()));
            }
        });

        // 滚动选择时刷新显示的日期
        pvTime.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Keeps the header text in step with the wheels before confirm is pressed;
                // timeHelper must already be set by initData.
                endPickerText.setText(timeHelper.formatChineseDate(date));
            }
        });

        pvTime.setDate(now);
        // The upper bound is now, so no date after today can be picked; startDate is the lower
        // bound.
        pvTime.setRangDate(startDate, now);

        // Swaps the library's default buttons for the custom layout, so confirm and cancel
        // behaviour is defined in this listener.
        pvTime.setLayoutRes(R.layout.pickerview_custom_ymd, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {

                // confirm按钮
                TextView confirmTxt = (TextView) v.findViewById(R.id.pc_ymd_confirm);

                // cancel按钮
                TextView cancelTxt = (TextView) v.findViewById(R.id.pc_ymd_cancle);

                // 选择到的时间
                endPickerText = (TextView) v.findViewById(R.id.pc_ymd_select);

                // 事件监听

                // 点确认
                confirmTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onTimeSelect above before the dialog closes; without
                        // this call the label would not change.
                        endTimePicker.returnData();
                        endTimePicker.dismiss();
                    }
                });

                // 点取消
                cancelTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes without calling returnData, so deleEndTime keeps its previous
                        // text.
                        endTimePicker.dismiss();
                    }
                });
            }
        });

        // Only the year, month and day wheels are shown. The hour, minute and second labels below
        // are set, but their wheels stay hidden.
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        pvTime.setType(type);

        pvTime.setLabel("年", "月", "日", "时", "分", "秒");
        pvTime.setLineSpacingMultiplier(1.6f);
        pvTime.setTextXOffset(0, 0, 0, 40, 0, -40);
        pvTime.isCenterLabel(false);
        pvTime.setDividerColor(0xFFF5F5F5);
        // The text sizes pass 24 and 18 through KLineUtil.pxToDp and then back through dpToPx.
        pvTime.setContentTextSize(KLineUtil.dpToPx(this, KLineUtil.pxToDp(this, 24)));
        pvTime.setTitleSize(KLineUtil.dpToPx(this, KLineUtil.pxToDp(this, 18)));
        // Kept in a field so that onViewClicked and the confirm and cancel listeners can reach the
        // built picker.
        endTimePicker = pvTime.build();
    }

    /**
     * 开始时间选择器
     */
    private void initStartTimePicker() {

        // Built the same way as the end picker, but writes into deleStartTime and startPickerText.
        Calendar now = Calendar.getInstance();

        // 控制时间范围
        Calendar startDate = Calendar.getInstance();
        startDate.set(2004, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        // 时间选择器
        com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                deleStartTime.setText(formatTime(date.getTime()));
            }
        });

        // 滚动选择时刷新显示的日期
        pvTime.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                startPickerText.setText(timeHelper.formatChineseDate(date));
            }
        });

        pvTime.setDate(now);
        // As with the end picker, dates after today are out of range.
        pvTime.setRangDate(startDate, now);
        pvTime.setLayoutRes(R.layout.pickerview_custom_ymd, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                // confirm按钮
                TextView confirmTxt = (TextView) v.findViewById(R.id.pc_ymd_confirm);

                // cancel按钮
                TextView cancelTxt = (TextView) v.findViewById(R.id.pc_ymd_cancle);

                // 选择到的时间
                startPickerText = (TextView) v.findViewById(R.id.pc_ymd_select);

                // 事件监听

                // 点确认
                confirmTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pushes the wheel date into onTimeSelect, which sets deleStartTime, and
                        // then closes the dialog.
                        startTimePicker.returnData();
                        startTimePicker.dismiss();
                    }
                });

                // 点取消
                cancelTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTimePicker.dismiss();
                    }
                });
            }
        });

        boolean[] type = new boolean[]{true, true, true, false, false, false};
        pvTime.setType(type);
        pvTime.setLabel("年", "月", "日", "时", "分", "秒");
        pvTime.setLineSpacingMultiplier(1.6f);
        pvTime.setTextXOffset(0, 0, 0, 40, 0, -40);
        pvTime.isCenterLabel(false);
        pvTime.setDividerColor(0xFFF5F5F5);
        pvTime.setContentTextSize(KLineUtil.dpToPx(this, KLineUtil.pxToDp(this, 24)));
        pvTime.setTitleSize(KLineUtil.dpToPx(this, KLineUtil.pxToDp(this, 18)));
        // Assigned last. The confirm and cancel listeners read startTimePicker only when tapped,
        // which is after build has returned.
        startTimePicker = pvTime.build();
    }

    /**
     * Formats an epoch value in milliseconds as yyyy-MM-dd in the default time zone, for example
     * the current time minus one day for the initial start label.
     */
    public String formatTime(long now){
        Date d = new Date(now);
        return dateFormat.format(d);
    }

    @Override
    protected void initData() {
        // Creates the helper and lists that the pickers, loaders and tab handlers use later.
        timeHelper = new DateUtils();
        deleOrders = new ArrayList<>();
        pendOrders = new ArrayList<>();
        actions = new OrderActions(this);

        // 注意！这个排序是倒序的
        timeStampDescComparator = new Comparator<DelegateOrder>() {
            @Override
            public int compare(DelegateOrder o1, DelegateOrder o2) {
                // A null order sorts after any non-null one, so nulls collect at the end of the
                // list.
                if (o1 == null)     return 1;
                if (o2 == null)     return -1;

                if (o1.getTimeStamp() == o2.getTimeStamp())             return 0;
                // Larger timestamps come first: for stamps 200 and 100, compare(100, 200) returns
                // 1, so the sorted list reads 200 then 100.
                return o1.getTimeStamp() > o2.getTimeStamp() ? -1 : 1;
            }
        };
    }

    @Override
    protected void initListener() {
        getTitleView().setText("今日委托");
        getRightImg().setVisibility(View.GONE);

        // 1000 * 60 * 60 * 24 is 86,400,000 ms, which is one day. The start label shows
        // yesterday's date and the end label shows today's.
        deleStartTime.setText(formatTime(System.currentTimeMillis() - 1000 * 60 * 60 * 24));
        deleEndTime.setText(formatTime(System.currentTimeMillis()));

        // Both pickers are built here so they exist before any date field is clicked; each keeps
        // its own reference in a field.
        initStartTimePicker();
        initEndTimePicker();

        // Today's orders are requested only for a logged-in session. The reply is applied only if
        // deleTodayLine is visible when it arrives.
        if (app.getLoginData().isLogin()) {
            loadTodayOrders();
        }
    }

    @Override
    protected void initArgs() {
        // The layout must be set before ButterKnife.bind, which looks up every @BindView field in
        // the inflated view tree.
        setContentView(R.layout.activity_delegate);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);
        BarUtils.setImmersiveMode(this);
    }

    @Override
    protected void loadData() {
        // Tapping a row in the today or history table shows that order's name in a toast.
        deleTable.setOnTableOnClickListener(new DeleTable.OnTableOnClickListener() {
            @Override
            public void onClick(DelegateOrder order) {
                ToastUtils.showToast(DeleGateActivity.this, order.getName());
            }

            @Override
            public void onLongClick(DelegateOrder order) {

            }

            @Override
            public void showChart(DelegateOrder order) {

            }

            @Override
            public void trade(DelegateOrder order) {

            }

            @Override
            public void stop(DelegateOrder order) {

            }

            @Override
            public void close(DelegateOrder order) {

            }

            @Override
            public void backHand(DelegateOrder order) {

            }
        });
        pendTable.setOnTableOnClickListener(new PendTable.OnTableOnClickListener() {
            @Override
            public void onClick(DelegateOrder order) {

            }

            @Override
            public void onLongClick(DelegateOrder order) {

            }

            @Override
            public void showChart(DelegateOrder order) {

            }

            @Override
            public void trade(DelegateOrder order) {

            }

            @Override
            public void stop(DelegateOrder order) {
                // Cancels the chosen pending order through OrderActions. The runnable passed along
                // empties the pending table and then requests a fresh list.
                actions.cancel(order, new Runnable() {
                    @Override
                    public void run() {
                        // Clearing and refreshing before the reload keeps the cancelled order off
                        // the screen while the new request is in flight.
                        pendOrders.clear();
                        pendTable.refreshData(pendOrders);
                        loadPendOrders();
                    }
                });
            }

            @Override
            public void close(DelegateOrder order) {

            }

            @Override
            public void backHand(DelegateOrder order) {

            }
        });
    }

    /**
     * Queries orders between the two yyyy-MM-dd strings taken from the date labels and shows them
     * newest first while the history tab is open.
     */
    private void loadHistoryOrders(String start, String end) {
        app.getHttpHelper().queryHistoryOrders(start, end, new SimpleCallback<List<ResDelOrder>>() {
            @Override
            public void onSucceed(List<ResDelOrder> orders) {
                // deleOrders is shared by the today and history views. Each successful load
                // replaces its whole content; a reply that comes after its tab was left is
                // dropped.
                if (deleHisLine.getVisibility() != View.VISIBLE) {
                    return;
                }
                deleOrders.clear();
                for (ResDelOrder order : orders) {
                    DelegateOrder adapterOrder = new DelegateOrder();
                    adapterOrder.setName(order.getContractName());
                    // The displayed code is the commodity number followed directly by the contract
                    // number, with no separator.
                    adapterOrder.setCode(order.getCommodityNo() + order.getContractNo());
                    adapterOrder.setExCode(order.getExchangeNo());
                    // OrderStatusText turns the order state into display text.
                    adapterOrder.setState(OrderStatusText.textOf(order.getOrderState()));
                    // Side 'S' shows as sell (卖); any other side value shows as buy (买).
                    adapterOrder.setBs(order.getOrderSide() == 'S' ? "卖" : "买");
                    adapterOrder.setPrice(order.getOrderPrice());
                    adapterOrder.setDeleNum(order.getOrderQty());
                    adapterOrder.setComNum(order.getMatchQty());
                    adapterOrder.setDeleNo(order.getOrderId());
                    adapterOrder.setFutureTickSize(order.getCommodityTickSize());
                    adapterOrder.setOpenClose(order.getPositionEffect());
                    adapterOrder.setCurrencyType(order.getTradeCurrency());
                    // createTime is split on a space: index 0 is the date part and index 1 the
                    // clock part, and only the clock part is kept here. A value without a space
                    // throws ArrayIndexOutOfBoundsException inside the callback.
                    adapterOrder.setTime(order.getCreateTime().split(" ")[1]);
                    // The sort key is the string from timeHelper.toUnixSeconds parsed as a long; a
                    // non-numeric result throws NumberFormatException.
                    adapterOrder.setTimeStamp(Long.parseLong(timeHelper.toUnixSeconds(order.getCreateTime())));
                    adapterOrder.setOrderOpType(order.getOrderOpType());

                    deleOrders.add(adapterOrder);
                }
                // Sorting happens before refreshData, so the table receives its rows newest first.
                Collections.sort(deleOrders, timeStampDescComparator);
                deleTable.refreshData(deleOrders);
                // An empty reply swaps the table for the no-data layout and a non-empty one does
                // the reverse, so the two views never show together.
                if (deleOrders.size() == 0) {
                    mLayoutNoData.setVisibility(View.VISIBLE);
                    deleTable.setVisibility(View.GONE);
                } else {
                    mLayoutNoData.setVisibility(View.GONE);
                    deleTable.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (deleHisLine.getVisibility() != View.VISIBLE) {
                    return;
                }
                // On failure the table is hidden and the no-data layout is shown, whatever rows
                // the table held before.
                mLayoutNoData.setVisibility(View.VISIBLE);
                deleTable.setVisibility(View.GONE);
                ToastUtils.showToast(DeleGateActivity.this, "无委托记录");
            }
        });
    }

    /**
     * Fetches pending orders for the cancel tab. Unlike the other loaders, it does not check which
     * tab is open and never switches to the no-data layout; every reply refills pendOrders and
     * pendTable.
     */
    private void loadPendOrders() {
        app.getHttpHelper().queryPendingOrders(new SimpleCallback<List<ResDelOrder>>() {
            @Override
            public void onSucceed(List<ResDelOrder> orders) {
                pendOrders.clear();
                for (ResDelOrder order : orders) {
                    DelegateOrder adapterOrder = new DelegateOrder();
                    adapterOrder.setName(order.getContractName());
                    adapterOrder.setCode(order.getCommodityNo() + order.getContractNo());
                    adapterOrder.setExCode(order.getExchangeNo());
                    adapterOrder.setState(OrderStatusText.textOf(order.getOrderState()));
                    adapterOrder.setBs(order.getOrderSide() == 'S' ? "卖" : "买");
                    adapterOrder.setPrice(order.getOrderPrice());
                    adapterOrder.setDeleNum(order.getOrderQty());
                    adapterOrder.setComNum(order.getMatchQty());
                    adapterOrder.setDeleNo(order.getOrderId());
                    adapterOrder.setOpenClose(order.getPositionEffect());
                    // Pending rows also carry the commodity type and the date part of createTime,
                    // but they carry no orderOpType.
                    adapterOrder.setComType(order.getCommodityType());
                    adapterOrder.setCurrencyType(order.getTradeCurrency());
                    adapterOrder.setFutureTickSize(order.getCommodityTickSize());
                    adapterOrder.setDate(order.getCreateTime().split(" ")[0]);
                    adapterOrder.setTime(order.getCreateTime().split(" ")[1]);
                    adapterOrder.setTimeStamp(Long.parseLong(timeHelper.toUnixSeconds(order.getCreateTime())));

                    pendOrders.add(adapterOrder);
                }
                Collections.sort(pendOrders, timeStampDescComparator);
                pendTable.refreshData(pendOrders);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed query leaves pendOrders and pendTable as they were and only shows a
                // toast.
                ToastUtils.showToast(DeleGateActivity.this, "委托记录查询失败");
            }
        });
    }

    /**
     * Loads today's orders using the same field mapping as loadHistoryOrders; the results are
     * applied only while deleTodayLine is visible.
     */
    private void loadTodayOrders() {
        app.getHttpHelper().queryTodayOrders(new SimpleCallback<List<ResDelOrder>>() {
            @Override
            public void onSucceed(List<ResDelOrder> orders) {
                // Drops the reply if the user has switched tabs, because deleOrders and deleTable
                // are shared with the history tab.
                if (deleTodayLine.getVisibility() != View.VISIBLE) {
                    return;
                }
                deleOrders.clear();
                for (ResDelOrder order : orders) {
                    DelegateOrder adapterOrder = new DelegateOrder();
                    adapterOrder.setName(order.getContractName());
                    adapterOrder.setCode(order.getCommodityNo() + order.getContractNo());
                    adapterOrder.setExCode(order.getExchangeNo());
                    adapterOrder.setState(OrderStatusText.textOf(order.getOrderState()));
                    adapterOrder.setBs(order.getOrderSide() == 'S' ? "卖" : "买");
                    adapterOrder.setPrice(order.getOrderPrice());
                    adapterOrder.setDeleNum(order.getOrderQty());
                    adapterOrder.setComNum(order.getMatchQty());
                    adapterOrder.setDeleNo(order.getOrderId());
                    adapterOrder.setFutureTickSize(order.getCommodityTickSize());
                    adapterOrder.setOpenClose(order.getPositionEffect());
                    adapterOrder.setCurrencyType(order.getTradeCurrency());
                    adapterOrder.setTime(order.getCreateTime().split(" ")[1]);
                    adapterOrder.setTimeStamp(Long.parseLong(timeHelper.toUnixSeconds(order.getCreateTime())));
                    adapterOrder.setOrderOpType(order.getOrderOpType());

                    deleOrders.add(adapterOrder);
                }
                Collections.sort(deleOrders, timeStampDescComparator);
                deleTable.refreshData(deleOrders);
                if (deleOrders.isEmpty()) {
                    mLayoutNoData.setVisibility(View.VISIBLE);
                    deleTable.setVisibility(View.GONE);
                } else {
                    mLayoutNoData.setVisibility(View.GONE);
                    deleTable.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (deleTodayLine.getVisibility() != View.VISIBLE) {
                    return;
                }
                mLayoutNoData.setVisibility(View.VISIBLE);
                deleTable.setVisibility(View.GONE);
                ToastUtils.showToast(DeleGateActivity.this, "暂无当日委托记录");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles back, the three tab headers, the two date fields and the query button.
     */
    @OnClick({R.id.back, R.id.dele_layout_today, R.id.dele_layout_history, R.id.dele_layout_cancel, R.id.dele_start_click, R.id.dele_end_click, R.id.dele_query})
    public void onViewClicked(View view) {
        String time;
        com.bigkoo.pickerview.view.BasePickerView pvTime;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.dele_layout_today:
                // Each tab makes its own underline visible and hides the others; the loaders use
                // these underlines to decide whether a reply still applies.
                deleTodayLine.setVisibility(View.VISIBLE);
                deleHisLine.setVisibility(View.GONE);
                deleCancelLine.setVisibility(View.GONE);
                deleLayoutTime.setVisibility(View.GONE);
                pendTable.setVisibility(View.GONE);
                deleTodayTxt.setTextColor(ContextCompat.getColor(this,R.color.trade_blue));
                deleHisTxt.setTextColor(ContextCompat.getColor(this,com.just.agentweb.R.color.white));
                deleCancelTxt.setTextColor(ContextCompat.getColor(this,com.just.agentweb.R.color.white));
                deleTodayTxt.setTypeface(Typeface.defaultFromStyle( Typeface.BOLD));
                deleHisTxt.setTypeface(Typeface.defaultFromStyle( Typeface.NORMAL));
                deleCancelTxt.setTypeface(Typeface.defaultFromStyle( Typeface.NORMAL));
                // The shared list is emptied first so that old history rows do not show while
                // today's request is pending.
                deleOrders.clear();
                deleTable.refreshData(deleOrders);
                loadTodayOrders();
                break;
            case R.id.dele_layout_history:
                deleTodayLine.setVisibility(View.GONE);
                deleHisLine.setVisibility(View.VISIBLE);
                deleCancelLine.setVisibility(View.GONE);
                deleLayoutTime.setVisibility(View.VISIBLE);
                pendTable.setVisibility(View.GONE);
                deleTodayTxt.setTextColor(ContextCompat.getColor(this,com.just.agentweb.R.color.white));
                deleHisTxt.setTextColor(ContextCompat.getColor(this,R.color.trade_blue));
                deleCancelTxt.setTextColor(ContextCompat.getColor(this,com.just.agentweb.R.color.white));
                deleTodayTxt.setTypeface(Typeface.defaultFromStyle( Typeface.NORMAL));
                deleHisTxt.setTypeface(Typeface.defaultFromStyle( Typeface.BOLD));
                deleCancelTxt.setTypeface(Typeface.defaultFromStyle( Typeface.NORMAL));
                // Clears the rows left by the today tab, then falls through without a break into
                // dele_query, so opening the history tab runs the query with the current labels.
                deleOrders.clear();
                deleTable.refreshData(deleOrders);
            case R.id.dele_query:
                // Reads both labels as shown; they hold yyyy-MM-dd strings produced by formatTime.
                loadHistoryOrders(deleStartTime.getText().toString().trim(), deleEndTime.getText().toString().trim());
                break;
            case R.id.dele_layout_cancel:
                deleHisLine.setVisibility(View.GONE);
                deleTodayLine.setVisibility(View.GONE);
                deleLayoutTime.setVisibility(View.GONE);
                deleHisLine.setVisibility(View.GONE);
                // The cancel tab hides deleTable and the no-data layout and shows pendTable in
                // their place.
                deleTable.setVisibility(View.GONE);
                mLayoutNoData.setVisibility(View.GONE);
                pendTable.setVisibility(View.VISIBLE);
                deleCancelLine.setVisibility(View.VISIBLE);
                deleTodayTxt.setTextColor(ContextCompat.getColor(this,com.just.agentweb.R.color.white));
                deleHisTxt.setTextColor(ContextCompat.getColor(this,com.just.agentweb.R.color.white));
                deleCancelTxt.setTextColor(ContextCompat.getColor(this,R.color.trade_blue));
                deleTodayTxt.setTypeface(Typeface.defaultFromStyle( Typeface.NORMAL));
                deleCancelTxt.setTypeface(Typeface.defaultFromStyle( Typeface.BOLD));
                deleHisTxt.setTypeface(Typeface.defaultFromStyle( Typeface.NORMAL));
                // Empties the pending table before requesting a fresh list, so rows from the
                // earlier load are not shown meanwhile.
                pendOrders.clear();
                pendTable.refreshData(pendOrders);
                loadPendOrders();
                break;
            case R.id.dele_start_click:
                time = deleStartTime.getText().toString();
                // Opens the picker on the date shown in the label. The label only ever receives
                // formatTime output, which parseCalendar reads back.
                startTimePicker.setDate(timeHelper.parseCalendar(time));
                pvTime = startTimePicker;
                pvTime.show();
                break;
            case R.id.dele_end_click:
                time = deleEndTime.getText().toString();
                // Works like the start field, but for the end label and end picker.
                endTimePicker.setDate(timeHelper.parseCalendar(time));
                pvTime = endTimePicker;
                pvTime.show();
                break;
        }
    }
}
