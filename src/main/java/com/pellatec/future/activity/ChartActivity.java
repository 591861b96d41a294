package com.pellatec.future.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.chart.view.KChartsView;
import com.pellatec.future.widget.CustomViewPager;
import com.pellatec.future.widget.SingleLineZoomTextView;
import com.pellatec.future.widget.SlideLinearLayout;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 图表与下单
 */
public class ChartActivity extends BaseActivity {
    SingleLineZoomTextView lastPrice;
    TextView change, changePer, buyPrice, salePrice, buyNum, saleNum, highPrice, lowPrice, volume, chartPeriodSelf, chartVerName, chartVerCode, holdNum, chartVerTvTrade, chartTradeCanuse, chartTradeFloatProfit, chartTradeAllAssest, tradeType, tradeBuyCanOpen, tradeBuyCanClose, tradeSaleCanOpen, tradeSaleCanClose, tradeBuyPrice, tradeBuyTxt, tradeSalePrice, tradeSaleTxt, tradeClosePrice, tradeCloseTxt, tradePriceSet, chartHorName, chartHorCode, chartHorPrice, chartHorChange, chartHorHigh, chartHorLow, chartHorSale, chartHorBuy, chartHorVolume, chartHorHold, mTopSimulation, mHorSimulation;
    KChartsView mChartsView;
    AutoRelativeLayout chartLayoutContainer, layoutHorMid, chartVerBack, chartVerSearch, chartVerCollaseTrade, chartVerLogin, chartConditionIf, chartVerLayoutTitle;
    RelativeLayout layoutHorizontal, chartHorExpand, chartCloseLand, indicatorSet, layoutPankou;
    LinearLayout layoutVertical, chartLayoutPeriod, layoutHorLeft;
    RecyclerView chartPeriodRv, chartIndicatorMainRv, chartTabRv;
    FrameLayout chartVerLayoutPeriod;
    ImageView chartHorExpandImg, optionImg, tradeTypeArrow, tradePriceMin, tradePriceAdd, tradeDescrip, chartRotate;
    AutoLinearLayout chartVerLayoutName, optionClickArea, chartLayoutPrice, chartLayoutAssest, tradeTypeClick, tradeLayoutPriceEdit, layoutPankouHlv, chartHorLayoutPeriod, chartAppbarlayoutScrollChild;
    CustomViewPager chartViewpager;
    NestedScrollView chartNestedscroll;
    CoordinatorLayout chartCoordinatorLayout;
    AppBarLayout chartAppbarlayout;
    EditText tradeEdLot, tradeEdStopprofit, tradeEdPrice, tradeEdStoploss;
    View chartVerTopMargin;
    SlideLinearLayout chartSlideLinearLayout;

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_chart);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
    }

    public void onViewClicked(View v) {
    }
}
