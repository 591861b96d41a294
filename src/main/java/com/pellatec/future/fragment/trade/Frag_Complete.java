/*
 * Shows today's filled orders in a ComTable. Each time the fragment becomes visible, or a refresh
 * method runs while logged in, it queries today's matches, turns each ResComOrder into a ComOrder,
 * sorts them newest first and hands the whole list to the table. While it is visible and resumed
 * it is also registered on the default EventBus. Each ResComOrder posted there is converted the
 * same way and inserted at the top. The list, comparator and time parser are created in
 * setupBeforeViews, and the load and the event handler both depend on them.
 */
package com.pellatec.future.fragment.trade;

import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.pellatec.future.bean.ComOrder;
import com.pellatec.future.bean.ResComOrder;
import com.pellatec.future.fragment.BaseFragment;
import com.pellatec.future.widget.ComTable;
import com.pellatec.wf250415.firm.R;

import app.kline.DateUtils;
import app.listener.SimpleCallback;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Frag_Complete extends BaseFragment {
    private final String tag = Frag_Complete.class.getSimpleName();
    /**
     * The same list object is cleared and refilled by each load, grows at index 0 with each event,
     * and is passed to the table on every refresh.
     */
    private List<ComOrder> orders;
    private Comparator<ComOrder> comparator;
    private DateUtils timeParser;
    /**
     * Last value reported by onVisibleChanged; onResume reads it so that a resumed but hidden
     * fragment stays off the EventBus.
     */
    private boolean userVisible = false;

    @BindView(R.id.frag_com_table)
    ComTable mComTable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_com;
    }

    @Override
    protected void setupBeforeViews() {
        orders = new ArrayList<>();
        timeParser = new DateUtils();
        // Sorts newest first with nulls last. For example, with stamps 200 and 100, o1=200 is
        // greater, so -1 puts it first. Equal stamps return 0, and Collections.sort is stable, so
        // those rows keep the order the server sent.
        comparator = new Comparator<ComOrder>() {
            @Override
            public int compare(ComOrder o1, ComOrder o2) {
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
    }

    @Override
    protected void loadData() {
        String message = tag + "loadData";
    }

    private void loadCompleteOrders() {
        // The result arrives in a callback, and the list is only touched inside onSucceed.
        myApplication.getHttpHelper().queryTodayMatches(new SimpleCallback<List<ResComOrder>>() {
            @Override
            public void onSucceed(List<ResComOrder> list) {
                // Clearing first makes a repeated load replace the rows rather than append to
                // them, and it also drops rows inserted earlier by events.
                orders.clear();
                for (ResComOrder resOrder : list) {
                    ComOrder order = new ComOrder();
                    order.setName(resOrder.getContractName());
                    // side 83 ('S') is shown as sell
                    order.setBs(resOrder.getMatchSide() == 83 ? "卖" : "买");
                    order.setPrice(resOrder.getMatchPrice());
                    order.setComNum(resOrder.getMatchQty());
                    order.setComNo(resOrder.getMatchNo());
                    order.setDeleNo(resOrder.getOrderId());
                    order.setOpenClose(resOrder.getPositionEffect());
                    order.setCurrencyType(resOrder.getFeeCurrency());
                    order.setFeeValue(resOrder.getFeeValue());
                    order.setFutureTickSize(resOrder.getCommodityTickSize());
                    // matchTime is split on spaces: the first token becomes the date and the
                    // second the time, so a value with no space makes index 1 throw
                    // ArrayIndexOutOfBoundsException.
                    order.setDate(resOrder.getMatchTime().split(" ")[0]);
                    order.setTime(resOrder.getMatchTime().split(" ")[1]);
                    // The sort key is the toUnixSeconds string parsed as a long; a non-numeric
                    // result throws NumberFormatException.
                    order.setTimeStamp(Long.parseLong(timeParser.toUnixSeconds(resOrder.getMatchTime())));
                    orders.add(order);
                }
                Collections.sort(orders, comparator);
                mComTable.refreshData(orders);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Any failure code shows the same "no filled orders today" toast, and the table
                // keeps whatever rows it already had.
                Toasty.info(getActivity(), "暂无今日已成交订单", Toast.LENGTH_SHORT, true).show();
            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The isRegistered guard keeps this harmless when onVisibleChanged has already
        // unregistered the fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering again only when last reported visible matches onVisibleChanged. The guard is
        // needed because EventBus throws if the same subscriber is registered twice.
        if (userVisible) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        userVisible = isVisibleToUser;
        // The fragment registers before the load is started, so fills posted while the query is in
        // flight are still received. The load runs without a login check.
        if (isVisibleToUser) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            loadCompleteOrders();
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    public void refreshIfLoggedIn() {
        // orders is only assigned in setupBeforeViews, so this check skips the load if that setup
        // has not run yet.
        if (orders != null && myApplication.getLoginData().isLogin()) {
            loadCompleteOrders();
        }
    }

    public void refreshOnLogin() {
        // Unlike refreshIfLoggedIn, this does not check orders and relies on setupBeforeViews
        // having already run.
        if (myApplication.getLoginData().isLogin()) {
            loadCompleteOrders();
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the table can be refreshed
     * directly. The fields are mapped exactly as in loadCompleteOrders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comOrderEvent(ResComOrder resComOrder) {
        ComOrder order = new ComOrder();
        order.setName(resComOrder.getContractName());
        order.setBs(resComOrder.getMatchSide() == 83 ? "卖" : "买");
        order.setPrice(resComOrder.getMatchPrice());
        order.setComNum(resComOrder.getMatchQty());
        order.setComNo(resComOrder.getMatchNo());
        order.setDeleNo(resComOrder.getOrderId());
        order.setOpenClose(resComOrder.getPositionEffect());
        order.setCurrencyType(resComOrder.getFeeCurrency());
        order.setFeeValue(resComOrder.getFeeValue());
        order.setFutureTickSize(resComOrder.getCommodityTickSize());
        order.setDate(resComOrder.getMatchTime().split(" ")[0]);
        order.setTime(resComOrder.getMatchTime().split(" ")[1]);
        order.setTimeStamp(Long.parseLong(timeParser.toUnixSeconds(resComOrder.getMatchTime())));
        // The row is put at index 0 without re-sorting, so newest first holds only while each
        // posted fill is newer than the rows already listed.
        orders.add(0, order);
        mComTable.refreshData(orders);
    }
}
