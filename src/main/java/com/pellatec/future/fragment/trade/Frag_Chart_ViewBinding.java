/*
 * Binds Frag_Chart's views from the inflated layout to its fields and wires seven clickable views
 * to its onViewClicked through debounced listeners. The constructor looks up each required view by
 * id and throws at once if one is missing or has the wrong type. It keeps each clickable view so
 * unbind can detach its listener. unbind works once, nulling every bound field and stored view,
 * and a repeated call throws.
 */
package com.pellatec.future.fragment.trade;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.future.chart.view.KChartsView;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 图表
 * Frag_Chart
 */
public class Frag_Chart_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; nulled by unbind to mark the binding as cleared.
     */
    private Frag_Chart target;

    /**
     * Clickable views are held only so their listeners can be removed in unbind; back has no
     * matching fragment field.
     */
    private View viewChartPeriodSelf;
    private View viewChartHorExpand;
    private View viewChartCloseLand;
    private View viewChartHorName;
    private View viewIndicatorSet;
    private View viewLayoutPankou;
    private View viewBack;

    /**
     * Runs on the UI thread against the fragment's root view. Lookups go one after another, so a
     * failing id throws partway through and leaves the earlier fields already assigned.
     */
    @UiThread
    public Frag_Chart_ViewBinding(final Frag_Chart target, View source) {
        this.target = target;

        View view;
        target.lastPrice = Utils.findRequiredViewAsType(source, R.id.last_price, "field 'lastPrice'", TextView.class);
        target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", TextView.class);
        target.changePer = Utils.findRequiredViewAsType(source, R.id.change_per, "field 'changePer'", TextView.class);
        target.buyPrice = Utils.findRequiredViewAsType(source, R.id.buy_price, "field 'buyPrice'", TextView.class);
        target.salePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'salePrice'", TextView.class);
        target.highPrice = Utils.findRequiredViewAsType(source, R.id.high_price, "field 'highPrice'", TextView.class);
        target.lowPrice = Utils.findRequiredViewAsType(source, R.id.low_price, "field 'lowPrice'", TextView.class);
        target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", TextView.class);
        target.chartChartview = Utils.findRequiredViewAsType(source, R.id.chart_chartview, "field 'chartChartview'", KChartsView.class);
        target.chartLayoutContainer = Utils.findRequiredViewAsType(source, R.id.chart_layout_container, "field 'chartLayoutContainer'", FrameLayout.class);
        target.layoutHorizontal = Utils.findRequiredViewAsType(source, R.id.layout_horizontal, "field 'layoutHorizontal'", RelativeLayout.class);
        target.layoutVertical = Utils.findRequiredViewAsType(source, R.id.layout_vertical, "field 'layoutVertical'", LinearLayout.class);
        target.chartPeriodRv = Utils.findRequiredViewAsType(source, R.id.chart_period_rv, "field 'chartPeriodRv'", RecyclerView.class);
        // Clickable views are fetched uncast and then cast, because the uncast reference gets the
        // listener and is stored for unbind.
        view = Utils.findRequiredView(source, R.id.chart_period_self, "field 'chartPeriodSelf' and method 'onViewClicked'");
        target.chartPeriodSelf = Utils.castView(view, R.id.chart_period_self, "field 'chartPeriodSelf'", TextView.class);
        viewChartPeriodSelf = view;
        // Debounced listener that drops rapid repeat taps and forwards the tapped view, so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.chartVerLayoutPeriod = Utils.findRequiredViewAsType(source, R.id.chart_ver_layout_period, "field 'chartVerLayoutPeriod'", FrameLayout.class);
        target.chartLayoutPeriod = Utils.findRequiredViewAsType(source, R.id.chart_layout_period, "field 'chartLayoutPeriod'", LinearLayout.class);
        target.chartHorExpandImg = Utils.findRequiredViewAsType(source, R.id.chart_hor_expand_img, "field 'chartHorExpandImg'", ImageView.class);
        // The expand button uses the same handler as the other clickable views.
        view = Utils.findRequiredView(source, R.id.chart_hor_expand, "field 'chartHorExpand' and method 'onViewClicked'");
        target.chartHorExpand = Utils.castView(view, R.id.chart_hor_expand, "field 'chartHorExpand'", RelativeLayout.class);
        viewChartHorExpand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chart_close_land, "field 'chartCloseLand' and method 'onViewClicked'");
        target.chartCloseLand = Utils.castView(view, R.id.chart_close_land, "field 'chartCloseLand'", RelativeLayout.class);
        viewChartCloseLand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chart_hor_name, "field 'chartHorName' and method 'onViewClicked'");
        target.chartHorName = Utils.castView(view, R.id.chart_hor_name, "field 'chartHorName'", TextView.class);
        viewChartHorName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.chartHorPrice = Utils.findRequiredViewAsType(source, R.id.chart_hor_price, "field 'chartHorPrice'", TextView.class);
        target.chartIndicatorMainRv = Utils.findRequiredViewAsType(source, R.id.chart_indicator_main_rv, "field 'chartIndicatorMainRv'", RecyclerView.class);
        target.chartIndicatorSubRv = Utils.findRequiredViewAsType(source, R.id.chart_indicator_sub_rv, "field 'chartIndicatorSubRv'", RecyclerView.class);
        target.layoutHorLeft = Utils.findRequiredViewAsType(source, R.id.layout_hor_left, "field 'layoutHorLeft'", LinearLayout.class);
        target.layoutHorMid = Utils.findRequiredViewAsType(source, R.id.layout_hor_mid, "field 'layoutHorMid'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.chart_indicator_set, "field 'indicatorSet' and method 'onViewClicked'");
        target.indicatorSet = Utils.castView(view, R.id.chart_indicator_set, "field 'indicatorSet'", RelativeLayout.class);
        viewIndicatorSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Tapping this area leads onViewClicked to open the pankou window below the price bar.
        view = Utils.findRequiredView(source, R.id.layout_pankou, "field 'layoutPankou' and method 'onViewClicked'");
        target.layoutPankou = Utils.castView(view, R.id.layout_pankou, "field 'layoutPankou'", RelativeLayout.class);
        viewLayoutPankou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.chartLayoutPrice = Utils.findRequiredViewAsType(source, R.id.chart_layout_price, "field 'chartLayoutPrice'", ConstraintLayout.class);
        target.chartHorLayoutPeriod = Utils.findRequiredViewAsType(source, R.id.chart_hor_layout_period, "field 'chartHorLayoutPeriod'", AutoLinearLayout.class);
        // Back is bound only for its click; the fragment has no field for it, so nothing is cast
        // here.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases everything bound by the constructor; the state check below makes repeated calls
     * fail.
     */
    @Override
    @CallSuper
    public void unbind() {
        Frag_Chart target = this.target;
        // A cleared binding has no stored views left, so a repeated call stops here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call fails the check above.
        this.target = null;

        // Nulling the fields stops the fragment from holding views of a discarded layout.
        target.lastPrice = null;
        target.change = null;
        target.changePer = null;
        target.buyPrice = null;
        target.salePrice = null;
        target.highPrice = null;
        target.lowPrice = null;
        target.volume = null;
        target.chartChartview = null;
        target.chartLayoutContainer = null;
        target.layoutHorizontal = null;
        target.layoutVertical = null;
        target.chartPeriodRv = null;
        target.chartPeriodSelf = null;
        target.chartVerLayoutPeriod = null;
        target.chartLayoutPeriod = null;
        target.chartHorExpandImg = null;
        target.chartHorExpand = null;
        target.chartCloseLand = null;
        target.chartHorName = null;
        target.chartHorPrice = null;
        target.chartIndicatorMainRv = null;
        target.chartIndicatorSubRv = null;
        target.layoutHorLeft = null;
        target.layoutHorMid = null;
        target.indicatorSet = null;
        target.layoutPankou = null;
        target.chartLayoutPrice = null;
        target.chartHorLayoutPeriod = null;

        // Removing each listener drops the captured fragment reference from views that may outlive
        // this binding.
        viewChartPeriodSelf.setOnClickListener(null);
        viewChartPeriodSelf = null;
        viewChartHorExpand.setOnClickListener(null);
        viewChartHorExpand = null;
        viewChartCloseLand.setOnClickListener(null);
        viewChartCloseLand = null;
        viewChartHorName.setOnClickListener(null);
        viewChartHorName = null;
        viewIndicatorSet.setOnClickListener(null);
        viewIndicatorSet = null;
        viewLayoutPankou.setOnClickListener(null);
        viewLayoutPankou = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
