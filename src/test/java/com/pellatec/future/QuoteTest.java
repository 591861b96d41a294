package com.pellatec.future;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.activity.ChartActivity;
import com.pellatec.future.activity.MainActivity;
import com.pellatec.future.activity.WelcomeActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.service.oksocket.GJQHFirmServiceQuote;
import com.pellatec.wf250415.firm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quotes by exchange on MainActivity's first tab, live from the quote stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class QuoteTest {
    MyApplication app;
    ServiceController<GJQHFirmServiceQuote> quotes;

    /** The app's start (WelcomeActivity syncs exchanges and contracts), then its quote service and main screen. */
    static Activity startApp(ServiceController<?>[] service) throws Exception {
        AppHost.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(await(() -> shadowOf(welcome).peekNextStartedActivity() != null, 20000));
        service[0] = Robolectric.buildService(GJQHFirmServiceQuote.class).create();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A press on a row's name, held for millis. */
    static void press(RecyclerView list, int row, long millis) {
        View v = list.getChildAt(row);
        float x = v.getLeft() + 150, y = v.getTop() + 40;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** AppHost.waitFor with the main looper's clock kept up with real time, so delayed posts (the quote service's reconnect) run. */
    static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return true;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (quotes != null) {
            quotes.destroy();
        }
    }

    @Test
    public void quoteTabShowsPricesPushedByTheQuoteServer() throws Exception {
        ServiceController<?>[] s = new ServiceController[1];
        Activity main = startApp(s);
        quotes = (ServiceController<GJQHFirmServiceQuote>) s[0];
        RecyclerView rows = main.findViewById(R.id.quote_contract_rv);
        await(() -> false, 5000);
        System.out.println("DBG rows=" + rows.getChildCount() + " addrs=" + app.getQuoteAddrs().size() + " contracts=" + app.getDaoSession().getContractDao().count() + " ex=" + app.getDaoSession().getExchangeDao().count());
        for (int i = 0; i < rows.getChildCount(); i++) System.out.println("DBG " + text(rows.getChildAt(i), R.id.quote_content_name) + " " + text(rows.getChildAt(i), R.id.quote_attr_black_lastprice));
        assertTrue(await(() -> rows.getChildCount() > 1 && !"--".equals(text(rows.getChildAt(0), R.id.quote_attr_black_lastprice)), 20000));
        AppHost.screenshot(main, "quote");
        View gold = rows.getChildAt(0);
        assertEquals("美黄金主", text(gold, R.id.quote_content_name));
        double last = Double.parseDouble(text(gold, R.id.quote_attr_black_lastprice));
        assertEquals(AppHost.backend.quotes.price("COMEX", "GC", "2701", 1), last, 30);
    }
}
