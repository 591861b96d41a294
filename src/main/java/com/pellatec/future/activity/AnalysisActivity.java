/*
 * Shows a trading statistics screen: the activity binds its views with ButterKnife, styles an
 * MPAndroidChart line chart and three donut pie charts, then issues two HTTP requests whose
 * success callbacks fill the text views, pies and legends. initListener runs the chart setup
 * before it starts either load, so the data set later by the callbacks lands on charts that are
 * already styled. The bound views and the pieColors palette are the only state the methods share,
 * and a view field can be used only after ButterKnife.bind has run. The money and lot pies take
 * their slice colors from the same color resources as their hand-made legend swatches, by the same
 * index order.
 */
package com.pellatec.future.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.adapter.PercentColorAdapter;
import app.kline.DateUtils;
import app.kline.DecimalUtils;
import app.kline.SoftKeyboardResizer;
import app.kline.StringUtils;
import app.listener.SimpleCallback;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.DataStatistics;
import com.pellatec.future.bean.RadioAttr;
import com.pellatec.future.bean.ResAnaPie;
import com.pellatec.future.widget.analysis.MyMarkerView;
import com.pellatec.future.widget.analysis.XValueFormatter;
import com.pellatec.future.widget.analysis.YValueFormatter;
import com.pellatec.future.widget.chart.ArcView;
import com.pellatec.wf250415.firm.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads like a statistics page, with one bound view per figure and three pairs of a colored swatch
 * and a text view for each of the money and lot pies.
 */
public class AnalysisActivity extends BaseActivity {
    /**净值曲线图*/
    @BindView(R.id.assest_line_chart)
    LineChart assestLineChart;
    /**开始时间*/
    @BindView(R.id.ana_starttime)
    TextView anaStarttime;
    /**结束时间*/
    @BindView(R.id.ana_endtime)
    TextView anaEndtime;
    /**收益率*/
    @BindView(R.id.ana_incomerate)
    TextView anaIncomerate;
    /**最大回撤*/
    @BindView(R.id.ana_maxreturn)
    TextView anaMaxreturn;
    /**净利润*/
    @BindView(R.id.ana_netprofit)
    TextView anaNetprofit;
    /**总手数*/
    @BindView(R.id.ana_totallot)
    TextView anaTotallot;

    /**交易笔数*/
    @BindView(R.id.ana_trade_bishu)
    TextView anaTradeBishu;
    /**交易手数*/
    @BindView(R.id.ana_trade_lot)
    TextView anaTradeLot;
    /**交易周期*/
    @BindView(R.id.ana_trade_period)
    TextView anaTradePeriod;
    /**盈利笔数*/
    @BindView(R.id.ana_profit_pens)
    TextView anaProfitPens;
    /**亏损笔数*/
    @BindView(R.id.ana_loss_pens)
    TextView anaLossPens;
    /**胜率*/
    @BindView(R.id.ana_winning)
    TextView anaWinning;
    /**盈亏比例*/
    @BindView(R.id.ana_pl_ratio)
    TextView anaPlRatio;
    /**平均单次盈利*/
    @BindView(R.id.ana_ave_one_profit)
    TextView anaAveOneProfit;
    /**平均单次亏损*/
    @BindView(R.id.ana_ave_one_loss)
    TextView anaAveOneLoss;
    /**最大连续亏损次数*/
    @BindView(R.id.ana_max_loss_num)
    TextView anaMaxLossNum;
    /**最大连续盈利次数*/
    @BindView(R.id.ana_max_profit_num)
    TextView anaMaxProfitNum;
    /**最大连续盈利比例*/
    @BindView(R.id.ana_max_profit_rate)
    TextView anaMaxProfitRate;
    /**最大连续亏损比例*/
    @BindView(R.id.ana_max_loss_rate)
    TextView anaMaxLossRate;
    /**品种占比*/
    @BindView(R.id.com_pie_chart)
    ArcView mComChart;

    /**
     * Despite its name this is a PieChart, and initComBarChart styles it as a donut.
     */
    @BindView(R.id.com_bar_chart)
    PieChart comBarChart;
    /**
     * Holds the legend list for the product arc chart. showProductPie gives it one row per
     * product.
     */
    @BindView(R.id.com_pie_rv)
    RecyclerView mComLegendRv;

    //资金
    @BindView(R.id.pl_money_pie_chart)
    PieChart plMoneyPieChart;
    /**多头盈利*/
    @BindView(R.id.pl_money_buy_profit_txt)
    TextView plMoneyBuyProfitTxt;
    /**
     * Each swatch View below is paired with the TextView above it. initListener paints both with
     * the same color resource that the matching slice uses.
     */
    @BindView(R.id.pl_money_buy_profit_view)
    View plMoneyBuyProfitView;
    /**多头亏损*/
    @BindView(R.id.pl_money_buy_loss_txt)
    TextView plMoneyBuyLossTxt;
    @BindView(R.id.pl_money_buy_loss_view)
    View plMoneyBuyLossView;
    /**空头盈利*/
    @BindView(R.id.pl_money_sale_profit_txt)
    TextView plMoneySaleProfitTxt;
    @BindView(R.id.pl_money_sale_profit_view)
    View plMoneySaleProfitView;
    /**空头亏损*/
    @BindView(R.id.pl_money_sale_loss_txt)
    TextView plMoneySaleLossTxt;
    @BindView(R.id.pl_money_sale_loss_view)
    View plMoneySaleLossView;

    //手数
    @BindView(R.id.pl_lot_pie_chart)
    PieChart plLotPieChart;
    /**多头盈利*/
    @BindView(R.id.pl_lot_buy_profit_txt)
    TextView plLotBuyProfitTxt;
    /**
     * These are the swatch and text pairs for the lot pie, set up the same way as the money pie
     * pairs but with the pie_lot_* colors.
     */
    @BindView(R.id.pl_lot_buy_profit_view)
    View plLotBuyProfitView;
    /**多头亏损*/
    @BindView(R.id.pl_lot_buy_loss_txt)
    TextView plLotBuyLossTxt;
    @BindView(R.id.pl_lot_buy_loss_view)
    View plLotBuyLossView;
    /**空头盈利*/
    @BindView(R.id.pl_lot_sale_profit_txt)
    TextView plLotSaleProfitTxt;
    @BindView(R.id.pl_lot_sale_profit_view)
    View plLotSaleProfitView;
    /**空头亏损*/
    @BindView(R.id.pl_lot_sale_loss_txt)
    TextView plLotSaleLossTxt;
    @BindView(R.id.pl_lot_sale_loss_view)
    View plLotSaleLossView;


    @BindView(R.id.ana_com_rv)
    RecyclerView anaComRv;
    /**
     * Holds five colors that showProductPie cycles by index for the legend rows. For example, the
     * sixth product (i=5) takes color 5 % 5 = 0 again.
     */
    private int[] pieColors = new int[]{
            Color.parseColor("#32a8ff"), Color.parseColor("#ff9e6a"), Color.parseColor("#48ecff"),
            Color.parseColor("#1389e1"), Color.parseColor("#11fadc"),
    };

    /**
     * setContentView must come before ButterKnife.bind, because bind looks the annotated ids up in
     * the inflated layout. Any field used before this point is still null.
     */
    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_analysis);
        initStatusBar();
        ButterKnife.bind(this);

        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        List<String> comList = new ArrayList<>();
        DateUtils dateUtils = new DateUtils();

    }

    /**
     * Sets the title and hides the right image. It then colors every legend swatch and text with
     * the resource used for the matching pie slice, so the colors here must stay in step with the
     * color lists in showMoneyPie and showLotPie.
     */
    @Override
    protected void initListener() {
        getTitleView().setText("数据分析");
        getRightImg().setVisibility(View.GONE);

        //设置图例的颜色
        plMoneyBuyProfitView.setBackgroundColor(ContextCompat.getColor(this, R.color.pie_money_buy_profit));
        plMoneyBuyProfitTxt.setTextColor(ContextCompat.getColor(this, R.color.pie_money_buy_profit));
        plMoneyBuyLossView.setBackgroundColor(ContextCompat.getColor(this, R.color.pie_money_buy_loss));
        plMoneyBuyLossTxt.setTextColor(ContextCompat.getColor(this, R.color.pie_money_buy_loss));
        plMoneySaleProfitView.setBackgroundColor(ContextCompat.getColor(this, R.color.pie_money_sale_profit));
        plMoneySaleProfitTxt.setTextColor(ContextCompat.getColor(this, R.color.pie_money_sale_profit));
        plMoneySaleLossView.setBackgroundColor(ContextCompat.getColor(this, R.color.pie_money_sale_loss));
        plMoneySaleLossTxt.setTextColor(ContextCompat.getColor(this, R.color.pie_money_sale_loss));

        // Lot legend colors follow the same order as the lot slices: long profit, long loss, short
        // profit, short loss.
        plLotBuyProfitView.setBackgroundColor(ContextCompat.getColor(this, R.color.pie_lot_buy_profit));
        plLotBuyProfitTxt.setTextColor(ContextCompat.getColor(this, R.color.pie_lot_buy_profit));
        plLotBuyLossView.setBackgroundColor(ContextCompat.getColor(this, R.color.pie_lot_buy_loss));
        plLotBuyLossTxt.setTextColor(ContextCompat.getColor(this, R.color.pie_lot_buy_loss));
        plLotSaleProfitView.setBackgroundColor(ContextCompat.getColor(this, R.color.pie_lot_sale_profit));
        plLotSaleProfitTxt.setTextColor(ContextCompat.getColor(this, R.color.pie_lot_sale_profit));
        plLotSaleLossView.setBackgroundColor(ContextCompat.getColor(this, R.color.pie_lot_sale_loss));
        plLotSaleLossTxt.setTextColor(ContextCompat.getColor(this, R.color.pie_lot_sale_loss));

        // The charts are configured before either request is sent, so the later setData calls
        // inherit the hole, offsets and rotation settings.
        initLineChart();
        initComBarChart();
        initPlMoneyPieChart();
        initPlLotPieChart();

        // The two loads are independent. Each fills only its own views, and only when its callback
        // succeeds with non-null data.
        loadStatistics(0, "", "", "");
        loadPieData();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Styles the net value line chart. It turns off the description and pinch scaling, keeps touch
     * and drag on, adds a marker popup and a bottom x axis, and turns off the left and right y
     * axes.
     */
    private void initLineChart() {
        /**
         * 不显示描述
         */
        assestLineChart.getDescription().setEnabled(false);

        /**
         * 是否可以触摸
         */
        assestLineChart.setTouchEnabled(true);

        /*
         * 是否可以拖动
         */
        assestLineChart.setDragEnabled(true);

        /**
         * 是否可以缩放
         */
        assestLineChart.setScaleEnabled(false);

        // With highlight-per-drag on, the highlighted point, and with it the marker, moves with
        // the finger while dragging.
        assestLineChart.setHighlightPerDragEnabled(true);

        //如果禁用,扩展可以在x轴和y轴分别完成
        assestLineChart.setPinchZoom(true);

        // This text is drawn while the chart holds no data.
        assestLineChart.setNoDataText("暂无数据");

        //MarkerView

        MarkerView markerView = new MyMarkerView(AnalysisActivity.this, R.layout.custom_marker_view);
        // The marker keeps a reference to the chart so it can place itself relative to the chart's
        // bounds.
        markerView.setChartView(assestLineChart); //绑定图表
        assestLineChart.setMarker(markerView); //绑定标记

        final XAxis xAxis = assestLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ContextCompat.getColor(this, com.just.agentweb.R.color.white));
        xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.ana_xy_color));
        xAxis.setValueFormatter(new XValueFormatter());
        // A granularity of 1 keeps x labels at least one unit apart, so XValueFormatter is not
        // asked for labels between whole x steps.
        xAxis.setGranularity(1);

        xAxis.setDrawAxisLine(false);

        //Y轴
        final YAxis axisLeft = assestLineChart.getAxisLeft();

        //设置图标中的横线
        axisLeft.setEnabled(false);

        //设置字体颜色
        axisLeft.setTextColor(ContextCompat.getColor(this, com.just.agentweb.R.color.white));
        //设置表格线条颜色
        axisLeft.setAxisLineColor(ContextCompat.getColor(this, R.color.ana_xy_color));

        axisLeft.setValueFormatter(new YValueFormatter());

        //Y轴字体设置前边显示,默认false是在后边显示
        axisLeft.setDrawTopYLabelEntry(true);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);

        // With the right axis off, only the left axis settings apply to the y values.
        assestLineChart.getAxisRight().setEnabled(false);

    }

    /**
     * Styles the product donut with percent values, a 45% hole and a 48% translucent ring, so a 3%
     * band of the ring shows between the hole and the slices.
     */
    private void initComBarChart() {
        // With percent values on, each slice value is drawn as its share of the total, not as the
        // raw entry value.
        comBarChart.setUsePercentValues(true);
        comBarChart.getDescription().setEnabled(false);
        comBarChart.setExtraOffsets(5, 5, 5, 5);

        // A coefficient close to 1 means a flung rotation slows down gradually, while 0 would stop
        // it at once.
        comBarChart.setDragDecelerationFrictionCoef(0.95f);

        comBarChart.setCenterText("品种占比");

        comBarChart.setNoDataText("暂无数据");

        //中间显示空心圆环
        comBarChart.setDrawHoleEnabled(true);
        comBarChart.setHoleColor(ContextCompat.getColor(this, R.color.nav_bg));

        comBarChart.setCenterTextColor(ContextCompat.getColor(this, com.just.agentweb.R.color.white));
        comBarChart.setTransparentCircleColor(ContextCompat.getColor(this, R.color.nav_bg));
        // An alpha of 110 out of 255 leaves the ring about 43% opaque over the hole color.
        comBarChart.setTransparentCircleAlpha(110);

        comBarChart.setHoleRadius(45f);
        comBarChart.setTransparentCircleRadius(48f);

        comBarChart.setDrawCenterText(true);

        // Slice labels are not drawn on the slices, so the names have to be shown by some other
        // view.
        comBarChart.setDrawEntryLabels(false);

        // An angle of 0 starts the first slice at the 3 o'clock position instead of the library
        // default at the top.
        comBarChart.setRotationAngle(0);

        //可以设置触摸转动, 如果false则不能动,默认true
        comBarChart.setRotationEnabled(true);
        comBarChart.setHighlightPerTapEnabled(true);
    }

    /**
     * 多空盈亏饼图
     */
    private void initPlMoneyPieChart() {
        // Uses the same donut style as the product chart, with the center text set to the
        // long/short profit and loss title.
        plMoneyPieChart.setUsePercentValues(true);
        plMoneyPieChart.getDescription().setEnabled(false);

        plMoneyPieChart.setDragDecelerationFrictionCoef(0.95f);

        plMoneyPieChart.setCenterText("多空盈亏");

        plMoneyPieChart.setNoDataText("暂无数据");

        // 20 of padding on the left and right makes room for the value labels that showMoneyPie
        // draws outside the slices, with their connecting lines.
        plMoneyPieChart.setExtraOffsets(20, 0, 20, 0);

        //中间显示空心圆环
        plMoneyPieChart.setDrawHoleEnabled(true);
        plMoneyPieChart.setHoleColor(ContextCompat.getColor(this, R.color.nav_bg));

        plMoneyPieChart.setCenterTextColor(ContextCompat.getColor(this, com.just.agentweb.R.color.white));
        plMoneyPieChart.setTransparentCircleColor(ContextCompat.getColor(this, R.color.nav_bg));
        plMoneyPieChart.setTransparentCircleAlpha(110);

        plMoneyPieChart.setHoleRadius(45f);
        plMoneyPieChart.setTransparentCircleRadius(48f);

        plMoneyPieChart.setDrawCenterText(true);

        plMoneyPieChart.setDrawEntryLabels(false);

        plMoneyPieChart.setRotationAngle(0);

        //可以设置触摸转动, 如果false则不能动,默认true
        plMoneyPieChart.setRotationEnabled(true);
        plMoneyPieChart.setHighlightPerTapEnabled(true);
    }

    /**
     * Matches the money pie setup, but sets no custom no-data text, so the library's default
     * placeholder shows until showLotPie sets data.
     */
    private void initPlLotPieChart() {
        plLotPieChart.setUsePercentValues(true);
        plLotPieChart.getDescription().setEnabled(false);

        plLotPieChart.setDragDecelerationFrictionCoef(0.95f);

        plLotPieChart.setCenterText("多空胜率");

        plLotPieChart.setExtraOffsets(20, 0, 20, 0);

        //中间显示空心圆环
        plLotPieChart.setDrawHoleEnabled(true);
        plLotPieChart.setHoleColor(ContextCompat.getColor(this, R.color.nav_bg));

        plLotPieChart.setCenterTextColor(ContextCompat.getColor(this, com.just.agentweb.R.color.white));
        plLotPieChart.setTransparentCircleColor(ContextCompat.getColor(this, R.color.nav_bg));
        plLotPieChart.setTransparentCircleAlpha(110);

        plLotPieChart.setHoleRadius(45f);
        plLotPieChart.setTransparentCircleRadius(48f);

        plLotPieChart.setDrawCenterText(true);

        plLotPieChart.setDrawEntryLabels(false);

        plLotPieChart.setRotationAngle(0);

        //可以设置触摸转动, 如果false则不能动,默认true
        plLotPieChart.setRotationEnabled(true);
        plLotPieChart.setHighlightPerTapEnabled(true);
    }

    /**
     * 加载数据统计
     */
    private void loadStatistics(int reportType, String culturalType, String startTime, String endTime) {
        // The success callback writes the period, income rate, max retrace, net profit and total
        // lots straight from the response, with no rounding, then applies the sign colors. A null
        // response, or a failure, leaves every view as it was.
        app.getHttpHelper().getDataStatistics(0, culturalType, startTime, endTime, new SimpleCallback<DataStatistics>() {
            @Override
            public void onSucceed(DataStatistics data) {
                if (data != null) {
                    anaStarttime.setText(data.getStartTime());
                    anaEndtime.setText(data.getEndTime());
                    // Only the income rate gets a "%" suffix. The other three values are plain
                    // string concatenations.
                    anaIncomerate.setText(data.getIncomeRate() + "%");
                    anaMaxreturn.setText(data.getMaxRetrace() + "");
                    anaNetprofit.setText(data.getNetProfit() + "");
                    anaTotallot.setText(data.getTotalLot() + "");
                    colorStatisticsText(data);
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    /**
     * 加载饼图数据
     */
    private void loadPieData() {
        // On success, fills the overview figures and then the three pies. Counts get unit suffixes
        // (trades, lots, days, times). Ratios and money amounts go through
        // DecimalUtils.roundScale(..., 2) and StringUtils.trimTrailingZeros before their "%" or
        // dollar suffix.
        app.getHttpHelper().getAnalysisPie(new SimpleCallback<ResAnaPie>() {
            @Override
            public void onSucceed(ResAnaPie data) {
                // Precondition: a non-null response must also carry a non-null overview, product
                // list and long/short bean. Otherwise the getters below throw inside the callback.
                if (data != null) {
                    anaTradeBishu.setText(data.getOverview().getTransactionChange() + "笔");
                    anaTradeLot.setText(data.getOverview().getQuantity() + "手");
                    anaTradePeriod.setText(data.getOverview().getCycle() + "天");
                    anaProfitPens.setText(data.getOverview().getProfitChange() + "笔");
                    anaLossPens.setText(data.getOverview().getLossChange() + "笔");
                    anaWinning.setText(StringUtils.trimTrailingZeros(
                            DecimalUtils.roundScale(data.getOverview().getVictory(), 2)) + "%");
                    anaPlRatio.setText(StringUtils.trimTrailingZeros(
                            DecimalUtils.roundScale(data.getOverview().getProfitLossRatio(), 2)));
                    anaAveOneProfit.setText(StringUtils.trimTrailingZeros(
                            DecimalUtils.roundScale(data.getOverview().getAverageProfit(), 2)) + "美元");
                    anaAveOneLoss.setText(StringUtils.trimTrailingZeros(
                            DecimalUtils.roundScale(data.getOverview().getAverageLoss(), 2)) + "美元");
                    anaMaxLossNum.setText(data.getOverview().getMaxLossCount() + "次");
                    anaMaxProfitNum.setText(data.getOverview().getMaxProfitCount() + "次");
                    anaMaxProfitRate.setText(StringUtils.trimTrailingZeros(
                            DecimalUtils.roundScale(data.getOverview().getMaxProfitRatio(), 2)) + "%");
                    anaMaxLossRate.setText(StringUtils.trimTrailingZeros(
                            DecimalUtils.roundScale(data.getOverview().getMaxLossRatio(), 2)) + "%");
                    // The same long/short bean feeds both the money pie and the lot pie. Each
                    // reads a different set of its fields.
                    showProductPie(data.getProductProportion());
                    showMoneyPie(data.getManyEmpty());
                    showLotPie(data.getManyEmpty());
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    /**
     * Only the back view is wired, and tapping it closes this screen.
     */
    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * 多空盈亏
     */
    private void showMoneyPie(ResAnaPie.ManyEmptyBean manyEmptyBean) {
        // Builds four slices in a fixed order: long profit, long loss, short profit, short loss.
        // Slice sizes come from the *Ratio fields cast to float, and each label carries the
        // matching money amount rounded to 2 places. Because the chart uses percent values, the
        // sizes are normalised: ratios 1, 1, 2 and 0 are drawn as 25%, 25%, 50% and 0%.
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        PieEntry PieProfitEntry = new PieEntry((float)manyEmptyBean.getManyProfitRatio(), "做多盈利金额:" + DecimalUtils.roundScale(manyEmptyBean.getManyProfitMoney(), 2));
        PieEntry PieLossEntry = new PieEntry((float)manyEmptyBean.getManyLossRatio(), "做多亏损金额:" + DecimalUtils.roundScale(manyEmptyBean.getManyLossMoney(), 2));
        PieEntry PieEmptyProfitEntry = new PieEntry((float)manyEmptyBean.getEmptyProfitRatio(), "做空盈利金额:" + DecimalUtils.roundScale(manyEmptyBean.getEmptyProfitMoney(), 2));
        PieEntry PieEmptyLossEntry = new PieEntry((float)manyEmptyBean.getEmptyLossRatio(), "做空亏损金额:" + DecimalUtils.roundScale(manyEmptyBean.getEmptyLossMoney(), 2));

        entries.add(PieProfitEntry);
        entries.add(PieLossEntry);
        entries.add(PieEmptyProfitEntry);
        entries.add(PieEmptyLossEntry);

        // This label would show only in the built-in legend, and that legend is turned off further
        // down.
        PieDataSet dataSet = new PieDataSet(entries, "多空盈亏");

        //每个扇区间的距离
        dataSet.setSliceSpace(3f);
        // A tapped slice moves outward by 5 so the selection is visible.
        dataSet.setSelectionShift(5);
        //设置扇区的颜色
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // colors index i paints entry i, so this list must keep the entry order above. Reordering
        // either list breaks the match with the swatches set in initListener.
        colors.add(ContextCompat.getColor(this, R.color.pie_money_buy_profit));
        colors.add(ContextCompat.getColor(this, R.color.pie_money_buy_loss));
        colors.add(ContextCompat.getColor(this, R.color.pie_money_sale_profit));
        colors.add(ContextCompat.getColor(this, R.color.pie_money_sale_loss));
        dataSet.setColors(colors);

        // The value line starts at 90% of the slice radius, followed by a first segment of 0.5 and
        // a second of 0.3 relative length, leading to the label outside the slice.
        dataSet.setValueLinePart1OffsetPercentage(90);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.3f);

        dataSet.setUsingSliceColorAsValueLineColor(true);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        plMoneyPieChart.setData(data);
        // Clearing highlights drops any slice that was still selected from an earlier data set.
        plMoneyPieChart.highlightValues(null);
        plMoneyPieChart.invalidate();

        // animateY replays a 1400 ms ease-in-out sweep each time new data arrives.
        plMoneyPieChart.animateY(1400, com.github.mikephil.charting.animation.Easing.EaseInOutQuad);

        Legend l = plMoneyPieChart.getLegend();
        // 显示位置 左下方
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        // 显示位置 左下方向上对齐
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        // 左右排列
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        l.setWordWrapEnabled(true);

        // 是否绘制在图表里面
        l.setDrawInside(false);
        //组件之间的间距
        l.setXEntrySpace(8f);
        l.setYEntrySpace(8f);
        //距离图表的位置
        l.setYOffset(20f);
        //设置颜色
        l.setTextColor(ContextCompat.getColor(this, com.just.agentweb.R.color.white));
        // The built-in legend is turned off. The bound swatch and text pairs fill in below as the
        // legend.
        l.setEnabled(false);

        // These texts repeat the slice labels exactly, so the external legend reads the same as
        // the slice entries.
        plMoneyBuyProfitTxt.setText("做多盈利金额:" + DecimalUtils.roundScale(manyEmptyBean.getManyProfitMoney(), 2));
        plMoneyBuyLossTxt.setText("做多亏损金额:" + DecimalUtils.roundScale(manyEmptyBean.getManyLossMoney(), 2));
        plMoneySaleProfitTxt.setText("做空盈利金额:" + DecimalUtils.roundScale(manyEmptyBean.getEmptyProfitMoney(), 2));
        plMoneySaleLossTxt.setText("做空亏损金额:" + DecimalUtils.roundScale(manyEmptyBean.getEmptyLossMoney(), 2));
    }

    /**
     * 多空胜率
     */
    private void showLotPie(ResAnaPie.ManyEmptyBean manyEmptyBean) {
        // Slice sizes here are the raw lot counts, normalised to percent by the chart. For
        // example, counts 3, 1, 4 and 2 are drawn as 30%, 10%, 40% and 20%. Each label repeats its
        // count.
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        PieEntry PieProfitEntry = new PieEntry(manyEmptyBean.getManyProfitNumber(), "做多盈利手数:" + manyEmptyBean.getManyProfitNumber());
        PieEntry PieLossEntry = new PieEntry(manyEmptyBean.getManyLossNumber(), "做多亏损手数:" + manyEmptyBean.getManyLossNumber());
        PieEntry PieEmptyProfitEntry = new PieEntry(manyEmptyBean.getEmptyProfitNumber(), "做空盈利手数:" + manyEmptyBean.getEmptyProfitNumber());
        PieEntry PieEmptyLossEntry = new PieEntry(manyEmptyBean.getEmptyLossNumber(), "做空亏损手数:" + manyEmptyBean.getEmptyLossNumber());

        entries.add(PieProfitEntry);
        entries.add(PieLossEntry);
        entries.add(PieEmptyProfitEntry);
        entries.add(PieEmptyLossEntry);

        // An empty data set label leaves no title text in the legend.
        PieDataSet dataSet = new PieDataSet(entries, "");

        //每个扇区间的距离
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5);
        //设置扇区的颜色
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(ContextCompat.getColor(this, R.color.pie_lot_buy_profit));
        colors.add(ContextCompat.getColor(this, R.color.pie_lot_buy_loss));
        colors.add(ContextCompat.getColor(this, R.color.pie_lot_sale_profit));
        colors.add(ContextCompat.getColor(this, R.color.pie_lot_sale_loss));
        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(90);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.3f);

        dataSet.setUsingSliceColorAsValueLineColor(true);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        plLotPieChart.setData(data);
        plLotPieChart.highlightValues(null);
        plLotPieChart.invalidate();

        plLotPieChart.animateY(1400, com.github.mikephil.charting.animation.Easing.EaseInOutQuad);

        Legend l = plLotPieChart.getLegend();
        //显示在右上角
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        // Unlike the money pie, this built-in legend stays enabled and is stacked vertically at
        // the top right, outside the chart.
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        // 上下排列
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        // 是否绘制在图表里面
        l.setDrawInside(false);
        l.setXEntrySpace(8f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        l.setTextColor(ContextCompat.getColor(this, com.just.agentweb.R.color.white));

        // These fill the bound legend texts with the same counts used for the slices.
        plLotBuyProfitTxt.setText("做多盈利手数:" + manyEmptyBean.getManyProfitNumber());
        plLotBuyLossTxt.setText("做多亏损手数:" + manyEmptyBean.getManyLossNumber());
        plLotSaleProfitTxt.setText("做空盈利手数:" + manyEmptyBean.getEmptyProfitNumber());
        plLotSaleLossTxt.setText("做空亏损手数:" + manyEmptyBean.getEmptyLossNumber());
    }

    /**
     * 品种占比
     */
    private void showProductPie(List<ResAnaPie.ProductProportionBean> comList) {
        // Feeds the product list to the ArcView and builds a matching color legend. An empty list
        // gives a maximum of 0 and an empty legend. A null list throws at size().
        mComChart.setCenterColor(ContextCompat.getColor(this, R.color.nav_bg));
        mComChart.setMaxNum(comList.size());
        // The qualified new creates an inner ArcViewAdapter tied to this mComChart instance. It
        // maps each product to its code as text and its ratio as value.
        mComChart.new ArcViewAdapter<ResAnaPie.ProductProportionBean>() {

            @Override
            public String getText(ResAnaPie.ProductProportionBean gradientInfo) {
                return gradientInfo.getProductCode();
            }

            @Override
            public double getValue(ResAnaPie.ProductProportionBean gradientInfo) {
                return gradientInfo.getProductRatio();
            }
        }.setData(comList);

        //品种列表
        List<RadioAttr> radioAttrList = new ArrayList<>();
        for (int i = 0; i < comList.size(); i++) {
            // The legend shows each ratio rounded to 2 places, while the arc receives the
            // unrounded ratio through getValue.
            double percent = DecimalUtils.roundScale(comList.get(i).getProductRatio(), 2);
            RadioAttr radioAttr = new RadioAttr();
            radioAttr.setValue(percent);
            radioAttr.setText(comList.get(i).getProductCode());
            // Colors cycle through the five palette entries. With seven products, rows 5 and 6
            // reuse colors 0 and 1.
            radioAttr.setResId(pieColors[i % pieColors.length]);
            radioAttrList.add(radioAttr);
        }

        // A new layout manager and adapter are attached on every call, so a repeated load replaces
        // the whole legend list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mComLegendRv.setLayoutManager(layoutManager);
        PercentColorAdapter adapter = new PercentColorAdapter(this, radioAttrList);
        mComLegendRv.setAdapter(adapter);
    }

    /**
     * Applies sign colors: a zero or positive income rate or net profit shows in the red quote
     * color, and a negative one in the green quote color. Zero counts as positive because the test
     * is >= 0.
     */
    private void colorStatisticsText(DataStatistics data) {
        if (data.getIncomeRate() >= 0) {
            anaIncomerate.setTextColor(ContextCompat.getColor(this, R.color.quote_red_color));
        } else {
            anaIncomerate.setTextColor(ContextCompat.getColor(this, R.color.quote_green_color));
        }

        if (data.getIncomeRate() >= 0) {
            anaIncomerate.setTextColor(ContextCompat.getColor(this, R.color.quote_red_color));
        } else {
            anaIncomerate.setTextColor(ContextCompat.getColor(this, R.color.quote_green_color));
        }
        if (data.getNetProfit() >= 0) {
            anaNetprofit.setTextColor(ContextCompat.getColor(this, R.color.quote_red_color));
        } else {
            anaNetprofit.setTextColor(ContextCompat.getColor(this, R.color.quote_green_color));
        }

        // Max retrace and total lots take the red color whatever their value.
        anaMaxreturn.setTextColor(ContextCompat.getColor(this, R.color.quote_red_color));
        anaTotallot.setTextColor(ContextCompat.getColor(this, R.color.quote_red_color));
    }
}
