/*
 * Wires an AnalysisActivity to the views of its already-inflated layout. The constructor looks up
 * each required view by id under source, stores it into the matching activity field, and sends
 * clicks on the back view to the activity's onViewClicked. The instance keeps the activity and the
 * back view so that unbind can later null every field it set and detach the click listener.
 * Construction happens on the UI thread once the layout exists, and unbind may be called once.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.future.widget.chart.ArcView;
import com.pellatec.wf250415.firm.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

public class AnalysisActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here marks the binding as
   * already released.
   */
  private AnalysisActivity target;

  /**
   * Kept separately because the back view is stored in no activity field, yet unbind must still
   * remove its listener.
   */
  private View backView;

  /**
   * source is the root that is searched. Lookups run in the order written, so a missing id throws
   * at that point and leaves every later field unset.
   */
  @UiThread
  public AnalysisActivity_ViewBinding(final AnalysisActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType searches source for the id and throws IllegalStateException naming
    // the quoted field if it is absent. It then casts the result to the given class and fails if
    // the view has another type; for example, assest_line_chart must be a LineChart.
    target.assestLineChart = Utils.findRequiredViewAsType(source, R.id.assest_line_chart, "field 'assestLineChart'", LineChart.class);
    target.anaTradeBishu = Utils.findRequiredViewAsType(source, R.id.ana_trade_bishu, "field 'anaTradeBishu'", TextView.class);
    target.anaTradeLot = Utils.findRequiredViewAsType(source, R.id.ana_trade_lot, "field 'anaTradeLot'", TextView.class);
    target.anaTradePeriod = Utils.findRequiredViewAsType(source, R.id.ana_trade_period, "field 'anaTradePeriod'", TextView.class);
    target.anaProfitPens = Utils.findRequiredViewAsType(source, R.id.ana_profit_pens, "field 'anaProfitPens'", TextView.class);
    target.anaLossPens = Utils.findRequiredViewAsType(source, R.id.ana_loss_pens, "field 'anaLossPens'", TextView.class);
    target.anaWinning = Utils.findRequiredViewAsType(source, R.id.ana_winning, "field 'anaWinning'", TextView.class);
    target.anaPlRatio = Utils.findRequiredViewAsType(source, R.id.ana_pl_ratio, "field 'anaPlRatio'", TextView.class);
    target.anaAveOneProfit = Utils.findRequiredViewAsType(source, R.id.ana_ave_one_profit, "field 'anaAveOneProfit'", TextView.class);
    target.anaAveOneLoss = Utils.findRequiredViewAsType(source, R.id.ana_ave_one_loss, "field 'anaAveOneLoss'", TextView.class);
    target.anaMaxLossNum = Utils.findRequiredViewAsType(source, R.id.ana_max_loss_num, "field 'anaMaxLossNum'", TextView.class);
    target.anaMaxProfitNum = Utils.findRequiredViewAsType(source, R.id.ana_max_profit_num, "field 'anaMaxProfitNum'", TextView.class);
    target.anaMaxProfitRate = Utils.findRequiredViewAsType(source, R.id.ana_max_profit_rate, "field 'anaMaxProfitRate'", TextView.class);
    target.anaMaxLossRate = Utils.findRequiredViewAsType(source, R.id.ana_max_loss_rate, "field 'anaMaxLossRate'", TextView.class);
    // comBarChart is typed as PieChart here, so the view at com_bar_chart must be a PieChart for
    // the cast to pass.
    target.comBarChart = Utils.findRequiredViewAsType(source, R.id.com_bar_chart, "field 'comBarChart'", PieChart.class);
    target.anaComRv = Utils.findRequiredViewAsType(source, R.id.ana_com_rv, "field 'anaComRv'", RecyclerView.class);
    target.plMoneyPieChart = Utils.findRequiredViewAsType(source, R.id.pl_money_pie_chart, "field 'plMoneyPieChart'", PieChart.class);
    target.plLotPieChart = Utils.findRequiredViewAsType(source, R.id.pl_lot_pie_chart, "field 'plLotPieChart'", PieChart.class);
    // The pl...View fields use findRequiredView, which only checks that the id exists and stores a
    // plain View with no cast; each paired ...Txt field is cast to TextView.
    target.plMoneyBuyProfitView = Utils.findRequiredView(source, R.id.pl_money_buy_profit_view, "field 'plMoneyBuyProfitView'");
    target.plMoneyBuyProfitTxt = Utils.findRequiredViewAsType(source, R.id.pl_money_buy_profit_txt, "field 'plMoneyBuyProfitTxt'", TextView.class);
    target.plMoneyBuyLossView = Utils.findRequiredView(source, R.id.pl_money_buy_loss_view, "field 'plMoneyBuyLossView'");
    target.plMoneyBuyLossTxt = Utils.findRequiredViewAsType(source, R.id.pl_money_buy_loss_txt, "field 'plMoneyBuyLossTxt'", TextView.class);
    target.plMoneySaleProfitView = Utils.findRequiredView(source, R.id.pl_money_sale_profit_view, "field 'plMoneySaleProfitView'");
    target.plMoneySaleProfitTxt = Utils.findRequiredViewAsType(source, R.id.pl_money_sale_profit_txt, "field 'plMoneySaleProfitTxt'", TextView.class);
    target.plMoneySaleLossView = Utils.findRequiredView(source, R.id.pl_money_sale_loss_view, "field 'plMoneySaleLossView'");
    target.plMoneySaleLossTxt = Utils.findRequiredViewAsType(source, R.id.pl_money_sale_loss_txt, "field 'plMoneySaleLossTxt'", TextView.class);
    target.plLotBuyProfitView = Utils.findRequiredView(source, R.id.pl_lot_buy_profit_view, "field 'plLotBuyProfitView'");
    target.plLotBuyProfitTxt = Utils.findRequiredViewAsType(source, R.id.pl_lot_buy_profit_txt, "field 'plLotBuyProfitTxt'", TextView.class);
    target.plLotBuyLossView = Utils.findRequiredView(source, R.id.pl_lot_buy_loss_view, "field 'plLotBuyLossView'");
    target.plLotBuyLossTxt = Utils.findRequiredViewAsType(source, R.id.pl_lot_buy_loss_txt, "field 'plLotBuyLossTxt'", TextView.class);
    target.plLotSaleProfitView = Utils.findRequiredView(source, R.id.pl_lot_sale_profit_view, "field 'plLotSaleProfitView'");
    target.plLotSaleProfitTxt = Utils.findRequiredViewAsType(source, R.id.pl_lot_sale_profit_txt, "field 'plLotSaleProfitTxt'", TextView.class);
    target.plLotSaleLossView = Utils.findRequiredView(source, R.id.pl_lot_sale_loss_view, "field 'plLotSaleLossView'");
    target.plLotSaleLossTxt = Utils.findRequiredViewAsType(source, R.id.pl_lot_sale_loss_txt, "field 'plLotSaleLossTxt'", TextView.class);
    // mComChart and mComLegendRv bind com_pie_chart and com_pie_rv, whose ids differ from the
    // field names, so search by id when tracing them.
    target.mComChart = Utils.findRequiredViewAsType(source, R.id.com_pie_chart, "field 'mComChart'", ArcView.class);
    target.mComLegendRv = Utils.findRequiredViewAsType(source, R.id.com_pie_rv, "field 'mComLegendRv'", RecyclerView.class);
    target.anaStarttime = Utils.findRequiredViewAsType(source, R.id.ana_starttime, "field 'anaStarttime'", TextView.class);
    target.anaEndtime = Utils.findRequiredViewAsType(source, R.id.ana_endtime, "field 'anaEndtime'", TextView.class);
    target.anaIncomerate = Utils.findRequiredViewAsType(source, R.id.ana_incomerate, "field 'anaIncomerate'", TextView.class);
    target.anaMaxreturn = Utils.findRequiredViewAsType(source, R.id.ana_maxreturn, "field 'anaMaxreturn'", TextView.class);
    target.anaNetprofit = Utils.findRequiredViewAsType(source, R.id.ana_netprofit, "field 'anaNetprofit'", TextView.class);
    target.anaTotallot = Utils.findRequiredViewAsType(source, R.id.ana_totallot, "field 'anaTotallot'", TextView.class);
    // The description says method rather than field because this view is fetched only to attach
    // the click handler; if the back id is missing, the exception carries that text.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a rapid double
    // tap reaches onViewClicked once; doClick passes on the clicked view so the activity can check
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity stops holding these views; code that
    // reads them after unbind gets null.
    target.assestLineChart = null;
    target.anaTradeBishu = null;
    target.anaTradeLot = null;
    target.anaTradePeriod = null;
    target.anaProfitPens = null;
    target.anaLossPens = null;
    target.anaWinning = null;
    target.anaPlRatio = null;
    target.anaAveOneProfit = null;
    target.anaAveOneLoss = null;
    target.anaMaxLossNum = null;
    target.anaMaxProfitNum = null;
    target.anaMaxProfitRate = null;
    target.anaMaxLossRate = null;
    target.comBarChart = null;
    target.anaComRv = null;
    target.plMoneyPieChart = null;
    target.plLotPieChart = null;
    target.plMoneyBuyProfitView = null;
    target.plMoneyBuyProfitTxt = null;
    target.plMoneyBuyLossView = null;
    target.plMoneyBuyLossTxt = null;
    target.plMoneySaleProfitView = null;
    target.plMoneySaleProfitTxt = null;
    target.plMoneySaleLossView = null;
    target.plMoneySaleLossTxt = null;
    target.plLotBuyProfitView = null;
    target.plLotBuyProfitTxt = null;
    target.plLotBuyLossView = null;
    target.plLotBuyLossTxt = null;
    target.plLotSaleProfitView = null;
    target.plLotSaleProfitTxt = null;
    target.plLotSaleLossView = null;
    target.plLotSaleLossTxt = null;
    target.mComChart = null;
    target.mComLegendRv = null;
    target.anaStarttime = null;
    target.anaEndtime = null;
    target.anaIncomerate = null;
    target.anaMaxreturn = null;
    target.anaNetprofit = null;
    target.anaTotallot = null;

    // The anonymous listener captures target, so removing it stops the back view from keeping the
    // activity reachable; backView is then dropped too.
    backView.setOnClickListener(null);
    backView = null;
  }
}
