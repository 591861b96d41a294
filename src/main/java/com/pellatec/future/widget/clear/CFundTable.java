/*
 * Shows settlement fund figures as a vertically scrolling table whose columns scroll sideways
 * together. initView inflates the layout, registers the scroller found by clear_fund_shs as the
 * header and attaches MainAdapter, which binds one ResSettleFund per row and registers every new
 * row's scroller in the same shared set. Each row shows balances, profits and fees formatted with
 * DecimalUtils.roundScale at scale 2, net cash flow, and a risk percentage from margin over
 * equity. refreshData replaces the table's list and gives the adapter its own copy; taps are
 * mapped back to a ResSettleFund through the table's list and sent to the OnTableOnClickListener.
 */
package com.pellatec.future.widget.clear;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.HoldOrder;
import com.pellatec.future.bean.ResSettleFund;
import com.pellatec.future.widget.RecyclerItemClickListener;
import com.pellatec.future.widget.SyncHorizontalScrollView;
import com.pellatec.wf250415.firm.R;

import app.listener.ItemClickListener;
import app.kline.DecimalUtils;
import app.kline.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

//资金表
public class CFundTable extends FrameLayout {
    protected View topRightView;
    protected MainAdapter mainAdapter;
    protected RecyclerView recyclerView;
    /**
     * Table-side copy of the fund rows, in the same order as the adapter's list, so a tapped
     * position selects the matching record.
     */
    protected List<ResSettleFund> mHoldOrderList;
    private Comparator<HoldOrder> mComparator;
    private Comparator<HoldOrder> defaultComparator;
    private boolean isAscending;
    /**
     * Collects the header scroller and every row scroller the adapter creates; as a set, adding
     * the same view again changes nothing, and recycled rows reuse their scroller instead of
     * adding more.
     */
    private HashSet<SyncHorizontalScrollView> shsList = new HashSet<>();
    private OnTableOnClickListener mOnTableOnClickListener;
    private int firstPos = -1;
    private int firstOffset = -1;
    private int orderPosition = -1;
    private boolean isShowFS = true;
    /**
     * Cleared while any registered scroller reports state 1 or 2, set again on state 0 or on a
     * single tap.
     */
    private boolean isRefreshQuote = true;

    /**
     * Per-position row actions; the adapter stores the one passed to setOnRvViewOnClickListener.
     */
    public interface OnRvViewOnClickListener {
        void close(int position);
        void stop(int position);
        void backHand(int position);

        void showChart(int position);
        void trade(int position);
    }

    /**
     * Keeps its own list in mDatas, so rows change only when setData copies new values in and
     * notifies the view.
     */
    private class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainViewHolder> {
        private List<ResSettleFund> mDatas = new ArrayList<>();
        private Context mContext;
        private ItemClickListener mOnItemClickLitener;
        private OnRvViewOnClickListener mOnRvViewOnClickListener;
        private boolean isClicked;

        /**
         * Copies the given list rather than holding it; during initView that list is empty, so the
         * adapter begins with no rows.
         */
        public MainAdapter(Context context, List<ResSettleFund> holdOrderList) {
            this.mContext = context;
            mDatas.clear();
            mDatas.addAll(holdOrderList);
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each new row registers its scroller with the table, so its sideways offset follows
            // and drives the header and other rows.
            final MainViewHolder holder = new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.clear_fund_content_item, parent, false));
            initHorizontalScrollView(holder.shs);
            return holder;
        }

        /**
         * Clears, then copies, then notifyDataSetChanged rebinds all visible rows; an empty list
         * shows an empty table.
         */
        public void setData(List<ResSettleFund> holdOrderList) {
            mDatas.clear();
            mDatas.addAll(holdOrderList);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(MainViewHolder holder, int position) {
            // Every money cell goes through DecimalUtils.roundScale at scale 2 and then
            // StringUtils.trimTrailingZeros. The in/out cell shows cash in minus cash out, e.g.
            // 5000 in and 2000 out gives 3000, and goes negative when more was withdrawn than
            // deposited.
            final ResSettleFund holdOrder = mDatas.get(position);
            //期初权益
            holder.init.setText(StringUtils.trimTrailingZeros(DecimalUtils.roundScale(holdOrder.getTermInitial(), 2)));
            //期末权益
            holder.end.setText(StringUtils.trimTrailingZeros(DecimalUtils.roundScale(holdOrder.getTermEnd(), 2)));
            //客户权益
            holder.rights.setText(StringUtils.trimTrailingZeros(DecimalUtils.roundScale(holdOrder.getEquity(), 2)));
            //可用资金
            holder.avail.setText(StringUtils.trimTrailingZeros(DecimalUtils.roundScale(holdOrder.getAvailable(), 2)));
            //持仓保证金
            holder.margin.setText(StringUtils.trimTrailingZeros(DecimalUtils.roundScale(holdOrder.getOccupyDeposit(), 2)));
            //入金出金
            holder.inout.setText(StringUtils.trimTrailingZeros(DecimalUtils.roundScale((holdOrder.getCashInValue() - holdOrder.getCashOutValue()), 2)));

            // Closed profit, floating profit and fee use the same two-step formatting as the
            // balance cells.
            holder.close.setText(StringUtils.trimTrailingZeros(DecimalUtils.roundScale(holdOrder.getCloseProfit(), 2)));
            holder.floatp.setText(StringUtils.trimTrailingZeros(DecimalUtils.roundScale(holdOrder.getFloatProfit(), 2)));
            // After the fee, the risk cell computes 100 × occupied deposit ÷ equity and appends
            // "%"; e.g. margin 2500 with equity 10000 gives 25 and shows "25%". Zero equity skips
            // the division and shows 0%.
            holder.fee.setText(StringUtils.trimTrailingZeros(DecimalUtils.roundScale(holdOrder.getFee(), 2)));
            //风险度 = （保证金/权益）
            holder.risk.setText(StringUtils.trimTrailingZeros(DecimalUtils.roundScale(holdOrder.getEquity() != 0 ? 100 * (holdOrder.getOccupyDeposit() / holdOrder.getEquity()) : 0, 2)) + "%");

            //adapter中的create比bind先执行
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        int position = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView, position);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickLitener != null) {
                        int position = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemLongClick(holder.itemView, position);
                    }
                    // Returning false leaves the long press unconsumed, so other touch handlers
                    // still receive it.
                    return false;
                }
            });

        }

        public void setOnItemClickLitener(ItemClickListener litener) {
            this.mOnItemClickLitener = litener;
        }

        public void setOnRvViewOnClickListener(OnRvViewOnClickListener l) {
            this.mOnRvViewOnClickListener = l;
        }

        public class MainViewHolder extends RecyclerView.ViewHolder {

            SyncHorizontalScrollView shs;

            TextView init;
            TextView end;
            TextView rights;
            TextView avail;
            TextView margin;
            TextView inout;
            TextView close;
            TextView floatp;
            TextView fee;
            TextView risk;


            /**
             * Finds each cell once per created row so binding only sets text.
             */
            public MainViewHolder(View view) {
                super(view);

                init = view.findViewById(R.id.clear_fund_attr_init);
                end = view.findViewById(R.id.clear_fund_attr_end);
                rights = view.findViewById(R.id.clear_fund_attr_rights);
                avail = view.findViewById(R.id.clear_fund_attr_avail);
                margin = view.findViewById(R.id.clear_fund_attr_margin);
                inout = view.findViewById(R.id.clear_fund_attr_inout);
                close = view.findViewById(R.id.clear_fund_attr_close);
                floatp = view.findViewById(R.id.clear_fund_attr_float);
                risk = view.findViewById(R.id.clear_fund_attr_risk);
                fee = view.findViewById(R.id.clear_fund_attr_fee);

                shs = view.findViewById(R.id.clear_fund_shs);

            }
        }
    }

    private void initHorizontalScrollView(SyncHorizontalScrollView shs) {
        // Once added, this scroller is moved by the others and, via the listener below, moves
        // them.
        shsList.add(shs);
        // A row created after a sideways scroll starts at the header's offset once it is laid out.
        shs.post(() -> shs.scrollTo(findViewById(R.id.clear_fund_shs).getScrollX(), 0));
        shs.setOnScrollListener(new SyncHorizontalScrollView.OnHScrollListener() {
            @Override
            public void onScroll(SyncHorizontalScrollView view, boolean isTouchScroll, int l, int t, int oldl, int oldt) {
                Iterator<SyncHorizontalScrollView> it = shsList.iterator();//同步更新其他shs的位置
                while (it.hasNext()) {
                    SyncHorizontalScrollView temp = it.next();
                    // The scroller that reported the move is skipped; every other one is set to
                    // the same offset, e.g. a drag to l=80 puts all others at x=80.
                    if (view != temp)
                        temp.scrollTo(l, t);
                }
            }

            @Override
            public void onScrollStateChanged(SyncHorizontalScrollView view, int scrollState) {
                String scrollLog;
                // State 0 turns refreshing back on, states 1 and 2 turn it off, and other values
                // leave the flag unchanged.
                switch (scrollState) {
                    //当不滚动时
                    case 0://没有滚动
                        isRefreshQuote = true;
                        scrollLog = "IDLE:isRefreshQuote按下：" + isRefreshQuote;
                        break;
                    case 1://触摸滚动
                        isRefreshQuote = false;
                        scrollLog = "TOUCH_SCROLL:isRefreshQuote按下：" + isRefreshQuote;
                        break;
                    case 2://滚动
                        isRefreshQuote = false;
                        scrollLog = "TOUCH_SCROLL:isRefreshQuote按下：" + isRefreshQuote;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public CFundTable(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CFundTable(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CFundTable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CFundTable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Called by every constructor; it must build the RecyclerView, header registration, comparator
     * and adapter before refreshData or a tap can work.
     */
    private void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.clear_found_layout, this, true);

        recyclerView = (RecyclerView) findViewById(R.id.clear_fund_rv);//展示数据
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));


        //表头
        SyncHorizontalScrollView shsHeader = (SyncHorizontalScrollView) findViewById(R.id.clear_fund_shs);
        // Registered before any row exists, so it is the first scroller in shsList and every later
        // row is synced to it.
        initHorizontalScrollView(shsHeader);
        // Sorts HoldOrder values by name with nulls first: a null record before any other, then a
        // null name, otherwise String.compareTo; e.g. "B" against "A" gives a positive result.
        // mComparator and defaultComparator start as the same instance.
        this.mComparator = defaultComparator = new Comparator<HoldOrder>() {

            @Override
            public int compare(HoldOrder o1, HoldOrder o2) {
                if (o1 == null) {
                    return -1;
                } else if (o2 == null) {
                    return 1;
                } else {
                    if (o1.getName() == null)
                        return -1;
                    if (o2.getName() == null)
                        return 1;
                    return o1.getName().compareTo(o2.getName());
                }
            }
        };
        // The adapter receives a copy of this empty list, so both start empty and refreshData
        // keeps them aligned.
        this.mHoldOrderList = new ArrayList<>();
        mainAdapter = new MainAdapter(context, (ArrayList) mHoldOrderList);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        this.recyclerView.setAdapter(mainAdapter);

        //点击事件，通过接口设置
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            // A tap looks up mHoldOrderList with the adapter position, which relies on refreshData
            // having filled both lists in the same order.
            @Override
            public void onItemClick(View view, int position) {
                if (mOnTableOnClickListener != null) {
                    mOnTableOnClickListener.onClick(mHoldOrderList.get(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

            // A single tap also turns quote refresh back on, even without an idle scroll state.
            @Override
            public void onSingleTapUp(View view, int position) {
                isRefreshQuote = true;
            }
        }));
    }

    /**
     * 填充每个条目位置
     */
    public void refreshData(List<ResSettleFund> holdOrders) {
        // Clearing first makes each call replace the rows instead of appending; the adapter then
        // takes its own copy and redraws.
        mHoldOrderList.clear();
        mHoldOrderList.addAll(holdOrders);
        mainAdapter.setData(mHoldOrderList);
    }

    /**
     * Callbacks taking a ResSettleFund; in this class a row tap calls onClick with the record at
     * the tapped position.
     */
    public interface OnTableOnClickListener {
        void close(ResSettleFund holdOrder);

        void stop(ResSettleFund holdOrder);

        void backHand(ResSettleFund holdOrder);

        void showChart(ResSettleFund holdOrder);

        void trade(ResSettleFund holdOrder);

        void onClick(ResSettleFund holdOrder);

        void onLongClick(ResSettleFund holdOrder);
    }

    public interface OnRvScrollListener {
        void OnScroll(RecyclerView recyclerView, int dx, int dy);
    }

    public void setOnTableOnClickListener(OnTableOnClickListener listener) {
        this.mOnTableOnClickListener = listener;
    }

    /**
     * Only stores the flag in isShowFS; this call redraws nothing.
     */
    public void setShowFs(boolean show) {
        isShowFS = show;
    }
}
