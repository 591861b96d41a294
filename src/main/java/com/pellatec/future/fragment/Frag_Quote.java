/*
 * Shows quotes for the exchange selected in a horizontal exchange bar. Contracts come from the
 * application cache or KLineUtil, and each one, with its children, is flagged as an option by
 * matching it against the server list when logged in or the local list when logged out. EventBus
 * registration follows visibility: it is registered in loadData, onResume and when shown, and
 * unregistered in onPause and when hidden, so quote updates and sticky exchange changes arrive
 * only while the page is on screen. A long press opens a popup whose add and delete choices go to
 * OptionListener.
 */
package com.pellatec.future.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellatec.future.activity.ChartActivity;
import com.pellatec.future.activity.EditExchActivity;
import com.pellatec.future.activity.LoginActivity;
import com.pellatec.future.activity.SearchActivity;
import com.pellatec.future.activity.SysMsgActivity;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.Exchange;
import com.pellatec.future.bean.event.ExchChangeEvent;
import com.pellatec.future.bean.event.QuoteEvent;
import com.pellatec.future.bean.event.SubEvent;
import com.pellatec.future.widget.QuoteTable;
import com.pellatec.future.widget.popup.PopupQuote;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.adapter.ExchangeAdapter;
import app.kline.JsonBuilder;
import app.kline.KLineUtil;
import app.listener.ItemClickListener;
import app.listener.SimpleCallback;
import com.orhanobut.hawk.Hawk;
import es.dmoral.toasty.Toasty;
import skin.support.SkinCompatManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Desc:行情界面
 */

public class Frag_Quote extends BaseFragment {

    private final String TAG = Frag_Quote.class.getSimpleName();

    /**
     * Login prompt bar. It is hidden (INVISIBLE) when logged in and shown otherwise, each time the
     * page is shown or resumed.
     */
    @BindView(R.id.fra_quote_login)
    AutoRelativeLayout quoteLogin;
    @BindView(R.id.fra_quote_exchange_rv)
    RecyclerView mExchangeRv;
    @BindView(R.id.fra_quote_msg)
    AutoRelativeLayout quoteMsg;
    /**
     * Package-visible because the option listeners and callbacks call optionChange on it directly.
     */
    @BindView(R.id.frag_quote_quotetable)
    QuoteTable mQuoteTable;
    @BindView(R.id.fra_quote_search)
    AutoRelativeLayout quoteSearch;

    /**
     * Wraps the same exchanges list object, so in-place edits are seen after setData.
     */
    private ExchangeAdapter exchangeAdapter;
    private List<Exchange> exchanges;
    /**
     * Contracts for the current exchange. The list is cleared and refilled, never replaced, so it
     * keeps being the object passed to refreshData and read in the server callback.
     */
    private List<Contract> contracts;
    private PopupQuote optionPopup;//行情表选项对话框
    /**
     * Becomes true only in loadData. Until then onVisibleChanged and onResume do nothing, since
     * exchangeNo and the lists may not be set up yet.
     */
    private boolean initialized = false;
    /**
     * Gates quoteEvent and exchangeEvent, so a hidden page ignores updates even if it is still
     * registered.
     */
    private boolean visible = false;
    private long exchangeId;
    /**
     * Code of the selected exchange and the key for the contract cache. It stays null while no
     * exchange has loaded, and loadContracts ignores null.
     */
    private String exchangeNo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quote;
    }

    @Override
    protected void setupBeforeViews() {
        contracts = new ArrayList<>();
        exchanges = new ArrayList<>();
        // The popup is created here, before setListeners attaches OptionListener to it, and
        // initView needs the exchanges list created above.
        optionPopup = new PopupQuote(getActivity());
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mExchangeRv.setLayoutManager(layoutManager);
        exchangeAdapter = new ExchangeAdapter(getActivity(), exchanges);
        mExchangeRv.setAdapter(exchangeAdapter);

        // Reads the stored "guide_quote" count (default 0) and passes it to the table with
        // setShowTimes.
        int times = Hawk.get("guide_quote", 0);
        mQuoteTable.setShowExpand(true);
        mQuoteTable.setShowTimes(times);
    }

    @Override
    protected void loadData() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initialized = true;
        visible = true;

        // Loads the exchanges the user has chosen. If there are none, the method returns early,
        // leaving exchangeNo null and the table empty.
        List<Exchange> list = KLineUtil.getExchangesByMine(myApplication, true);
        if (list.size() == 0)
            return;

        exchanges.clear();
        exchanges.addAll(list);
        // The first exchange is selected by default, and its code drives the first contract load.
        exchanges.get(0).setSelect(true);
        exchangeAdapter.setData(exchanges);
        exchanges.get(0).getId().longValue();
        exchangeNo = exchanges.get(0).getExchangeNo();
        loadContracts(exchangeNo);
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        String message = "onFragmentVisibleChange:" + isVisibleToUser;
        visible = isVisibleToUser;

        // Visibility changes that arrive before loadData are recorded in visible but otherwise
        // ignored.
        if (!initialized)
            return;

        if (isVisibleToUser) {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);

            quoteLogin.setVisibility(myApplication.getLoginData().isLogin() ? View.INVISIBLE : View.VISIBLE);
            // The cached contracts for this exchange are reused when present, and option flags are
            // recomputed since the option list may have changed while the page was hidden.
            if (myApplication.getContractsByExCode(exchangeNo).size() != 0) {
                contracts.clear();
                contracts.addAll(myApplication.getContractsByExCode(exchangeNo));
                refreshOptionStates();
            } else {
                loadContracts(exchangeNo);
            }
        } else {
            // Unregistering while hidden stops quoteEvent from updating an unseen table.
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void setListeners() {
        mQuoteTable.setOnTableOnClickListener(new QuoteTable.OnTableOnClickListener() {
            @Override
            public void onClick(Contract contract) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ChartActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("contract", contract);
                intent.putExtras(bundle);
                intent.putExtra("from", "market");
                intent.putExtra("slide", exchangeNo);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, Contract contract) {
                // The popup label depends on the row's current option flag, so the same popup
                // serves both add and delete.
                if (!contract.isOption()) {
                    optionPopup.setText("添加自选");
                } else {
                    optionPopup.setText("删除自选");
                }
                optionPopup.setContract(contract);
                // The y offset lifts the popup above the row. For example, with a 100 px row and a
                // 60 px popup, yoff is -100 - 60 + 20 = -140, so the popup's bottom overlaps the
                // row's top by 20 px, and it sits 80 px in from the left.
                optionPopup.showAsDropDown(view, 80, -view.getHeight() - optionPopup.getHeight() + 20);
            }

            @Override
            public void onAlert(String flag) {
                Toasty.info(getActivity(), flag, Toast.LENGTH_SHORT, true).show();
            }

            @Override
            public void onAddOption() {
            }

            @Override
            public void onSubscription(int startIndex, int endIndex) {
                // The subscription covers only rows startIndex to endIndex of the table's current
                // list, and nothing is posted while the table is empty.
                if (mQuoteTable.getContractList().size() > 0) {
                    JsonBuilder builder = new JsonBuilder();
                    String buildKline = builder.buildKlineData(startIndex, endIndex, mQuoteTable.getContractList(), 0);
                    EventBus.getDefault().post(new SubEvent(buildKline, 14));
                }
            }
        });

        // OptionListener gets this fragment so its dialogs and callbacks can reach myApplication
        // and mQuoteTable.
        optionPopup.setOnPoupListener(new OptionListener(this));

        exchangeAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: only the tapped position stays selected, and setData then
                // redraws the bar.
                for (int i = 0; i < exchanges.size(); i++) {
                    Exchange exchange = exchanges.get(i);
                    if (position == i) {
                        exchange.setSelect(true);
                    } else {
                        exchange.setSelect(false);
                    }
                }
                exchangeAdapter.setData(exchanges);
                exchangeId = exchanges.get(position).getId();
                exchangeNo = exchanges.get(position).getExchangeNo();

                // Same cache-or-load rule as in onVisibleChanged and onResume, using the newly
                // selected exchange code.
                if (myApplication.getContractsByExCode(exchangeNo).size() != 0) {
                    contracts.clear();
                    contracts.addAll(myApplication.getContractsByExCode(exchangeNo));
                    refreshOptionStates();
                } else {
                    loadContracts(exchangeNo);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Reloads contracts for the current exchange. If no exchanges are loaded yet, it first fetches
     * them and selects the first. A null list means setupBeforeViews has not run, so the method
     * returns without doing anything.
     */
    public void reloadExchanges() {
        if (exchanges == null)
            return;

        String exNo;

        // A non-empty list keeps the user's current selection instead of jumping back to the first
        // exchange.
        if (exchanges.size() != 0)
            exNo = exchangeNo;
        else {
            List<Exchange> list = KLineUtil.getExchangesByMine(myApplication, true);
            if (list.size() == 0)
                return;
            exchanges.clear();
            exchanges.addAll(list);
            exchanges.get(0).setSelect(true);
            exchangeAdapter.setData(exchanges);
            exchanges.get(0).getId().longValue();
            exchangeNo = exchanges.get(0).getExchangeNo();
            exNo = exchangeNo;
        }
        loadContracts(exNo);
    }

    /**
     * 交易所更改
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void exchangeEvent(ExchChangeEvent exchChangeEvent) {
        // When hidden, the change is dropped rather than deferred. The sticky event is still
        // removed below, so a later register does not replay it.
        if (visible) {
            List<Exchange> list = KLineUtil.getExchangesByMine(myApplication, true);
            if (list.size() != 0) {
                exchanges.clear();
                exchanges.addAll(list);

                exchanges.get(0).setSelect(true);
                exchangeAdapter.setData(exchanges);
                exchanges.get(0).getId().longValue();
                exchangeNo = exchanges.get(0).getExchangeNo();
                loadContracts(exchangeNo);
            }
        }
        // The event is sticky and the fragment re-registers on every resume and show. Without
        // removal, each re-register would redeliver it and reset the selection to the first
        // exchange.
        EventBus.getDefault().removeStickyEvent(exchChangeEvent);
    }

    @OnClick({R.id.fra_quote_edit_exchange, R.id.right_img_pic2, R.id.fra_quote_login, R.id.fra_quote_msg, R.id.fra_quote_search, R.id.right_img_pic})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fra_quote_edit_exchange: {//交易所编辑
                intent = new Intent();
                intent.setClass(getActivity(), EditExchActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.right_img_pic2: {//更换主题
                // The stored "skin" flag is written only in onSuccess, so a failed skin load
                // leaves the flag and icons unchanged, and the next tap tries the same skin again.
                int skin = Hawk.get("skin", 0);
                if (skin == 0) {
                    SkinCompatManager.getInstance().loadSkin("white", new SkinCompatManager.SkinLoaderListener() {
                        @Override
                        public void onSuccess() {
                            getRightImgPic2().setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.sun));
                            getRightImgPic().setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.search_80));
                            Hawk.put("skin", 1);
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFailed(String s) {
                        }
                    }, 1);
                } else {
                    SkinCompatManager.getInstance().loadSkin("", new SkinCompatManager.SkinLoaderListener() {
                        @Override
                        public void onSuccess() {
                            getRightImgPic2().setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.moon));
                            getRightImgPic().setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.search_80));
                            Hawk.put("skin", 0);
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailed(String s) {

                        }
                    }, -1);
                }
                break;
            }
            case R.id.fra_quote_login: {
                intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.fra_quote_msg: {
                intent = new Intent();
                intent.setClass(getActivity(), SysMsgActivity.class);
                startActivity(intent);
                break;
            }
            // The toolbar image and the search bar both open the search screen.
            case R.id.right_img_pic:
            case R.id.fra_quote_search: {
                intent = new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * 报价更改
     *
     * @param quoteEvent QuoteEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent quoteEvent) {
        if (visible) {
            // The table receives a clone of the event's contract rather than the event's own
            // object.
            Contract data = (Contract) quoteEvent.getCon().clone();
            mQuoteTable.quoteChange(data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is done before loadData has run or while the page is hidden, which matches the
        // registration rule in onVisibleChanged.
        if (!initialized || !visible)
            return;
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        quoteLogin.setVisibility(myApplication.getLoginData().isLogin() ? View.INVISIBLE : View.VISIBLE);

        if (myApplication.getContractsByExCode(exchangeNo).size() != 0) {
            contracts.clear();
            contracts.addAll(myApplication.getContractsByExCode(exchangeNo));
            refreshOptionStates();
        } else {
            loadContracts(exchangeNo);
        }
    }

    /**
     * 加载品种列表
     */
    private void loadContracts(String exchangeNumber) {
        // A null code occurs when no exchange has loaded yet. Returning here keeps the table's
        // current content.
        if (exchangeNumber == null)
            return;

        contracts.clear();
        contracts.addAll(KLineUtil.loadContractsByExchange(myApplication, exchangeNumber));
        // Contracts freshly loaded from KLineUtil carry no current option state, so the flags are
        // recomputed before display.
        refreshOptionStates();
    }

    /**
     * 刷新自选状态
     */
    private void refreshOptionStates() {
        // There are three sources of option flags: the server list fetched when logged in and the
        // cached main contracts are empty, the cached main contracts when logged in and present,
        // and KLineUtil's local list when logged out.
        if (myApplication.getLoginData().isLogin()) {
            if (myApplication.getMainContracts().size() == 0) {
                // Asynchronous: the table is refreshed inside the callback, and the return below
                // skips the shared refresh at the end so the table is not drawn before the flags
                // are set.
                myApplication.getHttpHelper().getOptionContracts(new SimpleCallback<List<Contract>>() {
                    @Override
                    public void onSucceed(List<Contract> conList) {
                        // All flags are cleared first so that contracts removed from the option
                        // list since the last refresh lose their mark.
                        for (int i = 0; i < contracts.size(); i++) {
                            contracts.get(i).setOption(false);
                            for (Contract subContract : contracts.get(i).getChildList()) {
                                subContract.setOption(false);
                            }
                        }
                        for (int i = 0; i < contracts.size(); i++) {
                            Contract contract = contracts.get(i);
                            // Matching uses myApplication.getMainContracts(), not conList. A
                            // contract is flagged only when exchange code, code, commodity type
                            // and main flag all match; for example, the same code and exchange
                            // with a different main flag is not flagged.
                            for (Contract mainContract : myApplication.getMainContracts()) {
                                if (mainContract.getExCode().equals(contract.getExCode())
                                        && mainContract.getCode().equals(contract.getCode())
                                        && mainContract.getComType() == contract.getComType()
                                        && mainContract.isMain() == contract.isMain()) {
                                    contracts.get(i).setOption(true);
                                }
                            }
                            // Child contracts are matched the same way, so a child can be flagged
                            // on its own without its parent.
                            for (Contract subContract : contract.getChildList()) {
                                for (Contract mainContract : myApplication.getMainContracts()) {
                                    if (mainContract.getExCode().equals(subContract.getExCode())
                                            && mainContract.getCode().equals(subContract.getCode())
                                            && mainContract.getComType() == subContract.getComType()
                                            && mainContract.isMain() == subContract.isMain()) {
                                        subContract.setOption(true);
                                    }
                                }
                            }
                        }
                        mQuoteTable.refreshData(contracts, true);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        // On failure the contracts are still shown, with flags unchanged, unless
                        // the list is empty.
                        if (contracts.size() != 0)
                            mQuoteTable.refreshData(contracts, true);
                    }
                });
                return;

            } else {
                // Cached-list branch: the same reset-then-match pass as the callback above, but
                // run synchronously, so control falls through to the shared refreshData.
                for (int i = 0; i < contracts.size(); i++) {
                    contracts.get(i).setOption(false);
                    for (Contract subContract : contracts.get(i).getChildList()) {
                        subContract.setOption(false);
                    }
                }
                for (int i = 0; i < contracts.size(); i++) {
                    Contract contract = contracts.get(i);
                    for (Contract mainContract : myApplication.getMainContracts()) {
                        if (mainContract.getExCode().equals(contract.getExCode())
                                && mainContract.getCode().equals(contract.getCode())
                                && mainContract.getComType() == contract.getComType()
                                && mainContract.isMain() == contract.isMain()) {
                            contracts.get(i).setOption(true);
                        }
                    }
                    for (Contract subContract : contract.getChildList()) {
                        for (Contract mainContract : myApplication.getMainContracts()) {
                            if (mainContract.getExCode().equals(subContract.getExCode())
                                    && mainContract.getCode().equals(subContract.getCode())
                                    && mainContract.getComType() == subContract.getComType()
                                    && mainContract.isMain() == subContract.isMain()) {
                                subContract.setOption(true);
                            }
                        }
                    }
                }
            }

        } else {
            // Logged out, the local option list is read instead, matching how OptionListener
            // stores logged-out adds locally.
            List<Contract> mainConArr = KLineUtil.getOptionContracts(myApplication);
            for (int i = 0; i < contracts.size(); i++) {
                contracts.get(i).setOption(false);
                for (Contract subContract : contracts.get(i).getChildList()) {
                    subContract.setOption(false);
                }
            }
            // An empty local list leaves every flag false after the reset above.
            if (mainConArr.size() != 0) {
                for (int i = 0; i < contracts.size(); i++) {
                    Contract contract = contracts.get(i);
                    for (Contract mainContract : mainConArr) {
                        if (mainContract.getExCode().equals(contract.getExCode())
                                && mainContract.getCode().equals(contract.getCode())
                                && mainContract.getComType() == contract.getComType()
                                && mainContract.isMain() == contract.isMain()) {
                            contracts.get(i).setOption(true);
                        }
                    }
                    for (Contract subContract : contract.getChildList()) {
                        for (Contract mainContract : mainConArr) {
                            if (mainContract.getExCode().equals(subContract.getExCode())
                                    && mainContract.getCode().equals(subContract.getCode())
                                    && mainContract.getComType() == subContract.getComType()
                                    && mainContract.isMain() == subContract.isMain()) {
                                subContract.setOption(true);
                            }
                        }
                    }
                }

            }
        }
        // The logged-in cached branch and the logged-out branch end here, and both show the
        // recomputed flags.
        mQuoteTable.refreshData(contracts, true);
    }
}
