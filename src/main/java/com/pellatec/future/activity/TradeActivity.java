/*
 * Runs a four-page trading screen. A chart page for the contract passed in the intent is followed
 * by trade, position and delegate pages in a pager whose setScanScroll is set to false.
 * selectedTab is the one piece of state linking the bottom tabs, the pager page and the tab
 * colours: clicks set it and updateTabColors applies it. The chart page's callbacks switch the
 * requested orientation, and onConfigurationChanged goes full screen and hides the bottom bar in
 * landscape, but only while the chart tab is selected.
 */
package com.pellatec.future.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.fragment.trade.Frag_Chart;
import com.pellatec.future.fragment.trade.Frag_Delegate;
import com.pellatec.future.fragment.trade.Frag_Position;
import com.pellatec.future.fragment.trade.Frag_TradeNew;
import com.pellatec.future.widget.CustomViewPager;
import com.pellatec.wf250415.firm.R;

import app.adapter.FragmentTabAdapter;
import app.kline.SoftKeyboardResizer;
import app.kline.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易页面
 */
public class TradeActivity extends BaseActivity {
    @BindView(R.id.trade_vp)
    CustomViewPager tradeVp;
    @BindView(R.id.trade_kline)
    TextView tradeKline;
    @BindView(R.id.trade_trade)
    TextView tradeTrade;
    @BindView(R.id.trade_position)
    TextView tradePosition;
    @BindView(R.id.trade_record)
    TextView tradeRecord;
    @BindView(R.id.trade_bottom_line)
    View tradeBottomLine;
    @BindView(R.id.trade_bottom_layout)
    LinearLayout tradeBottomLayout;

    /**
     * Read from the intent extra "contract". Only the chart fragment is given it.
     */
    private Contract contract;
    private Frag_Chart chartFragment;
    private Frag_TradeNew tradeFragment;
    private Frag_Position positionFragment;
    private Frag_Delegate delegateFragment;

    private List<Fragment> fragments;
    private FragmentTabAdapter pagerAdapter;
    /**
     * Index of the active tab, 0 to 3 in the order of fragments: chart, trade, position, delegate.
     */
    private int selectedTab = 0;

    @Override
    protected void initData() {
        contract = (Contract) getIntent().getSerializableExtra("contract");
        // An item value outside 0 to 3 matches no case in updateTabColors, so no page is selected
        // and no colours are set.
        selectedTab = getIntent().getIntExtra("item", 0);
        fragments = new ArrayList<>();
        chartFragment = new Frag_Chart();
        tradeFragment = new Frag_TradeNew();
        positionFragment = new Frag_Position();
        delegateFragment = new Frag_Delegate();
        chartFragment.setContract(contract);
        // The add order fixes the page indices used by setCurrentItem and selectedTab.
        fragments.add(chartFragment);
        fragments.add(tradeFragment);
        fragments.add(positionFragment);
        fragments.add(delegateFragment);
    }

    @Override
    protected void initListener() {
        getTitleLayout().setVisibility(View.GONE);
        tradeVp.setScanScroll(false);
        // The title list is empty; the adapter is given only the fragments.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, new ArrayList<>());
        tradeVp.setAdapter(pagerAdapter);
        // Called after setAdapter so the pager has pages to select for the starting tab.
        updateTabColors();
    }

    @Override
    protected void initArgs() {
        // These two flags let the window lay out over the whole screen and beyond its bounds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_trade);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);
    }

    @Override
    protected void loadData() {
        chartFragment.setChartListener(new Frag_Chart.ChartActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onCloseLand() {
                // Returns to portrait only if landscape was requested. onCollapse does the reverse
                // from portrait, so each callback does nothing in the other state.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }

            @Override
            public void onExpand() {
                ToastUtils.showToast(TradeActivity.this, "长按======");
            }

            @Override
            public void onCollapse() {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the chart tab reacts to rotation. On other tabs the bottom bar and full-screen flag
        // are left as they were.
        if (selectedTab != 0) {
            return;
        }
        // Reads the orientation from the current resources. Landscape enables full screen, hides
        // the bottom divider and tab bar, and tells the chart; portrait reverses each step.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
            tradeBottomLine.setVisibility(View.GONE);
            tradeBottomLayout.setVisibility(View.GONE);
            chartFragment.changeOrientation(Configuration.ORIENTATION_LANDSCAPE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(false);
            tradeBottomLine.setVisibility(View.VISIBLE);
            tradeBottomLayout.setVisibility(View.VISIBLE);
            chartFragment.changeOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
    }


    @OnClick({R.id.trade_kline, R.id.trade_trade, R.id.trade_position, R.id.trade_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.trade_kline:
                selectedTab = 0;
                break;
            case R.id.trade_trade:
                selectedTab = 1;
                break;
            case R.id.trade_position:
                selectedTab = 2;
                break;
            case R.id.trade_record:
                selectedTab = 3;
                break;
            // Unknown ids return before recolouring, so selectedTab and the pager page stay
            // unchanged.
            default:
                return;
        }
        updateTabColors();
    }


    /**
     * Example: selectedTab 2 shows page 2 (positions), colours that tab red and the other three
     * grey.
     */
    private void updateTabColors() {
        switch (selectedTab) {
            case 0:
                tradeVp.setCurrentItem(0);
                tradeKline.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.quote_red_color));
                tradeTrade.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.quote_gray_color));
                tradePosition.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.quote_gray_color));
                tradeRecord.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.quote_gray_color));
                break;
            case 1:
                tradeVp.setCurrentItem(1);
                tradeKline.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.quote_gray_color));
                tradeTrade.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.quote_red_color));
                tradePosition.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.quote_gray_color));
                tradeRecord.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.quote_gray_color));
                break;
            case 2:
                tradeVp.setCurrentItem(2);
                tradeKline.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.quote_gray_color));
                tradeTrade.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.quote_gray_color));
                tradePosition.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.quote_red_color));
                tradeRecord.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.quote_gray_color));
                break;
            case 3:
                tradeVp.setCurrentItem(3);
                tradeKline.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.quote_gray_color));
                tradeTrade.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.quote_gray_color));
                tradePosition.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.quote_gray_color));
                tradeRecord.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.quote_red_color));
                break;

        }
    }


    /**
     * Changes only the FLAG_FULLSCREEN bit: |= sets it, and &= ~ clears it while keeping every
     * other flag. setAttributes then writes the attributes back to the window.
     */
    private void setFullScreen(boolean enabled) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (enabled) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().setAttributes(attrs);
    }

}
