/*
 * Connects a chart-and-trading screen's layout to a ChartActivity instance: the constructor looks
 * up each required widget in a root view, stores it in a field of the activity, and attaches click
 * listeners to 29 of those views. All 29 listeners forward to the activity's single
 * onViewClicked(View), so that method must tell the views apart by id. The binder keeps its own
 * handles to the clickable views so that unbind() can detach the listeners later, after it has
 * nulled the activity's fields. The order of calls is fixed: construct once with a fully inflated
 * view tree, then call unbind() exactly once, because a second call throws.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.future.chart.view.KChartsView;
import com.pellatec.future.widget.CustomViewPager;
import com.pellatec.future.widget.SingleLineZoomTextView;
import com.pellatec.future.widget.SlideLinearLayout;
import com.pellatec.wf250415.firm.R;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Implements ButterKnife's Unbinder, so whoever creates it holds the instance and calls unbind()
 * when the views go away. Until then, the instance and every listener it installs keep the
 * activity reachable.
 */
public class ChartActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(), which uses null here to detect that unbinding
   * has already happened.
   */
  private ChartActivity activity;

  /**
   * Each of these 29 fields holds a view that received a click listener. The handles live here
   * rather than being read back from the activity, because unbind() nulls the activity's fields
   * first, and 9 of these views are never stored on the activity at all.
   */
  private View periodSelfView;

  private View horExpandView;

  private View closeLandView;

  private View indicatorSetView;

  private View verBackView;

  private View verLayoutNameView;

  private View verSearchView;

  private View pankouLayoutView;

  private View optionClickAreaView;

  private View verTvTradeView;

  private View verCollaseTradeView;

  private View verLoginView;

  private View conditionIfView;

  private View tradeTypeClickView;

  private View tradePriceMinView;

  private View tradePriceAddView;

  private View tradePriceSetView;

  private View tradeDescripView;

  private View horNameView;

  private View rotateView;

  private View tradeCloseClickView;

  private View tradeSaleClickView;

  private View tradeBuyClickView;

  /**
   * The stop-loss, stop-profit and lot stepper views that follow are bound only for clicks, so
   * these fields are the only references the binder has to them.
   */
  private View stoplossAddView;

  private View stoplossMinView;

  private View stopprofitAddView;

  private View stopprofitMinView;

  private View lotAddView;

  private View lotMinView;

  @UiThread
  public ChartActivity_ViewBinding(ChartActivity target, View source) {
    this.activity = target;

    // Reused for every view that needs a click listener, because such a view is needed twice: once
    // as a plain View to register the listener and once cast for the activity's field.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // only need to be stored, with no listener.
    target.lastPrice = Utils.findRequiredViewAsType(source, R.id.last_price, "field 'lastPrice'", SingleLineZoomTextView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", TextView.class);
    target.changePer = Utils.findRequiredViewAsType(source, R.id.change_per, "field 'changePer'", TextView.class);
    target.buyPrice = Utils.findRequiredViewAsType(source, R.id.buy_price, "field 'buyPrice'", TextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'salePrice'", TextView.class);
    target.buyNum = Utils.findRequiredViewAsType(source, R.id.buy_num, "field 'buyNum'", TextView.class);
    target.saleNum = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'saleNum'", TextView.class);
    target.highPrice = Utils.findRequiredViewAsType(source, R.id.high_price, "field 'highPrice'", TextView.class);
    target.lowPrice = Utils.findRequiredViewAsType(source, R.id.low_price, "field 'lowPrice'", TextView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", TextView.class);
    // The chart view gets its own field on the activity. This binder only stores it and does no
    // setup on it.
    target.mChartsView = Utils.findRequiredViewAsType(source, R.id.chart_chartview, "field 'mChartsView'", KChartsView.class);
    target.chartLayoutContainer = Utils.findRequiredViewAsType(source, R.id.chart_layout_container, "field 'chartLayoutContainer'", AutoRelativeLayout.class);
    target.layoutHorizontal = Utils.findRequiredViewAsType(source, R.id.layout_horizontal, "field 'layoutHorizontal'", RelativeLayout.class);
    target.layoutVertical = Utils.findRequiredViewAsType(source, R.id.layout_vertical, "field 'layoutVertical'", LinearLayout.class);
    target.chartPeriodRv = Utils.findRequiredViewAsType(source, R.id.chart_period_rv, "field 'chartPeriodRv'", RecyclerView.class);
    // The lookup is split into findRequiredView followed by castView, so one lookup serves both
    // the typed field and the listener. The description string names both the field and the
    // method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.chart_period_self, "field 'chartPeriodSelf' and method 'onViewClicked'");
    target.chartPeriodSelf = Utils.castView(view, R.id.chart_period_self, "field 'chartPeriodSelf'", TextView.class);
    // Keeps an untyped handle, so unbind() can remove the listener even after chartPeriodSelf on
    // the activity has been set to null.
    periodSelfView = view;
    // DebouncingOnClickListener passes a click to doClick only while a flag shared by all such
    // listeners is enabled. That flag is switched back on by a task posted to the main thread, so
    // a second tap on any of these views before that task runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view itself is passed through, so onViewClicked can branch on v.getId(). The same
        // method receives all 29 click sources in this binder.
        target.onViewClicked(v);
      }
    });
    // The expected classes vary, for example FrameLayout here and LinearLayout on the next line.
    // The layout must use those exact types or subclasses of them, or the cast fails while
    // binding.
    target.chartVerLayoutPeriod = Utils.findRequiredViewAsType(source, R.id.chart_ver_layout_period, "field 'chartVerLayoutPeriod'", FrameLayout.class);
    target.chartLayoutPeriod = Utils.findRequiredViewAsType(source, R.id.chart_layout_period, "field 'chartLayoutPeriod'", LinearLayout.class);
    target.chartHorExpandImg = Utils.findRequiredViewAsType(source, R.id.chart_hor_expand_img, "field 'chartHorExpandImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chart_hor_expand, "field 'chartHorExpand' and method 'onViewClicked'");
    target.chartHorExpand = Utils.castView(view, R.id.chart_hor_expand, "field 'chartHorExpand'", RelativeLayout.class);
    horExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same find, cast, store and listen sequence repeats for each clickable view that also has
    // a field on the activity. Each view gets its own anonymous listener, but all of them do the
    // same thing.
    view = Utils.findRequiredView(source, R.id.chart_close_land, "field 'chartCloseLand' and method 'onViewClicked'");
    target.chartCloseLand = Utils.castView(view, R.id.chart_close_land, "field 'chartCloseLand'", RelativeLayout.class);
    closeLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // chartIndicatorMainRv, chartPeriodRv and chartTabRv are stored as RecyclerView only. Adapters
    // and layout managers are not set here.
    target.chartIndicatorMainRv = Utils.findRequiredViewAsType(source, R.id.chart_indicator_main_rv, "field 'chartIndicatorMainRv'", RecyclerView.class);
    target.layoutHorLeft = Utils.findRequiredViewAsType(source, R.id.layout_hor_left, "field 'layoutHorLeft'", LinearLayout.class);
    target.layoutHorMid = Utils.findRequiredViewAsType(source, R.id.layout_hor_mid, "field 'layoutHorMid'", AutoRelativeLayout.class);
    // The layout id chart_indicator_set is stored in a field named indicatorSet. Because the id
    // and the field name differ, a search by either name alone finds only half of the link.
    view = Utils.findRequiredView(source, R.id.chart_indicator_set, "field 'indicatorSet' and method 'onViewClicked'");
    target.indicatorSet = Utils.castView(view, R.id.chart_indicator_set, "field 'indicatorSet'", RelativeLayout.class);
    indicatorSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_ver_back, "field 'chartVerBack' and method 'onViewClicked'");
    target.chartVerBack = Utils.castView(view, R.id.chart_ver_back, "field 'chartVerBack'", AutoRelativeLayout.class);
    verBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chartVerName = Utils.findRequiredViewAsType(source, R.id.chart_ver_name, "field 'chartVerName'", TextView.class);
    target.chartVerCode = Utils.findRequiredViewAsType(source, R.id.chart_ver_code, "field 'chartVerCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chart_ver_layout_name, "field 'chartVerLayoutName' and method 'onViewClicked'");
    target.chartVerLayoutName = Utils.castView(view, R.id.chart_ver_layout_name, "field 'chartVerLayoutName'", AutoLinearLayout.class);
    verLayoutNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_ver_search, "field 'chartVerSearch' and method 'onViewClicked'");
    target.chartVerSearch = Utils.castView(view, R.id.chart_ver_search, "field 'chartVerSearch'", AutoRelativeLayout.class);
    verSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id layout_pankou is kept in a handle called pankouLayoutView. The handle names follow
    // their own pattern and do not always match the id or the field.
    view = Utils.findRequiredView(source, R.id.layout_pankou, "field 'layoutPankou' and method 'onViewClicked'");
    target.layoutPankou = Utils.castView(view, R.id.layout_pankou, "field 'layoutPankou'", RelativeLayout.class);
    pankouLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.optionImg = Utils.findRequiredViewAsType(source, R.id.option_img, "field 'optionImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.option_click_area, "field 'optionClickArea' and method 'onViewClicked'");
    target.optionClickArea = Utils.castView(view, R.id.option_click_area, "field 'optionClickArea'", AutoLinearLayout.class);
    optionClickAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.holdNum = Utils.findRequiredViewAsType(source, R.id.hold_num, "field 'holdNum'", TextView.class);
    target.chartLayoutPrice = Utils.findRequiredViewAsType(source, R.id.chart_layout_price, "field 'chartLayoutPrice'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.chart_ver_tv_trade, "field 'chartVerTvTrade' and method 'onViewClicked'");
    target.chartVerTvTrade = Utils.castView(view, R.id.chart_ver_tv_trade, "field 'chartVerTvTrade'", TextView.class);
    verTvTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // chartTradeCanuse, chartTradeFloatProfit and chartTradeAllAssest are plain TextViews. This
    // binder assigns no text or listeners to them.
    target.chartTradeCanuse = Utils.findRequiredViewAsType(source, R.id.chart_trade_canuse, "field 'chartTradeCanuse'", TextView.class);
    target.chartTradeFloatProfit = Utils.findRequiredViewAsType(source, R.id.chart_trade_float_profit, "field 'chartTradeFloatProfit'", TextView.class);
    target.chartTradeAllAssest = Utils.findRequiredViewAsType(source, R.id.chart_trade_all_assest, "field 'chartTradeAllAssest'", TextView.class);
    target.chartLayoutAssest = Utils.findRequiredViewAsType(source, R.id.chart_layout_assest, "field 'chartLayoutAssest'", AutoLinearLayout.class);
    // CustomViewPager and SlideLinearLayout, which is bound further down, are app widgets. The
    // layout has to declare those exact classes, or subclasses of them, for castView to succeed.
    target.chartViewpager = Utils.findRequiredViewAsType(source, R.id.chart_viewpager, "field 'chartViewpager'", CustomViewPager.class);
    target.chartNestedscroll = Utils.findRequiredViewAsType(source, R.id.chart_nestedscroll, "field 'chartNestedscroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.chart_ver_collase_trade, "field 'chartVerCollaseTrade' and method 'onViewClicked'");
    target.chartVerCollaseTrade = Utils.castView(view, R.id.chart_ver_collase_trade, "field 'chartVerCollaseTrade'", AutoRelativeLayout.class);
    verCollaseTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chartCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.chart_coordinatorlayout, "field 'chartCoordinatorLayout'", CoordinatorLayout.class);
    target.chartAppbarlayout = Utils.findRequiredViewAsType(source, R.id.chart_appbarlayout, "field 'chartAppbarlayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.chart_ver_login, "field 'chartVerLogin' and method 'onViewClicked'");
    target.chartVerLogin = Utils.castView(view, R.id.chart_ver_login, "field 'chartVerLogin'", AutoRelativeLayout.class);
    verLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id chart_ver_if fills the field chartConditionIf and the handle conditionIfView. This is
    // another place where the id and the field name diverge.
    view = Utils.findRequiredView(source, R.id.chart_ver_if, "field 'chartConditionIf' and method 'onViewClicked'");
    target.chartConditionIf = Utils.castView(view, R.id.chart_ver_if, "field 'chartConditionIf'", AutoRelativeLayout.class);
    conditionIfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tradeType = Utils.findRequiredViewAsType(source, R.id.trade_type, "field 'tradeType'", TextView.class);
    target.tradeTypeArrow = Utils.findRequiredViewAsType(source, R.id.trade_type_arrow, "field 'tradeTypeArrow'", ImageView.class);
    // The lot, stop-profit, price and stop-loss inputs are EditText fields with no listener from
    // this binder. Their text reaches the activity only through whatever the activity attaches to
    // them itself.
    target.tradeEdLot = Utils.findRequiredViewAsType(source, R.id.trade_ed_lot, "field 'tradeEdLot'", EditText.class);
    target.tradeEdStopprofit = Utils.findRequiredViewAsType(source, R.id.trade_ed_stopprofit, "field 'tradeEdStopprofit'", EditText.class);
    target.tradeEdPrice = Utils.findRequiredViewAsType(source, R.id.trade_ed_price, "field 'tradeEdPrice'", EditText.class);
    target.tradeBuyCanOpen = Utils.findRequiredViewAsType(source, R.id.trade_buy_can_open, "field 'tradeBuyCanOpen'", TextView.class);
    target.tradeBuyCanClose = Utils.findRequiredViewAsType(source, R.id.trade_buy_can_close, "field 'tradeBuyCanClose'", TextView.class);
    target.tradeSaleCanOpen = Utils.findRequiredViewAsType(source, R.id.trade_sale_can_open, "field 'tradeSaleCanOpen'", TextView.class);
    target.tradeSaleCanClose = Utils.findRequiredViewAsType(source, R.id.trade_sale_can_close, "field 'tradeSaleCanClose'", TextView.class);
    target.tradeEdStoploss = Utils.findRequiredViewAsType(source, R.id.trade_ed_stoploss, "field 'tradeEdStoploss'", EditText.class);
    target.tradeBuyPrice = Utils.findRequiredViewAsType(source, R.id.trade_buy_price, "field 'tradeBuyPrice'", TextView.class);
    target.tradeBuyTxt = Utils.findRequiredViewAsType(source, R.id.trade_buy_txt, "field 'tradeBuyTxt'", TextView.class);
    target.tradeSalePrice = Utils.findRequiredViewAsType(source, R.id.trade_sale_price, "field 'tradeSalePrice'", TextView.class);
    target.tradeSaleTxt = Utils.findRequiredViewAsType(source, R.id.trade_sale_txt, "field 'tradeSaleTxt'", TextView.class);
    target.tradeClosePrice = Utils.findRequiredViewAsType(source, R.id.trade_close_price, "field 'tradeClosePrice'", TextView.class);
    target.tradeCloseTxt = Utils.findRequiredViewAsType(source, R.id.trade_close_txt, "field 'tradeCloseTxt'", TextView.class);
    // Starting here, the trade-panel controls, such as the trade type selector and the price minus
    // and plus buttons, are bound to both a field and the shared click handler.
    view = Utils.findRequiredView(source, R.id.trade_type_click, "field 'tradeTypeClick' and method 'onViewClicked'");
    target.tradeTypeClick = Utils.castView(view, R.id.trade_type_click, "field 'tradeTypeClick'", AutoLinearLayout.class);
    tradeTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_price_min, "field 'tradePriceMin' and method 'onViewClicked'");
    target.tradePriceMin = Utils.castView(view, R.id.trade_price_min, "field 'tradePriceMin'", ImageView.class);
    tradePriceMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_price_add, "field 'tradePriceAdd' and method 'onViewClicked'");
    target.tradePriceAdd = Utils.castView(view, R.id.trade_price_add, "field 'tradePriceAdd'", ImageView.class);
    tradePriceAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tradeLayoutPriceEdit = Utils.findRequiredViewAsType(source, R.id.trade_layout_price_edit, "field 'tradeLayoutPriceEdit'", AutoLinearLayout.class);
    target.layoutPankouHlv = Utils.findRequiredViewAsType(source, R.id.layout_pankou_hlv, "field 'layoutPankouHlv'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.trade_price_set, "field 'tradePriceSet' and method 'onViewClicked'");
    target.tradePriceSet = Utils.castView(view, R.id.trade_price_set, "field 'tradePriceSet'", TextView.class);
    tradePriceSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_descrip, "field 'tradeDescrip' and method 'onViewClicked'");
    target.tradeDescrip = Utils.castView(view, R.id.trade_descrip, "field 'tradeDescrip'", ImageView.class);
    tradeDescripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_hor_name, "field 'chartHorName' and method 'onViewClicked'");
    target.chartHorName = Utils.castView(view, R.id.chart_hor_name, "field 'chartHorName'", TextView.class);
    horNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chartHorCode = Utils.findRequiredViewAsType(source, R.id.chart_hor_code, "field 'chartHorCode'", TextView.class);
    target.chartHorPrice = Utils.findRequiredViewAsType(source, R.id.chart_hor_price, "field 'chartHorPrice'", TextView.class);
    target.chartHorChange = Utils.findRequiredViewAsType(source, R.id.chart_hor_change, "field 'chartHorChange'", TextView.class);
    target.chartHorHigh = Utils.findRequiredViewAsType(source, R.id.chart_hor_high, "field 'chartHorHigh'", TextView.class);
    target.chartHorLow = Utils.findRequiredViewAsType(source, R.id.chart_hor_low, "field 'chartHorLow'", TextView.class);
    target.chartHorSale = Utils.findRequiredViewAsType(source, R.id.chart_hor_sale, "field 'chartHorSale'", TextView.class);
    target.chartHorBuy = Utils.findRequiredViewAsType(source, R.id.chart_hor_buy, "field 'chartHorBuy'", TextView.class);
    target.chartHorVolume = Utils.findRequiredViewAsType(source, R.id.chart_hor_volume, "field 'chartHorVolume'", TextView.class);
    target.chartHorHold = Utils.findRequiredViewAsType(source, R.id.chart_hor_hold, "field 'chartHorHold'", TextView.class);
    target.chartHorLayoutPeriod = Utils.findRequiredViewAsType(source, R.id.chart_hor_layout_period, "field 'chartHorLayoutPeriod'", AutoLinearLayout.class);
    target.chartVerLayoutTitle = Utils.findRequiredViewAsType(source, R.id.chart_ver_layout_title, "field 'chartVerLayoutTitle'", AutoRelativeLayout.class);
    // findRequiredView is used without a cast, so chartVerTopMargin is typed only as View. Any
    // view class in the layout is accepted for this id.
    target.chartVerTopMargin = Utils.findRequiredView(source, R.id.chart_ver_top_margin, "field 'chartVerTopMargin'");
    target.chartAppbarlayoutScrollChild = Utils.findRequiredViewAsType(source, R.id.chart_appbarlayout_scroll_child, "field 'chartAppbarlayoutScrollChild'", AutoLinearLayout.class);
    target.chartSlideLinearLayout = Utils.findRequiredViewAsType(source, R.id.chart_layout_slide, "field 'chartSlideLinearLayout'", SlideLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.chart_rotate, "field 'chartRotate' and method 'onViewClicked'");
    target.chartRotate = Utils.castView(view, R.id.chart_rotate, "field 'chartRotate'", ImageView.class);
    rotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chartTabRv = Utils.findRequiredViewAsType(source, R.id.chart_tab_rv, "field 'chartTabRv'", RecyclerView.class);
    // mTopSimulation and mHorSimulation are the last field-only bindings. After this point, the
    // remaining lookups register clicks without storing anything on the activity.
    target.mTopSimulation = Utils.findRequiredViewAsType(source, R.id.top_simulation, "field 'mTopSimulation'", TextView.class);
    target.mHorSimulation = Utils.findRequiredViewAsType(source, R.id.hor_simulation, "field 'mHorSimulation'", TextView.class);
    // The description string mentions only the method, because no activity field receives this
    // view. tradeCloseClickView is therefore the only reference kept to it, and that reference is
    // what allows unbind() to detach it.
    view = Utils.findRequiredView(source, R.id.trade_close_click, "method 'onViewClicked'");
    tradeCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The sell and buy click areas follow the same click-only pattern. Their presses reach
    // onViewClicked with no field on the activity pointing at them.
    view = Utils.findRequiredView(source, R.id.trade_sale_click, "method 'onViewClicked'");
    tradeSaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_buy_click, "method 'onViewClicked'");
    tradeBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The stop-loss, stop-profit and lot plus and minus buttons are six more click-only views.
    // Their ids are the only thing that lets onViewClicked tell them apart.
    view = Utils.findRequiredView(source, R.id.trade_stoploss_add, "method 'onViewClicked'");
    stoplossAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_stoploss_min, "method 'onViewClicked'");
    stoplossMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_stopprofit_add, "method 'onViewClicked'");
    stopprofitAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_stopprofit_min, "method 'onViewClicked'");
    stopprofitMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_lot_add, "method 'onViewClicked'");
    lotAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last registration, making 29 click listeners in total. The view handles declared
    // at the top of the class match them one to one.
    view = Utils.findRequiredView(source, R.id.trade_lot_min, "method 'onViewClicked'");
    lotMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local first, because the field is set to null on the next lines
    // but is still needed to reach the activity's view fields.
    ChartActivity target = this.activity;
    // A second call finds the activity reference already null and throws instead of repeating the
    // work. Callers must therefore track whether they have already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the rest of the work means that if a later step throws, a
    // retry also fails at the guard and does not run halfway again.
    this.activity = null;

    // After these assignments, the activity's view fields are null. Code that still reads them,
    // such as a late callback, gets a NullPointerException and not a stale view.
    target.lastPrice = null;
    target.change = null;
    target.changePer = null;
    target.buyPrice = null;
    target.salePrice = null;
    target.buyNum = null;
    target.saleNum = null;
    target.highPrice = null;
    target.lowPrice = null;
    target.volume = null;
    target.mChartsView = null;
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
    target.chartIndicatorMainRv = null;
    target.layoutHorLeft = null;
    target.layoutHorMid = null;
    target.indicatorSet = null;
    target.chartVerBack = null;
    target.chartVerName = null;
    target.chartVerCode = null;
    target.chartVerLayoutName = null;
    target.chartVerSearch = null;
    target.layoutPankou = null;
    target.optionImg = null;
    target.optionClickArea = null;
    target.holdNum = null;
    target.chartLayoutPrice = null;
    target.chartVerTvTrade = null;
    target.chartTradeCanuse = null;
    target.chartTradeFloatProfit = null;
    target.chartTradeAllAssest = null;
    target.chartLayoutAssest = null;
    target.chartViewpager = null;
    target.chartNestedscroll = null;
    target.chartVerCollaseTrade = null;
    target.chartCoordinatorLayout = null;
    target.chartAppbarlayout = null;
    target.chartVerLogin = null;
    target.chartConditionIf = null;
    target.tradeType = null;
    target.tradeTypeArrow = null;
    target.tradeEdLot = null;
    target.tradeEdStopprofit = null;
    target.tradeEdPrice = null;
    target.tradeBuyCanOpen = null;
    target.tradeBuyCanClose = null;
    target.tradeSaleCanOpen = null;
    target.tradeSaleCanClose = null;
    target.tradeEdStoploss = null;
    target.tradeBuyPrice = null;
    target.tradeBuyTxt = null;
    target.tradeSalePrice = null;
    target.tradeSaleTxt = null;
    target.tradeClosePrice = null;
    target.tradeCloseTxt = null;
    target.tradeTypeClick = null;
    target.tradePriceMin = null;
    target.tradePriceAdd = null;
    target.tradeLayoutPriceEdit = null;
    target.layoutPankouHlv = null;
    target.tradePriceSet = null;
    target.tradeDescrip = null;
    target.chartHorName = null;
    target.chartHorCode = null;
    target.chartHorPrice = null;
    target.chartHorChange = null;
    target.chartHorHigh = null;
    target.chartHorLow = null;
    target.chartHorSale = null;
    target.chartHorBuy = null;
    target.chartHorVolume = null;
    target.chartHorHold = null;
    target.chartHorLayoutPeriod = null;
    target.chartVerLayoutTitle = null;
    // chartVerTopMargin is cleared along with the typed fields even though it was bound as a plain
    // View. All 89 activity fields assigned in the constructor are reset to null here.
    target.chartVerTopMargin = null;
    target.chartAppbarlayoutScrollChild = null;
    target.chartSlideLinearLayout = null;
    target.chartRotate = null;
    target.chartTabRv = null;
    target.mTopSimulation = null;
    target.mHorSimulation = null;

    // Each anonymous listener captured the activity as target. Setting the listener to null stops
    // the view from keeping the activity reachable, and nulling the handle lets the binder drop
    // the view as well.
    periodSelfView.setOnClickListener(null);
    periodSelfView = null;
    horExpandView.setOnClickListener(null);
    horExpandView = null;
    closeLandView.setOnClickListener(null);
    closeLandView = null;
    indicatorSetView.setOnClickListener(null);
    indicatorSetView = null;
    verBackView.setOnClickListener(null);
    verBackView = null;
    verLayoutNameView.setOnClickListener(null);
    verLayoutNameView = null;
    verSearchView.setOnClickListener(null);
    verSearchView = null;
    pankouLayoutView.setOnClickListener(null);
    pankouLayoutView = null;
    optionClickAreaView.setOnClickListener(null);
    optionClickAreaView = null;
    verTvTradeView.setOnClickListener(null);
    verTvTradeView = null;
    verCollaseTradeView.setOnClickListener(null);
    verCollaseTradeView = null;
    verLoginView.setOnClickListener(null);
    verLoginView = null;
    conditionIfView.setOnClickListener(null);
    conditionIfView = null;
    tradeTypeClickView.setOnClickListener(null);
    tradeTypeClickView = null;
    tradePriceMinView.setOnClickListener(null);
    tradePriceMinView = null;
    tradePriceAddView.setOnClickListener(null);
    tradePriceAddView = null;
    tradePriceSetView.setOnClickListener(null);
    tradePriceSetView = null;
    tradeDescripView.setOnClickListener(null);
    tradeDescripView = null;
    horNameView.setOnClickListener(null);
    horNameView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    // These nine click-only views have no activity field to clear, so detaching the listener here
    // is the only step needed to release them.
    tradeCloseClickView.setOnClickListener(null);
    tradeCloseClickView = null;
    tradeSaleClickView.setOnClickListener(null);
    tradeSaleClickView = null;
    tradeBuyClickView.setOnClickListener(null);
    tradeBuyClickView = null;
    stoplossAddView.setOnClickListener(null);
    stoplossAddView = null;
    stoplossMinView.setOnClickListener(null);
    stoplossMinView = null;
    stopprofitAddView.setOnClickListener(null);
    stopprofitAddView = null;
    stopprofitMinView.setOnClickListener(null);
    stopprofitMinView = null;
    lotAddView.setOnClickListener(null);
    lotAddView = null;
    // This is the last of the 29 listener removals. It matches the last registration in the
    // constructor, so every listener the binder added has now been removed.
    lotMinView.setOnClickListener(null);
    lotMinView = null;
  }
}
