/*
 * Shows the logged-in user's open positions as groups built from per-position detail records,
 * keyed by exchange, commodity, contract, commodity type and side. The groups appear either in a
 * PositionTable or in a RecyclerView list, chosen by viewMode. queryHoldOrders rebuilds the groups
 * in full from a server request. EventBus handlers then patch them from position changes,
 * floating-profit updates and quotes; the fragment subscribes while shown and unsubscribes when
 * hidden or paused. Expanding a row inserts a clone of its group, flagged isExpand, directly below
 * it, and intraday K-line data is loaded into that clone. Close-all walks a queue of groups one
 * request at a time, and the per-row actions are handed to OrderActions.
 */
package com.pellatec.future.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellatec.future.activity.ChartActivity;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.HoldOrder;
import com.pellatec.future.bean.ResDelOrder;
import com.pellatec.future.bean.ResFloatProfit;
import com.pellatec.future.bean.ResHoldOrder;
import com.pellatec.future.bean.event.CarrySlideEvent;
import com.pellatec.future.bean.event.DelRecordEvent;
import com.pellatec.future.bean.event.LoginOutEvent;
import com.pellatec.future.bean.event.QuoteEvent;
import com.pellatec.future.bean.event.SubEvent;
import com.pellatec.future.chart.bean.kline.OHLCEntity;
import com.pellatec.future.fragment.trade.OrderActions;
import com.pellatec.future.widget.PositionTable;
import com.pellatec.future.widget.SyncHorizontalScrollView;
import com.pellatec.future.widget.dialog.DialogAlert;
import com.pellatec.future.widget.dialog.DialogNotify;
import com.pellatec.future.widget.dialog.DialogSetPL;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;

import com.orhanobut.hawk.Hawk;
import app.settings.PrefKeys;
import app.adapter.PositionAdapter;
import app.listener.HoldOrderListener;
import app.listener.ItemClickListener;
import app.listener.SelectionListener;
import app.listener.SimpleCallback;
import app.kline.JsonBuilder;
import app.kline.ToastUtils;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Frag_Trade extends BaseFragment {
    private final String TAG = Frag_Trade.class.getSimpleName();
    @BindView(R.id.frag_trade_ptable)
    PositionTable mTradePtable;
    @BindView(R.id.frag_trade_rv)
    RecyclerView mTradeRv;
    @BindView(R.id.frag_trade_all_close)
    ImageView mAllClose;
    @BindView(R.id.frag_trade_layout_table)
    AutoLinearLayout mLayoutTable;
    @BindView(R.id.position_header_shs)
    SyncHorizontalScrollView positionHeaderShs;
    /**
     * The group list behind both views. Every reload and clear rebuilds it and then pushes it to
     * the active view; HoldChangeEvent replaces its contents afterwards.
     */
    private List<HoldOrder> holdOrders;
    private PositionAdapter holdAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Every refresh path branches on this value, so only the view on screen is updated. A toggle
     * then reloads the other view from holdOrders.
     */
    private int viewMode = 0;//0为表格，1为列表
    private View titleView2;//标题栏
    /**
     * Set by the click searches in the table listener and in expandAndLoadKLine. It indexes into
     * the active view's data as it stood during that search.
     */
    private int selectedIndex = 0;//选中的item下标
    /**
     * Besides running the row actions, its currentContract is subscribed for quotes and checked by
     * quoteEvent to refresh the price in the stop-profit/loss dialog.
     */
    private OrderActions actions;
    private DialogSetPL setPlDialog;
    private DialogNotify notifyDialog;//消息弹出框
    /**
     * True from close-all confirm until the queue is exhausted. While it is set, OrderStateEvent
     * shows no notify dialog, so each order of the batch does not pop up its own dialog.
     */
    private boolean closingAll = false;//是否在点击全平
    /**
     * A snapshot of the non-expanded groups taken at close-all confirm. closeNextPosition reads it
     * by closeIndex, so later changes to holdOrders do not alter the batch.
     */
    private List<HoldOrder> closeQueue;
    /**
     * Advanced after every answer, success or failure, and reset to 0 both when a batch starts and
     * when it ends.
     */
    private int closeIndex = 0;//点击全平时依次平仓的下标
    /**
     * Mirrors the last onVisibleChanged value; onResume does nothing while it is false.
     */
    private boolean visibleFlag = false;


    /**
     * titleView2 is read by the notify dialog's dismiss listener and passed to the dialog in
     * OrderStateEvent.
     */
    public void setTitleView(View titleView) {
        titleView2 = titleView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade;
    }

    @Override
    protected void setupBeforeViews() {
        // initView hands holdOrders to the adapter, so the list has to exist before the views are
        // set up.
        holdOrders = new ArrayList<>();
        closeQueue = new ArrayList<>();
        actions = new OrderActions(getActivity());
        setPlDialog = new DialogSetPL(getActivity());
        notifyDialog = new DialogNotify(getActivity());
    }

    /**
     * 订阅现价
     */
    private void subscribeCurrentContract() {
        List<Contract> contractList = new ArrayList<>();
        contractList.add(actions.currentContract);
        if (contractList.size() == 0)
            return;
        // Requests the range from index 0 to size - 1, which here is just the one current
        // contract. The result is posted as a SubEvent with code 14 to whichever subscriber
        // handles quote subscriptions.
        String json = new JsonBuilder().buildKlineData(0, contractList.size() - 1, contractList, 0);
        EventBus.getDefault().post(new SubEvent(json, 14));
    }

    /**
     * Closes closeQueue one group at a time. The next order is sent only from the previous order's
     * callback, so no two close requests are in flight together. Once the index passes the end, it
     * resets state and reloads the positions.
     */
    private void closeNextPosition() {
        if (closeIndex < closeQueue.size()) {
            HoldOrder holdOrder = closeQueue.get(closeIndex);
            final String exchangeNo = holdOrder.getExCode();
            final String commodityNo = holdOrder.getSubComCode();
            final String contractNo = holdOrder.getSubConCode();
            final int commodityType = holdOrder.getComType();
            final int orderQty = holdOrder.getQuantity();
            // The closing side is the opposite of the group's side: 66 becomes 83 and 83 becomes
            // 66. Any other value leaves the side at 0.
            int currentOrderSide = holdOrder.getOrderSide();
            int orderSide = 0;
            if (currentOrderSide == 66) {
                orderSide = 83;
            } else if (currentOrderSide == 83) {
                orderSide = 66;
            }
            final int sideTemp = orderSide;
            // Sends the whole group quantity in one order, so each group needs exactly one
            // request. The remaining arguments are fixed codes passed as given.
            myApplication.getHttpHelper().placeOrder(exchangeNo, commodityNo, contractNo, commodityType, 49, 48, "", sideTemp, 0, 0, orderQty, 67, new SimpleCallback<String>() {
                @Override
                public void onSucceed(String data) {
                    // Only after this answer does the next group's order go out; recursion goes
                    // through the callback rather than a loop.
                    closeIndex++;
                    closeNextPosition();
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    //下一单
                    closeIndex++;
                    closeNextPosition();
                    String errorInfo = "平仓失败：" + errorMsg;
                    errorInfo = commodityNo+contractNo+ errorInfo;
                    Toasty.error(getActivity(), errorInfo, Toast.LENGTH_SHORT, true).show();
                }
            });
        } else {
            // The queue is done. The flag and index are reset, and the active view is emptied at
            // once so closed rows disappear before queryHoldOrders brings back what remains. The
            // loading shown at confirm is then hidden.
            closingAll = false;
            closeIndex = 0;
            holdOrders.clear();
            if (viewMode == 0) {
                mTradePtable.refreshData(holdOrders, false);
            } else {
                holdAdapter.setData(holdOrders);
            }
            queryHoldOrders();
            hideLoading();
        }


    }


    /**
     * Quantity available to lock for a group: its own quantity minus the quantity of the first
     * opposite-side group with the same exchange, code and commodity type. For example, long 5
     * against short 3 gives 2. Long 5 against short 5 gives 0, and trade() then warns instead of
     * locking. Only the first opposite group is subtracted because of the break.
     */
    private int remainingQuantity(HoldOrder order) {
        int holdingQty = order.getQuantity();
        for (int k = 0; k < holdOrders.size(); k++) {
            if (holdOrders.get(k).getExCode().equals(order.getExCode()) && holdOrders.get(k).getCode().equals(order.getCode()) && holdOrders.get(k).getComType() == order.getComType() && holdOrders.get(k).getOrderSide() != order.getOrderSide()) {
                holdingQty = holdingQty - holdOrders.get(k).getQuantity();
                break;
            }
        }
        return holdingQty;
    }

    /**
     * Returns the distinct contracts of the held groups, keeping first-occurrence order. The key
     * joins exchange, code and commodity type with underscores, so long and short groups of one
     * contract appear once. Groups for which getContract returns null are skipped.
     */
    private List<Contract> collectContracts() {
        List<Contract> contracts = new ArrayList<>();
        HashMap<String, String> codeExchMap = new HashMap<>();//存放有效的持仓代码,如果map里存在不添加
        String code;
        for (HoldOrder holdOrder : holdOrders) {
            Contract contract = myApplication.getContract(holdOrder.getExCode(), holdOrder.getCode(), holdOrder.getComType());
            if (contract != null) {
                code = contract.getExCode() + "_" + contract.getCode() + "_" + contract.getComType();
                if (!codeExchMap.containsKey(code)) {
                    contracts.add(contract);
                    codeExchMap.put(code, code);
                }
            }
        }
        return contracts;
    }

    /**
     * Compares the same five fields that matchesHoldOrder uses for grouping. HoldChangeEvent uses
     * it to find the group it must delete.
     */
    private boolean isSameGroup(HoldOrder a, HoldOrder b) {
        return a.getExCode().equals(b.getExCode()) && a.getSubComCode().equals(b.getSubComCode()) && a.getSubConCode().equals(b.getSubConCode()) && a.getComType() == b.getComType() && a.getOrderSide() == b.getOrderSide();
    }

    /**
     * The grouping key between a group and a detail record: exchange, commodity, contract,
     * commodity type, and the record's matchSide against the group's orderSide. queryHoldOrders
     * and HoldChangeEvent both merge with it, so a full reload and an incremental update form
     * identical groups.
     */
    private boolean matchesHoldOrder(HoldOrder order, ResHoldOrder holdOrder) {
        return order.getExCode().equals(holdOrder.getExchangeNo()) && order.getSubComCode().equals(holdOrder.getCommodityNo()) && order.getSubConCode().equals(holdOrder.getContractNo()) && order.getComType() == holdOrder.getCommodityType() && order.getOrderSide() == holdOrder.getMatchSide();
    }

    /**
     * Sends the list to whichever view is active; the other view keeps its old data until a toggle
     * refreshes it.
     */
    private void refreshList(List<HoldOrder> orders, boolean collapseExpanded) {
        if (viewMode == 0) {
            mTradePtable.refreshData(orders, false);
        } else {
            holdAdapter.setData(orders);
        }
    }

    /**
     * Finds the expanded row for the group at position and loads its intraday K-line into it.
     * selectedIndex becomes the row after a matching group, or that group itself when it is the
     * last row. The search stops at the first such index whose row is expanded. The response is
     * stored in that row, if a reload has not dropped it by then. After the request, quotes
     * for the contract are subscribed. Nothing is loaded when getContract returns null.
     */
    private void expandAndLoadKLine(int position) {

        //找到点击项之后已展开的那一项
        int k = 0;
        HoldOrder holdOrder = holdAdapter.getData().get(position);
        Contract futureContract = null;
        for (int j = 0; j < holdAdapter.getData().size(); j++) {
            HoldOrder tmp = holdAdapter.getData().get(j);
            if (tmp.getExCode().equals(holdOrder.getExCode()) && tmp.getCode().equals(tmp.getCode())) {
                //先找到标的表格，再找选中的展开
                k = j;
                k++;
                if (k >= holdAdapter.getData().size()) {
                    k = j;
                }
                selectedIndex = k;
                if (holdAdapter.getData().get(selectedIndex).isExpand()) {
                    //同时，获取合约信息
                    futureContract = myApplication.getContract(tmp.getExCode(), tmp.getCode(), tmp.getComType());
                    break;
                }
            }
        }
        // The result is copied into a final local so the anonymous listener below can capture it.
        final Contract futureContract2 = futureContract;
        if (futureContract2 != null) {
            actions.currentContract = futureContract2;
            // The row object is captured rather than selectedIndex. On response its current index
            // is looked up again, because rows may have been inserted or removed above it
            // meanwhile.
            final HoldOrder expanded = holdAdapter.getData().get(selectedIndex);
            myApplication.getHttpHelper().loadKLine(futureContract2, -1, new SelectionListener<List<OHLCEntity>>() {
                @Override
                public void onResponse(int code, String message, int responseType) {
                    // Non-data responses are shown to the user as a toast of the server message.
                    ToastUtils.showToast(getActivity(), message);
                }

                @Override
                public void onSelected(List<OHLCEntity> entities, int size) {
                    if (entities != null && holdAdapter.getData().contains(expanded)) {
                        applyFsList(holdAdapter.getData().indexOf(expanded), entities);
                    }
                }
            });
            // Subscribes quotes for the contract just loaded, so incoming quotes can extend the
            // row's intraday data.
            subscribeCurrentContract();
        }
    }


    @Override
    protected void initView(View mParentView) {
        // Links the table to the header scroll view, so the header and the table body scroll
        // horizontally together.
        mTradePtable.initHorizontalScrollView(positionHeaderShs);
        // The right image is the table/list toggle handled under right_img in onViewClicked. There
        // is no back button on this page.
        getRightImgView().setVisibility(View.VISIBLE);
        getBackView().setVisibility(View.GONE);
        getTitleView().setText("持仓");

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mTradeRv.setLayoutManager(linearLayoutManager);

        // The adapter starts on holdOrders, which setupBeforeViews created.
        holdAdapter = new PositionAdapter(getActivity(), holdOrders);
        mTradeRv.setAdapter(holdAdapter);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatProfitEvent(ResFloatProfit resFloatProfit) {
        String info = "收到浮动盈亏变化数据：" + resFloatProfit.toString();
        if (viewMode == 0) {
            //表格
            mTradePtable.calcFloatProfit(resFloatProfit);
        } else {
            //列表
            holdAdapter.calcFloatProfit(resFloatProfit);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HoldChangeEvent(ResHoldOrder resHoldOrder) {
        String info = "持仓变化信息：" + resHoldOrder.toString();
        //找到这个resHoldOrder在holdOrders中的位置，position的去nomap中找positionNo，如果有，则更新该positionNo的数量、持仓均价、保证金、浮动盈亏
        //如果没有，则添加positionNo，list添加positionNo,更新相应的合计数量、均价、保证金、浮动盈亏
        List<HoldOrder> holdOrders_2 = new ArrayList<>();
        if (viewMode == 0) {
            List<HoldOrder> holdOrders = mTradePtable.getData();
            for (HoldOrder holdOrder : holdOrders) {
                if (!holdOrder.isExpand()) {
                    holdOrders_2.add(holdOrder);
                }
            }
        } else {
            List<HoldOrder> holdOrders = holdAdapter.getData();
            for (HoldOrder holdOrder : holdOrders) {
                if (!holdOrder.isExpand()) {
                    holdOrders_2.add(holdOrder);
                }
            }
        }

        boolean contain = false;
        int indexTemp = -1;
        // The first group whose key matches the record; indexTemp stays -1 when none does.
        for (int k = 0; k < holdOrders_2.size(); k++) {
            if (matchesHoldOrder(holdOrders_2.get(k), resHoldOrder)) {
                contain = true;
                indexTemp = k;
                break;
            }
        }
        if (contain) {
            // noMap holds the group's position numbers as a set, kept in step with detailList. It
            // decides between updating an existing detail and appending a new one.
            boolean containPositionNo = holdOrders_2.get(indexTemp).getNoMap().containsKey(resHoldOrder.getPositionNo());
            if (containPositionNo) {
                //列表中存在该持仓单号
                //detailList中找到resHoldOrder.getPositionNo()和该持仓单号相同的单子，更新持仓手数与持仓盈亏
                boolean positionQty_0 = false;
                for (ResHoldOrder resHoldOrder_2 : holdOrders_2.get(indexTemp).getDetailList()) {
                    if (!resHoldOrder_2.getPositionNo().equals(resHoldOrder.getPositionNo())) {
                        continue;
                    }
                    //刚好找到了那一单
                    resHoldOrder_2.setPositionQty(resHoldOrder.getPositionQty());
                    resHoldOrder_2.setPositionProfit(resHoldOrder.getPositionProfit());
                    // A quantity of 0 removes every detail with this position number. The loop
                    // walks backwards so a removal does not shift entries it has not yet visited.
                    // The number is then dropped from noMap.
                    if (resHoldOrder_2.getPositionQty() == 0) {
                        //持仓为0则从明细中删除这一单
                        for (int k = holdOrders_2.get(indexTemp).getDetailList().size() - 1; k >= 0; k--) {
                            if (resHoldOrder.getPositionNo().equals(holdOrders_2.get(indexTemp).getDetailList().get(k).getPositionNo())) {
                                holdOrders_2.get(indexTemp).getDetailList().remove(k);
                            }
                        }
                        holdOrders_2.get(indexTemp).getNoMap().remove(resHoldOrder.getPositionNo());
                    }
                    //明细为空则删除这一组

                    if (holdOrders_2.get(indexTemp).getDetailList().size() == 0) {
                        positionQty_0 = true;
                        for (int k = holdOrders_2.size() - 1; k >= 0; k--) {
                            if (isSameGroup(holdOrders_2.get(indexTemp), holdOrders_2.get(k))) {
                                holdOrders_2.remove(k);
                                break;
                            }
                        }
                    }
                    // Only the first detail with a matching position number is processed.
                    break;
                }
                if (positionQty_0) {
                    //刷新
                    refreshList(holdOrders_2, true);
                } else {
                    // Re-totals the group: quantity is summed, open price is averaged by quantity,
                    // margin is per-lot margin times quantity summed, and profit is summed. For
                    // example, details 2 @ 100 and 3 @ 110 give quantity 5, price total 530 and
                    // average 106; with margin 10 per lot the group margin is 50.
                    int qty = 0;
                    double position_total_profit_loss = 0;
                    double position_total_margin = 0;
                    double position_total_price = 0;
                    for (ResHoldOrder resHoldOrder_2 : holdOrders_2.get(indexTemp).getDetailList()) {
                        int positionQty = resHoldOrder_2.getPositionQty();
                        qty = qty + positionQty;
                        double price = resHoldOrder_2.getPositionPrice();
                        double priceQty = positionQty * price;
                        position_total_price = position_total_price + priceQty;
                        double marginAll = resHoldOrder_2.getMarginValue() * positionQty;
                        position_total_margin = position_total_margin + marginAll;
                        double profit = resHoldOrder_2.getPositionProfit();
                        position_total_profit_loss = position_total_profit_loss + profit;
                    }
                    //更新数量、均价、保证金与浮动盈亏
                    holdOrders_2.get(indexTemp).setQuantity(qty);
                    double jun_price = position_total_price / qty;
                    holdOrders_2.get(indexTemp).setOpen(jun_price);
                    holdOrders_2.get(indexTemp).setMargin(position_total_margin);
                    holdOrders_2.get(indexTemp).setFloatProfit(position_total_profit_loss);
                    refreshList(holdOrders_2, false);
                }
            } else {
                //列表中存在持仓单中不存在该持仓单号
                //将该持仓单号添加到detailList中，同时更新保证金、数量，浮动盈亏、
                //当前组中没有这条数据
                int qty = 0;
                double position_total_profit_loss = 0;
                double position_total_margin = 0;
                double position_total_price = 0;
                // The new detail is appended and its number recorded in noMap before re-totalling,
                // so the totals include it.
                holdOrders_2.get(indexTemp).getDetailList().add(resHoldOrder);
                holdOrders_2.get(indexTemp).getNoMap().put(resHoldOrder.getPositionNo(), resHoldOrder.getPositionNo());
                List<ResHoldOrder> detailList = holdOrders_2.get(indexTemp).getDetailList();
                for (ResHoldOrder resHoldOrder_2 : detailList) {
                    int positionQty = resHoldOrder_2.getPositionQty();
                    qty = qty + positionQty;
                    double price = resHoldOrder_2.getPositionPrice();
                    double priceQty = positionQty * price;
                    position_total_price = position_total_price + priceQty;
                    double marginAll = resHoldOrder_2.getMarginValue() * positionQty;
                    position_total_margin = position_total_margin + marginAll;
                    double profit = resHoldOrder_2.getPositionProfit();
                    position_total_profit_loss = position_total_profit_loss + profit;
                }
                //调用方法更新数量与均价
                holdOrders_2.get(indexTemp).setQuantity(qty);
                double jun_price = position_total_price / qty;
                holdOrders_2.get(indexTemp).setOpen(jun_price);
                holdOrders_2.get(indexTemp).setMargin(position_total_margin);
                holdOrders_2.get(indexTemp).setFloatProfit(position_total_profit_loss);

                refreshList(holdOrders_2, true);
            }
        } else {
            //列表中不存在该标的持仓单
            //添加组，更新组的数据
            HoldOrder holdOrder = new HoldOrder();
            holdOrder.setName(resHoldOrder.getContractName());
            holdOrder.setCode(resHoldOrder.getCommodityNo() + resHoldOrder.getContractNo());
            holdOrder.setExCode(resHoldOrder.getExchangeNo());
            holdOrder.setComType(resHoldOrder.getCommodityType());
            holdOrder.setSubComCode(resHoldOrder.getCommodityNo());
            holdOrder.setSubConCode(resHoldOrder.getContractNo());
            holdOrder.setOrderSide(resHoldOrder.getMatchSide());

            holdOrder.setQuantity(resHoldOrder.getPositionQty());
            holdOrder.setOpen(resHoldOrder.getPositionPrice());
            holdOrder.setMargin(resHoldOrder.getMarginValue() * resHoldOrder.getPositionQty());
            holdOrder.setFloatProfit(resHoldOrder.getPositionProfit());

            holdOrder.setFutureContractSize(resHoldOrder.getContractSize());
            holdOrder.setFutureTickSize(resHoldOrder.getCommodityTickSize());
            holdOrder.setCurrencyType(resHoldOrder.getTradeCurrency());
            holdOrder.setBgColor(ContextCompat.getColor(getActivity(), R.color.quote_item1_color));
            holdOrder.setBgDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.mine_top_bg));
            List<ResHoldOrder> detailList = new ArrayList<>();
            detailList.add(resHoldOrder);
            holdOrder.setDetailList(detailList);
            HashMap<String, String> numberMap = new HashMap<>();
            numberMap.put(resHoldOrder.getPositionNo(), resHoldOrder.getPositionNo());
            holdOrder.setNoMap(numberMap);
            holdOrders_2.add(holdOrder);
            refreshList(holdOrders_2, true);
        }
        // holdOrders takes over the rebuilt groups, without any expanded clones.
        holdOrders.clear();
        holdOrders.addAll(holdOrders_2);
    }

    @Override
    protected void loadData() {
        String info = TAG + "loadData";
    }


    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);

        visibleFlag = visible;
        if (visible) {
            //修改右上角图标
            if (viewMode == 0) {
                getRightImgPic().setImageResource(R.mipmap.position_grid);
            } else {
                getRightImgPic().setImageResource(R.mipmap.position_list);
            }
            // Guarded because EventBus throws if the same subscriber is registered twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(Frag_Trade.this);
            }

            if (myApplication.getLoginData().isLogin()) {
                queryHoldOrders();
            } else {
                holdOrders.clear();
                if (viewMode == 0) {
                    mTradePtable.refreshData(holdOrders, false);
                } else {
                    holdAdapter.setData(holdOrders);
                }
            }
            // The setting defaults to true, so the close-all button is shown unless it has been
            // stored as false.
            if (Hawk.get(PrefKeys.closeAllKey, Boolean.TRUE).booleanValue()) {
                mAllClose.setVisibility(View.VISIBLE);
            } else {
                mAllClose.setVisibility(View.GONE);
            }
        } else {
            if (myApplication.getLoginData().isLogin()) {
                // Posted before unregistering, and only while logged in.
                EventBus.getDefault().post(new SubEvent("", 12));
            }
            if (EventBus.getDefault().isRegistered(Frag_Trade.this)) {
                EventBus.getDefault().unregister(Frag_Trade.this);
            }
        }
    }


    @Override
    protected void setListeners() {
        // Table click: walks the table for rows with the clicked group's exchange, code and
        // commodity type. For each match it points selectedIndex at the following row, or at the
        // match itself when it is last, and stops once that row is expanded. That row's contract
        // then gets its K-line loaded and quotes subscribed.
        mTradePtable.setOnTableOnClickListener(new PositionTable.OnTableOnClickListener() {
            @Override
            public void onClick(HoldOrder holdOrder) {
                //找到点击项之后已展开的那一项
                int k = 0;
                Contract futureContract = null;
                for (int j = 0; j < mTradePtable.getData().size(); j++) {
                    HoldOrder tmp = mTradePtable.getData().get(j);
                    if (tmp.getExCode().equals(holdOrder.getExCode()) && tmp.getCode().equals(holdOrder.getCode()) && tmp.getComType() == holdOrder.getComType()) {
                        //先找到标的表格，再找选中的展开
                        k = j;
                        k++;
                        if (k >= mTradePtable.getData().size()) {
                            k = j;
                        }
                        selectedIndex = k;
                        if (mTradePtable.getData().get(selectedIndex).isExpand()) {
                            //同时，获取合约信息
                            futureContract = myApplication.getContract(tmp.getExCode(), tmp.getCode(), tmp.getComType());
                            break;
                        }
                    }
                }
                final Contract futureContract2 = futureContract;
                if (futureContract2 != null) {
                    actions.currentContract = futureContract2;
                    // The row object is captured for the same reason as in expandAndLoadKLine; on
                    // response its index is taken again with indexOf.
                    final HoldOrder expanded = mTradePtable.getData().get(selectedIndex);
                    myApplication.getHttpHelper().loadKLine(futureContract2, -1, new SelectionListener<List<OHLCEntity>>() {
                        @Override
                        public void onResponse(int code, String message, int responseType) {
                            ToastUtils.showToast(getActivity(), message);
                        }

                        @Override
                        public void onSelected(List<OHLCEntity> entities, int size) {
                            if (entities != null && mTradePtable.getData().contains(expanded)) {
                                mTradePtable.loadFSData(mTradePtable.getData().indexOf(expanded), entities);
                            }
                        }
                    });
                    subscribeCurrentContract();
                }
            }

            @Override
            public void onLongClick(HoldOrder holdOrder) {

            }

            @Override
            public void close(HoldOrder holdOrder) {
                actions.close(holdOrder);
            }

            @Override
            public void backHand(HoldOrder holdOrder) {
                actions.backHand(holdOrder);
            }

            @Override
            public void trade(HoldOrder holdOrder) {
                // Locks only the quantity left after offsetting an opposite-side group.
                int holdingQty = remainingQuantity(holdOrder);
                if (holdingQty > 0) {
                    actions.lock(holdOrder, holdingQty);
                } else {
                    Toasty.warning(getActivity(), "当前持仓单不需要锁仓", Toast.LENGTH_SHORT, true).show();
                }
            }

            @Override
            public void stop(HoldOrder holdOrder) {
                actions.stop(holdOrder);
            }

            // The contract list for the chart page is posted sticky, so posting it after startActivity
            // still reaches the page.
            @Override
            public void showChart(HoldOrder holdOrder) {
                Contract contract = myApplication.getContract(holdOrder.getExCode(), holdOrder.getCode(), holdOrder.getComType());
                Intent intent = new Intent();
                intent.setClass(getActivity(), ChartActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("contract", contract);
                intent.putExtras(bundle);
                intent.putExtra("from", "hold");
                startActivity(intent);
                // Sends the distinct contracts of all held groups sticky alongside the chart page.
                List<Contract> contractList = collectContracts();
                EventBus.getDefault().postSticky(new CarrySlideEvent(contractList));
            }

            @Override
            public void calcFloatProfit(List<HoldOrder> holdOrderList) {

            }
        });
        // The list view's row actions do what the table listener does for the same actions.
        holdAdapter.setActionListener(new HoldOrderListener() {
            @Override
            public void showChart(HoldOrder holdOrder) {
                Contract contract = myApplication.getContract(holdOrder.getExCode(), holdOrder.getCode(), holdOrder.getComType());
                Intent intent = new Intent();
                intent.setClass(getActivity(), ChartActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("contract", contract);
                intent.putExtras(bundle);
                intent.putExtra("from", "hold");
                startActivity(intent);
                List<Contract> contractList = collectContracts();
                EventBus.getDefault().postSticky(new CarrySlideEvent(contractList));
            }

            @Override
            public void close(HoldOrder holdOrder) {
                actions.close(holdOrder);
            }

            @Override
            public void backHand(HoldOrder holdOrder) {
                actions.backHand(holdOrder);
            }

            @Override
            public void trade(HoldOrder holdOrder) {
                int holdingQty = remainingQuantity(holdOrder);
                if (holdingQty > 0) {
                    actions.lock(holdOrder, holdingQty);
                } else {
                    Toasty.warning(getActivity(), "当前持仓单不需要锁仓", Toast.LENGTH_SHORT, true).show();
                }
            }


            @Override
            public void stop(HoldOrder holdOrder) {
                actions.stop(holdOrder);
            }


        });
        // Accordion behaviour for the list: at most one expanded clone exists, and it always sits
        // right after its group. For example, with rows [A, A*, B], clicking B at 2 removes A* (k
        // = 1), shifts the click to 1 and inserts B* at 2. Clicking A at 0 instead only collapses
        // A*, because position equals k - 1.
        holdAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0) return;
                //点击position，需要把position上的这组数据和分时的数据加载一次
                //先判断position是否已经展开，如果已经展开，则直接返回
                if (holdAdapter.getData().get(position).isExpand()) {
                    return;
                }
                //寻找当前展开的表格
                int k = -1;
                for (int i = 0; i < holdAdapter.getData().size(); i++) {
                    if (holdAdapter.getData().get(i).isExpand()) {
                        //找到当前展开的表格，执行收起操作
                        k = i;
                        break;
                    }
                }

                if (k != -1) {
                    // Removes the existing clone. Its group sits one row above, so row k - 1 gets
                    // its closed background back.
                    holdAdapter.getData().remove(k);
                    holdAdapter.notifyItemRangeRemoved(k, 1);
                    //收起操作结束
                    HoldOrder order = holdAdapter.getData().get(k - 1);
                    order.setBgDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_position_list_close));
                    holdAdapter.notifyItemChanged(k - 1);
                }

                // Removing a row above the click shifts the clicked row up by one.
                if (k < position && k != -1) {
                    //收起的布局在该点击位置的上面，需要相应调整点击位置
                    position--;
                }
                //如果点击的位置不是刚刚收起的，则开始展开窗口
                if (position != k - 1) {
                    //position为展开位置
                    holdAdapter.getData().get(position).setBgDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_position_list_top_open));
                    holdAdapter.notifyItemChanged(position);

                    //增加一个气泡布局
                    HoldOrder holdOrder_2 = (HoldOrder) holdAdapter.getData().get(position).clone();
                    holdOrder_2.setExpand(true);
                    holdOrder_2.setBgDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_position_list_bottom_open));

                    holdAdapter.getData().add(position + 1, holdOrder_2);
                    holdAdapter.notifyItemRangeInserted(position + 1, 1);
                    //同时，需要把当前合约数据加载出来
                    actions.currentContract = myApplication.getContract(holdOrder_2.getExCode(), holdOrder_2.getCode(), holdOrder_2.getComType());
                    expandAndLoadKLine(position);

                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        setPlDialog.setAlertListener(new DialogSetPL.AlertListener() {
            @Override
            public void confirm(HoldOrder holdOrder) {

            }
        });
        notifyDialog.setAlertListener(new DialogNotify.AlertListener() {
            // Sets the title bar back to the title colour once the notify dialog closes.
            @Override
            public void Dismiss() {
                titleView2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.title_color));
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOutEvent(LoginOutEvent loginOutEvent) {
        // Logging out empties the groups and the active view.
        if (loginOutEvent != null) {
            holdOrders.clear();
            if (viewMode == 0) {
                mTradePtable.refreshData(holdOrders, false);
            } else {
                holdAdapter.setData(holdOrders);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderStateEvent(DelRecordEvent recordOrder) {
        if (!myApplication.getLoginData().isLogin()) {
            return;
        }
        if (recordOrder != null && !closingAll) {
            ResDelOrder delOrder = recordOrder.getDelOrder();
            if (notifyDialog.isShowing()) {
                notifyDialog.dismiss();
            }
            notifyDialog.setText(delOrder, titleView2);
            notifyDialog.show();
        }
    }

    @OnClick({R.id.frag_trade_all_close, R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_trade_all_close:
                //点击全平,先询问是否全平，再调用全平操作----调用平仓操作，平仓所有持仓单
                if (myApplication.getLoginData().isLogin()) {
                    // With no groups there is nothing to close, so no confirm dialog opens.
                    if (holdOrders.size() == 0) {
                        return;
                    }
                    DialogAlert dialogAlert = new DialogAlert(getActivity(), "提示", "确认全部平仓？");
                    dialogAlert.setAlertListener(new DialogAlert.AlertListener() {
                        @Override
                        public void confirm() {
                            // Resets the batch, shows loading and queues only non-expanded rows,
                            // since an expanded clone repeats its group and would close it twice.
                            closeIndex = 0;
                            closingAll = true;
                            showLoading("");
                            closeQueue.clear();
                            for (HoldOrder queued : holdOrders) {
                                if (!queued.isExpand()) {
                                    closeQueue.add(queued);
                                }
                            }
                            closeNextPosition();
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                    dialogAlert.show();
                }
                break;
            case R.id.right_img:
                // Each switch reloads the newly shown view from holdOrders, sets the matching icon
                // and swaps which container is visible.
                if (viewMode == 0) {
                    viewMode = 1;
                    getRightImgPic().setImageResource(R.mipmap.position_list);
                    holdAdapter.setData(holdOrders);
                    mTradeRv.setVisibility(View.VISIBLE);
                    mLayoutTable.setVisibility(View.GONE);
                } else {
                    viewMode = 0;
                    getRightImgPic().setImageResource(R.mipmap.position_grid);
                    mTradePtable.refreshData(holdOrders, false);
                    mTradeRv.setVisibility(View.GONE);
                    mLayoutTable.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent quoteEvent) {
        if (!myApplication.getLoginData().isLogin()) {
            return;
        }
        String info = "收到行情：" + quoteEvent.getCon().toString();
        Contract con = quoteEvent.getCon();
        if (viewMode == 0) {
            mTradePtable.refreshFS(con);
        } else {
            updateQuoteOnList(con);
        }
        //更新止盈止损现价
        if (actions.currentContract!= null && actions.currentContract.getExCode().equals(con.getExCode()) && actions.currentContract.getCode().equals(con.getCode()) && actions.currentContract.getComType() == con.getComType()) {
            actions.currentContract = con;
            if (setPlDialog.isShowing()) {
                setPlDialog.refreshPrice(actions.currentContract.getLastPrice());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (myApplication.getLoginData().isLogin()) {
            EventBus.getDefault().post(new SubEvent("", 12));
        }
        if (EventBus.getDefault().isRegistered(Frag_Trade.this)) {
            EventBus.getDefault().unregister(Frag_Trade.this);
        }

    }

    /**
     * Replaces the intraday data of one list row and redraws only that row; position must be a
     * valid index into the adapter data.
     */
    public void applyFsList(int position, List<OHLCEntity> entities) {
        holdAdapter.getData().get(position).setFsList(entities);
        holdAdapter.notifyItemChanged(position);
    }

    /**
     * Reloads only while logged in; otherwise it does nothing.
     */
    public void refreshPositions() {
        if (myApplication.getLoginData().isLogin()) {
            queryHoldOrders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is not shown keeps quiet on resume and only subscribes once
        // onVisibleChanged reports it visible.
        if (!visibleFlag) {
            return;
        }
        if (!EventBus.getDefault().isRegistered(Frag_Trade.this)) {
            EventBus.getDefault().register(Frag_Trade.this);
        }
        if (myApplication.getLoginData().isLogin()) {
            queryHoldOrders();
        } else {
            holdOrders.clear();
            if (viewMode == 0) {
                mTradePtable.refreshData(holdOrders, false);
            } else {
                holdAdapter.setData(holdOrders);
            }
        }
        // Shows the simulation marker only for a simulated-trading login.
        if(myApplication.getLoginData().isSimulation()){
            //模拟盘标志
            getSimulationView().setVisibility(View.VISIBLE);
        }else{
            getSimulationView().setVisibility(View.GONE);
        }
    }

    /**
     * Copies a quote onto each expanded list row with the same exchange and code. A point built
     * from the quote is merged into the row's intraday list through the table's getNewList, but
     * only once that list has been loaded.
     */
    public void updateQuoteOnList(Contract con) {
        for (int i = 0; i < holdAdapter.getData().size(); i++) {
            if (con.getExCode().equals(holdAdapter.getData().get(i).getExCode()) && con.getCode().equals(holdAdapter.getData().get(i).getCode()) && holdAdapter.getData().get(i).isExpand()) {
                OHLCEntity ohlc = new OHLCEntity();
                ohlc.setClose(con.getLastPrice());
                // timeStr has to contain a space: the text before it becomes the date and the text
                // after it the time. Without a space, index 1 throws.
                ohlc.setDate(con.getTimeStr().split(" ")[0]);
                ohlc.setTime(con.getTimeStr().split(" ")[1]);
                ohlc.setPreClose(con.getPreSettlePrice());
                if(holdAdapter.getData().get(i).getFsList() != null){
                    holdAdapter.getData().get(i).setFsList(mTradePtable.getNewList(ohlc, holdAdapter.getData().get(i).getFsList()));
                }
                holdAdapter.getData().get(i).setQuote_lastPrice(con.getLastPrice());
                holdAdapter.getData().get(i).setQuote_change(con.getChange());
                holdAdapter.getData().get(i).setQuote_changePer(con.getChangePer());
                holdAdapter.getData().get(i).setQuote_buyPrice(con.getBuyPrice());
                holdAdapter.getData().get(i).setQuote_salePrice(con.getSalePrice());
                holdAdapter.getData().get(i).setQuote_highPrice(con.getHighPrice());
                holdAdapter.getData().get(i).setQuote_lowPrice(con.getLowPrice());
                // Depth volumes are read from level2List at fixed indices 0 and 20, so that list
                // must hold at least 21 entries for a matching row.
                holdAdapter.getData().get(i).setQuote_saleNum((int) con.getLevel2List().get(0).getVolume());
                holdAdapter.getData().get(i).setQuote_buyNum((int) con.getLevel2List().get(20).getVolume());
                holdAdapter.getData().get(i).setQuote_volume((int) con.getVolume());
            }
        }
        // One full redraw after the loop instead of one per changed row.
        holdAdapter.notifyDataSetChanged();
    }

    /**
     * Full reload: fetches every detail record and merges them into groups with the same key and
     * totals as HoldChangeEvent. It then puts expanded clones back after their groups and
     * refreshes the active view. It does nothing while logged out.
     */
    public void queryHoldOrders() {
        if (myApplication.getLoginData().isLogin()) {
            myApplication.getHttpHelper().queryHoldOrders(new SimpleCallback<List<ResHoldOrder>>() {
                @Override
                public void onSucceed(List<ResHoldOrder> data) {
                    // Login is checked again because a logout can happen while the request is in
                    // flight; the result is then dropped.
                    if (!myApplication.getLoginData().isLogin()) {
                        return;
                    }
                    holdOrders.clear();
                    //请求到了持仓明细，需要将持仓明细进行合并组装成组，最后刷新布局
                    for (ResHoldOrder resHoldOrder : data) {
                        //按交易所、商品、合约、商品类型和买卖方向归并持仓明细
                        boolean contain = false;
                        int indexTemp = -1;
                        for (int k = 0; k < holdOrders.size(); k++) {
                            HoldOrder holdOrder = holdOrders.get(k);
                            if (matchesHoldOrder(holdOrder, resHoldOrder)) {
                                contain = true;
                                indexTemp = k;
                                break;
                            }
                        }
                        if (contain) {
                            //组合更新数量和均价
                            holdOrders.get(indexTemp).getDetailList().add(resHoldOrder);
                            holdOrders.get(indexTemp).getNoMap().put(resHoldOrder.getPositionNo(), resHoldOrder.getPositionNo());
                            List<ResHoldOrder> detailList = holdOrders.get(indexTemp).getDetailList();
                            int qty = 0;
                            double position_total_price = 0;
                            double position_total_margin = 0;
                            double position_total_profit_loss = 0;
                            for (ResHoldOrder resHoldOrder_2 : detailList) {
                                int positionQty = resHoldOrder_2.getPositionQty();
                                qty = qty + positionQty;
                                position_total_profit_loss = position_total_profit_loss + resHoldOrder_2.getPositionProfit();
                                double price = resHoldOrder_2.getPositionPrice();
                                double priceQty = positionQty * price;
                                position_total_price = position_total_price + priceQty;
                                double marginAll = resHoldOrder_2.getMarginValue() * positionQty;
                                position_total_margin = position_total_margin + marginAll;
                            }
                            //调用方法更新数量与均价
                            holdOrders.get(indexTemp).setQuantity(qty);
                            double jun_price = position_total_price / qty;
                            holdOrders.get(indexTemp).setOpen(jun_price);
                            holdOrders.get(indexTemp).setMargin(position_total_margin);
                            holdOrders.get(indexTemp).setFloatProfit(position_total_profit_loss);
                        } else {
                            // Same construction as for a new group in HoldChangeEvent.
                            HoldOrder holdOrder = new HoldOrder();
                            holdOrder.setName(resHoldOrder.getContractName());
                            holdOrder.setCode(resHoldOrder.getCommodityNo() + resHoldOrder.getContractNo());
                            holdOrder.setExCode(resHoldOrder.getExchangeNo());
                            holdOrder.setComType(resHoldOrder.getCommodityType());
                            holdOrder.setSubComCode(resHoldOrder.getCommodityNo());
                            holdOrder.setSubConCode(resHoldOrder.getContractNo());
                            holdOrder.setOrderSide(resHoldOrder.getMatchSide());

                            holdOrder.setQuantity(resHoldOrder.getPositionQty());
                            holdOrder.setOpen(resHoldOrder.getPositionPrice());
                            holdOrder.setMargin(resHoldOrder.getMarginValue() * resHoldOrder.getPositionQty());
                            holdOrder.setFloatProfit(resHoldOrder.getPositionProfit());
                            holdOrder.setFutureContractSize(resHoldOrder.getContractSize());
                            holdOrder.setFutureTickSize(resHoldOrder.getCommodityTickSize());
                            holdOrder.setCurrencyType(resHoldOrder.getTradeCurrency());
                            holdOrder.setBgColor(ContextCompat.getColor(getActivity(), R.color.quote_item1_color));
                            holdOrder.setBgDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.mine_top_bg));
                            List<ResHoldOrder> detailList = new ArrayList<>();
                            detailList.add(resHoldOrder);
                            holdOrder.setDetailList(detailList);
                            HashMap<String, String> numberMap = new HashMap<>();
                            numberMap.put(resHoldOrder.getPositionNo(), resHoldOrder.getPositionNo());
                            holdOrder.setNoMap(numberMap);
                            holdOrders.add(holdOrder);
                        }
                    }
                    //保留列表中已展开的项
                    List<HoldOrder> holdOrders_2_1 = holdAdapter.getData();
                    for (HoldOrder holdOrder : holdOrders_2_1) {
                        if (holdOrder.isExpand()) {
                            String exchangeNo = holdOrder.getExCode();
                            String code = holdOrder.getCode();
                            int orderSide = holdOrder.getOrderSide();
                            HoldOrder holdOrder_Copy = (HoldOrder) holdOrder.clone();
                            for (int j = 0; j < holdOrders.size(); j++) {
                                HoldOrder holdOrder_2 = holdOrders.get(j);
                                if (exchangeNo.equals(holdOrder_2.getExCode()) && code.equals(holdOrder_2.getCode()) && orderSide == holdOrder_2.getOrderSide()) {
                                    holdOrders.add(j + 1, holdOrder_Copy);
                                    break;
                                }
                            }

                        }
                    }
                    if (viewMode == 0) {
                        mTradePtable.refreshData(holdOrders, false);
                    } else {
                        holdAdapter.setData(holdOrders);
                    }
                    // SubEvent 10 is posted only when at least one row exists.
                    if (holdOrders.size() != 0) {
                        EventBus.getDefault().post(new SubEvent("", 10));
                    }
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    // Any failure empties the active view and shows the no-positions toast,
                    // whatever the error code.
                    holdOrders.clear();
                    if (viewMode == 0) {
                        mTradePtable.refreshData(holdOrders, false);
                    } else {
                        holdAdapter.setData(holdOrders);
                    }
                    ToastUtils.showToast(getActivity(), "暂无持仓");
                }
            });
        }
    }
}
