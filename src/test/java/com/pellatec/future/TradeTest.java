/*
 * Runs GJQHFirmServiceTrade and the trade screens against the AppHost backend's trade and market
 * servers, with account 10001 logged in before each test. setUp empties the rates, creates the
 * service, logs in and waits for the USD rate, which shows that the socket's auth is done. Only
 * then is the test registered to collect every EventBus post in pushes, which last searches newest
 * first. call turns each HTTP helper call into a blocking answer, and order, held and lastOrder
 * build on it. tearDown closes every open position, since the account is shared, and clears the
 * sticky events.
 */
package com.pellatec.future;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellatec.future.activity.ChartActivity;
import com.pellatec.future.activity.ComActivity;
import com.pellatec.future.activity.DeleGateActivity;
import com.pellatec.future.activity.MainActivity;
import com.pellatec.future.activity.PLSetActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.chart.bean.kline.OHLCEntity;
import com.pellatec.future.bean.Broker;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.HoldOrder;
import com.pellatec.future.bean.LoginData;
import com.pellatec.future.bean.ResCloseDetail;
import com.pellatec.future.bean.ResComOrder;
import com.pellatec.future.bean.ResDelOrder;
import com.pellatec.future.bean.ResFloatProfit;
import com.pellatec.future.bean.ResFund;
import com.pellatec.future.bean.ResHoldOrder;
import com.pellatec.future.bean.ResRate;
import com.pellatec.future.bean.SimpleRes;
import com.pellatec.future.bean.event.DelRecordEvent;
import com.pellatec.future.bean.event.LoginOutEvent;
import com.pellatec.future.bean.event.StartTradeTCPEvent;
import com.pellatec.future.bean.event.StopTradeTCPEvent;
import com.pellatec.future.bean.event.SubEvent;
import com.pellatec.future.netobserver.NetworkType;
import com.pellatec.future.service.oksocket.GJQHFirmServiceTrade;
import com.pellatec.future.service.oksocket.packet.AuthPacket;
import com.pellatec.future.service.oksocket.packet.OperationPacket;
import com.pellatec.future.service.oksocket.packet.PingPacket;
import com.pellatec.future.widget.PositionTable;
import com.pellatec.future.widget.dialog.DialogNotify;
import com.pellatec.wf250415.firm.R;
import com.contrarywind.view.WheelView;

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
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.kline.CryptoUtils;
import app.kline.DecimalUtils;
import app.kline.StringUtils;
import app.listener.SimpleCallback;
import backend.Market;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.pellatec.future.AppHost.text;
import static org.robolectric.Shadows.shadowOf;

/** The trade service against the trade server stand-in, and the screens of positions, orders, fills and the account. */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {
    private MyApplication app;
    private ServiceController<GJQHFirmServiceTrade> service;
    /**
     * Every object posted on the default bus after setUp, in arrival order.
     */
    private final List<Object> pushes = new ArrayList<>();

    /** Runs an API call and returns its answer. */
    @SuppressWarnings("unchecked")
    static <T> T call(Consumer<SimpleCallback<T>> request) throws InterruptedException {
        // A one-slot array, so the anonymous callback can hand its answer out.
        Object[] answer = new Object[1];
        request.accept(new SimpleCallback<T>() {
            @Override
            public void onSucceed(T data) {
                answer[0] = data;
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure is stored as the error itself, so the wait below also ends on a
                // failure.
                answer[0] = new AssertionError(msg);
            }
        });
        // Waits up to 10000 for either answer; a success that carries null never fills the slot,
        // so it fails here as a timeout.
        assertTrue(AppHost.waitFor(() -> answer[0] != null, 10000));
        if (answer[0] instanceof AssertionError) {
            // Rethrown on the test thread, so the failure message reaches JUnit.
            throw (AssertionError) answer[0];
        }
        return (T) answer[0];
    }

    /** With the trade service running, as BaseActivity starts it, logs 10001 in and waits for its socket's auth (the rates come). */
    @Before
    public void setUp() throws Exception {
        AppHost.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // An empty rate table, so the wait below passes only once fresh rates have arrived.
        app.setResRates(new ResRate());
        service = Robolectric.buildService(GJQHFirmServiceTrade.class).create();
        login();
        // USD at 7.12 is the rate that the fee and profit checks below multiply by.
        assertTrue(AppHost.waitFor(() -> app.getRate("USD") == 7.12, 10000));
        // Registered last, so pushes holds only what comes after the session is up.
        EventBus.getDefault().register(this);
    }

    /** Logs 10001 in as LoginActivity does. */
    private void login() throws InterruptedException {
        // Each step feeds the next: the broker goes into the trade event, and the captcha key is
        // answered from the server's captcha map.
        Broker broker = call(cb -> app.getHttpHelper().getBroker("25.WF.0415", cb));
        SimpleRes key = call(cb -> app.getHttpHelper().getCaptchaKey(cb));
        LoginData login = call(cb -> app.getHttpHelper().login("10001", "123456", "25.WF.0415", key.getData(),
                AppHost.backend.api.captchas.get(key.getData()), 2, "test", "127.0.0.1", cb));
        login.setLogin(true);
        app.setLoginData(login);
        // Sticky, so the event is still held for whichever subscriber registers after this post.
        EventBus.getDefault().postSticky(new StartTradeTCPEvent(broker));
    }

    /** Closes what the test left open: the account is shared with the other tests. */
    @After
    public void tearDown() throws InterruptedException {
        // Runs first, while the login and the service are still up.
        closeAll(app);
        EventBus.getDefault().unregister(this);
        service.destroy();
        // Otherwise a leftover sticky StartTradeTCPEvent or IntentHoldOrderEvent would reach the
        // next test's subscribers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Closes the logged-in account's positions at the market. */
    static void closeAll(MyApplication app) throws InterruptedException {
        for (ResHoldOrder d : TradeTest.<List<ResHoldOrder>>call(cb -> app.getHttpHelper().queryHoldOrders(cb))) {
            // Each holding is closed by a market order on the other side, 83 ('S') for a 'B'
            // holding and 66 ('B') otherwise, for its whole quantity with effect 67 ('C').
            TradeTest.<String>call(cb -> app.getHttpHelper().placeOrder(d.getExchangeNo(), d.getCommodityNo(), d.getContractNo(),
                    d.getCommodityType(), 49, 48, "", d.getMatchSide() == 'B' ? 83 : 66, 0, 0, d.getPositionQty(), 67, cb));
        }
    }

    @Subscribe
    public void push(Object bean) {
        // Subscribed on Object, so EventBus delivers every posted type here.
        pushes.add(bean);
    }

    private Market.Account account() {
        // The server's account behind the current login token.
        return AppHost.backend.market.account(app.getLoginData().getToken());
    }

    /** A market order for NYMEX's commodity, month 2702. */
    private String order(String commodityNo, int side, int qty, int effect) throws InterruptedException {
        // Returns the order id that the server gives.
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
            // Only rows of the commodity on that side count; with none the result is 0.
            lots += d.getCommodityNo().equals(commodityNo) && d.getMatchSide() == side ? d.getPositionQty() : 0;
        }
        return lots;
    }

    /** The last order's side, effect, type, lots and operation as the server got them. */
    private String lastOrder() throws InterruptedException {
        List<ResDelOrder> orders = call(cb -> app.getHttpHelper().queryTodayOrders(cb));
        ResDelOrder o = orders.get(orders.size() - 1);
        // Each code is cast to char and the quantity appended as a number, so a 2-lot order with
        // side 'S', effect 'C', type '1' and operation '0' reads "SC120".
        return (char) o.getOrderSide() + "" + (char) o.getPositionEffect() + (char) o.getOrderType() + o.getOrderQty() + (char) o.getOrderOpType();
    }

    /** The app's start: the splash syncs the contracts, then the main screen. */
    private Activity startApp() throws InterruptedException {
        AppHost.welcome();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A tap on a row of the list. */
    static void press(RecyclerView list, int row) {
        View v = list.getChildAt(row);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 apart at (60, 20) inside the row reach the list as a real touch, and
        // the looper then runs its click.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getLeft() + 60, v.getTop() + 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getLeft() + 60, v.getTop() + 20, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens NG2702's row of side to its time-sharing chart. */
    private HoldOrder expand(PositionTable table, RecyclerView rows, int side) throws Exception {
        // A one-element array, so the supplier can leave the found row's index for the press
        // below.
        int[] row = {-1};
        BooleanSupplier shown = () -> {
            // The loop stops with row[0] on the first matching collapsed row; with no match it
            // ends past the last row.
            for (row[0] = 0; row[0] < table.getData().size(); row[0]++) {
                HoldOrder h = table.getData().get(row[0]);
                if (h.getCode().equals("NG2702") && h.getOrderSide() == side && !h.isExpand()) {
                    return true;
                }
            }
            return false;
        };
        assertTrue(AppHost.waitFor(shown, 10000));
        // A reload landing after the tap would close the row again.
        assertTrue(AppHost.settle() && shown.getAsBoolean());
        press(rows, row[0]);
        // Expanding inserts a detail item after the row, and its time-sharing series loads
        // asynchronously; the wait ends once that series is non-null.
        assertTrue(AppHost.waitFor(() -> table.getData().size() > row[0] + 1 && table.getData().get(row[0] + 1).getFsList() != null, 10000));
        return table.getData().get(row[0]);
    }

    static View view(RecyclerView rows, int id) {
        // Returns the first child holding the id; the loop has no end bound, so the view must
        // already be bound.
        for (int i = 0; ; i++) {
            if (rows.getChildAt(i).findViewById(id) != null) {
                return rows.getChildAt(i).findViewById(id);
            }
        }
    }

    /**
     * Taps the button of the expanded row, then the confirming dialog's button (0: none), and lets
     * the order's request be answered.
     */
    private void tap(RecyclerView rows, int button, int ok) throws Exception {
        view(rows, button).performClick();
        // A button that opens no dialog is passed 0.
        if (ok != 0) {
            ShadowDialog.getLatestDialog().findViewById(ok).performClick();
            assertTrue(AppHost.settle());
        }
    }

    @Test
    public void positionsShowLiveAndAreClosedReversedAndLocked() throws Exception {
        // Buys 2 lots of NG2702 before the app starts, so the position table has a 'B' row to
        // expand.
        order("NG", 66, 2, 79);
        Activity main = startApp();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        PositionTable table = main.findViewById(R.id.frag_trade_ptable);
        RecyclerView rows = table.findViewById(R.id.position_contract_rv);
        HoldOrder ng = expand(table, rows, 'B');
        assertEquals(2, ng.getQuantity());
        // A tick older than the chart's last point leaves the open row's series as it was.
        HoldOrder open = table.getData().get(table.getData().indexOf(ng) + 1);
        assertTrue(AppHost.waitFor(() -> open.getFsList().size() > 0, 10000));
        // A clone, so the older tick passed to refreshFS leaves the cached contract as it was.
        Contract late = (Contract) app.getContract(ng.getExCode(), ng.getCode(), ng.getComType()).clone();
        late.setTimeStr("2000-01-03 09:30:00");
        List<OHLCEntity> series = open.getFsList();
        table.refreshFS(late);
        assertEquals(series, open.getFsList());
        // Live P/L: the group's figure follows the position's pushes.
        assertTrue(AppHost.waitFor(() -> last(ResFloatProfit.class) != null
                && ng.getFloatProfit() == last(ResFloatProfit.class).getPositionProfit(), 10000));
        // The stop button opens PLSetActivity with no dialog, hence 0.
        tap(rows, R.id.position_content_stop, 0);
        assertEquals(PLSetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        View chart = view(rows, R.id.position_content_fschart);
        long t = SystemClock.uptimeMillis();
        // A bare down and up on the row's chart opens the full chart.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(ChartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(rows, R.id.position_content_close, R.id.addorder_confirm);
        assertEquals(0, held("NG", 'B'));
        // A 2-lot order with side 'S', effect 'C', type '1' and operation '0'.
        assertEquals("SC120", lastOrder());
        // The order's state is told in a banner.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogNotify, 10000));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.notify_content)).getText().toString().startsWith("卖  完全成交"));
        // One more lot on 'B' gives the reverse button a position to act on.
        order("NG", 66, 1, 79);
        expand(table, rows, 'B');
        tap(rows, R.id.position_content_backhand, R.id.addorder_confirm);
        // Reversing the one lot leaves 1 lot on 'S'; the last order is 1 lot with side 'S', effect
        // 'O' and operation '2'.
        assertEquals(1, held("NG", 'S'));
        assertEquals("SO112", lastOrder());
        expand(table, rows, 'S');
        // On the 'S' row this button's order buys 1 lot with effect 'O' and operation '3', leaving
        // 1 lot on 'B'.
        tap(rows, R.id.position_content_chart, R.id.addorder_confirm);
        assertEquals(1, held("NG", 'B'));
        assertEquals("BO113", lastOrder());
        // The title icon switches to the list view, whose rows close all at once.
        ((View) table.getParent().getParent()).findViewById(R.id.right_img).performClick();
        RecyclerView list = main.findViewById(R.id.frag_trade_rv);
        // At least the 'B' and 'S' groups.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2, 10000));
        // A row opened there stays open over a reload (a network change's); close all still
        // closes each group once, not its opened copy a second time.
        press(list, 0);
        // The pressed row adds its opened copy, making 3 items.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3, 10000));
        ((MainActivity) main).onNetworkChanged(NetworkType.NETWORK_WIFI);
        // Lets the reload that the network change starts finish before orders are counted.
        assertTrue(AppHost.settle());
        // Counted just before close all, so exactly 2 new orders means one per group.
        int orders = TradeTest.<List<ResDelOrder>>call(cb -> app.getHttpHelper().queryTodayOrders(cb)).size();
        main.findViewById(R.id.frag_trade_all_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_confirm).performClick();
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 0, 10000));
        assertEquals(0, held("NG", 'B') + held("NG", 'S'));
        // String.valueOf turns a missing toast into "null", so the check also holds when no toast
        // was shown.
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("平仓失败"));
        assertEquals(orders + 2, TradeTest.<List<ResDelOrder>>call(cb -> app.getHttpHelper().queryTodayOrders(cb)).size());
    }

    @Test
    public void accountShowsTheLiveFundsAndLeadsToTheRecords() throws Exception {
        order("CL", 83, 1, 79);
        Activity main = startApp();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        // The figures follow the fund pushes (subscription 16).
        assertTrue(AppHost.waitFor(() -> last(ResFund.class) != null
                && text(main, R.id.mine_all_assets).equals(StringUtils.trimTrailingZeros(DecimalUtils.roundScale(last(ResFund.class).getEquity(), 2))), 10000));
        // The newest fund push, which the total-assets label was just seen to follow.
        ResFund fund = last(ResFund.class);
        assertEquals(StringUtils.trimTrailingZeros(DecimalUtils.roundScale(fund.getAvailable(), 2)), text(main, R.id.mine_avail_funds));
        // Risk degree is occupied deposit over equity as a percentage: 5000 occupied on 1000000
        // equity is 0.5 percent.
        assertEquals(DecimalUtils.roundScale(fund.getOccupyDeposit() / fund.getEquity() * 100, 2) + "%", text(main, R.id.mine_risk_degree));
        assertEquals("" + DecimalUtils.roundScale(fund.getFee(), 2), text(main, R.id.mine_fee));
        // Each figure sits under its heading, in the row above at the same place.
        String[] headings = {"可用资金", "浮动盈亏", "风险度", "占用保证金", "冻结保证金", "平仓盈亏", "手续费"};
        int[] figures = {R.id.mine_avail_funds, R.id.mine_flaot_price, R.id.mine_risk_degree, R.id.mine_occ_margin, R.id.mine_freeze_margin, R.id.mine_close_profit, R.id.mine_fee};
        for (int i = 0; i < figures.length; i++) {
            View figure = main.findViewById(figures[i]);
            ViewGroup row = (ViewGroup) figure.getParent(), card = (ViewGroup) row.getParent();
            // The heading row is the card's child just above the figure's row, and the heading at
            // the figure's index within its own row must match.
            assertEquals(headings[i], ((TextView) ((ViewGroup) card.getChildAt(card.indexOfChild(row) - 1)).getChildAt(row.indexOfChild(figure))).getText().toString());
        }
        RecyclerView features = main.findViewById(R.id.mine_rv);
        // In the feature list, row 1 opens the orders screen, row 2 the fills, and row 0 switches
        // the main pager to page 2.
        features.getChildAt(1).performClick();
        assertEquals(DeleGateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        features.getChildAt(2).performClick();
        assertEquals(ComActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        features.getChildAt(0).performClick();
        assertTrue(AppHost.waitFor(() -> ((ViewPager) main.findViewById(R.id.mian_viewpager)).getCurrentItem() == 2, 10000));
    }

    private static int rows(Activity a, int id) {
        // Counts the adapter's items rather than the bound children, so rows off screen count too.
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void ordersOfTodayAndHistoryAndTheCancellableOnesAreShownAndCancelled() throws Exception {
        for (int i = 0; i < 15; i++) {
            order("CL", 83, 1, 79);
        }
        // An order with type 50 and price 1.0; its id is matched with the cancelled order at the
        // end, which shows it was still pending.
        String id = call(cb -> app.getHttpHelper().placeOrder("NYMEX", "CL", "2702", 1, 50, 48, "", 66, 1.0, 0, 1, 79, cb));
        int today = TradeTest.<List<ResDelOrder>>call(cb -> app.getHttpHelper().queryTodayOrders(cb)).size();
        int pending = TradeTest.<List<ResDelOrder>>call(cb -> app.getHttpHelper().queryPendingOrders(cb)).size();
        // Some but not all of today's orders are pending, so the cancel tab's count differs from
        // the today tab's.
        assertTrue(pending > 0 && pending < today);
        DeleGateActivity a = Robolectric.buildActivity(DeleGateActivity.class).setup().get();
        assertTrue(AppHost.waitFor(() -> rows(a, R.id.dele_contract_rv) == today, 10000));
        // Rows made after a sideways scroll start at the header's offset.
        RecyclerView orders = a.findViewById(R.id.dele_contract_rv);
        View header = a.findViewById(R.id.dele_header_shs);
        // The header is scrolled sideways by 60, then the list is scrolled down so that more rows
        // get bound; each must take the header's offset.
        header.scrollTo(60, 0);
        orders.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(header.getScrollX() > 0 && orders.getChildCount() > 0);
        for (int i = 0; i < orders.getChildCount(); i++) {
            assertEquals(header.getScrollX(), orders.getChildAt(i).findViewById(R.id.dele_content_shs).getScrollX());
        }
        a.findViewById(R.id.dele_layout_history).performClick();
        // The history tab over its starting range shows today's orders too.
        assertTrue(AppHost.waitFor(() -> rows(a, R.id.dele_contract_rv) == today, 10000));
        // A range a month back holds no orders; the cancellable tab then shows its orders alone.
        a.findViewById(R.id.dele_start_click).performClick();
        // Both dates are moved one month back, so the range holds none of today's orders.
        pick(R.id.month, 1);
        a.findViewById(R.id.dele_end_click).performClick();
        pick(R.id.month, 1);
        a.findViewById(R.id.dele_query).performClick();
        assertTrue(AppHost.waitFor(() -> a.findViewById(R.id.del_layout_nodata).isShown(), 10000));
        a.findViewById(R.id.dele_layout_cancel).performClick();
        RecyclerView list = a.findViewById(R.id.pend_contract_rv);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == pending && list.getChildCount() > 0, 10000));
        assertFalse(a.findViewById(R.id.del_layout_nodata).isShown());
        press(list, 0);
        // The pressed row opens an action row below it, one more child.
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == pending + 1, 10000));
        // In the pending list this button cancels the order once the cancel dialog is confirmed.
        tap(list, R.id.position_content_stop, R.id.cancleorder_confirm);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == pending - 1, 10000));
        // '5' is the state pushed for the cancelled order, whose id is that of the order placed
        // with price 1.0.
        assertEquals('5', ((DelRecordEvent) last(DelRecordEvent.class)).getDelOrder().getOrderState());
        assertEquals(id, ((DelRecordEvent) last(DelRecordEvent.class)).getDelOrder().getOrderId());
    }

    /** Drags a wheel of the shown date picker by items (up: earlier), lets it settle, and confirms. */
    private static void pick(int wheel, int items) throws InterruptedException {
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView w = picker.findViewById(wheel);
        float y = w.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The finger moves items × item height down over one second and stays there until release,
        // so the release has no speed and the wheel rests where it was dragged.
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y + items * w.getItemHeight(), 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 2900, MotionEvent.ACTION_MOVE, 10, y + items * w.getItemHeight(), 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, y + items * w.getItemHeight(), 0));
        String before = ((TextView) picker.findViewById(R.id.pc_ymd_select)).getText().toString();
        // Waits for the picker's date label to change before confirming.
        assertTrue(AppHost.waitFor(() -> !before.equals(((TextView) picker.findViewById(R.id.pc_ymd_select)).getText().toString()), 10000));
        picker.findViewById(R.id.pc_ymd_confirm).performClick();
    }

    @Test
    public void fillsOfTodayAndOfAPickedDateRange() throws Exception {
        order("CL", 66, 1, 79);
        int today = TradeTest.<List<ResComOrder>>call(cb -> app.getHttpHelper().queryTodayMatches(cb)).size();
        ComActivity a = Robolectric.buildActivity(ComActivity.class).setup().get();
        assertTrue(AppHost.waitFor(() -> rows(a, R.id.com_contract_rv) == today, 10000));
        // The expected start is today less one day and one month: what the start field shows once
        // the month wheel has moved one item back.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -1);
        start.add(Calendar.MONTH, -1);
        a.findViewById(R.id.com_start_click).performClick();
        pick(R.id.month, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(start.getTime()), text(a, R.id.com_start_time));
        // The server's own count for the range shown in the two date fields.
        int range = TradeTest.<List<ResComOrder>>call(cb -> app.getHttpHelper().queryHistoryMatches(text(a, R.id.com_start_time),
                text(a, R.id.com_end_time), cb)).size();
        a.findViewById(R.id.com_layout_history).performClick();
        assertTrue(AppHost.waitFor(() -> rows(a, R.id.com_contract_rv) == range, 10000));
    }

    @Test
    public void logoutAndKickEndTheSessionAndTheServiceReconnects() throws Exception {
        String token = app.getLoginData().getToken();
        TradeTest.<String>call(cb -> app.getHttpHelper().logout(token, cb));
        // The logout push arrives as a LoginOutEvent and clears the login.
        assertTrue(AppHost.waitFor(() -> last(LoginOutEvent.class) != null && !app.getLoginData().isLogin(), 10000));
        assertEquals("登出成功", last(LoginOutEvent.class).getMessage());
        // Logged out, the service comes back as a visitor.
        assertTrue(AppHost.waitFor(() -> AppHost.backend.trade.tokens().stream().anyMatch(AppHost.backend.market::isVisitor), 10000));
        // After the service has come back as a visitor, logging in again must put the new token
        // among the trade server's connections.
        login();
        String again = app.getLoginData().getToken();
        assertTrue(AppHost.waitFor(() -> AppHost.backend.trade.tokens().contains(again), 10000));
        // The account logs in on another device: this one is told and logged out.
        String other = AppHost.backend.market.login("25.WF.0415", "10001", "123456").getString("Token");
        // A raw socket authenticates with a second login's token, like another device.
        try (Socket device = new Socket("127.0.0.1", AppHost.backend.market.tradePort)) {
            device.getOutputStream().write(new AuthPacket(other, 0).parse());
            assertTrue(AppHost.waitFor(() -> "账户已经在其他端登录".equals(ShadowToast.getTextOfLatestToast()) && !app.getLoginData().isLogin(), 10000));
            assertEquals("账户已经在其他端登录", last(LoginOutEvent.class).getMessage());
            assertTrue(last(StopTradeTCPEvent.class) != null);
        }
    }

    /** The next frame from the server: command, result, body; its checksum checked. */
    private static int[] read(DataInputStream in) throws IOException {
        // The 32-byte header is little-endian: command int at 16, result short at 20, body length
        // short at 24, and the body's Adler-32 at 28.
        byte[] head = new byte[32];
        in.readFully(head);
        ByteBuffer h = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
        byte[] body = new byte[h.getShort(24)];
        in.readFully(body);
        // A frame whose checksum disagrees fails the test.
        assertEquals(h.getInt(28), (int) CryptoUtils.adler32(body));
        return new int[]{h.getInt(16), h.getShort(20), body.length};
    }

    @Test
    public void framesAreLittleEndianWithTheBodysAdler32AndTheServerDropsBadOnes() throws Exception {
        // 0x12345 is passed so that the short at 26 can show only its low 16 bits, 0x2345.
        byte[] auth = new AuthPacket("tok", 0x12345).parse();
        ByteBuffer h = ByteBuffer.wrap(auth).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(0x20202020, h.getInt(0));
        assertEquals(2, h.getInt(16));
        assertEquals(auth.length - 32, h.getShort(24));
        assertEquals(0x2345, h.getShort(26));
        assertEquals((int) CryptoUtils.adler32(Arrays.copyOfRange(auth, 32, auth.length)), h.getInt(28));
        assertArrayEquals(new byte[]{10, 3, 't', 'o', 'k'}, Arrays.copyOfRange(auth, 32, auth.length));
        try (Socket s = new Socket("127.0.0.1", AppHost.backend.market.tradePort)) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] bad = new PingPacket().parse();
            // Raising one checksum byte makes this ping a bad frame; the server drops it with no
            // reply, so the first frame read answers the operation packet sent after it.
            bad[28]++;
            s.getOutputStream().write(bad);
            s.getOutputStream().write(new OperationPacket(new byte[0], 8, 0).parse());
            // Command 9, result 1, empty body.
            assertArrayEquals(new int[]{9, 1, 0}, read(in));
            s.getOutputStream().write(new AuthPacket("tok", 0).parse());
            // An unknown token gets result 1.
            assertEquals(1, read(in)[1]);
            s.getOutputStream().write(new AuthPacket(app.getLoginData().getToken(), 0).parse());
            // The logged-in token gets command 3 with result 0.
            assertArrayEquals(new int[]{3, 0, 0}, read(in));
            s.getOutputStream().write(new PingPacket().parse());
            // A ping after auth gets command 10001 with result 0.
            assertArrayEquals(new int[]{10001, 0, 0}, read(in));
        }
    }

    @Test
    public void closeProfitFeesAndEquityFollowTheFills() throws Exception {
        ResFund before = TradeTest.<List<ResFund>>call(cb -> app.getHttpHelper().getAccountFunds(cb)).get(0);
        order("CL", 66, 1, 79);
        // One lot bought with effect 79, then sold with effect 67 ('C'), gives one close detail.
        order("CL", 83, 1, 67);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<ResCloseDetail> closes = call(cb -> app.getHttpHelper().queryCloseDetails(today, today, cb));
        ResCloseDetail close = closes.get(closes.size() - 1);
        // Close profit is the price difference times 1000: a close at 70.5 against 70.0 gives 500.
        assertEquals((close.getClosePrice() - close.getPositionAvgPrice()) * 1000, close.getCloseProfit(), 1e-6);
        ResFund after = TradeTest.<List<ResFund>>call(cb -> app.getHttpHelper().getAccountFunds(cb)).get(0);
        // The fund adds that close profit converted at the USD rate of 7.12 that setUp waited for.
        assertEquals(before.getCloseProfit() + close.getCloseProfit() * 7.12, after.getCloseProfit(), 1e-6);
        // Two one-lot fills at 2.5 each, converted: 2 × 2.5 × 7.12 = 35.6.
        assertEquals(before.getFee() + 2 * 2.5 * 7.12, after.getFee(), 1e-6);
        // Equity is the 1000000 starting balance plus close profit, minus fees, plus floating
        // profit.
        assertEquals(1000000 + after.getCloseProfit() - after.getFee() + after.getFloatProfit(), after.getEquity(), 1e-6);
        // Available funds are equity less occupied and frozen deposit.
        assertEquals(after.getEquity() - after.getOccupyDeposit() - after.getFrozenDeposit(), after.getAvailable(), 1e-6);
    }

    @Test
    public void serviceTurnsTheServersPushesIntoBeans() throws Exception {
        // Subscribes to pushes 10 and 16 before the order, so the pushes that the order causes are
        // delivered.
        EventBus.getDefault().post(new SubEvent("", 10));
        EventBus.getDefault().post(new SubEvent("", 16));
        String id = order("CL", 66, 2, 79);
        assertTrue(AppHost.waitFor(() -> last(ResFloatProfit.class) != null && last(ResFund.class) != null, 10000));
        ResDelOrder order = ((DelRecordEvent) last(DelRecordEvent.class)).getDelOrder();
        assertEquals(id, order.getOrderId());
        // State '3' with 2 matched lots once the market order has filled.
        assertEquals('3', order.getOrderState());
        assertEquals(2, order.getMatchQty());
        ResComOrder fill = last(ResComOrder.class);
        assertEquals(id, fill.getOrderId());
        // The fill price must be within 0.5 of the server's quote for the contract.
        assertEquals(AppHost.backend.quotes.price("NYMEX", "CL", "2702", 1), fill.getMatchPrice(), 0.5);
        // The fill's own fee is 2 lots × 2.5 = 5.0, before the rate conversion that the fund
        // figures show.
        assertEquals(5.0, fill.getFeeValue(), 0);
        ResHoldOrder hold = last(ResHoldOrder.class);
        assertEquals("CL2702", hold.getContractCode());
        assertEquals(2, hold.getPositionQty());
        assertEquals(fill.getMatchPrice(), hold.getPositionPrice(), 0);
        // The newest fund push must agree with the equity that the server's ledger holds for this
        // account.
        assertTrue(AppHost.waitFor(() -> last(ResFund.class).getEquity() == AppHost.backend.trade.ledger.fund(account()).getDoubleValue("Equity"), 10000));
        assertEquals("JB", last(ResFund.class).getCurrency());
        ResFloatProfit pl = last(ResFloatProfit.class);
        assertEquals(hold.getPositionNo(), pl.getPositionNo());
        // Float profit is (calculate price − position price) × 2 lots × 1000.
        assertEquals((pl.getCalculatePrice() - hold.getPositionPrice()) * 2 * 1000, pl.getPositionProfit(), 1e-6);
    }
}
