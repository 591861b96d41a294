/*
 * Drives ConditionActivity under Robolectric against AppHost's backend to check conditional orders
 * end to end. It checks that orders placed, modified and deleted from the form reach the server
 * with the chosen fields, and that the server fires them when a price reaches the trigger. setUp
 * starts the host, logs in and fetches the gold contract. form() opens the activity, switches to
 * the edit form and hands it that contract as a sticky ConditionSearchEvent. key, tap and table
 * press the custom keyboard, touch table rows and wait for the list to return. last() reads the
 * server's conditions, so assertions check stored state, not only the screen.
 */
package com.pellatec.future;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.activity.ConditionActivity;
import com.pellatec.future.activity.SearchActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.Condition;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.event.ConditionSearchEvent;
import com.pellatec.future.widget.keyboard.CustomBaseKeyboard;
import com.pellatec.wf250415.firm.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pellatec.future.AppHost.text;
import static org.robolectric.Shadows.shadowOf;

/** Conditional orders: ConditionActivity's list and form, and the server placing them. */
@RunWith(RobolectricTestRunner.class)
public class ConditionTest {
    private MyApplication app;
    private Contract gold;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        AppHost.login(AppHost.backend, "6666", "20001");
        // gold is posted in form() as the search result; its name must then appear as "美黄金2701".
        gold = StopLossTest.gold(app);
    }

    /** Opens ConditionActivity as the chart's "条件单" does, goes to the form and picks GC2701 through search. */
    private ActivityController<ConditionActivity> form() throws InterruptedException {
        // The extras match the chart's launch for COMEX GC2701. setup() runs the lifecycle through
        // resume, so the list and its add button are on screen before the click.
        Intent intent = new Intent().putExtra("excd", "COMEX").putExtra("code", "GC2701").putExtra("comtype", 1);
        ActivityController<ConditionActivity> c = Robolectric.buildActivity(ConditionActivity.class, intent).setup();
        StopLossTest.click(c.get().findViewById(R.id.frag_condition_add));
        // The form replaces the list asynchronously, so the test polls for up to 10 s for the
        // search field to exist before touching it.
        assertTrue(AppHost.waitFor(() -> c.get().findViewById(R.id.frag_editcondition_search) != null, 10000));
        assertNull("the list gives way to the form", c.get().findViewById(R.id.condition_table_header_rv));
        StopLossTest.click(c.get().findViewById(R.id.frag_editcondition_search));
        // Robolectric only records the intent and never starts SearchActivity, so the test checks
        // the target class and the "condition" extra, then plays the search screen's part itself.
        Intent search = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("condition", search.getStringExtra("from"));
        // SearchActivity hands the contract back and closes.
        c.pause();
        // The event is posted between pause and resume, as happens while another screen is in
        // front. Being sticky, it is still held by EventBus for a subscriber that registers later.
        EventBus.getDefault().postSticky(new ConditionSearchEvent(gold));
        c.resume();
        // The select field showing the contract's name proves the form took the contract before
        // any other field is filled.
        assertTrue(AppHost.waitFor(() -> "美黄金2701".equals(text(c.get(), R.id.frag_editcondition_select_edit)), 10000));
        assertTrue(ChartActivityTest.under(c.get().findViewById(R.id.frag_editcondition_profit), "买价"));
        return c;
    }

    /** Presses a key of the custom keyboard shown for the focused field. */
    private static void key(Activity a, int field, int code) {
        // Focus comes first because the keyboard in use is the one shown for the focused field.
        // Every KeyboardView child of the content view gets the code, sent straight to its
        // CustomBaseKeyboard's onKey with no key array. If none is found, nothing happens and no
        // error is raised.
        a.findViewById(field).requestFocus();
        ViewGroup content = a.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof KeyboardView) {
                ((CustomBaseKeyboard) ((KeyboardView) content.getChildAt(i)).getKeyboard()).onKey(code, null);
            }
        }
    }

    /** Taps a row of the condition table (its rows take touches, not clicks). */
    private static void tap(RecyclerView rv, int row) {
        // The touch lands at the row's horizontal centre, 10 px below its top. DOWN and UP are 50
        // ms apart, so the row sees a short tap. row is the index among laid-out children, not the
        // adapter position.
        View child = rv.getChildAt(row);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + 10;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private Condition last() throws Exception {
        // Lists every condition of the logged-in account and takes the final element as the
        // newest; an empty list throws IndexOutOfBoundsException.
        List<Condition> list = TradeTest.call(cb -> app.getHttpHelper().queryConditions(cb));
        return list.get(list.size() - 1);
    }

    /** The condition table once the list is shown again with rows rows. */
    private static RecyclerView table(Activity a, int rows) throws InterruptedException {
        // The view is looked up again on each poll because the form replaces the list and the view
        // that comes back may be another instance. The wait needs exactly rows children, so 0
        // means the list is shown and empty.
        assertTrue(AppHost.waitFor(() -> {
            RecyclerView rv = a.findViewById(R.id.condition_table_header_rv);
            return rv != null && rv.isShown() && rv.getChildCount() == rows;
        }, 10000));
        return a.findViewById(R.id.condition_table_header_rv);
    }

    @Test
    public void aConditionIsPlacedFromTheFormThenModifiedAndDeleted() throws Exception {
        // Only the trigger is typed; every other field keeps the form's default, which the server
        // stores as status 1 and order type 49.
        ConditionActivity a = form().get();
        ((EditText) a.findViewById(R.id.frag_editcondition_triggerprice_edit)).setText("3000");
        StopLossTest.click(a.findViewById(R.id.frag_editcondition_complete));
        RecyclerView rv = table(a, 1);
        Condition placed = last();
        assertEquals(1, placed.getStatus());
        assertEquals(3000, placed.getConditionPrice(), 0);
        assertEquals(49, placed.getOrderType());

        // A tap expands the row, adding a second child that holds the actions. Its
        // table_content_backhand button loads the condition back into the form in modify mode.
        tap(rv, 0);
        assertTrue(AppHost.waitFor(() -> rv.getChildCount() == 2, 10000));
        StopLossTest.click(rv.getChildAt(1).findViewById(R.id.table_content_backhand));
        assertTrue(AppHost.waitFor(() -> "修改条件单".equals(text(a, R.id.frag_editcondition_complete)), 10000));
        // The stored double comes back formatted as "3000.0". Only the lot count is changed, to 2.
        assertEquals("3000.0", text(a, R.id.frag_editcondition_triggerprice_edit));
        ((EditText) a.findViewById(R.id.frag_editcondition_lot_edit)).setText("2");
        StopLossTest.click(a.findViewById(R.id.frag_editcondition_complete));
        // table is called again instead of reusing rv, since the list is rebuilt after the form
        // closes.
        RecyclerView rv2 = table(a, 1);
        assertEquals(2, last().getOrderQty());

        tap(rv2, 0);
        assertTrue(AppHost.waitFor(() -> rv2.getChildCount() == 2, 10000));
        // table_content_stop deletes the condition. The table drops to no rows, while the server
        // keeps the record with status 2.
        StopLossTest.click(rv2.getChildAt(1).findViewById(R.id.table_content_stop));
        table(a, 0);
        assertEquals(2, last().getStatus());
    }

    @Test
    public void theFormsChoicesAndKeysBecomeTheConditionsFields() throws Exception {
        ConditionActivity a = form().get();
        StopLossTest.click(a.findViewById(R.id.frag_editcondition_complete));
        // An empty trigger is refused on the device with a toast, before any request is made.
        assertEquals("请输入触发价", ShadowToast.getTextOfLatestToast());
        // The trigger keys: + on an empty field takes the last price, then steps by the tick.
        key(a, R.id.frag_editcondition_triggerprice_edit, -101);
        assertEquals("2655.0", text(a, R.id.frag_editcondition_triggerprice_edit));
        key(a, R.id.frag_editcondition_triggerprice_edit, -101);
        key(a, R.id.frag_editcondition_triggerprice_edit, -101);
        // Trace: an empty field plus -101 gives the last price 2655.0; two more -101 give 2655.2;
        // -102 steps back to 2655.1. So -101 adds and -102 subtracts one tick of 0.1.
        key(a, R.id.frag_editcondition_triggerprice_edit, -102);
        assertEquals("2655.1", text(a, R.id.frag_editcondition_triggerprice_edit));
        // The order price keys: market, then a digit replaces "市价"; lots never go below 1.
        key(a, R.id.frag_editcondition_orderprice_edit, '2');
        key(a, R.id.frag_editcondition_orderprice_edit, '5');
        key(a, R.id.frag_editcondition_orderprice_edit, '0');
        key(a, R.id.frag_editcondition_orderprice_edit, '0');
        // Typed digits keep their exact form, with no decimal places added.
        assertEquals("2500", text(a, R.id.frag_editcondition_orderprice_edit));
        // Minus on 1 stays at 1; the following plus makes 2, which is the OrderQty asserted at the
        // end.
        key(a, R.id.frag_editcondition_lot_edit, -102);
        assertEquals("1", text(a, R.id.frag_editcondition_lot_edit));
        key(a, R.id.frag_editcondition_lot_edit, -101);
        ((EditText) a.findViewById(R.id.frag_editcondition_triggerprice_edit)).setText("2500");
        // One click on each switch moves it off its default. The codes these choices produce are
        // asserted below with their meanings.
        StopLossTest.click(a.findViewById(R.id.frag_editcondition_triggerpricetype_click));
        StopLossTest.click(a.findViewById(R.id.frag_editcondition_price_condition_click));
        StopLossTest.click(a.findViewById(R.id.frag_editcondition_bs_click));
        StopLossTest.click(a.findViewById(R.id.frag_editcondition_oc_click));
        StopLossTest.click(a.findViewById(R.id.frag_editcondition_forever));
        StopLossTest.click(a.findViewById(R.id.frag_editcondition_complete));
        table(a, 1);
        Condition c = last();
        // The contract number is stored without the commodity code: GC2701 becomes "2701".
        assertEquals("2701", c.getContractNo());
        assertEquals(2, c.getPriceType());       // 买价
        assertEquals(2, c.getConditionType());   // <=
        assertEquals(2500, c.getConditionPrice(), 0);
        assertEquals(50, c.getOrderType());      // 限价
        assertEquals(2500, c.getOrderPrice(), 0);
        assertEquals(83, c.getOrderSide());      // 卖
        assertEquals(67, c.getPositionEffect()); // 平
        assertEquals(2, c.getTimeInForce());     // 永久
        assertEquals(2, c.getOrderQty());
        TradeTest.<String>call(cb -> app.getHttpHelper().removeCondition(c.getId(), cb));
    }

    @Test
    public void aConditionIsPlacedWhenThePriceCrossesItsTrigger() throws Exception {
        // Places a CL condition directly through the HTTP helper, bypassing the form. 500 is the
        // trigger value that the following prices are tested against.
        TradeTest.<String>call(cb -> app.getHttpHelper().addCondition("NYMEX", "CL", 1, "2701", 49, 2, "", 66, 0, 1, 79, 1, 1, 500, cb));
        // At 499.99 fire returns null, so no order is sent. At exactly 500 it returns the sent
        // order's fields, so reaching the trigger is enough.
        assertNull(StopLossTest.fire("CL", 70, 499.99));
        Map<String, String> order = StopLossTest.fire("CL", 500);
        assertEquals("66", order.get("OrderSide"));
        assertEquals("79", order.get("PositionEffect"));
        assertEquals("49", order.get("OrderType"));
        // Status 4 marks a condition whose order was sent.
        assertEquals(4, last().getStatus());

        // A refused order leaves the condition failed (5) with the trade server's reason.
        TradeTest.<String>call(cb -> app.getHttpHelper().addCondition("NYMEX", "CL", 1, "2701", 49, 2, "", 66, 0, 1, 79, 1, 2, 10, cb));
        // The price function gives 9 for CL and 0 for anything else. The order handler throws
        // ApiError, so the trade server refuses. The second condition, with 10 in place of 500 and
        // 2 in place of 1 before it, fires at 9.
        AppHost.backend.stops.check((ex, com, con, type) -> com.equals("CL") ? 9 : 0, (account, o) -> {
            throw new ApiServer.ApiError(1, "可用资金不足");
        });
        // last() is the second condition, as it was placed after the first.
        assertEquals(5, last().getStatus());
        assertEquals("可用资金不足", last().getSubmitResultsMsg());
    }
}
