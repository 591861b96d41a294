/*
 * Shows the logged-in user's account funds and a grid of feature shortcuts, and sends taps to
 * other screens or to login. Funds arrive two ways: loadAccountInfo fetches them over HTTP when
 * the page shows or resumes, and AccountInfoEvent takes ResFund records pushed on the EventBus.
 * Both store the record in accountFund and write each figure through DecimalUtils.roundScale at
 * scale 2. The bus is registered only while the page is visible. It is unregistered on hide, on
 * pause, or when onResume finds the user logged out, and SubEvent codes 16 and 18 are posted
 * around these points. updateTextStyles must run after any change to the texts, because its
 * gradient width is measured from the current text.
 */
package com.pellatec.future.fragment;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.pellatec.future.activity.AnalysisActivity;
import com.pellatec.future.activity.ClearActivity;
import com.pellatec.future.activity.ComActivity;
import com.pellatec.future.activity.DeleGateActivity;
import com.pellatec.future.activity.LoginActivity;
import com.pellatec.future.activity.SetActivity;
import com.pellatec.future.activity.SysMsgActivity;
import com.pellatec.future.bean.MineFea;
import com.pellatec.future.bean.ResFund;
import com.pellatec.future.bean.event.LoginOutEvent;
import com.pellatec.future.bean.event.SubEvent;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.settings.PrefKeys;
import app.adapter.MineFeaAdapter;
import app.kline.DecimalUtils;
import app.kline.StringUtils;
import app.listener.ItemClickListener;
import app.listener.SimpleCallback;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class Frag_Mine extends BaseFragment {
    @BindView(R.id.mine_avail_funds)
    TextView mineAvailFunds;
    @BindView(R.id.mine_all_assets)
    TextView mineAllAssets;
    @BindView(R.id.mine_flaot_price)
    TextView mineFlaotPrice;
    @BindView(R.id.mine_occ_margin)
    TextView mineOccMargin;
    @BindView(R.id.mine_freeze_margin)
    TextView mineFreezeMargin;
    @BindView(R.id.mine_risk_degree)
    TextView mineRiskDegree;
    @BindView(R.id.mine_close_profit)
    TextView mineCloseProfit;
    @BindView(R.id.mine_fee)
    TextView mineFee;
    @BindView(R.id.mine_rv)
    RecyclerView mineRv;
    @BindView(R.id.fra_mine_login)
    AutoRelativeLayout fraMineLogin;
    private final String TAG = Frag_Mine.class.getSimpleName();
    private MineFeaAdapter adapter;
    private List<MineFea> features;
    /**
     * Last visibility reported to onVisibleChanged. onResume reads it so that it reloads and
     * re-registers only when the page is actually showing.
     */
    private boolean isVisibleToUser2 = false;
    /**
     * Latest funds record, from either the HTTP response or a bus event. The shown code only
     * assigns it and never clears it, so after logout it still holds the old values.
     */
    private ResFund accountFund;
    /**
     * Optional. The host sets it through setTabListener, and only the position shortcut uses it.
     */
    private TabSwitchListener tabListener;

    /**
     * Writes the float profit and, when a funds record is present, every other figure, then
     * restyles. Example: an occupy deposit of 2500 over equity of 10000 gives a risk degree of 25,
     * shown with a percent sign. Equity of 0 gives 0 instead of dividing by zero.
     */
    private void updateFloatProfit(double floatProfit){
        mineFlaotPrice.setText("" + DecimalUtils.roundScale(floatProfit, 2));
        // The sign picks the color: above zero uses quote_red_color, below zero uses
        // quote_green_color, and exactly zero uses white.
        if (floatProfit > 0) {
            mineFlaotPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.quote_red_color));
        } else if (floatProfit < 0) {
            mineFlaotPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.quote_green_color));
        } else {
            mineFlaotPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
        // Without a record, only the float profit line is updated and the gradients keep their
        // earlier width.
        if(accountFund != null){
            double avilFunds = accountFund.getAvailable();
            double allAssets = accountFund.getEquity();
            double riskDegree = allAssets == 0 ? 0 : (accountFund.getOccupyDeposit() / allAssets)*100;
            mineAllAssets.setText(StringUtils.trimTrailingZeros(DecimalUtils.roundScale(allAssets, 2)));
            mineAvailFunds.setText(StringUtils.trimTrailingZeros(DecimalUtils.roundScale(avilFunds, 2)));
            mineRiskDegree.setText(DecimalUtils.roundScale(riskDegree, 2) + "%");
            mineOccMargin.setText("" + DecimalUtils.roundScale(accountFund.getOccupyDeposit(), 2));
            mineFreezeMargin.setText("" + DecimalUtils.roundScale(accountFund.getFrozenDeposit(), 2));
            mineCloseProfit.setText("" + DecimalUtils.roundScale(accountFund.getCloseProfit(), 2));
            mineFee.setText("" + DecimalUtils.roundScale(accountFund.getFee(), 2));

            // Runs last because it measures the texts that were just set above.
            updateTextStyles();
        }

    }

    /**
     * Fetches the account's funds list and shows the matching record. onFailed is empty, so on an
     * error the screen keeps whatever it showed before.
     */
    private void loadAccountInfo() {
        myApplication.getHttpHelper().getAccountFunds(new SimpleCallback<List<ResFund>>() {
            @Override
            public void onFailed(int errorCode, String msg) {

            }

            @Override
            public void onSucceed(List<ResFund> accountFunds) {
                // Takes the first entry whose currency equals "JB". If no entry matches, or the
                // list is empty, accountFund keeps its earlier value.
                for (int i = 0; i < accountFunds.size(); i++) {
                    if (accountFunds.get(i).getCurrency().equals("JB")) {
                        accountFund = accountFunds.get(i);
                        break;
                    }
                }
                // The response can arrive after the views were unbound or the fragment was
                // detached. mineAllAssets serves as the check that views are bound, and
                // getActivity is needed for the color lookups.
                if (accountFund != null && mineAllAssets != null && getActivity() != null) {
                    double avilFunds = accountFund.getAvailable();
                    double allAssets = accountFund.getEquity();
                    double riskDegree = allAssets == 0 ? 0 : (accountFund.getOccupyDeposit() / allAssets)*100;
                    mineAllAssets.setText(StringUtils.trimTrailingZeros(DecimalUtils.roundScale(allAssets, 2)));
                    mineAvailFunds.setText(StringUtils.trimTrailingZeros(DecimalUtils.roundScale(avilFunds, 2)));
                    mineOccMargin.setText("" + DecimalUtils.roundScale(accountFund.getOccupyDeposit(), 2));
                    mineFreezeMargin.setText("" + DecimalUtils.roundScale(accountFund.getFrozenDeposit(), 2));
                    mineRiskDegree.setText(DecimalUtils.roundScale(riskDegree, 2) + "%");
                    mineCloseProfit.setText("" + DecimalUtils.roundScale(accountFund.getCloseProfit(), 2));
                    mineFee.setText("" + DecimalUtils.roundScale(accountFund.getFee(), 2));

                    double floatProfit = accountFund.getFloatProfit();
                    mineFlaotPrice.setText("" + DecimalUtils.roundScale(floatProfit, 2));
                    if (floatProfit > 0) {
                        mineFlaotPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.quote_red_color));
                    } else if (floatProfit < 0) {
                        mineFlaotPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.quote_green_color));
                    } else {
                        mineFlaotPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    }
                    // updateFloatProfit rewrites the same fields and colors and then restyles, so
                    // this path ends in the same state as a bus update.
                    updateFloatProfit(accountFund.getFloatProfit());
                    updateTextStyles();


                }
            }
        });
    }

    /**
     * Paints the total-assets and available-funds texts with a horizontal orange gradient, and
     * colors close profit by its sign.
     */
    private void updateTextStyles() {
        // The gradient runs from a quarter of the measured text width to the full width, and CLAMP
        // keeps the first quarter in the start color. For a text 200 px wide it runs from x 50 to
        // x 200. When the text is "---" after logout, the width shrinks and the gradient shrinks
        // with it.
        float avilWidth = mineAllAssets.getPaint().measureText(mineAllAssets.getText().toString().trim());
        // 创建线性渐变
        LinearGradient linearGradient = new LinearGradient(
                avilWidth / 4, 0,  // 起点x,y
                avilWidth, 0,  // 终点x,y （从左到右水平渐变）
                ContextCompat.getColor(getActivity(), R.color.mine_orange_start),
                ContextCompat.getColor(getActivity(), R.color.mine_orange_end),
                Shader.TileMode.CLAMP);
        mineAllAssets.getPaint().setShader(linearGradient);
        float avilWidth2 = mineAvailFunds.getPaint().measureText(mineAvailFunds.getText().toString().trim());
        LinearGradient linearGradient2 = new LinearGradient(
                avilWidth2 / 4, 0,  // 起点x,y
                avilWidth2, 0,  // 终点x,y
                ContextCompat.getColor(getActivity(), R.color.mine_orange_start),
                ContextCompat.getColor(getActivity(), R.color.mine_orange_end),
                Shader.TileMode.CLAMP);
        mineAvailFunds.getPaint().setShader(linearGradient2);

                // A close profit of zero counts as a gain and gets the red color. This differs
                // from float profit, where zero is white.
                if (accountFund != null) {
                    double closeProfit = accountFund.getCloseProfit();
                    if (closeProfit >= 0) {
                        mineCloseProfit.setTextColor(ContextCompat.getColor(getActivity(), R.color.quote_red_color));
                    } else {
                        mineCloseProfit.setTextColor(ContextCompat.getColor(getActivity(), R.color.quote_green_color));
                    }
                }

    }

    /**
     * Rebuilds the shortcut list from scratch on each call, so the analysis item appears or
     * disappears according to the stored flag. The label texts are also the keys matched in the
     * click handler, so a renamed label must be renamed there too.
     */
    private void refreshFeatureList() {
        features.clear();
        features.add(new MineFea(R.mipmap.mine_position, "我的持仓"));
        features.add(new MineFea(R.mipmap.mine_dele, "委托记录"));
        features.add(new MineFea(R.mipmap.mine_com, "成交记录"));
        features.add(new MineFea(R.mipmap.mine_bill, "结算单"));
        features.add(new MineFea(R.mipmap.mine_msg, "消息"));
        // The Hawk flag is read with a default of false, so the analysis entry shows only once the
        // flag is stored as true.
        if(Hawk.get(PrefKeys.showAnalysisKey,false)){
            features.add(new MineFea(R.mipmap.mine_data, "数据分析"));
        }
        // Needs the adapter built in initView. The adapter is reattached to the grid on every
        // call.
        adapter.setData(features);
        mineRv.setAdapter(adapter);
    }

    /**
     * Receives pushed funds on the main thread while registered. Pushes are ignored when the user
     * is not logged in, so a late event cannot refill a logged-out screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AccountInfoEvent(ResFund event) {
        if (event != null && myApplication.getLoginData().isLogin()) {
            this.accountFund = event;
            updateFloatProfit(event.getFloatProfit());
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void setupBeforeViews() {
        // Created here because initView passes this list to the adapter, and the click handler
        // reads labels from it by position.
        features = new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    protected void initView(View v) {
        // Three columns for the shortcut grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mineRv.setLayoutManager(layoutManager);
        adapter = new MineFeaAdapter(getActivity(), features);
    }

    @Override
    protected void loadData() {
        String tag = TAG + "loadData";
    }

    /**
     * Registers for bus events only while visible. When shown and logged in, it hides the login
     * bar, fetches funds and posts SubEvent code 16. When hidden, it posts code 18 if logged in
     * and then unregisters.
     */
    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        String tag = TAG + "onFragmentVisibleChange";
        isVisibleToUser2 = isVisibleToUser;
        if (isVisibleToUser) {

            // EventBus throws if a subscriber registers twice, so registration is guarded by
            // isRegistered.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);// 注册event bus
            }
            if (myApplication.getLoginData().isLogin()) {
                fraMineLogin.setVisibility(View.INVISIBLE);
                loadAccountInfo();
                EventBus.getDefault().post(new SubEvent("", 16));
            } else {
                fraMineLogin.setVisibility(View.VISIBLE);
            }
        } else {
            if (myApplication.getLoginData().isLogin()) {
                EventBus.getDefault().post(new SubEvent("", 18));
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    protected void setListeners() {

        // Dispatches on the tapped item's label rather than its position. Each shortcut except the
        // position one opens its screen when logged in and LoginActivity otherwise. A label with
        // no case does nothing.
        adapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                switch (features.get(position).getText()) {
                    // 我的持仓
                    case "我的持仓":
                        // When logged in, a tap switches the host to tab index 2 instead of
                        // opening a screen. Nothing happens if no listener is set.
                        if(myApplication.getLoginData().isLogin()){
                            if(tabListener != null){
                                tabListener.switchTab(2);
                            }
                        }else{
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }

                        break;
                    // 委托记录按钮
                    case "委托记录":
                        if(myApplication.getLoginData().isLogin()){
                            intent.setClass(getActivity(), DeleGateActivity.class);
                        }else{
                            intent.setClass(getActivity(), LoginActivity.class);
                        }

                        startActivity(intent);
                        break;
                    case "成交记录":
                        if(myApplication.getLoginData().isLogin()){
                            intent.setClass(getActivity(), ComActivity.class);
                        }else{
                            intent.setClass(getActivity(), LoginActivity.class);
                        }

                        startActivity(intent);
                        break;
                    case "结算单":
                        if(myApplication.getLoginData().isLogin()){
                            intent.setClass(getActivity(), ClearActivity.class);
                        }else{
                            intent.setClass(getActivity(), LoginActivity.class);
                        }

                        startActivity(intent);
                        break;
                    case "消息":
                        if(myApplication.getLoginData().isLogin()){
                            intent.setClass(getActivity(), SysMsgActivity.class);
                        }else{
                            intent.setClass(getActivity(), LoginActivity.class);
                        }

                        startActivity(intent);
                        break;

                    case "数据分析":
                        if(myApplication.getLoginData().isLogin()){
                            intent.setClass(getActivity(), AnalysisActivity.class);
                        }else{
                            intent.setClass(getActivity(), LoginActivity.class);
                        }

                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @BindString(R.string.mine)
    String centerStr;
    /**
     * On logout, blanks every figure with "---" and shows the login bar. The restyle recomputes
     * the gradients for the dash text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOutEvent(LoginOutEvent event) {
        if (event != null) {
            fraMineLogin.setVisibility(View.VISIBLE);
            mineAllAssets.setText("---");
            mineAvailFunds.setText("---");
            mineOccMargin.setText("---");
            mineFreezeMargin.setText("---");
            mineRiskDegree.setText("---");
            mineFlaotPrice.setText("---");
            mineCloseProfit.setText("---");
            mineFee.setText("---");
            updateTextStyles();
        }
    }

    /**
     * 重新加载账户信息
     */
    public void reloadAccountInfo() {
        // Public entry point for the host to refresh funds. No request is made while logged out.
        if (myApplication.getLoginData().isLogin()) {
            loadAccountInfo();
        }
    }

    /**
     * 设置Tab切换监听器
     */
    public void setTabListener(TabSwitchListener listener) {
        this.tabListener = listener;
    }
    @BindView(R.id.fra_mine_set)
    AutoRelativeLayout fraMineSet;
    @BindView(R.id.fra_mine_skin)
    AutoRelativeLayout fraMineSkin;

    @BindView(R.id.fra_mine_skin_img)
    ImageView fraMineSkinImg;
    /**
     * Handles the three clickable bars bound in Frag_Mine_ViewBinding. The skin bar is bound, but
     * its case does nothing.
     */
    @OnClick({R.id.fra_mine_skin, R.id.fra_mine_set, R.id.fra_mine_login})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.fra_mine_skin:
                break;
            case R.id.fra_mine_set:
                intent.setClass(getActivity(), SetActivity.class);
                startActivity(intent);
                break;
            case R.id.fra_mine_login:
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Tab切换监听器接口
     */
    public interface TabSwitchListener {
        /**
         * Receives the index of the tab to show. This fragment only ever passes 2.
         */
        void switchTab(int position);
    }
    @Override
    public void onPause() {
        // Mirrors the hide branch of onVisibleChanged: it posts code 18 if logged in and then
        // unregisters, so no bus events reach the page while it is paused.
        super.onPause();
        if (myApplication.getLoginData().isLogin()) {
            EventBus.getDefault().post(new SubEvent("", 18));
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String tag = TAG + "onResume";
        // Rebuilds the shortcuts on every resume. Reloading and registering happen only if the
        // page was last reported visible.
        refreshFeatureList();
        if (isVisibleToUser2) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);// 注册event bus
            }
            if (myApplication.getLoginData().isLogin()) {
                fraMineLogin.setVisibility(View.INVISIBLE);
                loadAccountInfo();
                EventBus.getDefault().post(new SubEvent("", 16));
            } else {
                fraMineLogin.setVisibility(View.VISIBLE);
                // When logged out, the page stays unregistered, so neither funds pushes nor the
                // logout event arrive. The figures are therefore blanked here directly.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
                mineAllAssets.setText("---");
                mineAvailFunds.setText("---");
                mineOccMargin.setText("---");
                mineFreezeMargin.setText("---");
                mineRiskDegree.setText("---");
                mineFlaotPrice.setText("---");
                mineCloseProfit.setText("---");
                mineFee.setText("---");
                updateTextStyles();
            }
        }

    }
}
