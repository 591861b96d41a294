/*
 * Shows condition orders as a table whose header and rows each carry a sideways scroll view, and
 * keeps all of those views at the same horizontal offset. refreshData copies the given list into
 * mDataList and then into the adapter's own list, which is what the RecyclerView draws. Tapping a
 * row with status 1 inserts a cloned expand row under it, first collapsing any other expanded row.
 * The expand row's modify and delete buttons report the row above it, and the table turns that
 * position into a Condition from mDataList for the OnTableOnClickListener. Sideways scrolling
 * clears isRefreshQuote until the scroll goes idle or a single tap occurs.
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

import com.pellatec.future.bean.Condition;
import com.pellatec.wf250415.firm.R;

import trade.ui.CloseModeText;
import app.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Holds two lists: mDataList, the rows last passed to refreshData, and the adapter's mDatas, which
 * can also carry one expand row. The expand row always sits right after its source row, so the
 * source row has the same index in both lists. The click relays depend on this.
 */
public class ConditionTable extends FrameLayout {
    protected MainAdapter mainAdapter;
    protected List<Condition> mDataList;
    protected RecyclerView recyclerView;
    protected View topRightView;
    private Context mContext;
    /**
     * Every sideways scroll view that must move together: the header's, plus one for each
     * condition-row holder created. Because it is a set, a view registered twice is still held
     * once.
     */
    private HashSet<SyncHorizontalScrollView> shsList = new HashSet<>();
    private OnTableOnClickListener mOnTableOnClickListener;
    private int firstPos = -1;
    private int firstOffset = -1;
    private int orderPosition = -1;
    private boolean isShowFS = true;
    /**
     * False while a sideways scroll is being dragged or is settling; true again once it goes idle
     * or after a single tap on a row.
     */
    private boolean isRefreshQuote = true;

    /**
     * Each constructor calls initView after super, so the header, list and listeners exist however
     * the view is created.
     */
    public ConditionTable(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ConditionTable(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConditionTable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, which is why it carries
     * this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ConditionTable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Registers a scroll view in shsList and makes it mirror the others. Any scroll it reports is
     * copied to every other registered view, so dragging one row or the header moves all of them
     * by the same amount.
     */
    private void initHorizontalScrollView(SyncHorizontalScrollView view) {
        shsList.add(view);
        // A row created after a sideways scroll starts at the header's offset once it is laid out.
        view.post(() -> view.scrollTo(findViewById(R.id.condition_table_header__shs).getScrollX(), 0));
        view.setOnScrollListener(new SyncHorizontalScrollView.OnHScrollListener() {
            @Override
            public void onScroll(SyncHorizontalScrollView MyHorizontalScrollView, boolean onTouch, int l, int t, int oldl, int oldt) {
                // The view that reported the scroll is skipped so it is not set back onto itself;
                // every other view receives the same left and top values.
                for (SyncHorizontalScrollView shs : shsList) {
                    if (MyHorizontalScrollView == shs) {
                        continue;
                    }
                    shs.scrollTo(l, t);
                }
            }

            @Override
            public void onScrollStateChanged(SyncHorizontalScrollView shs, int state) {
                // Codes other than 0, 1 and 2 leave isRefreshQuote as it was.
                switch (state) {
                    case 0:
                        // 静止状态
                        isRefreshQuote = true;
                        break;
                    case 1:
                    case 2:
                        // 滚动中，暂停刷新行情
                        isRefreshQuote = false;
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Builds the table once. It inflates the header layout into this view, adds the header scroll
     * view to the sync set and creates the default comparator and the adapter. It then attaches
     * the button relay and the row tap handler, and both of these read through the adapter, so it
     * must already exist.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.condition_table_head, this, true);

        recyclerView = findViewById(R.id.condition_table_header_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        TextView firstHeader = findViewById(R.id.condition_table_header_first_name);
        SyncHorizontalScrollView headerSHS = findViewById(R.id.condition_table_header__shs);
        initHorizontalScrollView(headerSHS);
        // 默认排序
        mComparator = defaultComparator = new Comparator<Condition>() {
            @Override
            public int compare(Condition o1, Condition o2) {
                if (o1 == null) return -1;
                if (o2 == null) return 1;
                if (o1.getContractName() == null) return -1;
                if (o2.getContractName() == null) return 1;
                return o1.getContractName().compareTo(o2.getContractName());
            }
        };

        mDataList = new ArrayList<>();
        // The adapter copies mDataList's contents into a list of its own, so it starts empty here
        // and is filled later through refreshData.
        mainAdapter = new MainAdapter(mContext, mDataList);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mainAdapter);
        // Relays presses on the expand-row buttons. The position it receives is the source row's,
        // and since only one expand row exists and it follows its source, that index also picks
        // the right entry in mDataList.
        mainAdapter.setOnRvViewOnClickListener(new OnRvViewOnClickListener() {
            @Override
            public void trade(int position) {
                if (mOnTableOnClickListener != null) {
                    mOnTableOnClickListener.trade(mDataList.get(position));
                }
            }

            @Override
            public void close(int position) {
                if (mOnTableOnClickListener != null) {
                    mOnTableOnClickListener.close(mDataList.get(position));
                }
            }

            @Override
            public void backHand(int position) {
                if (mOnTableOnClickListener != null) {
                    mOnTableOnClickListener.backHand(mDataList.get(position));
                }
            }

            @Override
            public void stop(int position) {
                if (mOnTableOnClickListener != null) {
                    mOnTableOnClickListener.stop(mDataList.get(position));
                }
            }

            @Override
            public void showChart(int position) {
                if (mOnTableOnClickListener != null) {
                    mOnTableOnClickListener.showChart(mDataList.get(position));
                }
            }

        });

        // A row tap opens or closes the action row under a condition. Only rows with status 1
        // respond, and taps on an expand row itself do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // A negative position means the tap hit no row.
                if (position < 0) return;

                if (!mainAdapter.getData().get(position).isExpand()) {
                    if (mainAdapter.getData().get(position).getStatus() == 1) {
                        // Looks for the single expand row. Its index is never 0, because it always
                        // follows its source row, so hasExpand - 1 below is a valid index.
                        int hasExpand = -1;
                        for (int i = 0; i < mainAdapter.getData().size(); i++) {
                            if (mainAdapter.getData().get(i).isExpand()) {
                                hasExpand = i;
                                break;
                            }
                        }
                        if (hasExpand != -1) {//有展开的 则移除展开进行刷新
                            mainAdapter.getData().remove(hasExpand);
                            mainAdapter.notifyItemRangeRemoved(hasExpand, 1);
                            //处理 背景色
                            mainAdapter.getData().get(hasExpand - 1).setBgColor(ContextCompat.getColor(mContext, R.color.quote_item1_color));
                            mainAdapter.notifyItemChanged(hasExpand - 1);
                        }
                        if (hasExpand < position && hasExpand != -1) position--;//移除的展开在前 position应该减1
                        // Example: with rows A, A-expand, B, C, tapping C at 3 removes index 1 and
                        // shifts C to 2; since 2 is not 0, C gets a new expand row at 3. Tapping A
                        // at 0 instead removes index 1 and stops, because 0 equals hasExpand - 1,
                        // so a second tap on the same row collapses it.
                        if (position != hasExpand - 1) { //不是上一次点击 则置当前点击为展开
                            mainAdapter.getData().get(position).setBgColor(ContextCompat.getColor(mContext, R.color.indicator_expand));
                            mainAdapter.notifyItemChanged(position);

                            // The expand row is a clone of its source row flagged with
                            // setExpand(true), which makes getItemViewType return 1 for it. It
                            // takes the same highlight colour as its source row.
                            Condition expand = (Condition) mainAdapter.getData().get(position).clone();
                            expand.setExpand(true);
                            expand.setBgColor(ContextCompat.getColor(mContext, R.color.indicator_expand));
                            mainAdapter.getData().add(position + 1, expand);
                            mainAdapter.notifyItemRangeInserted(position + 1, 1);

                        }
                        // The listener is told of every tap on a status 1 row, whether the tap
                        // opened or closed the expand row, and gets the row at the adjusted
                        // position.
                        if (mOnTableOnClickListener != null) {
                            mOnTableOnClickListener.onClick(mainAdapter.getData().get(position));
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }


            // A single tap turns quote refreshing back on, even if a scroll state left it off.
            @Override
            public void onSingleTapUp(View view, int position) {
                isRefreshQuote = true;
            }
        }));

    }

    /**
     * Button callbacks from expand rows, each carrying the adapter position of the source row.
     */
    public interface OnRvViewOnClickListener {
        void trade(int position);

        void close(int position);

        void stop(int position);

        void backHand(int position);

        void showChart(int position);
    }

    private boolean isAscending;
    private Comparator<Condition> mComparator;
    private Comparator<Condition> defaultComparator;

    /**
     * Replaces the rows and redraws. The table list is cleared and refilled, then the adapter
     * copies it, which drops any expand row. Every sideways scroll view, the header's included,
     * jumps back to offset 0.
     */
    public void refreshData(List<Condition> mDataList) {
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        this.mainAdapter.setData(this.mDataList);

        for (SyncHorizontalScrollView shs : shsList) {
            shs.scrollTo(0, 0);
        }
    }


    /**
     * Callbacks to the table's owner, each handed the Condition row itself rather than a position.
     */
    public interface OnTableOnClickListener {
        void onClick(Condition rowGoods);

        void onLongClick(Condition rowGoods);

        void trade(Condition rowGoods);

        void close(Condition rowGoods);

        void stop(Condition rowGoods);

        void backHand(Condition rowGoods);

        void showChart(Condition rowGoods);
    }

    public void setOnTableOnClickListener(OnTableOnClickListener onTableOnClickListener) {
        this.mOnTableOnClickListener = onTableOnClickListener;
    }

    public void setShowFs(boolean isShow) {
        isShowFS = isShow;
    }

    /**
     * Draws its own copy of the rows, where view type 0 is a condition row and 1 is an expand row.
     * The outer table edits mDatas directly through getData and sends the matching notify calls
     * itself.
     */
    private class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Condition> mDatas = new ArrayList<>();
        private Context mContext;
        private boolean isClicked;
        private ItemClickListener mOnItemClickLitener;

        private OnRvViewOnClickListener mOnRvViewOnClickListener;

        /**
         * Copies the list's current contents rather than keeping the reference, so later changes
         * to the caller's list show only after setData.
         */
        public MainAdapter(Context context, List<Condition> data) {
            mContext = context;
            mDatas.clear();
            mDatas.addAll(data);
        }

        /**
         * Holds a condition row's text fields and its sideways scroll view; onCreateViewHolder
         * adds that scroll view to the sync set.
         */
        public class MainViewHolder extends RecyclerView.ViewHolder {
            TextView name, no, state, condition, ordertype, price;

            TextView sb, oc;
            TextView count, ctime, utime, remark;

            SyncHorizontalScrollView shs;

            public MainViewHolder(View view) {
                super(view);
                view.setTag("main");
                name = view.findViewById(R.id.condition_table_content_name);
                shs = view.findViewById(R.id.condition_table_content__shs);

                no = view.findViewById(R.id.condition_table_no);
                state = view.findViewById(R.id.condition_table_state);
                condition = view.findViewById(R.id.condition_table_condition);

                ordertype = view.findViewById(R.id.condition_table_ordertype);
                price = view.findViewById(R.id.condition_table_price);

                sb = view.findViewById(R.id.condition_table_sb);
                oc = view.findViewById(R.id.condition_table_oc);

                count = view.findViewById(R.id.condition_table_count);
                ctime = view.findViewById(R.id.condition_table_ctime);
                utime = view.findViewById(R.id.condition_table_utime);
                remark = view.findViewById(R.id.condition_table_remark);
            }
        }

        /**
         * Action row shown under an expanded condition. The backhand and stop buttons are
         * relabelled as modify and delete and get click handling here, while the close and chart
         * buttons are hidden.
         */
        public class ExpandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView trade, close, stop, backHand;

            public ExpandViewHolder(View view) {
                super(view);
                view.setTag("expand");
                close = view.findViewById(R.id.table_content_close);
                trade = view.findViewById(R.id.table_content_chart);
                backHand = view.findViewById(R.id.table_content_backhand);
                stop = view.findViewById(R.id.table_content_stop);

                backHand.setText("修改");
                stop.setText("删除");

                stop.setOnClickListener(this);
                backHand.setOnClickListener(this);
                // INVISIBLE rather than GONE, so the hidden buttons still take their space and the
                // remaining two keep their places.
                close.setVisibility(View.INVISIBLE);
                trade.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onClick(View v) {
                // The row above an expand row is its source, so layout position minus one is the
                // source row index that the relay expects.
                switch (v.getId()) {
                    case R.id.table_content_backhand:
                        if (mOnRvViewOnClickListener != null)
                            mOnRvViewOnClickListener.backHand(getLayoutPosition() - 1);
                        break;
                    case R.id.table_content_stop:
                        if (mOnRvViewOnClickListener != null)
                            mOnRvViewOnClickListener.stop(getLayoutPosition() - 1);
                        break;
                }
            }
        }

        public List<Condition> getData() {
            return mDatas;
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        /**
         * Rows flagged as expanded use the action layout and all others use the condition layout;
         * onCreateViewHolder relies on these two values.
         */
        @Override
        public int getItemViewType(int position) {
            if (mDatas.get(position).isExpand()) {
                return 1;//如果是展开栏 返回类型为1
            }
            return 0;
        }

        /**
         * Fills a condition row from its Condition, then applies the row's stored background
         * colour to either holder kind. Any other holder returns without a colour.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            Condition data = mDatas.get(position);

            if (holder instanceof MainViewHolder) {
                String price = "";

                // Unknown price types leave the price label empty.
                switch (data.getPriceType()) {
                    case 1: // 最新价
                        price = "最新价";
                        break;
                    case 2: // 买入价
                        price = "买价";
                        break;
                    case 3: // 卖出价
                        price = "卖价";
                        break;
                }

                // Example: commodity AB, contract 01, condition type 1, price type 2 and condition
                // price 50 give "AB01 买价>=50". Other condition types show only the code.
                String condition = data.getCommodityNo() + data.getContractNo();
                switch (data.getConditionType()) {
                    case 1://>=
                        condition = condition + " " + price + ">=" + data.getConditionPrice();
                        break;
                    case 2://<=
                        condition = condition + " " + price + "<=" + data.getConditionPrice();
                        break;
                }

                String state = "";
                // Status codes outside 1 to 5 show an empty state.
                switch (data.getStatus()) {
                    case 1://未触发
                        state = "未触发";
                        break;
                    case 2://已删除
                        state = "已删除";
                        break;
                    case 3://到期删除
                        state = "到期删除";
                        break;
                    case 4://已触发
                        state = "已触发";
                        break;
                    case 5://指令失败
                        state = "指令失败";
                        break;
                }

                // Order type 49 shows as a market order with price 0; every other type shows as a
                // limit order with its order price.
                if (data.getOrderType() == 49) { //市价时 价格显示0
                    ((MainViewHolder) holder).price.setText("0");
                    ((MainViewHolder) holder).ordertype.setText("市价");

                } else {
                    ((MainViewHolder) holder).ordertype.setText("限价");
                    ((MainViewHolder) holder).price.setText("" + data.getOrderPrice());
                }

                ((MainViewHolder) holder).name.setText(data.getContractShortName());
                ((MainViewHolder) holder).no.setText(data.getConditionOrderNo());
                ((MainViewHolder) holder).state.setText(state);
                ((MainViewHolder) holder).condition.setText(condition);

                ((MainViewHolder) holder).sb.setText(data.getOrderSide() == 83 ? "卖" : "买");
                ((MainViewHolder) holder).oc.setText(CloseModeText.textOf(data.getPositionEffect()));

                ((MainViewHolder) holder).count.setText(data.getOrderQty() + "");
                ((MainViewHolder) holder).ctime.setText(data.getCreateAt() + "");
                ((MainViewHolder) holder).utime.setText(data.getUpdateAt());

                ((MainViewHolder) holder).remark.setText(data.getSubmitResultsMsg());
            } else if (!(holder instanceof ExpandViewHolder)) {
                return;
            }

            // The tap handler stores colours on the Condition, so a recycled view picks up the
            // highlight or the normal colour each time it is bound.
            holder.itemView.setBackgroundColor(data.getBgColor());

        }


        /**
         * View type 0 gets a condition row whose scroll view joins the sync set. This happens only
         * on creation, so each holder is registered once. Any other type gets an expand row.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == 0) {
                holder = new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.condition_table_content_item, parent, false));
                initHorizontalScrollView(((MainViewHolder) holder).shs);
            } else {
                holder = new ExpandViewHolder(LayoutInflater.from(mContext).inflate(R.layout.table_content_item_expand, parent, false));
            }

            return holder;
        }


        /**
         * Replaces the adapter's rows with a copy and redraws them all, so any expand row is gone
         * afterwards.
         */
        public void setData(List<Condition> strings) {
            mDatas.clear();
            mDatas.addAll(strings);
            notifyDataSetChanged();
        }

        public void setOnItemClickLitener(ItemClickListener onItemClickLitener) {
            mOnItemClickLitener = onItemClickLitener;
        }

        public void setOnRvViewOnClickListener(OnRvViewOnClickListener onRvViewOnClickListener) {
            this.mOnRvViewOnClickListener = onRvViewOnClickListener;
        }
    }


    public interface OnRvScrollListener {
        void OnScroll(RecyclerView recyclerView, int dx, int dy);
    }


}
