/*
 * Tests the stop-loss and take-profit screen for a position, the default stop points per exchange,
 * and the server's trigger check acting on both. Each test logs in as account 20001. open caches
 * GC2701 with last price 2655 and tick 0.1, and posts a 3-lot hold at 2650 as a sticky event
 * before building PLSetActivity. The price checks in the tests are traced against those two
 * numbers. records reads the position's stops back from the server, and fire runs the server's
 * trigger check with chosen prices and returns the last order that the check placed.
 */
package com.pellatec.future;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.activity.PLDelaultSetActivity;
import com.pellatec.future.activity.PLSetActivity;
import com.pellatec.future.activity.SLossPointActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.HoldOrder;
import com.pellatec.future.bean.PLRecord;
import com.pellatec.future.bean.event.IntentHoldOrderEvent;
import com.pellatec.future.widget.popup.PopupPl;
import com.pellatec.wf250415.firm.R;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.kline.KLineUtil;
import com.orhanobut.hawk.Hawk;
import backend.StopOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pellatec.future.AppHost.text;
import static org.robolectric.Shadows.shadowOf;

/** Stop-loss/take-profit on a position (PLSetActivity), default stop points, and the server acting on them. */
@RunWith(RobolectricTestRunner.class)
public class StopLossTest {
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // Each test starts logged in, so the stop queries and the server's account lookups resolve
        // to this account.
        AppHost.login(AppHost.backend, "6666", "20001");
    }

    /** Logs account 20001 of broker 6666 in, as LoginActivity leaves it. */
    /** GC2701 at last 2655, cached as the quote service leaves it. */
    static Contract gold(MyApplication app) {
        Contract c = new Contract();
        c.setExCode("COMEX");
        c.setCode("GC2701");
        c.setComType(1);
        c.setSubComCode("GC");
        c.setSubConCode("2701");
        c.setName("美黄金2701");
        c.setFutureTickSize(0.1);
        c.setLastPrice(2655);
        // Cached in the app, where the screen takes the last price 2655 from when a field is
        // emptied.
        app.cacheContract(c);
        return c;
    }

    /** Opens PLSetActivity as Frag_Trade's row "止盈止损" does, for 3 lots of GC2701 at 2650 on side 'B' or 'S'. */
    private PLSetActivity open(int side) {
        gold(app);
        HoldOrder hold = new HoldOrder();
        hold.setName("美黄金2701");
        hold.setExCode("COMEX");
        hold.setCode("GC2701");
        hold.setComType(1);
        hold.setSubComCode("GC");
        hold.setSubConCode("2701");
        hold.setOrderSide(side);
        hold.setQuantity(3);
        hold.setOpen(2650);
        hold.setFutureTickSize(0.1);
        // Posted sticky so that the event is still held when the activity, built next, looks it up
        // during setup.
        EventBus.getDefault().postSticky(new IntentHoldOrderEvent(hold));
        return Robolectric.buildActivity(PLSetActivity.class).setup().get();
    }

    /** Clicks, then lets the main looper run (the bound clicks ignore a click until it has). */
    static void click(View view) {
        view.performClick();
        // Running the main looper lets the bound click handler accept the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String alert() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_content)).getText().toString();
    }

    /** The stop records of the GC2701 position on side 'B' or 'S', as the server keeps them. */
    private List<PLRecord> records(int side) {
        try {
            // InterruptedException is wrapped because records is called inside waitFor lambdas,
            // which cannot throw checked exceptions.
            return TradeTest.call(cb -> app.getHttpHelper().queryStopWinLoss("COMEX", "GC", "2701", 1, side, cb));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void positionStopIsSetModifiedAndDeleted() throws Exception {
        PLSetActivity a = open('B');
        RecyclerView rv = a.findViewById(R.id.setpl_rv);
        assertEquals("美黄金2701", text(a, R.id.setpl_title));
        // For a long at last 2655, a take-profit of 5000 lies above and a stop-loss of 1000 lies
        // below, so both pass; 2 of the 3 lots.
        type(a, R.id.setpl_ed_profit, "5000");
        type(a, R.id.setpl_ed_loss, "1000");
        type(a, R.id.setpl_ed_lot, "2");
        click(a.findViewById(R.id.setpl_confirm));
        assertTrue(AppHost.waitFor(() -> rv.getChildCount() == 1, 10000));
        assertEquals("5000.0", ((TextView) rv.getChildAt(0).findViewById(R.id.item_setp_profit)).getText().toString());

        click(rv.getChildAt(0).findViewById(R.id.item_setp_layout_item));
        assertEquals(View.VISIBLE, a.findViewById(R.id.setpl_mod_layout).getVisibility());
        // One tick up: 5000.0 + 0.1 = 5000.1, which the reloaded row must show.
        click(a.findViewById(R.id.setpl_addp));
        click(a.findViewById(R.id.setpl_mod_confirm));
        assertTrue(AppHost.waitFor(() -> rv.getChildCount() == 1 && "5000.1".equals(((TextView) rv.getChildAt(0).findViewById(R.id.item_setp_profit)).getText().toString()), 10000));
        assertEquals(View.GONE, a.findViewById(R.id.setpl_mod_layout).getVisibility());
        ((SwitchButton) rv.getChildAt(0).findViewById(R.id.item_setp_switch)).setChecked(false);
        // Switching the row off keeps the record on the server, now with state 0.
        assertTrue(AppHost.waitFor(() -> records('B').get(0).getState() == 0, 10000));
        // The row is deleted once the switch's reload has landed, so no reply lands out of turn.
        assertTrue(AppHost.settle());

        rv.getChildAt(0).findViewById(R.id.item_setp_layout_item).performLongClick();
        // The popup is a private field of the activity, so it is read by reflection to click its
        // item.
        Field popup = PLSetActivity.class.getDeclaredField("popupPl");
        popup.setAccessible(true);
        // quote_add in this popup is the item that removes the row, as the wait for an empty list
        // shows.
        click(((PopupPl) popup.get(a)).getContentView().findViewById(R.id.quote_add));
        assertTrue(AppHost.waitFor(() -> rv.getChildCount() == 0, 10000));
    }

    @Test
    public void stopsOnTheWrongSideOfTheLastPriceOrEmptyAreRefused() {
        PLSetActivity a = open('B');
        // Ticks: + from 2650.0 by 0.1, and an emptied field starts from the last price.
        click(a.findViewById(R.id.setpl_addp));
        // One tick of 0.1 above the open price 2650.0.
        assertEquals("2650.1", text(a, R.id.setpl_ed_profit));
        type(a, R.id.setpl_ed_loss, "");
        click(a.findViewById(R.id.setpl_minl));
        assertEquals("2655.0", text(a, R.id.setpl_ed_loss));
        click(a.findViewById(R.id.setpl_lot_add));
        assertEquals("3", text(a, R.id.setpl_ed_lot));
        // Long at last 2655: take-profit must be above, stop-loss below.
        click(a.findViewById(R.id.setpl_confirm));
        // A take-profit of 2650.1 lies under the last price 2655, so for a long it would trigger
        // at once and is refused.
        assertEquals("当前价格已满足触发条件，会导致止盈立即触发，请重新设置触发方式", alert());
        type(a, R.id.setpl_ed_profit, "2660");
        // A take-profit of 2660 is now above 2655, but the stop-loss of 2655.0 equals the last
        // price, which already counts as met.
        click(a.findViewById(R.id.setpl_confirm));
        assertEquals("当前价格已满足触发条件，会导致止损立即触发，请重新设置触发方式", alert());
        type(a, R.id.setpl_ed_profit, "");
        // With the take-profit field empty, the toast comes instead of the stop-loss alert, though
        // the loss field still holds 2655.0.
        click(a.findViewById(R.id.setpl_confirm));
        assertEquals("请输入触发价", ShadowToast.getTextOfLatestToast());

        // Short: the other way round; a trailing stop's field is a distance.
        PLSetActivity s = open('S');
        // For a short, a take-profit of 2660 above the last price 2655 is already met.
        type(s, R.id.setpl_ed_profit, "2660");
        click(s.findViewById(R.id.setpl_confirm));
        assertEquals("当前价格已满足触发条件，会导致止盈立即触发，请重新设置触发方式", alert());
        // 2640 clears the take-profit check, so the refusal now concerns the stop-loss field.
        type(s, R.id.setpl_ed_profit, "2640");
        click(s.findViewById(R.id.setpl_confirm));
        assertEquals("当前价格已满足触发条件，会导致止损立即触发，请重新设置触发方式", alert());
        click(s.findViewById(R.id.setpl_stop_txt));
        assertEquals("止损方式：追踪止损", text(s, R.id.setpl_stop_txt));
        // 0.1 is one tick of the contract; in trailing mode the field holds a distance rather than
        // a price.
        assertEquals("0.1", text(s, R.id.setpl_ed_loss));
    }

    @Test
    public void defaultStopPointsAreEditedPerExchangeAndSaved() throws Exception {
        // The exchanges as WelcomeActivity stores them.
        KLineUtil.replaceExchanges(app, TradeTest.call(cb -> app.getHttpHelper().getExchanges(cb)));
        Activity set = Robolectric.buildActivity(PLDelaultSetActivity.class).setup().get();
        click(set.findViewById(R.id.pldefaultset_radio_for));
        click(set.findViewById(R.id.right_layout3));
        // 65 is what the chosen radio button stores; the default 84 in the read makes the check
        // fail if nothing was stored.
        assertEquals(65, (int) Hawk.get("PlValidityPeriod", 84));
        click(set.findViewById(R.id.pldefault_sloss_set));
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(SLossPointActivity.class.getName(), next.getComponent().getClassName());

        Activity a = Robolectric.buildActivity(SLossPointActivity.class, next).setup().get();
        RecyclerView tabs = a.findViewById(R.id.sloss_exchange_rv);
        RecyclerView rows = a.findViewById(R.id.sloss_commodity_rv);
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() > 0 && tabs.getChildCount() > 1, 10000));
        // Tab 1 switches the commodity rows to the next exchange, and its first row is checked by
        // name.
        click(tabs.getChildAt(1));
        assertTrue(AppHost.waitFor(() -> "美原油".equals(((TextView) rows.getChildAt(0).findViewById(R.id.item_slpoint_name)).getText().toString()), 10000));
        View row = rows.getChildAt(0);
        // Checks that the edit field sits under its heading.
        assertTrue(ChartActivityTest.under(row.findViewById(R.id.item_slpoint_edloss), "止损点"));
        row.findViewById(R.id.item_slpoint_edloss).requestFocus();
        ((EditText) row.findViewById(R.id.item_slpoint_edloss)).setText("2000");
        click(row.findViewById(R.id.item_slpoint_ploy));
        click(a.findViewById(R.id.right_layout3));
        assertTrue(AppHost.waitFor(() -> "保存止损预备单设置完成".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // The saved points act on the next position opened: 2000 ticks (20.00) trailing on a CL buy at 70.
        StopOrders stops = AppHost.backend.stops;
        // Opens 1 lot long at 70 directly on the server's stop book, so that any order placed by
        // the check comes from the saved default.
        stops.opened(AppHost.backend.market.account(app.getLoginData().getToken()), "NYMEX", "CL", "2701", 1, 'B', 1, 70, 0, 0);
        // 70 − 20.00 puts the stop at 50, so 55 leaves it untouched and 45 crosses it.
        assertNull(fire("CL", 55));
        Map<String, String> order = fire("CL", 45);
        // "83" and "67" are the char codes of 'S' and 'C', the same pair that TradeTest.closeAll
        // sends to close a long.
        assertEquals("83", order.get("OrderSide"));
        assertEquals("67", order.get("PositionEffect"));
    }

    /** Runs the server's trigger check with the commodity at each price in turn; returns the order it placed, or null. */
    static Map<String, String> fire(String commodityNo, double... prices) {
        // Kept across all the prices, so a trigger at an earlier price is still returned.
        List<Map<String, String>> placed = new ArrayList<>();
        for (double p : prices) {
            // The price source answers p for the named commodity and 0 for every other one.
            AppHost.backend.stops.check((ex, com, con, type) -> com.equals(commodityNo) ? p : 0, (account, order) -> {
                // Copied, so the returned record keeps the order as it was handed over.
                placed.add(new HashMap<>(order));
                // Each placed order gets the id T1, T2 and so on, in the order it arrives.
                return "T" + placed.size();
            });
        }
        // null means that no price in the list set off a stop.
        return placed.isEmpty() ? null : placed.get(placed.size() - 1);
    }

    @Test
    public void aStopClosesThePositionOnceThePriceCrossesIt() throws Exception {
        PLSetActivity a = open('S');
        type(a, R.id.setpl_ed_profit, "1000");
        type(a, R.id.setpl_ed_loss, "5000");
        click(a.findViewById(R.id.setpl_confirm));
        RecyclerView rv = a.findViewById(R.id.setpl_rv);
        assertTrue(AppHost.waitFor(() -> rv.getChildCount() == 1, 10000));
        // For a short, a take-profit of 1000 lies below and a stop-loss of 5000 above; 2655 and
        // 4999.9 reach neither.
        assertNull(fire("GC", 2655, 4999.9));
        // 5000 reaches the stop-loss exactly.
        Map<String, String> order = fire("GC", 5000);
        // "66" is 'B': the short is bought back, and all 3 lots, though the stop was set with the
        // lot field untouched.
        assertEquals("66", order.get("OrderSide"));
        assertEquals("3", order.get("OrderQty"));
        // The same order type, 49, that the market orders in TradeTest send.
        assertEquals("49", order.get("OrderType"));
        // The stop that fired is gone from the server's records.
        assertTrue(records('S').isEmpty());
    }
}
