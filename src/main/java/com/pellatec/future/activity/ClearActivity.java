/*
 * Shows a settlement statement for the logged-in account in four tabs (fund status, trade records,
 * closed-position details and held positions) over a start and end date kept as yyyy-MM-dd text in
 * two labels. initArgs binds the views and initData creates the lists, tab labels and newest-first
 * comparator. initListener fills the labels, builds the adapter and both date pickers and runs the
 * first query, and loadData attaches the tab and table listeners to that adapter, so initListener
 * must run after initData and before loadData. Each query reads the two labels and, on success,
 * refills a shared list and its table, but changes visibility only while queryType still names its
 * tab.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RadioAdapter;
import app.kline.BarUtils;
import app.kline.DateUtils;
import app.kline.KLineUtil;
import app.kline.SoftKeyboardResizer;
import app.kline.ToastUtils;
import app.listener.ItemClickListener;
import app.listener.SimpleCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.CloseDetail;
import com.pellatec.future.bean.ComOrder;
import com.pellatec.future.bean.HoldOrder;
import com.pellatec.future.bean.RadioAttr;
import com.pellatec.future.bean.ResCloseDetail;
import com.pellatec.future.bean.ResComOrder;
import com.pellatec.future.bean.ResHoldOrder;
import com.pellatec.future.bean.ResSettleFund;
import com.pellatec.future.widget.ComTable;
import com.pellatec.future.widget.PositionTable;
import com.pellatec.future.widget.SyncHorizontalScrollView;
import com.pellatec.future.widget.clear.CDetailTable;
import com.pellatec.future.widget.clear.CFundTable;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ClearActivity extends BaseActivity {

    /**
     * Built in initListener over radioAttrs; loadData attaches its click listener to it, so it is
     * null until initListener has run.
     */
    private RadioAdapter radioAdapter;
    /**
     * Tab labels in tab order, so index i matches queryType i; the first is created selected, and
     * a tab click leaves exactly one entry selected.
     */
    private List<RadioAttr> radioAttrs;

    /**
     * Each list is allocated once in initData and is cleared and refilled by its query's success
     * callback rather than replaced, so its table keeps getting the same list object.
     */
    private List<ResSettleFund> fundList;
    private List<ComOrder> comOrders;
    private List<CloseDetail> closeDetails;
    private List<HoldOrder> holdOrders;

    /**
     * 资金状况
     */
    @BindView(R.id.cfundtable)
    CFundTable mFundTable;
    /**
     * 成交记录
     */
    @BindView(R.id.comtable)
    ComTable mComTable;
    /**
     * 平仓明细
     */
    @BindView(R.id.closetable)
    CDetailTable mCloseTable;
    @BindView(R.id.position_layout)
    AutoLinearLayout mLayoutPosition;
    @BindView(R.id.postable)
    PositionTable mPosTable;
    @BindView(R.id.position_header_shs)
    SyncHorizontalScrollView positionHeaderShs;
    @BindView(R.id.clear_name)
    TextView clearName;
    @BindView(R.id.clear_account)
    TextView clearAccount;

    /**
     * The range start lives only in this label's text, which every query and both pickers read
     * back.
     */
    @BindView(R.id.clear_tv_date)
    TextView clearTvDate;

    /**
     * The range end lives only in this label's text; it starts as today and changes only through
     * an accepted end-date pick.
     */
    @BindView(R.id.clear_tv_end_date)
    TextView clearTvEndDate;

    /**
     * 无数据 布局
     */
    @BindView(R.id.clear_layout_nodata)
    AutoRelativeLayout mLayoutNodata;


    /**
     * Created in initData; the pickers and initListener call it, so they would dereference null if
     * initData had not run first.
     */
    private DateUtils dateUtil;

    /**
     * Used by formatDate; the yyyy-MM-dd text it makes is what both labels hold and what the
     * queries send.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Selected tab index, in radioAttrs order. A callback that arrives after the user has switched
     * tabs still refreshes its own table, but it leaves visibility alone when this no longer
     * matches its tab.
     */
    private int queryType = 0;//0-资金 1-成交 2-平仓 3-持仓

    @BindView(R.id.clear_title_rv)
    RecyclerView clearTitleRv;


    /**
     * Asks the server for fund status over the date range in the given currency and shows the
     * single response as the fund table's only row.
     */
    private void queryFund(String startTime, String endTime, String currency) {
        app.getHttpHelper().querySettleFund(startTime, endTime, currency, new SimpleCallback<ResSettleFund>() {
            @Override
            public void onSucceed(ResSettleFund result) {
                // The response is one object, so the list is rebuilt to hold just it, replacing
                // any earlier row.
                fundList.clear();
                fundList.add(result);
                mFundTable.refreshData(fundList);

                // A response for a tab the user has left still updates its table in the background
                // but must not reveal it over the current tab.
                if (queryType != 0) {
                    return;
                }
                if (fundList.size() == 0) {
                    mLayoutNodata.setVisibility(View.VISIBLE);
                    mFundTable.setVisibility(View.GONE);
                } else {
                    mLayoutNodata.setVisibility(View.GONE);
                    mFundTable.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure hides the fund table behind the empty view and shows the server's own
                // message.
                mLayoutNodata.setVisibility(View.VISIBLE);
                mFundTable.setVisibility(View.GONE);
                ToastUtils.showToast(ClearActivity.this, msg);
            }
        });
    }

    /**
     * 时间选择器
     */
    private com.bigkoo.pickerview.view.TimePickerView startDatePicker;
    private com.bigkoo.pickerview.view.TimePickerView endDatePicker;

    /**
     * Orders trades newest first by timestamp; it is built in initData and used by queryComOrders
     * to sort each response.
     */
    private Comparator<ComOrder> timeComparator;

    /**
     * Builds the end-date wheel, limited to the last 3650 days up to today; a pick is checked
     * against the start label and must span at most 31 days before a new query runs.
     */
    private void initEndDatePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = dateUtil.parseCalendar(dateUtil.subtractDays(dateUtil.today(), 3650));
        Calendar endDate = dateUtil.parseCalendar(dateUtil.today());
        com.bigkoo.pickerview.builder.TimePickerBuilder pvTimeBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The start comes from its label while the end is the picked date, so the check
                // sees the range as it would be after this pick.
                String beginTime = clearTvDate.getText().toString().trim();
                String endTime = formatDate(date.getTime());
                //判断开始时间必须小于结束时间
                DateUtils compare = new DateUtils();
                // Both days get the same 00:00 time, so only the dates decide. Only a result of 1
                // is accepted; anything else shows the refusal toast and leaves the end label
                // unchanged.
                int compareResult = compare.compareMinuteValues(beginTime + " 00:00", endTime + " 00:00");
                if (compareResult == 1) {
                    // The label is set before the span check, so a pick over 31 days stays shown
                    // even though no query runs; spanOverLimit later blocks tab switches and pulls
                    // on such a range.
                    clearTvEndDate.setText(formatDate(date.getTime()));
                    //开始结束时间相差不能超过31天
                    if (DateUtils.daysBetween(beginTime, endTime) <= 31) {
                        refreshCurrentQuery();
                    } else {
                        Toasty.info(ClearActivity.this, "仅支持查询31天跨度账单", 0, true).show();
                    }
                } else {
                    Toasty.info(ClearActivity.this, "结束时间不能小于开始时间", 0, true).show();
                }

            }
        });

        // Opens on today's date; onViewClicked resets the wheel to the label's date before each
        // show.
        pvTimeBuilder.setDate(selectedDate);
        pvTimeBuilder.setRangDate(startDate, endDate);
        pvTimeBuilder.setLayoutRes(R.layout.pickerview_clear_ymd, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView confirm = v.findViewById(R.id.clear_confirm);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the wheel's date to the OnTimeSelectListener above, so
                        // the checks run before the picker closes.
                        endDatePicker.returnData();
                        endDatePicker.dismiss();
                    }
                });
            }
        });
        pvTimeBuilder.setType(new boolean[]{true, true, true, false, false, false});//分别对应年月日时分秒
        pvTimeBuilder.setLabel("年", "月", "日", "时", "分", "秒");
        pvTimeBuilder.setLineSpacingMultiplier(1.6f);
        pvTimeBuilder.setTextXOffset(0, 0, 0, 40, 0, -40);
        pvTimeBuilder.isCenterLabel(false);
        pvTimeBuilder.setDividerColor(0xFFF5F5F5);
        pvTimeBuilder.setContentTextSize(KLineUtil.dpToPx(this, KLineUtil.pxToDp(this, 24)));
        pvTimeBuilder.setTitleSize(KLineUtil.dpToPx(this, KLineUtil.pxToDp(this, 18)));
        endDatePicker = pvTimeBuilder.build();

    }

    /**
     * Builds the start-date wheel in the same way as initEndDatePicker, but checks the picked
     * start date against the end label instead.
     */
    private void initStartDatePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = dateUtil.parseCalendar(dateUtil.subtractDays(dateUtil.today(), 3650));
        Calendar endDate = dateUtil.parseCalendar(dateUtil.today());
        com.bigkoo.pickerview.builder.TimePickerBuilder pvTimeBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String beginTime = formatDate(date.getTime());
                String endTime = clearTvEndDate.getText().toString().trim();
                //判断开始时间必须小于结束时间
                DateUtils compare = new DateUtils();
                // This is the end picker's check with the roles swapped: a pick is accepted only
                // on result 1, otherwise the start label keeps its old date.
                int compareResult = compare.compareMinuteValues(beginTime + " 00:00", endTime + " 00:00");
                if (compareResult == 1) {
                    // As with the end picker, the label changes before the span check, so a start
                    // date more than 31 days before the end stays shown unqueried.
                    clearTvDate.setText(formatDate(date.getTime()));
                    //开始结束时间相差不能超过31天
                    if (DateUtils.daysBetween(beginTime, endTime) <= 31) {
                        refreshCurrentQuery();
                    } else {
                        Toasty.info(ClearActivity.this, "仅支持查询31天跨度账单", 0, true).show();
                    }
                } else {
                    Toasty.info(ClearActivity.this, "开始时间不能大于结束时间", 0, true).show();
                }

            }
        });

        pvTimeBuilder.setTimeSelectChangeListener(new com.bigkoo.pickerview.listener.OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        });
        pvTimeBuilder.setDate(selectedDate);
        // The upper bound here is the moment from Calendar.getInstance, whereas the end picker
        // uses today parsed by dateUtil.
        pvTimeBuilder.setRangDate(startDate, selectedDate);
        pvTimeBuilder.setLayoutRes(R.layout.pickerview_clear_ymd, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView confirm = v.findViewById(R.id.clear_confirm);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDatePicker.returnData();
                        startDatePicker.dismiss();
                    }
                });
            }
        });
        pvTimeBuilder.setType(new boolean[]{true, true, true, false, false, false});//分别对应年月日时分秒
        pvTimeBuilder.setLabel("年", "月", "日", "时", "分", "秒");
        pvTimeBuilder.setLineSpacingMultiplier(1.6f);
        pvTimeBuilder.setTextXOffset(0, 0, 0, 40, 0, -40);
        pvTimeBuilder.isCenterLabel(false);
        pvTimeBuilder.setDividerColor(0xFFF5F5F5);
        pvTimeBuilder.setContentTextSize(KLineUtil.dpToPx(this, KLineUtil.pxToDp(this, 24)));
        pvTimeBuilder.setTitleSize(KLineUtil.dpToPx(this, KLineUtil.pxToDp(this, 18)));
        startDatePicker = pvTimeBuilder.build();

    }

    /**
     * True, with the refusal shown, while the labels span more than the 31 days a query may cover.
     */
    private boolean spanOverLimit() {
        // Reads both labels each time, so it judges whatever range a refused pick may have left
        // there; for example, labels 40 days apart return true after the toast, and labels 31 days
        // apart return false.
        if (DateUtils.daysBetween(clearTvDate.getText().toString().trim(), clearTvEndDate.getText().toString().trim()) <= 31) {
            return false;
        }
        Toasty.info(this, "仅支持查询31天跨度账单", 0, true).show();
        return true;
    }

    /**
     * Reruns the selected tab's query with the current labels after an accepted pick or at
     * startup; unlike a tab switch, it does not hide the tables first.
     */
    private void refreshCurrentQuery() {

        switch (queryType) {
            case 0://资金状况

                // The fund query is always sent with this fixed currency code, here and in the tab
                // switch.
                String currency = "JB";
                String beginTime = clearTvDate.getText().toString().trim();
                String endTime = clearTvEndDate.getText().toString().trim();
                queryFund(beginTime, endTime, currency);
                break;
            case 1://成交记录
                String queryBeginTime2 = clearTvDate.getText().toString().trim();
                String queryEndTime2 = clearTvEndDate.getText().toString().trim();
                queryComOrders(queryBeginTime2, queryEndTime2, false, false);
                break;
            case 2://平仓明细
                String queryBeginTime3 = clearTvDate.getText().toString().trim();
                String queryEndTime3 = clearTvEndDate.getText().toString().trim();
                queryCloseDetails(queryBeginTime3, queryEndTime3);
                break;
            case 3://持仓明细
                String queryBeginTime4 = clearTvDate.getText().toString().trim();
                String queryEndTime4 = clearTvEndDate.getText().toString().trim();
                queryHoldOrders(queryBeginTime4, queryEndTime4);
                break;
        }
    }

    /**
     * Fetches trades in the range, converts each one to a ComOrder row, sorts them newest first
     * and shows them. isRefresh and isLoadMore only say which table spinner to stop, because a
     * load-more reruns the same whole-range query.
     */
    private void queryComOrders(String startTime, String endTime, final boolean isRefresh, final boolean isLoadMore) {
        app.getHttpHelper().queryHistoryMatches(startTime, endTime, new SimpleCallback<List<ResComOrder>>() {
            @Override
            public void onSucceed(List<ResComOrder> result) {
                // The spinners are stopped on both success and failure, so a pull gesture does not
                // stay spinning.
                if (isRefresh){
                    mComTable.setRefreshing(false);
                }
                if (isLoadMore){
                    mComTable.setLoading(false);
                }
                // Cleared first, so each response, whether from a refresh or a load-more, replaces
                // the rows entirely.
                comOrders.clear();
                ComOrder order;
                for (ResComOrder resComOrder : result) {
                    order = new ComOrder();
                    order.setName(resComOrder.getContractName());
                    // A side of 'S' shows as the sell label; any other side value shows as buy.
                    order.setBs(resComOrder.getMatchSide() == 'S' ? "卖" : "买");
                    order.setPrice(resComOrder.getMatchPrice());
                    order.setComNum(resComOrder.getMatchQty());
                    order.setComNo(resComOrder.getMatchNo());
                    order.setDeleNo(resComOrder.getOrderId());
                    order.setOpenClose(resComOrder.getPositionEffect());
                    order.setCurrencyType(resComOrder.getFeeCurrency());
                    order.setFeeValue(resComOrder.getFeeValue());
                    // Match time is expected as a date and a time separated by a space; the two
                    // halves fill separate columns, and a value with no space would throw at index
                    // 1.
                    order.setDate(resComOrder.getMatchTime().split(" ")[0]);
                    order.setTime(resComOrder.getMatchTime().split(" ")[1]);
                    order.setFutureTickSize(resComOrder.getCommodityTickSize());
                    // toUnixSeconds returns text, which is parsed to a long so that the comparator
                    // can order the rows numerically.
                    order.setTimeStamp(Long.parseLong(dateUtil.toUnixSeconds(resComOrder.getMatchTime())));
                    order.setHistory(true);
                    comOrders.add(order);
                }

                // Timestamps 100, 300 and 200 come out as 300, 200 and 100; equal stamps compare
                // as 0 and keep their response order, since the sort is stable.
                Collections.sort(comOrders, timeComparator);

                mComTable.refreshData(comOrders);

                // Same guard as in queryFund: the table is refilled, but its visibility changes
                // only while tab 1 is selected.
                if (queryType != 1) {
                    return;
                }
                if (comOrders.size() == 0) {
                    mLayoutNodata.setVisibility(View.VISIBLE);
                    mComTable.setVisibility(View.GONE);
                } else {
                    mLayoutNodata.setVisibility(View.GONE);
                    mComTable.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailed(int code, String msg) {
                if (isRefresh){
                    mComTable.setRefreshing(false);
                }
                if (isLoadMore){
                    mComTable.setLoading(false);
                }
                mLayoutNodata.setVisibility(View.VISIBLE);
                mComTable.setVisibility(View.GONE);
                // Failure shows a fixed no-trades message instead of the server's msg.
                Toasty.info(ClearActivity.this, "暂无已成交订单", 0, true).show();
            }
        });
    }

    /**
     * Fetches positions for the range and shows the non-empty ones in the position table; it does
     * nothing while logged out.
     */
    public void queryHoldOrders(String startTime,String endTime) {
        if (!app.getLoginData().isLogin()) {
            return;
        }


        app.getHttpHelper().queryHoldOrders(startTime, endTime, new SimpleCallback<List<ResHoldOrder>>() {
            @Override
            public void onSucceed(List<ResHoldOrder> result) {
                // Login is checked again because the session may end while the request is in
                // flight; a late response then changes nothing.
                if (!app.getLoginData().isLogin()) {
                    return;
                }
                holdOrders.clear();
                HoldOrder holdOrder;
                for (ResHoldOrder item : result) {
                    holdOrder = new HoldOrder();
                    holdOrder.setName(item.getContractName());

                    // The instrument code is the commodity number and the contract number joined
                    // with no separator.
                    holdOrder.setCode(item.getCommodityNo() + item.getContractNo());
                    holdOrder.setExCode(item.getExchangeNo());
                    holdOrder.setComType(item.getCommodityType());
                    holdOrder.setSubComCode(item.getCommodityNo());
                    holdOrder.setSubConCode(item.getContractNo());
                    holdOrder.setOrderSide(item.getMatchSide());
                    holdOrder.setQuantity(item.getPositionQty());
                    holdOrder.setOpen(item.getPositionPrice());
                    // The stored margin is the per-lot margin times the quantity; for example, 500
                    // per lot with 3 lots gives 1500.
                    holdOrder.setMargin(item.getMarginValue() * item.getPositionQty());
                    holdOrder.setFloatProfit(item.getPositionProfit());
                    holdOrder.setFutureContractSize(item.getContractSize());
                    holdOrder.setFutureTickSize(item.getCommodityTickSize());
                    holdOrder.setCurrencyType(item.getTradeCurrency());

                    // Rows with zero quantity are dropped, so a response holding only closed
                    // positions ends in the empty view.
                    if (holdOrder.getQuantity() != 0) {
                        holdOrders.add(holdOrder);
                    }
                }
                mPosTable.refreshData(holdOrders, false);
                if (queryType != 3) {
                    return;
                }
                if (holdOrders.size() == 0) {
                    mLayoutNodata.setVisibility(View.VISIBLE);
                    // The position tab toggles the wrapping layout mLayoutPosition rather than
                    // mPosTable itself.
                    mLayoutPosition.setVisibility(View.GONE);
                } else {
                    mLayoutNodata.setVisibility(View.GONE);
                    mLayoutPosition.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                mLayoutNodata.setVisibility(View.VISIBLE);
                mLayoutPosition.setVisibility(View.GONE);
                ToastUtils.showToast(ClearActivity.this, "暂无持仓");
            }
        });
    }

    /**
     * Creates every list, the tab labels and the comparator; it must run before initListener,
     * which reads dateUtil and radioAttrs.
     */
    @Override
    protected void initData() {
        dateUtil = new DateUtils();
        radioAttrs = new ArrayList<>();
        fundList = new ArrayList<>();
        comOrders = new ArrayList<>();
        closeDetails = new ArrayList<>();
        holdOrders = new ArrayList<>();

        // The order of these entries fixes the queryType numbering from 0 to 3 used by every
        // switch in the class.
        radioAttrs.add(new RadioAttr("资金状况", true));
        radioAttrs.add(new RadioAttr("成交记录"));
        radioAttrs.add(new RadioAttr("平仓明细"));
        radioAttrs.add(new RadioAttr("持仓明细"));
        timeComparator = new Comparator<ComOrder>() {
            @Override
            public int compare(ComOrder order1, ComOrder order2) {
                // Null entries sort to the end; otherwise the larger timestamp comes first.
                if (order1 == null)
                    return 1;
                if (order2 == null)
                    return -1;
                if (order1.getTimeStamp() == order2.getTimeStamp()) {
                    return 0;
                } else {
                    return order1.getTimeStamp() > order2.getTimeStamp() ? -1 : 1;
                }
            }
        };
    }

    /**
     * Fills the account header and the date labels, builds the tab adapter and both pickers, then
     * runs the first query for tab 0, the initial queryType.
     */
    @Override
    protected void initListener() {
        getTitleView().setText("结算单");
        getRightImg().setVisibility(View.GONE);
        mPosTable.initHorizontalScrollView(positionHeaderShs);
        clearAccount.setText(app.getLoginData().getAccount());
        clearName.setText(app.getLoginData().getNick());
        // The end date defaults to today and the start to one day before it, well inside the
        // 31-day limit.
        clearTvEndDate.setText(formatDate(System.currentTimeMillis()));
        clearTvDate.setText(dateUtil.subtractDays(clearTvEndDate.getText().toString().trim(), 1));
        radioAdapter = new RadioAdapter(this, radioAttrs);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        clearTitleRv.setLayoutManager(linearLayoutManager);
        clearTitleRv.setAdapter(radioAdapter);
        mPosTable.setShowClear(true);
        mComTable.setCanRefresh(true);
        mComTable.setCanLoadMore(true);
        // The pickers are built once dateUtil exists, and the first query comes last because it
        // reads the labels set above.
        initStartDatePicker();
        initEndDatePicker();
        refreshCurrentQuery();
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_clear);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);
        BarUtils.setImmersiveMode(this);
    }

    /**
     * Wires up the tab strip and the trade table's pull actions; it needs the radioAdapter built
     * in initListener.
     */
    @Override
    protected void loadData() {
        radioAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Finds the tab currently marked selected, or 0 if none is, so that tapping the
                // active tab does nothing.
                int origin = 0;
                for (int i = 0; i < radioAttrs.size(); i++) {
                    if (radioAttrs.get(i).isSelected()) {
                        origin = i;
                        break;
                    }
                }
                if (origin == position) {
                    return;
                }
                // A range over 31 days, left in the labels by a refused pick, is not queried.
                if (spanOverLimit()) {
                    return;
                }
                // queryType changes before the query starts, so the query's callback sees the new
                // tab and may reveal its table.
                queryType = position;
                for (int i = 0; i < radioAttrs.size(); i++) {
                    RadioAttr item = radioAttrs.get(i);
                    if (position == i) {//修改选定项
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
                // The adapter gets the same list back so that it redraws with the new selection.
                radioAdapter.setData(radioAttrs);
                switch (position) {

                    case 0:
                        // Each tab case hides all four tables first, so only the selected tab's
                        // table can be shown again, by its own success callback.
                        mFundTable.setVisibility(View.GONE);
                        mComTable.setVisibility(View.GONE);
                        mCloseTable.setVisibility(View.GONE);
                        mLayoutPosition.setVisibility(View.GONE);
                        String currency = "JB";
                        String startTime = clearTvDate.getText().toString().trim();
                        String endTime = clearTvEndDate.getText().toString().trim();
                        queryFund(startTime,endTime,currency);
                        break;
                    case 1:

                        mFundTable.setVisibility(View.GONE);
                        mComTable.setVisibility(View.GONE);
                        mCloseTable.setVisibility(View.GONE);
                        mLayoutPosition.setVisibility(View.GONE);
                        String queryBeginTime2 = clearTvDate.getText().toString().trim();
                        String queryEndTime2 = clearTvEndDate.getText().toString().trim();
                        queryComOrders(queryBeginTime2, queryEndTime2, false, false);

                        break;
                    case 2:

                        mFundTable.setVisibility(View.GONE);
                        mComTable.setVisibility(View.GONE);
                        mCloseTable.setVisibility(View.GONE);
                        mLayoutPosition.setVisibility(View.GONE);
                        String queryBeginTime3 = clearTvDate.getText().toString().trim();
                        String queryEndTime3 = clearTvEndDate.getText().toString().trim();
                        queryCloseDetails(queryBeginTime3, queryEndTime3);


                        break;
                    case 3:

                        mFundTable.setVisibility(View.GONE);
                        mComTable.setVisibility(View.GONE);
                        mCloseTable.setVisibility(View.GONE);
                        mLayoutPosition.setVisibility(View.GONE);
                        String startTime4 = clearTvDate.getText().toString().trim();
                        String endTime4 = clearTvEndDate.getText().toString().trim();
                        queryHoldOrders(startTime4,endTime4);
                        break;
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mComTable.setOnTableOnClickListener(new ComTable.OnTableOnClickListener() {
            @Override
            public void onClick(ComOrder order) {

            }

            @Override
            public void onLongClick(ComOrder order) {

            }

            @Override
            public void onRefresh() {
                // A pull on a range over 31 days is refused and the spinner is stopped here, since
                // no callback will run to stop it.
                if (spanOverLimit()) {
                    mComTable.setRefreshing(false);
                    return;
                }
                String queryBeginTime2 = clearTvDate.getText().toString().trim();
                String queryEndTime2 = clearTvEndDate.getText().toString().trim();
                queryComOrders(queryBeginTime2, queryEndTime2, true,false);
            }

            @Override
            public void onLoad() {
                // As with refresh, a refused load-more must stop the loading indicator itself.
                if (spanOverLimit()) {
                    mComTable.setLoading(false);
                    return;
                }
                String queryBeginTime2 = clearTvDate.getText().toString().trim();
                String queryEndTime2 = clearTvEndDate.getText().toString().trim();
                queryComOrders(queryBeginTime2, queryEndTime2, false,true);
            }

            @Override
            public void backHand(ComOrder order) {

            }

            @Override
            public void stop(ComOrder order) {

            }

            @Override
            public void trade(ComOrder order) {

            }

            @Override
            public void close(ComOrder order) {

            }

            @Override
            public void showChart(ComOrder order) {

            }


        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.clear_date_click, R.id.clear_date_end_click})
    public void onViewClicked(View view) {
        com.bigkoo.pickerview.view.BasePickerView picker;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clear_date_click:
                String clearTvDateString = clearTvDate.getText().toString();
                startDatePicker.setDate(dateUtil.parseCalendar(clearTvDateString));
                picker = startDatePicker;
                picker.show();
                break;
            case R.id.clear_date_end_click:
                String clearEndTvDateString = clearTvEndDate.getText().toString();
                endDatePicker.setDate(dateUtil.parseCalendar(clearEndTvDateString));
                picker = endDatePicker;
                picker.show();
                break;
            default:
                break;
        }
    }

    /**
     * Turns epoch milliseconds into the yyyy-MM-dd text stored in the labels, using the device's
     * default time zone.
     */
    public String formatDate(long longTime) {
        Date date = new Date(longTime);
        String formatDate = dateFormat.format(date);
        return formatDate;
    }

    /**
     * Fetches closed-position details for the range; it is skipped while logged out.
     */
    public void queryCloseDetails(String startTime,String endTIme) {
        if (!app.getLoginData().isLogin()) {
            return;
        }
        app.getHttpHelper().queryCloseDetails(startTime,endTIme, new SimpleCallback<List<ResCloseDetail>>() {
            @Override
            public void onSucceed(List<ResCloseDetail> result) {
                // A null result changes nothing: the list keeps its old rows, and the tables stay
                // as the tab switch left them.
                if (result != null) {
                    closeDetails.clear();
                    CloseDetail closeDetail;
                    for (ResCloseDetail item : result) {
                        closeDetail = new CloseDetail();
                        closeDetail.setName(item.getContractName());
                        // Creation time is split on a space, like the trade match time, into
                        // separate date and time columns.
                        closeDetail.setDate(item.getCreateTime().split(" ")[0]);
                        closeDetail.setTime(item.getCreateTime().split(" ")[1]);
                        closeDetail.setCloseSide(item.getCloseSide());
                        closeDetail.setNum(item.getCloseQty());
                        closeDetail.setFinalPrice(item.getClosePrice());
                        closeDetail.setOpen(item.getPositionAvgPrice());
                        closeDetail.setCpl(item.getCloseProfit());
                        closeDetails.add(closeDetail);
                    }

                    mCloseTable.refreshData(closeDetails);
                    if (queryType != 2) {
                        return;
                    }
                    if (closeDetails.size() == 0) {
                        mLayoutNodata.setVisibility(View.VISIBLE);
                        mCloseTable.setVisibility(View.GONE);
                    } else {
                        mLayoutNodata.setVisibility(View.GONE);
                        mCloseTable.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure shows a fixed no-details message, as queryHoldOrders does for positions.
                mLayoutNodata.setVisibility(View.VISIBLE);
                mCloseTable.setVisibility(View.GONE);
                ToastUtils.showToast(ClearActivity.this, "暂无平仓明细");
            }
        });
    }
}
