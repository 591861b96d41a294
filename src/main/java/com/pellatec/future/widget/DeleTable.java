/*
 * Shows delegate orders as a vertical list under a header row, where the header and every row hold
 * a horizontal scroll view that is kept at the same sideways offset as all the others. refreshData
 * copies the given orders into the table's own list and then into the adapter's separate copy,
 * redraws, and scrolls every registered scroll view back to 0. A row tap uses the tapped position
 * to look up the order in the table's list and hands that order to the OnTableOnClickListener. The
 * scroll state of any synced view switches isRefreshQuote: it is false while the list is being
 * moved sideways and true when idle.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.DelegateOrder;
import com.pellatec.future.bean.HoldOrder;
import com.pellatec.wf250415.firm.R;

import trade.ui.CloseModeText;
import trade.ui.OperationText;
import app.listener.ItemClickListener;
import app.kline.DecimalUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * 委托列表
 */
public class DeleTable extends FrameLayout {
    protected RecyclerView recyclerView;
    protected View topRightView;

    private Comparator<HoldOrder> mComparator;
    private Comparator<HoldOrder> defaultComparator;

    /**
     * Orders as last passed to refreshData. Click positions index into this list, which lines up
     * with the adapter rows because both are filled from the same input in refreshData.
     */
    protected List<DelegateOrder> mHoldOrderList;

    private boolean isAscending;

    protected MainAdapter mainAdapter;

    public DeleTable(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DeleTable(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DeleTable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DeleTable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private OnTableOnClickListener mOnTableOnClickListener;

    /**
     * Holds the header's scroll view plus one per row holder created. The set ignores a view added
     * twice. Nothing in this class removes entries, so it grows with the number of holders the
     * RecyclerView creates, not with the number of binds.
     */
    private HashSet<SyncHorizontalScrollView> shsList = new HashSet<>();

    /**
     * Adds a scroll view to the synced group and installs the listener that copies its offset to
     * the others. It is called once for the header in initView and once per new row holder in
     * onCreateViewHolder.
     */
    private void initHorizontalScrollView(SyncHorizontalScrollView shs) {
        shsList.add(shs);
        // A row created after a sideways scroll starts at the header's offset once it is laid out.
        shs.post(() -> shs.scrollTo(findViewById(R.id.dele_header_shs).getScrollX(), 0));
        shs.setOnScrollListener(new SyncHorizontalScrollView.OnHScrollListener() {
            @Override
            public void onScroll(SyncHorizontalScrollView view, boolean isTouched, int l, int t, int oldl, int oldt) {
                // Moving one view pushes its x offset to every other member. For example, dragging
                // a row to x=120 scrolls the header and all other rows to 120. The source itself
                // is skipped because it is already there.
                for (SyncHorizontalScrollView item : shsList) {
                    if (view != item) {
                        item.scrollTo(l, t);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(SyncHorizontalScrollView mPastView, int state) {
                String message;
                // States 1 and 2 stop quote refreshing while the columns move, and state 0 turns
                // it back on. Any other value leaves the flag as it was.
                switch (state) {
                    case 2: // fling
                        isRefreshQuote = false;
                        message = "TOUCH_SCROLL:isRefreshQuote按下：" + isRefreshQuote;
                        break;
                    case 0: // idle
                        isRefreshQuote = true;
                        message = "IDLE:isRefreshQuote按下：" + isRefreshQuote;
                        break;
                    case 1: // touch scroll
                        isRefreshQuote = false;
                        message = "TOUCH_SCROLL:isRefreshQuote按下：" + isRefreshQuote;
                        break;
                }
            }
        });
    }

    private int firstPos = -1;
    private int firstOffset = -1;
    private int orderPosition = -1;
    private boolean isShowFS = true;

    /**
     * Builds the layout, registers the header scroll view, sets the default name comparator, and
     * wires the empty adapter and the row tap handling.
     */
    private void initView(Context context) {
        // Attaching to this FrameLayout is what lets the following findViewById calls on this view
        // find the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.dele_layout, this, true);
        recyclerView = this.findViewById(R.id.dele_contract_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        TextView topLeftRv1 = (TextView) this.findViewById(R.id.dele_header_first_item);

        //初始化列表滚动控件和同步
        initHorizontalScrollView((SyncHorizontalScrollView) findViewById(R.id.dele_header_shs));


        //默认按照名称排序
        mComparator = defaultComparator = new Comparator<HoldOrder>() {
            // Null orders and orders with a null name sort before named ones, and named orders
            // sort by String.compareTo. For example, "B" sorts after "A", and "a" sorts after "Z"
            // because the comparison is case-sensitive.
            @Override
            public int compare(HoldOrder o1, HoldOrder o2) {
                if (o1 == null) return -1;
                if (o2 == null) return 1;
                if (o1.getName() == null) return -1;
                if (o2.getName() == null) return 1;
                return o1.getName().compareTo(o2.getName());
            }
        };


        mHoldOrderList = new ArrayList<>();


        // The adapter copies the list's contents now, while it is still empty. Rows appear only
        // once refreshData calls setData.
        mainAdapter = new MainAdapter(context, mHoldOrderList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mainAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap with no listener set is ignored.
                if (mOnTableOnClickListener != null) {
                    mOnTableOnClickListener.onClick(mHoldOrderList.get(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onSingleTapUp(View view, int position) {
                // A plain tap also turns quote refreshing back on, even if no sideways scroll
                // reached the idle state.
                isRefreshQuote = true;
            }
        }));
    }

    /**
     * Written by the sync listener's state changes and by row taps. It starts true, so refreshing
     * is on before any scroll happens.
     */
    private boolean isRefreshQuote = true;


    /**
     * Replaces all rows with the given orders, keeping their incoming order without re-sorting.
     * The argument must not be null because addAll is called on it.
     */
    public void refreshData(List<DelegateOrder> holdOrderList) {
        //委托单不自动切换排序
        mHoldOrderList.clear();
        mHoldOrderList.addAll(holdOrderList);

        mainAdapter.setData(mHoldOrderList);

        // Every synced view, header included, goes back to the left edge, so a new data set always
        // starts unscrolled.
        for (SyncHorizontalScrollView shs : shsList) {
            shs.scrollTo(0, 0);
        }
    }

    public void setOnTableOnClickListener(OnTableOnClickListener mOnTableOnClickListener) {
        this.mOnTableOnClickListener = mOnTableOnClickListener;
    }

    /**
     * Only stores the flag.
     */
    public void setShowFs(boolean showFs) {
        isShowFS = showFs;
    }

    /**
     * Receives the DelegateOrder behind a table interaction. Within this class only onClick is
     * called, from the row tap handler.
     */
    public interface OnTableOnClickListener {
        //表格点击事件回调
        void onClick(DelegateOrder order);

        //长按事件
        void onLongClick(DelegateOrder order);

        void showChart(DelegateOrder item);

        void stop(DelegateOrder item);

        void close(DelegateOrder item);

        void backHand(DelegateOrder item);

        void trade(DelegateOrder item);
    }

    /**
     * Keeps its own list mDatas. The constructor and setData copy the passed contents, so later
     * changes to the caller's list do not show until setData runs again.
     */
    private class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainViewHolder> {
        private List<DelegateOrder> mDatas = new ArrayList<>();
        private Context mContext;

        public MainAdapter(Context context, List<DelegateOrder> datas) {
            mContext = context;
            mDatas.clear();
            mDatas.addAll(datas);
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        private boolean isClicked = false;

        @Override
        public void onBindViewHolder(final MainViewHolder holder, int position) {
            // Fills every column of one row from the order at this position. Open/close and order
            // source go through CloseModeText and OperationText for their display text.
            DelegateOrder holdOrder = mDatas.get(position);
            holder.name.setText(holdOrder.getName());
            holder.code.setText(holdOrder.getCode());

            holder.state.setText(holdOrder.getState());

            holder.bs.setText(holdOrder.getBs());
            holder.openclose.setText(CloseModeText.textOf(holdOrder.getOpenClose()));
            double p = holdOrder.getPrice();
            // A price of exactly 0 shows the text 市价 instead of a number. Any other price is
            // formatted by DecimalUtils using the order's tick size.
            holder.price.setText(p == 0 ? "市价" : (DecimalUtils.formatByTick(holdOrder.getPrice(), holdOrder.getFutureTickSize())));
            // Concatenating with "" turns each value into its string form, so setText always
            // receives text.
            holder.deleNum.setText("" + holdOrder.getDeleNum());
            holder.comNum.setText("" + holdOrder.getComNum());
            holder.currency.setText("" + holdOrder.getCurrencyType());
            holder.no.setText("" + holdOrder.getDeleNo());
            holder.time.setText("" + holdOrder.getTime());

            holder.orderSource.setText(OperationText.textOf(holdOrder.getOrderOpType()));

            //设置点击事件，设置了回调时通知回调
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        int position = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView, position);
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickLitener != null) {
                        int position = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemLongClick(holder.itemView, position);
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }

        @Override
        public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching, because the RecyclerView adds the row itself.
            MainViewHolder holder = new MainViewHolder(LayoutInflater.from(
                    mContext).inflate(R.layout.dele_content_item, parent,
                    false));

            // Registering here rather than in onBindViewHolder adds each row's scroll view to the
            // synced set once per holder. A recycled row keeps its registration.
            initHorizontalScrollView(holder.shs);
            return holder;
        }

        /**
         * Copies the new contents and redraws every row. No per-item change notifications are
         * sent.
         */
        public void setData(List<DelegateOrder> data) {
            mDatas.clear();
            mDatas.addAll(data);
            notifyDataSetChanged();
        }


        /**
         * Caches the row's column views and its horizontal scroll view, looked up by id once per
         * holder.
         */
        public class MainViewHolder extends RecyclerView.ViewHolder {
            SyncHorizontalScrollView shs;

            TextView name;
            TextView code;
            TextView state;
            TextView bs;
            TextView openclose;
            TextView price;
            TextView deleNum;
            TextView comNum;
            TextView currency;
            TextView no;
            TextView time;
            TextView orderSource;

            public MainViewHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.dele_content_name);
                code = (TextView) view.findViewById(R.id.dele_content_code);
                state = (TextView) view.findViewById(R.id.dele_attr_state);
                bs = (TextView) view.findViewById(R.id.dele_attr_bs);
                openclose = (TextView) view.findViewById(R.id.dele_attr_openclose);

                price = (TextView) view.findViewById(R.id.dele_attr_price);
                deleNum = (TextView) view.findViewById(R.id.dele_attr_denum);
                comNum = (TextView) view.findViewById(R.id.dele_attr_comnum);
                currency = (TextView) view.findViewById(R.id.dele_attr_currency);
                no = (TextView) view.findViewById(R.id.dele_attr_no);
                time = (TextView) view.findViewById(R.id.dele_attr_time);
                shs = (SyncHorizontalScrollView) view.findViewById(R.id.dele_content_shs);
                orderSource = view.findViewById(R.id.dele_attr_os);
            }
        }

        /**
         * Optional receiver for row clicks and long clicks, called from the listeners set in
         * onBindViewHolder.
         */
        private ItemClickListener mOnItemClickLitener;

        public void setOnItemClickLitener(ItemClickListener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        /**
         * Only stored in this class.
         */
        private OnRvViewOnClickListener mOnRvViewOnClickListener;

        public void setOnRvViewOnClickListener(OnRvViewOnClickListener mOnRvViewOnClickListener) {
            this.mOnRvViewOnClickListener = mOnRvViewOnClickListener;
        }


    }

    //recyclerView内视图点击事件的处理
    public interface OnRvViewOnClickListener {
        void showChart(int pos);

        void stop(int pos);

        void close(int pos);

        void backHand(int pos);

        void trade(int pos);
    }

    /**
     * Receives a RecyclerView together with its scroll deltas.
     */
    public interface OnRvScrollListener {
        void OnScroll(RecyclerView recyclerView, int dx, int dy);
    }

}
