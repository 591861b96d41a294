/*
 * Exercises SysMsgActivity's two message lists on a Backend of the test's own, made in setUp and
 * ended in tearDown through ReportsTest. One test places orders, then pages through the trade
 * messages with pull-up drags and narrows them with the state filter. Another opens the broker's
 * notices. A third calls Frag_TradeMsg's private groupByDate by reflection on a list set into
 * msgList. It checks how date headers are inserted when a page is appended. drag supplies the slow
 * gestures the lists need.
 */
package com.pellatec.future;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.activity.SysMsgActivity;
import com.pellatec.future.bean.SysMsg;
import com.pellatec.future.fragment.msg.Frag_TradeMsg;
import com.pellatec.wf250415.firm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trade messages that the server writes for each order state and fill, and the broker's notices, on SysMsgActivity. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private Backend own;

    @Before
    public void setUp() throws Exception {
        own = ReportsTest.ownBackend();
    }

    @After
    public void tearDown() {
        ReportsTest.endOwn(own);
    }

    /** A drag of the view from y0 to y1, slow enough to be no fling. */
    private static void drag(View v, float y0, float y1) {
        // DOWN at y0, MOVE to y1 500 ms later, UP at 1000 ms, all at x 50. A 100 px move over half
        // a second keeps the speed low enough to count as a drag.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 50, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, y1, 0));
    }

    @Test
    public void tradeMessagesComeInPagesOfTwentyAndByState() throws Exception {
        // Twelve market orders give a filled-order and a fill message each; one limit order stays queued.
        for (int i = 0; i < 12; i++) {
            ReportsTest.trade(own, 'B', 'O', 1, 2000, 0);
        }
        ReportsTest.trade(own, 'B', 'O', 1, 2000, 1900);
        SysMsgActivity a = ReportsTest.fromMine(R.id.mine_rv, 4, SysMsgActivity.class);
        RecyclerView entries = a.findViewById(R.id.msg_main_rv);
        // The main list has two entries. The first opens the trade messages (fragment tag
        // "Order"), the second the notices (tag "Sys").
        assertTrue(AppHost.waitFor(() -> entries.getChildCount() == 2, 10000));
        entries.getChildAt(0).performClick();
        assertTrue(AppHost.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("Order") != null, 10000));
        View page = a.getSupportFragmentManager().findFragmentByTag("Order").getView();
        RecyclerView list = page.findViewById(R.id.msg_trade_rv);
        // 12 market orders × 2 messages + 1 queued message = 25 in all; the first page holds 20.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 20, 10000));
        // Scrolling to the last loaded row and pausing 100 ms (the waitFor result is ignored) puts
        // the list at its end. The pull-up on wave_layout then loads the remaining 5.
        list.scrollToPosition(19);
        AppHost.waitFor(() -> false, 100);
        drag(page.findViewById(R.id.wave_layout), 300, 200);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 25, 10000));
        list.scrollToPosition(24);
        AppHost.waitFor(() -> false, 100);
        // A further pull finds nothing more and only shows the end-of-records toast.
        drag(page.findViewById(R.id.wave_layout), 300, 200);
        assertTrue(AppHost.waitFor(() -> "无更多记录".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // The filter's second state is 已排队: only the limit order's message is left.
        page.findViewById(R.id.msg_trade_type_layout).performClick();
        // The popup is measured and laid out at 400×500 by hand. Without a size, wheel.getHeight()
        // would be 0 and the drag below would move nothing.
        View popup = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        popup.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        popup.layout(0, 0, 400, 500);
        View wheel = popup.findViewById(R.id.select_wv);
        // Dragging up by a fifth of the wheel's height moves it to the second state. The list then
        // refetches and keeps only the queued limit order's message.
        drag(wheel, 250, 250 - wheel.getHeight() / 5f);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));
        assertEquals("已排队", ((TextView) page.findViewById(R.id.msg_trade_type)).getText().toString());
    }

    @Test
    public void systemMessagesAreTheBrokersNotices() throws Exception {
        SysMsgActivity a = ReportsTest.fromMine(R.id.mine_rv, 4, SysMsgActivity.class);
        RecyclerView entries = a.findViewById(R.id.msg_main_rv);
        assertTrue(AppHost.waitFor(() -> entries.getChildCount() == 2, 10000));
        entries.getChildAt(1).performClick();
        assertTrue(AppHost.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("Sys") != null, 10000));
        RecyclerView list = a.getSupportFragmentManager().findFragmentByTag("Sys").getView().findViewById(R.id.msg_trade_rv);
        // Broker 25.WF.0415's three notices (market.json) on two days, newest first: a header before the older day.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 4, 10000));
        // getItemCount counts adapter items, but getChildAt needs laid-out rows, hence the
        // separate wait before reading the first row.
        assertTrue(AppHost.waitFor(() -> list.getChildCount() > 0, 10000));
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.iten_trademsg_msg_content)).getText().toString().startsWith("系统维护"));
    }

    /**
     * Builds n messages on one date, at 10:00:00, 10:00:01 and so on; only createAt is set.
     */
    private static List<SysMsg> day(String date, int n) {
        List<SysMsg> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            SysMsg m = new SysMsg();
            m.setCreateAt(date + " 10:00:0" + i);
            list.add(m);
        }
        return list;
    }

    @Test
    public void aLoadedPageMergesWithOneHeaderBeforeEachNewDay() throws Exception {
        Frag_TradeMsg f = Frag_TradeMsg.newInstance(1);
        Field field = Frag_TradeMsg.class.getDeclaredField("msgList");
        field.setAccessible(true);
        Method group = Frag_TradeMsg.class.getDeclaredMethod("groupByDate");
        group.setAccessible(true);
        List<SysMsg> list = day("2026-12-03", 2);
        list.addAll(day("2026-12-02", 1));
        // The test's own list goes into msgList, so groupByDate changes the very object read
        // below.
        field.set(f, list);
        // First pass over 03, 03, 02 puts a header before day 02 but none before the first day.
        // The second pass adds one 02 and two 01. The new 02 joins the existing day without a
        // second header, and a header goes before 01. charAt(9) is the day's last digit, "h" marks
        // itemType 1, and headers carry their day's date.
        group.invoke(f);
        list.addAll(day("2026-12-02", 1));
        list.addAll(day("2026-12-01", 2));
        group.invoke(f);
        StringBuilder rows = new StringBuilder();
        for (SysMsg m : list) {
            rows.append(m.getItemType() == 1 ? "h" : "").append(m.getCreateAt().charAt(9)).append(' ');
        }
        assertEquals("3 3 h2 2 2 h1 1 1 ", rows.toString());
    }
}
