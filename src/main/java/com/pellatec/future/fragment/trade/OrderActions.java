package com.pellatec.future.fragment.trade;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.pellatec.future.activity.PLSetActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.AddOrder;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.DelegateOrder;
import com.pellatec.future.bean.HoldOrder;
import com.pellatec.future.bean.event.IntentHoldOrderEvent;
import com.pellatec.future.widget.dialog.DialogAddOrder;
import com.pellatec.future.widget.dialog.DialogBackHand;
import com.pellatec.future.widget.dialog.DialogCOrder;

import org.greenrobot.eventbus.EventBus;

import app.kline.KLineUtil;
import app.kline.ToastUtils;
import app.listener.SimpleCallback;
import app.settings.PrefKeys;
import com.orhanobut.hawk.Hawk;
import es.dmoral.toasty.Toasty;

/**
 * What a position row's 平仓, 反手, 锁仓 and 止盈止损 and a pending order's 撤单 do, wherever the
 * row is shown: the 持仓 tab, the orders screen and the chart screen's tabs. With the trade
 * dialog preference on (default true), the user confirms the prefilled order first; otherwise it
 * is sent at once. Confirming a dialog sends exactly the values shown in it, which may have been
 * edited from the prefilled ones.
 */
public class OrderActions {
    private final Activity activity;
    private final MyApplication myApplication;
    private final DialogAddOrder closeOrderDialog;
    private final DialogAddOrder lockOrderDialog;
    private final DialogBackHand backHandDialog;
    private final DialogCOrder cancelDialog;
    private Runnable cancelled;
    /**
     * The contract of the row last opened, which the host sets. Hong Kong orders ignore
     * orderPrice and use its current best price: the buy price for side 83, the sale price
     * otherwise; the order toast names it. It therefore has to be the order's contract.
     */
    public Contract currentContract;

    public OrderActions(Activity activity) {
        this.activity = activity;
        myApplication = (MyApplication) activity.getApplication();
        closeOrderDialog = new DialogAddOrder(activity);
        lockOrderDialog = new DialogAddOrder(activity);
        backHandDialog = new DialogBackHand(activity);
        cancelDialog = new DialogCOrder(activity);
        closeOrderDialog.setAlertListener(new DialogAddOrder.AlertListener() {
            @Override
            public void confirm(AddOrder addOrder) {
                placeOrder(addOrder.getExchangeNo(), addOrder.getCommodityNo(), addOrder.getContractNo(), addOrder.getCommodityType(), addOrder.getOrderType(), addOrder.getTimeInForce(), addOrder.getExpireTime(), addOrder.getOrderSide(), addOrder.getOrderPrice(), addOrder.getStopPrice(), addOrder.getOrderQty(), addOrder.getPositionEffect());
            }

            @Override
            public void cancle() {

            }
        });
        lockOrderDialog.setAlertListener(new DialogAddOrder.AlertListener() {
            @Override
            public void confirm(AddOrder addOrder) {
                sendLockOrder(addOrder.getExchangeNo(), addOrder.getCommodityType(), addOrder.getCommodityNo(),
                        addOrder.getContractNo(), addOrder.getOrderSide(), addOrder.getOrderPrice(),
                        addOrder.getOrderQty());
            }

            @Override
            public void cancle() {

            }
        });
        backHandDialog.setAlertListener(new DialogBackHand.AlertListener() {
            @Override
            public void confirm(AddOrder addOrder) {

                sendBackHandOrder(addOrder.getExchangeNo(), addOrder.getCommodityType(), addOrder.getCommodityNo(), addOrder.getContractNo(),
                        addOrder.getOrderSide(), addOrder.getOrderPrice(), addOrder.getOrderQty());
            }

            @Override
            public void cancle() {

            }
        });
        cancelDialog.setAlertListener(new DialogCOrder.AlertListener() {
            @Override
            public void cancle() {

            }

            @Override
            public void confirm(DelegateOrder order) {
                // The order is cancelled by its deleNo, which was filled from the server's orderId
                // when the row was built.
                myApplication.getHttpHelper().cancelOrder(order.getDeleNo(), new SimpleCallback<String>() {
                    @Override
                    public void onSucceed(String data) {
                        cancelled.run();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.showToast(activity, "撤单失败");
                    }
                });
            }
        });
    }

    /**
     * 给服务器传递反手单
     *
     * @param exchangeNo     交易所代码
     * @param commodityType  商品类型
     * @param commodityNo    商品代码
     * @param contractNo     合约代码
     * @param orderSide      买卖标志
     * @param orderPrice     委托价
     * @param position       手数
     */
    private void sendBackHandOrder(final String exchangeNo, final int commodityType, final String commodityNo, final String contractNo, final int orderSide, final double orderPrice, final int position) {
        double orderPrice_final = priceFor(exchangeNo, orderSide, orderPrice);
        myApplication.getHttpHelper().sendReverseOrder(exchangeNo, commodityType, commodityNo, contractNo, orderSide, orderPrice_final, position, new SimpleCallback<String>() {
            @Override
            public void onSucceed(String data) {
                Toasty.success(activity, "服务器已接收反手单", Toast.LENGTH_SHORT, true).show();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                String errorInfo = "反手失败：" + errorMsg;
                Toasty.error(activity, errorMsg, Toast.LENGTH_SHORT, true).show();
            }
        });
    }

    /**
     * 给服务器传递下单请求
     *
     * @param exchangeNo     交易所代码
     * @param commodityNo    商品代码
     * @param contractNo     合约代码
     * @param commodityType  商品类型
     * @param orderType      订单类型
     * @param timeInForce    委托时效
     * @param expireTime     委托到期时间
     * @param orderSide      买卖标志
     * @param orderPrice     委托价
     * @param stopPrice      止损触发价
     * @param orderQty       手数
     * @param positionEffect 开平标志
     */
    private void placeOrder(final String exchangeNo, final String commodityNo, final String contractNo, final int commodityType, final int orderType, final int timeInForce, final String expireTime, final int orderSide, final double orderPrice, final double stopPrice, final int orderQty, final int positionEffect) {
        myApplication.getHttpHelper().placeOrder(exchangeNo, commodityNo, contractNo, commodityType, orderType, timeInForce, expireTime, orderSide, orderPrice, stopPrice, orderQty, positionEffect, new SimpleCallback<String>() {
            @Override
            public void onSucceed(String data) {
                String orderInfo = currentContract.getName() + (orderSide == 83 ? "卖" : "买") + (positionEffect == 79 ? "开" : "平") + orderQty + "手";
                Toasty.success(activity, orderInfo + "下单成功", Toast.LENGTH_SHORT, true).show();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                String errorInfo = "下单失败：" + errorMsg;
                Toasty.error(activity, errorMsg, Toast.LENGTH_SHORT, true).show();
            }
        });


    }

    /**
     * Hong Kong orders go at currentContract's best price (市价 使用买1 卖1价): the buy price for
     * side 83, the sale price otherwise; other exchanges at orderPrice.
     */
    private double priceFor(String exchangeNo, int orderSide, double orderPrice) {
        if (!KLineUtil.isHongKongExchange(exchangeNo)) return orderPrice;
        return orderSide == 83 ? currentContract.getBuyPrice() : currentContract.getSalePrice();
    }

    private void sendLockOrder(final String exchangeNo, final int commodityType, final String commodityNo, final String contractNo, final int orderSide, final double orderPrice, final int position) {
        double orderPrice_final = priceFor(exchangeNo, orderSide, orderPrice);
        myApplication.getHttpHelper().sendLockOrder(exchangeNo, commodityNo, contractNo, commodityType, orderSide, orderPrice_final, position, new SimpleCallback<String>() {
            @Override
            public void onSucceed(String data) {
                Toasty.success(activity, "锁仓成功", Toast.LENGTH_SHORT, true).show();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                      String errorInfo = "锁仓失败：" + errorMsg;
                      Toasty.error(activity, errorMsg, Toast.LENGTH_SHORT, true).show();
            }
        });
    }

    // Closing sends the opposite side of the group with positionEffect 67 for the whole
    // quantity at price 0. Any side other than 66 is closed with 66.
    public void close(HoldOrder holdOrder) {
        int orderSide;
        if (holdOrder.getOrderSide() == 66) {
            orderSide = 83;
        } else {
            orderSide = 66;
        }
        boolean tradeDialogShow = Hawk.get(PrefKeys.showTradeDialogKey, Boolean.TRUE).booleanValue();
        if (tradeDialogShow) {
            closeOrderDialog.setText(prefilled(holdOrder, orderSide, 48, "", holdOrder.getQuantity(), 67));
            closeOrderDialog.show();
        } else {
            placeOrder(holdOrder.getExCode(), holdOrder.getSubComCode(), holdOrder.getSubConCode(), holdOrder.getComType(), 49, 48, "", orderSide, 0, 0, holdOrder.getQuantity(), 67);
        }
    }

    // Reverse uses the same opposite side and quantity as close, but copies the group's
    // own time in force and expire time.
    public void backHand(HoldOrder holdOrder) {
        final int orderSide;
        if (holdOrder.getOrderSide() == 66) {
            orderSide = 83;
        } else {
            orderSide = 66;
        }
        boolean tradeDialogShow = Hawk.get(PrefKeys.showTradeDialogKey, Boolean.TRUE).booleanValue();
        if (tradeDialogShow) {
            backHandDialog.setText(prefilled(holdOrder, orderSide, holdOrder.getTimeInForce(), holdOrder.getExpireTime(), holdOrder.getQuantity(), 67));
            backHandDialog.show();
        } else {
            sendBackHandOrder(holdOrder.getExCode(), holdOrder.getComType(), holdOrder.getSubComCode(), holdOrder.getSubConCode(), orderSide, 0, holdOrder.getQuantity());
        }
    }

    /**
     * Locking opens (positionEffect 79) the opposite side for holdingQty, the lots not yet
     * offset; the caller shows a warning instead when there are none.
     */
    public void lock(HoldOrder holdOrder, int holdingQty) {
        int orderSide = holdOrder.getOrderSide() == 66 ? 83 : 66;
        boolean tradeDialogShow = Hawk.get(PrefKeys.showTradeDialogKey, Boolean.TRUE).booleanValue();
        if (tradeDialogShow) {
            lockOrderDialog.setText(prefilled(holdOrder, orderSide, 48, holdOrder.getExpireTime(), holdingQty, 79));
            lockOrderDialog.show();
        } else {
            sendLockOrder(holdOrder.getExCode(), holdOrder.getComType(), holdOrder.getSubComCode(),
                    holdOrder.getSubConCode(), orderSide, 0, holdingQty);
        }
    }

    /** The market order (type 49, price 0) that a row's dialog shows for the user to confirm. */
    private static AddOrder prefilled(HoldOrder holdOrder, int orderSide, int timeInForce, String expireTime, int orderQty, int positionEffect) {
        AddOrder addOrder = new AddOrder();
        addOrder.setName(holdOrder.getName());
        addOrder.setCode(holdOrder.getCode());
        addOrder.setExchangeNo(holdOrder.getExCode());
        addOrder.setCommodityNo(holdOrder.getSubComCode());
        addOrder.setContractNo(holdOrder.getSubConCode());
        addOrder.setCommodityType(holdOrder.getComType());
        addOrder.setOrderType(49);
        addOrder.setTimeInForce(timeInForce);
        addOrder.setExpireTime(expireTime);
        addOrder.setOrderSide(orderSide);
        addOrder.setOrderPrice(0);
        addOrder.setStopPrice(0);
        addOrder.setOrderQty(orderQty);
        addOrder.setPositionEffect(positionEffect);
        return addOrder;
    }

    // The event is posted sticky before the page opens, so PLSetActivity still receives it
    // when it registers later.
    public void stop(HoldOrder holdOrder) {
        EventBus.getDefault().postSticky(new IntentHoldOrderEvent(holdOrder));
        Intent intent = new Intent();
        intent.setClass(activity, PLSetActivity.class);
        activity.startActivity(intent);
    }

    /** 撤单 asks first; cancelled runs once the server has cancelled the order. */
    public void cancel(DelegateOrder order, Runnable cancelled) {
        this.cancelled = cancelled;
        cancelDialog.setText(order);
        cancelDialog.show();
    }
}
