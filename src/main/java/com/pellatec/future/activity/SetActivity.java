/*
 * Settings screen that shows toggles and choices stored with Hawk and writes each change straight
 * back to that store. initListener copies the saved values, or their defaults, into the switches
 * and the two radio images. loadData then attaches one listener per switch, and each listener
 * saves that switch under its own key. onViewClicked opens the sub-setting screens, records the
 * market or limit price choice and handles logout. Logout clears the login and simulation flags,
 * empties the main contracts and posts a StopTradeTCPEvent on EventBus.
 */
package com.pellatec.future.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.event.StopTradeTCPEvent;
import com.pellatec.wf250415.firm.R;
import com.suke.widget.SwitchButton;
import com.zhy.autolayout.AutoRelativeLayout;

import app.settings.PrefKeys;
import app.listener.SimpleCallback;
import app.kline.SoftKeyboardResizer;

import com.orhanobut.hawk.Hawk;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseActivity {
    @BindView(R.id.switch_option)
    SwitchButton switchOption;
    @BindView(R.id.switch_sleep)
    SwitchButton switchSleep;
    @BindView(R.id.switch_landspace)
    SwitchButton switchLandspace;
    @BindView(R.id.switch_close_all)
    SwitchButton switchCloseAll;
    @BindView(R.id.switch_statictis)
    SwitchButton switchStatictis;
    @BindView(R.id.switch_trade_dialog)
    SwitchButton switchTradeDialog;

    @BindView(R.id.trade_market_price)
    ImageView tradeMarketPrice;
    @BindView(R.id.trade_limit_price)
    ImageView tradeLimitPrice;
    @BindView(R.id.set_notice_sate)
    TextView setNoticeSate;
    @BindView(R.id.set_deviceid)
    TextView setDeviceId;
    @BindView(R.id.set_login_out)
    AutoRelativeLayout logOut;


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        getTitleView().setText("设置");
        getRightImg().setVisibility(View.GONE);
        // If no device id was stored, Hawk.get returns null and the label shows the prefix
        // followed by the text "null".
        setDeviceId.setText("设备序列号："+ Hawk.get(PrefKeys.deviceUniqueIdKey));
        // Each switch falls back to the default given here when its key was never saved.
        // Landscape, close-all and trade-dialog start on; option, sleep and statistics start off.
        switchOption.setChecked(Hawk.get(PrefKeys.switchOptionKey, false));
        switchSleep.setChecked(Hawk.get(PrefKeys.switchSleepKey, false));
        switchLandspace.setChecked(Hawk.get(PrefKeys.horizontalScreenKey, true)); //横竖屏切换
        switchCloseAll.setChecked(Hawk.get(PrefKeys.closeAllKey, true));
        switchStatictis.setChecked(Hawk.get(PrefKeys.showAnalysisKey, false));
        switchTradeDialog.setChecked(Hawk.get(PrefKeys.showTradeDialogKey, true)); //交易提示
        // tradeTypeKey true means market price and false means limit price, so with nothing saved
        // the market image is selected. Each branch sets both images, so exactly one shows the
        // selected drawable.
        if (Hawk.get(PrefKeys.tradeTypeKey, true)) { //市价
            tradeMarketPrice.setImageResource(R.mipmap.option_radio_select);
            tradeLimitPrice.setImageResource(R.mipmap.option_radio_unselect);
        } else { //限价
            tradeLimitPrice.setImageResource(R.mipmap.option_radio_select);
            tradeMarketPrice.setImageResource(R.mipmap.option_radio_unselect);
        }

        // Logout is offered only to a logged-in user. Nothing else in this class updates this
        // visibility.
        logOut.setVisibility(app.getLoginData().isLogin() ?
                View.VISIBLE : View.GONE);
    }

    /**
     * One handler serves every id listed here. An id with no matching case falls through the
     * switch and does nothing, so a new clickable view needs both an entry here and a case below.
     */
    @OnClick({R.id.back
            , R.id.set_layout_indicator, R.id.set_layout_stop
            , R.id.set_layout_chart_line, R.id.set_layout_kline, R.id.set_login_out
            , R.id.trade_market_price, R.id.trade_limit_price})
    public void onViewClicked(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.set_layout_kline:
                i = new Intent();
                i.setClass(this, EdKPeriodActivity.class);
                startActivity(i);
                break;
            case R.id.set_layout_indicator:
                i = new Intent();
                i.setClass(this, SetIndicatorActivity.class);
                startActivity(i);
                break;
            case R.id.set_layout_chart_line:
                // Chart line settings need a logged-in user. Otherwise a warning toast is shown
                // and no screen opens.
                if (!app.getLoginData().isLogin()) {
                    Toasty.warning(this, "请登录后设置", Toast.LENGTH_SHORT, true).show();
                } else {
                    i = new Intent();
                    i.setClass(this, ChartLineSetActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.set_layout_stop: //默认止损
                i = new Intent();
                i.setClass(this, PLDelaultSetActivity.class);
                startActivity(i);
                break;
            case R.id.trade_market_price:
                // The radio images and the stored trade type change together, so initListener
                // restores the same choice on the next visit.
                tradeMarketPrice.setImageResource(R.mipmap.option_radio_select);
                tradeLimitPrice.setImageResource(R.mipmap.option_radio_unselect);
                Hawk.put(PrefKeys.tradeTypeKey, true);
                break;
            case R.id.trade_limit_price:
                tradeLimitPrice.setImageResource(R.mipmap.option_radio_select);
                tradeMarketPrice.setImageResource(R.mipmap.option_radio_unselect);
                Hawk.put(PrefKeys.tradeTypeKey, false);
                break;
            case R.id.set_login_out:
                // Repeats the visibility check from initListener, so a click while logged out does
                // nothing.
                if (app.getLoginData().isLogin()) {
                    // Logout is requested with the current token. Both callback paths then run the
                    // same local sign-out.
                    app.getHttpHelper().logout(app.getLoginData().getToken(), new SimpleCallback<String>() {
                        @Override
                        public void onSucceed(String data) {
                            // Clears the login and simulation flags and empties the main
                            // contracts, then posts StopTradeTCPEvent to EventBus subscribers
                            // before closing the screen.
                            app.getLoginData().setLogin(false);
                            app.getLoginData().setSimulation(false);
                            app.setMainContracts(new ArrayList<>());
                            EventBus.getDefault().post(new StopTradeTCPEvent());
                            Toasty.success(SetActivity.this, "登出成功", Toast.LENGTH_SHORT, true).show();
                            finish();
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            // The failure path repeats the success path step for step, including
                            // the success toast, so the device ends signed out locally even when
                            // the server call fails.
                            app.getLoginData().setLogin(false);
                            app.getLoginData().setSimulation(false);
                            app.setMainContracts(new ArrayList<>());
                            EventBus.getDefault().post(new StopTradeTCPEvent());
                            Toasty.success(SetActivity.this, "登出成功", Toast.LENGTH_SHORT, true).show();
                            finish();
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void initArgs() {
        // The layout must be set and ButterKnife.bind run before any bound field is used, because
        // initListener and loadData both dereference these fields.
        setContentView(R.layout.activity_set);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);
    }

    @Override
    protected void loadData() {
        // Each listener writes its switch's new state under the same key initListener read it
        // from, so the two lists of keys must stay in step.
        switchLandspace.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Hawk.put(PrefKeys.horizontalScreenKey, isChecked);
            }
        });
        switchOption.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Hawk.put(PrefKeys.switchOptionKey, isChecked);
            }
        });
        switchSleep.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Hawk.put(PrefKeys.switchSleepKey, isChecked);
            }
        });
        switchCloseAll.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Hawk.put(PrefKeys.closeAllKey, isChecked);
            }
        });
        switchStatictis.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Hawk.put(PrefKeys.showAnalysisKey, isChecked);
            }
        });
        switchTradeDialog.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Hawk.put(PrefKeys.showTradeDialogKey, isChecked);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
