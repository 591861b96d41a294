package com.pellatec.future;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.pellatec.future.activity.ChartActivity;
import com.pellatec.future.activity.ComActivity;
import com.pellatec.future.activity.DeleGateActivity;
import com.pellatec.future.activity.PLSetActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.Broker;
import com.pellatec.future.bean.HoldOrder;
import com.pellatec.future.bean.LoginData;
import com.pellatec.future.bean.ResComOrder;
import com.pellatec.future.bean.ResDelOrder;
import com.pellatec.future.bean.ResFloatProfit;
import com.pellatec.future.bean.ResFund;
import com.pellatec.future.bean.ResHoldOrder;
import com.pellatec.future.bean.ResRate;
import com.pellatec.future.bean.SimpleRes;
import com.pellatec.future.bean.event.DelRecordEvent;
import com.pellatec.future.bean.event.StartTradeTCPEvent;
import com.pellatec.future.bean.event.SubEvent;
import com.pellatec.future.service.oksocket.GJQHFirmServiceTrade;
import com.pellatec.future.widget.PositionTable;
import com.pellatec.wf250415.firm.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.kline.DecimalUtils;
import app.kline.StringUtils;
import app.listener.SimpleCallback;
import backend.Market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trade service against the trade server stand-in, and the screens of positions, orders, fills and the account. */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {
    private MyApplication app;
    private ServiceController<GJQHFirmServiceTrade> service;
    private final List<Object> pushes = new ArrayList<>();

    /** Runs an API call and returns its answer. */
    @SuppressWarnings("unchecked")
    static <T> T call(Consumer<SimpleCallback<T>> request) throws InterruptedException {
        Object[] answer = new Object[1];
        request.accept(new SimpleCallback<T>() {
            @Override
            public void onSucceed(T data) {
                answer[0] = data;
            }

            @Override
            public void onFailed(int code, String msg) {
                answer[0] = new AssertionError(msg);
            }
        });
        assertTrue(AppHost.waitFor(() -> answer[0] != null, 10000));
        if (answer[0] instanceof AssertionError) {
            throw (AssertionError) answer[0];
        }
        return (T) answer[0];
    }

    /** Logs 10001 in as LoginActivity does, with the trade service already running as BaseActivity starts it, and waits for its socket's auth (the rates come). */
    @Before
    public void setUp() throws Exception {
        AppHost.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setResRates(new ResRate());
        service = Robolectric.buildService(GJQHFirmServiceTrade.class).create();
        Broker broker = call(cb -> app.getHttpHelper().getBroker("25.WF.0415", cb));
        SimpleRes key = call(cb -> app.getHttpHelper().getCaptchaKey(cb));
        LoginData login = call(cb -> app.getHttpHelper().login("10001", "123456", "25.WF.0415", key.getData(),
                AppHost.backend.api.captchas.get(key.getData()), 2, "test", "127.0.0.1", cb));
        login.setLogin(true);
        app.setLoginData(login);
        EventBus.getDefault().postSticky(new StartTradeTCPEvent(broker));
        assertTrue(AppHost.waitFor(() -> app.getRate("USD") == 7.12, 10000));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        service.destroy();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe
    public void push(Object bean) {
        pushes.add(bean);
    }

    private Market.Account account() {
        return AppHost.backend.market.account(app.getLoginData().getToken());
    }

    /** A market order for NYMEX's commodity, month 2702. */
    private String order(String commodityNo, int side, int qty, int effect) throws InterruptedException {
        return call(cb -> app.getHttpHelper().placeOrder("NYMEX", commodityNo, "2702", 1, 49, 48, "", side, 0, 0, qty, effect, cb));
    }

    @SuppressWarnings("unchecked")
    private <T> T last(Class<T> type) {
        for (int i = pushes.size() - 1; i >= 0; i--) {
            if (type.isInstance(pushes.get(i))) {
                return (T) pushes.get(i);
            }
        }
        return null;
    }

    /** Lots held on side of NYMEX's commodity, month 2702. */
    private int held(String commodityNo, int side) throws InterruptedException {
        int lots = 0;
        for (ResHoldOrder d : TradeTest.<List<ResHoldOrder>>call(cb -> app.getHttpHelper().queryHoldOrders(cb))) {
            lots += d.getCommodityNo().equals(commodityNo) && d.getMatchSide() == side ? d.getPositionQty() : 0;
        }
        return lots;
    }

    /** The last order's side, effect, type, lots and operation as the server got them. */
    private String lastOrder() throws InterruptedException {
        List<ResDelOrder> orders = call(cb -> app.getHttpHelper().queryTodayOrders(cb));
        ResDelOrder o = orders.get(orders.size() - 1);
        return (char) o.getOrderSide() + "" + (char) o.getPositionEffect() + (char) o.getOrderType() + o.getOrderQty() + (char) o.getOrderOpType();
    }

    /** Opens NG2702's row of side to its time-sharing chart. */
    private HoldOrder expand(PositionTable table, RecyclerView rows, int side) throws InterruptedException {
        int[] row = {-1};
        assertTrue(AppHost.waitFor(() -> {
            for (row[0] = 0; row[0] < table.getData().size(); row[0]++) {
                HoldOrder h = table.getData().get(row[0]);
                if (h.getCode().equals("NG2702") && h.getOrderSide() == side && !h.isExpand()) {
                    return true;
                }
            }
            return false;
        }, 10000));
        QuoteTest.press(rows, row[0], 50);
        assertTrue(AppHost.waitFor(() -> table.getData().size() > row[0] + 1 && table.getData().get(row[0] + 1).getFsList() != null, 10000));
        return table.getData().get(row[0]);
    }

    private static View view(RecyclerView rows, int id) {
        for (int i = 0; ; i++) {
            if (rows.getChildAt(i).findViewById(id) != null) {
                return rows.getChildAt(i).findViewById(id);
            }
        }
    }

    /** Taps the button of the expanded row, then the confirming dialog's button (0: none). */
    private void tap(RecyclerView rows, int button, int ok) throws InterruptedException {
        view(rows, button).performClick();
        if (ok != 0) {
            ShadowDialog.getLatestDialog().findViewById(ok).performClick();
            AppHost.waitFor(() -> false, 1000);
        }
    }

    @Test
    public void positionsShowLiveAndAreClosedReversedAndLocked() throws Exception {
        order("NG", 66, 2, 79);
        ServiceController<?>[] quote = new ServiceController<?>[1];
        Activity main = QuoteTest.startApp(quote);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        PositionTable table = main.findViewById(R.id.frag_trade_ptable);
        RecyclerView rows = table.findViewById(R.id.position_contract_rv);
        HoldOrder ng = expand(table, rows, 'B');
        assertEquals(2, ng.getQuantity());
        // Live P/L: the group's figure follows the position's pushes.
        assertTrue(AppHost.waitFor(() -> last(ResFloatProfit.class) != null
                && ng.getFloatProfit() == last(ResFloatProfit.class).getPositionProfit(), 10000));
        tap(rows, R.id.position_content_stop, 0);
        assertEquals(PLSetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        View chart = view(rows, R.id.position_content_fschart);
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(ChartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(rows, R.id.position_content_close, R.id.addorder_confirm);
        assertEquals(0, held("NG", 'B'));
        assertEquals("SC120", lastOrder());
        order("NG", 66, 1, 79);
        expand(table, rows, 'B');
        tap(rows, R.id.position_content_backhand, R.id.addorder_confirm);
        assertEquals(1, held("NG", 'S'));
        assertEquals("SO112", lastOrder());
        expand(table, rows, 'S');
        tap(rows, R.id.position_content_chart, R.id.addorder_confirm);
        assertEquals(1, held("NG", 'B'));
        assertEquals("BO113", lastOrder());
        // The title icon switches to the list view, whose rows close all at once.
        ((View) table.getParent().getParent()).findViewById(R.id.right_img).performClick();
        RecyclerView list = main.findViewById(R.id.frag_trade_rv);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2, 10000));
        main.findViewById(R.id.frag_trade_all_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_confirm).performClick();
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 0, 10000));
        assertEquals(0, held("NG", 'B') + held("NG", 'S'));
        quote[0].destroy();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void accountShowsTheLiveFundsAndLeadsToTheRecords() throws Exception {
        order("CL", 83, 1, 79);
        ServiceController<?>[] quote = new ServiceController<?>[1];
        Activity main = QuoteTest.startApp(quote);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        // The figures follow the fund pushes (subscription 16).
        assertTrue(AppHost.waitFor(() -> last(ResFund.class) != null
                && text(main, R.id.mine_all_assets).equals(StringUtils.trimTrailingZeros(DecimalUtils.roundScale(last(ResFund.class).getEquity(), 2))), 10000));
        ResFund fund = last(ResFund.class);
        assertEquals(StringUtils.trimTrailingZeros(DecimalUtils.roundScale(fund.getAvailable(), 2)), text(main, R.id.mine_avail_funds));
        assertEquals(DecimalUtils.roundScale(fund.getOccupyDeposit() / fund.getEquity() * 100, 2) + "%", text(main, R.id.mine_risk_degree));
        assertEquals("" + DecimalUtils.roundScale(fund.getFee(), 2), text(main, R.id.mine_fee));
        RecyclerView features = main.findViewById(R.id.mine_rv);
        features.getChildAt(1).performClick();
        assertEquals(DeleGateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        features.getChildAt(2).performClick();
        assertEquals(ComActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        features.getChildAt(0).performClick();
        assertTrue(AppHost.waitFor(() -> ((ViewPager) main.findViewById(R.id.mian_viewpager)).getCurrentItem() == 2, 5000));
        quote[0].destroy();
    }

    @Test
    public void serviceTurnsTheServersPushesIntoBeans() throws Exception {
        EventBus.getDefault().post(new SubEvent("", 10));
        EventBus.getDefault().post(new SubEvent("", 16));
        String id = order("CL", 66, 2, 79);
        assertTrue(AppHost.waitFor(() -> last(ResFloatProfit.class) != null && last(ResFund.class) != null, 10000));
        ResDelOrder order = ((DelRecordEvent) last(DelRecordEvent.class)).getDelOrder();
        assertEquals(id, order.getOrderId());
        assertEquals('3', order.getOrderState());
        assertEquals(2, order.getMatchQty());
        ResComOrder fill = last(ResComOrder.class);
        assertEquals(id, fill.getOrderId());
        assertEquals(AppHost.backend.quotes.price("NYMEX", "CL", "2702", 1), fill.getMatchPrice(), 0.5);
        assertEquals(5.0, fill.getFeeValue(), 0);
        ResHoldOrder hold = last(ResHoldOrder.class);
        assertEquals("CL2702", hold.getContractCode());
        assertEquals(2, hold.getPositionQty());
        assertEquals(fill.getMatchPrice(), hold.getPositionPrice(), 0);
        assertTrue(AppHost.waitFor(() -> last(ResFund.class).getEquity() == AppHost.backend.trade.ledger.fund(account()).getDoubleValue("Equity"), 10000));
        assertEquals("JB", last(ResFund.class).getCurrency());
        assertEquals(hold.getPositionNo(), last(ResFloatProfit.class).getPositionNo());
    }
}
