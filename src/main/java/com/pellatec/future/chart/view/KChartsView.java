/*
 * Draws a scrollable, zoomable candlestick chart with one main and one sub indicator, volume bars,
 * horizontal price lines and a long-press cross line. Bars enter through setOHLCData or
 * updateLastBar, which store them, move the visible window (mDataStartIndext, mShowDataNum) and
 * recompute the chosen indicators over all bars. onDraw then sizes the layout, takes price ranges
 * over the window only, and draws back to front. Touch gestures change the window or zoomNum and
 * redraw. The public getters return what the last draw computed.
 */
package com.pellatec.future.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.chart.bean.kline.OHLCEntity;
import com.pellatec.future.chart.line.CrossLineView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.chart.indicator.AlligatorChart;
import app.chart.indicator.AtrChart;
import app.chart.indicator.BiasIndicator;
import app.chart.indicator.BollingerIndicator;
import app.chart.indicator.CciIndicator;
import app.chart.indicator.DkxIndicator;
import app.chart.indicator.DmiIndicator;
import app.chart.indicator.KdjIndicator;
import app.chart.indicator.MaIndicator;
import app.chart.indicator.MacdIndicator;
import app.chart.indicator.MikeIndicator;
import app.chart.indicator.MovingAverageChart;
import app.chart.indicator.MovingAverageIndicator;
import app.chart.indicator.PsyIndicator;
import app.chart.indicator.RsiIndicator;
import app.chart.indicator.TrixIndicator;
import app.chart.indicator.VolumeIndicator;
import app.chart.indicator.WilliamsRChart;
import app.chart.williams.model.ParamItem;
import chart.draw.ChartViewListener;
import chart.draw.KLineDrawer;
import chart.draw.TextFormatter;
import trade.quote.TradeState;
import trade.ui.ThemeConfig;

/**
 * K-line chart on the GridChart grid: candles with the main indicator in the
 * upper chart, volume in the grid's middle band and the sub indicator in the lower chart, each
 * under a label band of indicatorTextSize + 10. Bar k of the window is centred on marginLeft + (k + 1) * candleWidth,
 * the slot edge the indicators, KLineDrawer and the cross line use. Drag scrolls, pinch changes
 * the number of bars, a long press shows the cross line.
 */
public class KChartsView extends GridChart {

    /**
     * Bounds for zoomNum during a pinch; the initial 60 lies between them.
     */
    private static final int MIN_SHOW_NUM = 10;
    private static final int MAX_SHOW_NUM = 200;

    private MyApplication application;
    private ChartViewListener chartViewListener;
    private Contract contract;
    private List<OHLCEntity> ohlcData = new ArrayList<>();
    private TextFormatter priceFormatter = TextFormatter.getPriceFormatter(2);
    private String mainIndicator = "MA";
    private String subIndicator = "MACD";

    /** bars per screen; the window shows fewer when there is less data */
    private int zoomNum = 60;
    /**
     * mShowDataNum is min(zoomNum, bar count), and mDataStartIndext is the first visible bar, kept
     * between 0 and size - mShowDataNum by setWindow.
     */
    private int mShowDataNum;
    private int mDataStartIndext;
    /**
     * candleWidth is the chart width over zoomNum + 1, not over the bars shown, so with fewer bars
     * than zoomNum the right part stays empty; width 610 at zoom 60 gives 10 px slots.
     */
    private double candleWidth;
    private double maxPrice, minPrice, lowMaxPrice, lowMinPrice;
    /**
     * Set in onDraw: the price heights of the two charts without their label bands, the gap
     * between them less one top margin, the chart width, and the top of the lower chart's label
     * band.
     */
    private float upChartHeight, downChartHeight, upToLow, kChartWidth, lowBandTop;

    private final KLineDrawer drawer = new KLineDrawer();
    private List<Double> priceLines = new ArrayList<>();
    /**
     * Each calculation rebuilds only the chosen main and sub indicator; the others keep their last
     * object, or null if never chosen.
     */
    private MovingAverageIndicator ma;
    private BollingerIndicator boll;
    private MovingAverageChart fall;
    /**
     * One entry per bar for FALL, built in calculateMain and used for its signal area and marks.
     */
    private List<TradeState> signals;
    private DkxIndicator dkx;
    private AlligatorChart alli;
    private MikeIndicator mike;
    private MaIndicator gubi;
    private MacdIndicator macd;
    private DmiIndicator dmi;
    private RsiIndicator rsi;
    private KdjIndicator kdj;
    private WilliamsRChart wr;
    private CciIndicator cci;
    private AtrChart atr;
    private BiasIndicator bias;
    private PsyIndicator psy;
    private TrixIndicator trix;
    private final VolumeIndicator volume = new VolumeIndicator();

    private final Paint candlePaint = new Paint();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint recordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Non-null only while a long-press cross line is active; onDraw draws it last, so it lies over
     * everything else.
     */
    private CrossLineView crossView;

    private float downX, downY, pinchDistance;
    /**
     * downStart is the window start at touch down, so a drag scrolls from there by its whole
     * offset; pinchZoom is zoomNum when the pinch began; selectedIndex -1 means no bar is
     * selected.
     */
    private int downStart, pinchZoom, selectedIndex = -1;
    private long downTime;
    private boolean scrolling, zoomed;
    /**
     * Posted on touch down and removed by movement past the touch slop, a second finger or the end
     * of the touch, so it runs only for a finger held still for the long-press timeout.
     */
    private final Runnable longPressTask = this::startCrossLine;

    public KChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGridDrawTime(false);
        setBackGround(ThemeConfig.backgroundColor);
        setForGround(ThemeConfig.gridColor);
        labelPaint.setColor(ThemeConfig.indicatorTextColor);
        recordPaint.setStrokeWidth(2);
    }

    public void setApplication(MyApplication app) {
        this.application = app;
    }

    public void setChartViewListener(ChartViewListener l) {
        this.chartViewListener = l;
    }

    /**
     * Prices print with as many decimals as the tick size has, e.g. tick 0.5 gives 1.
     */
    public void setContract(Contract c) {
        this.contract = c;
        // Example: tick 1 strips to scale 0, and tick 10 strips to 1E+1 with scale -1, which
        // Math.max raises to 0 decimals.
        priceFormatter = TextFormatter.getPriceFormatter(Math.max(0, BigDecimal.valueOf(c.getFutureTickSize()).stripTrailingZeros().scale()));
        invalidate();
    }

    /**
     * Replaces the bars and shows the latest ones.
     */
    public void setOHLCData(List<OHLCEntity> bars) {
        // The bars are copied, so later changes to the caller's list do not reach the chart;
        // setWindow(size) is clamped to size - mShowDataNum, which puts the latest bars on screen.
        ohlcData = new ArrayList<>(bars);
        setWindow(ohlcData.size());
        calculateIndicators();
        invalidate();
    }

    /**
     * A bar with the last bar's date and time replaces it; any other is appended, and a window
     * that showed the last bar moves on with it.
     */
    public void updateLastBar(OHLCEntity bar) {
        int size = ohlcData.size();
        if (size > 0 && Objects.equals(bar.getDate(), ohlcData.get(size - 1).getDate())
                && Objects.equals(bar.getTime(), ohlcData.get(size - 1).getTime())) {
            ohlcData.set(size - 1, bar);
        } else {
            // Whether the window reaches the last bar is decided before the append. With 100 bars
            // and 60 shown from 40 it is true, and the window moves to start 41 after the append;
            // a window starting at 10 stays at 10.
            boolean atEnd = mDataStartIndext + mShowDataNum >= size;
            ohlcData.add(bar);
            setWindow(atEnd ? ohlcData.size() : mDataStartIndext);
        }
        calculateIndicators();
        invalidate();
    }

    /**
     * "MA", "BOLL", "FALL", "DKX", "ALLI", "MIKE", "GUBI".
     */
    public void setMainIndicator(String name) {
        mainIndicator = name;
        // The indicator is calculated here because computeRanges and onDraw read the object for
        // the chosen name; an unknown name matches no case, which leaves only candles in the upper
        // chart.
        calculateMain();
        invalidate();
    }

    /**
     * "MACD", "DMI", "RSI", "KDJ", "WR", "CCI", "ATR", "BIAS", "PSY", "TRIX".
     */
    public void setSubIndicator(String name) {
        subIndicator = name;
        calculateSub();
        invalidate();
    }

    /**
     * Prices to mark with a line across the upper chart. The list is drawn as it stands at each
     * draw.
     */
    public void setPriceLines(List<Double> prices) {
        priceLines = prices;
        invalidate();
    }

    private void setWindow(int start) {
        mShowDataNum = Math.min(zoomNum, ohlcData.size());
        // mShowDataNum is set first because the clamp uses it. Examples: 30 bars at zoom 60 show
        // 30 from 0; 200 bars with start 250 show 60 from 140; a negative start becomes 0.
        mDataStartIndext = Math.max(0, Math.min(start, ohlcData.size() - mShowDataNum));
    }

    /**
     * Runs the chosen indicators' own calculations over all bars.
     */
    private void calculateIndicators() {
        calculateMain();
        calculateSub();
    }

    private void calculateMain() {
        // With no bars nothing is rebuilt; onDraw and onTouchEvent also return early on empty
        // data, so no indicator is read then.
        if (ohlcData.isEmpty()) {
            return;
        }
        switch (mainIndicator) {
            case "MA":
                ma = new MovingAverageIndicator();
                ma.calculate(ohlcData, ThemeConfig.ma1, ThemeConfig.ma2, ThemeConfig.ma3, ThemeConfig.ma4, ThemeConfig.ma5, ThemeConfig.maMethod, ThemeConfig.maApplyTo);
                break;
            case "BOLL":
                boll = new BollingerIndicator();
                boll.calculate(ohlcData, ThemeConfig.bollPeriod, 0, ThemeConfig.bollApplyTo);
                break;
            case "FALL":
                fall = new MovingAverageChart();
                fall.calculate(ohlcData, ThemeConfig.fallPeriod1, ThemeConfig.fallPeriod2, ThemeConfig.fallPeriod3, ThemeConfig.fallPeriod4, ThemeConfig.fallPeriod5, ThemeConfig.fallPeriod6, ThemeConfig.fallApplyTo);
                // A signal is built for each bar with the contract code, or an empty code before
                // setContract, and then markInvalidSignals goes over the whole list.
                signals = new ArrayList<>();
                for (int i = 0; i < ohlcData.size(); i++) {
                    signals.add(drawer.buildSignals(ohlcData, i, fall, application, "", contract == null ? "" : contract.getCode(),
                            ThemeConfig.fallPeriod1, ThemeConfig.fallPeriod2, ThemeConfig.fallPeriod3, ThemeConfig.fallPeriod4, ThemeConfig.fallPeriod5, ThemeConfig.fallPeriod6));
                }
                drawer.markInvalidSignals(fall, ohlcData, signals, ThemeConfig.fallPeriod1, ThemeConfig.fallPeriod2, ThemeConfig.fallPeriod3, ThemeConfig.fallPeriod4, ThemeConfig.fallPeriod5, ThemeConfig.fallPeriod6);
                break;
            case "DKX":
                dkx = new DkxIndicator();
                dkx.calculate(ohlcData, ThemeConfig.dkx, ThemeConfig.madkx);
                break;
            case "ALLI":
                alli = new AlligatorChart();
                alli.calculate(ohlcData, ThemeConfig.alliJawPeriod, ThemeConfig.alliTeethPeriod, ThemeConfig.alliLipsPeriod);
                break;
            case "MIKE":
                mike = new MikeIndicator();
                mike.reloadValues(ohlcData, ThemeConfig.mikePeriod, 3);
                break;
            case "GUBI":
                gubi = new MaIndicator();
                gubi.computeMa(ohlcData, ThemeConfig.gubiPeriod1, ThemeConfig.gubiPeriod2, ThemeConfig.gubiPeriod3, ThemeConfig.gubiPeriod4, ThemeConfig.gubiPeriod5, ThemeConfig.gubiPeriod6,
                        ThemeConfig.gubiPeriod7, ThemeConfig.gubiPeriod8, ThemeConfig.gubiPeriod9, ThemeConfig.gubiPeriod10, ThemeConfig.gubiPeriod11, ThemeConfig.gubiPeriod12, ThemeConfig.gubiMethod, 2);
                break;
        }
    }

    private void calculateSub() {
        if (ohlcData.isEmpty()) {
            return;
        }
        // Volume is refreshed on every sub calculation because it is drawn whatever the sub
        // indicator.
        volume.setData(ohlcData);
        switch (subIndicator) {
            case "MACD":
                macd = new MacdIndicator();
                macd.calculate(ohlcData, ThemeConfig.macdFastEma, ThemeConfig.macdSlowEma, ThemeConfig.macdSma, ThemeConfig.macdApplyTo);
                break;
            case "DMI":
                dmi = new DmiIndicator();
                dmi.calculate(ohlcData, ThemeConfig.dmiPeriod);
                break;
            case "RSI":
                rsi = new RsiIndicator();
                rsi.computeValues(ohlcData, ThemeConfig.rsiPeriod, ThemeConfig.rsiApplyTo);
                break;
            case "KDJ":
                kdj = new KdjIndicator();
                kdj.calculate(ohlcData, ThemeConfig.kdjPeriod, 0, ThemeConfig.kdjM1, ThemeConfig.kdjM2);
                break;
            case "WR":
                wr = new WilliamsRChart();
                wr.calculateValues(ohlcData, ThemeConfig.wr1, ThemeConfig.wr2, 0);
                break;
            case "CCI":
                cci = new CciIndicator();
                cci.calculate(ohlcData, ThemeConfig.cciPeriod, 0);
                break;
            case "ATR":
                atr = new AtrChart();
                atr.calculate(ohlcData, ThemeConfig.atrPeriod, 0);
                break;
            case "BIAS":
                bias = new BiasIndicator();
                bias.calculate(ohlcData, ThemeConfig.bias1, ThemeConfig.bias2, ThemeConfig.bias3, ThemeConfig.biasApplyTo);
                break;
            case "PSY":
                psy = new PsyIndicator();
                psy.computeValues(ohlcData, ThemeConfig.psy, ThemeConfig.psyMa, 3);
                break;
            case "TRIX":
                trix = new TrixIndicator();
                trix.calculate(ohlcData, ThemeConfig.trix, ThemeConfig.matrix, 0);
                break;
        }
    }

    /**
     * Widens the upper range by the values a series has for the visible bars. A series ends at
     * the last bar; shift moves it right, as the alligator draws its lines.
     */
    private void widen(List<Double> values, int shift) {
        // Example: 100 bars and 80 values give offset 20, so bar 25 reads value 5 and bars 0 to 19
        // have none. Shift 3 makes offset 23, so each value counts three bars later, and values
        // pushed past the last bar are not counted.
        int offset = ohlcData.size() - values.size() + shift;
        for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum; i++) {
            if (i - offset >= 0 && i - offset < values.size()) {
                maxPrice = Math.max(maxPrice, values.get(i - offset));
                minPrice = Math.min(minPrice, values.get(i - offset));
            }
        }
    }

    /**
     * Upper range: the visible bars' highs and lows and the main indicator's values on them.
     * Lower range: the sub indicator's own range.
     */
    private void computeRanges() {
        // Starting from the extremes lets the first visible bar set both; the loop needs at least
        // one bar, which onDraw ensures.
        maxPrice = -Double.MAX_VALUE;
        minPrice = Double.MAX_VALUE;
        for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum; i++) {
            OHLCEntity e = ohlcData.get(i);
            maxPrice = Math.max(maxPrice, e.getHigh());
            minPrice = Math.min(minPrice, e.getLow());
        }
        switch (mainIndicator) {
            // Moving averages switched off do not widen the range.
            case "MA":
                if (ThemeConfig.ma1Visible) widen(ma.getMa1Values(), 0);
                if (ThemeConfig.ma2Visible) widen(ma.getMa2Values(), 0);
                if (ThemeConfig.ma3Visible) widen(ma.getMa3Values(), 0);
                if (ThemeConfig.ma4Visible) widen(ma.getMa4Values(), 0);
                if (ThemeConfig.ma5Visible) widen(ma.getMa5Values(), 0);
                break;
            case "BOLL": {
                // the bands are the middle line ± the deviation times bollDeviation
                List<Double> middle = boll.getMiddleValues();
                int offset = ohlcData.size() - middle.size();
                // The loop starts at the later of the window start and the first bar with a middle
                // value, and stops at the window end or the end of the series.
                for (int i = Math.max(mDataStartIndext, offset); i < mDataStartIndext + mShowDataNum && i - offset < middle.size(); i++) {
                    double band = boll.getDeviations().get(i - offset) * ThemeConfig.bollDeviation;
                    maxPrice = Math.max(maxPrice, middle.get(i - offset) + band);
                    minPrice = Math.min(minPrice, middle.get(i - offset) - band);
                }
                break;
            }
            case "FALL":
                widen(fall.getLine1(), 0);
                widen(fall.getLine2(), 0);
                widen(fall.getLine3(), 0);
                widen(fall.getLine4(), 0);
                widen(fall.getLine5(), 0);
                widen(fall.getLine6(), 0);
                break;
            case "DKX":
                widen(dkx.getDkxValues(), 0);
                widen(dkx.getMadkxValues(), 0);
                break;
            case "ALLI":
                widen(alli.getJawValues(), ThemeConfig.alliJawShift);
                widen(alli.getTeethValues(), ThemeConfig.alliTeethShift);
                widen(alli.getLipValues(), ThemeConfig.alliLipsShift);
                break;
            case "MIKE":
                widen(mike.getWrValues(), 0);
                widen(mike.getMrValues(), 0);
                widen(mike.getSrValues(), 0);
                widen(mike.getWsValues(), 0);
                widen(mike.getMsValues(), 0);
                widen(mike.getSsValues(), 0);
                break;
            case "GUBI":
                for (List<Double> line : new List[]{gubi.getMa1(), gubi.getMa2(), gubi.getMa3(), gubi.getMa4(), gubi.getMa5(), gubi.getMa6(),
                        gubi.getMa7(), gubi.getMa8(), gubi.getMa9(), gubi.getMa10(), gubi.getMa11(), gubi.getMa12()}) {
                    widen(line, 0);
                }
                break;
        }
        // DMI, RSI, WR and PSY have no case below, so they keep this 0 to 100 scale.
        lowMaxPrice = 100;
        lowMinPrice = 0;
        switch (subIndicator) {
            case "MACD":
                macd.updateRange(mDataStartIndext, mShowDataNum, 0, ThemeConfig.macdSlowEma, ThemeConfig.macdSma);
                // MACD keeps 0 in its scale when every value is negative
                lowMaxPrice = Math.max(0, macd.getMaxValue());
                lowMinPrice = macd.getMinValue();
                break;
            case "KDJ":
                kdj.computeRange(mDataStartIndext, mShowDataNum, ThemeConfig.kdjPeriod);
                lowMaxPrice = kdj.getHighest();
                lowMinPrice = kdj.getLowest();
                break;
            case "CCI":
                cci.computeRange(mDataStartIndext, mShowDataNum, ThemeConfig.cciPeriod);
                lowMaxPrice = cci.getMaxValue();
                lowMinPrice = cci.getMinValue();
                break;
            case "ATR":
                atr.computeRange(mDataStartIndext, mShowDataNum, ThemeConfig.atrPeriod);
                lowMaxPrice = atr.getMaxPrice();
                lowMinPrice = atr.getMinPrice();
                break;
            case "BIAS":
                bias.computeRange(mDataStartIndext, mShowDataNum, ThemeConfig.bias1, ThemeConfig.bias2, ThemeConfig.bias3);
                lowMaxPrice = bias.getMaxValue();
                lowMinPrice = bias.getMinValue();
                break;
            case "TRIX":
                trix.computeRange(mDataStartIndext, mShowDataNum, ThemeConfig.trix, ThemeConfig.matrix);
                lowMaxPrice = trix.getMax();
                lowMinPrice = trix.getMin();
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // band is the height of each chart's label strip; text size 20 gives 30, and getMarginTop
        // is then 34.
        int band = ThemeConfig.indicatorTextSize + 10;
        // Layout is computed before the empty check, so the size getters hold current values even
        // with no bars.
        kChartWidth = getChartWidth();
        candleWidth = kChartWidth / (zoomNum + 1);
        upChartHeight = getUperChartHeight() - band;
        lowBandTop = getHeight() - getMarginBottom() - getLowerChartHeight();
        downChartHeight = getLowerChartHeight() - band;
        upToLow = lowBandTop + band - (getMarginTop() + upChartHeight) - getMarginTop();
        if (ohlcData.isEmpty()) {
            return;
        }
        computeRanges();
        drawAxisLabels(canvas);
        // The main indicators get top = getMarginTop() - band, which is 4, and mainHeight =
        // upChartHeight + band, the area that includes the label strip; the candles and the FALL
        // signal area and marks use only the price area below it.
        int start = mDataStartIndext, num = mShowDataNum, left = getMarginLeft(), top = getMarginTop() - band;
        // The FALL signal area is drawn before the candles so they paint over it.
        if (mainIndicator.equals("FALL")) {
            drawer.drawSignalArea(canvas, start, num, candleWidth, maxPrice, minPrice, 0, left, getMarginTop(), upChartHeight, fall, ohlcData, signals,
                    ThemeConfig.fallPeriod1, ThemeConfig.fallPeriod2, ThemeConfig.fallPeriod3, ThemeConfig.fallPeriod4, ThemeConfig.fallPeriod5, ThemeConfig.fallPeriod6);
        }
        drawCandles(canvas);
        float mainHeight = upChartHeight + band;
        switch (mainIndicator) {
            case "MA":
                ma.drawMa(canvas, start, num, candleWidth, maxPrice, minPrice, getHeight(), left, top, mainHeight, ThemeConfig.ma1, ThemeConfig.ma2, ThemeConfig.ma3, ThemeConfig.ma4, ThemeConfig.ma5,
                        ThemeConfig.ma1Visible, ThemeConfig.ma2Visible, ThemeConfig.ma3Visible, ThemeConfig.ma4Visible, ThemeConfig.ma5Visible);
                break;
            case "BOLL":
                boll.draw(canvas, start, num, candleWidth, maxPrice, minPrice, 0, left, top, mainHeight, ThemeConfig.bollPeriod, ThemeConfig.bollDeviation);
                break;
            case "FALL":
                fall.draw(canvas, start, num, candleWidth, maxPrice, minPrice, 0, left, top, mainHeight,
                        ThemeConfig.fallPeriod1, ThemeConfig.fallPeriod2, ThemeConfig.fallPeriod3, ThemeConfig.fallPeriod4, ThemeConfig.fallPeriod5, ThemeConfig.fallPeriod6);
                drawer.drawGoldenSplitMarks(canvas, start, num, candleWidth, maxPrice, minPrice, 0, left, getMarginTop(), upChartHeight, ohlcData, signals, ThemeConfig.fallPeriod6);
                break;
            case "DKX":
                dkx.drawDkx(canvas, start, num, candleWidth, maxPrice, minPrice, getHeight(), left, top, mainHeight, ThemeConfig.dkx, ThemeConfig.madkx);
                break;
            case "ALLI":
                alli.drawChart(canvas, start, num, candleWidth, maxPrice, minPrice, 0, left, top, mainHeight, ThemeConfig.alliJawPeriod, ThemeConfig.alliJawShift,
                        ThemeConfig.alliTeethPeriod, ThemeConfig.alliTeethShift, ThemeConfig.alliLipsPeriod, ThemeConfig.alliLipsShift);
                break;
            case "MIKE":
                mike.drawMike(canvas, start, num, candleWidth, maxPrice, minPrice, 0, left, top, mainHeight, ThemeConfig.mikePeriod);
                break;
            case "GUBI":
                gubi.drawMa(canvas, start, num, candleWidth, maxPrice, minPrice, getHeight(), left, top, mainHeight, ThemeConfig.gubiPeriod1, ThemeConfig.gubiPeriod2, ThemeConfig.gubiPeriod3,
                        ThemeConfig.gubiPeriod4, ThemeConfig.gubiPeriod5, ThemeConfig.gubiPeriod6, ThemeConfig.gubiPeriod7, ThemeConfig.gubiPeriod8, ThemeConfig.gubiPeriod9,
                        ThemeConfig.gubiPeriod10, ThemeConfig.gubiPeriod11, ThemeConfig.gubiPeriod12);
                break;
        }
        // the volume bars fill the grid's band between the upper and the lower chart
        volume.computeRange(start, num);
        volume.drawBars(canvas, getWidth(), start, num, candleWidth, (int) (candleWidth / 5), left, 0, lowBandTop - 2, 4 + getUperChartHeight() + ThemeConfig.indicatorTextSize,
                getWidth() - 2 * left - kChartWidth);
        drawSubIndicator(canvas);
        // Price lines and the cross line come last so they lie over the indicators and volume.
        drawRecords(canvas);
        if (crossView != null) {
            crossView.draw(canvas);
        }
    }

    private void drawSubIndicator(Canvas canvas) {
        int h = getHeight(), w = getWidth(), start = mDataStartIndext, num = mShowDataNum, left = getMarginLeft(), bottom = getMarginBottom();
        // gap is a fifth of a slot and goes to MACD, DMI, ATR and TRIX; the others get 0 in that
        // place, and KDJ gets left.
        int gap = (int) (candleWidth / 5);
        // the sub indicators draw their right edge at width - left - right
        float right = w - 2 * left - kChartWidth;
        switch (subIndicator) {
            case "MACD":
                macd.draw(canvas, h, w, start, num, candleWidth, gap, left, bottom, lowBandTop, right, ThemeConfig.macdSlowEma, ThemeConfig.macdFastEma, ThemeConfig.macdSma, getContext());
                break;
            case "DMI":
                dmi.drawDmi(canvas, h, w, start, num, candleWidth, gap, left, bottom, lowBandTop, right, ThemeConfig.dmiPeriod);
                break;
            case "RSI":
                rsi.drawRsi(canvas, h, w, start, num, candleWidth, 0, left, bottom, lowBandTop, right, ThemeConfig.rsiPeriod);
                break;
            case "KDJ":
                kdj.drawChart(canvas, h, w, start, num, candleWidth, left, left, bottom, lowBandTop, right, ThemeConfig.kdjPeriod, ThemeConfig.kdjM1, ThemeConfig.kdjM2);
                break;
            case "WR":
                wr.drawChart(canvas, h, w, start, num, candleWidth, 0, left, bottom, lowBandTop, right, ThemeConfig.wr1, ThemeConfig.wr2);
                break;
            case "CCI":
                // CCI and BIAS read their paddingTop as the bottom margin and paddingBottom as the band top
                cci.draw(canvas, h, w, start, num, candleWidth, 0, left, bottom, lowBandTop, right, ThemeConfig.cciPeriod);
                break;
            case "ATR":
                atr.drawChart(canvas, h, w, start, num, candleWidth, gap, left, bottom, lowBandTop, right, ThemeConfig.atrPeriod);
                break;
            case "BIAS":
                bias.draw(canvas, h, w, start, num, candleWidth, 0, left, bottom, lowBandTop, right, ThemeConfig.bias1, ThemeConfig.bias2, ThemeConfig.bias3);
                break;
            case "PSY":
                psy.drawPsy(canvas, h, w, start, num, candleWidth, 0, left, bottom, lowBandTop, right, ThemeConfig.psy, ThemeConfig.psyMa);
                break;
            case "TRIX":
                trix.draw(canvas, h, w, start, num, candleWidth, gap, left, bottom, lowBandTop, right, ThemeConfig.trix, ThemeConfig.matrix);
                break;
        }
    }

    private float priceY(double price) {
        // Maps maxPrice to getMarginTop() and minPrice to the bottom of the price area; with a
        // range of 100 to 110, height 200 and top 34, price 105 lands at 134.
        return (float) (getMarginTop() + (maxPrice - price) * upChartHeight / (maxPrice - minPrice));
    }

    /**
     * Rising bars hollow, falling bars filled, in ThemeConfig's rise and fall colours.
     */
    private void drawCandles(Canvas canvas) {
        // Bodies span 80% of the slot, which leaves a gap between neighbours.
        float half = (float) (candleWidth * 0.4);
        for (int k = 0; k < mShowDataNum; k++) {
            OHLCEntity e = ohlcData.get(mDataStartIndext + k);
            float x = (float) (getMarginLeft() + (k + 1) * candleWidth);
            boolean rise = e.getClose() > e.getOpen();
            // A close equal to the open takes the flat colour with the filled style.
            candlePaint.setColor(rise ? ThemeConfig.riseColor : e.getClose() < e.getOpen() ? ThemeConfig.fallColor : ThemeConfig.flatColor);
            candlePaint.setStrokeWidth(1);
            candlePaint.setStyle(rise ? Paint.Style.STROKE : Paint.Style.FILL);
            float bodyTop = priceY(Math.max(e.getOpen(), e.getClose()));
            float bodyBottom = priceY(Math.min(e.getOpen(), e.getClose()));
            canvas.drawLine(x, priceY(e.getHigh()), x, bodyTop, candlePaint);
            canvas.drawLine(x, bodyBottom, x, priceY(e.getLow()), candlePaint);
            // A body under one pixel tall is drawn as a horizontal line so the bar still shows a
            // body.
            if (bodyBottom - bodyTop < 1) {
                canvas.drawLine(x - half, bodyTop, x + half, bodyTop, candlePaint);
            } else {
                canvas.drawRect(x - half, bodyTop, x + half, bodyBottom, candlePaint);
            }
        }
    }

    /**
     * Prices on the grid rows of the upper chart (right of the chart in landscape, inside its
     * right edge otherwise) and the times of the first, middle and last visible bars.
     */
    private void drawAxisLabels(Canvas canvas) {
        labelPaint.setTextSize(TEXT_SIZE);
        float right = getMarginLeft() + kChartWidth;
        // Rows sit at 4 + i times the latitude spacing, clamped into the price area, and each
        // label is the price at that y by the inverse of priceY, so the clamped rows at the edges
        // show maxPrice and minPrice.
        for (int i = 0; i <= UPPER_ROW_COUNT + 1; i++) {
            float y = Math.max(getMarginTop(), Math.min(4 + getLatitudeSpacing() * i, getMarginTop() + upChartHeight));
            String text = priceFormatter.format(maxPrice - (y - getMarginTop()) * (maxPrice - minPrice) / upChartHeight);
            if (ThemeConfig.screenOrientation == 1) {
                canvas.drawText(text, right + 2, y + TEXT_SIZE / 2, labelPaint);
            } else {
                canvas.drawText(text, right - labelPaint.measureText(text), y - 2, labelPaint);
            }
        }
        float y = getHeight() - getMarginBottom() + TEXT_SIZE + 8;
        int[] bars = {0, mShowDataNum / 2, mShowDataNum - 1};
        for (int k : bars) {
            OHLCEntity e = ohlcData.get(mDataStartIndext + k);
            String text = e.getDate() + " " + e.getTime();
            // Each time label is shifted left by a share of its width that grows with k: the first
            // starts at its bar, the middle is about centred and the last ends at its bar.
            // Math.max(1, ...) keeps a one-bar window from dividing by zero, and then all three
            // labels show that bar.
            float x = (float) (getMarginLeft() + (k + 1) * candleWidth - labelPaint.measureText(text) * k / Math.max(1, mShowDataNum - 1));
            canvas.drawText(text, x, y, labelPaint);
        }
    }

    /**
     * The price lines, placed by KLineDrawer.
     */
    private void drawRecords(Canvas canvas) {
        float left = getMarginLeft(), right = left + kChartWidth;
        // labelPaint takes the line colour here and is set back to the indicator text colour
        // afterwards, because the axis labels share it.
        labelPaint.setColor(ThemeConfig.transverseLineColor);
        recordPaint.setColor(ThemeConfig.transverseLineColor);
        for (double price : priceLines) {
            ParamItem line = new ParamItem();
            line.setValue(price);
            // Visibility and y come from KLineDrawer, which is given this view, so lines outside
            // the current range are skipped.
            if (drawer.isPriceVisible(line, this)) {
                float y = drawer.priceLevelToY(line, this);
                canvas.drawLine(left, y, right, y, recordPaint);
                canvas.drawText(priceFormatter.format(price), left + 5, y - 2, labelPaint);
            }
        }
        labelPaint.setColor(ThemeConfig.indicatorTextColor);
    }

    /**
     * The long press puts the cross line under the finger: its tool moves the cross by the
     * offset from its down point, so it is pressed at (0, 0) and moved to the finger.
     */
    private void startCrossLine() {
        // Runs on the UI thread from longPressTask, with downX and downY still holding the
        // touch-down point.
        crossView = new CrossLineView(getContext(), this);
        crossView.layout(0, 0, getWidth(), getHeight());
        feed(crossView, MotionEvent.ACTION_DOWN, 0, 0);
        feed(crossView, MotionEvent.ACTION_MOVE, downX, downY);
        if (chartViewListener != null) {
            chartViewListener.onLongPress();
        }
        select(downX);
        invalidate();
    }

    private void feed(View view, int action, float x, float y) {
        // A synthetic event with zero times, recycled right after the cross view has handled it.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    /**
     * The bar under x, by the cross line's rule: the slot whose right edge is at or after x.
     */
    private void select(float x) {
        // Example: left margin 10 and slot 10 put x = 34 in slot ceil(2.4) = 3, which is bar k =
        // 2, centred at 40. Slots are clamped to 1..mShowDataNum, so a finger outside the chart
        // picks the first or last visible bar.
        int slot = (int) Math.ceil((x - getMarginLeft()) / candleWidth);
        int index = mDataStartIndext + Math.max(1, Math.min(slot, mShowDataNum)) - 1;
        // Listeners hear only a change of bar, not every move within one slot.
        if (index != selectedIndex && chartViewListener != null) {
            chartViewListener.onSelectedIndexChanged(index);
            chartViewListener.onTimeSelected(ohlcData.get(index).getTimeStamp());
        }
        selectedIndex = index;
    }

    private float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even when it ignores the touch, so the view keeps the gesture; candleWidth
        // stays 0 until the first draw.
        if (ohlcData.isEmpty() || candleWidth == 0) {
            return true;
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            // Down records the start point, time and window start, clears the gesture flags and
            // schedules the long press.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = event.getEventTime();
                downStart = mDataStartIndext;
                scrolling = false;
                zoomed = false;
                postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
                if (chartViewListener != null) {
                    chartViewListener.onTouchStart();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                removeCallbacks(longPressTask);
                // A second finger always cancels the long press; a pinch starts only with exactly
                // two fingers and no cross line.
                if (crossView == null && event.getPointerCount() == 2) {
                    zoomed = true;
                    pinchDistance = spacing(event);
                    pinchZoom = zoomNum;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (crossView != null) {
                    crossView.onTouchEvent(event);
                    select(event.getX());
                } else if (zoomed) {
                    if (event.getPointerCount() == 2 && pinchDistance > 0) {
                        // fingers apart show fewer bars; the last visible bar stays in place
                        int end = mDataStartIndext + mShowDataNum;
                        // Example: zoom 60 begun 200 px apart gives 30 bars when the fingers reach
                        // 400 px and 120 bars at 100 px, within the 10 to 200 bounds.
                        zoomNum = Math.max(MIN_SHOW_NUM, Math.min(MAX_SHOW_NUM, Math.round(pinchZoom * pinchDistance / spacing(event))));
                        setWindow(end - Math.min(zoomNum, ohlcData.size()));
                    }
                } else {
                    float dx = event.getX() - downX;
                    // Movement past the slop in either direction cancels the long press, but only
                    // horizontal movement starts a scroll.
                    if (Math.abs(dx) > slop || Math.abs(event.getY() - downY) > slop) {
                        removeCallbacks(longPressTask);
                    }
                    if (!scrolling && Math.abs(dx) > slop) {
                        scrolling = true;
                        if (chartViewListener != null) {
                            chartViewListener.onScrollStart();
                        }
                    }
                    if (scrolling) {
                        // dragging right brings earlier bars in
                        int before = mDataStartIndext;
                        // Example: with 10 px slots, dx 55 shifts the window 5 bars earlier than
                        // downStart; onLoadMore fires when the window reaches bar 0 from
                        // elsewhere, not on each move while it stays there.
                        setWindow(downStart - (int) (dx / candleWidth));
                        if (mDataStartIndext == 0 && before != 0 && chartViewListener != null) {
                            chartViewListener.onLoadMore();
                        }
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger of a pinch ends zooming, but zoomed stays true, so the
                // remaining finger neither scrolls nor counts as a tap.
                pinchDistance = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressTask);
                if (chartViewListener != null) {
                    // A touch that scrolled ends the scroll. One that did not, lifted before the
                    // long-press timeout with no cross line and no pinch, counts as a tap even if
                    // it moved within the slop.
                    if (crossView == null && scrolling) {
                        chartViewListener.onScrollEnd();
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP && crossView == null && !zoomed && event.getEventTime() - downTime < ViewConfiguration.getLongPressTimeout()) {
                        // a tap opens the landscape chart, or closes it there
                        if (ThemeConfig.screenOrientation == 0) {
                            chartViewListener.onExpand();
                        } else {
                            chartViewListener.onCollapse();
                        }
                    }
                    chartViewListener.onTouchEnd();
                }
                // The cross line and the selection end with every touch, so the next draw leaves
                // them out.
                crossView = null;
                selectedIndex = -1;
                invalidate();
                break;
        }
        return true;
    }

    public List<OHLCEntity> getOHLCData() {
        return ohlcData;
    }

    public List<Double> getPriceLines() {
        return priceLines;
    }

    /** Top of the upper chart's prices, below its label band. */
    @Override
    public int getMarginTop() {
        // Example: text size 20 gives 34, which is the 4 px top plus the 30 px label band.
        return 4 + ThemeConfig.indicatorTextSize + 10;
    }

    public double getCandleWidth() {
        return candleWidth;
    }

    public int getmShowDataNum() {
        return mShowDataNum;
    }

    public int getmDataStartIndext() {
        return mDataStartIndext;
    }

    /** Candles are drawn, never a line of closes. */
    public boolean isLineChart() {
        return false;
    }

    /** The lower chart is always shown. */
    public boolean isHasLowChart() {
        return true;
    }

    /**
     * The range getters return what the last computeRanges set, that is, the last draw that had
     * bars.
     */
    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getLowMaxPrice() {
        return lowMaxPrice;
    }

    public double getLowMinPrice() {
        return lowMinPrice;
    }

    public float getUPChartHeight() {
        return upChartHeight;
    }

    public float getDownChartHeight() {
        return downChartHeight;
    }

    public float getUPToLow() {
        return upToLow;
    }

    public float getKChartWidth() {
        return kChartWidth;
    }

    public TextFormatter getPriceFormatter() {
        return priceFormatter;
    }
}
