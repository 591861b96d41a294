/*
 * Drives ChartActivity under Robolectric against the Backend that AppHost starts, and checks the
 * header, the time-sharing and K-line charts, rotation, the order ticket, the tabs, the settings
 * screens and watch-list toggling. Each test begins in setUp, which resets AppHost and fetches the
 * contract list through the app's HttpHelper, keeping the first contract as gold. Most screens
 * then open with gold under the "contract" extra. Tests that log in share one account, so tearDown
 * closes its positions through TradeTest.closeAll. Results are read either from the views or
 * directly from the backend's ledger.
 */
package com.pellatec.future;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatec.future.activity.AddKPeriodActivity;
import com.pellatec.future.activity.ChartActivity;
import com.pellatec.future.activity.ChartLineSetActivity;
import com.pellatec.future.activity.EdKPeriodActivity;
import com.pellatec.future.activity.IndicatorActivity;
import com.pellatec.future.activity.PLSetActivity;
import com.pellatec.future.activity.SetIndicatorActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.Commodity;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.KPeriod;
import com.pellatec.future.bean.LoginData;
import com.pellatec.future.bean.PLRecord;
import com.pellatec.future.bean.ResDelOrder;
import com.pellatec.future.bean.event.QuoteEvent;
import com.pellatec.future.chart.bean.kline.OHLCEntity;
import com.pellatec.future.chart.view.FSLineView;
import com.pellatec.future.chart.view.KChartsView;
import com.pellatec.future.widget.PositionTable;
import com.pellatec.wf250415.firm.R;
import com.suke.widget.SwitchButton;

import backend.Market;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.kline.KLineUtil;
import app.listener.CommodityCallback;
import app.settings.PrefKeys;
import com.orhanobut.hawk.Hawk;
import trade.ui.ChartStyle;
import trade.ui.ThemeConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.pellatec.future.AppHost.text;
import static org.robolectric.Shadows.shadowOf;

/** The chart screen: header and bars, and the order ticket against the server stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartActivityTest {
    /**
     * The running application, cast so tests can reach its HttpHelper and its login data.
     */
    private MyApplication app;
    /**
     * Set only by setUp's callback and null until the answer arrives, which is why setUp polls for
     * it.
     */
    private Contract gold;

    @Before
    public void setUp() throws Exception {
        // Must come before any request: it points ApiPaths at the backend and renews the event bus
        // and the click debounce that earlier tests may have left behind.
        AppHost.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // The answer is asynchronous; onFailed leaves gold null, so a failed fetch fails the wait
        // below after 10 s instead of throwing here.
        app.getHttpHelper().getContracts(new CommodityCallback<List<Contract>>() {
            @Override
            public void onSucceed(List<Contract> contracts, List<Commodity> commodities) {
                // Only the first contract is kept, and every test charts and trades this one.
                gold = contracts.get(0);
            }

            @Override
            public void onFailed(int code, String reason) {
            }
        });
        // waitFor runs the main looper between polls, so the callback can be delivered while the
        // test waits.
        assertTrue(AppHost.waitFor(() -> gold != null, 10000));
    }

    /** Closes the positions a test opened: the account is shared with the other tests. */
    @After
    public void tearDown() throws InterruptedException {
        // Skips closing when the app's login data is not logged in, as in tests that never call
        // AppHost.login.
        if (app.getLoginData().isLogin()) {
            TradeTest.closeAll(app);
        }
    }

    /**
     * setup() takes the screen through create, start, postCreate, resume and visible, so it has
     * begun its requests before this returns.
     */
    private ChartActivity open() {
        return Robolectric.buildActivity(ChartActivity.class, new Intent().putExtra("contract", gold)).setup().get();
    }

    /** Clicks go through ButterKnife's debouncing, which re-enables clicks from the main looper. */
    private void click(ChartActivity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        // A true condition with 0 ms runs the main looper for one 20 ms step and returns at once.
        // That lets the debounce's re-enabling message run, so a second click right after is not
        // dropped.
        AppHost.waitFor(() -> true, 0);
    }

    @Test
    public void showsTheHeaderTimeSharingAndKLineBarsAndTicksMoveTheLastBar() throws Exception {
        // Stores a single period before the screen opens, so the period strip is fixed; position 1
        // of that strip is tapped below to bring up the K-line chart.
        KLineUtil.saveKPeriods(app, Collections.singletonList(new KPeriod("1分钟", 0, 1, 1, 1, false)));
        ChartActivity a = open();
        assertEquals(gold.getName(), text(a, R.id.chart_ver_name));
        assertEquals(gold.getCode(), text(a, R.id.chart_ver_code));
        // The time-sharing view is found as the container's second child, so this relies on the
        // layout's child order.
        FSLineView fs = (FSLineView) ((ViewGroup) a.findViewById(R.id.chart_layout_container)).getChildAt(1);
        // The bars come from the backend asynchronously, so the test polls rather than reading
        // them right after setup.
        assertTrue(AppHost.waitFor(() -> fs.getOHLCData().size() > 0, 10000));

        RecyclerView periods = a.findViewById(R.id.chart_period_rv);
        // findViewHolderForAdapterPosition returns null for an item that is not laid out, so
        // position 1 must already be on screen.
        periods.findViewHolderForAdapterPosition(1).itemView.performClick();
        KChartsView k = a.findViewById(R.id.chart_chartview);
        assertTrue(AppHost.waitFor(() -> k.getOHLCData().size() > 0, 10000));

        // The tick is a clone of gold with only its last price set, posted on the default bus that
        // AppHost.start renewed for this test.
        Contract tick = (Contract) gold.clone();
        tick.setLastPrice(9999.9);
        EventBus.getDefault().post(new QuoteEvent(tick));
        // There is no wait after post, so the screen must have applied the quote before post
        // returns.
        OHLCEntity last = k.getOHLCData().get(k.getOHLCData().size() - 1);
        assertEquals(9999.9, last.getClose(), 0);
        // The high equals the tick only while 9999.9 is above the bar's earlier high.
        assertEquals(9999.9, last.getHigh(), 0);
        assertEquals("9999.9", text(a, R.id.last_price));
        // Written to target/screens/chart.png.
        AppHost.screenshot(a, "chart");
    }

    @Test
    public void rotateMovesPeriodsAndChartIntoTheLandscapeLayout() throws Exception {
        // The controller is kept because configurationChange is called on it below.
        ActivityController<ChartActivity> controller = Robolectric.buildActivity(ChartActivity.class, new Intent().putExtra("contract", gold)).setup();
        ChartActivity a = controller.get();
        // The rotate button only requests landscape. Robolectric does not reconfigure on its own,
        // so the qualifiers are switched and configurationChange is called by hand.
        click(a, R.id.chart_rotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_horizontal).getVisibility());
        // After the change, the chart and the period strip have been moved into the landscape
        // layout's containers.
        assertEquals(a.findViewById(R.id.layout_hor_mid), a.findViewById(R.id.chart_chartview).getParent());
        assertEquals(a.findViewById(R.id.chart_hor_layout_period), a.findViewById(R.id.chart_layout_period).getParent());
        assertEquals(gold.getName(), text(a, R.id.chart_hor_name));
        // the header's figures each stay on one line
        assertTrue(AppHost.waitFor(() -> ((TextView) a.findViewById(R.id.chart_hor_hold)).getLineCount() == 1, 2000));
        // Back to portrait: the orientation the screen records is shared with the other tests' charts.
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
    }

    @Test
    public void buyFromTheTicketReachesTheServer() throws Exception {
        // Account 10001 is logged in on the backend's market; the positions it holds are shared
        // with the other test classes.
        LoginData user = AppHost.login(AppHost.backend, "25.WF.0415", "10001");
        // The screen reads this preference when it opens, so it is stored before open(); true
        // selects the order type whose label is checked next.
        Hawk.put(PrefKeys.tradeTypeKey, Boolean.TRUE);
        ChartActivity a = open();
        assertEquals("市价单", text(a, R.id.trade_type));
        // The position asserted below holds 2 lots after this single step up, so the ticket starts
        // at 1 lot.
        click(a, R.id.trade_lot_add);
        click(a, R.id.trade_buy_click);
        // Buy only opens a confirmation dialog; the order is sent from its confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.addorder_confirm).performClick();
        Market.Account account = AppHost.backend.market.account(user.getToken());
        // The order travels over HTTP, so the result is polled in the backend's ledger instead of
        // on screen.
        assertTrue(AppHost.waitFor(() -> AppHost.backend.trade.ledger.positions(account).size() == 1, 10000));
        JSONArray positions = AppHost.backend.trade.ledger.positions(account);
        // MatchSide is an int, compared here with the char 'B', whose code is 66.
        assertEquals('B', positions.getJSONObject(0).getIntValue("MatchSide"));
        assertEquals(2, positions.getJSONObject(0).getIntValue("PositionQty"));
    }

    @Test
    public void emptyOrZeroLotShowsTheAppsMessage() throws Exception {
        AppHost.login(AppHost.backend, "25.WF.0415", "10001");
        ChartActivity a = open();
        ((EditText) a.findViewById(R.id.trade_ed_lot)).setText("");
        // An empty lot field is tried on the buy button.
        click(a, R.id.trade_buy_click);
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        // Both cases show the same text, so the toast is cleared first; otherwise the second
        // assertion could pass on the first toast.
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.trade_ed_lot)).setText("0");
        // Zero is tried on the sell button, so both buttons are covered.
        click(a, R.id.trade_sale_click);
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void priceStepsByTickAndLotsStayInBounds() throws Exception {
        AppHost.login(AppHost.backend, "25.WF.0415", "10001");
        // false selects the other order type, whose price field the steps below edit.
        Hawk.put(PrefKeys.tradeTypeKey, Boolean.FALSE);
        ChartActivity a = open();
        assertEquals("限价单", text(a, R.id.trade_type));
        EditText price = a.findViewById(R.id.trade_ed_price);
        EditText lot = a.findViewById(R.id.trade_ed_lot);
        price.setText("2650.0");
        // Each button moves the price by one step: 2650.0 up once gives 2650.1, then down twice
        // gives 2649.9.
        click(a, R.id.trade_price_add);
        assertEquals("2650.1", price.getText().toString());
        click(a, R.id.trade_price_min);
        click(a, R.id.trade_price_min);
        assertEquals("2649.9", price.getText().toString());
        // The buy button's price label follows the edited price.
        assertEquals("2649.9", text(a, R.id.trade_buy_price));
        // One step down from the starting lot still reads 1, so the lot never goes below 1.
        click(a, R.id.trade_lot_min);
        assertEquals("1", lot.getText().toString());
        lot.setText("99");
        // 99 lots is more than this account holds, and closing them shows the app's refusal.
        click(a, R.id.trade_close_click);
        assertEquals("当前手数不能大于持仓手数，请重新设置手数", ShadowToast.getTextOfLatestToast());
    }

    /** The texts shown under v. */
    private static String texts(View v) {
        // A TextView ends the recursion, and the '|' after each text marks where the text ends, so
        // tests can match a whole text.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        // The instanceof test in the loop condition makes any leaf view that is not a TextView add
        // nothing.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    /** Whether a view reading heading stands above value, with value's middle within its width. */
    static boolean under(View value, String heading) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window; FIND_VIEWS_WITH_TEXT matches any view whose text contains the
        // heading, ignoring case.
        value.getRootView().findViewsWithText(found, heading, View.FIND_VIEWS_WITH_TEXT);
        int[] v = new int[2], h = new int[2];
        // Window coordinates put value and heading in the same space even when their parents
        // differ.
        value.getLocationInWindow(v);
        for (View f : found) {
            f.getLocationInWindow(h);
            // A heading counts when its top is higher and value's horizontal middle lies in [h[0],
            // h[0] + width). For example, a heading at x 100 with width 200 and a value at x 150
            // with width 60 give a middle of 180, which is inside.
            if (h[1] < v[1] && h[0] <= v[0] + value.getWidth() / 2 && v[0] + value.getWidth() / 2 < h[0] + f.getWidth()) return true;
        }
        return false;
    }

    @Test
    public void tabsShowTheAccountsPositionsPendingOrdersTodaysOrdersAndFills() throws Exception {
        AppHost.login(AppHost.backend, "25.WF.0415", "10001");
        // The two orders differ only in 49 and 50 and in 0 and 1000. The later lock test keeps the
        // second order's answer as its pending order.
        TradeTest.<String>call(cb -> app.getHttpHelper().placeOrder("COMEX", "GC", "2701", 1, 49, 48, "", 66, 0, 0, 1, 79, cb));
        TradeTest.<String>call(cb -> app.getHttpHelper().placeOrder("COMEX", "GC", "2701", 1, 50, 48, "", 66, 1000, 0, 1, 79, cb));
        ChartActivity a = open();
        RecyclerView tabs = a.findViewById(R.id.chart_tab_rv);
        // The first four tabs must each list the contract's name as a whole text within 10 s.
        for (int i = 0; i < 4; i++) {
            tabs.findViewHolderForAdapterPosition(i).itemView.performClick();
            // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>"
            // naming, which is how tab i's page is found.
            View page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.chart_viewpager + ":" + i).getView();
            assertTrue(AppHost.waitFor(() -> texts(page).contains("美黄金2701|"), 10000));
        }
    }

    @Test
    public void thePositionLineSwitchDrawsALineAtThePositionsOpenPrice() throws Exception {
        LoginData user = AppHost.login(AppHost.backend, "25.WF.0415", "10001");
        // A position on gold is opened before the screen starts, so there is an open price for the
        // line.
        TradeTest.<String>call(cb -> app.getHttpHelper().placeOrder(gold.getExCode(), gold.getSubComCode(), gold.getSubConCode(), gold.getComType(), 49, 48, "", 66, 0, 0, 1, 79, cb));
        JSONArray positions = AppHost.backend.trade.ledger.positions(AppHost.backend.market.account(user.getToken()));
        // Takes the last ledger entry's price, on the assumption that the newest position is
        // listed last, since the shared account may hold earlier ones.
        double open = positions.getJSONObject(positions.size() - 1).getDoubleValue("PositionPrice");
        // The switch belongs to the line-settings screen; toggling it there stores the setting the
        // chart reads.
        SwitchButton line = Robolectric.buildActivity(ChartLineSetActivity.class).setup().get().findViewById(R.id.ch_set_position);
        line.toggle(false);
        ActivityController<ChartActivity> controller = Robolectric.buildActivity(ChartActivity.class, new Intent().putExtra("contract", gold)).setup();
        KChartsView k = controller.get().findViewById(R.id.chart_chartview);
        // The drawn prices are compared to the ledger's price with exact double equality.
        assertTrue(AppHost.waitFor(() -> k.getPriceLines().contains(open), 10000));
        line.toggle(false);
        // The chart picks up the switched setting on resume, so pause and resume are needed before
        // the line disappears.
        controller.pause().resume();
        assertTrue(AppHost.waitFor(() -> k.getPriceLines().isEmpty(), 10000));
    }

    @Test
    public void aKPeriodAddedInTheSettingsJoinsTheStripAndANewMaPeriodRedrawsTheMa() throws Exception {
        ActivityController<ChartActivity> controller = Robolectric.buildActivity(ChartActivity.class, new Intent().putExtra("contract", gold)).setup();
        ChartActivity a = controller.get();
        // Robolectric only records started activities, so each following screen is built from the
        // intent its opener recorded.
        click(a, R.id.chart_period_self);
        EdKPeriodActivity edit = Robolectric.buildActivity(EdKPeriodActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.ed_kline_add).performClick();
        ActivityController<AddKPeriodActivity> add = Robolectric.buildActivity(AddKPeriodActivity.class, shadowOf(edit).getNextStartedActivity()).setup();
        ((EditText) add.get().findViewById(R.id.kboard_edit)).setText("2");
        add.get().findViewById(R.id.kboard_add).performClick();
        add.get().findViewById(R.id.add_kperiod_save).performClick();
        // The add screen is paused as it would be when the user goes back to the chart.
        add.pause();
        // The full restart path makes the chart reload the stored periods on resume.
        controller.pause().stop().restart().resume();
        RecyclerView strip = a.findViewById(R.id.chart_period_rv);
        assertTrue(AppHost.waitFor(() -> texts(strip).contains("2分钟|"), 10000));
        // The newly added period is expected as the strip's last item.
        strip.findViewHolderForAdapterPosition(strip.getAdapter().getItemCount() - 1).itemView.performClick();
        KChartsView k = a.findViewById(R.id.chart_chartview);
        assertTrue(AppHost.waitFor(() -> k.getOHLCData().size() > 0, 10000));

        click(a, R.id.chart_indicator_set);
        SetIndicatorActivity set = Robolectric.buildActivity(SetIndicatorActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((RecyclerView) set.findViewById(R.id.indi_main_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        IndicatorActivity ma = Robolectric.buildActivity(IndicatorActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        ((EditText) ma.findViewById(R.id.item_edit_value)).setText("3");
        // Saves the MA period of 3 entered above; the restart below makes the chart redraw with
        // it.
        ma.findViewById(R.id.indi_layout_save).performClick();
        controller.pause().stop().restart().resume();
        List<OHLCEntity> bars = k.getOHLCData();
        // MA3 is the mean of the last three closes; for example, closes 10, 11 and 12 give 11.000.
        double ma3 = (bars.get(bars.size() - 1).getClose() + bars.get(bars.size() - 2).getClose() + bars.get(bars.size() - 3).getClose()) / 3;
        String labels = ChartViewTest.labels(k);
        // ThemeConfig is static and the settings screen changed ma1. It is put back before the
        // assertion, so a failure does not leave it changed for later tests.
        ThemeConfig.ma1 = ChartStyle.ma1;
        // The label prints the average to three decimals, ending in '|'.
        assertTrue(labels, labels.contains(String.format("MA3:%.3f|", ma3)));
    }

    @Test
    public void openableLotsAreTheAvailableFundsOverTheMargin() throws Exception {
        AppHost.login(AppHost.backend, "25.WF.0415", "10001");
        ChartActivity a = open();
        // The openable-lots label is filled in only after the account and quote answers arrive.
        assertTrue(AppHost.waitFor(() -> text(a, R.id.trade_buy_can_open).matches("可开 \\d+"), 10000));
        // 5% of the contract's value (100 oz at the last price), in yuan at USD 7.12.
        double margin = AppHost.backend.quotes.price(gold.getExCode(), gold.getSubComCode(), gold.getSubConCode(), 1) * 100 * 0.05 * 7.12;
        // substring(3) drops the label's three-character prefix before the number.
        double available = Double.parseDouble(text(a, R.id.chart_trade_canuse).substring(3));
        // Truncates toward zero: at a price of 2650 the margin is 2650 × 100 × 0.05 × 7.12 =
        // 94340, so 500000 available gives 5 lots.
        assertEquals("可开 " + (int) (available / margin), text(a, R.id.trade_sale_can_open));
        // Both sell-side figures must sit under a sell heading, checked by window position.
        assertTrue(under(a.findViewById(R.id.trade_sale_can_open), "卖出") && under(a.findViewById(R.id.trade_sale_can_close), "卖出"));
    }

    @Test
    public void takeProfitAndStopLossTicksOfAnOpeningOrderBecomeAStopOnThePosition() throws Exception {
        AppHost.login(AppHost.backend, "25.WF.0415", "10001");
        ChartActivity a = open();
        // The empty text between the minus and plus marks is the take-profit field itself, which
        // starts blank.
        assertEquals("止盈点|-||+|", texts((View) a.findViewById(R.id.trade_ed_stopprofit).getParent()));
        ((EditText) a.findViewById(R.id.trade_ed_stopprofit)).setText("3000");
        ((EditText) a.findViewById(R.id.trade_ed_stoploss)).setText("4000");
        click(a, R.id.trade_sale_click);
        ShadowDialog.getLatestDialog().findViewById(R.id.addorder_confirm).performClick();
        // String.valueOf turns a missing toast into "null", so endsWith cannot throw while
        // polling.
        assertTrue(AppHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("下单成功"), 10000));
        // Lists the stops on gold's 'S' side, where the short position just opened lies.
        List<PLRecord> stops = TradeTest.call(cb -> app.getHttpHelper().queryStopWinLoss(gold.getExCode(), gold.getSubComCode(), gold.getSubConCode(), gold.getComType(), 'S', cb));
        PLRecord stop = stops.get(stops.size() - 1);
        // A short: take-profit 300.0 below the open price, stop-loss 400.0 above.
        assertEquals(700, stop.getStopLoss() - stop.getStopWin(), 1e-6);
        // Removes the stop this test created on the shared account.
        TradeTest.<String>call(cb -> app.getHttpHelper().delStopWinLoss(stop.getId(), cb));
    }

    /** Quotes that come before the screen's answers: the bars and the margin are still shown, 加自选 stores the shown contract. */
    @Test
    public void ticksBeforeTheAnswersLeaveTheBarsTheOpenableLotsAndTheWatchListsContract() throws Exception {
        AppHost.login(AppHost.backend, "25.WF.0415", "10001");
        KLineUtil.saveKPeriods(app, Collections.singletonList(new KPeriod("1分钟", 0, 1, 1, 1, false)));
        // a tick is the plain month, whatever the screen opened
        gold.setMain(false);
        // The screen opens with main set, while the ticks posted below carry main unset.
        Contract main = (Contract) gold.clone();
        main.setMain(true);
        ChartActivity a = Robolectric.buildActivity(ChartActivity.class, new Intent().putExtra("contract", main)).setup().get();
        // Posted straight after setup, before the screen's own requests are answered.
        EventBus.getDefault().post(new QuoteEvent((Contract) gold.clone()));
        FSLineView fs = (FSLineView) ((ViewGroup) a.findViewById(R.id.chart_layout_container)).getChildAt(1);
        assertTrue(AppHost.waitFor(() -> fs.getOHLCData().size() > 0, 10000));
        assertTrue(AppHost.waitFor(() -> text(a, R.id.trade_buy_can_open).matches("可开 \\d+"), 10000));
        ((RecyclerView) a.findViewById(R.id.chart_period_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // A second tick arrives right after switching to the K-line chart, again before that
        // chart's answer.
        EventBus.getDefault().post(new QuoteEvent((Contract) gold.clone()));
        KChartsView k = a.findViewById(R.id.chart_chartview);
        assertTrue(AppHost.waitFor(() -> k.getOHLCData().size() > 0, 10000));

        // The watch-list toggle goes over HTTP; settle waits until the request and its handling
        // are done.
        click(a, R.id.option_click_area);
        assertTrue(AppHost.settle());
        List<Contract> options = TradeTest.call(cb -> app.getHttpHelper().getOptionContracts(cb));
        // The stored entry must carry main set, that is, the contract the screen opened with
        // rather than the tick's.
        assertTrue(options.stream().anyMatch(o -> o.getCode().equals(gold.getCode()) && o.isMain()));
        // 删自选 finds what 加自选 stored
        click(a, R.id.option_click_area);
        assertTrue(AppHost.settle());
        options = TradeTest.call(cb -> app.getHttpHelper().getOptionContracts(cb));
        // The second toggle must remove that same entry.
        assertTrue(options.stream().noneMatch(o -> o.getCode().equals(gold.getCode()) && o.isMain()));
    }

    /** Gold's lots held on side at the trade server. */
    private int lots(Market.Account account, char side) {
        int lots = 0;
        for (Object o : AppHost.backend.trade.ledger.positions(account)) {
            JSONObject p = (JSONObject) o;
            // MatchSide is compared as an int with the char side; only rows of gold's commodity
            // code on that side add their quantity.
            lots += p.getString("CommodityNo").equals(gold.getSubComCode()) && p.getIntValue("MatchSide") == side ? p.getIntValue("PositionQty") : 0;
        }
        return lots;
    }

    /** Back on the screen (the 持仓 tab reloads), opens gold's row of side and taps button in it, then ok in its dialog (0: none). */
    private void act(ActivityController<ChartActivity> controller, char side, int button, int ok) throws Exception {
        // Pause and resume make the positions tab reload from the server.
        controller.pause().resume();
        PositionTable table = controller.get().findViewById(R.id.frag_position_table);
        RecyclerView rows = table.findViewById(R.id.position_contract_rv);
        // A one-element array, because the lambda below cannot assign a local variable.
        int[] row = {0};
        // settle first, so the reload has been answered before rows are searched.
        assertTrue(AppHost.settle());
        assertTrue(AppHost.waitFor(() -> {
            // The loop leaves row[0] at the first row whose code and side match, and that row is
            // pressed next.
            for (row[0] = 0; row[0] < table.getData().size(); row[0]++) {
                if (table.getData().get(row[0]).getCode().equals(gold.getCode()) && table.getData().get(row[0]).getOrderSide() == side) return true;
            }
            return false;
        }, 10000));
        TradeTest.press(rows, row[0]);
        TradeTest.view(rows, button).performClick();
        // 0 means the button opens no dialog.
        if (ok != 0) ShadowDialog.getLatestDialog().findViewById(ok).performClick();
    }

    @Test
    public void thePositionAndPendingTabsLockReverseStopCloseAndCancelAtTheServer() throws Exception {
        // Runs the app's start screen before logging in.
        AppHost.welcome();
        LoginData user = AppHost.login(AppHost.backend, "25.WF.0415", "10001");
        Market.Account account = AppHost.backend.market.account(user.getToken());
        TradeTest.<String>call(cb -> app.getHttpHelper().placeOrder(gold.getExCode(), gold.getSubComCode(), gold.getSubConCode(), gold.getComType(), 49, 48, "", 66, 0, 0, 1, 79, cb));
        // The answer is kept as the pending order's id, which must be gone from the server at the
        // end.
        String pending = TradeTest.call(cb -> app.getHttpHelper().placeOrder(gold.getExCode(), gold.getSubComCode(), gold.getSubConCode(), gold.getComType(), 50, 48, "", 66, 1000, 0, 1, 79, cb));
        ActivityController<ChartActivity> controller = Robolectric.buildActivity(ChartActivity.class, new Intent().putExtra("contract", gold)).setup();
        // Locking the buy row adds a sell lot, so the account holds 1 lot on each side.
        act(controller, 'B', R.id.position_content_chart, R.id.addorder_confirm);
        assertTrue(AppHost.waitFor(() -> lots(account, 'B') == 1 && lots(account, 'S') == 1, 10000));
        // Reversing the buy row leaves 0 lots bought and 2 sold.
        act(controller, 'B', R.id.position_content_backhand, R.id.addorder_confirm);
        assertTrue(AppHost.waitFor(() -> lots(account, 'B') == 0 && lots(account, 'S') == 2, 10000));
        // The stop button opens PLSetActivity instead of a dialog.
        act(controller, 'S', R.id.position_content_stop, 0);
        assertEquals(PLSetActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        act(controller, 'S', R.id.position_content_close, R.id.addorder_confirm);
        // Closing the sell row leaves no sold lots.
        assertTrue(AppHost.waitFor(() -> lots(account, 'S') == 0, 10000));

        ((RecyclerView) controller.get().findViewById(R.id.chart_tab_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The pending tab's rows are polled because they load from the server after the tab click.
        RecyclerView orders = controller.get().findViewById(R.id.pend_contract_rv);
        assertTrue(AppHost.waitFor(() -> orders.getChildCount() > 0, 10000));
        // The count before cancelling; one row fewer is expected after the confirm.
        int shown = orders.getAdapter().getItemCount();
        TradeTest.press(orders, 0);
        TradeTest.view(orders, R.id.position_content_stop).performClick();
        // Cancelling asks for confirmation through its own dialog button.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancleorder_confirm).performClick();
        assertTrue(AppHost.waitFor(() -> orders.getAdapter().getItemCount() == shown - 1, 10000));
        for (ResDelOrder o : TradeTest.<List<ResDelOrder>>call(cb -> app.getHttpHelper().queryPendingOrders(cb))) {
            // The cancelled order's id must no longer be among the server's pending orders.
            assertTrue(!o.getOrderId().equals(pending));
        }
    }
}
