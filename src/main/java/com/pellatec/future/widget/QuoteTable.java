/*
 * Renders a market-quote table: a name column, then nine price and volume columns in a horizontal
 * scroll area. The header's scroll view and each row's scroll view join one shared set, so
 * scrolling any of them moves all the others. The host loads rows through refreshData, pushes live
 * prices through quoteChange and option flags through optionChange. mContractList is the table's
 * own list, and MainAdapter keeps a second list holding the same Contract objects, plus a footer
 * row when one is enabled. Header taps re-sort the rows, and tapping a row's expand area collapses
 * any open row and inserts the tapped row's child contracts under it. While any scroll is under
 * way, quote updates are dropped, and after data changes and idle scrolls the visible range is
 * posted to onSubscription.
 */
package com.pellatec.future.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.Contract;
import com.pellatec.future.widget.guide.ExpandComponent;
import com.pellatec.wf250415.firm.R;
import com.hexuejian.waveswiperefreshlayout.WaveSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.kline.DecimalUtils;
import app.kline.StringUtils;
import app.listener.ItemClickListener;
import com.binioter.guideview.GuideBuilder;
import com.binioter.guideview.Guide;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Rows carry an item type: 0 (or any value other than 1 and 2) is a main contract, 1 is a child
 * contract shown under an expanded main row, and 2 is the footer. Several listeners and posted
 * runnables call mOnTableOnClickListener without a null check, so setOnTableOnClickListener has to
 * be called before data is loaded or rows are tapped.
 */
public class QuoteTable extends FrameLayout implements View.OnClickListener {

    protected View topRightView;
    protected View leftView;
    protected SyncHorizontalScrollView headerShs;          //title的水平滑动
    protected WaveSwipeRefreshLayout mSwipeRefreshLayout; //刷新布局
    protected RecyclerView recyclerView;                   //行情内容列表
    protected List<Contract> mContractList;                //全部合约数据
    protected MainAdapter mainAdapter;                     //主要列表的适配器
    // hs 集合用于同步HorizontalScrollView
    private HashSet<SyncHorizontalScrollView> shsList = new HashSet<SyncHorizontalScrollView>();
    /**
     * Attached first, then replaced inside initView by a new LinearLayoutManager; the
     * visible-position getters read whichever manager is attached at call time.
     */
    private LinearLayoutManager mainManager;               //主列表布局管理器
    private Context mContext;
    private OnTableOnClickListener mOnTableOnClickListener;
    // 用户记录滚动位置
    private int firstPos = -1;
    private int firstOffset = -1;
    //排序参数，记录上一次排序条件,初始状态（没有经过排序之前）值为-1
    private int orderPosition = -1;
    //排序标志
    private boolean isAscending;
    //刷新行情标志
    private boolean isRefreshQuote = true;
    //是否显示新增自选
    private boolean isAddFooter = false;
    /**
     * Read both when the expand column is toggled and when each main row holder is created or
     * bound. Rows created earlier keep their layout until they are rebound or recreated. Besides
     * expand control visibility, it also decides whether the option flag shows on main rows.
     */
    private boolean isShowExpand;
    /**
     * Count of times the guide overlay has been shown. While it is 0, binding the first row posts
     * showGuideView, which raises it and stores it, so later binds skip the guide.
     */
    private int showTimes = 0;
    private TextView lastPrice;
    private TextView change;
    private TextView buy;
    private TextView sale;
    private TextView changePer;
    private TextView volume;
    private TextView position;
    private TextView high;
    private TextView low;
    private AutoLinearLayout buy_click;
    private AutoLinearLayout sale_click;
    private AutoLinearLayout high_click;
    private AutoLinearLayout low_click;
    private AutoLinearLayout volume_click;
    private AutoLinearLayout position_click;
    private AutoLinearLayout lastPrice_click;
    private AutoLinearLayout change_click;
    private AutoLinearLayout changePer_click;
    private ImageView lastPrice_order;
    private ImageView change_order;
    private ImageView buy_order;
    private ImageView sale_order;
    private ImageView changePer_order;
    private ImageView volume_order;
    private ImageView high_order;
    private ImageView low_order;
    private ImageView position_order;
    /**
     * Fixed ordering by orderNum, largest first, with a null element placed before everything. It
     * is restored when the first header cell is tapped.
     */
    private Comparator<Contract> defaultComparator;
    /**
     * Comparator for the column last chosen. refreshData uses it when asked to sort. Resetting to
     * the default order through the first header cell leaves this field unchanged.
     */
    private Comparator<Contract> mComparator;

    /**
     * Each of the four constructors hands off to initView, so a table built in code is wired the
     * same way as one inflated from XML.
     */
    public QuoteTable(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public QuoteTable(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QuoteTable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public QuoteTable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * 获取底部添加自选 Contract
     */
    private Contract getFooterContract() {
        // A fresh placeholder row on each call. Item type 2 makes getItemViewType choose the
        // footer layout, and it makes sortList pull this row out and append it last.
        Contract contract = new Contract();
        contract.setCode("footer");
        contract.setExCode("footer");
        contract.setItemType(2);
        return contract;
    }


    /**
     * 加载HorizontalScrollView
     */
    private void initHorizontalScrollView(SyncHorizontalScrollView v) {
        // Every scroll view passed in is kept for the life of the table. The header is added once,
        // and each row scroll view is added when its holder is created. Every member is moved on
        // each sideways scroll and reset by refreshData.
        shsList.add(v);
        // A row created after a sideways scroll starts at the header's offset once it is laid out.
        v.post(() -> v.scrollTo(headerShs.getScrollX(), 0));
        // When one member scrolls, its offset is copied to each other member in the set. The one
        // that moved is skipped because it is already there.
        v.setOnScrollListener(new SyncHorizontalScrollView.OnHScrollListener() {
            @Override
            public void onScroll(SyncHorizontalScrollView scrollView, boolean isDragged, int x, int y, int oldX, int oldY) {
                for (SyncHorizontalScrollView sv : shsList) {
                    if (scrollView == sv) {
                        continue;
                    } else {
                        sv.scrollTo(x, y);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(SyncHorizontalScrollView scrollView, int scrollState) {
                // States 1 and 2 (touch and settle) turn quote refresh off, and state 0 (idle)
                // turns it back on. Together with the RecyclerView scroll listener and the
                // touch-up handlers, this is what gates quoteChange.
                switch (scrollState) {
                    case 0:
                        isRefreshQuote = true;
                        String message = "IDLE:isRefreshQuote按下：" + isRefreshQuote;
                        break;
                    case 1:
                        isRefreshQuote = false;
                        message = "TOUCH_SCROLL:isRefreshQuote按下：" + isRefreshQuote;
                        break;
                    case 2:
                        isRefreshQuote = false;
                        message = "TOUCH_SCROLL:isRefreshQuote按下：" + isRefreshQuote;
                        break;
                }
            }
        });
    }

    private void initView(Context context) {
        mContext = context;
        // The layout is inflated with attachToRoot true, so its views become children of this
        // FrameLayout, and the findViewById calls below can find them right away.
        LayoutInflater.from(getContext()).inflate(R.layout.quote_layout, this, true);
        recyclerView = findViewById(R.id.quote_contract_rv);
        topRightView = findViewById(R.id.quote_top_right_view);
        leftView = findViewById(R.id.quote_top_left);
        mSwipeRefreshLayout = findViewById(R.id.wave_layout);
        mainManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mainManager);

        headerShs = findViewById(R.id.quote_header_shs);

        TextView header_first_item = findViewById(R.id.quote_header_first_item);

        lastPrice = findViewById(R.id.quote_lastprice_text);
        change = findViewById(R.id.quote_change_text);
        buy = findViewById(R.id.quote_buy_text);
        sale = findViewById(R.id.quote_sale_text);
        changePer = findViewById(R.id.quote_changeper_text);
        volume = findViewById(R.id.quote_volume_text);
        high = findViewById(R.id.quote_high_text);
        low = findViewById(R.id.quote_low_text);
        position = findViewById(R.id.quote_position_text);

        lastPrice_order = findViewById(R.id.quote_lastprice_order);
        change_order = findViewById(R.id.quote_change_order);
        buy_order = findViewById(R.id.quote_buy_order);
        sale_order = findViewById(R.id.quote_sale_order);
        changePer_order = findViewById(R.id.quote_changeper_order);
        volume_order = findViewById(R.id.quote_volume_order);
        high_order = findViewById(R.id.quote_high_order);
        low_order = findViewById(R.id.quote_low_order);
        position_order = findViewById(R.id.quote_position_order);

        lastPrice_click = findViewById(R.id.quote_lastprice_click);
        change_click = findViewById(R.id.quote_change_click);
        buy_click = findViewById(R.id.quote_buy_click);
        sale_click = findViewById(R.id.quote_sale_click);
        changePer_click = findViewById(R.id.quote_changeper_click);
        volume_click = findViewById(R.id.quote_volume_click);
        high_click = findViewById(R.id.quote_high_click);
        low_click = findViewById(R.id.quote_low_click);
        position_click = findViewById(R.id.quote_position_click);

        // All nine column headers route to this view's onClick, which turns the clicked header id
        // into a column index for orderByAttr.
        lastPrice_click.setOnClickListener(this);
        change_click.setOnClickListener(this);
        buy_click.setOnClickListener(this);
        sale_click.setOnClickListener(this);
        changePer_click.setOnClickListener(this);
        volume_click.setOnClickListener(this);
        high_click.setOnClickListener(this);
        low_click.setOnClickListener(this);
        position_click.setOnClickListener(this);

        lastPrice.setText("最新价");
        change.setText("涨跌");
        buy.setText("买价");
        sale.setText("卖价");
        changePer.setText("涨跌幅");
        volume.setText("成交量");
        high.setText("最高价");
        low.setText("最低价");
        position.setText("持仓量");

        // Both fields start on the same instance, so until a column is tapped, refreshData with
        // sorting on uses the orderNum order. Example: orderNum 5, 9 and 2 sort as 9, 5, 2.
        mComparator = defaultComparator = new Comparator<Contract>() {
            @Override
            public int compare(Contract o1, Contract o2) {
                if (o1 == null) {
                    return -1;
                }
                if (o2 == null) {
                    return 1;
                }
                if (o1.getOrderNum() == o2.getOrderNum()) {
                    return 0;
                }
                return (o1.getOrderNum() < o2.getOrderNum()) ? 1 : -1;
            }
        };

        // The header's scroll view joins the shared set first, so row scroll views created later
        // follow the header and the header follows them.
        initHorizontalScrollView(headerShs);

        mContractList = new ArrayList<>();
        // isAddFooter still holds its field default of false at this point, so the adapter starts
        // empty and without a footer. A footer appears only after setAddFooter(true) and the next
        // setData or changeData.
        mainAdapter = new MainAdapter(mContext, mContractList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mainAdapter);
        // Called with the layout position of a main row whose expand control was tapped. The table
        // list and the adapter list are both rebuilt, with range notifications, so the change
        // animates instead of redrawing the whole list.
        mainAdapter.setOnRvViewOnClickListener(new OnRvViewOnClickListener() {
            @Override
            public void doSomething(int position) {
                //首先查询被点击外的展开项，进行折叠，然后查询点击的位置是否不是展开项，如果不是直接展开
                synchronized (mContractList) {
                    int position1 = -1;
                    int fold_child = 0;
                    int expand_child = 0;
                    // At most one row is open at a time, so the first row marked expanded is the
                    // one to close.
                    for (int i = 0; i < mContractList.size(); i++) {
                        if (mContractList.get(i).isExpand()) {
                            position1 = i;
                            break;
                        }
                    }
                    // The open row's children sit directly after it, so removing at the index just
                    // after the open row, once per child, deletes them all. Example: a row at
                    // index 2 with 3 children loses the entries at 3, 4 and 5.
                    if (position1 != -1) {
                        mContractList.get(position1).setExpand(false);
                        // Rebinds the row so its expand icon and background switch to the closed
                        // style. No payload-aware bind is overridden, so the full bind runs.
                        mainAdapter.notifyItemChanged(position1, "123456");
                        fold_child = mContractList.get(position1).getChildList().size();
                        if (fold_child != 0) {
                            for (int i = 0; i < fold_child; i++) {
                                mContractList.remove(position1 + 1);
                            }
                            // changeData only copies the list into the adapter, and the range
                            // notification that follows tells RecyclerView what changed. The copy
                            // must come first so the adapter's count agrees with the notification.
                            mainAdapter.changeData(mContractList);
                            mainAdapter.notifyItemRangeRemoved(position1 + 1, fold_child);
                        }
                    }

                    // When the tapped row is the one just closed, the tap only closes it.
                    // Otherwise the tapped row opens as well.
                    if (position1 != position) {
                        // When the closed row was above the tapped one, its removed children
                        // shifted the tapped row up. Example: row 2 had 3 children and row 7 was
                        // tapped, so the tapped row is now at 7 − 3 = 4. When nothing was open,
                        // position1 is −1 and fold_child is 0, so the index is unchanged.
                        if (position1 < position) {
                            if (position == 0) {
                                position = 0;
                            } else {
                                position = position - fold_child;
                            }
                        }
                        mContractList.get(position).setExpand(true);
                        mainAdapter.notifyItemChanged(position, "123456");
                        expand_child = mContractList.get(position).getChildList().size();
                        if (expand_child != 0) {
                            // The children are inserted directly after the parent, which is what
                            // sortList and the collapse step depend on. In the example above they
                            // land at 5 through 7.
                            mContractList.addAll(position + 1, mContractList.get(position).getChildList());
                            mainAdapter.changeData(mContractList);
                            mainAdapter.notifyItemRangeInserted(position + 1, expand_child);
                        }
                    }

                    // Posted so the visible range is read after RecyclerView has laid out the
                    // inserted or removed rows.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mOnTableOnClickListener.onSubscription(getFirstVisiblePosition(), getLastVisiblePosition());
                        }
                    });
                }
            }

        });


        header_first_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // −1 marks that no column is sorted, so the next column tap starts in descending
                // order.
                orderPosition = -1;
                lastPrice_order.setVisibility(GONE);
                change_order.setVisibility(GONE);
                buy_order.setVisibility(GONE);
                sale_order.setVisibility(GONE);
                changePer_order.setVisibility(GONE);
                volume_order.setVisibility(GONE);
                high_order.setVisibility(GONE);
                low_order.setVisibility(GONE);
                position_order.setVisibility(GONE);
                // Sorting works on a copy, because refreshData clears mContractList before copying
                // the sorted rows back. Passing mContractList itself would leave it empty.
                List<Contract> contracts = new ArrayList<>();
                contracts.addAll(mContractList);
                refreshData(sortList(defaultComparator,contracts),false);
            }
        });

        // Row taps arrive as adapter positions. With a footer, the adapter holds one row more than
        // mContractList, so a position equal to mContractList.size() is the footer. Example: 5
        // contracts put the footer at position 5.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnTableOnClickListener != null) {
                    if (isAddFooter) {
                        if (position == mContractList.size()) {
                            mOnTableOnClickListener.onAddOption();
                        } else {
                            mOnTableOnClickListener.onClick(mContractList.get(position));
                        }
                    } else {
                        mOnTableOnClickListener.onClick(mContractList.get(position));
                    }
                }
            }

            // A long press on the footer leads to the same add action as a tap. Other rows hand
            // their view along so the host can anchor a popup to it.
            @Override
            public void onItemLongClick(View view, int position) {
                if (mOnTableOnClickListener != null) {
                    if (isAddFooter) {
                        if (position == mContractList.size()) {
                            mOnTableOnClickListener.onAddOption();
                        } else {
                            mOnTableOnClickListener.onLongClick(view, mContractList.get(position));
                        }
                    } else {
                        mOnTableOnClickListener.onLongClick(view, mContractList.get(position));
                    }
                }
            }

            @Override
            public void onSingleTapUp(View view, int position) {
                // A tap ends any touch that had turned quote refresh off.
                isRefreshQuote = true;
                String message = "onSingleTapUp的isRefreshQuote：" + isRefreshQuote;

            }
        }));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Once vertical scrolling stops, refresh comes back on and the new visible
                    // range is posted so the host can update its subscriptions. While dragging or
                    // settling, refresh stays off.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        isRefreshQuote = true;
                        String message = "addOnScrollListener：SCROLL_STATE_IDLE的isRefreshQuote：" + isRefreshQuote;
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                mOnTableOnClickListener.onSubscription(getFirstVisiblePosition(), getLastVisiblePosition());

                            }
                        });
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isRefreshQuote = false;
                        message = "addOnScrollListener：SCROLL_STATE_DRAGGING的isRefreshQuote：" + isRefreshQuote;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isRefreshQuote = false;
                        message = "addOnScrollListener：SCROLL_STATE_SETTLING的isRefreshQuote：" + isRefreshQuote;
                        break;
                }

            }
        });

        // canRefresh and canLoadMore both return false. If a refresh or load does start, the
        // indicator is closed after 500 ms and no data is fetched.
        mSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public boolean canRefresh() {
                return false;
            }

            @Override
            public boolean canLoadMore() {
                return false;
            }

            @Override
            public void onRefresh() {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 500);
            }

            @Override
            public void onLoad() {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setLoading(false);
                    }
                }, 500);
            }
        });
        mSwipeRefreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting a finger anywhere on the refresh layout turns quote refresh back on.
                // This covers touches that end without a scroll state change.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    isRefreshQuote = true;
                    String message = "mSwipeRefreshLayout抬起isRefreshQuote：" + isRefreshQuote;
                }
                // Returning false leaves the event unconsumed, so the refresh layout and its
                // children still handle the touch.
                return false;
            }
        });
    }

    /**
     * 根据合约参数排序,如果连续点击同一个参数，以升降序方式排序
     */
    private void orderByAttr(int position) {
        // Indexes 0 to 8 map to last price, change, buy, sell, change percent, volume, high, low
        // and open interest, the same order onClick uses. An index outside that range leaves
        // mComparator as it was, and the rows are still re-sorted with it.
        switch (position) {
            case 0://最新价
                // A repeated tap on the same column flips the direction, and a tap on a different
                // column starts descending. Example: last price tapped twice from the default
                // state gives descending and then ascending.
                if (orderPosition == 0) {
                    isAscending = !isAscending;
                } else {
                    isAscending = false;
                }
                if (isAscending) {
                    lastPrice_order.setImageResource(R.mipmap.quote_up);
                } else {
                    lastPrice_order.setImageResource(R.mipmap.quote_down);
                }
                mComparator = new Comparator<Contract>() {
                    @Override
                    public int compare(Contract o1, Contract o2) {
                        if (o1 == null) {
                            return 1;
                        }
                        if (o2 == null) {
                            return -1;
                        }
                        if (o1.getLastPrice() == o2.getLastPrice()) {
                            return 0;
                        }
                        // Equal values compare as 0. Otherwise the XOR with isAscending flips the
                        // result: when descending, o1 > o2 gives −1, so the larger value comes
                        // first; when ascending it gives 1. Null rows sort last in either
                        // direction. isAscending is read when compare runs, so this comparator
                        // follows later toggles of the field.
                        return (o1.getLastPrice() > o2.getLastPrice()) ^ isAscending ? -1 : 1;
                    }
                };
                break;
            case 1://涨跌
                if (orderPosition == 1) {
                    isAscending = !isAscending;
                } else {
                    isAscending = false;
                }
                if (isAscending) {
                    change_order.setImageResource(R.mipmap.quote_up);
                } else {
                    change_order.setImageResource(R.mipmap.quote_down);
                }
                mComparator = new Comparator<Contract>() {
                    @Override
                    public int compare(Contract o1, Contract o2) {
                        if (o1 == null) {
                            return 1;
                        }
                        if (o2 == null) {
                            return -1;
                        }
                        if (o1.getChange() == o2.getChange()) {
                            return 0;
                        }
                        return (o1.getChange() > o2.getChange()) ^ isAscending ? -1 : 1;
                    }
                };
                break;
            case 2://买价
                if (orderPosition == 2) {
                    isAscending = !isAscending;
                } else {
                    isAscending = false;
                }
                if (isAscending) {
                    buy_order.setImageResource(R.mipmap.quote_up);
                } else {
                    buy_order.setImageResource(R.mipmap.quote_down);
                }
                mComparator = new Comparator<Contract>() {
                    @Override
                    public int compare(Contract o1, Contract o2) {
                        if (o1 == null) {
                            return 1;
                        }
                        if (o2 == null) {
                            return -1;
                        }
                        if (o1.getBuyPrice() == o2.getBuyPrice()) {
                            return 0;
                        }
                        return (o1.getBuyPrice() > o2.getBuyPrice()) ^ isAscending ? -1 : 1;
                    }
                };
                break;
            case 3://卖价
                if (orderPosition == 3) {
                    isAscending = !isAscending;
                } else {
                    isAscending = false;
                }
                if (isAscending) {
                    sale_order.setImageResource(R.mipmap.quote_up);
                } else {
                    sale_order.setImageResource(R.mipmap.quote_down);
                }
                mComparator = new Comparator<Contract>() {
                    @Override
                    public int compare(Contract o1, Contract o2) {
                        if (o1 == null) {
                            return 1;
                        }
                        if (o2 == null) {
                            return -1;
                        }
                        if (o1.getSalePrice() == o2.getSalePrice()) {
                            return 0;
                        }
                        return (o1.getSalePrice() > o2.getSalePrice()) ^ isAscending ? -1 : 1;
                    }
                };
                break;
            case 4://涨跌幅
                if (orderPosition == 4) {
                    isAscending = !isAscending;
                } else {
                    isAscending = false;
                }
                if (isAscending) {
                    changePer_order.setImageResource(R.mipmap.quote_up);
                } else {
                    changePer_order.setImageResource(R.mipmap.quote_down);
                }
                mComparator = new Comparator<Contract>() {
                    @Override
                    public int compare(Contract o1, Contract o2) {
                        if (o1 == null) {
                            return 1;
                        }
                        if (o2 == null) {
                            return -1;
                        }
                        if (o1.getChangePer() == o2.getChangePer()) {
                            return 0;
                        }
                        return (o1.getChangePer() > o2.getChangePer()) ^ isAscending ? -1 : 1;
                    }
                };
                break;
            case 5://成交量
                if (orderPosition == 5) {
                    isAscending = !isAscending;
                } else {
                    isAscending = false;
                }
                if (isAscending) {
                    volume_order.setImageResource(R.mipmap.quote_up);
                } else {
                    volume_order.setImageResource(R.mipmap.quote_down);
                }
                mComparator = new Comparator<Contract>() {
                    @Override
                    public int compare(Contract o1, Contract o2) {
                        if (o1 == null) {
                            return 1;
                        }
                        if (o2 == null) {
                            return -1;
                        }
                        if (o1.getVolume() == o2.getVolume()) {
                            return 0;
                        }
                        return (o1.getVolume() > o2.getVolume()) ^ isAscending ? -1 : 1;
                    }
                };

                break;
            case 6://最高价
                if (orderPosition == 6) {
                    isAscending = !isAscending;
                } else {
                    isAscending = false;
                }
                if (isAscending) {
                    high_order.setImageResource(R.mipmap.quote_up);
                } else {
                    high_order.setImageResource(R.mipmap.quote_down);
                }
                mComparator = new Comparator<Contract>() {
                    @Override
                    public int compare(Contract o1, Contract o2) {
                        if (o1 == null) {
                            return 1;
                        }
                        if (o2 == null) {
                            return -1;
                        }
                        if (o1.getHighPrice() == o2.getHighPrice()) {
                            return 0;
                        }
                        return (o1.getHighPrice() > o2.getHighPrice()) ^ isAscending ? -1 : 1;
                    }
                };
                break;
            case 7://最低价
                if (orderPosition == 7) {
                    isAscending = !isAscending;
                } else {
                    isAscending = false;
                }
                if (isAscending) {
                    low_order.setImageResource(R.mipmap.quote_up);
                } else {
                    low_order.setImageResource(R.mipmap.quote_down);
                }
                mComparator = new Comparator<Contract>() {
                    @Override
                    public int compare(Contract o1, Contract o2) {
                        if (o1 == null) {
                            return 1;
                        }
                        if (o2 == null) {
                            return -1;
                        }
                        if (o1.getLowPrice() == o2.getLowPrice()) {
                            return 0;
                        }
                        return (o1.getLowPrice() > o2.getLowPrice()) ^ isAscending ? -1 : 1;
                    }
                };
                break;
            case 8://持仓量
                if (orderPosition == 8) {
                    isAscending = !isAscending;
                } else {
                    isAscending = false;
                }
                if (isAscending) {
                    position_order.setImageResource(R.mipmap.quote_up);
                } else {
                    position_order.setImageResource(R.mipmap.quote_down);
                }
                mComparator = new Comparator<Contract>() {
                    @Override
                    public int compare(Contract o1, Contract o2) {
                        if (o1 == null) {
                            return 1;
                        }
                        if (o2 == null) {
                            return -1;
                        }
                        if (o1.getPosition() == o2.getPosition()) {
                            return 0;
                        }
                        return (o1.getPosition() > o2.getPosition()) ^ isAscending ? -1 : 1;
                    }
                };
                break;
        }
        // The sort runs on a copy, which then replaces the table contents through refreshData
        // without a second sort.
        List<Contract> contracts = new ArrayList<>();
        contracts.addAll(mContractList);
        refreshData(sortList(mComparator,contracts),false);
        // Stored only after sorting, because the toggle test at the top of the next call compares
        // against the column sorted before it.
        orderPosition = position;
    }

    /**
     * 对普通数据进行排序(将附加数据插入对应的列表位置中)
     */
    private List<Contract> sortList(Comparator<Contract> comparator,List<Contract> contracts) {
        // Child rows (type 1) and footer rows (type 2) are taken out so that only main rows are
        // ordered. The children are then put back as one block and the footers appended.
        List<Contract> childs = new ArrayList<>();//暂存子合约集合
        List<Contract> footers = new ArrayList<>();//暂存底部项集合
        //筛选出附加的Contract
        Iterator<Contract> iterator = contracts.iterator();
        while (iterator.hasNext()) {
            Contract contract = iterator.next();
            if (contract.getItemType() == 1) {
                childs.add(contract);
            }
            if (contract.getItemType() == 2) {
                footers.add(contract);
            }
        }
        if (footers.size() != 0) {
            contracts.removeAll(footers);
        }
        if (childs.size() != 0) {
            contracts.removeAll(childs);
        }
        // Sorts the list passed in, in place. Callers pass a copy of mContractList, never the
        // table's own list.
        Collections.sort(contracts, comparator);
        //将附加的Contract插回所属主合约之后
        if (childs.size() != 0) {
            // All child rows are assumed to belong to one parent, because only one row can be
            // expanded. The parent is found as the first sorted row whose subComCode equals the
            // first child's, and the whole block goes right after it. If no row matches, the
            // children are dropped from the result.
            String main = childs.get(0).getSubComCode();
            for (int i = 0; i < contracts.size(); i++) {
                if (contracts.get(i).getSubComCode().equals(main)) {
                    contracts.addAll(i + 1, childs);
                    break;
                }
            }
        }

        // Footers end up after every contract whatever the comparator. mContractList itself never
        // holds the footer, because only the adapter appends one.
        if (footers.size() != 0) {
            contracts.addAll(footers);
        }
        // The same list object that was passed in, now reordered.
        return contracts;
    }

    /**
     * The live list, not a copy. Changes made through it reach the adapter only after a later
     * setData or changeData.
     */
    public List<Contract> getContractList() {
        return mContractList;
    }

    /**
     * 获取第一个可见item的位置
     */
    public int getFirstVisiblePosition() {
        // Adapter positions of the first and last visible rows, as reported by
        // LinearLayoutManager. Both are −1 when nothing is laid out. They are passed to
        // onSubscription after layout.
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * 获取最后一个可见的Item的位置
     */
    public int getLastVisiblePosition() {
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }

    @Override
    public void onClick(View v) {
        // Each case sorts by its column and then shows that column's arrow while hiding the rest.
        // The open-interest case sets its own arrow visible and returns early, while the other
        // cases hide it after the switch. Unknown ids return without sorting.
        switch (v.getId()) {
            case R.id.quote_lastprice_click:
                orderByAttr(0);
                lastPrice_order.setVisibility(VISIBLE);
                change_order.setVisibility(GONE);
                buy_order.setVisibility(GONE);
                sale_order.setVisibility(GONE);
                changePer_order.setVisibility(GONE);
                volume_order.setVisibility(GONE);
                high_order.setVisibility(GONE);
                low_order.setVisibility(GONE);
                break;
            case R.id.quote_change_click:
                orderByAttr(1);
                lastPrice_order.setVisibility(GONE);
                change_order.setVisibility(VISIBLE);
                buy_order.setVisibility(GONE);
                sale_order.setVisibility(GONE);
                changePer_order.setVisibility(GONE);
                volume_order.setVisibility(GONE);
                high_order.setVisibility(GONE);
                low_order.setVisibility(GONE);
                break;
            case R.id.quote_buy_click:
                orderByAttr(2);
                lastPrice_order.setVisibility(GONE);
                change_order.setVisibility(GONE);
                buy_order.setVisibility(VISIBLE);
                sale_order.setVisibility(GONE);
                changePer_order.setVisibility(GONE);
                volume_order.setVisibility(GONE);
                high_order.setVisibility(GONE);
                low_order.setVisibility(GONE);
                break;
            case R.id.quote_sale_click:
                orderByAttr(3);
                lastPrice_order.setVisibility(GONE);
                change_order.setVisibility(GONE);
                buy_order.setVisibility(GONE);
                sale_order.setVisibility(VISIBLE);
                changePer_order.setVisibility(GONE);
                volume_order.setVisibility(GONE);
                high_order.setVisibility(GONE);
                low_order.setVisibility(GONE);
                break;
            case R.id.quote_changeper_click:
                orderByAttr(4);
                lastPrice_order.setVisibility(GONE);
                change_order.setVisibility(GONE);
                buy_order.setVisibility(GONE);
                sale_order.setVisibility(GONE);
                changePer_order.setVisibility(VISIBLE);
                volume_order.setVisibility(GONE);
                high_order.setVisibility(GONE);
                low_order.setVisibility(GONE);
                break;
            case R.id.quote_volume_click:
                orderByAttr(5);
                lastPrice_order.setVisibility(GONE);
                change_order.setVisibility(GONE);
                buy_order.setVisibility(GONE);
                sale_order.setVisibility(GONE);
                changePer_order.setVisibility(GONE);
                volume_order.setVisibility(VISIBLE);
                high_order.setVisibility(GONE);
                low_order.setVisibility(GONE);
                break;
            case R.id.quote_high_click:
                orderByAttr(6);
                lastPrice_order.setVisibility(GONE);
                change_order.setVisibility(GONE);
                buy_order.setVisibility(GONE);
                sale_order.setVisibility(GONE);
                changePer_order.setVisibility(GONE);
                volume_order.setVisibility(GONE);
                high_order.setVisibility(VISIBLE);
                low_order.setVisibility(GONE);
                break;
            case R.id.quote_low_click:
                orderByAttr(7);
                lastPrice_order.setVisibility(GONE);
                change_order.setVisibility(GONE);
                buy_order.setVisibility(GONE);
                sale_order.setVisibility(GONE);
                changePer_order.setVisibility(GONE);
                volume_order.setVisibility( GONE);
                high_order.setVisibility(GONE);
                low_order.setVisibility(VISIBLE);
                break;
            case R.id.quote_position_click:
                orderByAttr(8);
                lastPrice_order.setVisibility(GONE);
                change_order.setVisibility(GONE);
                buy_order.setVisibility(GONE);
                sale_order.setVisibility(GONE);
                changePer_order.setVisibility(GONE);
                volume_order.setVisibility( GONE);
                high_order.setVisibility(GONE);
                low_order.setVisibility(GONE);
                position_order.setVisibility( VISIBLE);
                return;
            default:
                return;
        }
        position_order.setVisibility(GONE);
    }

    /**
     * 响应自选修改
     */
    public void optionChange(Contract contract, boolean isOption) {
        // Finds the row matching exchange code, code, commodity type and main flag, then updates
        // its option flag. When nothing matches, position ends on the last index and that row is
        // rebound unchanged. Example: with 4 rows and no match, row 3 is rebound. With an empty
        // list, index 0 is notified.
        int position = 0;
        for (int i = 0; i < mContractList.size(); i++) {
            position = i;
            Contract c = mContractList.get(i);
            if (c.getExCode().equals(contract.getExCode()) && (c.getCode().equals(contract.getCode()))
                    && (c.getComType() == contract.getComType()) && (c.isMain() == contract.isMain())) {
                mContractList.get(i).setOption(isOption);
                break;
            }
        }

        // The adapter holds the same Contract objects, so the flag is already visible to it.
        // changeData only re-syncs the list, including the footer.
        mainAdapter.changeData(mContractList);
        mainAdapter.notifyItemChanged(position);
    }

    /**
     * 行情数据刷新
     */
    public void quoteChange(Contract contract) {
        // Updates arriving during a drag or fling are dropped instead of queued. The row shows the
        // next update that arrives after scrolling stops.
        if (!isRefreshQuote) {
            return;
        }
        // The main flag is not compared here, so every row for the same contract gets the new
        // values. For example, both the main-contract row and a child row with the same codes are
        // updated. The loop does not stop at the first match.
        for (int i = 0; i < mContractList.size(); i++) {
            Contract c = mContractList.get(i);
            if ((c.getExCode().equals(contract.getExCode())) && (c.getCode().equals(contract.getCode()))
                    && (c.getComType() == contract.getComType())) {
                // Only the nine displayed quote fields are copied onto the existing object. Name,
                // expand state, children and option flag stay as they were.
                mContractList.get(i).setLastPrice(contract.getLastPrice());
                mContractList.get(i).setChange(contract.getChange());
                mContractList.get(i).setChangePer(contract.getChangePer());
                mContractList.get(i).setBuyPrice(contract.getBuyPrice());
                mContractList.get(i).setSalePrice(contract.getSalePrice());
                mContractList.get(i).setVolume(contract.getVolume());
                mContractList.get(i).setHighPrice(contract.getHighPrice());
                mContractList.get(i).setLowPrice(contract.getLowPrice());
                mContractList.get(i).setPosition(contract.getPosition());
                mainAdapter.changeOneData(mContractList.get(i));
                // The index in mContractList is also valid in the adapter's list, because both
                // lists hold the same order and any footer sits after the last contract.
                mainAdapter.notifyItemChanged(i, "123456");
            }
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<Contract> contractList, boolean isSort) {
        // With isSort true, the rows are ordered by mComparator using a plain Collections.sort,
        // with no child or footer handling. Lists that hold child rows should go through sortList
        // instead, as the header taps do.
        if (isSort) {
            Collections.sort(contractList, mComparator);
        }

        // Clearing before copying means contractList must not be mContractList itself, or the
        // table would end up empty.
        mContractList.clear();
        mContractList.addAll(contractList);
        // setData copies the rows, appends the footer if enabled and notifies a full data change.
        mainAdapter.setData(mContractList);
        // onSubscription runs after the new rows are laid out, so the visible range matches the
        // new data.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                mOnTableOnClickListener.onSubscription(getFirstVisiblePosition(), getLastVisiblePosition());
            }
        });
        // 切换数据后横向滚动回初始位置
        for (SyncHorizontalScrollView hs : shsList) {
            // Every registered scroll view, the header included, goes back to the first column, so
            // headers and cells stay aligned for the new data.
            hs.scrollTo(0, 0);
        }

    }

    /**
     * 是否显示新增自选
     */
    public void setAddFooter(boolean addFooter) {
        // Takes effect at the next setData or changeData, which decide whether the adapter appends
        // the footer row.
        isAddFooter = addFooter;
    }

    public void setOnTableOnClickListener(OnTableOnClickListener onTableOnClickListener) {
        this.mOnTableOnClickListener = onTableOnClickListener;
    }

    public void setShowExpand(boolean showExpand) {
        // Switches the top-level corner views between the two layouts. Main rows read the same
        // flag when their holders are created and bound.
        isShowExpand = showExpand;
        if (!isShowExpand) {
            topRightView.setVisibility(GONE);
            leftView.setVisibility(VISIBLE);

        } else {
            topRightView.setVisibility(VISIBLE);
            leftView.setVisibility(GONE);
        }
    }

    /**
     * Lets the host restore a count saved earlier. Any value other than 0 keeps the guide from
     * showing when the first row is bound.
     */
    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    /**
     * 展示新手指引
     */
    public void showGuideView(View view) {
        // The count goes up before the guide is built, so binds that run while it is showing do
        // not post another one. The new count is stored under "guide_quote" at the end.
        showTimes++;
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view);
        builder.setAlpha(150);
        builder.setHighTargetCorner(20);
        builder.setHighTargetPadding(10);
        // The overlay does not take taps itself and does not close on outside touches, so the user
        // has to work through the guide's own component.
        builder.setOverlayTarget(false);
        builder.setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        builder.addComponent(new ExpandComponent());
        final Guide controller = builder.createGuide();
        controller.setShouldCheckLocInWindow(true);
        // Requires the table's context to be an Activity. Any other context fails on this cast.
        controller.show((Activity) mContext);
        Hawk.put("guide_quote", showTimes);
    }

    /**
     * Callback shape for a scroll report: the RecyclerView plus the first and last positions.
     */
    public interface OnRvScrollListener {
        void OnScroll(RecyclerView rv, int firstComPosition, int lastComPosition);

    }

    /**
     * Host callbacks for row taps, footer taps, messages and the visible range to subscribe to.
     */
    public interface OnTableOnClickListener {
        //行情表格中合约项的单击事件
        void onClick(Contract contract);
        //行情表格中合约项的长按事件
        void onLongClick(View view, Contract contract);
        //新增自选
        void onAddOption();

        /**
         * Receives a message to show the user, for example when a row without child contracts is
         * asked to expand.
         */
        void onAlert(String msg);

        //订阅
        void onSubscription(int startPosition,int endPosition);
    }

    /**
     * Raised by a main row's expand control with that row's layout position. initView's handler
     * does the actual collapse and expand.
     */
    public interface OnRvViewOnClickListener {
        //行情表格中合约项的展开按钮点击事件
        void doSomething(int position);
    }

    /**
     * Inner adapter for main, child and footer rows. It can read the table's flags, reach its
     * views and register scroll views.
     */
    private class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * A separate list from mContractList that holds the same Contract objects, plus one footer
         * at the end when isAddFooter is set. Positions in both lists agree up to the footer.
         */
        private List<Contract> mDatas = new ArrayList<>();
        private ItemClickListener mOnItemClickLitener;
        private OnRvViewOnClickListener mOnRvViewOnClickListener;
        private Context mContext;
        private boolean isClicked;

        public void setOnItemClickLitener(ItemClickListener onItemClickLitener) {
            this.mOnItemClickLitener = onItemClickLitener;
        }

        public void setOnRvViewOnClickListener(OnRvViewOnClickListener onRvViewOnClickListener) {
            this.mOnRvViewOnClickListener = onRvViewOnClickListener;
        }

        public MainAdapter(Context context, List<Contract> contractList) {
            mContext = context;
            mDatas.clear();
            mDatas.addAll(contractList);
            if (isAddFooter) {
                mDatas.add(getFooterContract());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The row's item type doubles as the view type: 0 main, 1 child, 2 footer.
            return mDatas.get(position).getItemType();
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Main and child layouts register their scroll views for syncing when they are
            // created. Recycled holders keep their registration and are not added again. The
            // footer has no scroll area, and unknown types fall back to the main layout.
            if (viewType == 0) {
                MainViewHolder holder = new MainViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.quote_content_item, parent, false));
                initHorizontalScrollView(holder.main_hs);
                return holder;
            } else if (viewType == 1) {
                ChildViewHolder childHolder = new ChildViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.quote_content_item_child, parent, false));
                initHorizontalScrollView(childHolder.shs);
                return childHolder;
            } else if (viewType == 2) {
                FooterViewHolder holder = new FooterViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.quote_footer_item, parent, false));
                return holder;
            } else {
                MainViewHolder holder = new MainViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.quote_content_item, parent, false));
                initHorizontalScrollView(holder.main_hs);
                return holder;
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
            final Contract con = mDatas.get(position);
            // One tick size is used to format every price field and the change field of this row.
            double futureTickSize = con.getFutureTickSize();
            if (holder1 instanceof MainViewHolder) {
                // A row with a last price of 0 shows "--" for last price, but the other fields are
                // still formatted from their stored values.
                if (con.getLastPrice() == 0) {
                    // Main-contract rows show the commodity name with a "主" suffix. Other rows
                    // show the contract's own name.
                    if (con.isMain()) {
                        ((MainViewHolder) holder1).name.setText(con.getComName() + "主");
                    } else {
                        ((MainViewHolder) holder1).name.setText(con.getName());
                    }
                    ((MainViewHolder) holder1).code.setText(con.getCode());
                    ((MainViewHolder) holder1).lastprice.setText("--");
                    ((MainViewHolder) holder1).change.setText(DecimalUtils.formatByTick(con.getChange(),futureTickSize));
                    ((MainViewHolder) holder1).buy.setText(DecimalUtils.formatByTick(con.getBuyPrice(),futureTickSize));
                    ((MainViewHolder) holder1).sale.setText(DecimalUtils.formatByTick(con.getSalePrice(),futureTickSize));
                    ((MainViewHolder) holder1).changeper.setText((con.getChange() < 0 ? "-" : "") + StringUtils.trimTrailingZeros(DecimalUtils.roundScale(con.getChangePer(), 2)) + "%");
                    ((MainViewHolder) holder1).volume.setText(((int) con.getVolume()) + "");
                    ((MainViewHolder) holder1).high.setText(DecimalUtils.formatByTick(con.getHighPrice(),futureTickSize));
                    ((MainViewHolder) holder1).low.setText(DecimalUtils.formatByTick(con.getLowPrice(),futureTickSize));
                    ((MainViewHolder) holder1).position.setText(((int) con.getPosition()) + "");
                } else {

                    // Same field mapping as the zero-price branch, except that last price is
                    // formatted by tick size.
                    if (con.isMain()) {
                        ((MainViewHolder) holder1).name.setText(con.getComName() + "主");
                    } else {
                        ((MainViewHolder) holder1).name.setText(con.getName());
                    }
                    ((MainViewHolder) holder1).code.setText(con.getCode());
                    ((MainViewHolder) holder1).lastprice.setText(DecimalUtils.formatByTick(con.getLastPrice(),futureTickSize));
                    ((MainViewHolder) holder1).change.setText(DecimalUtils.formatByTick(con.getChange(),futureTickSize));
                    ((MainViewHolder) holder1).buy.setText(DecimalUtils.formatByTick(con.getBuyPrice(),futureTickSize));
                    ((MainViewHolder) holder1).sale.setText(DecimalUtils.formatByTick(con.getSalePrice(),futureTickSize));
                    ((MainViewHolder) holder1).changeper.setText((con.getChange() < 0 ? "-" : "") + StringUtils.trimTrailingZeros(DecimalUtils.roundScale(con.getChangePer(), 2)) + "%");
                    ((MainViewHolder) holder1).volume.setText(((int) con.getVolume()) + "");
                    ((MainViewHolder) holder1).high.setText(DecimalUtils.formatByTick(con.getHighPrice(),futureTickSize));
                    ((MainViewHolder) holder1).low.setText(DecimalUtils.formatByTick(con.getLowPrice(),futureTickSize));
                    ((MainViewHolder) holder1).position.setText(((int) con.getPosition()) + "");
                }

                // The sign of change picks the colour: red when rising, green when falling. A last
                // price of 0 forces gray whatever the change is. Volume and open interest are
                // never coloured.
                if (con.getChange() > 0 && con.getLastPrice() != 0) {
                    ((MainViewHolder) holder1).lastprice.setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                    ((MainViewHolder) holder1).change.setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                    ((MainViewHolder) holder1).buy.setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                    ((MainViewHolder) holder1).sale.setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                    ((MainViewHolder) holder1).changeper.setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                    ((MainViewHolder) holder1).high.setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                    ((MainViewHolder) holder1).low.setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                } else if (con.getChange() < 0 && con.getLastPrice() != 0) {
                    ((MainViewHolder) holder1).lastprice.setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                    ((MainViewHolder) holder1).change.setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                    ((MainViewHolder) holder1).buy.setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                    ((MainViewHolder) holder1).sale.setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                    ((MainViewHolder) holder1).changeper.setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                    ((MainViewHolder) holder1).high.setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                    ((MainViewHolder) holder1).low.setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                } else {
                    ((MainViewHolder) holder1).lastprice.setTextColor(ContextCompat.getColor(mContext, R.color.quote_gray_color));
                    ((MainViewHolder) holder1).change.setTextColor(ContextCompat.getColor(mContext, R.color.quote_gray_color));
                    ((MainViewHolder) holder1).buy.setTextColor(ContextCompat.getColor(mContext, R.color.quote_gray_color));
                    ((MainViewHolder) holder1).sale.setTextColor(ContextCompat.getColor(mContext, R.color.quote_gray_color));
                    ((MainViewHolder) holder1).changeper.setTextColor(ContextCompat.getColor(mContext, R.color.quote_gray_color));
                    ((MainViewHolder) holder1).high.setTextColor(ContextCompat.getColor(mContext, R.color.quote_gray_color));
                    ((MainViewHolder) holder1).low.setTextColor(ContextCompat.getColor(mContext, R.color.quote_gray_color));
                }

                // Expanded rows get the blue icon and a gray background, and closed rows the gray
                // icon and the normal row colour. Both branches are set every time because holders
                // are reused.
                if (con.isExpand()) {
                    ((MainViewHolder) holder1).expandImg.setImageResource(R.mipmap.dian_expand_blue);
                    ((MainViewHolder) holder1).itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.quote_gray_bg_color));
                } else {
                    ((MainViewHolder) holder1).expandImg.setImageResource(R.mipmap.dian_expand_grey);
                    ((MainViewHolder) holder1).itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.quote_item1_color));
                }


                // On main rows the option flag shows only while the expand layout is active.
                if (con.isOption() && isShowExpand) {
                    ((MainViewHolder) holder1).optionFlag.setVisibility(VISIBLE);
                } else {
                    ((MainViewHolder) holder1).optionFlag.setVisibility(GONE);
                }

                // The guide targets the first row's expand control. It is posted so the view has a
                // size and a window position before the overlay measures it.
                if (position == 0 && showTimes == 0) {
                    final View finalview = ((MainViewHolder) holder1).layout_expand;
                    finalview.post(new Runnable() {
                        @Override
                        public void run() {
                            showGuideView(finalview);
                        }
                    });
                }

                // INVISIBLE rather than GONE keeps the column width for rows without children, so
                // the columns stay aligned. With the expand layout off, the holder already set it
                // GONE.
                if (isShowExpand) {
                    if (con.getChildList() != null && con.getChildList().size() != 0) {
                        ((MainViewHolder) holder1).layout_expand.setVisibility(VISIBLE);
                    } else {
                        ((MainViewHolder) holder1).layout_expand.setVisibility(INVISIBLE);
                    }
                }

                ((MainViewHolder) holder1).layout_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The child list is checked again at tap time. Rows without children send
                        // the host an alert instead of expanding.
                        if (con.getChildList() != null && con.getChildList().size() != 0) {
                            if (mOnRvViewOnClickListener != null) {
                                // The layout position is read at tap time, not the bound position,
                                // because rows above may have been inserted or removed since this
                                // row was bound.
                                int position = holder1.getLayoutPosition();
                                mOnRvViewOnClickListener.doSomething(position);
                            }
                        } else {
                            mOnTableOnClickListener.onAlert("当前品种没有更多合约");
                        }

                    }
                });
            }

            if (holder1 instanceof ChildViewHolder) {
                // Child rows mirror the main-row display, but they have no main-name suffix, no
                // expand control and no guide.
                if (con.getLastPrice() == 0) {
                    ((ChildViewHolder) holder1).name.setText(con.getName());
                    ((ChildViewHolder) holder1).code.setText(con.getCode());
                    ((ChildViewHolder) holder1).lastprice.setText("--");
                    ((ChildViewHolder) holder1).change.setText(DecimalUtils.formatByTick(con.getChange(),futureTickSize));
                    ((ChildViewHolder) holder1).buy.setText(DecimalUtils.formatByTick(con.getBuyPrice(),futureTickSize));
                    ((ChildViewHolder) holder1).sale.setText(DecimalUtils.formatByTick(con.getSalePrice(),futureTickSize));
                    ((ChildViewHolder) holder1).changeper.setText((con.getChange() < 0 ? "-" : "") + StringUtils.trimTrailingZeros(DecimalUtils.roundScale(con.getChangePer(), 2)) + "%");
                    ((ChildViewHolder) holder1).volume.setText(((int) con.getVolume()) + "");
                    ((ChildViewHolder) holder1).high.setText(DecimalUtils.formatByTick(con.getHighPrice(),futureTickSize));
                    ((ChildViewHolder) holder1).low.setText(DecimalUtils.formatByTick(con.getLowPrice(),futureTickSize));
                    ((ChildViewHolder) holder1).position.setText(((int) con.getPosition()) + "");
                } else {

                    ((ChildViewHolder) holder1).name.setText(con.getName());
                    ((ChildViewHolder) holder1).code.setText(con.getCode());
                    ((ChildViewHolder) holder1).lastprice.setText(DecimalUtils.formatByTick(con.getLastPrice(),futureTickSize));
                    ((ChildViewHolder) holder1).change.setText(DecimalUtils.formatByTick(con.getChange(),futureTickSize));
                    ((ChildViewHolder) holder1).buy.setText(DecimalUtils.formatByTick(con.getBuyPrice(),futureTickSize));
                    ((ChildViewHolder) holder1).sale.setText(DecimalUtils.formatByTick(con.getSalePrice(),futureTickSize));
                    ((ChildViewHolder) holder1).changeper.setText((con.getChange() < 0 ? "-" : "") + StringUtils.trimTrailingZeros(DecimalUtils.roundScale(con.getChangePer(), 2)) + "%");
                    ((ChildViewHolder) holder1).volume.setText(((int) con.getVolume()) + "");
                    ((ChildViewHolder) holder1).high.setText(DecimalUtils.formatByTick(con.getHighPrice(),futureTickSize));
                    ((ChildViewHolder) holder1).low.setText(DecimalUtils.formatByTick(con.getLowPrice(),futureTickSize));
                    ((ChildViewHolder) holder1).position.setText(((int) con.getPosition()) + "");
                }
                // Unlike main rows, child rows are coloured by the sign of change alone, even when
                // their last price is 0.
                if (con.getChange() > 0) {
                    ((ChildViewHolder) holder1).lastprice.setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                    ((ChildViewHolder) holder1).change.setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                    ((ChildViewHolder) holder1).buy.setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                    ((ChildViewHolder) holder1).sale.setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                    ((ChildViewHolder) holder1).changeper.setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                    ((ChildViewHolder) holder1).high.setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                    ((ChildViewHolder) holder1).low.setTextColor(ContextCompat.getColor(mContext, R.color.quote_red_color));
                } else if (con.getChange() < 0) {
                    ((ChildViewHolder) holder1).lastprice.setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                    ((ChildViewHolder) holder1).change.setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                    ((ChildViewHolder) holder1).buy.setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                    ((ChildViewHolder) holder1).sale.setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                    ((ChildViewHolder) holder1).changeper.setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                    ((ChildViewHolder) holder1).high.setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                    ((ChildViewHolder) holder1).low.setTextColor(ContextCompat.getColor(mContext, R.color.quote_green_color));
                } else {
                    ((ChildViewHolder) holder1).lastprice.setTextColor(ContextCompat.getColor(mContext, R.color.quote_gray_color));
                    ((ChildViewHolder) holder1).change.setTextColor(ContextCompat.getColor(mContext, R.color.quote_gray_color));
                    ((ChildViewHolder) holder1).buy.setTextColor(ContextCompat.getColor(mContext, R.color.quote_gray_color));
                    ((ChildViewHolder) holder1).sale.setTextColor(ContextCompat.getColor(mContext, R.color.quote_gray_color));
                    ((ChildViewHolder) holder1).changeper.setTextColor(ContextCompat.getColor(mContext, R.color.quote_gray_color));
                    ((ChildViewHolder) holder1).high.setTextColor(ContextCompat.getColor(mContext, R.color.quote_gray_color));
                    ((ChildViewHolder) holder1).low.setTextColor(ContextCompat.getColor(mContext, R.color.quote_gray_color));
                }

                // Child rows show the option flag whenever it is set, whatever the expand layout
                // setting.
                if (con.isOption()) {
                    ((ChildViewHolder) holder1).optionFlag.setVisibility(VISIBLE);
                } else {
                    ((ChildViewHolder) holder1).optionFlag.setVisibility(GONE);
                }
            }

            // 点击时如果设置了回调则回调
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        int position = holder1.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder1.itemView, position);
                    }
                }
            });

            holder1.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickLitener != null) {
                        int position = holder1.getLayoutPosition();
                        mOnItemClickLitener.onItemLongClick(holder1.itemView, position);
                    }
                    // Returning false leaves the long press unconsumed, so other long-press
                    // handling can still run.
                    return false;
                }
            });
        }

        /**
         * 设置全部的数据
         */
        public void setData(List<Contract> datas) {
            // Rebuilds the list from the caller's rows and appends a new footer, then redraws
            // everything. Use this when the whole list changes.
            this.mDatas.clear();
            this.mDatas.addAll(datas);
            if (isAddFooter) {
                this.mDatas.add(getFooterContract());
            }
            this.notifyDataSetChanged();

        }

        /**
         * Same copy as setData but with no notification. Callers issue their own range or item
         * notifications afterwards, as the expand handler and optionChange do.
         */
        public void changeData(List<Contract> newSrouceDataList) {
            this.mDatas.clear();
            this.mDatas.addAll(newSrouceDataList);
            if (isAddFooter) {
                this.mDatas.add(getFooterContract());
            }
        }

        public void changeOneData(Contract contract) {
            for (int i = 0; i < mDatas.size(); i++) {
                Contract c = mDatas.get(i);
                if ((c.getExCode().equals(contract.getExCode())) && (c.getCode().equals(contract.getCode()))
                        && (c.getComType() == contract.getComType())) {
                    break;
                }
            }

        }

        /**
         * Views for a main contract row. Nine attribute cells sit inside a scroll view synced with
         * the header, next to the name column and the expand control.
         */
        public class MainViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView code;
            TextView lastprice;
            TextView change;
            TextView buy;
            TextView sale;
            TextView changeper;
            TextView volume;
            TextView high;
            TextView low;
            TextView position;
            SyncHorizontalScrollView main_hs;
            ImageView optionFlag;
            AutoRelativeLayout layout_expand;
            ImageView expandImg;
            View leftView;
            View leftLine20;
            View leftLine60;
            AutoLinearLayout layout_name;

            public MainViewHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.quote_content_name);
                code = (TextView) view.findViewById(R.id.quote_content_code);
                main_hs = (SyncHorizontalScrollView) view.findViewById(R.id.quote_content_shs);
                lastprice = (TextView) view.findViewById(R.id.quote_attr_black_lastprice);
                change = (TextView) view.findViewById(R.id.quote_attr_black_change);
                buy = (TextView) view.findViewById(R.id.quote_attr_black_buy);
                sale = (TextView) view.findViewById(R.id.quote_attr_black_sale);
                changeper = (TextView) view.findViewById(R.id.quote_attr_black_changeper);
                volume = (TextView) view.findViewById(R.id.quote_attr_black_volume);
                high = (TextView) view.findViewById(R.id.quote_attr_black_high);
                low = (TextView) view.findViewById(R.id.quote_attr_black_low);
                position = (TextView) view.findViewById(R.id.quote_attr_black_position);
                layout_expand = (AutoRelativeLayout) view.findViewById(R.id.quote_layout_click);
                optionFlag = (ImageView) view.findViewById(R.id.quote_content_option_flag);
                expandImg = (ImageView) view.findViewById(R.id.quote_content_expand_img);
                leftView = view.findViewById(R.id.quote_content_expand_left);
                leftLine60 = view.findViewById(R.id.quote_content_leftline60);
                leftLine20 = view.findViewById(R.id.quote_content_leftline20);
                layout_name = (AutoLinearLayout) view.findViewById(R.id.quote_layout_name);
                // The holder's own leftView and line fields are switched here, while topRightView
                // is the table's header view and is set again each time a holder is made. The wide
                // line goes with the expand layout and the narrow line with the plain one.
                if (isShowExpand) {
                    layout_expand.setVisibility(VISIBLE);
                    topRightView.setVisibility(VISIBLE);
                    leftView.setVisibility(GONE);
                    leftLine60.setVisibility(VISIBLE);
                    leftLine20.setVisibility(GONE);

                } else {
                    layout_expand.setVisibility(GONE);
                    topRightView.setVisibility(GONE);
                    leftView.setVisibility(VISIBLE);
                    leftLine60.setVisibility(GONE);
                    leftLine20.setVisibility(VISIBLE);
                }
            }
        }

        /**
         * Child rows reuse the main row's attribute cell ids and have their own ids for name,
         * code, option flag and scroll view.
         */
        public class ChildViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView code;
            TextView lastprice;
            TextView change;
            TextView buy;
            TextView sale;
            TextView changeper;
            TextView volume;
            TextView high;
            TextView low;
            TextView position;
            SyncHorizontalScrollView shs;
            ImageView optionFlag;

            public ChildViewHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.quote_content_child_name);
                code = (TextView) view.findViewById(R.id.quote_content_child_code);
                optionFlag = (ImageView) view.findViewById(R.id.quote_child_option_flag);
                shs = (SyncHorizontalScrollView) view.findViewById(R.id.quote_content_child_shs);
                lastprice = (TextView) view.findViewById(R.id.quote_attr_black_lastprice);
                change = (TextView) view.findViewById(R.id.quote_attr_black_change);
                buy = (TextView) view.findViewById(R.id.quote_attr_black_buy);
                sale = (TextView) view.findViewById(R.id.quote_attr_black_sale);
                changeper = (TextView) view.findViewById(R.id.quote_attr_black_changeper);
                volume = (TextView) view.findViewById(R.id.quote_attr_black_volume);
                high = (TextView) view.findViewById(R.id.quote_attr_black_high);
                low = (TextView) view.findViewById(R.id.quote_attr_black_low);
                position = (TextView) view.findViewById(R.id.quote_attr_black_position);
            }
        }

        /**
         * The footer layout binds no data. Taps on it are recognised by position in initView's row
         * listener.
         */
        public class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View view) {
                super(view);
            }
        }
    }
}
