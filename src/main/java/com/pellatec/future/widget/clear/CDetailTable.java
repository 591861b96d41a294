/*
 * Shows closed-position records as a vertically scrolling table whose columns scroll sideways
 * together with a header. initView inflates the layout, registers the header's horizontal scroller
 * and attaches MainAdapter. The adapter binds one CloseDetail per row and registers each new row's
 * scroller in the same shared set. When one registered scroller moves, the others are scrolled to
 * the same offset, so header and rows stay aligned. refreshData replaces the table's list and
 * gives the adapter a copy; taps are mapped back to a CloseDetail through that list and passed to
 * the OnTableOnClickListener, while scroll states and taps toggle isRefreshQuote.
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

import com.pellatec.future.bean.CloseDetail;
import com.pellatec.future.bean.HoldOrder;
import com.pellatec.future.widget.RecyclerItemClickListener;
import com.pellatec.future.widget.SyncHorizontalScrollView;
import com.pellatec.wf250415.firm.R;

import app.listener.ItemClickListener;
import app.kline.DecimalUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

//平仓明细表
public class CDetailTable extends FrameLayout {
    protected View topRightView;
    protected MainAdapter mainAdapter;
    protected RecyclerView recyclerView;
    /**
     * Table-side copy of the rows, kept in the same order as the adapter's list so a tapped
     * position picks the same record; refreshData replaces its contents.
     */
    protected List<CloseDetail> mHoldOrderList;
    private Comparator<HoldOrder> mComparator;
    private Comparator<HoldOrder> defaultComparator;
    private boolean isAscending;
    /**
     * Holds the header scroller plus every row scroller the adapter has created. Being a set, a
     * view registered twice is held once; recycled rows keep their scroller, so the set grows with
     * created holders, not with bound rows.
     */
    private HashSet<SyncHorizontalScrollView> shsList = new HashSet<>();
    private OnTableOnClickListener mOnTableOnClickListener;
    private int firstPos = -1;
    private int firstOffset = -1;
    private int orderPosition = -1;
    private boolean isShowFS = true;
    /**
     * Cleared while any registered scroller reports scroll state 1 or 2, and set again on state 0
     * or a single tap on a row.
     */
    private boolean isRefreshQuote = true;

    /**
     * Per-position row actions; the adapter keeps the one handed to setOnRvViewOnClickListener.
     */
    public interface OnRvViewOnClickListener {
        void close(int position);
        void stop(int position);
        void backHand(int position);

        void showChart(int position);
        void trade(int position);

    }

    /**
     * Keeps its own list in mDatas, so changes to the table's list appear only after setData
     * copies them in and notifies the view.
     */
    private class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainViewHolder> {
        private List<CloseDetail> mDatas = new ArrayList<>();
        private Context mContext;
        private ItemClickListener mOnItemClickLitener;
        private OnRvViewOnClickListener mOnRvViewOnClickListener;
        private boolean isClicked;

        /**
         * Copies the given list instead of keeping a reference; in initView that list is still
         * empty, so the adapter starts with no rows.
         */
        public MainAdapter(Context context, List<CloseDetail> holdOrderList) {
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
            // Every created row registers its scroller with the table, so it both follows and
            // drives the shared horizontal offset.
            final MainViewHolder holder = new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cdetail_content_item, parent, false));
            initHorizontalScrollView(holder.shs);
            return holder;
        }

        /**
         * Clears, then copies, then notifyDataSetChanged rebinds all visible rows; an empty list
         * empties the table.
         */
        public void setData(List<CloseDetail> holdOrderList) {
            mDatas.clear();
            mDatas.addAll(holdOrderList);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(MainViewHolder holder, int position) {
            final CloseDetail holdOrder = mDatas.get(position);
            holder.name.setText(holdOrder.getName());
            holder.code.setText(holdOrder.getCode());
            // 83 = 'S'，卖出平仓
            holder.bs.setText(holdOrder.getCloseSide() == 83 ? "卖" : "买");
            // Final price and quantity are shown in their plain string form, while open and cpl go
            // through DecimalUtils.roundScale with scale 2.
            holder.finalPrice.setText(holdOrder.getFinalPrice() + "");
            holder.num.setText(holdOrder.getNum() + "");
            holder.open.setText(DecimalUtils.roundScale(holdOrder.getOpen(), 2) + "");
            holder.cpl.setText(DecimalUtils.roundScale(holdOrder.getCpl(), 2) + "");
            holder.date.setText(holdOrder.getDate());
            holder.time.setText(holdOrder.getTime());


            // The listener reads getLayoutPosition when clicked, not the bound position, so a row
            // that moved after binding reports where it is now. Listeners are replaced on every
            // bind, so a recycled view carries no handler from its previous row.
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
                    // Returning false leaves the long press unconsumed, so other handlers still
                    // receive it.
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

            TextView name;
            TextView code;
            TextView bs;
            TextView finalPrice;
            TextView num;
            TextView open;
            TextView cpl;
            TextView date;
            TextView time;

            /**
             * Looks up every cell once per created row, so binding does not search the view tree
             * again.
             */
            public MainViewHolder(View view) {
                super(view);

                name = view.findViewById(R.id.cdetail_content_name);
                code = view.findViewById(R.id.cdetail_content_code);
                bs = view.findViewById(R.id.cdetail_attr_bs);
                finalPrice = view.findViewById(R.id.cdetail_attr_final);
                num = view.findViewById(R.id.cdetail_attr_num);
                open = view.findViewById(R.id.cdetail_attr_open);
                cpl = view.findViewById(R.id.cdetail_attr_cpl);
                date = view.findViewById(R.id.cdetail_attr_date);
                time = view.findViewById(R.id.cdetail_attr_time);
                shs = view.findViewById(R.id.cdetail_content_shs);

            }
        }
    }

    private void initHorizontalScrollView(SyncHorizontalScrollView shs) {
        // After registration this scroller is moved by the others and, through the listener set
        // below, moves them in turn.
        shsList.add(shs);
        // A row created after a sideways scroll starts at the header's offset once it is laid out.
        shs.post(() -> shs.scrollTo(findViewById(R.id.cdetail_header_shs).getScrollX(), 0));
        shs.setOnScrollListener(new SyncHorizontalScrollView.OnHScrollListener() {
            @Override
            public void onScroll(SyncHorizontalScrollView view, boolean isTouchScroll, int l, int t, int oldl, int oldt) {
                Iterator<SyncHorizontalScrollView> it = shsList.iterator();//同步更新其他shs的位置
                while (it.hasNext()) {
                    SyncHorizontalScrollView temp = it.next();
                    // Skipping the source leaves it where the user put it; e.g. the header moving
                    // to l=120 scrolls every registered row to x=120.
                    if (view != temp)
                        temp.scrollTo(l, t);
                }
            }

            @Override
            public void onScrollStateChanged(SyncHorizontalScrollView view, int scrollState) {
                String scrollLog;
                // State 0 re-enables refreshing, states 1 and 2 disable it, and any other value
                // leaves the flag as it was.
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

    public CDetailTable(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CDetailTable(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CDetailTable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CDetailTable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Runs from every constructor and builds everything the rest of the class needs: the
     * RecyclerView, the header scroller registration, the comparator and the adapter.
     */
    private void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.cdetail_layout, this, true);

        recyclerView = (RecyclerView) findViewById(R.id.cdetail_contract_rv);//展示数据
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        //表头
        TextView firstItem = (TextView) findViewById(R.id.cdetail_header_first_item);
        // Registered before any row exists, the header becomes the first member of shsList, so
        // dragging it moves every row created afterwards.
        SyncHorizontalScrollView shsHeader = (SyncHorizontalScrollView) findViewById(R.id.cdetail_header_shs);
        initHorizontalScrollView(shsHeader);
        // Orders HoldOrder values by name with nulls first: a null record sorts before any other,
        // then a null name, otherwise String.compareTo decides; e.g. names "A" and "B" give a
        // negative result. mComparator starts as this same instance.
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
        // keeps them in step.
        this.mHoldOrderList = new ArrayList<>();
        mainAdapter = new MainAdapter(context, (ArrayList) mHoldOrderList);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        this.recyclerView.setAdapter(mainAdapter);

        //点击事件，通过接口设置
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            // A tap indexes mHoldOrderList with the adapter position, which relies on refreshData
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

            // A single tap also re-enables quote refresh, even when no idle scroll state was
            // reported.
            @Override
            public void onSingleTapUp(View view, int position) {
                isRefreshQuote = true;
            }
        }));
    }

    /**
     * 填充每个条目位置
     */
    public void refreshData(List<CloseDetail> holdOrders) {
        // Clearing first makes each call replace the rows instead of appending; the adapter then
        // copies this list again and redraws.
        mHoldOrderList.clear();
        mHoldOrderList.addAll(holdOrders);
        mainAdapter.setData(mHoldOrderList);
    }

    /**
     * Callbacks taking a CloseDetail; in this class a row tap calls onClick with the record at the
     * tapped position.
     */
    public interface OnTableOnClickListener {
        void close(CloseDetail holdOrder);

        void stop(CloseDetail holdOrder);

        void backHand(CloseDetail holdOrder);

        void showChart(CloseDetail holdOrder);

        void trade(CloseDetail holdOrder);

        void onClick(CloseDetail holdOrder);

        void onLongClick(CloseDetail holdOrder);
    }

    public interface OnRvScrollListener {
        void OnScroll(RecyclerView recyclerView, int dx, int dy);
    }

    public void setOnTableOnClickListener(OnTableOnClickListener listener) {
        this.mOnTableOnClickListener = listener;
    }

    /**
     * Only stores the flag in isShowFS; nothing is redrawn by this call.
     */
    public void setShowFs(boolean show) {
        isShowFS = show;
    }
}
