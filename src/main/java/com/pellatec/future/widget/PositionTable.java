/*
 * Shows held futures positions as a vertical list of rows whose horizontally scrolling columns
 * move together. Tapping a row inserts an expansion row directly beneath it, with an intraday line
 * chart, live quote fields and action buttons. Callers replace the rows through refreshData or
 * refreshChange, push profit updates through calcFloatProfit and quote ticks through refreshFS.
 * The last two are dropped while any row's columns are being dragged or flung. The table keeps one
 * list and the adapter a copy of it, so expansion rows exist only in the adapter's list. Button
 * and chart taps reach the owner through OnTableOnClickListener as clones of the parent row.
 */
package com.pellatec.future.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.HoldOrder;
import com.pellatec.future.bean.ResFloatProfit;
import com.pellatec.future.bean.ResHoldOrder;
import com.pellatec.future.chart.bean.kline.OHLCEntity;
import com.pellatec.future.chart.view.FSLineView;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;

import chart.draw.TextFormatter;
import trade.ui.CloseModeText;
import app.listener.ItemClickListener;
import app.kline.DecimalUtils;
import app.kline.StringUtils;
import app.kline.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 持仓页的Recycleview 展示
 */
public class PositionTable extends FrameLayout {

    private LinearLayoutManager mLinearManager;
    protected
    MainAdapter mainAdapter;
    protected
    RecyclerView recyclerView;
    /**
     * The last list handed to refreshData or refreshChange. The adapter copies it, so expansion
     * rows inserted later are never in this list. Because an expansion row always sits below its
     * parent, indices from 0 up to that parent still name the same orders in both lists, and the
     * button callbacks rely on this.
     */
    protected List<HoldOrder> mHoldOrderList;
    private boolean isAscending;
    private Comparator<HoldOrder> defaultComparator;
    /**
     * Used by both refresh methods when they are asked to sort. It starts as the by-name default
     * built in initView.
     */
    private Comparator<HoldOrder> mComparator;
    /**
     * Holds every row scroller the adapter has created. Scrolling one moves all the others, and
     * refreshData sends them all back to 0.
     */
    private HashSet<SyncHorizontalScrollView> shsList = new HashSet<>();
    private DateUtils mTimeUtil;
    private TextFormatter mMethodUntil;
    private Context mContext;
    private OnTableOnClickListener mOnTableOnClickListener;

    private int firstPos = -1;
    private int firstOffset = -1;
    private int orderPosition = -1;

    private boolean isShowFS = true;//Fs图表是否显示
    /**
     * While true, onItemClick returns before reading any row, so no row expands or collapses and
     * the owner's onClick is not called.
     */
    private boolean isShowClear = false;//条目点击事件是否锁定
    /**
     * Cleared while a row scroller is dragged or flung, and set again when it stops or when a row
     * gets a single tap. While it is false, calcFloatProfit and refreshFS return at once, and the
     * update they carry is not stored anywhere.
     */
    private boolean isRefreshQuote = true;

    /**
     * Every constructor ends in initView, so each inflation path builds the same list, adapter and
     * touch handling.
     */
    public PositionTable(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PositionTable(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PositionTable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PositionTable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mTimeUtil = new DateUtils();
        mMethodUntil = new TextFormatter();

        // Attaching to this frame makes the inflated layout its child, which must happen before
        // the RecyclerView can be found by id.
        LayoutInflater.from(getContext()).inflate(R.layout.position_layout, this, true);

        recyclerView = findViewById(R.id.position_contract_rv);

        mLinearManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearManager);

        // Orders a null entry, or one with a null name, ahead of a non-null one. Otherwise names
        // are compared with String.compareTo, so the rows come out in ascending name order.
        mComparator = defaultComparator = new Comparator<HoldOrder>() {

            public int compare(HoldOrder s1, HoldOrder s2) {
                if (s1 == null) {
                    return -1;
                } else if (s2 == null) {
                    return 1;
                }
                if (s1.getName() == null) {
                    return -1;
                } else if (s2.getName() == null) {
                    return 1;
                }
                return s1.getName().compareTo(s2.getName());
            }
        };


        mHoldOrderList = new ArrayList<>();

        // The adapter copies the still-empty list. Later contents reach it only through setData.
        mainAdapter = new MainAdapter(mContext, mHoldOrderList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mainAdapter);
        // Each position here is the parent row's index in the adapter list. It names the same
        // order in mHoldOrderList because the expansion row lies below the parent. The owner
        // receives the result of clone() on that row, not the row itself.
        mainAdapter.setOnRvViewOnClickListener(new OnRvViewOnClickListener() {
            @Override
            public void backHand(int position) {
                if (mOnTableOnClickListener != null) {
                    HoldOrder clone = (HoldOrder) mHoldOrderList.get(position).clone();
                    mOnTableOnClickListener.backHand(clone);
                }
            }

            @Override
            public void close(int position) {
                if (mOnTableOnClickListener != null) {
                    HoldOrder clone = (HoldOrder) mHoldOrderList.get(position).clone();
                    mOnTableOnClickListener.close(clone);
                }
            }

            @Override
            public void showChart(int position) {
                if (mOnTableOnClickListener != null) {
                    HoldOrder clone = (HoldOrder) mHoldOrderList.get(position).clone();
                    mOnTableOnClickListener.showChart(clone);
                }
            }

            @Override
            public void stop(int position) {
                if (mOnTableOnClickListener != null) {
                    HoldOrder clone = (HoldOrder) mHoldOrderList.get(position).clone();
                    mOnTableOnClickListener.stop(clone);
                }
            }

            @Override
            public void trade(int position) {
                if (mOnTableOnClickListener != null) {
                    HoldOrder clone = (HoldOrder) mHoldOrderList.get(position).clone();
                    mOnTableOnClickListener.trade(clone);
                }
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(
                recyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // A negative position means no row was under the touch.
                if (position < 0 || isShowClear) {
                    return;
                }
                // A tap on the expansion row itself changes nothing. Its buttons and chart report
                // through ExpandViewHolder instead.
                if (mainAdapter.getData().get(position).isExpand()) {
                    return;
                }

                // Only one expansion row is ever inserted at a time, so the first one found is the
                // one to close.
                int lastExpandPosition = -1;
                //判断有无固定展开,记录定位
                for (int i = 0; i < mainAdapter.getData().size(); i++) {
                    if (mainAdapter.getData().get(i).isExpand()) {
                        lastExpandPosition = i;
                        break;
                    }
                }

                //如果有展开项，移除展开项并恢复其上一行的背景色
                if (lastExpandPosition != -1) {
                    // Closing the expansion also gives its parent, the row just above it, back its
                    // normal background.
                    mainAdapter.getData().remove(lastExpandPosition);
                    mainAdapter.notifyItemRangeRemoved(lastExpandPosition, 1);
                    int i = lastExpandPosition - 1;
                    mainAdapter.getData().get(i).setBgColor(
                            ContextCompat.getColor(mContext, R.color.quote_item1_color));
                    mainAdapter.notifyItemChanged(i);
                }

                //如果固定点在扩展点之上，改变点击点，上移一位
                if (lastExpandPosition < position && lastExpandPosition != -1) {
                    position = position - 1;
                }

                //如果固定点和点击点 不同，才能增加扩展点
                if (position != lastExpandPosition - 1) {
                    //增加固定点
                    mainAdapter.getData().get(position)
                            .setBgColor(ContextCompat.getColor(mContext, R.color.indicator_expand));
                    mainAdapter.notifyItemChanged(position);

                    //增加扩展点
                    HoldOrder holdOrder = (HoldOrder) mainAdapter.getData().get(position).clone();
                    holdOrder.setExpand(true);
                    holdOrder.setBgColor(ContextCompat.getColor(mContext, R.color.indicator_expand));
                    mainAdapter.getData().add(position + 1, holdOrder);
                    mainAdapter.notifyItemRangeInserted(position + 1, 1);
                }
                // The owner is told about the tapped row even when the tap only closed its
                // expansion.
                if (mOnTableOnClickListener != null) {
                    HoldOrder clone = (HoldOrder) mainAdapter.getData().get(position).clone();
                    mOnTableOnClickListener.onClick(clone);
                }
            }

            @Override
            public void onSingleTapUp(View childView, int position) {
                isRefreshQuote = true;
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }


        }));
    }

    /**
     * Ignored entirely while isRefreshQuote is false.
     */
    public void calcFloatProfit(ResFloatProfit record) {
        mainAdapter.calcFloatProfit(record);
    }

    /**
     * This is the adapter's live list, including any expansion row, not mHoldOrderList.
     */
    public List<HoldOrder> getData() {
        return mainAdapter.getData();
    }

    /**
     * 处理Fs数据
     */
    public List<OHLCEntity> getNewList(OHLCEntity newItem, List<OHLCEntity> oldList) {
        // A tick that is taken gives a new list and leaves oldList's length unchanged. Empty
        // history or a null tick gives an empty list; a zero price, an unparsable time or a tick
        // older than the last point gives oldList back, so the row keeps its series.
        if (oldList.size() <= 0 || newItem == null) {
            // The tick is checked only after the empty-history test, so a non-null tick with no
            // history still yields an empty list.
            return new ArrayList<>();
        }
        List<OHLCEntity> newList = new ArrayList<>();
        // Only the list is new. The entities are shared with oldList, so a close or average
        // changed below is also seen through oldList.
        newList.addAll(oldList);

        String lastDate = newList.get(newList.size() - 1).getDate();
        String lastTime = newList.get(newList.size() - 1).getTime();
        double last = newItem.getClose();
        // Keeping 16 characters of "date time" and appending ":00" puts every tick of the same
        // minute on the same timestamp. A combined string shorter than 16 characters makes
        // substring throw.
        String currentTime = (newItem.getDate() + " " + newItem.getTime()).substring(0, 16) + ":00";
        if (currentTime == null || last == 0 || currentTime.equals("")) {
            return oldList;
        }
        String lastDateTime = lastDate + " " + lastTime;

        //异常处理
        Date dt1 = null;
        Date dt2 = null;
        try {
            // Both strings go through the same shared format. A parse failure leaves one or both
            // dates null, and the check below then returns oldList.
            dt2 = DateUtils.dateTimeFormat.parse(lastDateTime);//旧时间
            dt1 = DateUtils.dateTimeFormat.parse(currentTime);//新传入时间
        } catch (ParseException e) {
            e.printStackTrace();
            String msg = "时间处理异常：" + e.toString();
        }
        if (dt1 == null || dt2 == null) {
            return oldList;
        }
        // A tick from a minute earlier than the last point is discarded rather than inserted out
        // of order.
        if (dt1.getTime() < dt2.getTime()) {
            String msg_old = "异常旧时间：" + lastDate + " " + lastTime;
            String msg_new = "异常新时间：" + currentTime;
            return oldList;
        }
        String msg_old = "旧时间:" + lastDateTime;
        String msg_new = "新时间:" + currentTime;
        // Older ticks have already returned, so isSame is true exactly when the tick falls in the
        // last point's minute.
        boolean isSame = dt1.getTime() > dt2.getTime() ? false : true;
        String msg_tag = "是否在同一 周期：" + isSame;


        if (!isSame) {//新数据
            /*添加item*/
            String nextDate = currentTime.substring(0, 10);
            String nextTime = currentTime.substring(11, 19);

            OHLCEntity item = new OHLCEntity();
            item.setClose(last);
            item.setDate(nextDate);
            item.setTime(nextTime);
            newList.add(item);

        } else {
            /*修改最后一个item*/
            newList.get(newList.size() - 1).setClose(last);
        }
        /*修改均价*/
        float average = 0;
        // Each point's average is the mean of all closes from the first point up to it. For
        // example, closes 10, 12 and 14 get averages 10, 11 and 12. The whole list is recomputed
        // on every tick, and every point is given the tick's pre-close.
        for (int i = 0; i < newList.size(); i++) {
            if (i == 0) {
                average = (float) newList.get(i).getClose();
            } else {
                double sum = 0;
                for (int j = 0; j <= i; j++) {
                    sum += newList.get(j).getClose();
                }
                average = (float) (sum / (i + 1));
            }
            newList.get(i).setAverage(average);
            newList.get(i).setPreClose(newItem.getPreClose());
        }
        return newList;
    }

    /**
     * 停止滑动后，刷新一下
     */
    public void initHorizontalScrollView(SyncHorizontalScrollView synhsv) {
        // Called for each new row scroller. A set keeps a scroller from being registered twice.
        shsList.add(synhsv);
        // The header lives outside this table, so a row created after a sideways scroll starts at
        // the offset the laid-out scrollers share once it is laid out itself.
        synhsv.post(() -> {
            for (SyncHorizontalScrollView v : shsList) {
                if (v.getScrollX() > synhsv.getScrollX()) {
                    synhsv.scrollTo(v.getScrollX(), 0);
                }
            }
        });
        // This replaces any listener the scroller already had, so the scroller follows only the
        // rows in this table.
        synhsv.setOnScrollListener(new SyncHorizontalScrollView.OnHScrollListener() {
            @Override
            public void onScroll(final SyncHorizontalScrollView target, boolean isTouch, int l,
                                 int t, int oldl, int oldt) {
                Iterator<SyncHorizontalScrollView> iterator = shsList.iterator();
                while (iterator.hasNext()) {
                    SyncHorizontalScrollView itemView = iterator.next();
                    // The scroller that moved is skipped. Each other scroller is moved to the same
                    // offset.
                    if (target != itemView) {
                        itemView.scrollTo(l, t);
                    }
                }

            }

            @Override
            public void onScrollStateChanged(SyncHorizontalScrollView v, int scrollState) {
                // State 0 turns updates back on. States 1 and 2 turn them off, and any other value
                // leaves the flag unchanged.
                switch (scrollState) {
                    case 0:
                        //滑动停止
                        isRefreshQuote = true;
                        break;
                    case 1:
                        //滑动中
                        isRefreshQuote = false;
                        break;
                    case 2:
                        //甩动
                        isRefreshQuote = false;
                        break;
                }

            }
        });
    }

    /**
     * holdOrderPosition is an index into the adapter list, expansion rows included, and that row
     * is rebound to draw the new series.
     */
    public void loadFSData(int holdOrderPosition, List<OHLCEntity> entities) {//加载Fs数据
        mainAdapter.getData().get(holdOrderPosition).setFsList(entities);
        mainAdapter.notifyItemChanged(holdOrderPosition);
    }

    /**
     * Mutates the caller's dataList: it may be sorted, and the change rows are inserted into it.
     * Unlike refreshData, it leaves the row scrollers at their current offset.
     */
    public void refreshChange(List<HoldOrder> dataList, List<HoldOrder> changeData,
                              boolean isSort) {
        if (isSort) {//按需排序，随后将changeData插入到对应合约item之后
            Collections.sort(dataList, mComparator);
        }
        // Each change row goes directly after the first row with the same exchange code, code and
        // order side. A change row with no match is not added. The break stops iterating dataList
        // right after the insert.
        for (HoldOrder holdOrder : changeData) {
            for (int i = 0; i < dataList.size(); i++) {
                HoldOrder dataOrder = dataList.get(i);
                if (holdOrder.getExCode().equals(dataOrder.getExCode())
                        && holdOrder.getCode().equals(dataOrder.getCode())
                        && holdOrder.getOrderSide() == dataOrder.getOrderSide()) {
                    // Inserting at i + 1 each time puts later change rows first. Example: X1 and
                    // X2 both match row 3, so X1 goes to 4, then X2 goes to 4 and X1 moves to 5.
                    dataList.add(i + 1, holdOrder);
                    break;
                }
            }
        }

        // The adapter's list is rebuilt from this one, so any open expansion row in it disappears.
        mHoldOrderList.clear();
        mHoldOrderList.addAll(dataList);
        mainAdapter.setData(mHoldOrderList);
    }

    public void refreshData(List<HoldOrder> dataList, boolean isSort) {
        if (isSort) {
            Collections.sort(dataList, mComparator);
        }

        mHoldOrderList.clear();
        mHoldOrderList.addAll(dataList);
        mainAdapter.setData(mHoldOrderList);
        // New data puts every row's columns back at the first column.
        for (SyncHorizontalScrollView view : shsList) {
            view.scrollTo(0, 0);
        }
    }

    /**
     * Only rows currently expanded with the same exchange code and code take the tick.
     */
    public void refreshFS(Contract contract) {
        mainAdapter.refreshFS(contract);
    }

    public void setOnTableOnClickListener(OnTableOnClickListener listener) {
        mOnTableOnClickListener = listener;
    }

    /**
     * 条目点击事件，是否锁定
     */
    public void setShowClear(boolean isShowClear) {
        this.isShowClear = isShowClear;
    }

    /**
     * Fs图表，是否显示
     */
    public void setShowFs(boolean isShowFS) {
        // Takes effect on the next bind of an expansion row; rows already on screen are not
        // rebound here.
        this.isShowFS = isShowFS;
    }

    /**
     * Type 0 rows show a position. Type 1 rows are the single expansion row with the chart, quote
     * and buttons.
     */
    private class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<HoldOrder> mDatas = new ArrayList<>();
        private Context mContext;
        private OnRvViewOnClickListener mOnRvViewOnClickListener;
        private ItemClickListener mOnItemClickLitener;

        private boolean isClicked = false;

        /**
         * The list is copied, so later changes to the caller's list do not reach this adapter
         * without setData.
         */
        public MainAdapter(Context context, List<HoldOrder> datas) {
            mContext = context;
            mDatas.clear();
            mDatas.addAll(datas);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the expansion flag picks the layout. Every other row is a position row.
            if (mDatas.get(position).isExpand()) {
                return 1;
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                          int type) {
            RecyclerView.ViewHolder holder = null;
            if (type == 0) {
                MainViewHolder mainViewHolder = new MainViewHolder(
                        LayoutInflater.from(mContext)
                                .inflate(R.layout.position_content_item, viewGroup, false));
                holder = mainViewHolder;
                // Each new position row's scroller joins the shared set and takes the current
                // offset once it is laid out.
                initHorizontalScrollView(mainViewHolder.shs);
            } else {
                holder = new ExpandViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.position_content_item_expand, viewGroup, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Both holder kinds read the row at the same index, so the expansion row binds from
            // its own clone of the parent.
            HoldOrder data = mDatas.get(position);
            if (holder instanceof MainViewHolder) {
                MainViewHolder viewHolder = (MainViewHolder) holder;
                viewHolder.name.setText(data.getName());

                // Any side other than 'S' shows the buy label. The open/close text is appended
                // after it.
                String bs = (data.getOrderSide() == 'S' ? "卖" : "买") + CloseModeText.textOf(data.getOpenClose());
                viewHolder.bs.setText(bs);
                // The open price is formatted by the contract's tick size. Profit and margin are
                // rounded to two places instead.
                viewHolder.openprice
                        .setText("" + DecimalUtils.formatByTick(data.getOpen(), data.getFutureTickSize()));
                viewHolder.num.setText("" + data.getQuantity());
                viewHolder.floatprofit.setText("" + DecimalUtils.roundScale(data.getFloatProfit(), 2));
                viewHolder.margin.setText("" + DecimalUtils.roundScale(data.getMargin(), 2));
                viewHolder.currency.setText(data.getCurrencyType());

                // The background comes from the row's stored color, which the tap handler sets to
                // mark the expanded parent or restore it.
                viewHolder.itemView.setBackgroundColor(data.getBgColor());
                // Profit above zero is shown red, below zero green, and exactly zero gray.
                if (data.getFloatProfit() > 0) {
                    viewHolder.floatprofit
                            .setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                } else if (data.getFloatProfit() < 0) {
                    viewHolder.floatprofit
                            .setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                } else {
                    viewHolder.floatprofit
                            .setTextColor(ContextCompat.getColor(mContext, R.color.quote_gray_color));
                }
            } else if (holder instanceof ExpandViewHolder) {
                ExpandViewHolder viewHolder = (ExpandViewHolder) holder;
                viewHolder.itemView.setBackgroundColor(data.getBgColor());

                if (isShowFS) {
                    viewHolder.fsChartView.setVisibility(VISIBLE);
                    viewHolder.quoteLayout.setVisibility(VISIBLE);
                    // This calls the adapter's quote filler, which shadows the table's
                    // list-refresh method of the same name.
                    refreshData(data, viewHolder);
                } else {
                    viewHolder.fsChartView.setVisibility(GONE);
                    viewHolder.quoteLayout.setVisibility(GONE);
                }

                // With no series, or with the chart hidden, setTimeData is not called; a shown
                // chart without a series is hidden, so it shows no other contract's line.
                if (data.getFsList() == null || data.getFsList().size() == 0 || !isShowFS) {
                    if (isShowFS) viewHolder.fsChartView.setVisibility(INVISIBLE);
                    return;
                }
                viewHolder.fsChartView.setTimeData(data.getFsList());

            }
        }

        private void refreshData(HoldOrder data, ExpandViewHolder viewHolder) {
            // Volumes up to 10000 show as plain integers. For example, 10000 stays 10000, 25000
            // becomes 2.5 with 万, and 150000000 first becomes 万 and is then replaced by 1.5 with
            // 亿.
            String volumeStr = "" + data.getQuote_volume();
            if ((double) data.getQuote_volume() > 10000) {
                volumeStr = DecimalUtils.roundScale((double) data.getQuote_volume() / 10000, 2) + "万";
            }
            if (data.getQuote_volume() > 100000000) {
                volumeStr = DecimalUtils.roundScale((double) data.getQuote_volume() / 100000000, 2) + "亿";
            }

            // Every price field below shares the same tick size, so all of them show the same
            // number of places.
            double futureTickSize = data.getFutureTickSize();
            viewHolder.lastPrice
                    .setText(DecimalUtils.formatByTick(data.getQuote_lastPrice(), futureTickSize));
            viewHolder.change.setText(StringUtils.trimTrailingZeros((DecimalUtils.roundByTick(data.getQuote_change(), futureTickSize))));
            // The minus sign is taken from the sign of change; the percentage value is rounded to
            // two places with trailing zeros trimmed.
            viewHolder.changePer
                    .setText((data.getQuote_change() < 0 ? "-" : "") + StringUtils.trimTrailingZeros((DecimalUtils.roundScale(data.getQuote_changePer(), 2))) + "%");
            viewHolder.buy
                    .setText(DecimalUtils.formatByTick(data.getQuote_buyPrice(), futureTickSize));
            viewHolder.sale
                    .setText(DecimalUtils.formatByTick(data.getQuote_salePrice(), futureTickSize));
            viewHolder.buyNum
                    .setText(data.getQuote_buyNum() + "");
            viewHolder.saleNum
                    .setText(data.getQuote_saleNum() + "");
            viewHolder.high
                    .setText(DecimalUtils.formatByTick(data.getQuote_highPrice(), futureTickSize));
            viewHolder.low
                    .setText(DecimalUtils.formatByTick(data.getQuote_lowPrice(), futureTickSize));
            viewHolder.volume
                    .setText(volumeStr);

            // All seven price fields share a single color chosen by the sign of change: red above
            // zero, green below, white at zero.
            if (data.getQuote_change() > 0) {
                viewHolder.lastPrice
                        .setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                viewHolder.change
                        .setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                viewHolder.buy
                        .setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                viewHolder.sale
                        .setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));

                viewHolder.changePer
                        .setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                viewHolder.high
                        .setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                viewHolder.low
                        .setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
            } else if (data.getQuote_change() < 0) {
                viewHolder.lastPrice
                        .setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                viewHolder.change
                        .setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                viewHolder.buy
                        .setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                viewHolder.sale
                        .setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                viewHolder.changePer
                        .setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                viewHolder.high
                        .setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                viewHolder.low
                        .setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
            } else {
                viewHolder.lastPrice
                        .setTextColor(ContextCompat.getColor(mContext, com.just.agentweb.R.color.white));
                viewHolder.change
                        .setTextColor(ContextCompat.getColor(mContext, com.just.agentweb.R.color.white));
                viewHolder.buy
                        .setTextColor(ContextCompat.getColor(mContext, com.just.agentweb.R.color.white));
                viewHolder.sale
                        .setTextColor(ContextCompat.getColor(mContext, com.just.agentweb.R.color.white));
                viewHolder.changePer
                        .setTextColor(ContextCompat.getColor(mContext, com.just.agentweb.R.color.white));
                viewHolder.high
                        .setTextColor(ContextCompat.getColor(mContext, com.just.agentweb.R.color.white));
                viewHolder.low
                        .setTextColor(ContextCompat.getColor(mContext, com.just.agentweb.R.color.white));
            }
        }

        @Override
        public int getItemCount() {
            // A null list is counted as empty.
            return mDatas == null ? 0 : mDatas.size();
        }

        public void setOnItemClickLitener(ItemClickListener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        public class MainViewHolder extends RecyclerView.ViewHolder {
            TextView name, bs, openprice, num, floatprofit, margin, currency;
            SyncHorizontalScrollView shs;

            public MainViewHolder(View view) {
                super(view);
                // The tags distinguish the two row kinds when a view is looked up later.
                view.setTag("main");
                name = view.findViewById(R.id.position_content_name);
                shs = view.findViewById(R.id.position_content_shs);

                bs = view.findViewById(R.id.position_attr_bs);
                openprice = view.findViewById(R.id.position_attr_openprice);
                num = view.findViewById(R.id.position_attr_num);
                floatprofit = view.findViewById(R.id.position_attr_floatprofit);
                margin = view.findViewById(R.id.position_attr_margin);
                currency = view.findViewById(R.id.position_attr_currency);
            }
        }

        /**
         * The four buttons and the chart each report the parent row's index, never the expansion
         * row's own.
         */
        public class ExpandViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener,
                FSLineView.FSViewListener  {
            FSLineView fsChartView;
            TextView close, trade, back, stop;
            TextView lastPrice, change, changePer, buy, buyNum, sale, saleNum, high, low, volume;
            AutoLinearLayout quoteLayout;

            public ExpandViewHolder(View view) {
                super(view);
                view.setTag("expand");
                fsChartView = view.findViewById(R.id.position_content_fschart);
                close = view.findViewById(R.id.position_content_close);
                trade = view.findViewById(R.id.position_content_chart);
                back = view.findViewById(R.id.position_content_backhand);
                stop = view.findViewById(R.id.position_content_stop);

                lastPrice = view.findViewById(R.id.position_content_last_price);
                change = view.findViewById(R.id.position_content_change);
                changePer = view.findViewById(R.id.position_content_change_per);
                buy = view.findViewById(R.id.position_content_buy_price);
                buyNum = view.findViewById(R.id.position_content_buy_num);
                sale = view.findViewById(R.id.position_content_sale_price);
                saleNum = view.findViewById(R.id.position_content_sale_num);
                high = view.findViewById(R.id.position_content_high_price);
                low = view.findViewById(R.id.position_content_low_price);
                volume = view.findViewById(R.id.position_content_volume);
                quoteLayout = view.findViewById(R.id.position_content_quote);


                close.setOnClickListener(this);
                trade.setOnClickListener(this);
                back.setOnClickListener(this);
                stop.setOnClickListener(this);

                // A tap on the chart reaches OnFsClick below.
                fsChartView.setFSViewListener(this);
            }

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.position_content_chart:
                        if (mOnRvViewOnClickListener != null) {
                            // The expansion row always sits directly below its parent, so one less
                            // than its layout position is the parent's index. The view held in
                            // trade sends a trade event.
                            mOnRvViewOnClickListener.trade(getLayoutPosition() - 1);
                        }
                        break;
                    case R.id.position_content_backhand:
                        if (mOnRvViewOnClickListener != null) {
                            mOnRvViewOnClickListener.backHand(getLayoutPosition() - 1);
                        }
                        break;
                    case R.id.position_content_close:
                        if (mOnRvViewOnClickListener != null) {
                            mOnRvViewOnClickListener.close(getLayoutPosition() - 1);
                        }
                        break;
                    case R.id.position_content_stop:
                        if (mOnRvViewOnClickListener != null) {
                            mOnRvViewOnClickListener.stop(getLayoutPosition() - 1);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void OnFsClick() {
                if (mOnRvViewOnClickListener != null) {
                    mOnRvViewOnClickListener.showChart(getLayoutPosition() - 1);
                }
            }

            @Override
            public void OnFsLongClick() {
            }
        }

        public void setOnRvViewOnClickListener(OnRvViewOnClickListener onViewOnClickListener) {
            this.mOnRvViewOnClickListener = onViewOnClickListener;
        }

        /**
         * Ignored while isRefreshQuote is false, so a profit pushed during a sideways scroll is
         * lost, not deferred.
         */
        public void calcFloatProfit(ResFloatProfit record) {
            if (!isRefreshQuote) {
                return;
            }
            for (int i = 0; i < mDatas.size(); i++) {
                HoldOrder data = mDatas.get(i);
                String positionNo = record.getPositionNo();
                // Only rows whose position-number map holds the record's number are updated, and
                // more than one row may match.
                if (data.getNoMap().containsKey(positionNo)) {
                    double newFloatProfit = 0;

                    List<ResHoldOrder> detailList = data.getDetailList();
                    // The matching detail takes the new profit, and the row's total is rebuilt
                    // from all its details. Example: details 100 and -30, with the second updated
                    // to -50, give 100 + (-50) = 50.
                    for (ResHoldOrder record2 : detailList) {
                        if (record2.getPositionNo().equals(positionNo)) {
                            record2.setPositionProfit(record.getPositionProfit());
                        }
                        newFloatProfit += record2.getPositionProfit();
                    }
                    data.setFloatProfit(newFloatProfit);
                    // The payload leaves the row's view holder in place while it is rebound.
                    notifyItemChanged(i, "123456");
                }
            }

            // The owner gets the whole adapter list, expansion rows included, even when no row
            // matched the record.
            if (mOnTableOnClickListener != null && mDatas.size() != 0) {
                mOnTableOnClickListener.calcFloatProfit(mDatas);
            }

        }

        /**
         * This is the live list. Changes made to it need a matching notify call, as the tap
         * handler does.
         */
        public List<HoldOrder> getData() {
            return mDatas;
        }

        /**
         * Returns a new list with expansion rows left out.
         */
        public List<HoldOrder> getHoldList() {
            List<HoldOrder> holdOrderList = new ArrayList<>();
            for (HoldOrder holdOrder : mDatas) {
                if (!holdOrder.isExpand()) {
                    holdOrderList.add(holdOrder);
                }
            }
            return holdOrderList;
        }

        /**
         * 用行情刷新展开项的分时数据和报价
         */
        public void refreshFS(Contract contract) {
            // Dropped while a row scroller is being dragged or flung.
            if (!isRefreshQuote) {
                return;
            }
            for (int i = 0; i < mDatas.size(); i++) {
                if (contract.getExCode().equals(mDatas.get(i).getExCode())
                        && contract.getCode().equals(mDatas.get(i).getCode())
                        && mDatas.get(i).isExpand()) {
                    OHLCEntity entity = new OHLCEntity();
                    entity.setClose(contract.getLastPrice());
                    // The tick's time string is split at its first space into date and time, the
                    // fields getNewList joins again.
                    entity.setDate(contract.getTimeStr().split(" ")[0]);
                    entity.setTime(contract.getTimeStr().split(" ")[1]);
                    entity.setPreClose(contract.getPreSettlePrice());
                    // The series is rebuilt with the tick. getNewList hands back the old list when
                    // it rejects the tick and an empty list when there was no history.
                    mDatas.get(i).setFsList(getNewList(entity, mDatas.get(i).getFsList()));
                    mDatas.get(i).setQuote_lastPrice(contract.getLastPrice());
                    mDatas.get(i).setQuote_change(contract.getChange());
                    mDatas.get(i).setQuote_changePer(contract.getChangePer());
                    mDatas.get(i).setQuote_buyPrice(contract.getBuyPrice());
                    mDatas.get(i).setQuote_salePrice(contract.getSalePrice());
                    mDatas.get(i).setQuote_highPrice(contract.getHighPrice());
                    mDatas.get(i).setQuote_lowPrice(contract.getLowPrice());
                    // The sell quantity is read from element 20 of the level-2 list and the buy
                    // quantity from element 0, both cast to int.
                    mDatas.get(i).setQuote_saleNum(
                            (int) ((Contract.Level2) contract.getLevel2List().get(20)).getVolume());
                    mDatas.get(i).setQuote_buyNum(
                            (int) ((Contract.Level2) contract.getLevel2List().get(0)).getVolume());
                    mDatas.get(i).setQuote_volume((int) contract.getVolume());
                    notifyItemChanged(i, "123456");
                }
            }
        }

        /**
         * Clears and refills the adapter's own list, then rebinds every row.
         */
        public void setData(List<HoldOrder> datas) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }


    /**
     * Clicklistener callback
     */
    public interface OnRvViewOnClickListener {
        /**
         * Every method gets the index of the parent row in the adapter list.
         */
        void trade(int position);

        void backHand(int position);

        void stop(int position);

        void close(int position);

        void showChart(int position);
    }

    /**
     * Clicklistener callback
     */
    public interface OnTableOnClickListener {
        /**
         * Receives the adapter's live list after each profit update, while updates are enabled.
         */
        void calcFloatProfit(List<HoldOrder> holdOrderList);

        /**
         * Receives a clone of the tapped row, or of the row that remains at that index after a
         * collapse.
         */
        void onClick(HoldOrder FuturePrice);

        void onLongClick(HoldOrder FuturePrice);

        void trade(HoldOrder FuturePrice);

        void backHand(HoldOrder FuturePrice);

        void stop(HoldOrder FuturePrice);

        void close(HoldOrder FuturePrice);

        void showChart(HoldOrder FuturePrice);
    }

    /**
     * A scroll callback carrying the list and its deltas.
     */
    public interface OnRvScrollListener {
        void OnScroll(RecyclerView recyclerView, int dx, int dy);
    }
}
