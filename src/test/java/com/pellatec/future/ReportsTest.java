/*
 * Runs the settlement and analysis screens against a backend started for this class, not the
 * shared one that AppHost starts, so the account holds only the trades placed in setUp. ownBackend
 * must run first: trade looks the account up by the login token it leaves in the app, and setUp
 * places every order before any screen is built. Each order fills at the value in PRICE, which
 * trade sets just before placing it and the ledger's price function reads. endOwn points apiUrl
 * back at the shared backend before stopping this one, so later tests do not query a stopped
 * server. Each screen is opened from the Mine tab, or built directly, and read for its figures.
 */
package com.pellatec.future;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.pellatec.future.activity.AnalysisActivity;
import com.pellatec.future.activity.ClearActivity;
import com.pellatec.future.activity.MainActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.wf250415.firm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiPaths;
import app.settings.PrefKeys;
import com.orhanobut.hawk.Hawk;
import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.pellatec.future.AppHost.text;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settlement statement and the account analysis, opened from the Mine tab, over trades in GC
 * on a backend of the test's own, so the account starts empty: long 3 at 2000, closed 1 at 2010
 * (+1000 USD) and 1 at 1995 (-500), short 1 at 1995 closed at 1990 (+500); 7 lots, fees 17.5
 * USD; one long lot stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * A one-element array so the lambda set up in ownBackend can read whatever price the latest
     * trade call stored; it is static, so it is shared by every test in the class.
     */
    static final double[] PRICE = {0};
    private Backend own;

    /** Starts a backend of the test's own, points apiUrl at it and logs account 10001 in there. */
    static Backend ownBackend() throws Exception {
        AppHost.start();
        Backend b = new Backend().start(0);
        // The price function ignores all four of its arguments, so any contract at any time is
        // priced at PRICE[0].
        b.trade.ledger.prices = (e, c, k, t) -> PRICE[0];
        // Switched before the login and before any screen is built, so the app's requests go to
        // this backend rather than the shared one.
        ApiPaths.apiUrl = b.baseUrl;
        AppHost.login(b, "25.WF.0415", "10001");
        return b;
    }

    static void endOwn(Backend b) {
        // Restored before stopping, so nothing that runs after this test still points at a stopped
        // server.
        ApiPaths.apiUrl = AppHost.backend.baseUrl;
        b.stop();
    }

    /** A GC order: market when limit is 0, else a limit order; fills at once when the price reaches it. */
    static void trade(Backend b, char side, char effect, int qty, double price, double limit) {
        // Set before placing the order, so a market order fills at this price.
        PRICE[0] = price;
        Map<String, String> f = new HashMap<>();
        // Key/value pairs read two at a time below. Side and effect are sent as character codes,
        // so 'B' becomes "66". The order type is "50" when limit > 0 and "49" otherwise, and a
        // market order carries "0.0" as its price.
        String[] kv = {"ExchangeNo", "COMEX", "CommodityNo", "GC", "ContractNo", "2701", "OrderSide", "" + (int) side,
                "PositionEffect", "" + (int) effect, "OrderQty", "" + qty, "OrderType", limit > 0 ? "50" : "49",
                "OrderPrice", "" + limit, "StopPrice", "0", "TimeInForce", "48", "ExpireTime", ""};
        for (int i = 0; i < kv.length; i += 2) {
            f.put(kv[i], kv[i + 1]);
        }
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The account is found from the token of the app's current login, so the login in
        // ownBackend must come first.
        b.trade.ledger.place(b.market.account(app.getLoginData().getToken()), f, '0');
    }

    /** Opens the main screen's Mine tab, taps the view or (row >= 0) the feature row there, and builds the screen it starts. */
    static <T extends Activity> T fromMine(int id, int row, Class<T> type) throws Exception {
        // A fresh MainActivity is built on each call, and this method never destroys it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        // The tab's page may appear only after the tap has been handled, so the view must be both
        // present and shown before it is tapped.
        assertTrue(AppHost.waitFor(() -> main.findViewById(id) != null && main.findViewById(id).isShown(), 10000));
        // row counts the child views on screen, not adapter positions, so it works only for rows
        // that are laid out.
        View tapped = row < 0 ? main.findViewById(id) : ((RecyclerView) main.findViewById(id)).getChildAt(row);
        tapped.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The screen is built from the same intent, so any extras set by the Mine tab reach it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Before
    public void setUp() throws Exception {
        own = ownBackend();
        trade(own, 'B', 'O', 3, 2000, 0);
        trade(own, 'S', 'C', 1, 2010, 0);
        trade(own, 'S', 'C', 1, 1995, 0);
        trade(own, 'S', 'O', 1, 1995, 0);
        trade(own, 'B', 'C', 1, 1990, 0);
    }

    @After
    public void tearDown() {
        endOwn(own);
    }

    @Test
    public void statementShowsTheFundsClosesAndPositionsOfTheRange() throws Exception {
        ClearActivity a = fromMine(R.id.mine_rv, 3, ClearActivity.class);
        // Deposit 1000000 plus 1000 USD closed less 17.5 fees, at 7.12.
        assertTrue(AppHost.waitFor(() -> a.findViewById(R.id.clear_fund_attr_end) != null, 10000));
        assertEquals("1000000", text(a, R.id.clear_fund_attr_init));
        // 1000 − 17.5 = 982.5 USD, and 982.5 × 7.12 = 6995.4, so the end funds are 1000000 +
        // 6995.4.
        assertEquals("1006995.4", text(a, R.id.clear_fund_attr_end));
        RecyclerView tabs = a.findViewById(R.id.clear_title_rv);
        tabs.getChildAt(2).performClick();
        RecyclerView closes = a.findViewById(R.id.cdetail_contract_rv);
        // Three close rows, one for each closing order placed in setUp.
        assertTrue(AppHost.waitFor(() -> closes.getAdapter().getItemCount() == 3, 10000));
        tabs.getChildAt(3).performClick();
        RecyclerView held = a.findViewById(R.id.position_contract_rv);
        // The adapter count alone is not enough: the row is read through getChildAt(0) next, so it
        // must also be laid out and shown.
        assertTrue(AppHost.waitFor(() -> held.getAdapter().getItemCount() == 1 && held.isShown() && held.getChildCount() == 1, 10000));
        // The open price at GC's tick of 0.1.
        assertEquals("2000.0", ((TextView) held.getChildAt(0).findViewById(R.id.position_attr_openprice)).getText().toString());

        // A range a year back holds none of the trades: the deposit alone, no P/L, fees or margin.
        pickYearBefore(a, R.id.clear_date_click);
        // The start moves first. Moving the end back first would put it before the start, which
        // the screen refuses, as the next test shows.
        pickYearBefore(a, R.id.clear_date_end_click);
        tabs.getChildAt(0).performClick();
        // A tap on the first tab queries again with the new range.
        assertTrue(AppHost.waitFor(() -> "1000000".equals(text(a, R.id.clear_fund_attr_rights)), 10000));
        for (int id : new int[]{R.id.clear_fund_attr_close, R.id.clear_fund_attr_fee, R.id.clear_fund_attr_float, R.id.clear_fund_attr_margin}) {
            assertEquals("0", text(a, id));
        }
    }

    @Test
    public void endBeforeStartIsRefusedAndASpanOver31DaysIsNotQueried() throws Exception {
        // Built directly rather than from Mine, since only the date checks matter here.
        ClearActivity a = Robolectric.buildActivity(ClearActivity.class).setup().get();
        String start = text(a, R.id.clear_tv_date), end = text(a, R.id.clear_tv_end_date);
        pickYearBefore(a, R.id.clear_date_end_click);
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        // A refused end date leaves the shown end unchanged.
        assertEquals(end, text(a, R.id.clear_tv_end_date));
        pickYearBefore(a, R.id.clear_date_click);
        assertEquals("仅支持查询31天跨度账单", ShadowToast.getTextOfLatestToast());
        // The start is still taken and shown a year back, which implies an ISO yyyy-MM-dd text,
        // while the 31-day toast appears instead of a query.
        assertEquals(LocalDate.parse(start).minusYears(1).toString(), text(a, R.id.clear_tv_date));
        // Nor does another tab query that range.
        ShadowToast.reset();
        ((RecyclerView) a.findViewById(R.id.clear_title_rv)).getChildAt(1).performClick();
        // The toast is reset first, so this proves the tab tap shows the toast again itself.
        assertEquals("仅支持查询31天跨度账单", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the date picker, turns its year wheel one year back and confirms. */
    private static void pickYearBefore(Activity a, int dateRow) throws Exception {
        a.findViewById(dateRow).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        WheelView year = d.findViewById(R.id.year);
        // A negative offset of one item height moves the year wheel one year back.
        year.setTotalScrollY(-year.getItemHeight());
        year.getHandler().sendEmptyMessage(3000);
        // The condition is never true, so waitFor just lets 50 ms pass for the wheel's message to
        // be handled. Its result is not checked.
        AppHost.waitFor(() -> false, 50);
        d.findViewById(R.id.clear_confirm).performClick();
        AppHost.waitFor(() -> false, 50);
    }

    @Test
    public void analysisShowsTheFiguresOfTheFillsAndCloses() throws Exception {
        // The analysis flag is stored before the Mine tab is opened.
        Hawk.put(PrefKeys.showAnalysisKey, true);
        AnalysisActivity a = fromMine(R.id.mine_rv, 5, AnalysisActivity.class);
        // Waits until the net profit and the winning rate are filled in before reading the other
        // fields. 982.5 is 1000 + 500 − 500 closed, less 17.5 in fees.
        assertTrue(AppHost.waitFor(() -> "982.5".equals(text(a, R.id.ana_netprofit)) && !text(a, R.id.ana_winning).isEmpty(), 10000));
        assertEquals("500.0", text(a, R.id.ana_maxreturn));
        assertEquals("0.7%", text(a, R.id.ana_incomerate));
        // 3 + 1 + 1 + 1 + 1 = 7 lots over the five orders.
        assertEquals("7", text(a, R.id.ana_totallot));
        assertEquals("3笔", text(a, R.id.ana_trade_bishu));
        // Two of the three closes win (+1000, +500) and one loses, so 2 / 3 = 66.67%.
        assertEquals("66.67%", text(a, R.id.ana_winning));
        // The average win is (1000 + 500) / 2 = 750, against the one loss of 500, which gives 1.5.
        assertEquals("1.5", text(a, R.id.ana_pl_ratio));
        assertEquals("500美元", text(a, R.id.ana_ave_one_loss));
        assertEquals("做多亏损金额:500.0", text(a, R.id.pl_money_buy_loss_txt));
        assertEquals("做空盈利手数:1", text(a, R.id.pl_lot_sale_profit_txt));
        RecyclerView products = a.findViewById(R.id.com_pie_rv);
        // All trades are in GC, so the product pie has one row.
        assertEquals(1, products.getAdapter().getItemCount());
    }
}
