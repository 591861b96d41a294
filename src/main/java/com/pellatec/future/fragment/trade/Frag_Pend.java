/*
 * Lists pending orders in a PendTable and reports row actions to an OrderActionListener set by the
 * host. Becoming visible registers the fragment on the default EventBus and, when logged in,
 * queries the pending orders. Each ResDelOrder is mapped to a DelegateOrder, the list is sorted
 * newest first and handed to the table. Becoming hidden or pausing unregisters the fragment, and
 * resuming while visible registers it again. Row clicks and stop requests from the table go to the
 * listener, so setActionListener must be called before the table is used.
 */
package com.pellatec.future.fragment.trade;

import android.view.View;

import butterknife.BindView;

import com.pellatec.future.bean.DelegateOrder;
import com.pellatec.future.bean.ResDelOrder;
import com.pellatec.future.bean.event.DelRecordEvent;
import com.pellatec.future.fragment.BaseFragment;
import com.pellatec.future.widget.PendTable;
import com.pellatec.wf250415.firm.R;

import app.kline.ToastUtils;
import app.kline.DateUtils;
import app.listener.SimpleCallback;
import trade.ui.OrderStatusText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Frag_Pend extends BaseFragment {
    private final String tag = Frag_Pend.class.getSimpleName();
    private List<DelegateOrder> orders;
    private Comparator<DelegateOrder> comparator;
    private DateUtils timeParser;
    private boolean userVisible = false;
    /**
     * Set only through setActionListener. onClick and stop call it without a null check.
     */
    private OrderActionListener actionListener;


    @BindView(R.id.frag_pend_table)
    PendTable mPendTable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pend;
    }

    @Override
    protected void setupBeforeViews() {
        orders = new ArrayList<>();
        timeParser = new DateUtils();
        // Newest timestamp first with nulls last; for stamps 300 and 250, the one with 300 sorts
        // first.
        comparator = new Comparator<DelegateOrder>() {
            @Override
            public int compare(DelegateOrder o1, DelegateOrder o2) {
                if (o1 == null)
                    return 1;
                if (o2 == null)
                    return -1;
                if (o1.getTimeStamp() == o2.getTimeStamp())
                    return 0;
                return o1.getTimeStamp() > o2.getTimeStamp() ? -1 : 1;
            }
        };
    }

    @Override
    protected void initView(View v) {
        mPendTable.setShowFs(false);
    }

    @Override
    protected void loadData() {
        String message = tag + "loadData";
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void loadPendOrders() {
        myApplication.getHttpHelper().queryPendingOrders(new SimpleCallback<List<ResDelOrder>>() {
            @Override
            public void onSucceed(List<ResDelOrder> list) {
                // Clearing before refilling makes each load replace the rows rather than append to
                // them.
                orders.clear();
                for (ResDelOrder resOrder : list) {
                    DelegateOrder order = new DelegateOrder();
                    order.setName(resOrder.getContractName());
                    // The code is built from the commodity number and the contract number joined
                    // with +.
                    order.setCode(resOrder.getCommodityNo() + resOrder.getContractNo());
                    order.setExCode(resOrder.getExchangeNo());
                    order.setState(OrderStatusText.textOf(resOrder.getOrderState()));
                    // side 83 ('S') is shown as sell
                    order.setBs(resOrder.getOrderSide() == 83 ? "卖" : "买");
                    order.setPrice(resOrder.getOrderPrice());
                    order.setDeleNum(resOrder.getOrderQty());
                    order.setComNum(resOrder.getMatchQty());
                    order.setDeleNo(resOrder.getOrderId());
                    order.setOpenClose(resOrder.getPositionEffect());
                    order.setComType(resOrder.getCommodityType());
                    order.setCurrencyType(resOrder.getTradeCurrency());
                    order.setFutureTickSize(resOrder.getCommodityTickSize());
                    // createTime is split on spaces into date and time; without a space, index 1
                    // throws ArrayIndexOutOfBoundsException.
                    order.setDate(resOrder.getCreateTime().split(" ")[0]);
                    order.setTime(resOrder.getCreateTime().split(" ")[1]);
                    // The sort key comes from parsing the toUnixSeconds string, which throws
                    // NumberFormatException if it is not numeric.
                    order.setTimeStamp(Long.parseLong(timeParser.toUnixSeconds(resOrder.getCreateTime())));
                    orders.add(order);
                }
                Collections.sort(orders, comparator);
                mPendTable.refreshData(orders);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Any failure shows a "query failed" toast and keeps the rows already shown.
                ToastUtils.showToast(getActivity(), "委托记录查询失败");
            }

        });
    }


    @Override
    protected void setListeners() {
        // Of the table's callbacks, only onClick and stop do anything, and both are passed to
        // actionListener.
        mPendTable.setOnTableOnClickListener(new PendTable.OnTableOnClickListener() {

            @Override
            public void backHand(DelegateOrder delegateOrders) {

            }

            @Override
            public void onClick(DelegateOrder order) {
                actionListener.onOrderSelected(order);
            }

            @Override
            public void onLongClick(DelegateOrder delegateOrders) {

            }

            @Override
            public void showChart(DelegateOrder delegateOrders) {

            }

            @Override
            public void close(DelegateOrder delegateOrders) {

            }

            @Override
            public void trade(DelegateOrder delegateOrders) {

            }

            @Override
            public void stop(DelegateOrder delegateOrders) {
                actionListener.stop(delegateOrders);
            }
        });
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            if (myApplication.getLoginData().isLogin()) {
                loadPendOrders();
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * While registered, DelRecordEvent posts are delivered here on the main thread. This annotated
     * method also gives the class the subscriber method that EventBus.register requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderStateEvent(DelRecordEvent delegateOrder) {
    }



    public void refreshIfLoaded() {
        // orders is only set in setupBeforeViews, so this skips the load before that setup has
        // run.
        if (orders != null && myApplication.getLoginData().isLogin()) {
            loadPendOrders();
        }
    }

    public void refreshOnLogin() {
        // Same check as refreshWhenLoggedIn: it loads only while logged in and does not test
        // orders.
        if (myApplication.getLoginData().isLogin()) {
            loadPendOrders();
        }
    }

    public void refreshWhenLoggedIn() {
        if (myApplication.getLoginData().isLogin()) {
            loadPendOrders();
        }
    }

    public void setActionListener(OrderActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Implemented by the host to receive a tapped order and stop requests coming from the table.
     */
    public interface OrderActionListener {
        void onOrderSelected(DelegateOrder order);

        void stop(DelegateOrder order);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The guard makes this harmless when onVisibleChanged has already unregistered the
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers only if last reported visible, so a hidden fragment stays off the bus.
        if (userVisible) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }
}
