/*
 * Shows the user's filled trades in a ComTable with two tabs: today's matches, and a history range
 * picked with start and end date pickers. Both queries go through the app's HTTP helper and share
 * one orders list. Each callback converts ResComOrder records into ComOrder rows, sorts them
 * newest first, refreshes the table and swaps it for an empty-state layout when nothing came back.
 * The active tab is read from the visibility of the two underline images, and a callback whose tab
 * is no longer shown drops its result. The views must be bound in initArgs before initListener
 * writes the default dates into them.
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

import app.kline.BarUtils;
import app.kline.DateUtils;
import app.kline.KLineUtil;
import app.kline.SoftKeyboardResizer;
import app.kline.ToastUtils;
import app.listener.SimpleCallback;
import es.dmoral.toasty.Toasty;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.ComOrder;
import com.pellatec.future.bean.ResComOrder;
import com.pellatec.future.widget.ComTable;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ComActivity extends BaseActivity {

    /**
     * Converts match-time strings to timestamps, formats picker dates for the preview label and
     * parses a shown date back into a Calendar. It is created in initData and is null until then.
     */
    private DateUtils dateHelper;

    /**
     * A single list reused by both queries and handed to comTable.refreshData. Every refill clears
     * it first, so rows from the previous tab or range never mix in.
     */
    private List<ComOrder> orders;

    private Comparator<ComOrder> orderComparator;

    /**
     * Day-only pattern used both for the date labels and for the strings sent as history query
     * bounds, so any time of day is dropped.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private com.bigkoo.pickerview.view.TimePickerView startPicker;

    private com.bigkoo.pickerview.view.TimePickerView endPicker;

    /**
     * Preview label inside the custom picker layout. It is assigned in customLayout, so it stays
     * null until that layout is built, and it is updated as the wheels turn.
     */
    private TextView startPickerSelect;

    private TextView endPickerSelect;


    @BindView(R.id.com_today_line)
    ImageView comTodayLine;
    @BindView(R.id.com_layout_today)
    AutoRelativeLayout comLayoutToday;
    @BindView(R.id.com_his_line)
    ImageView comHisLine;
    @BindView(R.id.com_layout_history)
    AutoRelativeLayout comLayoutHistory;
    @BindView(R.id.com_table)
    ComTable comTable;
    @BindView(R.id.com_start_time)
    TextView comStartTime;
    @BindView(R.id.com_end_time)
    TextView comEndTime;
    @BindView(R.id.com_today_txt)
    TextView comTodayTxt;
    @BindView(R.id.com_his_txt)
    TextView comHisTxt;
    @BindView(R.id.com_layout_time)
    AutoLinearLayout comLayoutTime;
    @BindView(R.id.com_layout_nodata)
    AutoRelativeLayout mLayoutNoData;

    @Override
    protected void initData() {
        dateHelper = new DateUtils();
        orders = new ArrayList<>();
        orderComparator = new Comparator<ComOrder>() {
            @Override
            public int compare(ComOrder o1, ComOrder o2) {
                // A null o1 returns 1 and a null o2 returns -1, which pushes null entries toward
                // the end of the list.
                if (o1 == null) {
                    return 1;
                } else if (o2 == null) {
                    return -1;
                }
                if (o1.getTimeStamp() == o2.getTimeStamp()) {
                    return 0;
                }
                // The larger timestamp sorts first. For o1 at 100 and o2 at 200 this returns 1, so
                // o2 precedes o1 and the newest match heads the table.
                return o1.getTimeStamp() > o2.getTimeStamp() ? -1 : 1;
            }
        };
    }

    @Override
    protected void initListener() {
        getTitleView().setText("成交记录");
        getRightImg().setVisibility(View.GONE);
        // The default range starts 86,400,000 ms (24 hours) before now. With the day-only format,
        // the start label shows yesterday's date and the end label shows today's.
        comStartTime.setText(formatTime(System.currentTimeMillis() - 24 * 60 * 60 * 1000L));
        comEndTime.setText(formatTime(System.currentTimeMillis()));
        createStartTimePicker();
        createEndTimePicker();

        // 查询当日成交单
        if (app.getLoginData().isLogin()) {
            // When not logged in, no request is sent and the table keeps its initial content.
            queryTodayOrders();
        }
    }

    @Override
    protected void initArgs() {
        // setContentView has to come before ButterKnife.bind, because the binding looks the
        // annotated views up in the inflated layout and throws if one is missing.
        setContentView(R.layout.activity_com);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);
        BarUtils.setImmersiveMode(this);
    }

    @Override
    protected void loadData() {
        // Only onClick acts, by showing the tapped order's name in a toast. The other table
        // callbacks have empty bodies, so those gestures do nothing on this screen.
        comTable.setOnTableOnClickListener(new ComTable.OnTableOnClickListener() {
            @Override
            public void backHand(ComOrder order) {

            }

            @Override
            public void close(ComOrder comOrder) {

            }

            @Override
            public void onClick(ComOrder order) {
                ToastUtils.showToast(ComActivity.this, order.getName());
            }

            @Override
            public void onLoad() {

            }

            @Override
            public void onLongClick(ComOrder comOrder) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void showChart(ComOrder comOrder) {

            }

            @Override
            public void stop(ComOrder comOrder) {

            }

            @Override
            public void trade(ComOrder comOrder) {

            }
        });
    }

    private void createStartTimePicker() {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // setRangDate below takes this as the lower bound and selectedDate, the current moment, as
        // the upper bound, so days after today cannot be picked.
        startDate.set(2004, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        // Builds the start picker once. onViewClicked later resets it to the date on the label and
        // shows it. setType enables only the year, month and day wheels, which matches the
        // day-only label format.
        startPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Fires when the confirm button calls returnData. It writes the chosen day into
                // the start label as yyyy-MM-dd, and the history query later reads that label
                // back.
                comStartTime.setText(formatTime(date.getTime()));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Runs on every wheel change, so the preview label tracks the selection
                        // before it is confirmed.
                        String s = dateHelper.formatChineseDate(date);
                        startPickerSelect.setText(s);
                    }
                })
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_ymd, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView ymdConfirm = (TextView) v.findViewById(R.id.pc_ymd_confirm);
                        TextView ymdCancle = (TextView) v.findViewById(R.id.pc_ymd_cancle);
                        // The preview label is captured here because it lives in the picker's
                        // custom layout, not in the activity's.
                        startPickerSelect = (TextView) v.findViewById(R.id.pc_ymd_select);
                        ymdConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData has to run before dismiss so onTimeSelect receives
                                // the chosen date. Cancel only dismisses, leaving comStartTime
                                // unchanged.
                                startPicker.returnData();
                                startPicker.dismiss();
                            }
                        });
                        ymdCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startPicker.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.6f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFFF5F5F5)
                .setContentTextSize(KLineUtil.dpToPx(this, KLineUtil.pxToDp(this, 24)))
                .setTitleSize(KLineUtil.dpToPx(this, KLineUtil.pxToDp(this, 18)))
                .build();
    }

    /**
     * Built the same way as createStartTimePicker, but the confirmed day goes to comEndTime and
     * the live preview to endPickerSelect. This picker is also capped at the current moment.
     */
    private void createEndTimePicker() {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2004, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        endPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The history query reads the end label as its upper bound, so this value is what
                // gets sent, not the preview text.
                comEndTime.setText(formatTime(date.getTime()));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        String s = dateHelper.formatChineseDate(date);
                        endPickerSelect.setText(s);
                    }
                })
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_ymd, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView ymdConfirm = (TextView) v.findViewById(R.id.pc_ymd_confirm);
                        TextView ymdCancle = (TextView) v.findViewById(R.id.pc_ymd_cancle);
                        endPickerSelect = (TextView) v.findViewById(R.id.pc_ymd_select);
                        ymdConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                endPicker.returnData();
                                endPicker.dismiss();
                            }
                        });
                        ymdCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                endPicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.6f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFFF5F5F5)
                .setContentTextSize(KLineUtil.dpToPx(this, KLineUtil.pxToDp(this, 24)))
                .setTitleSize(KLineUtil.dpToPx(this, KLineUtil.pxToDp(this, 18)))
                .build();
    }




    /**
     * Requests today's matches. The result reaches one of the two callbacks below, which fill the
     * shared orders list only while the today tab is still active.
     */
    private void queryTodayOrders() {
        app.getHttpHelper().queryTodayMatches(new SimpleCallback<List<ResComOrder>>() {
            @Override
            public void onSucceed(List<ResComOrder> resComOrders) {
                // comTodayLine is visible only on the today tab. If the user switched to history
                // while this request was in flight, the stale result is dropped so it cannot
                // overwrite the history table.
                if (comTodayLine.getVisibility() != View.VISIBLE) {
                    return;
                }
                orders.clear();
                for (ResComOrder resComOrder : resComOrders) {
                    ComOrder order = new ComOrder();
                    order.setName(resComOrder.getContractName());
                    // 'S' becomes the sell label 卖, and any other side value is shown as the buy
                    // label 买.
                    order.setBs(resComOrder.getMatchSide() == 'S' ? "卖" : "买");
                    order.setPrice(resComOrder.getMatchPrice());
                    order.setComNum(resComOrder.getMatchQty());
                    order.setComNo(resComOrder.getMatchNo());
                    order.setDeleNo(resComOrder.getOrderId());
                    order.setOpenClose(resComOrder.getPositionEffect());
                    order.setCurrencyType(resComOrder.getFeeCurrency());
                    order.setFeeValue(resComOrder.getFeeValue());
                    order.setFutureTickSize(resComOrder.getCommodityTickSize());
                    // matchTime must hold a date and a time separated by a space. The first part
                    // fills the date column and the second the time; a value without a space
                    // throws when index 1 is read.
                    order.setDate(resComOrder.getMatchTime().split(" ")[0]);
                    order.setTime(resComOrder.getMatchTime().split(" ")[1]);
                    // toUnixSeconds returns a string that is parsed to a long for sorting. A
                    // non-numeric result throws NumberFormatException.
                    order.setTimeStamp(Long.parseLong(dateHelper.toUnixSeconds(resComOrder.getMatchTime())));
                    orders.add(order);
                }
                Collections.sort(orders, orderComparator);
                comTable.refreshData(orders);

                // An empty result swaps the table for the no-data layout instead of showing a
                // blank table.
                if (orders.size() == 0) {
                    mLayoutNoData.setVisibility(View.VISIBLE);
                    comTable.setVisibility(View.GONE);
                } else {
                    mLayoutNoData.setVisibility(View.GONE);
                    comTable.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                if (comTodayLine.getVisibility() != View.VISIBLE) {
                    return;
                }
                // A failure is shown the same way as an empty result, plus a short toast. The
                // error code and message are not displayed.
                mLayoutNoData.setVisibility(View.VISIBLE);
                comTable.setVisibility(View.GONE);
                Toasty.info(ComActivity.this, "暂无今日已成交订单", 0, true).show();
            }
        });
    }

    /**
     * Uses the same conversion as queryTodayOrders, but passes the two day strings as range
     * bounds, flags each row as history, and checks comHisLine to guard against a tab switch
     * during the request.
     */
    private void queryHistoryOrders(String startDate, String endDate) {
        app.getHttpHelper().queryHistoryMatches(startDate, endDate, new SimpleCallback<List<ResComOrder>>() {
            @Override
            public void onSucceed(List<ResComOrder> resComOrders) {
                if (comHisLine.getVisibility() != View.VISIBLE) {
                    return;
                }
                orders.clear();
                for (ResComOrder resComOrder : resComOrders) {
                    ComOrder order = new ComOrder();
                    order.setName(resComOrder.getContractName());
                    order.setBs(resComOrder.getMatchSide() == 'S' ? "卖" : "买");
                    order.setPrice(resComOrder.getMatchPrice());
                    order.setComNum(resComOrder.getMatchQty());
                    order.setComNo(resComOrder.getMatchNo());
                    order.setDeleNo(resComOrder.getOrderId());
                    order.setOpenClose(resComOrder.getPositionEffect());
                    order.setCurrencyType(resComOrder.getFeeCurrency());
                    order.setFeeValue(resComOrder.getFeeValue());
                    order.setFutureTickSize(resComOrder.getCommodityTickSize());
                    order.setDate(resComOrder.getMatchTime().split(" ")[0]);
                    order.setTime(resComOrder.getMatchTime().split(" ")[1]);
                    order.setTimeStamp(Long.parseLong(dateHelper.toUnixSeconds(resComOrder.getMatchTime())));
                    // The history flag is the only field set differently from the today
                    // conversion.
                    order.setHistory(true);
                    orders.add(order);
                }
                Collections.sort(orders, orderComparator);
                comTable.refreshData(orders);

                if (orders.size() == 0) {
                    mLayoutNoData.setVisibility(View.VISIBLE);
                    comTable.setVisibility(View.GONE);
                } else {
                    mLayoutNoData.setVisibility(View.GONE);
                    comTable.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                if (comHisLine.getVisibility() != View.VISIBLE) {
                    return;
                }
                mLayoutNoData.setVisibility(View.VISIBLE);
                comTable.setVisibility(View.GONE);
                Toasty.info(ComActivity.this, "暂无成交订单", 0, true).show();
            }
        });

    }

    /**
     * Formats epoch milliseconds with the shared day-only pattern in the default time zone. For
     * example, the current time minus one day gives yesterday's date string.
     */
    public String formatTime(long time) {
        Date date = new Date(time);
        return dateFormat.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler serves all six clickable ids, which the binding class wires through debounced
     * listeners.
     */
    @OnClick({R.id.back, R.id.com_start_click, R.id.com_layout_history, R.id.com_end_click, R.id.com_layout_today, R.id.com_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.com_start_click:
                String startTime = comStartTime.getText().toString();
                // Reopens the picker on the date currently displayed, so an earlier confirmed
                // choice is kept instead of resetting to today.
                startPicker.setDate(dateHelper.parseCalendar(startTime));
                startPicker.show();
                break;
            case R.id.com_layout_history:
                comTodayLine.setVisibility(View.GONE);
                comHisLine.setVisibility(View.VISIBLE);
                comLayoutTime.setVisibility(View.VISIBLE);
                comTodayTxt.setTextColor(ContextCompat.getColor(this, R.color.white));
                comHisTxt.setTextColor(ContextCompat.getColor(this, R.color.trade_blue));
                comTodayTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                comHisTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // Clearing and refreshing before the query empties the table at once, so today's
                // rows do not linger while history loads.
                orders.clear();
                comTable.refreshData(orders);
            // The history case has no break and falls through here, so selecting that tab
            // immediately fetches the range currently shown. The query button alone re-runs it
            // with the labels as they stand.
            case R.id.com_query:
                // The trimmed label texts go out as the start and end bounds in yyyy-MM-dd form.
                queryHistoryOrders(comStartTime.getText().toString().trim(), comEndTime.getText().toString().trim());
                break;
            case R.id.com_end_click:
                String endTime = comEndTime.getText().toString();
                endPicker.setDate(dateHelper.parseCalendar(endTime));
                endPicker.show();
                break;
            case R.id.com_layout_today:
                comTodayLine.setVisibility(View.VISIBLE);
                comHisLine.setVisibility(View.GONE);
                comLayoutTime.setVisibility(View.GONE);
                comTodayTxt.setTextColor(ContextCompat.getColor(this, R.color.trade_blue));
                comHisTxt.setTextColor(ContextCompat.getColor(this, R.color.white));
                comTodayTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                comHisTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                orders.clear();
                comTable.refreshData(orders);

                // Switching back to the today tab always refetches instead of reusing earlier
                // results.
                queryTodayOrders();
                break;
        }
    }
}
