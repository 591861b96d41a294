/*
 * Hosts four page fragments in a CustomViewPager, and the page shown is chosen through a four-tab
 * BottomBar. initData builds the fragments, initListener adds the tabs and attaches the adapter,
 * and loadData installs the tab listener that moves the pager. So pageFragments must exist before
 * the adapter is built, and mineFragment must exist before loadData runs. Page indexes are shared
 * by the fragment list order, the tab order and the refresh switch in onNetworkChanged. A sticky
 * NavEvent, the Mine page's tab listener and the tab listener all steer the same bar and pager,
 * and each resume checks that the quote and trade socket services are running.
 */
package com.pellatec.future.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.event.NavEvent;
import com.pellatec.future.fragment.Frag_Mine;
import com.pellatec.future.fragment.Frag_Option;
import com.pellatec.future.fragment.Frag_Quote;
import com.pellatec.future.fragment.Frag_Trade;
import com.pellatec.future.netobserver.NetworkType;
import com.pellatec.future.service.oksocket.GJQHFirmServiceQuote;
import com.pellatec.future.service.oksocket.GJQHFirmServiceTrade;
import com.pellatec.future.widget.CustomViewPager;
import com.pellatec.future.widget.bottombar.BottomBar;
import com.pellatec.future.widget.bottombar.BottomBarTab;
import com.pellatec.future.widget.dialog.DialogRiskAlert;
import com.pellatec.wf250415.firm.R;

import app.settings.PrefKeys;
import app.adapter.FragmentTabAdapter;
import app.kline.DateUtils;
import app.kline.KLineUtil;
import app.kline.SoftKeyboardResizer;

import com.orhanobut.hawk.Hawk;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity  {
    private final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    @BindView(R.id.mian_viewpager)
    CustomViewPager main_viewpager;
    private List<Fragment> pageFragments;
    private Frag_Quote quoteFragment;
    private Frag_Option optionFragment;
    private Frag_Trade tradeFragment;
    private Frag_Mine mineFragment;
    private FragmentTabAdapter pagerAdapter;
    private DialogInterface.OnKeyListener keyListener;
    private DialogRiskAlert riskAlertDialog;

    @Override
    protected void loadData() {
        // Each selection becomes a page index, and the pager moves only when that index differs
        // from lastPosition. lastPosition belongs to this listener object and starts at -1, so the
        // first selection is never treated as a repeat.
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            private int lastPosition = -1;// 上一次点击的item位置
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Positions 0 to 3 map to themselves. Any other position leaves currentItem at 0,
                // so the quote page is shown.
                int currentItem = 0;
                switch (position) {
                    case 0:
                        currentItem = 0;
                        break;
                    case 1:
                        currentItem = 1;
                        break;
                    case 2:
                        currentItem = 2;
                        break;
                    case 3:
                        currentItem = 3;
                        break;
                }
                if (lastPosition != currentItem) {
                    // Page 2 needs a login. Without one, login opens and the bar goes back to the
                    // page shown, so a later tap on tab 2 tries again.
                    if (currentItem == 2 && !app.getLoginData().isLogin()) {
                        Intent intent = new Intent();
                        intent.setClass(MainActivity.this, LoginActivity.class);
                        intent.putExtra("from", "FragPosition");
                        startActivity(intent);
                        mBottomBar.setCurrentItem(lastPosition);
                    } else {
                        main_viewpager.setCurrentItem(currentItem, false);
                        lastPosition = currentItem;
                    }

                }
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
        // Lets the Mine page switch tabs. Nothing happens when the pager already shows the
        // requested page; otherwise both the bar and the pager are set, so the highlighted tab
        // matches the visible page.
        mineFragment.setTabListener(new Frag_Mine.TabSwitchListener() {
            @Override
            public void switchTab(int position) {
                if (main_viewpager.getCurrentItem()!= position){
                    mBottomBar.setCurrentItem(position);
                    main_viewpager.setCurrentItem(position);
                }
            }
        });
    }

    @Override
    protected void initData() {
        pageFragments = new ArrayList<>();
        optionFragment = new Frag_Option();
        quoteFragment = new Frag_Quote();
        tradeFragment = new Frag_Trade();
        mineFragment = new Frag_Mine();
        // The add order fixes page indexes: 0 quote, 1 option, 2 trade, 3 mine. It must match the
        // tab order in initListener and the index switches in loadData and onNetworkChanged, or a
        // tab would open the wrong page and a network change would refresh the wrong fragment.
        pageFragments.add(quoteFragment);
        pageFragments.add(optionFragment);
        pageFragments.add(tradeFragment);
        pageFragments.add(mineFragment);
    }

    @Override
    protected void initListener() {
        getTitleLayout().setVisibility(View.GONE);
        // Returning true for the first Back press, with repeat count 0, consumes it. Back
        // therefore does not reach the risk dialog's default handling, while repeated key events
        // and other keys return false and pass on.
        keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    // 按下返回键
                    return true;
                } else {
                    return false;
                }
            }
        };
        riskAlertDialog = new DialogRiskAlert(this, keyListener);
        // Tabs are added in the same order as pageFragments, so tab i shows page i. Each tab gets
        // selected and unselected icons, selected and unselected colours, and its label.
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.ic_quote_selected,
                R.drawable.ic_quote_unseleted, R.color.nav_blue, R.color.nav_gray, "行情"))
                .addItem(new BottomBarTab(this, R.drawable.ic_option_selected,
                        R.drawable.ic_option_unselected,  R.color.nav_blue, R.color.nav_gray, "自选"))
                .addItem(new BottomBarTab(this, R.drawable.ic_trade_selected,
                        R.drawable.ic_trade_unselected,  R.color.nav_blue, R.color.nav_gray, "持仓"))
                .addItem(new BottomBarTab(this, R.drawable.ic_mine_selected,
                        R.drawable.ic_mine_unselected,  R.color.nav_blue, R.color.nav_gray, "我的"));
        main_viewpager.setScanScroll(false);
        // Builds the adapter from pageFragments, which only initData creates, so initData must
        // already have run. An empty title list is passed in.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(),
                    pageFragments, new ArrayList<String>());
        main_viewpager.setAdapter(pagerAdapter);
        mBottomBar.setCurrentItem(0);
        // The risk alert is skipped only when the value stored under PrefKeys.readRiskKey equals
        // the date string that DateUtils.today() returns; on any other stored value it is shown.
        if (!Hawk.get(PrefKeys.readRiskKey, "").equals(new DateUtils().today())){
            riskAlertDialog.show();
        }
    }
    @Override
    protected void initArgs() {
        // The layout must be set before ButterKnife.bind, because bind looks up bottomBar and
        // mian_viewpager in it. Those fields stay null until it runs.
        setContentView(R.layout.activity_main);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);
        // Registering here pairs with the unregister in onDestroy. A sticky NavEvent posted
        // earlier is delivered during this call.
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky, so a NavEvent posted before this activity registered is still delivered. The page
     * changes through the bottom bar, so the bar and the tab listener follow it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void NavEvent(NavEvent event) {
        if (event != null) {
            int item = event.getItem();
            mBottomBar.setCurrentItem(item);
            // A sticky event stays stored until removed. Removing it stops the same tab switch
            // from being delivered again when a subscriber registers later.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    protected boolean isNetObserved() {
        return true;
    }

    @Override
    public void startServices() {
        // The check matches the fully qualified class names as strings. Those strings must stay
        // equal to the service classes' names, or the running check fails and the service is
        // started again on every resume.
        if (!KLineUtil.isServiceRunning(this,"com.pellatec.future.service.oksocket.GJQHFirmServiceQuote")){
            Intent service2 = new Intent(getApplicationContext(), GJQHFirmServiceQuote.class);
            getApplicationContext().startService(service2);
        }
        if (!KLineUtil.isServiceRunning(this,"com.pellatec.future.service.oksocket.GJQHFirmServiceTrade")){
            Intent service3 = new Intent(getApplicationContext(), GJQHFirmServiceTrade.class);
            getApplicationContext().startService(service3);
        }
    }

    @Override
    public void onNetworkUnavailable() {
        super.onNetworkUnavailable();
        Toasty.error(this, "网络连接已断开，请检查网络", Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetworkChanged(NetworkType networkType) {
        super.onNetworkChanged(networkType);
        String content;
        // All three mobile types and NETWORK_UNKNOWN share one toast. NETWORK_NO shows nothing
        // here, but still goes on to the page refresh below.
        switch (networkType) {
            case NETWORK_2G:
            case NETWORK_3G:
            case NETWORK_4G:
            case NETWORK_UNKNOWN:
                content = "移动网络已连接";
                Toasty.info(this, content, Toast.LENGTH_SHORT, true).show();
                break;
            case NETWORK_NO:
                break;
            case NETWORK_WIFI:
                content = "WIFI已连接";
                Toasty.info(this, content, Toast.LENGTH_SHORT, true).show();
                break;
        }
        // Only the visible page is refreshed, picked by the pager index in the order set in
        // initData. For example, index 2 calls tradeFragment.refreshPositions().
        switch (main_viewpager.getCurrentItem()){
            case 0:
                quoteFragment.reloadExchanges();
                break;
            case 1:
                optionFragment.refreshIfLogin();
                break;
            case 2:
                tradeFragment.refreshPositions();
                break;
            case 3:
                mineFragment.reloadAccountInfo();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the trade page gets the status bar view again and any stopped
        // quote or trade service is started again.
        tradeFragment.setTitleView(getStatesBar());
        startServices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering NavEvents to it.
        EventBus.getDefault().unregister(this);
    }
}
