/*
 * Shows pending orders as rows whose wide middle part scrolls sideways in step with a header, and
 * lets a tap open one action row under an order. refreshData copies the orders into mHoldOrderList
 * and into the adapter's own list. MainAdapter builds an order row or an action row from each
 * entry's expand flag, and every order row's scroll view joins shsList so that a sideways scroll
 * of one moves all the others. A tap reported by RecyclerItemClickListener closes any open action
 * row and opens one under the tapped order, unless that order's row was the one just closed.
 * Action-row buttons report adapter positions through OnRvViewOnClickListener, and these come out
 * on OnTableOnClickListener as the order at that index.
 */
package com.pellatec.future.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.DelegateOrder;
import com.pellatec.future.bean.HoldOrder;
import com.pellatec.future.bean.QuoteAttr;
import com.pellatec.future.chart.view.FSLineView;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;

import trade.ui.CloseModeText;
import app.listener.ItemClickListener;
import app.kline.DecimalUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class PendTable extends FrameLayout {
    /**
     * Every scroll view that follows the shared sideways offset: the header's, plus one per
     * created order-row holder; recycled holders keep their single entry, so the set grows only
     * when holders are created.
     */
    private HashSet<SyncHorizontalScrollView> shsList = new HashSet<>();
    private int firstPos = -1;
    private int firstOffset = -1;
    protected RecyclerView recyclerView;
    private Context mContext;
    private Comparator<HoldOrder> mComparator, defaultComparator;
    protected View topRightView;
    private List<QuoteAttr> mAttrList;
    private int orderPosition = -1;
    protected List<DelegateOrder> mHoldOrderList;
    protected MainAdapter mainAdapter;
    private boolean isAscending;
    private OnTableOnClickListener mOnTableOnClickListener;
    private boolean isShowFS = true;
    /**
     * False while a row is being dragged or is settling sideways; true again when that scroll goes
     * idle or a tap finishes.
     */
    private boolean isRefreshQuote=true;

    public PendTable(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PendTable(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PendTable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PendTable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void setOnTableOnClickListener(OnTableOnClickListener OnTableOnClickListener) {
        mOnTableOnClickListener = OnTableOnClickListener;
    }

    /**
     * Registers a scroll view in shsList and wires its events, so any horizontal move is copied to
     * every other registered view and the scroll state toggles isRefreshQuote.
     */
    private void initHorizontalScrollView(SyncHorizontalScrollView shsItem) {
        shsList.add(shsItem);
        // A row created after a sideways scroll starts at the header's offset once it is laid out.
        shsItem.post(() -> shsItem.scrollTo(findViewById(R.id.pend_header_shs).getScrollX(), 0));
        shsItem.setOnScrollListener(new SyncHorizontalScrollView.OnHScrollListener() {
            @Override
            public void onScroll(SyncHorizontalScrollView shsCurrent, boolean isDrag, int x, int y, int oldx, int oldy) {
                // keep every other registered scroll view at the same offset
                for (HorizontalScrollView h : shsList) {
                    if (shsCurrent == h)
                        continue;
                    h.scrollTo(x, y);
                }
            }

            @Override
            public void onScrollStateChanged(SyncHorizontalScrollView shsCurrent, int s) {
                // Idle turns quote refresh back on, while dragging and settling both suspend it;
                // any other value leaves the flag as it was.
                switch (s) {
                    case RecyclerView.SCROLL_STATE_IDLE:
//                        停止
                        isRefreshQuote = true;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
//                        触屏滑动
                        isRefreshQuote = false;
                        break;
                    //动画中
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isRefreshQuote = false;
                        break;
                }
            }
        });
    }

    public void setShowFs(boolean show) {
        isShowFS = show;
    }

    /**
     * Inflates the layout, wires the header scroll view, builds the name comparator and the
     * adapter, and installs the row tap handler.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.pend_layout, this, true);
        recyclerView = findViewById(R.id.pend_contract_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        TextView firstItem = findViewById(R.id.pend_header_first_item);
        SyncHorizontalScrollView shs = findViewById(R.id.pend_header_shs);
        initHorizontalScrollView(shs);
        // Orders compare by name in natural string order; a null order, then a null name, sorts
        // before any other entry.
        mComparator = defaultComparator = new Comparator<HoldOrder>() {
            @Override
            public int compare(HoldOrder o1, HoldOrder o2) {
                if (o1 == null) return -1;
                if (o2 == null) return 1;
                if (o1.getName() == null) return -1;
                if (o2.getName() == null) return 1;
                return o1.getName().compareTo(o2.getName());
            }
        };
        mAttrList = new ArrayList<>();
        mHoldOrderList = new ArrayList<>();
        // The adapter copies this still-empty list, so later changes to mHoldOrderList reach the
        // rows only through setData.
        mainAdapter = new MainAdapter(context, mHoldOrderList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mainAdapter);
        // Each callback gets an adapter position and hands over the order at that index of
        // mHoldOrderList, which holds no action rows. The index still matches because the single
        // action row sits after its parent, so the parent's index is the same in both lists.
        mainAdapter.setOnRvViewOnClickListener(new OnRvViewOnClickListener() {
            @Override
            public void backHand(int position) {
                if (mOnTableOnClickListener != null) {
                    mOnTableOnClickListener.backHand(mHoldOrderList.get(position));
                }
            }

            @Override
            public void close(int position) {
                if (mOnTableOnClickListener != null)
                    mOnTableOnClickListener.close(mHoldOrderList.get(position));
            }

            @Override
            public void showChart(int position) {
                if (mOnTableOnClickListener != null)
                    mOnTableOnClickListener.showChart(mHoldOrderList.get(position));
            }

            @Override
            public void stop(int position) {
                if (mOnTableOnClickListener != null)
                    mOnTableOnClickListener.stop(mHoldOrderList.get(position));

            }

            @Override
            public void trade(int position) {
                if (mOnTableOnClickListener != null)
                    mOnTableOnClickListener.trade(mHoldOrderList.get(position));
            }
        });
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Position is -1 when the tapped view no longer has an adapter position;
                        // taps on an action row are also ignored here.
                        if (position < 0) return;
                        if (mainAdapter.getData().get(position).isExpand()) return;
                        // At most one action row exists at a time, so the first expanded entry
                        // found is the open one.
                        int mOldExpandedPos = -1;
                        for (int i = 0; i < mainAdapter.getData().size(); i++) {
                            if (mainAdapter.getData().get(i).isExpand()) {
                                mOldExpandedPos = i;
                                break;
                            }
                        }
                        // An open action row always sits right after its order, so index
                        // mOldExpandedPos - 1 is that order, and its colour is reset after the row
                        // is removed.
                        if (mOldExpandedPos != -1) {
                            mainAdapter.getData().remove(mOldExpandedPos);
                            mainAdapter.notifyItemRangeRemoved(mOldExpandedPos, 1);
                            mainAdapter.getData().get(mOldExpandedPos - 1).setBgColor(ContextCompat.getColor(mContext, R.color.quote_item1_color));
                            mainAdapter.notifyItemChanged(mOldExpandedPos - 1);
                        }

                        // Removing a row above the tap shifts the tapped order up by one. Example:
                        // in A, B, B', C with B' at 2, tapping C at 3 becomes position 2 once B'
                        // is gone.
                        if (mOldExpandedPos < position && mOldExpandedPos != -1) {
                            position = position - 1;
                        }
                        // Tapping the order whose row was just closed only closes it. Any other
                        // order gets the expand colour and a cloned, expanded copy right after it.
                        // Example: with B' open at 2, tapping B at 1 matches 2 - 1 and leaves A,
                        // B, C.
                        if (position != mOldExpandedPos - 1) {
                            mainAdapter.getData().get(position).setBgColor(ContextCompat.getColor(mContext, R.color.indicator_expand));
                            mainAdapter.notifyItemChanged(position);

                            // The clone carries the order's data into the action row;
                            // getItemViewType reads its expand flag to pick the action layout.
                            DelegateOrder rvExpandBean = (DelegateOrder) mainAdapter.getData().get(position).clone();
                            rvExpandBean.setExpand(true);
                            rvExpandBean.setBgColor(ContextCompat.getColor(mContext, R.color.indicator_expand));
                            mainAdapter.getData().add(position + 1, rvExpandBean);
                            mainAdapter.notifyItemRangeInserted(position + 1, 1);
                        }

                        // Reports the tapped order whether its action row was opened or just
                        // closed.
                        if (mOnTableOnClickListener != null) {
                            mOnTableOnClickListener.onClick(mainAdapter.getData().get(position));
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }

                    @Override
                    public void onSingleTapUp(View view, int position) {
//                        点击事件完成的时候
                        isRefreshQuote = true;
                    }
                }));
    }

    /**
     * Replaces all rows with the given orders. Any open action row vanishes because the new list
     * holds no clones, and every synced scroll view returns to offset 0 so the header and the rows
     * line up.
     */
    public void refreshData(List<DelegateOrder> pendOrderList) {
        mHoldOrderList.clear();
        mHoldOrderList.addAll(pendOrderList);
        mainAdapter.setData(mHoldOrderList);
        for (SyncHorizontalScrollView v : shsList) {
            v.scrollTo(0, 0);
        }
    }

    public interface OnRvScrollListener {
        void OnScroll(RecyclerView recyclerView, int dx, int dy);
    }

    /**
     * Keeps its own copy of the rows, mixing order entries with at most one cloned, expanded
     * entry, and picks each row's layout from that entry's expand flag.
     */
    private class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<DelegateOrder> mDatas = new ArrayList<>();
        private boolean isClicked;
        private ItemClickListener mOnItemClickLitener;
        private OnRvViewOnClickListener mOnRvViewOnClickListener;
        private Context mContext;

        public MainAdapter(Context context, List<DelegateOrder> datas) {
            mContext = context;
            mDatas.clear();
            mDatas.addAll(datas);
        }

        public List<DelegateOrder> getData() {
            return mDatas;
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        /**
         * onCreateViewHolder treats 0 as an order row and any other value as an action row.
         */
        @Override
        public int getItemViewType(int position) {
            if (mDatas.get(position).isExpand()) {
                return 1;//非0的都ok
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DelegateOrder data = mDatas.get(position);
            if (holder instanceof MainViewHolder) {
                MainViewHolder mainViewHolder = (MainViewHolder) holder;
                mainViewHolder.name.setText(data.getName());
                mainViewHolder.bs.setText(data.getBs());
                mainViewHolder.openclose.setText(CloseModeText.textOf(data.getOpenClose()));
                double price = data.getPrice();
                // A price of exactly 0 shows a fixed label in place of a number; other prices are
                // formatted by the contract's tick size.
                mainViewHolder.price.setText(price == 0 ? "市价单" : "" + DecimalUtils.formatByTick(data.getPrice(), data.getFutureTickSize()));
                // Shows the unfilled amount over the total: 10 delegated with 3 completed displays
                // 7/10.
                mainViewHolder.num.setText("" + (data.getDeleNum() - data.getComNum()) + "/" + (data.getDeleNum() + ""));
                // Row colour comes from the entry; the tap handler changes it to mark the order
                // whose action row is open.
                mainViewHolder.itemView.setBackgroundColor(data.getBgColor());
            } else if (holder instanceof ExpandViewHolder) {
                ExpandViewHolder expandViewHolder = (ExpandViewHolder) holder;
                expandViewHolder.itemView.setBackgroundColor(data.getBgColor());
                // The chart stays hidden in these action rows on every bind.
                expandViewHolder.fsChartView.setVisibility(GONE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == 0) {
                MainViewHolder mainHolder = new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.pend_content_item, parent, false));
                holder = mainHolder;
                // Each new order row joins the sideways sync when it is created; binding
                // afterwards doesn't touch its scroll offset.
                initHorizontalScrollView(mainHolder.shs);
            } else {
                holder = new ExpandViewHolder(LayoutInflater.from(mContext).inflate(R.layout.position_content_item_expand, parent, false));
            }
            return holder;
        }

        public void setData(List<DelegateOrder> datas) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }

        public void setOnItemClickLitener(ItemClickListener onItemClickLitener) {
            mOnItemClickLitener = onItemClickLitener;
        }

        public void setOnRvViewOnClickListener(OnRvViewOnClickListener onRvViewOnClickListener) {
            mOnRvViewOnClickListener = onRvViewOnClickListener;
        }

        public class MainViewHolder extends RecyclerView.ViewHolder {
            TextView name, bs, openclose, price, num;
            SyncHorizontalScrollView shs;

            public MainViewHolder(View itemView) {
                super(itemView);
                itemView.setTag("main");
                name = itemView.findViewById(R.id.pend_content_name);
                shs = itemView.findViewById(R.id.pend_content_shs);
                bs = itemView.findViewById(R.id.pend_attr_bs);
                openclose = itemView.findViewById(R.id.pend_attr_openclose);
                price = itemView.findViewById(R.id.pend_price);
                num = itemView.findViewById(R.id.pend_attr_num);
            }
        }

        /**
         * Action row shown under an open order: only the stop button is visible and wired, while
         * the other buttons, the quote area and the chart are hidden.
         */
        public class ExpandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, FSLineView.FSViewListener {
            FSLineView fsChartView;
            TextView close, trade, back, stop;
            AutoLinearLayout quoteLayout;

            public ExpandViewHolder(View itemView) {
                super(itemView);
                itemView.setTag("expand");
                fsChartView = itemView.findViewById(R.id.position_content_fschart);
                close = itemView.findViewById(R.id.position_content_close);
                trade = itemView.findViewById(R.id.position_content_chart);
                back = itemView.findViewById(R.id.position_content_backhand);
                stop = itemView.findViewById(R.id.position_content_stop);
                quoteLayout = itemView.findViewById(R.id.position_content_quote);
                stop.setText("撤单");
                stop.setOnClickListener(ExpandViewHolder.this);
                close.setVisibility(INVISIBLE);
                trade.setVisibility(INVISIBLE);
                back.setVisibility(INVISIBLE);
                fsChartView.setVisibility(INVISIBLE);
                quoteLayout.setVisibility(GONE);
            }

            @Override
            public void OnFsClick() {
                if (mOnRvViewOnClickListener != null)
                    mOnRvViewOnClickListener.showChart(getLayoutPosition());
            }

            @Override
            public void OnFsLongClick() {

            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.position_content_stop:
                        if (mOnRvViewOnClickListener != null) {
                            // The action row sits one below its order, so subtracting 1 gives the
                            // order's position.
                            mOnRvViewOnClickListener.stop(getLayoutPosition() - 1);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Row-level callbacks carrying adapter positions, which PendTable turns into orders.
     */
    public interface OnRvViewOnClickListener {
        void close(int pos);

        void trade(int pos);

        void backHand(int pos);

        void stop(int pos);

        void showChart(int pos);
    }

    /**
     * Table-level callbacks that receive the order behind a row.
     */
    public interface OnTableOnClickListener {
        void close(DelegateOrder rvExpandBean);

        void trade(DelegateOrder rvExpandBean);

        void backHand(DelegateOrder rvExpandBean);

        void stop(DelegateOrder rvExpandBean);

        void showChart(DelegateOrder rvExpandBean);

        void onClick(DelegateOrder rvExpandBean);

        void onLongClick(DelegateOrder rvExpandBean);
    }
}
