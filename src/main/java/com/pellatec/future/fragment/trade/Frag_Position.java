/*
 * Shows the user's open futures positions as a table of group rows, one per exchange, commodity,
 * contract, commodity type and side, each holding the detail records that share that key, indexed
 * by position number. Data arrives two ways: requestHoldOrders fetches the full list over HTTP and
 * rebuilds holdOrders from scratch, while HoldChangeEvent applies one pushed ResHoldOrder to the
 * rows the table currently shows. EventBus registration follows visibility, pause and resume, and
 * posts a SubEvent on each change. Row clicks and list changes go out through a PositionListener
 * that the host sets.
 */
package com.pellatec.future.fragment.trade;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.HoldOrder;
import com.pellatec.future.bean.ResFloatProfit;
import com.pellatec.future.bean.ResHoldOrder;
import com.pellatec.future.bean.event.SubEvent;
import com.pellatec.future.fragment.BaseFragment;
import com.pellatec.future.widget.PositionTable;
import com.pellatec.future.widget.SyncHorizontalScrollView;
import com.pellatec.wf250415.firm.R;

import app.listener.SimpleCallback;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 持仓
 */
public class Frag_Position extends BaseFragment {

    /**
     * Bound by ButterKnife in Frag_Position_ViewBinding; holds the displayed rows, is read back by
     * HoldChangeEvent and forwards row actions to setListeners.
     */
    @BindView(R.id.frag_position_table)
    PositionTable mPositionTable;
    private final String tag = Frag_Position.class.getSimpleName();

    @BindView(R.id.position_header_shs)
    SyncHorizontalScrollView positionHeaderShs;
    /**
     * A full query rebuilds it with every group; after a change event it holds only the collapsed
     * rows. calcCloseableQuantity searches it, and it is null until setupBeforeViews runs.
     */
    private List<HoldOrder> holdOrders; // 算完成本的完整列表
    /**
     * The click handlers in setListeners call it directly, so it must be set before the user taps
     * a row; the data paths skip their notifications while it is null.
     */
    private PositionListener listener;
    /**
     * Lets onResume re-register and resubscribe only when the last visibility change reported the
     * fragment as shown.
     */
    private boolean userVisible = false; // Fragment 当前是否对用户可见

    @BindView(R.id.position_header_simulation)
    TextView mHeaderSimulation;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_position;
    }

    @Override
    protected void setupBeforeViews() {
        // Created before views or data are loaded, so every later clear or addAll has a list to
        // work on.
        holdOrders = new ArrayList<>();
    }

    /**
     * Runs on the main thread only while the fragment is registered, and hands the whole profit
     * update to the table to recompute.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatProfitEvent(ResFloatProfit resFloatProfit) {
        String message = "收到浮动盈亏变化数据：" + resFloatProfit.toString();
        mPositionTable.calcFloatProfit(resFloatProfit);
    }
    @Override
    protected void initView(View rootView) {
        // 初始化表格横向滚动
        mPositionTable.initHorizontalScrollView(positionHeaderShs);
        mPositionTable.setShowFs(false);
    }

    @Override
    protected void loadData() {
        String message = tag + "loadData";
        // EventBus throws if the same subscriber registers twice, so each register call here is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The simulation label is shown only when the login data marks the session as simulated.
        mHeaderSimulation.setVisibility(myApplication.getLoginData().isSimulation() ? View.VISIBLE : View.GONE);
        requestHoldOrders();
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Stored for onResume, which runs later without being told about visibility.
        userVisible = isVisible;
        if (isVisible) {
            // When shown, it registers first and then, if logged in, posts SubEvent code 10. When
            // hidden, it posts code 12 before unregistering.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

            if (myApplication.getLoginData().isLogin()) {
                EventBus.getDefault().post(new SubEvent("", 10));
            }
        } else {
            if (myApplication.getLoginData().isLogin()) {
                EventBus.getDefault().post(new SubEvent("", 12));
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        mHeaderSimulation.setVisibility(myApplication.getLoginData().isSimulation() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setListeners() {
        // Most actions go straight to the host listener. The two empty handlers ignore long clicks
        // and chart requests.
        mPositionTable.setOnTableOnClickListener(new PositionTable.OnTableOnClickListener() {
            @Override
            public void onClick(HoldOrder order) {
                listener.onItemClicked(order);
            }

            @Override
            public void onLongClick(HoldOrder order) {

            }

            @Override
            public void backHand(HoldOrder order) {
                listener.backHand(order);
            }

            @Override
            public void close(HoldOrder order) {
                listener.close(order);
            }

            @Override
            public void stop(HoldOrder order) {
                listener.stop(order);
            }

            @Override
            public void trade(HoldOrder holdOrder) {
                // The quantity is changed on the clone, so the row shown in the table keeps its
                // real holding.
                HoldOrder order = (HoldOrder) holdOrder.clone();
                // Example: 5 lots long with 3 lots short on the same contract gives 2, which are
                // passed on for trading; with 5 short it gives 0 and only the warning toast
                // appears.
                int closeablePosition = calcCloseableQuantity(order);
                if (closeablePosition > 0) {
                    //说明还有可平仓量
                    order.setQuantity(closeablePosition);
                    listener.trade(order);
                } else {
                    Toasty.warning(getActivity(), "当前持仓单不需要锁仓", 0, true).show();
                }
            }

            @Override
            public void showChart(HoldOrder order) {

            }

            @Override
            public void calcFloatProfit(List<HoldOrder> orders) {
                listener.calcFloatProfit(orders);
            }

        });

    }

    /**
     * 计算可锁仓数量：持仓数量减去同合约反方向的持仓数量
     */
    private int calcCloseableQuantity(HoldOrder order) {
        // Starts from the row's own quantity and subtracts the first group with the same exchange,
        // combined code and commodity type on the opposite side. The result goes negative when the
        // opposite side is larger, and the caller treats anything at or below 0 as nothing to
        // lock.
        int availablePosition = order.getQuantity();
        for (HoldOrder loc : holdOrders) {
            if (loc.getExCode().equals(order.getExCode())
                    && loc.getCode().equals(order.getCode())
                    && loc.getComType() == order.getComType()
                    && loc.getOrderSide() != order.getOrderSide()) {
                availablePosition -= loc.getQuantity();
                break;
            }
        }
        return availablePosition;
    }
    /**
     * The host implements this. onDetailUpdated fires when an existing group changes,
     * onListChanged when a group is added or removed or a full query finishes, onListRefreshed
     * after every update, and onCleared once holdOrders is empty.
     */
    public interface PositionListener{
        void onItemClicked(HoldOrder order);
        void backHand(HoldOrder order);
        void close(HoldOrder order);
        void stop(HoldOrder order);
        void trade(HoldOrder order);

        void calcFloatProfit(List<HoldOrder> list);
        void onListChanged(List<HoldOrder> holdOrders);
        void onListRefreshed(List<HoldOrder> holdOrders);

        void onDetailUpdated(List<HoldOrder> holdOrders);

        void onCleared();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HoldChangeEvent(final ResHoldOrder resHoldOrder) {
        String message = "持仓变化信息：" + resHoldOrder.toString();
        // Splits the table's rows into collapsed rows (ng) and expanded rows (ok). Only collapsed
        // rows are searched and rebuilt; expanded rows are passed back to refreshChange unchanged.
        final List<HoldOrder> ng = new ArrayList<>();
        final List<HoldOrder> ok = new ArrayList<>();
        List<HoldOrder> datas = mPositionTable.getData();
        for (HoldOrder order:datas){
            if(!order.isExpand()){
                ng.add(order);
            }else ok.add(order);
        }
        boolean isContain = false;
        int contractPosition = -1;
        // Finds the collapsed group with the same five-part key as the pushed record.
        // contractPosition stays -1 and isContain stays false when there is none.
        for (int j = 0; j < ng.size(); j++) {
            HoldOrder order = ng.get(j);
            if (matchesHoldOrder(order, resHoldOrder)) {
                isContain = true;
                contractPosition = j;
                break;
            }
        }
        // There are three cases: a new position number joins an existing group, a known position
        // number updates or leaves its group, or no group matches and a new row is made.
        if (isContain) {
            // 执行更新与刷新。
            // 先判断是否已包含此持仓编号
            if (!ng.get(contractPosition).getNoMap().containsKey(resHoldOrder.getPositionNo())) {
                // 不包含的持仓编号，直接追加到明细列表尾部，并标记
                ng.get(contractPosition).getDetailList().add(resHoldOrder);
                // Recording the number means the next event for this position takes the update
                // branch instead of being appended again.
                ng.get(contractPosition).getNoMap().put(resHoldOrder.getPositionNo(), resHoldOrder.getPositionNo());
                // 求值 =====================================================
                double totalPrice = 0D;
                double marginVal = 0D;
                double floatPro = 0D;
                int tq = 0;
                // Quantity and float profit are plain sums. Price and margin are weighted by
                // quantity: details of 2 lots at 100 and 3 lots at 110 give tq 5 and an open price
                // of (200 + 330) / 5 = 106.
                for (ResHoldOrder r : ng.get(contractPosition).getDetailList()) {
                    tq += r.getPositionQty();
                    floatPro += r.getPositionProfit();
                    totalPrice += r.getPositionPrice() * r.getPositionQty();
                    marginVal += r.getMarginValue() * r.getPositionQty();
                }
                // 设置表格数据
                ng.get(contractPosition).setQuantity(tq);// 订单数量
                ng.get(contractPosition).setOpen(totalPrice / tq);  // 平均持仓价
                ng.get(contractPosition).setMargin(marginVal);// 保证金
                ng.get(contractPosition).setFloatProfit(floatPro);// 浮盈
                // 刷新当前表格
                mPositionTable.refreshChange(ng, ok, false);
                // The group's totals changed but the set of groups did not, so only
                // onDetailUpdated is sent.
                if (listener != null) {
                    listener.onDetailUpdated(ng);
                }
            } else {
                boolean groupRemoved = false;
                // 更新这笔持仓明细数量
                for (ResHoldOrder ro : ng.get(contractPosition).getDetailList()) {
                    // Only quantity and profit are copied from the event. Price and per-lot margin
                    // stay as first received for this position number.
                    if (ro.getPositionNo().equals(resHoldOrder.getPositionNo())) {
                        ro.setPositionQty(resHoldOrder.getPositionQty());// 订单数量
                        ro.setPositionProfit(resHoldOrder.getPositionProfit());// 浮动盈亏
                        // A zero quantity means the position closed. Every detail with its number
                        // is removed, scanning backward so each removal does not shift entries not
                        // yet checked.
                        if (ro.getPositionQty() == 0) {
                            for (int pIndex = ng.get(contractPosition).getDetailList().size() - 1; pIndex >= 0; pIndex--) {
                                if (resHoldOrder.getPositionNo().equals(ng.get(contractPosition).getDetailList().get(pIndex).getPositionNo())) {
                                    ng.get(contractPosition).getDetailList().remove(pIndex);
                                }
                            }
                        }
                        // 说明持仓量为0,需自行删除当前持仓
                        if (ng.get(contractPosition).getDetailList().size() == 0) {
                            // Once the group has no details it is dropped from ng. The key
                            // comparison finds the group itself, because ng holds one collapsed
                            // row per key.
                            for (int cu = ng.size() - 1; cu >= 0; cu--) {
                                if (isSameHoldGroup(ng.get(contractPosition), ng.get(cu))) {
                                    ng.remove(cu);
                                    break;
                                }
                            }
                            groupRemoved = true;
                        }

                        // Stops the for-each right after the match; the detail list may just have
                        // been shortened, and iterating it further would throw
                        // ConcurrentModificationException.
                        break;
                    }
                }
                // A removed group changes the set of rows, so onListChanged is sent instead of
                // onDetailUpdated.
                if (groupRemoved) {
                    mPositionTable.refreshChange(ng, ok, false);
                    if (listener != null) {
                        listener.onListChanged(ng);
                    }
                } else {
                    // 求值 =====================================================
                    double totalPrice = 0D;
                    double marginVal = 0D;
                    double floatPro = 0D;
                    int tq = 0;
                    // Same aggregation as the append branch, rerun over the details after the
                    // change so the totals reflect the new quantity.
                    for (ResHoldOrder r : ng.get(contractPosition).getDetailList()) {
                        tq += r.getPositionQty();
                        floatPro += r.getPositionProfit();
                        totalPrice += r.getPositionPrice() * r.getPositionQty();
                        marginVal += r.getMarginValue() * r.getPositionQty();
                    }

                    // 说明持仓量是正常更新的
                    // 设置表格数据
                    ng.get(contractPosition).setQuantity(tq);// 订单数量
                    ng.get(contractPosition).setOpen(totalPrice / tq);  // 平均持仓价
                    ng.get(contractPosition).setMargin(marginVal);// 保证金
                    ng.get(contractPosition).setFloatProfit(floatPro);// 浮盈

                    // 刷新当前表格
                    mPositionTable.refreshChange(ng, ok, false);
                    if (listener != null) {
                        listener.onDetailUpdated(ng);
                    }
                }
            }
        } else {
            // Builds a group from this single record. The code joins commodity and contract
            // numbers, and the margin is per-lot margin times quantity.
            HoldOrder locorder = new HoldOrder();
            locorder.setName(resHoldOrder.getContractName());
            locorder.setCode(resHoldOrder.getCommodityNo() + resHoldOrder.getContractNo());
            locorder.setExCode(resHoldOrder.getExchangeNo());
            locorder.setComType(resHoldOrder.getCommodityType());
            locorder.setSubComCode(resHoldOrder.getCommodityNo());
            locorder.setSubConCode(resHoldOrder.getContractNo());
            locorder.setOrderSide(resHoldOrder.getMatchSide());
            locorder.setQuantity(resHoldOrder.getPositionQty());
            locorder.setOpen(resHoldOrder.getPositionPrice());

            locorder.setMargin(resHoldOrder.getMarginValue() * resHoldOrder.getPositionQty());
            locorder.setFloatProfit(resHoldOrder.getPositionProfit());
            locorder.setFutureContractSize(resHoldOrder.getContractSize());// 合约大小，乘数
            locorder.setFutureTickSize(resHoldOrder.getCommodityTickSize());
            locorder.setCurrencyType(resHoldOrder.getTradeCurrency());
            // Row colours come from the attached activity's resources, as in the full query.
            locorder.setBgColor(ContextCompat.getColor(getActivity(), R.color.quote_item1_color));
            locorder.setBgDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.mine_top_bg));
            List<ResHoldOrder> resHoldOrderList = new ArrayList<>();
            resHoldOrderList.add(resHoldOrder);
            locorder.setDetailList(resHoldOrderList);
            HashMap<String, String> hold = new HashMap<>();
            // Seeds the number index so the next event for this position updates this group
            // instead of being appended again.
            hold.put(resHoldOrder.getPositionNo(), resHoldOrder.getPositionNo());
            locorder.setNoMap(hold);
            // The new group goes after the existing collapsed rows, and refreshChange puts it back
            // with the expanded rows.
            ng.add(locorder);
            mPositionTable.refreshChange(ng, ok, false);
            if (listener != null) {
                listener.onListChanged(ng);
            }
        }

        // Sent after every branch, with only the collapsed rows.
        if (listener != null) {
            listener.onListRefreshed(ng);
        }
        holdOrders.clear();
        // Replacing holdOrders with ng leaves expanded rows out of it until the next full query.
        holdOrders.addAll(ng);

        // onCleared fires once no group rows remain.
        if (holdOrders.size() == 0 && listener != null) {
            listener.onCleared();
        }

    }



    /**
     * Two rows belong to the same group when exchange, commodity number, contract number,
     * commodity type and side all match.
     */
    private boolean isSameHoldGroup(HoldOrder a, HoldOrder b) {
        return a.getExCode().equals(b.getExCode())
                && a.getSubComCode().equals(b.getSubComCode())
                && a.getSubConCode().equals(b.getSubConCode())
                && a.getComType() == b.getComType()
                && a.getOrderSide() == b.getOrderSide();
    }

    /**
     * Uses the same five-part key as isSameHoldGroup, but compares a table row against a pushed or
     * queried record.
     */
    private boolean matchesHoldOrder(HoldOrder order, ResHoldOrder resHoldOrder) {
        return order.getExCode().equals(resHoldOrder.getExchangeNo())
                && order.getSubComCode().equals(resHoldOrder.getCommodityNo())
                && order.getSubConCode().equals(resHoldOrder.getContractNo())
                && order.getComType() == resHoldOrder.getCommodityType()
                && order.getOrderSide() == resHoldOrder.getMatchSide();
    }

    public void onContractSelected(Contract contract) {
    }

    /**
     * Needed before any row click, because the table handlers call the listener directly.
     */
    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (myApplication.getLoginData().isLogin()) {
            EventBus.getDefault().post(new SubEvent("", 12));
        }
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    public void refreshIfInitialized() {
        // holdOrders is non-null only after setupBeforeViews, so this skips the request before the
        // fragment is set up.
        if (holdOrders != null) requestHoldOrders();
    }

    public void refreshIfLoggedIn() {
        if (myApplication.getLoginData().isLogin()) requestHoldOrders();
    }

    /**
     * Does nothing when logged out. Otherwise the whole list is fetched and the groups are rebuilt
     * in the order each key first appears in the response.
     */
    public void requestHoldOrders() {

        if (myApplication.getLoginData().isLogin()) {
            myApplication.getHttpHelper().queryHoldOrders(new SimpleCallback<List<ResHoldOrder>>() {
                @Override
                public void onSucceed(List<ResHoldOrder> data) {
                    // The user may log out while the request is pending; such a late response is
                    // dropped, leaving the list and table untouched.
                    if (!myApplication.getLoginData().isLogin()) return;
                    holdOrders.clear();

                    for (ResHoldOrder locdata : data) {

                        // Linear search over the groups built so far; each record either joins the
                        // first group with its key or starts a new one.
                        int holdshowindex = -1;
                        boolean isContain = false;
                        for (int j = 0; j < holdOrders.size(); j++) {
                            HoldOrder order = holdOrders.get(j);
                            if (matchesHoldOrder(order, locdata)) {
                                isContain = true;
                                holdshowindex = j;
                                break;
                            }
                        }
                        if (isContain) {
                            // 存在,直接在表格对应的index里面增量更新就行了
                            holdOrders.get(holdshowindex).getDetailList().add(locdata);
                            holdOrders.get(holdshowindex).getNoMap().put(locdata.getPositionNo(), locdata.getPositionNo());
                            // 求值 =====================================================
                            double totalPrice = 0D;
                            double marginVal = 0D;
                            double floatPro = 0D;
                            int tq = 0;
                            // Recomputes the group's totals after each appended record, using the
                            // same quantity-weighted price and margin as HoldChangeEvent.
                            for (ResHoldOrder r : holdOrders.get(holdshowindex).getDetailList()) {
                                tq += r.getPositionQty();
                                floatPro += r.getPositionProfit();
                                totalPrice += r.getPositionPrice() * r.getPositionQty();
                                marginVal += r.getMarginValue() * r.getPositionQty();
                            }
                            // 设置表格数据
                            holdOrders.get(holdshowindex).setQuantity(tq);// 订单数量
                            holdOrders.get(holdshowindex).setOpen(totalPrice / tq);  // 平均持仓价
                            holdOrders.get(holdshowindex).setMargin(marginVal);// 保证金
                            holdOrders.get(holdshowindex).setFloatProfit(floatPro);// 浮盈
                        } else {
                            // 不存在，插入一条数据
                            HoldOrder locorder = new HoldOrder();
                            locorder.setName(locdata.getContractName());
                            locorder.setCode(locdata.getCommodityNo() + locdata.getContractNo());
                            locorder.setExCode(locdata.getExchangeNo());
                            locorder.setComType(locdata.getCommodityType());
                            locorder.setSubComCode(locdata.getCommodityNo());
                            locorder.setSubConCode(locdata.getContractNo());
                            locorder.setOrderSide(locdata.getMatchSide());
                            locorder.setQuantity(locdata.getPositionQty());
                            locorder.setOpen(locdata.getPositionPrice());

                            locorder.setMargin(locdata.getMarginValue() * locdata.getPositionQty());
                            locorder.setFloatProfit(locdata.getPositionProfit());
                            locorder.setFutureContractSize(locdata.getContractSize());// 合约大小，乘数
                            locorder.setFutureTickSize(locdata.getCommodityTickSize());
                            locorder.setCurrencyType(locdata.getTradeCurrency());
                            locorder.setBgColor(ContextCompat.getColor(getActivity(), R.color.quote_item1_color));
                            locorder.setBgDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.mine_top_bg));
                            List<ResHoldOrder> resHoldOrderList = new ArrayList<>();
                            resHoldOrderList.add(locdata);
                            locorder.setDetailList(resHoldOrderList);
                            HashMap<String, String> hold = new HashMap<String, String>();
                            hold.put(locdata.getPositionNo(), locdata.getPositionNo());
                            locorder.setNoMap(hold);
                            holdOrders.add(locorder);
                        }


                    }
                    // 本地数据修改完成之后刷新表格
                    mPositionTable.refreshData(holdOrders, false);
                    // After a full rebuild onListChanged fires, then onListRefreshed, both with
                    // the complete list.
                    if (listener != null) {
                        listener.onListChanged(holdOrders);
                    }
                    if (listener != null) {
                        listener.onListRefreshed(holdOrders);
                    }

                }

                // A failed query leaves holdOrders and the table as they were.
                @Override
                public void onFailed(int retCode, String msg) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips registration and the code 10 subscription while the fragment is hidden, matching
        // the unregister done in onPause.
        if (userVisible) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            if (myApplication.getLoginData().isLogin()) {
                EventBus.getDefault().post(new SubEvent("", 10));
            }
            mHeaderSimulation.setVisibility(myApplication.getLoginData().isSimulation() ? View.VISIBLE : View.GONE);
        }
    }


}
