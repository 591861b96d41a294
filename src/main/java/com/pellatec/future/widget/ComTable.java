/*
 * Shows a list of ComOrder rows as a vertically scrolling table. The header and every row each
 * hold a SyncHorizontalScrollView, and these are kept at one shared horizontal offset so the
 * columns line up. refreshData copies the orders into the table's list and hands them to the inner
 * adapter, which binds each field to its row and registers the row's scroll view as the row is
 * created. Row taps and the pull-to-refresh and load-more gestures are forwarded to an
 * OnTableOnClickListener. A private isRefreshQuote flag is cleared while rows scroll sideways and
 * set again when scrolling settles or a touch ends.
 */
package com.pellatec.future.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.kline.DecimalUtils;
import app.listener.ItemClickListener;
import com.pellatec.future.bean.ComOrder;
import com.pellatec.future.bean.HoldOrder;
import com.pellatec.future.bean.QuoteAttr;
import com.pellatec.wf250415.firm.R;
import com.hexuejian.waveswiperefreshlayout.WaveSwipeRefreshLayout;

import trade.ui.CloseModeText;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class ComTable extends FrameLayout {
    /**
     * Every scroll view registered through initHorizontalScrollView: the header first, then one
     * per created row holder. Because it is a set, registering the same view twice has no effect.
     */
    private HashSet<SyncHorizontalScrollView> shsList = new HashSet<>();

    protected RecyclerView recyclerView;
    protected MainAdapter mainAdapter;
    protected WaveSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Rows in display order. The row click handler indexes into this list, so it must match the
     * adapter's copy, which refreshData keeps in step.
     */
    protected List<ComOrder> mHoldOrderList;

    private Comparator<HoldOrder> mComparator;
    private Comparator<HoldOrder> defaultComparator;

    private List<QuoteAttr> mAttrList;

    private int firstPos = -1;
    private int firstOffset = -1;
    private int orderPosition = -1;
    private boolean isShowFS = true;

    private boolean isRefreshQuote = true;  //是否可刷新行情，滑动table，就不允许刷新行情了

    private OnTableOnClickListener mOnTableOnClickListener;

    private boolean isAscending;

    public ComTable(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ComTable(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ComTable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ComTable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Joins a scroll view to the shared group. It is added to shsList, moved to the header's
     * current offset once laid out, and given a listener that mirrors its scrolling onto the rest
     * of the group and updates isRefreshQuote.
     */
    private void initHorizontalScrollView(SyncHorizontalScrollView shs) {
        shsList.add(shs);
        // A row created after a sideways scroll starts at the header's offset once it is laid out.
        shs.post(() -> shs.scrollTo(findViewById(R.id.com_header_shs).getScrollX(), 0));
        shs.setOnScrollListener(new SyncHorizontalScrollView.OnHScrollListener() {
            @Override
            public void onScroll(SyncHorizontalScrollView scrollView, boolean scrollByTouch, int l, int t, int oldl, int oldt) {
                // Each other registered view is moved to the same position; the source view is
                // skipped because it is already there.
                for (SyncHorizontalScrollView temp : shsList) {
                    if (scrollView != temp) {
                        temp.scrollTo(l, t);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(SyncHorizontalScrollView scrollView, int scrollState) {
                // States 1 and 2 turn quote refreshing off and state 0 turns it back on; any other
                // value leaves the flag as it was.
                switch (scrollState) {
                    case 0:
                        isRefreshQuote = true;
                        String idleState = "IDLE:isRefreshQuote按下：" + isRefreshQuote;
                        break;
                    case 1:
                        isRefreshQuote = false;
                        String touchState = "TOUCH_SCROLL:isRefreshQuote按下：" + isRefreshQuote;
                        break;
                    case 2:
                        isRefreshQuote = false;
                        String flingState = "TOUCH_SCROLL:isRefreshQuote按下：" + isRefreshQuote;
                        break;
                }
            }
        });
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.com_layout, this ,true);
        recyclerView = (RecyclerView) findViewById(R.id.com_contract_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mSwipeRefreshLayout = (WaveSwipeRefreshLayout) findViewById(R.id.wave_layout);
        TextView firstItemView = (TextView) findViewById(R.id.com_header_first_item);
        SyncHorizontalScrollView mhs = (SyncHorizontalScrollView) findViewById(R.id.com_header_shs);
        // The header is registered first, so rows registered later can read its offset.
        initHorizontalScrollView(mhs);
        // Null orders sort first, then orders with a null name; the rest compare by name, so A
        // comes before B.
        defaultComparator = new Comparator<HoldOrder>() {
            @Override
            public int compare(HoldOrder o1, HoldOrder o2) {
                if (o1 == null) {
                    return -1;
                }
                if (o2 == null) {
                    return 1;
                }

                String name1 = o1.getName();
                String name2 = o2.getName();
                if (name1 == null) {
                    return -1;
                }
                if (name2 == null) {
                    return 1;
                }
                return name1.compareTo(name2);
            }
        };
        mComparator = defaultComparator;
        // The adapter copies this still-empty list, so rows appear only after refreshData.
        mHoldOrderList = new ArrayList<ComOrder>();
        mainAdapter = new MainAdapter(context, mHoldOrderList);
        // This second layout manager replaces the one set a few lines above.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mainAdapter);


        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView,new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(null!=mOnTableOnClickListener){
                    // The position from the touch listener indexes mHoldOrderList, which holds the
                    // same rows in the same order as the adapter.
                    mOnTableOnClickListener.onClick(mHoldOrderList.get(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onSingleTapUp(View view, int position) {
                // A tap ends any sideways drag, so quote refreshing is allowed again.
                isRefreshQuote = true;
            }
        }));

        mSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public boolean canLoadMore() {
                return mCanLoadMore;
            }

            @Override
            public boolean canRefresh() {
                return mCanRefresh;
            }

            @Override
            public void onLoad() {
                // Load and refresh requests are dropped when no listener is set.
                if(null!=mOnTableOnClickListener){
                    mOnTableOnClickListener.onLoad();
                }
            }

            @Override
            public void onRefresh() {
                if(null!=mOnTableOnClickListener){
                    mOnTableOnClickListener.onRefresh();
                }
            }
        });

        mSwipeRefreshLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // Only the release of a touch matters here; other actions leave the flag
                    // alone.
                    case MotionEvent.ACTION_UP:
                        isRefreshQuote = true;
                        break;
                }
                //返回false，不消费该事件
                return false;
            }
        });
    }

    /**
     * Replaces the rows with a copy of list, which throws at addAll if list is null. It then
     * redraws the rows through setData and moves the header and every row back to the leftmost
     * column.
     */
    public void refreshData(List<ComOrder> list) {
        mHoldOrderList.clear();
        mHoldOrderList.addAll(list);
        mainAdapter.setData(mHoldOrderList);
        for (SyncHorizontalScrollView temp : shsList) {
            temp.scrollTo(0, 0);
        }
    }

    /**
     * Keeps its own copy of the rows in mDatas, so changes to the list passed in only show after
     * setData.
     */
    private class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainViewHolder> {

        private List<ComOrder> mDatas = new ArrayList<>();

        private ItemClickListener mOnItemClickLitener;
        private OnRvViewOnClickListener mOnRvViewOnClickListener;
        private boolean isClicked;
        private Context mContext;

        public MainAdapter(Context context, List<ComOrder> datas) {
            mContext = context;
            mDatas.clear();
            mDatas.addAll(datas);
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public void onBindViewHolder(MainViewHolder holder, final int position) {
            ComOrder order = mDatas.get(position);
            holder.name.setText(order.getName());
            holder.bs.setText((order.getBs()));
            holder.openclose.setText(CloseModeText.textOf(order.getOpenClose()));
            // The price is formatted using the order's tick size rather than a fixed number of
            // decimals.
            holder.price.setText(DecimalUtils.formatByTick(order.getPrice(), order.getFutureTickSize()));
            holder.currency.setText(order.getCurrencyType());
            holder.fee.setText(""+order.getFeeValue());
            holder.comno.setText(order.getComNo());
            holder.deno.setText(order.getDeleNo());
            // History orders show the date and time joined by a space; other orders show only the
            // time.
            holder.time.setText(order.isHistory() ? order.getDate() + " " + order.getTime() : order.getTime());
            holder.num.setText((order.getComNum()) + "");

            holder.itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        // The position is read at click time rather than captured at bind time, so
                        // it stays correct after rows move.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView, pos);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mOnItemClickLitener != null) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

        }

        @Override
        public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final MainViewHolder holder = new MainViewHolder(LayoutInflater.from(mContext).inflate(
                    R.layout.com_content_item, parent, false));
            SyncHorizontalScrollView shs = holder.shs;
            // Each new row's scroll view joins the sync group and starts at the header's offset;
            // rebound holders keep their existing registration.
            initHorizontalScrollView(shs);
            return holder;
        }

        public void setData(final List<ComOrder> list) {
            mDatas.clear();
            mDatas.addAll(list);
            // notifyDataSetChanged rebinds every visible row, which matches a whole-list
            // replacement.
            notifyDataSetChanged();
        }

        public void setOnItemClickLitener(ItemClickListener listener) {
            this.mOnItemClickLitener = listener;
        }

        public void setOnRvViewOnClickListener(OnRvViewOnClickListener listener) {
            this.mOnRvViewOnClickListener = listener;
        }

        /**
         * Looks up each cell view and the row's horizontal scroll view once per inflated row, so
         * binding only has to set text.
         */
        public class MainViewHolder extends RecyclerView.ViewHolder {

            TextView name;
            TextView bs;  //买入卖出
            TextView openclose;//开平仓方向
            TextView price;//成交价格
            TextView currency;//费用币种
            TextView fee;
            TextView num;//成交量
            TextView time;//时间
            TextView comno;//成交号
            TextView deno;//委托号

            SyncHorizontalScrollView shs;

            public MainViewHolder(View itemView) {
                super(itemView);
                this.name = (TextView) itemView.findViewById(R.id.com_content_name);
                this.bs = (TextView) itemView.findViewById(R.id.com_attr_bs);
                this.openclose = (TextView) itemView.findViewById(R.id.com_attr_openclose);
                this.price = (TextView) itemView.findViewById(R.id.com_attr_price);
                this.currency = (TextView) itemView.findViewById(R.id.com_attr_currency);
                this.comno = (TextView) itemView.findViewById(R.id.com_attr_comno);
                this.time = (TextView) itemView.findViewById(R.id.com_attr_time);
                this.deno = (TextView) itemView.findViewById(R.id.com_attr_deno);
                this.num = (TextView) itemView.findViewById(R.id.com_attr_num);
                this.fee = (TextView) itemView.findViewById(R.id.com_attr_fee);

                shs = (SyncHorizontalScrollView) itemView.findViewById(R.id.com_content_shs);
            }
        }
    }

    public interface OnRvScrollListener {
        void OnScroll(RecyclerView rv, int dx, int dy);
    }

    /**
     * Position-based counterpart of the action callbacks in OnTableOnClickListener; the adapter
     * stores it through setOnRvViewOnClickListener.
     */
    public interface OnRvViewOnClickListener {
        void trade(int pos);//点击交易

        void close(int pos);//点击平仓

        void showChart(int pos);//点击显示K线

        void stop(int pos);//点击止损止损止盈

        void backHand(int pos);//点击反手
    }

    /**
     * Receives row taps as ComOrder objects. Of its methods, only onClick, onLoad and onRefresh
     * are called by this class.
     */
    public interface OnTableOnClickListener {

        void trade(ComOrder order);//点击交易

        void close(ComOrder order);//点击平仓

        void showChart(ComOrder order);//点击显示K线

        void stop(ComOrder order);//点击止损止损止盈

        void backHand(ComOrder order);//点击反手

        void onLongClick(ComOrder order);

        public void onClick(ComOrder order);

        public void onLoad();

        public void onRefresh();
    }

    /**
     * Both start false and are what the refresh layout gets back from canLoadMore and canRefresh.
     */
    private boolean mCanLoadMore = false;
    private boolean mCanRefresh = false;

    /**
     * 设置是否可加载更多数据
     */
    public void setCanLoadMore(boolean canLoadMore){
        mCanLoadMore = canLoadMore;
    }

    /**
     * 设置是否可刷新数据
     */
    public void setCanRefresh(boolean canRefresh){
        mCanRefresh = canRefresh;
    }

    public void setLoading(boolean loading){
        mSwipeRefreshLayout.setLoading(loading);
    }

    public void setOnTableOnClickListener(OnTableOnClickListener onTableOnClickListener) {
        mOnTableOnClickListener = onTableOnClickListener;
    }

    public void setRefreshing(boolean flag){
        mSwipeRefreshLayout.setRefreshing(flag);
    }

}
