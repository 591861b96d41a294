/*
 * Tests KChartsView alone in a bare activity at 1080 × 1200, fed with synthetic bars, drawn into
 * bitmaps and driven by hand-built touch events. A dynamic proxy records each ChartViewListener
 * call as its method name plus its first argument, so tests can assert on strings such as
 * "onSelectedIndexChanged169". Drawing is checked by counting pixels of exact theme colors, and
 * labels are checked through a canvas that captures drawText. The indicator test changes static
 * ThemeConfig periods, which tearDown restores from ChartStyle.
 */
package com.pellatec.future;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.pellatec.future.bean.Contract;
import com.pellatec.future.chart.bean.kline.OHLCEntity;
import com.pellatec.future.chart.view.KChartsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.kline.DecimalUtils;
import chart.draw.ChartViewListener;
import trade.ui.ChartStyle;
import trade.ui.ThemeConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The K-line chart: what it draws, and the visible window its touches and updates move. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartViewTest {
    /**
     * x = 540 is the horizontal middle, around which pinch spreads its two fingers.
     */
    private static final int W = 1080, H = 1200;
    private KChartsView view;
    /**
     * Holds one entry per listener call, in the order the calls arrive.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // ThemeConfig is static, so the orientation value is set before the view is created.
        ThemeConfig.screenOrientation = 0;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new KChartsView(activity, null);
        activity.setContentView(view, new ViewGroup.LayoutParams(W, H));
        // For methods without arguments the proxy records the bare name, since the argument array
        // is null.
        view.setChartViewListener((ChartViewListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ChartViewListener.class}, (p, m, a) -> events.add(m.getName() + (a == null ? "" : a[0]))));
    }

    @After
    public void tearDown() {
        ThemeConfig.ma1 = ChartStyle.ma1;
        ThemeConfig.bollPeriod = ChartStyle.bollPeriod;
        ThemeConfig.macdFastEma = ChartStyle.macdFastEma;
        ThemeConfig.macdSlowEma = ChartStyle.macdSlowEma;
        ThemeConfig.macdSma = ChartStyle.macdSma;
        ThemeConfig.kdjPeriod = ChartStyle.kdjPeriod;
        ThemeConfig.rsiPeriod = ChartStyle.rsiPeriod;
        ThemeConfig.cciPeriod = ChartStyle.cciPeriod;
        ThemeConfig.dkx = ChartStyle.dkx;
        ThemeConfig.madkx = ChartStyle.madkx;
    }

    /** Closes between 99.5 and 100.5, a mix of rising and falling bars, one spike high at bar 10. */
    static List<OHLCEntity> bars(int n) {
        List<OHLCEntity> list = new ArrayList<>();
        double close = 100;
        for (int i = 0; i < n; i++) {
            double open = close;
            // (i * 7) % 11 runs over 0 to 10; minus 5 and times 0.1 gives closes from 99.5 to
            // 100.5. For example, i = 1 gives 100.2 and i = 2 gives 99.8.
            close = 100 + ((i * 7) % 11 - 5) * 0.1;
            // High and low sit 0.2 to 0.4 and 0.2 to 0.5 beyond the body.
            OHLCEntity bar = new OHLCEntity(open, Math.max(open, close) + 0.2 + i % 3 * 0.1, Math.min(open, close) - 0.2 - i % 4 * 0.1, close, "2024-01-02");
            // One minute per bar from 09:00, so i = 75 gives "10:15:00"; each time is distinct,
            // which updateLastBar uses to tell a new bar from the same one.
            bar.setTime(String.format("%02d:%02d:00", 9 + i / 60, i % 60));
            bar.setVolume(100 + i % 9 * 10);
            list.add(bar);
        }
        // Bar 10 lies outside the initial window of 140 to 199, so the 500 high appears only after
        // scrolling left.
        list.get(10).setHigh(500);
        return list;
    }

    private Bitmap draw() {
        // Exact measure and layout give the view its size without a real window pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, W, H);
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The texts v draws, each followed by '|'. */
    static String labels(View v) {
        StringBuilder texts = new StringBuilder();
        // Only the drawText(String, float, float, Paint) overload is captured; text drawn through
        // other overloads is not recorded.
        v.draw(new Canvas(Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.append(text).append('|');
            }
        });
        return texts.toString();
    }

    private static int count(Bitmap bitmap, int color, float top, float bottom) {
        int n = 0;
        for (int y = (int) top; y < bottom; y++) {
            for (int x = 0; x < W; x++) {
                // Only exact ARGB matches count, so antialiased edges are missed, and the
                // thresholds are lower bounds.
                if (bitmap.getPixel(x, y) == color) n++;
            }
        }
        return n;
    }

    private void send(int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            // Every pointer is at y = 600, the middle of the view's height.
            coords[i].y = 600;
        }
        // One event carries all pointers, with ids 0 to n-1 in the order of xs.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void drag(double from, double to) {
        send(MotionEvent.ACTION_DOWN, (float) from);
        send(MotionEvent.ACTION_MOVE, (float) to);
        send(MotionEvent.ACTION_UP, (float) to);
    }

    private void pinch(float from, float to) {
        // Shifts pointer index 1 into the action, so POINTER_DOWN and POINTER_UP refer to the
        // second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        send(MotionEvent.ACTION_DOWN, 540 - from / 2);
        send(MotionEvent.ACTION_POINTER_DOWN | second, 540 - from / 2, 540 + from / 2);
        // Moves both fingers symmetrically about 540 from a distance of from to a distance of to.
        send(MotionEvent.ACTION_MOVE, 540 - to / 2, 540 + to / 2);
        send(MotionEvent.ACTION_POINTER_UP | second, 540 - to / 2, 540 + to / 2);
        send(MotionEvent.ACTION_UP, 540 - to / 2);
    }

    @Test
    public void drawsCandlesTheWaterfallMacdAndTheCrossLine() {
        view.setMainIndicator("FALL");
        view.setSubIndicator("MACD");
        view.setOHLCData(bars(200));
        Bitmap bitmap = draw();
        // The upper and lower chart bounds restrict each pixel count to its own panel.
        float upTop = view.getMarginTop(), upBottom = upTop + view.getUPChartHeight();
        float lowBottom = H - view.getMarginBottom(), lowTop = lowBottom - view.getDownChartHeight();
        // filled falling and hollow rising candles, the sixth waterfall line
        assertTrue(count(bitmap, ThemeConfig.fallColor, upTop, upBottom) > 500);
        assertTrue(count(bitmap, ThemeConfig.riseColor, upTop, upBottom) > 200);
        assertTrue(count(bitmap, ThemeConfig.lineColor6, upTop, upBottom) > 20);
        // MACD sticks on both sides of zero
        assertTrue(view.getLowMaxPrice() > 0 && view.getLowMinPrice() < 0);
        assertTrue(count(bitmap, ThemeConfig.riseColor, lowTop, lowBottom) > 20);
        assertTrue(count(bitmap, ThemeConfig.fallColor, lowTop, lowBottom) > 20);

        // a long press shows the cross line on the bar under the finger
        float x = (float) (view.getMarginLeft() + 30 * view.getCandleWidth());
        send(MotionEvent.ACTION_DOWN, x);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The window starts at bar 140, so the 30th visible bar is index 140 + 29 = 169.
        assertTrue(events.toString(), events.contains("onLongPress") && events.contains("onSelectedIndexChanged" + (140 + 29)));
        // Counts pure red pixels between the upper panel's top and the lower panel's bottom, where
        // the cross line is drawn.
        assertTrue(count(draw(), 0xFFFF0000, upTop, lowBottom) > 100);
        send(MotionEvent.ACTION_UP, x);
        assertTrue(events.contains("onTouchEnd"));
    }

    @Test
    public void dragPinchAndNewBarsMoveTheVisibleWindow() {
        List<OHLCEntity> bars = bars(200);
        view.setOHLCData(bars);
        draw();
        // 60 bars shown by default, ending at the last bar: 200 - 60 = 140.
        assertEquals(60, view.getmShowDataNum());
        assertEquals(140, view.getmDataStartIndext());
        double high = 0, low = 1000;
        for (OHLCEntity bar : bars.subList(140, 200)) {
            high = Math.max(high, bar.getHigh());
            low = Math.min(low, bar.getLow());
        }
        assertEquals(high, view.getMaxPrice(), 1e-9);
        assertEquals(low, view.getMinPrice(), 1e-9);

        double candle = view.getCandleWidth();
        // A drag of 10.5 candle widths to the right moves the start back by 10 whole bars, from
        // 140 to 130.
        drag(500, 500 + 10.5 * candle);
        assertEquals(130, view.getmDataStartIndext());
        assertTrue(events.contains("onScrollStart") && events.contains("onScrollEnd"));
        // Three drags of 900 px pass the left end; the start stops at 0 and the view asks for more
        // data.
        drag(100, 1000);
        drag(100, 1000);
        drag(100, 1000);
        assertEquals(0, view.getmDataStartIndext());
        assertTrue(events.contains("onLoadMore"));
        draw();
        // Bar 10's spike is now in the window, so the upper maximum is 500.
        assertEquals(500, view.getMaxPrice(), 1e-9);
        drag(1000, 100);
        drag(1000, 100);
        drag(1000, 100);
        // Dragging left stops when the last bar reaches the right edge, back at 140.
        assertEquals(140, view.getmDataStartIndext());

        // fingers closer show more bars, apart fewer, between 10 and 200; the last bar stays
        pinch(200, 100);
        // Halving the finger distance doubles the bars shown, from 60 to 120, and the start
        // becomes 200 - 120 = 80.
        assertEquals(120, view.getmShowDataNum());
        assertEquals(80, view.getmDataStartIndext());
        pinch(100, 2000);
        // Spreading the fingers 20 times wider would leave 6 bars, but the count stops at 10, so
        // the start is 190.
        assertEquals(10, view.getmShowDataNum());
        assertEquals(190, view.getmDataStartIndext());

        OHLCEntity same = new OHLCEntity(100, 101, 99, 100.8, "2024-01-02");
        same.setTime(bars.get(199).getTime());
        // Same time as the last bar: the bar is replaced, and the count stays 200.
        view.updateLastBar(same);
        assertEquals(200, view.getOHLCData().size());
        assertEquals(100.8, view.getOHLCData().get(199).getClose(), 0);
        OHLCEntity next = new OHLCEntity(100, 101, 99, 100.2, "2024-01-02");
        next.setTime("12:20:00");
        // A new time appends bar 201, and the start moves to 191, so 10 bars still end at the
        // newest.
        view.updateLastBar(next);
        assertEquals(201, view.getOHLCData().size());
        assertEquals(191, view.getmDataStartIndext());
    }

    /**
     * Closes 10, 12, 11, 13, 12, 14, each bar 1 above and below its close, periods 3 (MACD 2, 3, 2).
     * MA3 and BOLL at the last bar: 13 and 13 ± 2 sqrt(2/3). MACD: EMA2 from 12 at bar 1 runs
     * 11.333, 12.444, 12.148, 13.383, EMA3 from 11 at bar 2 runs 12, 12, 13, so DIFF is 0.148 then
     * 0.383, DEA their mean 0.265, STICK 0.117. KDJ: RSV 50, 75, 50, 75 from bar 2 take K and D from
     * 50 to 62.037 and 56.481. RSI: moves +2, -1, +2 give 4 / 5. CCI: (14 - 13) / (0.015 * 2 / 3).
     * DKX3 weighs bar prices (5 close + open) / 6 by 1, 2, 3 over 6: 468 / 36 = 13; MADKX2 adds 438 / 36.
     */
    @Test
    public void indicatorsOnAHandCheckedSeries() {
        // Short periods keep the series small enough to check by hand; tearDown restores every
        // value set here.
        ThemeConfig.ma1 = ThemeConfig.bollPeriod = ThemeConfig.macdSlowEma = ThemeConfig.kdjPeriod = ThemeConfig.rsiPeriod = ThemeConfig.cciPeriod = 3;
        ThemeConfig.macdFastEma = ThemeConfig.macdSma = ThemeConfig.madkx = 2;
        ThemeConfig.dkx = 3;
        List<OHLCEntity> bars = new ArrayList<>();
        double open = 10;
        // Each bar opens at the previous close, starting at 10.
        for (double close : new double[]{10, 12, 11, 13, 12, 14}) {
            bars.add(new OHLCEntity(open, close + 1, close - 1, close, "2024-01-02"));
            open = close;
        }
        view.setOHLCData(bars);
        draw();
        // Each row gives the main and sub indicator, followed by label texts that must appear
        // together.
        String[][] shown = {{"MA", "MACD", "MA3:13.000|", "DEA:0.265|DIFF:0.383|STICK:0.117|"}, {"BOLL", "KDJ", "TOP:14.633|MID:13.000|BOTTOM:11.367|", "K:62.037|D:56.481|J:73.148|"},
                {"MA", "RSI", "RSI(3):80.000|"}, {"MA", "CCI", "CCI(3): (100.000)|"}, {"DKX", "CCI", "DKX3:13.000|MADKX2:12.583|"}};
        for (String[] s : shown) {
            view.setMainIndicator(s[0]);
            view.setSubIndicator(s[1]);
            String labels = labels(view);
            for (int i = 2; i < s.length; i++) {
                // The captured labels are the assertion's message, so a failure shows what was
                // actually drawn.
                assertTrue(labels, labels.contains(s[i]));
            }
        }
    }

    /** Chart and ticket print a price with as many decimals as the tick has, after float noise. */
    @Test
    public void pricesPrintAtTheTicksDecimalsOnTheChartAndTheTicket() {
        Contract c = new Contract();
        // The decimals follow the tick value: 0.10 prints one decimal, giving 2650.3.
        String[][] ticks = {{"1", "2653"}, {"0.5", "2651.5"}, {"0.25", "2650.75"}, {"0.10", "2650.3"}, {"0.001", "2650.003"}};
        for (String[] t : ticks) {
            c.setFutureTickSize(Double.parseDouble(t[0]));
            // Three separate additions build up float error, for example with 0.1, which the
            // formatting must round away.
            double price = 2650 + c.getFutureTickSize() + c.getFutureTickSize() + c.getFutureTickSize();
            view.setContract(c);
            assertEquals(t[1], view.getPriceFormatter().format(price));
            assertEquals(t[1], DecimalUtils.formatByTick(price, c.getFutureTickSize()));
        }
    }
}
