/*
 * Shows one contract's quote header, chart and order ticket, kept current by EventBus events from
 * onResume until onPause. Every change of contract, by slide, search popup, contract-select popup
 * or sticky search result, goes through switchContract, which clears the bars, resubscribes and
 * reloads. Bars come from app.getHttpHelper() for the contract and period at request time; quote
 * ticks then move the last bar and K-line corrections replace or append it. When logged in, funds,
 * margin and holdings feed the can-open and can-close counts, and placeOrder builds an AddOrder
 * sent directly or after a confirm dialog.
 */
package com.pellatec.future.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.AddOrder;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.DelegateOrder;
import com.pellatec.future.bean.HoldOrder;
import com.pellatec.future.bean.KIndex;
import com.pellatec.future.bean.KPeriod;
import com.pellatec.future.bean.PLRecord;
import com.pellatec.future.bean.RadioAttr;
import com.pellatec.future.bean.ResFund;
import com.pellatec.future.bean.ResHoldOrder;
import com.pellatec.future.bean.ResInitMargin;
import com.pellatec.future.bean.event.CarrySlideEvent;
import com.pellatec.future.bean.event.CorrKlineEvent;
import com.pellatec.future.bean.event.FillDataEvent;
import com.pellatec.future.bean.event.QuoteEvent;
import com.pellatec.future.bean.event.SearchResultEvent;
import com.pellatec.future.bean.event.SubEvent;
import com.pellatec.future.chart.bean.kline.OHLCEntity;
import com.pellatec.future.chart.view.FSLineView;
import com.pellatec.future.chart.view.KChartsView;
import com.pellatec.future.fragment.trade.Frag_Complete;
import com.pellatec.future.fragment.trade.Frag_Delegate;
import com.pellatec.future.fragment.trade.Frag_Pend;
import com.pellatec.future.fragment.trade.Frag_Position;
import com.pellatec.future.fragment.trade.OrderActions;
import com.pellatec.future.widget.CustomViewPager;
import com.pellatec.future.widget.SingleLineZoomTextView;
import com.pellatec.future.widget.SlideLinearLayout;
import com.pellatec.future.widget.dialog.DialogAddOrder;
import com.pellatec.future.widget.dialog.DialogTypeInfo;
import com.pellatec.future.widget.popup.PanKouWindow;
import com.pellatec.future.widget.popup.PopupConSelect;
import com.pellatec.future.widget.popup.PopupOrderType;
import com.pellatec.future.widget.popup.PopupSearch;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.FragmentTabAdapter;
import app.adapter.GradientTabAdapter;
import app.adapter.IndicatorAdapter;
import app.adapter.PeriodAdapter;
import app.kline.DateUtils;
import app.kline.DecimalUtils;
import app.kline.JsonBuilder;
import app.kline.KLineUtil;
import app.kline.ToastUtils;
import app.listener.IndexListener;
import app.listener.ItemClickListener;
import app.listener.SelectionListener;
import app.listener.SimpleCallback;
import app.settings.PrefKeys;
import com.orhanobut.hawk.Hawk;
import chart.draw.ChartViewListener;
import lib.common.base.display.util.ScreenUtil;
import trade.ui.ThemeConfig;
import es.dmoral.toasty.Toasty;

/**
 * 图表与下单：行情头、周期、指标、分时与K线、盘口、横屏、左右滑动切换合约、自选、搜索、条件单入口，
 * 以及下方的下单面板。
 */
public class ChartActivity extends BaseActivity {
    /**
     * The landscape chartHor* text views repeat the portrait header; showQuote fills the portrait
     * views first and copies their text across.
     */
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

    /** 下单类型名称与 OrderType：'1' 市价，'2' 限价，'3' 止损，'4' 限价止损 */
    private static final String[] TYPE_NAMES = {"市价单", "限价单", "止损单", "限价止损单"};
    /**
     * Index-aligned with TYPE_NAMES; orderType always holds one of these codes, and refreshTicket,
     * the type popup and its listener translate between name and code by index.
     */
    private static final int[] TYPE_CODES = {49, 50, 51, 52};
    /**
     * MAIN_NAMES then SUB_NAMES form one indicators list: positions 0 to 6 are main and 7 to 16
     * sub, e.g. position 7 is MACD.
     */
    private static final String[] MAIN_NAMES = {"MA", "BOLL", "DKX", "ALLI", "FALL", "MIKE", "GUBI"};
    private static final String[] SUB_NAMES = {"MACD", "DMI", "RSI", "KDJ", "WR", "CCI", "ATR", "BIAS", "PSY", "TRIX"};
    /** 下方账户页签：持仓、挂单、当日委托、当日成交 */
    private static final String[] TAB_NAMES = {"持仓", "挂单", "委托", "成交"};

    /**
     * The shown contract; replaced on each switch and by a clone on every matching quote tick, so
     * contracts are compared with isShown, not by reference.
     */
    private Contract contract;
    /** 左右滑动切换的合约列表（来源列表） */
    private List<Contract> slideList = new ArrayList<>();
    private List<KPeriod> periods;
    /**
     * The selected element of periods itself; loadBars compares it by reference to drop replies
     * for a period no longer selected.
     */
    private KPeriod period;
    private PeriodAdapter periodAdapter;
    private List<KIndex> indicators = new ArrayList<>();
    private IndicatorAdapter indicatorAdapter;
    private List<RadioAttr> tabs = new ArrayList<>();
    private GradientTabAdapter<RadioAttr> tabAdapter;
    private Frag_Position positionFragment = new Frag_Position();
    private FSLineView fsLineView;
    /**
     * Bars on screen: emptied on a contract switch, replaced by each accepted load, and changed in
     * place by ticks and K-line corrections.
     */
    private List<OHLCEntity> bars = new ArrayList<>();
    private PanKouWindow panKouWindow;
    private PopupOrderType popupOrderType;
    private PopupSearch popupSearch;
    private PopupConSelect popupConSelect;
    private DialogAddOrder dialogAddOrder;
    private DialogTypeInfo dialogTypeInfo;
    /**
     * One of TYPE_CODES; starts at 49 or 50 from the saved preference, then follows the order-type
     * popup.
     */
    private int orderType;
    /**
     * Whether the shown contract is in the list showContract scans; toggleOption adds it when
     * false and removes it when true.
     */
    private boolean isOption;
    /**
     * Last holding list for all contracts; countLots keeps only the rows matching the shown
     * contract.
     */
    private List<ResHoldOrder> holds = new ArrayList<>();
    /** 本合约的多、空持仓手数 */
    private int longQty, shortQty;
    /**
     * Only a fund whose currency is "JB" is kept; it stays null until one arrives, and showFund
     * does nothing meanwhile.
     */
    private ResFund fund;
    /**
     * Margin of the shown contract that available funds are divided by; 0 after a failed query,
     * which shows "--" as can-open.
     */
    private double marginValue;

    @Override
    protected void initArgs() {
        // The layout is set before ButterKnife.bind so the views exist when binding runs.
        setContentView(R.layout.activity_chart);
        initStatusBar();
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The intent must carry a Contract under "contract"; showContract, subscribe and loadBars
        // read it directly.
        contract = (Contract) getIntent().getSerializableExtra("contract");
        String slide = getIntent().getStringExtra("slide");
        // "MyOption" slides through the same list showContract uses for isOption; any other value
        // is an exchange code, falling back to KLineUtil when the app has none cached; null leaves
        // slideList empty, so slides do nothing unless a CarrySlideEvent fills it.
        if ("MyOption".equals(slide)) {
            slideList.addAll(app.getLoginData().isLogin() ? app.getMainContracts() : KLineUtil.getOptionContracts(app));
        } else if (slide != null) {
            slideList.addAll(app.getContractsByExCode(slide));
            if (slideList.size() == 0) slideList.addAll(KLineUtil.loadContractsByExchange(app, slide));
        }
        periods = KLineUtil.getKPeriods(app, true, false);
        // The first configured period starts selected.
        period = periods.get(0);
        period.setSelected(true);
        // Builds 17 entries, 7 main then 10 sub, selecting i 0 (MA) and i 7 (MACD), one per group.
        for (int i = 0; i < MAIN_NAMES.length + SUB_NAMES.length; i++) {
            KIndex index = new KIndex();
            index.setName(i < MAIN_NAMES.length ? MAIN_NAMES[i] : SUB_NAMES[i - MAIN_NAMES.length]);
            index.setSelected(i == 0 || i == MAIN_NAMES.length);
            indicators.add(index);
        }
        // A saved true or a missing preference gives 49, false gives 50.
        orderType = Hawk.get(PrefKeys.tradeTypeKey, Boolean.TRUE) ? 49 : 50;
    }

    @Override
    protected void initListener() {
        mChartsView.setApplication(app);
        // The time-share view is built here and added to chartLayoutContainer at full size;
        // showBars makes either it or mChartsView visible.
        fsLineView = new FSLineView(this, null);
        chartLayoutContainer.addView(fsLineView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        panKouWindow = new PanKouWindow(this);
        popupOrderType = new PopupOrderType(this);
        popupSearch = new PopupSearch(this, app);
        popupConSelect = new PopupConSelect(this);
        dialogAddOrder = new DialogAddOrder(this);
        dialogTypeInfo = new DialogTypeInfo(this);

        periodAdapter = new PeriodAdapter(this, periods);
        chartPeriodRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        chartPeriodRv.setAdapter(periodAdapter);
        periodAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Moves the single selection to the tapped period, resubscribes for it, then
                // reloads its bars.
                period.setSelected(false);
                period = periods.get(position);
                period.setSelected(true);
                periodAdapter.setData(periods);
                subscribe();
                loadBars();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        indicatorAdapter = new IndicatorAdapter(this, indicators);
        chartIndicatorMainRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        chartIndicatorMainRv.setAdapter(indicatorAdapter);
        indicatorAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectIndicator(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        // 持仓 and 挂单 rows act as on the 持仓 tab and the orders screen
        final OrderActions actions = new OrderActions(this);
        final Frag_Pend pendFragment = new Frag_Pend();
        positionFragment.setListener(new Frag_Position.PositionListener() {
            public void onItemClicked(HoldOrder order) {
                // Only records the tapped row's contract for later actions; the chart keeps its
                // own contract.
                actions.currentContract = app.getContract(order.getExCode(), order.getCode(), order.getComType());
            }

            public void backHand(HoldOrder order) {
                actions.backHand(order);
            }

            public void close(HoldOrder order) {
                actions.close(order);
            }

            public void stop(HoldOrder order) {
                actions.stop(order);
            }

            // Frag_Position gives the lots not yet offset as the order's quantity
            public void trade(HoldOrder order) {
                actions.lock(order, order.getQuantity());
            }

            public void calcFloatProfit(List<HoldOrder> list) {
            }

            public void onListChanged(List<HoldOrder> holdOrders) {
            }

            public void onListRefreshed(List<HoldOrder> holdOrders) {
            }

            public void onDetailUpdated(List<HoldOrder> holdOrders) {
            }

            public void onCleared() {
            }
        });
        pendFragment.setActionListener(new Frag_Pend.OrderActionListener() {
            public void onOrderSelected(DelegateOrder order) {
            }

            public void stop(DelegateOrder order) {
                // Passes refreshIfLoaded as the callback so the pending list can be refreshed
                // after the cancel.
                actions.cancel(order, pendFragment::refreshIfLoaded);
            }
        });
        // Page order matches TAB_NAMES, so a tab's position is also its page index for
        // setCurrentItem.
        List<Fragment> pages = Arrays.asList(positionFragment, pendFragment, new Frag_Delegate(), new Frag_Complete());
        chartViewpager.setScanScroll(false);
        chartViewpager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), pages, new ArrayList<>()));
        for (String name : TAB_NAMES) {
            // Only the first name is added while the list is empty, so 持仓 starts selected.
            tabs.add(new RadioAttr(name, tabs.size() == 0));
        }
        tabAdapter = new GradientTabAdapter<RadioAttr>(this, tabs) {
            @Override
            protected String labelOf(RadioAttr item) {
                return item.getText();
            }

            @Override
            protected boolean isSelected(RadioAttr item) {
                return item.isSelected();
            }
        };
        chartTabRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        chartTabRv.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Exactly one tab stays selected: the tapped one.
                for (int i = 0; i < tabs.size(); i++) {
                    tabs.get(i).setSelected(i == position);
                }
                tabAdapter.setData(tabs);
                chartViewpager.setCurrentItem(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        // Of these callbacks only onExpand and onCollapse do anything here.
        mChartsView.setChartViewListener(new ChartViewListener() {
            public void onTouchStart() {
            }

            public void onSelectedIndexChanged(int touchIndex) {
            }

            public void onTouchEnd() {
            }

            public void onLongPress() {
            }

            // 竖屏点图进入横屏，横屏点图回到竖屏
            public void onCollapse() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            public void onScrollStart() {
            }

            public void onScrollEnd() {
            }

            public void onTimeSelected(long time) {
            }

            public void onIndicatorChanged(int i) {
            }

            public void onRefresh() {
            }

            public void onExpand() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            public void onLoadMore() {
            }
        });

        // 左滑下一个合约，右滑上一个
        chartSlideLinearLayout.setOnSlideCallback(new IndexListener() {
            @Override
            public void onIndexSelected(int index) {
                // The index argument is unused; the step is counted from where the shown contract
                // sits in slideList.
                slideTo(1);
            }

            @Override
            public void onIndexChanged(int index) {
                slideTo(-1);
            }
        });

        popupOrderType.setOnSelectedListener(new PopupOrderType.OnSelectedListener() {
            @Override
            public void OnSelected(String text) {
                // Text matching no name leaves orderType unchanged; refreshTicket then redraws the
                // ticket for the chosen type.
                for (int i = 0; i < TYPE_NAMES.length; i++) {
                    if (TYPE_NAMES[i].equals(text)) orderType = TYPE_CODES[i];
                }
                refreshTicket();
            }

            @Override
            public void OnDismisss() {
            }
        });
        popupSearch.setOnSelectedListener(new PopupSearch.OnSelectedListener() {
            @Override
            public void OnSelected(Contract c) {
                popupSearch.dismiss();
                switchContract(c);
            }
        });
        popupConSelect.setOnSelectedListener(new PopupConSelect.OnSelectedListener() {
            @Override
            public void OnSelected(Contract c) {
                switchContract(c);
            }
        });
        dialogAddOrder.setAlertListener(new DialogAddOrder.AlertListener() {
            @Override
            public void confirm(AddOrder order) {
                // Reached after the confirm dialog; sends the order built by placeOrder unchanged.
                sendOrder(order);
            }

            @Override
            public void cancle() {
            }
        });
        // Lot starts at 1, which the lot buttons also keep as the minimum.
        tradeEdLot.setText("1");
        // showQuote calls panKouWindow, so this must run after the popups are created above.
        showContract();
    }

    @Override
    protected void loadData() {
        // Only the bars load here; account data is loaded in onResume when logged in.
        loadBars();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, so the check guards repeated
        // resumes; sticky CarrySlideEvent and SearchResultEvent are delivered at this point.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Requests quotes and corrections for the current contract and period again on each
        // resume.
        subscribe();
        boolean login = app.getLoginData().isLogin();
        chartVerLogin.setVisibility(login ? View.GONE : View.VISIBLE);
        chartLayoutAssest.setVisibility(login ? View.VISIBLE : View.GONE);
        mTopSimulation.setVisibility(app.getLoginData().isSimulation() ? View.VISIBLE : View.GONE);
        // The landscape badge copies the portrait one's visibility.
        mHorSimulation.setVisibility(mTopSimulation.getVisibility());
        if (login) {
            // A code-16 SubEvent goes out on each logged-in resume and a code-18 one on pause,
            // both with an empty payload.
            EventBus.getDefault().post(new SubEvent("", 16));
            loadAccount();
            positionFragment.refreshIfInitialized();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (app.getLoginData().isLogin()) EventBus.getDefault().post(new SubEvent("", 18));
        // Unregistering stops quote, correction and account events while the screen is not in
        // front.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 周期可能已在周期设置里修改；仍在的周期保持选中
        String name = period.getName();
        periods = KLineUtil.getKPeriods(app, true, false);
        // Falls back to the first period when the old name is gone, e.g. a removed custom period;
        // a match by name replaces it.
        period = periods.get(0);
        for (KPeriod p : periods) {
            if (p.getName().equals(name)) period = p;
        }
        period.setSelected(true);
        periodAdapter.setData(periods);
        // 指标参数可能已在指标设置里修改，同一周期按新参数重算
        if (!period.getName().equals(name)) loadBars(); else showBars();
    }

    /** 订阅当前合约的行情和当前周期的K线修正 */
    private void subscribe() {
        List<Contract> list = new ArrayList<>();
        list.add(contract);
        EventBus.getDefault().post(new SubEvent(new JsonBuilder().buildKlineData(0, 0, list, period.getPeriod()), 14));
    }

    /** Ticks come as new objects of the same contract: exchange, code and type tell it. */
    private boolean isShown(Contract c) {
        // Compares by value, so a cloned tick contract and list entries built elsewhere still
        // match the shown one.
        return c.getExCode().equals(contract.getExCode()) && c.getCode().equals(contract.getCode()) && c.getComType() == contract.getComType();
    }

    private void switchContract(Contract c) {
        contract = c;
        // Bars are cleared first so ticks and corrections arriving before the new load find an
        // empty list and are ignored.
        bars.clear();
        showContract();
        subscribe();
        loadBars();
        // Account data is reloaded only when logged in, so margin and can-close counts follow the
        // new contract.
        if (app.getLoginData().isLogin()) loadAccount();
    }

    private void slideTo(int step) {
        for (int i = 0; i < slideList.size(); i++) {
            Contract c = slideList.get(i);
            if (isShown(c)) {
                // Wraps around both ends: with 5 contracts, step 1 from index 4 gives (4+1+5)%5 =
                // 0 and step -1 from 0 gives 4; adding the size keeps Java's % from going
                // negative. If the shown contract is not in the list, nothing happens.
                switchContract(slideList.get((i + step + slideList.size()) % slideList.size()));
                return;
            }
        }
    }

    private void showContract() {
        chartVerName.setText(contract.getName());
        chartVerCode.setText(contract.getCode());
        chartHorName.setText(contract.getName());
        chartHorCode.setText(contract.getCode());
        mChartsView.setContract(contract);
        // Recomputed by scanning the same list initData uses for "MyOption"; the icon then follows
        // it.
        isOption = false;
        for (Contract c : app.getLoginData().isLogin() ? app.getMainContracts() : KLineUtil.getOptionContracts(app)) {
            if (isShown(c)) {
                isOption = true;
            }
        }
        optionImg.setImageResource(isOption ? R.mipmap.search_add : R.mipmap.search_del);
        // Clearing the price makes the ticket fall back to the opposite price for the new
        // contract.
        tradeEdPrice.setText("");
        countLots();
        showQuote();
    }

    private void showQuote() {
        double tick = contract.getFutureTickSize();
        // Rising is red, falling green, unchanged gray; one color is used for price, change and
        // percent.
        int color = ContextCompat.getColor(this, contract.getChange() > 0 ? R.color.quote_red_color
                : contract.getChange() < 0 ? R.color.quote_green_color : R.color.quote_gray_color);
        lastPrice.setText(DecimalUtils.formatByTick(contract.getLastPrice(), tick));
        lastPrice.setTextColor(color);
        change.setText(DecimalUtils.formatByTick(contract.getChange(), tick));
        change.setTextColor(color);
        // Percent is rounded to 2 places and gets a % sign; the prices are formatted by the
        // contract's tick size.
        changePer.setText(DecimalUtils.roundScale(contract.getChangePer(), 2) + "%");
        changePer.setTextColor(color);
        buyPrice.setText("买价：" + DecimalUtils.formatByTick(contract.getBuyPrice(), tick));
        salePrice.setText("卖价：" + DecimalUtils.formatByTick(contract.getSalePrice(), tick));
        // getLevel2List must hold at least 21 entries: index 0 is read as buy volume and index 20
        // as sell volume; volumes are cast to int, dropping fractions.
        buyNum.setText("买量：" + (int) contract.getLevel2List().get(0).getVolume());
        saleNum.setText("卖量：" + (int) contract.getLevel2List().get(20).getVolume());
        highPrice.setText("最高价：" + DecimalUtils.formatByTick(contract.getHighPrice(), tick));
        lowPrice.setText("最低价：" + DecimalUtils.formatByTick(contract.getLowPrice(), tick));
        volume.setText("成交量：" + (int) contract.getVolume());
        holdNum.setText("持仓量：" + (int) contract.getPosition());
        // Landscape fields copy the portrait text just set, so these lines must stay after it.
        chartHorPrice.setText(lastPrice.getText());
        chartHorPrice.setTextColor(color);
        chartHorChange.setText(change.getText() + " " + changePer.getText());
        chartHorChange.setTextColor(color);
        chartHorHigh.setText(highPrice.getText());
        chartHorLow.setText(lowPrice.getText());
        chartHorBuy.setText(buyPrice.getText());
        chartHorSale.setText(salePrice.getText());
        chartHorVolume.setText(volume.getText());
        chartHorHold.setText(holdNum.getText());
        // The pankou window is refreshed only while shown; opening it loads it from the current
        // contract.
        if (panKouWindow.isShowing()) panKouWindow.refreshData(contract);
        // Ticket prices depend on the new bid and ask, so the ticket is redrawn on every quote.
        refreshTicket();
    }

    private void selectIndicator(int position) {
        // Precedence makes i < MAIN_NAMES.length == main read as (i < 7) == main, so only the
        // tapped group changes; e.g. tapping 9 (RSI) selects 9 among 7 to 16 and leaves the main
        // choice.
        boolean main = position < MAIN_NAMES.length;
        for (int i = 0; i < indicators.size(); i++) {
            if (i < MAIN_NAMES.length == main) indicators.get(i).setSelected(i == position);
        }
        indicatorAdapter.setData(indicators);
        if (main) {
            // Main and sub indicators are set on the chart separately, by name.
            mChartsView.setMainIndicator(indicators.get(position).getName());
        } else {
            mChartsView.setSubIndicator(indicators.get(position).getName());
        }
    }

    /** 分时取 -1 周期，自定义周期走 /kline/custom */
    private void loadBars() {
        // Contract and period are captured at request time; a reply is dropped once the user has
        // moved to another contract or period, compared by value and by reference respectively.
        final Contract requested = contract;
        final KPeriod requestedPeriod = period;
        SelectionListener<List<OHLCEntity>> listener = new SelectionListener<List<OHLCEntity>>() {
            @Override
            public void onSelected(List<OHLCEntity> list, int index) {
                if (!isShown(requested) || requestedPeriod != period) return;
                bars = list;
                showBars();
            }

            @Override
            public void onResponse(int callBackType, String reason, int errCode) {
                // Any failure only shows its reason as a toast; bars stay as they were.
                ToastUtils.showToast(ChartActivity.this, reason);
            }
        };
        // cusType 2 loads with the period's kpFlag through loadCustomKLine; any other value uses
        // loadKLine.
        if (period.getCusType() == 2) {
            app.getHttpHelper().loadCustomKLine(contract, period.getPeriod(), period.getKpFlag(), listener);
        } else {
            app.getHttpHelper().loadKLine(contract, period.getPeriod(), listener);
        }
    }

    private void showBars() {
        // Exactly one of the two chart views is visible afterwards, and it gets the whole bars
        // list.
        boolean fs = period.getPeriod() == -1;
        fsLineView.setVisibility(fs ? View.VISIBLE : View.GONE);
        mChartsView.setVisibility(fs ? View.GONE : View.VISIBLE);
        if (fs) {
            fsLineView.setTimeData(bars);
        } else {
            mChartsView.setOHLCData(bars);
        }
    }

    /** 成交价推动最后一根K线 */
    private void moveLastBar(double price) {
        // Nothing to move with no bars, and a price of 0 or less is ignored.
        if (bars.size() == 0 || price <= 0) return;
        OHLCEntity bar = bars.get(bars.size() - 1);
        // E.g. last bar high 10.5, low 10.0 and a trade at 10.7 give close 10.7, high 10.7, low
        // 10.0; volume is left as it is.
        bar.setClose(price);
        bar.setHigh(Math.max(bar.getHigh(), price));
        bar.setLow(Math.min(bar.getLow(), price));
        // The time-share view is redrawn from the whole list; the K chart only updates its last
        // bar.
        if (period.getPeriod() == -1) {
            fsLineView.setTimeData(bars);
        } else {
            mChartsView.updateLastBar(bar);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        Contract c = event.getCon();
        if (isShown(c)) {
            // a tick comes with main cleared; the screen's contract stays main or not as opened
            boolean main = contract.isMain();
            contract = (Contract) c.clone();
            contract.setMain(main);
            showQuote();
            // The tick's last price moves the last bar; non-positive prices are ignored there.
            moveLastBar(c.getLastPrice());
        }
    }

    /** K线修正：key 为 交易所_品种_合约_周期；同一时间替换最后一根，更新的时间追加一根 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void corrKlineEvent(CorrKlineEvent event) {
        // E.g. exchange "EX", sub commodity "CM", sub contract "01" and period 5 give
        // "EX_CM_01_5"; only events with this exact key pass.
        String key = contract.getExCode() + "_" + contract.getSubComCode() + "_" + contract.getSubConCode() + "_" + period.getPeriod();
        CorrKlineEvent.DataBean data = event.getData();
        // Ignored when bars are empty, as during a switch before the load returns, or when the
        // correction is older than the last bar.
        if (!key.equals(event.getKey()) || bars.size() == 0 || data.getUxTime() < bars.get(bars.size() - 1).getTimeStamp()) return;
        OHLCEntity bar = bars.get(bars.size() - 1);
        // An equal timestamp rewrites the last bar; a later one appends a new bar taking the
        // previous bar's preClose, read before add while it is still last.
        boolean added = data.getUxTime() > bar.getTimeStamp();
        if (added) {
            bar = new OHLCEntity();
            bar.setPreClose(bars.get(bars.size() - 1).getPreClose());
            bars.add(bar);
        }
        DateUtils dateUtils = new DateUtils();
        bar.setTimeStamp(data.getUxTime());
        bar.setDate(dateUtils.formatDate(data.getUxTime()));
        bar.setTime(dateUtils.formatTime(data.getUxTime()));
        bar.setOpen(data.getOpen());
        bar.setHigh(data.getHigh());
        bar.setLow(data.getLow());
        bar.setClose(data.getClose());
        // Volume is cast to int, dropping any fraction.
        bar.setVolume((int) data.getVolume());
        bar.setAmount(data.getAmount());
        // An appended bar needs a full setOHLCData; a replaced one only updateLastBar.
        if (period.getPeriod() == -1) {
            fsLineView.setTimeData(bars);
        } else if (added) {
            mChartsView.setOHLCData(bars);
        } else {
            mChartsView.updateLastBar(bar);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fillDataEvent(FillDataEvent event) {
        // Fills are only forwarded while the pankou window is showing; others are dropped.
        if (panKouWindow.isShowing()) panKouWindow.refreshFill(event.getData());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void carrySlideEvent(CarrySlideEvent event) {
        // Sticky, so it is delivered on register even if posted earlier; removing it applies it
        // once rather than on each resume. It replaces whatever initData put in slideList.
        EventBus.getDefault().removeStickyEvent(event);
        slideList.clear();
        slideList.addAll(event.getContracts());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void searchResultEvent(SearchResultEvent event) {
        // Removed for the same reason, so returning to this screen does not switch again to an old
        // search result.
        EventBus.getDefault().removeStickyEvent(event);
        switchContract(event.getContract());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fundEvent(ResFund event) {
        // Only the "JB" currency is kept, as in loadAccount.
        if ("JB".equals(event.getCurrency())) {
            fund = event;
            showFund();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void holdEvent(ResHoldOrder event) {
        // The event content is not used; any holding event triggers a full reload.
        loadHolds();
    }

    /** 资金、持仓与本合约保证金 */
    private void loadAccount() {
        app.getHttpHelper().getAccountFunds(new SimpleCallback<List<ResFund>>() {
            @Override
            public void onSucceed(List<ResFund> funds) {
                // With several "JB" entries the last wins; with none, fund keeps its previous
                // value.
                for (ResFund f : funds) {
                    if (f.getCurrency().equals("JB")) fund = f;
                }
                showFund();
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        final Contract requested = contract;
        app.getHttpHelper().getContractMargin(contract, new SimpleCallback<ResInitMargin>() {
            @Override
            public void onSucceed(ResInitMargin margin) {
                // Margin replies for a contract no longer shown are dropped; the fund query above
                // takes no contract and has no such check.
                if (!isShown(requested)) return;
                marginValue = margin.getMargin().getMarginValue();
                showFund();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isShown(requested)) return;
                // A failed query sets margin 0, which makes can-open show "--".
                marginValue = 0;
                showFund();
            }
        });
        loadHolds();
    }

    private void loadHolds() {
        app.getHttpHelper().queryHoldOrders(new SimpleCallback<List<ResHoldOrder>>() {
            @Override
            public void onSucceed(List<ResHoldOrder> list) {
                // Replaces the whole list, then recounts against the shown contract; failures keep
                // the old list and counts.
                holds = list;
                countLots();
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /** 可平手数；图表画线设置开了持仓线时在各持仓开仓价画线，开了止盈止损线时在其止盈止损价画线 */
    private void countLots() {
        longQty = 0;
        shortQty = 0;
        List<Double> lines = new ArrayList<>();
        for (ResHoldOrder h : holds) {
            // A row counts only when exchange, commodity, contract and type all match the shown
            // contract.
            if (h.getExchangeNo().equals(contract.getExCode()) && h.getCommodityNo().equals(contract.getSubComCode())
                    && h.getContractNo().equals(contract.getSubConCode()) && h.getCommodityType() == contract.getComType()) {
                // Side 66 adds to longQty, any other side to shortQty; e.g. rows long 2, long 3
                // and short 1 give longQty 5 and shortQty 1.
                if (h.getMatchSide() == 66) {
                    longQty += h.getPositionQty();
                } else {
                    shortQty += h.getPositionQty();
                }
                // Preferences are read on every call, so changed drawing settings take effect on
                // the next recount.
                if (Hawk.get(PrefKeys.drawPositionKey, false)) lines.add(h.getPositionPrice());
            }
        }
        // The same list object is later extended by loadStops before it invalidates the chart.
        mChartsView.setPriceLines(lines);
        if (Hawk.get(PrefKeys.drawSwlKey, false) && longQty > 0) loadStops(66, lines);
        if (Hawk.get(PrefKeys.drawSwlKey, false) && shortQty > 0) loadStops(83, lines);
        // Buying closes shorts and selling closes longs, so the buy side shows shortQty and the
        // sell side longQty.
        tradeBuyCanClose.setText("可平 " + shortQty);
        tradeSaleCanClose.setText("可平 " + longQty);
        refreshTicket();
    }

    /**
     * Queries stop settings of the shown contract for one side, 66 for longs and 83 for shorts.
     */
    private void loadStops(int side, final List<Double> lines) {
        app.getHttpHelper().queryStopWinLoss(contract.getExCode(), contract.getSubComCode(), contract.getSubConCode(), contract.getComType(), side,
                new SimpleCallback<List<PLRecord>>() {
                    @Override
                    public void onSucceed(List<PLRecord> records) {
                        for (PLRecord r : records) {
                            // Both the stop-win and the stop-loss price of every record are added.
                            lines.add(r.getStopWin());
                            lines.add(r.getStopLoss());
                        }
                        // Invalidates so the chart redraws with the added lines.
                        mChartsView.invalidate();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
    }

    private void showFund() {
        if (fund == null) return;
        chartTradeCanuse.setText("可用：" + DecimalUtils.roundScale(fund.getAvailable(), 2));
        chartTradeFloatProfit.setText("浮盈：" + DecimalUtils.roundScale(fund.getFloatProfit(), 2));
        chartTradeAllAssest.setText("总资产：" + DecimalUtils.roundScale(fund.getEquity(), 2));
        // Can-open is available divided by margin, truncated: 10000 available and margin 3000 give
        // 3; the same count shows on both sides.
        String canOpen = "可开 " + (marginValue > 0 ? (int) (fund.getAvailable() / marginValue) : "--");
        tradeBuyCanOpen.setText(canOpen);
        tradeSaleCanOpen.setText(canOpen);
    }

    /** 价格为空时用对手价：买用卖一价，卖用买一价 */
    private double orderPrice(int side) {
        String text = tradeEdPrice.getText().toString().trim();
        if (text.length() != 0) return Double.parseDouble(text);
        return side == 66 ? contract.getSalePrice() : contract.getBuyPrice();
    }

    private void refreshTicket() {
        for (int i = 0; i < TYPE_CODES.length; i++) {
            if (TYPE_CODES[i] == orderType) tradeType.setText(TYPE_NAMES[i]);
        }
        // Market orders (49) disable the price field and show 市价 on both sides instead of a price.
        tradeEdPrice.setEnabled(orderType != 49);
        tradeEdPrice.setHint(orderType == 49 ? "市价" : "对手价");
        double tick = contract.getFutureTickSize();
        tradeBuyPrice.setText(orderType == 49 ? "市价" : DecimalUtils.formatByTick(orderPrice(66), tick));
        tradeSalePrice.setText(orderType == 49 ? "市价" : DecimalUtils.formatByTick(orderPrice(83), tick));
        // The close price follows the side that would close: with longs the sell price, else with
        // shorts the buy price, with neither "--"; longs win when both exist.
        tradeClosePrice.setText(longQty > 0 ? tradeSalePrice.getText() : shortQty > 0 ? tradeBuyPrice.getText() : "--");
    }

    /** 价格按最小变动价位加减，空价格从最新价起步 */
    private void stepPrice(int direction) {
        // Market orders have no price to step.
        if (orderType == 49) return;
        double tick = contract.getFutureTickSize();
        String text = tradeEdPrice.getText().toString().trim();
        double price = text.length() == 0 ? contract.getLastPrice() : Double.parseDouble(text);
        // E.g. tick 0.5, an empty field and last price 100: add gives 100.5, minus gives 99.5.
        tradeEdPrice.setText(DecimalUtils.formatByTick(price + direction * tick, tick));
        refreshTicket();
    }

    private void step(EditText edit, int direction, int min) {
        String text = edit.getText().toString().trim();
        // Text is read as a double and truncated, then stepped and clamped at min: "2.7" plus 1
        // gives 3, and empty minus 1 with min 1 gives 1.
        int value = (text.length() == 0 ? 0 : (int) Double.parseDouble(text)) + direction;
        edit.setText(String.valueOf(Math.max(value, min)));
    }

    /** side 66 买 / 83 卖；effect 79 开 / 67 平 */
    private void placeOrder(int side, int effect) {
        // Without login the login screen opens instead of an order.
        if (!app.getLoginData().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        String lotText = tradeEdLot.getText().toString().trim();
        int lot = lotText.length() == 0 ? 0 : Integer.parseInt(lotText);
        if (lot == 0) {
            Toasty.warning(this, "请输入数量", Toast.LENGTH_SHORT, true).show();
            return;
        }
        // Closing may not exceed the opposite holdings: buying closes shorts and selling closes
        // longs, e.g. longQty 3 and a sell-close of 5 warns.
        if (effect == 67 && lot > (side == 66 ? shortQty : longQty)) {
            Toasty.warning(this, "当前手数不能大于持仓手数，请重新设置手数", Toast.LENGTH_SHORT, true).show();
            return;
        }
        String profit = tradeEdStopprofit.getText().toString().trim();
        String loss = tradeEdStoploss.getText().toString().trim();
        AddOrder order = new AddOrder();
        order.setName(contract.getName());
        order.setCode(contract.getCode());
        order.setExchangeNo(contract.getExCode());
        order.setCommodityNo(contract.getSubComCode());
        order.setContractNo(contract.getSubConCode());
        order.setCommodityType(contract.getComType());
        order.setOrderType(orderType);
        order.setTimeInForce(48);
        order.setExpireTime("");
        order.setOrderSide(side);
        // Market (49) and stop (51) send order price 0; stop (51) and stop-limit (52) send
        // orderPrice as stop price, so stop-limit sends the same price as both.
        order.setOrderPrice(orderType == 49 || orderType == 51 ? 0 : orderPrice(side));
        order.setStopPrice(orderType == 51 || orderType == 52 ? orderPrice(side) : 0);
        order.setOrderQty(lot);
        order.setPositionEffect(effect);
        // Empty profit or loss fields send 0 ticks.
        order.setProfitPriceTicks(profit.length() == 0 ? 0 : Double.parseDouble(profit));
        order.setLossPriceTicks(loss.length() == 0 ? 0 : Double.parseDouble(loss));
        // The confirm dialog shows unless the preference is off; a missing preference counts as
        // on.
        if (Hawk.get(PrefKeys.showTradeDialogKey, Boolean.TRUE)) {
            dialogAddOrder.setText(order);
            dialogAddOrder.show();
        } else {
            sendOrder(order);
        }
    }

    /**
     * Sends without further checks; the result shows only as a toast.
     */
    private void sendOrder(final AddOrder order) {
        app.getHttpHelper().placeOrder(order, new SimpleCallback<String>() {
            @Override
            public void onSucceed(String data) {
                // E.g. name X, side 83, effect 79 and quantity 2 give "X卖开2手下单成功"; a side other
                // than 83 reads 买 and an effect other than 79 reads 平.
                String orderInfo = order.getName() + (order.getOrderSide() == 83 ? "卖" : "买") + (order.getPositionEffect() == 79 ? "开" : "平") + order.getOrderQty() + "手";
                Toasty.success(ChartActivity.this, orderInfo + "下单成功", Toast.LENGTH_SHORT, true).show();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                Toasty.error(ChartActivity.this, errorMsg, Toast.LENGTH_SHORT, true).show();
            }
        });
    }

    /** 自选：登录时先改服务器再改本地，未登录只改本地 */
    private void toggleOption() {
        // c is captured so the callback updates the contract that was toggled, even if the screen
        // has switched since.
        final Contract c = contract;
        if (app.getLoginData().isLogin()) {
            SimpleCallback<List<Contract>> callback = new SimpleCallback<List<Contract>>() {
                @Override
                public void onSucceed(List<Contract> list) {
                    // Local storage changes only after the server succeeds; showContract then
                    // recomputes isOption and the icon.
                    KLineUtil.insertOrDeleteOption(c, app, !isOption, app.getLoginData().getId());
                    showContract();
                }

                @Override
                public void onFailed(int code, String msg) {
                    Toasty.error(ChartActivity.this, msg, Toast.LENGTH_SHORT, true).show();
                }
            };
            if (isOption) {
                List<Contract> list = new ArrayList<>();
                list.add(c);
                app.getHttpHelper().deleteOptions(list, callback);
            } else {
                app.getHttpHelper().addOption(c.getExCode(), c.getSubComCode(), c.getComType(), c.getCode(), c.isMain(), callback);
            }
        } else {
            // Without login the local list is changed with id 0.
            KLineUtil.insertOrDeleteOption(c, app, !isOption, 0);
            showContract();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean land = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Shared static flag: 1 landscape, 0 portrait.
        ThemeConfig.screenOrientation = land ? 1 : 0;
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Adds or clears only the fullscreen bit, keeping the other window flags.
        attrs.flags = land ? attrs.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN : attrs.flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        layoutHorizontal.setVisibility(land ? View.VISIBLE : View.GONE);
        layoutVertical.setVisibility(land ? View.GONE : View.VISIBLE);
        ((ViewGroup) chartLayoutPeriod.getParent()).removeView(chartLayoutPeriod);
        (land ? chartHorLayoutPeriod : chartVerLayoutPeriod).addView(chartLayoutPeriod);
        // Each chart is detached before addView, as Android rejects a view that still has a
        // parent; both go full size into the landscape middle or the portrait container, as the
        // period bar does above.
        for (View chart : new View[]{mChartsView, fsLineView}) {
            ((ViewGroup) chart.getParent()).removeView(chart);
            (land ? layoutHorMid : chartLayoutContainer).addView(chart, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.chart_ver_back:
                finish();
                break;
            case R.id.chart_rotate:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.chart_close_land:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.chart_hor_expand:
                // Toggles the landscape left panel; the icon turns grey when the panel hides.
                boolean shown = layoutHorLeft.getVisibility() == View.VISIBLE;
                layoutHorLeft.setVisibility(shown ? View.GONE : View.VISIBLE);
                chartHorExpandImg.setImageResource(shown ? R.mipmap.dian_expand_grey : R.mipmap.dian_expand_blue);
                break;
            case R.id.chart_indicator_set:
                startActivity(new Intent(this, SetIndicatorActivity.class));
                break;
            case R.id.chart_period_self:
                startActivity(new Intent(this, EdKPeriodActivity.class));
                break;
            case R.id.chart_ver_search:
                startActivity(new Intent(this, SearchActivity.class).putExtra("from", "chart"));
                break;
            case R.id.chart_hor_name:
                // Search popup data is refreshed before each show.
                popupSearch.refreshData();
                popupSearch.showAtLocation(layoutHorizontal, Gravity.END, 0, 0);
                break;
            case R.id.chart_ver_layout_name:
                popupConSelect.setData(KLineUtil.getContractsByCommodity(app, contract));
                popupConSelect.setCurrentItem(contract);
                // Centered horizontally: a 1080 screen and a 600 popup give an x offset of 240.
                popupConSelect.showAsDropDown(chartVerLayoutTitle, (ScreenUtil.getScreenWidth(this) - popupConSelect.getWidth()) / 2, 0);
                break;
            case R.id.layout_pankou:
                if (!panKouWindow.isShowing()) {
                    // Opened only if not already showing, sized from the price layout's bottom to
                    // the screen bottom.
                    panKouWindow.setHeight(ScreenUtil.getScreenHeight(this) - chartLayoutPrice.getBottom());
                    panKouWindow.refreshData(contract);
                    panKouWindow.showAsDropDown(chartLayoutPrice);
                }
                break;
            case R.id.option_click_area:
                toggleOption();
                break;
            case R.id.chart_ver_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.chart_ver_if:
                // Passes exchange code, code and type of the shown contract.
                startActivity(new Intent(this, ConditionActivity.class).putExtra("excd", contract.getExCode())
                        .putExtra("code", contract.getCode()).putExtra("comtype", contract.getComType()));
                break;
            case R.id.chart_ver_tv_trade:
                // chart_ver_tv_trade collapses the app bar and chart_ver_collase_trade expands it
                // again.
                chartAppbarlayout.setExpanded(false);
                break;
            case R.id.chart_ver_collase_trade:
                chartAppbarlayout.setExpanded(true);
                break;
            case R.id.trade_type_click:
                List<RadioAttr> types = new ArrayList<>();
                for (int i = 0; i < TYPE_NAMES.length; i++) {
                    // The current order type is marked selected in the popup.
                    types.add(new RadioAttr(TYPE_NAMES[i], TYPE_CODES[i] == orderType));
                }
                popupOrderType.refreshData(types);
                popupOrderType.showAsDropDown(tradeTypeClick);
                break;
            case R.id.trade_descrip:
                // Passes 1 for stop orders (51) and 2 for any other type.
                dialogTypeInfo.setText(tradeType.getText().toString(), orderType == 51 ? 1 : 2);
                dialogTypeInfo.show();
                break;
            case R.id.trade_price_min:
                stepPrice(-1);
                break;
            case R.id.trade_price_add:
                stepPrice(1);
                break;
            case R.id.trade_price_set:
                // Clearing the price returns the ticket to the opposite price.
                tradeEdPrice.setText("");
                refreshTicket();
                break;
            case R.id.trade_lot_min:
                // Lots stay at 1 or more; profit and loss ticks below stay at 0 or more.
                step(tradeEdLot, -1, 1);
                break;
            case R.id.trade_lot_add:
                step(tradeEdLot, 1, 1);
                break;
            case R.id.trade_stopprofit_min:
                step(tradeEdStopprofit, -1, 0);
                break;
            case R.id.trade_stopprofit_add:
                step(tradeEdStopprofit, 1, 0);
                break;
            case R.id.trade_stoploss_min:
                step(tradeEdStoploss, -1, 0);
                break;
            case R.id.trade_stoploss_add:
                step(tradeEdStoploss, 1, 0);
                break;
            case R.id.trade_buy_click:
                placeOrder(66, 79);
                break;
            case R.id.trade_sale_click:
                placeOrder(83, 79);
                break;
            case R.id.trade_close_click:
                // Closes longs by selling if any exist, else closes shorts by buying; e.g. longQty
                // 0 and shortQty 2 send a buy-close.
                placeOrder(longQty > 0 ? 83 : 66, 67);
                break;
        }
    }
}
