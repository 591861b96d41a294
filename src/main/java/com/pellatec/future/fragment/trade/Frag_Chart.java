/*
 * Shows one contract's quote header, a K-line chart, a period bar and main and sub indicator
 * lists, and passes chart and button events to a host through ChartActionListener. setContract and
 * setChartListener must be called before the views are built and events arrive, because initView
 * reads contract and the callbacks dereference chartListener without null checks. setupBeforeViews
 * builds the period and indicator lists, and initView hands them to adapters, so it must run
 * first. changeOrientation moves the shared period bar and chart view between portrait and
 * landscape containers and records the orientation in ThemeConfig.screenOrientation.
 */
package com.pellatec.future.fragment.trade;

import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.IndicatorAdapter;
import app.adapter.PeriodAdapter;
import chart.draw.ChartViewListener;
import lib.common.base.display.util.ScreenUtil;
import trade.ui.ThemeConfig;
import app.kline.ToastUtils;

import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.KIndex;
import com.pellatec.future.bean.KPeriod;
import com.pellatec.future.chart.view.KChartsView;
import com.pellatec.future.fragment.BaseFragment;
import com.pellatec.future.widget.popup.PanKouWindow;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表
 * Frag_Chart
 */
public class Frag_Chart extends BaseFragment {

    /**
     * Bound by Frag_Chart_ViewBinding and nulled by its unbind, so any of these views may be used
     * only while the binding is live.
     */
    @BindView(R.id.last_price)
    TextView lastPrice;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.change_per)
    TextView changePer;
    @BindView(R.id.buy_price)
    TextView buyPrice;
    @BindView(R.id.sale_price)
    TextView salePrice;
    @BindView(R.id.high_price)
    TextView highPrice;
    @BindView(R.id.low_price)
    TextView lowPrice;
    @BindView(R.id.volume)
    TextView volume;
    @BindView(R.id.chart_chartview)
    KChartsView chartChartview;
    @BindView(R.id.chart_layout_container)
    FrameLayout chartLayoutContainer;
    @BindView(R.id.layout_horizontal)
    RelativeLayout layoutHorizontal;
    @BindView(R.id.layout_vertical)
    LinearLayout layoutVertical;
    @BindView(R.id.chart_period_rv)
    RecyclerView chartPeriodRv;
    @BindView(R.id.chart_period_self)
    TextView chartPeriodSelf;
    @BindView(R.id.chart_ver_layout_period)
    FrameLayout chartVerLayoutPeriod;
    @BindView(R.id.chart_layout_period)
    LinearLayout chartLayoutPeriod;
    @BindView(R.id.chart_hor_expand_img)
    ImageView chartHorExpandImg;
    @BindView(R.id.chart_hor_expand)
    RelativeLayout chartHorExpand;
    @BindView(R.id.chart_close_land)
    RelativeLayout chartCloseLand;
    @BindView(R.id.chart_hor_name)
    TextView chartHorName;
    @BindView(R.id.chart_hor_price)
    TextView chartHorPrice;
    @BindView(R.id.chart_indicator_main_rv)
    RecyclerView chartIndicatorMainRv;
    @BindView(R.id.chart_indicator_sub_rv)
    RecyclerView chartIndicatorSubRv;
    @BindView(R.id.layout_hor_left)
    LinearLayout layoutHorLeft;
    @BindView(R.id.layout_hor_mid)
    FrameLayout layoutHorMid;
    @BindView(R.id.chart_indicator_set)
    RelativeLayout indicatorSet;
    @BindView(R.id.layout_pankou)
    RelativeLayout layoutPankou;
    @BindView(R.id.chart_layout_price)
    ConstraintLayout chartLayoutPrice;
    @BindView(R.id.chart_hor_layout_period)
    AutoLinearLayout chartHorLayoutPeriod;

    /**
     * Simple class name, used as a prefix for log text.
     */
    private final String tag = Frag_Chart.class.getSimpleName();

    /**
     * Becomes true once loadData has run.
     */
    private boolean dataLoaded = false;

    /**
     * Host callback; must be set before the chart or the buttons can fire, since every forwarding
     * call uses it directly.
     */
    private ChartActionListener chartListener;

    /**
     * Quote source for the header; a null contract makes initView throw at contract.getName().
     */
    private Contract contract;
    /**
     * Created once in initView and reused, so isShowing can stop the window from being shown
     * twice.
     */
    private PanKouWindow panKouWindow;
    private List<KPeriod> periods;
    private PeriodAdapter periodAdapter;
    private List<KIndex> mainIndicators;
    private List<KIndex> subIndicators;
    private IndicatorAdapter indicatorMainAdapter,
            indicatorSubAdapter;

    /**
     * Ten chart periods, from intraday through monthly; the array order is the order in the period
     * bar, and index 0 starts selected.
     */
    private String[] periodNames = {"分时", "1分钟", "5分钟", "15分钟", "30分钟", "1小时", "4小时", "一天", "一周", "一月"};
    /**
     * Seven main-chart overlay indicators; index 0 starts selected.
     */
    private String[] mainIndicatorNames = {"MA",
            "BOLL",
            "DKX",
            "ALLI",
            "FALL",
            "MIKE",
            "GUBI"};
    /**
     * Ten sub-chart indicators; index 0 starts selected.
     */
    private String[] subIndicatorNames = {"MACD",
            "DMI",
            "RSI",
            "KDJ",
            "WR",
            "CCI",
            "ATR",
            "BIAS",
            "PSY",
            "TRIX"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart;
    }

    /**
     * Builds fresh lists on every call, so any earlier selection is discarded. Only i == 0 is
     * marked selected, so each list starts with exactly one selected item, the first.
     */
    @Override
    protected void setupBeforeViews() {
        periods = new ArrayList<>();
        mainIndicators = new ArrayList<>();
        subIndicators = new ArrayList<>();
        for (int i = 0; i < periodNames.length; ++i) {
            KPeriod period = new KPeriod();
            period.setName(periodNames[i]);
            if (i == 0) {
                period.setSelected(true);
            }
            periods.add(period);
        }
        for (int i = 0; i < mainIndicatorNames.length; ++i) {
            KIndex indicator = new KIndex();
            indicator.setName(mainIndicatorNames[i]);
            if (i == 0) {
                indicator.setSelected(true);
            }
            mainIndicators.add(indicator);
        }
        for (int i = 0; i < subIndicatorNames.length; ++i) {
            KIndex indicator = new KIndex();
            indicator.setName(subIndicatorNames[i]);
            if (i == 0) {
                indicator.setSelected(true);
            }
            subIndicators.add(indicator);
        }
    }

    /**
     * Fills the title bar and quote header from contract, creates the pankou window, and attaches
     * the three lists to their RecyclerViews.
     */
    @Override
    protected void initView(View rootView) {
        getTitleView().setTextColor(ContextCompat.getColor(getActivity(), R.color.quote_gray_color));
        getTitleView().setText(contract.getName());

        // Shows the second right-hand image slot and sets the icons of both right-hand image
        // slots.
        getRightImgView2().setVisibility(View.VISIBLE);
        getRightImgPic().setImageResource(R.mipmap.search_80);
        getRightImgPic2().setImageResource(R.mipmap.trade_record);

        // Gives the chart view the application object from BaseFragment.
        chartChartview.setApplication(myApplication);
        panKouWindow = new PanKouWindow(getActivity());

        // String concatenation turns each getter's value into text, so setText always gets a
        // CharSequence whatever numeric type the getter returns.
        lastPrice.setText(contract.getLastPrice() + "");
        change.setText(contract.getChange() + "");
        // Appends a percent sign to the raw value; for example, 1.25 is shown as "1.25%".
        changePer.setText(contract.getChangePer() + "%");
        buyPrice.setText(contract.getBuyPrice() + "");
        salePrice.setText(contract.getSalePrice() + "");
        highPrice.setText("最高价：" + contract.getHighPrice());
        lowPrice.setText("最低价：" + contract.getLowPrice());
        volume.setText("成交量：" + contract.getVolume());

        // Periods scroll horizontally as a bar, while the two indicator lists scroll vertically,
        // each with its own adapter over the lists built in setupBeforeViews.
        periodAdapter = new PeriodAdapter(getActivity(), periods);
        LinearLayoutManager periodLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        chartPeriodRv.setLayoutManager(periodLayoutManager);
        chartPeriodRv.setAdapter(periodAdapter);

        indicatorMainAdapter = new IndicatorAdapter(getActivity(), mainIndicators);
        LinearLayoutManager indicatorLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        chartIndicatorMainRv.setLayoutManager(indicatorLayoutManager1);
        chartIndicatorMainRv.setAdapter(indicatorMainAdapter);

        indicatorSubAdapter = new IndicatorAdapter(getActivity(), subIndicators);
        LinearLayoutManager indicatorLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        chartIndicatorSubRv.setLayoutManager(indicatorLayoutManager2);
        chartIndicatorSubRv.setAdapter(indicatorSubAdapter);
    }

    /**
     * Only records that loading happened; no data is fetched here.
     */
    @Override
    protected void loadData() {
        String logMessage = tag + "loadData";

        dataLoaded = true;
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
    }

    /**
     * The chart view reports many events, but only onCollapse and onExpand are forwarded, both to
     * chartListener.
     */
    @Override
    protected void setListeners() {
        chartChartview.setChartViewListener(new ChartViewListener() {
            @Override
            public void onTouchStart() {

            }

            @Override
            public void onSelectedIndexChanged(int touchIndex) {

            }

            @Override
            public void onTouchEnd() {

            }

            @Override
            public void onLongPress() {

            }

            @Override
            public void onCollapse() {
                chartListener.onCollapse();
            }

            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd() {

            }

            @Override
            public void onTimeSelected(long time) {

            }

            @Override
            public void onIndicatorChanged(int i) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onExpand() {
                chartListener.onExpand();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Each branch assumes that the period bar and chart view currently sit in the other
     * orientation's containers. A view may have only one parent, so each is removed before it is
     * added. Requesting the same orientation twice in a row makes addView throw, because the view
     * still has a parent. Values other than landscape or portrait change nothing.
     */
    public void changeOrientation(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // Global flag read elsewhere: 1 means landscape and 0 means portrait.
                ThemeConfig.screenOrientation = 1;
                layoutHorizontal.setVisibility(View.VISIBLE);
                layoutVertical.setVisibility(View.GONE);

                chartVerLayoutPeriod.removeView(chartLayoutPeriod);
                chartHorLayoutPeriod.addView(chartLayoutPeriod);

                chartLayoutContainer.removeView(chartChartview);
                layoutHorMid.addView(chartChartview);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                ThemeConfig.screenOrientation = 0;
                layoutHorizontal.setVisibility(View.GONE);
                layoutVertical.setVisibility(View.VISIBLE);

                chartHorLayoutPeriod.removeView(chartLayoutPeriod);
                chartVerLayoutPeriod.addView(chartLayoutPeriod);

                layoutHorMid.removeView(chartChartview);
                chartLayoutContainer.addView(chartChartview);
                break;
        }
    }

    /**
     * Must be called before initView; the same instance is read when the header is filled.
     */
    public void setContract(Contract contract) {
        this.contract = contract;
    }

    /**
     * Receives the debounced clicks wired up by Frag_Chart_ViewBinding; the id decides the action,
     * and back and close-landscape are handed to the host.
     */
    @OnClick({R.id.back,
            R.id.chart_close_land,
            R.id.chart_hor_name,
            R.id.chart_period_self,
            R.id.chart_indicator_set,
            R.id.layout_pankou,
            R.id.chart_hor_expand})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                chartListener.onBack();
                break;
            case R.id.chart_close_land:
                chartListener.onCloseLand();
                break;
            case R.id.chart_hor_name:
                break;
            case R.id.chart_period_self:
                ToastUtils.showToast(getActivity(), "自定义");
                break;
            case R.id.chart_indicator_set:
                break;
            case R.id.layout_pankou:
                // Height is the screen height minus the price bar's bottom edge, so the window
                // fills the space below the bar; for example, 1920 − 600 gives 1320 px. The
                // isShowing check keeps repeat taps from re-showing it.
                if (!panKouWindow.isShowing()) {
                    panKouWindow.setHeight(ScreenUtil.getScreenHeight(getActivity()) - chartLayoutPrice.getBottom());
                    panKouWindow.showAsDropDown(chartLayoutPrice);
                }
                break;
        }
    }

    /**
     * Host hook; replacing it affects later events only.
     */
    public void setChartListener(ChartActionListener chartListener) {
        this.chartListener = chartListener;
    }

    /**
     * Implemented by the hosting screen to react to back, leaving landscape, and chart expand or
     * collapse requests.
     */
    public interface ChartActionListener {
        void onBack();

        void onCloseLand();

        void onExpand();

        void onCollapse();
    }
}
