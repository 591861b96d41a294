/*
 * Lists today's orders in a DeleTable. loadData and every switch to visible fetch today's orders,
 * map each ResDelOrder to a DelegateOrder, sort them newest first by creation time and pass the
 * list to the table. refreshIfLoggedIn and refreshOnLogin reload the same way when the login data
 * reports a login. It does not use the EventBus, so the rows change only on these reloads.
 */
package com.pellatec.future.fragment.trade;

import android.view.View;

import butterknife.BindView;

import com.pellatec.future.bean.DelegateOrder;
import com.pellatec.future.bean.ResDelOrder;
import com.pellatec.future.fragment.BaseFragment;
import com.pellatec.future.widget.DeleTable;
import com.pellatec.wf250415.firm.R;

import app.kline.ToastUtils;
import app.kline.DateUtils;
import app.listener.SimpleCallback;
import trade.ui.OrderStatusText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Frag_Delegate extends BaseFragment {
    private final String tag = Frag_Delegate.class.getSimpleName();
    private List<DelegateOrder> orders;
    private Comparator<DelegateOrder> comparator;
    private DateUtils timeParser;
    private boolean userVisible = false;


    @BindView(R.id.frag_dele_table)
    DeleTable mDeleTable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delegate;
    }

    @Override
    protected void setupBeforeViews() {
        orders = new ArrayList<>();
        timeParser = new DateUtils();
        // Newest timestamp first and nulls last; equal stamps return 0, so the stable
        // Collections.sort keeps their server order.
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
    }

    @Override
    protected void loadData() {
        String message = tag + "loadData";
        // The first load runs here without a login check, unlike the two refresh methods.
        loadDelegateOrders();

    }

    private void loadDelegateOrders() {
        myApplication.getHttpHelper().queryTodayOrders(new SimpleCallback<List<ResDelOrder>>() {
            @Override
            public void onSucceed(List<ResDelOrder> list) {
                // Rows are cleared and rebuilt from the response, so each load fully replaces the
                // table contents.
                orders.clear();
                for (ResDelOrder resOrder : list) {
                    DelegateOrder order = new DelegateOrder();
                    order.setName(resOrder.getContractName());
                    // The displayed code is built from the commodity number and the contract
                    // number joined with +.
                    order.setCode(resOrder.getCommodityNo() + resOrder.getContractNo());
                    order.setExCode(resOrder.getExchangeNo());
                    // The raw order state is turned into display text by OrderStatusText.textOf.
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
                    // Only the part after the first space of createTime is kept; a value without a
                    // space throws ArrayIndexOutOfBoundsException.
                    order.setTime(resOrder.getCreateTime().split(" ")[1]);
                    // Parsing the toUnixSeconds string throws NumberFormatException if it is not
                    // numeric.
                    order.setTimeStamp(Long.parseLong(timeParser.toUnixSeconds(resOrder.getCreateTime())));
                    order.setOrderOpType(resOrder.getOrderOpType());

                    orders.add(order);
                }
                Collections.sort(orders, comparator);
                mDeleTable.refreshData(orders);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Any failure shows a "no order records" toast and leaves the previous rows in
                // place.
                ToastUtils.showToast(getActivity(), "暂无委托记录");
            }

        });
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Every switch to visible reloads the list, so the rows are fresh each time the user
        // returns.
        if (isVisibleToUser) {
            loadDelegateOrders();
        }
    }

    public void refreshIfLoggedIn() {
        // orders is only set in setupBeforeViews, so this skips loading before that setup.
        if (orders != null && myApplication.getLoginData().isLogin()) {
            loadDelegateOrders();
        }
    }

    public void refreshOnLogin() {
        // Skips the orders null check, so it relies on setupBeforeViews having already run.
        if (myApplication.getLoginData().isLogin()) {
            loadDelegateOrders();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
