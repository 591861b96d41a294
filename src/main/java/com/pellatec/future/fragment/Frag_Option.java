/*
 * Shows the user's watchlist of contracts in a QuoteTable and keeps its prices live. Logged-in
 * users get the list from the server or from the application's cached main contracts, and guests
 * get it from local storage through KLineUtil. Every path refills the shared contracts list and
 * redraws the table from it. The loaded and visible flags gate reloads and quote handling, and
 * EventBus registration follows visibility and pause/resume. A long press opens a popup whose
 * listeners can delete a contract and then refresh this fragment.
 */
package com.pellatec.future.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellatec.future.activity.ChartActivity;
import com.pellatec.future.activity.LoginActivity;
import com.pellatec.future.activity.SearchActivity;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.event.QuoteEvent;
import com.pellatec.future.bean.event.SubEvent;
import com.pellatec.future.widget.QuoteTable;
import com.pellatec.future.widget.popup.PopupOption;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.kline.JsonBuilder;
import app.kline.KLineUtil;
import app.listener.SimpleCallback;
import com.orhanobut.hawk.Hawk;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：自选
 */
public class Frag_Option extends BaseFragment {

    @BindView(R.id.frag_option_quotetable)
    QuoteTable mQuoteTable;
    @BindView(R.id.fra_option_login)
    AutoRelativeLayout fraOptionLogin;
    private final String TAG = Frag_Option.class.getSimpleName();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_option;
    }

    /**
     * Created in setupBeforeViews and refilled in place by every loader and by DeleteCallback; it
     * is null until setupBeforeViews runs.
     */
    List<Contract> contracts;

    private PopupOption popupOption;

    @Override
    protected void initView(View view) {
        // Hawk returns 0 when no guide_quote count has been stored yet.
        int time = Hawk.get("guide_quote", 0);
        mQuoteTable.setShowTimes(time);
        mQuoteTable.setShowExpand(false);
        mQuoteTable.setAddFooter(true);
    }

    @Override
    protected void loadData() {
        String message = TAG + "loadData";
        // Marks the first load as done, so later visibility changes and resumes may reload.
        loaded = true;
        // EventBus throws if a subscriber registers twice, so each register call here is guarded
        // by isRegistered.
        if (!EventBus.getDefault().isRegistered(Frag_Option.this)) {
            EventBus.getDefault().register(Frag_Option.this);
        }
        if(myApplication.getLoginData().isLogin()){
            loadRemoteContracts();
        }else {
            loadLocalContracts();
        }
    }
    /**
     * Package-private so ConfirmDeleteListener can reload the list after a guest deletes a
     * contract.
     */
    final void loadLocalContracts(){
        List<Contract> list = KLineUtil.getOptionContracts(myApplication);
        contracts.clear();
        contracts.addAll(list);
        mQuoteTable.refreshData(contracts,false);
    }

    private void loadRemoteContracts(){
        myApplication.getHttpHelper().getOptionContracts(new SimpleCallback<List<Contract>>() {
            @Override
            public void onSucceed(List<Contract> list) {
                // A null result leaves the current rows untouched.
                if(list != null){
                    contracts.clear();
                    contracts.addAll(list);
                    mQuoteTable.refreshData(contracts,false);
                }
            }

            @Override
            public void onFailed(int code, String error) {

            }
        });
    }

    /**
     * loaded is set by loadData; visible mirrors the last onVisibleChanged value and gates quote
     * updates and reloads on resume.
     */
    private boolean loaded = false;
    private boolean visible = false;

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        String message = "isVisible:" + isVisible;
        visible = isVisible;
        // Visibility can change before loadData has run, so nothing loads before the first load.
        if (!loaded) {
            return;
        }
        if (isVisible) {
            if (!EventBus.getDefault().isRegistered(Frag_Option.this)) {
                EventBus.getDefault().register(Frag_Option.this);
            }
            // Logged in: hide the login prompt and use the cached main contracts, or fetch from
            // the server when that cache is empty. Guest: show the prompt and load locally.
            if (myApplication.getLoginData().isLogin()) {
                fraOptionLogin.setVisibility(View.INVISIBLE);
                if (myApplication.getMainContracts().size() != 0) {
                    contracts.clear();
                    contracts.addAll(myApplication.getMainContracts());
                    mQuoteTable.refreshData(contracts, false);
                } else {
                    loadRemoteContracts();
                }
            } else {
                fraOptionLogin.setVisibility(View.VISIBLE);
                loadLocalContracts();
            }
        } else {
            // Once hidden, the fragment stops receiving quotes until it is shown again.
            if (EventBus.getDefault().isRegistered(Frag_Option.this)) {
                EventBus.getDefault().unregister(Frag_Option.this);
            }
        }
    }

    @Override
    protected void setupBeforeViews() {
        contracts = new ArrayList<>();
        popupOption = new PopupOption(getActivity());
    }

    @Override
    protected void setListeners() {
        mQuoteTable.setOnTableOnClickListener(new QuoteTable.OnTableOnClickListener() {

            @Override
            public void onClick(Contract contract) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ChartActivity.class);
                Bundle bundle = new Bundle();
                // The chart screen receives the tapped contract as a Serializable, plus from and
                // slide extras naming this list as the source.
                bundle.putSerializable("contract", contract);
                intent.putExtras(bundle);
                intent.putExtra("from", "market");
                intent.putExtra("slide", "MyOption");
                startActivity(intent);
            }

            @Override
            public void onAddOption() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
            }

            @Override
            public void onAlert(String txt) {
                Toasty.info(getActivity(), txt, 0, true).show();
            }

            @Override
            public void onSubscription(int start, int end) {
                // Subscribes only when the table holds contracts: the start to end range the table
                // reports is turned into a JSON request and posted on EventBus as a SubEvent.
                if (mQuoteTable.getContractList().size() > 0) {
                    String reqContent = new JsonBuilder().buildKlineData(start, end, mQuoteTable.getContractList(), 0);
                    EventBus.getDefault().post(new SubEvent(reqContent, 14));
                }
            }

            @Override
            public void onLongClick(View view, Contract contract) {
                popupOption.setContract(contract);
                // For a 100 px row and a 150 px popup, the y offset is -100 - 150 + 20 = -230. The
                // popup's bottom then sits 20 px below the row's top, shifted 80 px right.
                popupOption.showAsDropDown(view, 80, -view.getHeight() - popupOption.getHeight() + 20);
            }
        });
        // OptionPopupListener keeps this fragment so the delete and edit actions can reach its
        // list, table and application.
        popupOption.setOnPoupListener(new OptionPopupListener(this));
    }

    public void refreshIfLogin(){
        if(myApplication.getLoginData().isLogin()){
            loadRemoteContracts();
        }
    }

    @OnClick({R.id.fra_option_search, R.id.fra_option_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fra_option_search:
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.fra_option_login:
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), LoginActivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        // Delivered on the main thread; quotes that arrive while the fragment is hidden are
        // dropped.
        if (visible) {
            String message = "quote收到行情：" + event.toString();
            mQuoteTable.quoteChange(event.getCon());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always stops quote delivery; onResume re-registers only if the fragment is
        // loaded and visible.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the visible branch of onVisibleChanged, so returning to the screen reloads the
        // list and resumes quotes.
        if(loaded && visible){
            if (!EventBus.getDefault().isRegistered(Frag_Option.this)) {
                EventBus.getDefault().register(Frag_Option.this);
            }
            if (myApplication.getLoginData().isLogin()) {
                fraOptionLogin.setVisibility(View.INVISIBLE);
                if (myApplication.getMainContracts().size() != 0) {
                    contracts.clear();
                    contracts.addAll(myApplication.getMainContracts());
                    mQuoteTable.refreshData(contracts, false);
                } else {
                    loadRemoteContracts();
                }
            } else {
                fraOptionLogin.setVisibility(View.VISIBLE);
                loadLocalContracts();
            }
        }
    }
}
