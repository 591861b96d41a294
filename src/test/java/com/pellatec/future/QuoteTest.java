package com.pellatec.future;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.activity.ChartActivity;
import com.pellatec.future.activity.EditExchActivity;
import com.pellatec.future.activity.LoginActivity;
import com.pellatec.future.activity.MainActivity;
import com.pellatec.future.activity.WelcomeActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.chart.bean.kline.OHLCEntity;
import com.pellatec.future.service.oksocket.GJQHFirmServiceQuote;
import com.pellatec.future.widget.CustomViewPager;
import com.pellatec.wf250415.firm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import app.kline.ByteArrayUtils;
import app.listener.SelectionListener;
import com.orhanobut.hawk.Hawk;
import backend.ApiServer;
import backend.Market;
import backend.QuoteServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Quotes by exchange on MainActivity's first tab (and the tabs around a login), live from the quote
 * stand-in, the exchange choice, and the session notices of the feed; the rules under them: the
 * feed's frames, its random walk and bars, the cache's merging.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class QuoteTest {
    static ServiceController<GJQHFirmServiceQuote> quotes;
    static ActivityController<MainActivity> main;

    /** The app's start (WelcomeActivity syncs exchanges and contracts, with the services it starts if withQuotes), then its main screen. */
    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> startApp(boolean withQuotes) throws Exception {
        AppHost.start();
        AppHost.welcome(withQuotes);
        quotes = (ServiceController<GJQHFirmServiceQuote>) AppHost.services.get(GJQHFirmServiceQuote.class);
        return main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** A touch on a row's name, held for millis (a long press from 500). */
    static void press(RecyclerView list, int row, long millis) {
        View v = list.getChildAt(row);
        float x = v.getLeft() + 150, y = v.getTop() + 40;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int left(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[0];
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Logs in account 10001 on the LoginActivity that the entry on the main screen opens. */
    static void login(int entry) throws Exception {
        login(main.get().findViewById(entry));
    }

    static void login(View entry) throws Exception {
        entry.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The screen's requests answered: the broker, its captcha, and the IP address, without
        // which the screen refuses to log in.
        assertTrue(AppHost.settle() && LoginTest.captchaKey(login) != null);
        LoginTest.submit(login, "10001", "123456", AppHost.backend.api.captchas.get(LoginTest.captchaKey(login)));
        assertTrue(AppHost.waitFor(login::isFinishing, 10000));
        main.resume();
        // The main screen's reloads answered, so none lands after a later step with an older list.
        assertTrue(AppHost.settle());
    }

    /** Ends the screens and the service, so none stays on the event bus for the next test. */
    @After
    public void tearDown() {
        end();
    }

    static void end() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        AppHost.stopServices();
        main = null;
        quotes = null;
    }

    @Test
    public void quoteTabShowsPricesPushedByTheQuoteServer() throws Exception {
        MainActivity main = startApp(true).get();
        RecyclerView rows = main.findViewById(R.id.quote_contract_rv);
        // Every row priced by the feed before sorting by price, as the rows still at "--" sort at 0.
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() > 1 && IntStream.range(0, rows.getChildCount())
                .noneMatch(i -> "--".equals(text(rows.getChildAt(i), R.id.quote_attr_black_lastprice))), 20000));
        AppHost.screenshot(main, "quote");
        assertEquals(1, (int) Hawk.get("guide_quote", 0));
        View gold = rows.getChildAt(0);
        assertEquals("美黄金主", text(gold, R.id.quote_content_name));
        assertEquals(AppHost.backend.quotes.price("COMEX", "GC", "2701", 1), Double.parseDouble(text(gold, R.id.quote_attr_black_lastprice)), 30);

        // Last price ascending (a second tap) puts copper first; a main row opens its three months.
        main.findViewById(R.id.quote_lastprice_click).performClick();
        main.findViewById(R.id.quote_lastprice_click).performClick();
        assertTrue(AppHost.waitFor(() -> "美精铜主".equals(text(rows.getChildAt(0), R.id.quote_content_name)), 10000));
        rows.getChildAt(0).findViewById(R.id.quote_layout_click).performClick();
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() == 6, 10000));
        assertEquals("HG2702", text(rows.getChildAt(2), R.id.quote_content_child_code));
        // A month's price sits under its heading, as the main row's does.
        assertEquals(left(main.findViewById(R.id.quote_lastprice_click)), left(rows.getChildAt(2).findViewById(R.id.quote_attr_black_lastprice)));

        // A tap on a row opens its chart.
        press(rows, 2, 50);
        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("HG2702", ((Contract) chart.getSerializableExtra("contract")).getCode());
    }

    @Test
    public void eachTapOnATabShowsItsPageAroundTheLogin() throws Exception {
        startApp(false);
        ViewGroup bar = main.get().findViewById(R.id.bottomBar);
        CustomViewPager pages = main.get().findViewById(R.id.mian_viewpager);
        // Logged out, 持仓 opens the login and the bar goes back to 行情, so a second tap opens it again.
        bar.getChildAt(2).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppHost.waitFor(() -> bar.getChildAt(0).isSelected(), 10000));
        login(bar.getChildAt(2));
        // Logged in from there, its page shows, and one tap on 行情 shows the quotes.
        assertEquals(2, pages.getCurrentItem());
        bar.getChildAt(0).performClick();
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void editingTheExchangesChangesTheTabs() throws Exception {
        startApp(false);
        RecyclerView tabs = main.get().findViewById(R.id.fra_quote_exchange_rv);
        assertEquals(5, tabs.getAdapter().getItemCount());
        main.get().findViewById(R.id.fra_quote_edit_exchange).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        ActivityController<EditExchActivity> edit = Robolectric.buildActivity(EditExchActivity.class, intent).setup();
        RecyclerView grid = edit.get().findViewById(R.id.edit_exchange_rv);
        // Edit, then a tap on 纽约商业交易所 moves it to the others.
        grid.getChildAt(0).findViewById(R.id.edit_switch).performClick();
        grid.getChildAt(2).findViewById(R.id.edit_additem_text).performClick();
        AppHost.waitFor(() -> false, 100);
        AppHost.screenshot(edit.get(), "edit-exchange");
        edit.get().findViewById(R.id.back).performClick();
        edit.pause().stop().destroy();
        main.resume();
        assertTrue(AppHost.waitFor(() -> tabs.getAdapter().getItemCount() == 4, 10000));
        AppHost.screenshot(main.get(), "quote-exchanges");
        assertEquals("芝加哥商业交易所", text(tabs.getChildAt(1), R.id.item_chart_tab_text));
        assertEquals(tabs.getWidth() / 4, tabs.getChildAt(3).getWidth());
    }

    @Test
    public void sessionEndAndLoginElsewhereReachTheAppOverTheFeed() throws Exception {
        startApp(true);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Logged in, the service authenticates again with the login token; the session's end
        // comes as a logout notice (58).
        login(R.id.fra_quote_login);
        Field authed = GJQHFirmServiceQuote.class.getDeclaredField("loggedIn");
        authed.setAccessible(true);
        assertTrue(AppHost.waitFor(() -> authed(authed), 10000));
        AppHost.backend.market.logout(app.getLoginData().getToken());
        assertTrue(AppHost.waitFor(() -> !app.getLoginData().isLogin(), 10000));
        // The feed back as a visitor's, the account logs in again and the service authenticates with it.
        assertTrue(AppHost.waitFor(() -> authed(authed), 10000));

        // The account logging in on another device ends this login (100).
        login(R.id.fra_quote_login);
        assertTrue(AppHost.waitFor(() -> authed(authed), 10000));
        String other = AppHost.backend.market.login("25.WF.0415", "10001", "123456").getString("Token");
        try (Socket device = new Socket(InetAddress.getLoopbackAddress(), AppHost.backend.market.quotePort)) {
            assertTrue(AppHost.waitFor(() -> auth(device, other) && !app.getLoginData().isLogin(), 10000));
        }
    }

    /** Whether the quote service's feed has accepted its last authentication. */
    private static boolean authed(Field loggedIn) {
        try {
            return loggedIn.getBoolean(quotes.get());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean auth(Socket device, String token) {
        try {
            device.getOutputStream().write(QuoteServer.frame(10, 1, ("{\"token\":\"" + token + "\"}").getBytes("UTF-8")));
            return true;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void feedFramesWalkBarsAndCacheFollowTheirRules() throws Exception {
        // The header as the app's ByteArrayUtils reads it: length, 16, operation, sequence.
        byte[] frame = QuoteServer.frame(16, -100, new byte[]{1, 2});
        assertEquals(18, ByteArrayUtils.bytesToLong(frame, 0, 4));
        assertEquals(16, ByteArrayUtils.bytesToLong(frame, 4, 2));
        assertEquals(16, ByteArrayUtils.bytesToLong(frame, 8, 4));
        assertEquals(-100, (int) ByteArrayUtils.bytesToLong(frame, 12, 4));

        // The walk: bid under ask, last within the day's range and limits, volume only grows,
        // open interest moves by at most the lots traded.
        QuoteServer server = new QuoteServer(new ApiServer(new Market()));
        String[] before = server.quote("COMEX", "GC", "2701").split(",");
        for (int i = 0; i < 400; i++) {
            server.tick();
            String[] q = server.quote("COMEX", "GC", "2701").split(",");
            double last = Double.parseDouble(q[16]);
            assertTrue(Double.parseDouble(q[30]) < Double.parseDouble(q[70]));
            assertTrue(Double.parseDouble(q[18]) <= last && last <= Double.parseDouble(q[17]));
            assertTrue(Double.parseDouble(q[22]) <= last && last <= Double.parseDouble(q[21]));
            long traded = Long.parseLong(q[23]) - Long.parseLong(before[23]);
            assertTrue(traded > 0 && Math.abs(Long.parseLong(q[25]) - Long.parseLong(before[25])) <= traded);
            before = q;
        }

        // The cache keeps the greatest volume and ignores a quote without a last price.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.updateContract(quote(2650, 100));
        app.updateContract(quote(2651, 90));
        app.updateContract(quote(0, 120));
        Contract cached = app.getContract("COMEX", "GC2701", 1);
        assertEquals(2651, cached.getLastPrice(), 0);
        assertEquals(100, cached.getVolume(), 0);

        // Five-minute bars of the same walk: each range holds its open and close, starts are five
        // minutes apart, and the last closes at the current price.
        AppHost.start();
        Contract gold = quote(0, 0);
        gold.setSubComCode("GC");
        gold.setSubConCode("2701");
        List<List<OHLCEntity>> answer = new ArrayList<>();
        app.getHttpHelper().loadKLine(gold, 1, new SelectionListener<List<OHLCEntity>>() {
            @Override
            public void onSelected(List<OHLCEntity> bars, int index) {
                answer.add(bars);
            }

            @Override
            public void onResponse(int callBackType, String reason, int errCode) {
            }
        });
        assertTrue(AppHost.waitFor(() -> answer.size() == 1, 10000));
        List<OHLCEntity> bars = answer.get(0);
        for (int i = 1; i < bars.size(); i++) {
            OHLCEntity b = bars.get(i);
            assertTrue(b.getLow() <= Math.min(b.getOpen(), b.getClose()) && Math.max(b.getOpen(), b.getClose()) <= b.getHigh());
            assertEquals(300, b.getTimeStamp() - bars.get(i - 1).getTimeStamp());
        }
        assertEquals(AppHost.backend.quotes.price("COMEX", "GC", "2701", 1), bars.get(bars.size() - 1).getClose(), 5);
    }

    private static Contract quote(double last, double volume) {
        Contract c = new Contract();
        c.setExCode("COMEX");
        c.setCode("GC2701");
        c.setComType(1);
        c.setLastPrice(last);
        c.setVolume(volume);
        return c;
    }
}
