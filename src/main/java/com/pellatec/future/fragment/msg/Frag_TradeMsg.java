/*
 * Shows a paged list of trade (type 1) or system (type 2) messages grouped by day under header
 * rows, with pull-to-refresh and load-more; trade messages also get a status filter and a date
 * picker. onCreate reads the type, and onCreateView runs initData, initViews and setListeners
 * once. Every request goes through loadMessages, which replaces the list while the layout is
 * refreshing and appends to it while loadingMore is set. Callers therefore set one of those two
 * states first. Each result is merged into msgList and regrouped by groupByDate, and the top date
 * label follows the first visible row.
 */
package com.pellatec.future.fragment.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.MsgState;
import com.pellatec.future.bean.PageInfo;
import com.pellatec.future.bean.SysMsg;
import com.pellatec.future.widget.popup.PopupStatusSelect;
import com.pellatec.wf250415.firm.R;
import com.hexuejian.waveswiperefreshlayout.WaveSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import app.adapter.TradeMsgAdapter;
import app.listener.SimpleCallback;
import app.kline.DateUtils;
import app.kline.KLineUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Frag_TradeMsg extends Fragment {

    @BindView(R.id.msg_trade_rv)
    RecyclerView trademsgRv;
    Unbinder unbinder;
    @BindView(R.id.msg_trade_nodata_layout)
    AutoRelativeLayout mLayoutNoData;
    @BindView(R.id.msg_top_layout)
    AutoRelativeLayout msgTopLayout;
    @BindView(R.id.msg_trade_type)
    TextView msgTradeType;
    @BindView(R.id.msg_trade_time)
    TextView msgTradeTime;
    @BindView(R.id.msg_trade_select_date)
    ImageView mSelectDate;
    @BindView(R.id.msg_trade_type_layout)
    AutoLinearLayout mLayoutType;

    private DateUtils dateHelper;
    private TradeMsgAdapter adapter;
    private PopupStatusSelect statusPopup;
    /**
     * msgType comes from the arguments (1 trade, 2 system); orderStatus is the filter picked in
     * the status popup and starts at 0.
     */
    private int msgType, orderStatus;
    /**
     * Title label inside the picker's custom layout; it is assigned in customLayout and updated as
     * the wheels move.
     */
    private TextView dateText;
    private TimePickerView pickerView;
    private MyApplication app;
    @BindView(R.id.wave_layout)
    WaveSwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayoutManager layoutManager;

    private View rootView;
    /**
     * Shared with the adapter; it holds the messages plus the header items of item type 1 that
     * groupByDate inserts.
     */
    private List<SysMsg> msgList;

    /**
     * Day-only format used for the date filter sent with each request.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Page index, starting at 1; it is reset to 1 on refresh and on filter changes, raised by
     * onLoad, and lowered again when a load-more fails.
     */
    private int page = 1;


    /**
     * Stays empty until a date is picked, and is sent as the date filter with every request.
     */
    private String selectedDate = "";

    /**
     * Set by onLoad and cleared when that request finishes; loadMessages uses it to append instead
     * of replace.
     */
    private boolean loadingMore = false;

    /**
     * 消息按日期分组
     */
    private void groupByDate() {
        // Returning here on an empty list also keeps the get(0) below from failing.
        if (msgList.size() == 0) return;
        // Headers from an earlier pass are dropped first, so an appended page can be regrouped
        // without duplicate headers.
        Iterator<SysMsg> iterator = msgList.iterator();
        while (iterator.hasNext()) {
            SysMsg msg = iterator.next();
            if (msg.getItemType() == 1) {
                iterator.remove();
            }
        }
        TreeMap<Integer, SysMsg> treeMap = new TreeMap<>();
        String dateStr = "";
        // A message's day is the part of createAt before the first space; the first day gets no
        // header.
        dateStr = msgList.get(0).getCreateAt().split(" ")[0];
        for (int i = 0; i < msgList.size(); i++) {
            if (!dateStr.equals(msgList.get(i).getCreateAt().split(" ")[0])) {
                dateStr = msgList.get(i).getCreateAt().split(" ")[0];
                // Each new day's header is a copy of that day's first message, so it carries the
                // same createAt.
                SysMsg tmp = (SysMsg) msgList.get(i).clone();
                tmp.setItemType(1);
                // Keys are indices in the list without headers, moved one further for each header
                // inserted before. Example: days A, A, B, C at 0 to 3 give keys 2 and 4, which
                // yields A, A, hB, B, hC, C.
                Integer key = i + treeMap.size();

                treeMap.put(key, tmp);
            }
        }
        // TreeMap yields keys in ascending order, so the earlier headers are already in place when
        // each insert lands at its final index.
        Iterator it = treeMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, SysMsg> entry = (Map.Entry<Integer, SysMsg>) it.next();
            ((List<SysMsg>) msgList).add(entry.getKey(), entry.getValue());
        }
    }

    private void initDatePicker() {
        final Calendar now = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // This is the picker's lower bound; today is both the initial selection and the upper
        // bound.
        startDate.set(2004, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        TimePickerBuilder builder = new TimePickerBuilder(getActivity(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A picked date becomes both the request filter and the label, and the list then
                // reloads from page 1 as a refresh.
                selectedDate = formatDate(date.getTime());
                msgTradeTime.setText(selectedDate);
                mSwipeRefreshLayout.setRefreshing(true);
                page = 1;
                loadMessages(page, 20);
            }

        });
        builder.setTimeSelectChangeListener(new com.bigkoo.pickerview.listener.OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Shows a live preview of the date under the wheels in the custom title label.
                dateText.setText(dateHelper.formatChineseDate(date));
            }
        });


        builder.setDate(now);
        builder.setRangDate(startDate, now);
        builder.setLayoutRes(R.layout.pickerview_custom_ymd, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView btn_confirm = (TextView) v.findViewById(R.id.pc_ymd_confirm);
                TextView btn_cancel = (TextView) v.findViewById(R.id.pc_ymd_cancle);
                dateText = (TextView) v.findViewById(R.id.pc_ymd_select);
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm hands the wheel date to onTimeSelect before closing; cancel only
                        // closes.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
            }
        });

        // Only the year, month and day wheels are shown.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setLabel("年", "月", "日", "时", "分", "秒");
        builder.setLineSpacingMultiplier(1.6f);
        builder.setTextXOffset(0, 0, 0, 40, 0, -40);
        builder.isCenterLabel(false);
        builder.setDividerColor(0xffF5F5F5);
        builder.setContentTextSize(KLineUtil.dpToPx(getActivity(), KLineUtil.pxToDp(getActivity(), 24)));
        builder.setTitleSize(KLineUtil.dpToPx(getActivity(), KLineUtil.pxToDp(getActivity(), 18)));
        pickerView = builder.build();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Must run before initViews, which passes msgList to the adapter and uses dateHelper.
        msgList = new ArrayList<>();
        app = (MyApplication) getActivity().getApplication();
        statusPopup = new PopupStatusSelect(getActivity());
        dateHelper = new DateUtils();
    }

    private void initViews() {

        // System messages hide the status filter and the date button; trade messages show them and
        // fetch the status choices.
        if (msgType == 2) {
            mLayoutType.setVisibility(View.GONE);
            mSelectDate.setVisibility(View.GONE);
        }
        if (msgType == 1) {
            mLayoutType.setVisibility(View.VISIBLE);
            mSelectDate.setVisibility(View.VISIBLE);
            loadStatusTypes();
        }
        // The label shows today until results arrive and updateDateHeader replaces it.
        msgTradeTime.setText(dateHelper.today());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        trademsgRv.setLayoutManager(layoutManager);
        adapter = new TradeMsgAdapter(getActivity(), msgList, msgType);

        trademsgRv.setAdapter(adapter);
        initDatePicker();
        // Setting refreshing before the request makes loadMessages treat the result as a fresh
        // list.
        mSwipeRefreshLayout.setRefreshing(true);
        loadMessages(page, 20);
    }

    /**
     * 创建fragment的工厂方法
     *
     * @param type 消息类型 1:交易消息, 2:系统消息
     */
    public static Frag_TradeMsg newInstance(int type) {
        Frag_TradeMsg f = new Frag_TradeMsg();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        f.setArguments(bundle);
        return f;
    }

    /**
     * 加载消息
     */
    private void loadMessages(int page, int size) {
        // The current type, date filter and status go out with page and size; the callback chooses
        // between replace and append from the swipe state, not from the page number.
        app.getHttpHelper().getMsgList(msgType, selectedDate, orderStatus, page, size, true, new SimpleCallback<PageInfo>() {
            @Override
            public void onSucceed(PageInfo data) {
                // The callback can arrive after the view is gone, once ButterKnife has cleared the
                // bound fields.
                if (mSwipeRefreshLayout == null) return;
                // A null page shows the empty state and hides the list, leaving the refresh
                // indicator as it was.
                if (data == null) {
                    mLayoutNoData.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                }
                // getDatas holds a JSON array that is parsed into messages.
                List<SysMsg> datas = JSON.parseArray(data.getDatas(), SysMsg.class);
                if (datas != null) {
                    // On a refresh the list is replaced; for example, 3 messages over two days
                    // become 4 rows after grouping. If neither refresh nor load-more is active,
                    // the parsed page is ignored.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        msgList.clear();
                        msgList.addAll(datas);
                        groupByDate();
                        adapter.setData(msgList);
                        updateDateHeader();
                    } else if (loadingMore) {
                        loadingMore = false;
                        mSwipeRefreshLayout.setLoading(false);
                        msgList.addAll(datas);
                        groupByDate();
                        adapter.setData(msgList);
                        updateDateHeader();
                    }
                } else {
                    // When nothing was parsed, only the indicator that is running is stopped.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else if (loadingMore) {
                        loadingMore = false;
                        mSwipeRefreshLayout.setLoading(false);
                    }
                }
                // The empty state depends on the merged list, so a load-more that brings no data
                // keeps the existing rows visible.
                if (msgList.size() == 0) {
                    mLayoutNoData.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    mLayoutNoData.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                if (mSwipeRefreshLayout == null) return;
                // A failed refresh shows the empty state even over existing rows; a failed
                // load-more keeps them if there are any.
                if (msgList.size() == 0 || !loadingMore) {
                    mLayoutNoData.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    mLayoutNoData.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                // Load-more failures show a fixed "no more records" notice instead of the server
                // message.
                if (loadingMore) {
                    es.dmoral.toasty.Toasty.info(getActivity(), "无更多记录", Toast.LENGTH_SHORT, true).show();
                } else {
                    es.dmoral.toasty.Toasty.info(getActivity(), msg, Toast.LENGTH_SHORT, true).show();
                }
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else if (loadingMore) {
                    loadingMore = false;
                    // Takes back the increment made in onLoad, so the next load-more asks for the
                    // same page again.
                    Frag_TradeMsg.this.page -= 1;
                    mSwipeRefreshLayout.setLoading(false);
                }
            }
        });
    }

    /**
     * 加载订单状态
     */
    private void loadStatusTypes() {
        app.getHttpHelper().getMsgStates(new SimpleCallback<List<MsgState>>() {
            @Override
            public void onSucceed(List<MsgState> data) {
                if (data != null) {
                    statusPopup.setData(data);
                    // The first status name labels the filter, but orderStatus stays unchanged
                    // until the user picks one.
                    msgTradeType.setText(data.get(0).getName());
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
            }
        });
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        statusPopup.setOnSelectedListener(new PopupStatusSelect.OnSelectedListener() {
            @Override
            public void OnSelected(MsgState item) {
                // A newly chosen status filters the list, which reloads from page 1 as a refresh.
                orderStatus = item.getOrderStatus();
                msgTradeType.setText(item.getName());

                mSwipeRefreshLayout.setRefreshing(true);
                page = 1;
                loadMessages(page, 20);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public boolean canRefresh() {
                return true;
            }

            @Override
            public boolean canLoadMore() {
                return true;
            }

            @Override
            public void onRefresh() {
                // Starts again at page 1 with the current date and status filters.
                page = 1;
                loadMessages(page, 20);
            }

            @Override
            public void onLoad() {
                // loadingMore is set before the request so its result is appended; onFailed lowers
                // the page again if the request fails.
                loadingMore = true;
                page += 1;
                loadMessages(page, 20);
            }
        });

        trademsgRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the top date label in step with the first visible row while scrolling.
                updateDateHeader();
            }
        });
    }

    private void updateDateHeader() {
        RecyclerView.LayoutManager layoutManager = trademsgRv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            // 使用 post 确保在布局完成后获取位置
            trademsgRv.post(new Runnable() {
                @Override
                public void run() {
                    int visiblePosition = linearManager.findFirstVisibleItemPosition();
                    // 没有可见项或列表已变短时不更新
                    if (visiblePosition < 0 || visiblePosition >= msgList.size()) {
                        return;
                    }
                    // Header items copy a message's createAt, so either kind of row yields a day.
                    String date = msgList.get(visiblePosition).getCreateAt().split(" ")[0];
                    msgTradeTime.setText(date);
                }
            });
        }
    }

    /**
     * 格式化日期
     */
    public String formatDate(long time) {
        // Turns a millisecond timestamp into yyyy-MM-dd in the default time zone.
        Date date = new Date(time);
        return dateFormat.format(date);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, msgType stays 0, which matches neither branch in initViews.
        if (bundle != null) {
            msgType = bundle.getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused view is detached from its old parent and rebound, because onDestroyView unbound
        // it; the data and listeners from the first pass are kept.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            rootView = inflater.inflate(R.layout.frag_msg_trade, null);
            unbinder = ButterKnife.bind(this, rootView);
            // Order matters: initViews needs msgList and dateHelper from initData, and
            // setListeners needs the adapter and popup.
            initData();
            initViews();
            setListeners();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.msg_trade_type_layout, R.id.msg_trade_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msg_trade_type_layout:
                // The popup's own show flag decides the action: the first tap opens it with the
                // current status name marked, and the next tap closes it.
                if (!statusPopup.isShow()) {
                    statusPopup.setShow(true);
                    String itemStr = msgTradeType.getText().toString().trim();
                    statusPopup.setCurrentItem(itemStr);
                    //设置pop显示位置
                    int offx = statusPopup.getWidth() / 2 - mLayoutType.getWidth() / 2;
                    statusPopup.showAsDropDown(mLayoutType, -offx, 0);
                } else {
                    statusPopup.setShow(false);
                    statusPopup.dismiss();
                }
                break;
            case R.id.msg_trade_select_date:
                pickerView.show();
                break;
        }
    }
}
