/*
 * Contract search screen: every contract is read once from the local greenDAO database, and hot
 * contracts and search history are shown while the query is empty. Typing filters all contracts by
 * code or name and flags those already in the watchlist (自选). The watchlist comes from
 * app.getMainContracts() when logged in and from the local option table otherwise. Adding or
 * removing watchlist entries and recording history go through the HTTP helper for logged-in users
 * and through local DAOs for guests. Tapping an item either posts a sticky EventBus event back to
 * the caller and finishes, or opens ChartActivity. initListener creates the adapters that loadData
 * attaches listeners to, so loadData must run after it.
 */
package com.pellatec.future.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.Option;
import com.pellatec.future.bean.SHistory;
import com.pellatec.future.bean.event.ConditionSearchEvent;
import com.pellatec.future.bean.event.SearchResultEvent;
import com.pellatec.future.db.ContractDao;
import com.pellatec.future.db.OptionDao;
import com.pellatec.future.widget.GridDivider;
import com.pellatec.future.widget.dialog.DialogAlert;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.SearchHistoryAdapter;
import app.adapter.SearchHistoryAdapter2;
import app.adapter.SearchHotAdapter;
import app.kline.DecimalUtils;
import app.kline.KLineUtil;
import app.kline.SoftKeyboardResizer;
import app.listener.ItemClickListener;
import app.listener.SimpleCallback;

import es.dmoral.toasty.Toasty;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses only the `app` field and init hooks inherited from BaseActivity; the shared lists below are
 * filled and read by the callbacks wired in loadData.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_clear)
    ImageView searchClear;
    @BindView(R.id.search_his_rv)
    RecyclerView searchHisRv;
    @BindView(R.id.search_hot_rv)
    RecyclerView searchHotRv;
    @BindView(R.id.search_his_title)
    AutoLinearLayout searchLayoutHTitle;
    @BindView(R.id.search_result_rv)
    RecyclerView searchResultRv;
    @BindView(R.id.search_tv_nodata)
    TextView searchTvNodata;
    @BindView(R.id.search_layout_nodata)
    AutoLinearLayout searchLayoutNodata;
    @BindView(R.id.search_layout_mine)
    NestedScrollView searchLayoutMine;

    /**
     * Backing list for the hot grid, replaced only when a hot-contract load returns a non-empty
     * list.
     */
    private List<Contract> hotContracts;
    /**
     * Search history; loadSearchData always appends one empty Contract as the last row, so a size
     * of 1 means there are no real entries.
     */
    private List<Contract> historyContracts;
    /**
     * Rebuilt on every text change from the same instances held in allContracts, so setOption
     * calls on results also change those shared objects.
     */
    private List<Contract> resultContracts;
    /**
     * 所有的合约
     */
    private List<Contract> allContracts;

    /**
     * 热门合约 适配器
     */
    private SearchHotAdapter hotAdapter;
    /**
     * 历史合约 适配器
     */
    private SearchHistoryAdapter2 historyAdapter;
    /**
     *搜索结果 适配器
     */
    private SearchHistoryAdapter resultAdapter;

    /**
     * Fetched in initData and used only by the Enter-key listener to hide the soft keyboard.
     */
    private InputMethodManager inputMethodManager;

    /**
     * 启动来源，取值 chart、condition 或空
     */
    private String fromPage="";

    @Override
    protected void initArgs() {
        // The layout must be set before ButterKnife.bind, because binding looks up each @BindView
        // id in the inflated content.
        setContentView(R.layout.activity_search);
        initStatusBar();
        //bind view ButterKnife
        ButterKnife.bind(this);
        // Attaches the keyboard resizer to the activity's root content view once the views exist.
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);
    }

    /**
     * Builds the empty shared lists before initListener hands them to the adapters, and reads the
     * launch source used by openContract.
     */
    @Override
    protected void initData() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        hotContracts = new ArrayList<>();
        historyContracts = new ArrayList<>();
        resultContracts = new ArrayList<>();
        allContracts = new ArrayList<>();

        // Clearing the greenDAO identity scope makes loadAll build fresh Contract instances
        // instead of returning cached entities whose option flags may have been changed elsewhere.
        app.getDaoSession().getContractDao().detachAll();
        List<Contract> contracts = app.getDaoSession().getContractDao().loadAll();
        // Each contract gets a new level-2 list and starts unflagged; afterTextChanged sets the
        // watchlist flag per search.
        for (int i = 0; i < contracts.size(); i++) {
            contracts.get(i).setLevel2List(DecimalUtils.createLevel2List());
            contracts.get(i).setOption(false);
        }
        if (contracts != null && contracts.size() != 0) {
            allContracts.addAll(contracts);
        }
        // A missing "from" extra becomes "", so the equals checks in openContract never run on
        // null.
        String fromPageExtra = getIntent().getStringExtra("from");
        fromPage =fromPageExtra==null?"":fromPageExtra;
    }

    /**
     * Creates each adapter over its shared list, then calls loadSearchData; the adapters must
     * exist first because its callbacks call setData on them.
     */
    @Override
    protected void initListener() {
        // Hot contracts are shown three per row with a drawable divider between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        searchHotRv.setLayoutManager(gridLayoutManager);
        searchHotRv.addItemDecoration(new GridDivider(this, R.drawable.hot_divider));
        hotAdapter = new SearchHotAdapter(this, hotContracts);
        searchHotRv.setAdapter(hotAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchHisRv.setLayoutManager(linearLayoutManager1);
        historyAdapter = new SearchHistoryAdapter2(this, historyContracts, true, false);
        searchHisRv.setAdapter(historyAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchResultRv.setLayoutManager(linearLayoutManager2);
        resultAdapter = new SearchHistoryAdapter(this, resultContracts, true);
        searchResultRv.setAdapter(resultAdapter);

        //加载搜索数据
        loadSearchData();
    }

    /**
     * Attaches every adapter, text and key listener; it depends on the adapters created in
     * initListener.
     */
    @Override
    protected void loadData() {
        // Watchlist add, remove and clear actions for the history list.
        historyAdapter.setActionListener(new SearchHistoryAdapter2.HistoryActionListener() {
            @Override
            public void Add(final Contract contract, final int position) {
                // Logged-in add: the server call comes first, and the flag, the local option copy
                // (keyed by the user id) and the toast change only inside onSucceed.
                if (app.getLoginData().isLogin()) {
                    app.getHttpHelper().addOption(contract.getExCode(), contract.getSubComCode(), contract.getComType(),
                            contract.getCode(), false, new SimpleCallback<List<Contract>>() {
                        @Override
                        public void onSucceed(List<Contract> object) {
                            // Mutates the captured contract object, which is the same instance
                            // held in historyContracts, so setData redraws the new star state.
                            contract.setOption(true);
                            historyAdapter.setData(historyContracts);

                            //add to local
                            KLineUtil.insertOrDeleteOption(contract,app,true,app.getLoginData().getId());

                            Toasty.success(SearchActivity.this, "加入自选成功", Toast.LENGTH_SHORT, true).show();
                        }

                        @Override
                        public void onFailed(int errCode, String message) {
                            Toasty.error(SearchActivity.this, "加入自选失败", Toast.LENGTH_SHORT, true).show();
                        }
                    });
                } else {
                    // Guest add writes only to the local option table with user id 0; a positive
                    // returned row id counts as success, and any other value leaves the flag
                    // untouched.
                    long result = KLineUtil.insertOrDeleteOption(contract,app,true,0);
                    if (result > 0) {
                        Toasty.info(SearchActivity.this, "加入自选成功", Toast.LENGTH_SHORT, true).show();
                        historyContracts.get(position).setOption(true);
                        historyAdapter.setData(historyContracts);
                    } else {
                        Toasty.info(SearchActivity.this, "加入自选失败", Toast.LENGTH_SHORT, true).show();
                    }
                }
            }

            // Clearing history always goes through a confirmation dialog; nothing changes if the
            // user cancels.
            @Override
            public void Clear() {
                //clear all history
                DialogAlert dialogAlert = new DialogAlert(SearchActivity.this, "提示", "确认清空历史搜索？");
                dialogAlert.setAlertListener(new DialogAlert.AlertListener() {
                    @Override
                    public void confirm() {
                        // Logged in: the list is emptied and the history section hidden only after
                        // the server confirms; on failure the list stays as it was.
                        if (app.getLoginData().isLogin()) {
                            app.getHttpHelper().clearSearchHistory(new SimpleCallback<String>() {
                                @Override
                                public void onSucceed(String object) {
                                    historyContracts.clear();
                                    historyAdapter.setData(historyContracts);
                                    searchLayoutHTitle.setVisibility(View.GONE);
                                    searchHisRv.setVisibility(View.GONE);
                                }

                                @Override
                                public void onFailed(int errCode, String message) {

                                }
                            });
                        } else {
                            // Guest: every SHistory row is deleted, so the reload from
                            // loadHistoryContracts finds nothing and the list ends empty, unlike
                            // loadSearchData without the trailing placeholder row.
                            app.getDaoSession().getSHistoryDao().deleteAll();
                            historyContracts.clear();
                            historyContracts.addAll(loadHistoryContracts());
                            historyAdapter.setData(historyContracts);
                            searchLayoutHTitle.setVisibility(View.GONE);
                            searchHisRv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void cancle() {

                    }
                });
                dialogAlert.show();
            }

            // Removing a watchlist entry: logged-in users delete on the server with no prompt,
            // guests confirm first and delete from the local option table.
            @Override
            public void Del(final Contract contract, final int position) {
                //删除自选
                if (app.getLoginData().isLogin()) {
                    // deleteOptions takes a list, so the single contract is wrapped in a
                    // one-element list.
                    List<Contract> optionContracts = new ArrayList<>();
                    optionContracts.add(contract);
                    app.getHttpHelper().deleteOptions(optionContracts, new SimpleCallback<List<Contract>>() {
                        @Override
                        public void onSucceed(List<Contract> object) {
                            contract.setOption(false);
                            historyAdapter.setData(historyContracts);

                            //delete local
                            KLineUtil.insertOrDeleteOption(contract,app,false,app.getLoginData().getId());

                            Toasty.success(SearchActivity.this, "删除自选成功", Toast.LENGTH_SHORT, true).show();
                        }

                        @Override
                        public void onFailed(int errCode, String message) {
                            Toasty.error(SearchActivity.this, "删除失败", Toast.LENGTH_SHORT, true).show();
                        }
                    });
                } else {
                    // The guest path deletes only after the dialog's confirm callback runs.
                    DialogAlert dialogAlert = new DialogAlert(SearchActivity.this, "提示", "是否删除选中品种？");
                    dialogAlert.setAlertListener(new DialogAlert.AlertListener() {
                        @Override
                        public void confirm() {
                            // The local option row is matched by exchange code, contract code and
                            // commodity type; the main-contract flag is not part of this match.
                            QueryBuilder<Option> builder = app.getDaoSession().getOptionDao().queryBuilder();
                            //查找当前合约对应的自选记录
                            builder.where(
                                    OptionDao.Properties.Excd.eq(contract.getExCode()),
                                    OptionDao.Properties.Scode.eq(contract.getCode()),
                                    OptionDao.Properties.ComType.eq(contract.getComType()));
                            // unique() returns null when no row matches and throws if more than
                            // one row matches the three conditions.
                            Option option = builder.build().unique();

                            //删除自选
                            if (option != null) {
                                // When no option row is found, nothing is deleted, the flag stays
                                // set and no toast is shown.
                                app.getDaoSession().getOptionDao().deleteByKey(option.getId());
                                historyContracts.get(position).setOption(false);
                                historyAdapter.setData(historyContracts);
                                Toasty.info(SearchActivity.this, "删除自选成功", Toast.LENGTH_SHORT, true).show();
                            }
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                    dialogAlert.show();
                }
            }
        });
        // Same add and remove flow as the history listener, but it updates resultContracts and
        // resultAdapter.
        resultAdapter.setContractListener(new SearchHistoryAdapter.OnContractChangeListener() {
            @Override
            public void Add(final Contract contract, final int position) {
                if (app.getLoginData().isLogin()) {
                    app.getHttpHelper().addOption(contract.getExCode(), contract.getSubComCode(), contract.getComType(),
                            contract.getCode(), false, new SimpleCallback<List<Contract>>() {
                        @Override
                        public void onSucceed(List<Contract> object) {
                            contract.setOption(true);
                            resultAdapter.setData(resultContracts);

                            //add to local
                            KLineUtil.insertOrDeleteOption(contract,app,true,app.getLoginData().getId());

                            Toasty.success(SearchActivity.this, "加入自选成功", Toast.LENGTH_SHORT, true).show();
                        }

                        @Override
                        public void onFailed(int errCode, String message) {
                            Toasty.error(SearchActivity.this, "加入自选失败", Toast.LENGTH_SHORT, true).show();
                        }
                    });
                } else {
                    // Guest add for a search result, again keyed by user id 0, with a positive row
                    // id meaning success.
                    long result = KLineUtil.insertOrDeleteOption(contract,app,true,0);
                    if (result > 0) {
                        Toasty.info(SearchActivity.this, "加入自选成功", Toast.LENGTH_SHORT, true).show();
                        resultContracts.get(position).setOption(true);
                        resultAdapter.setData(resultContracts);
                    } else {
                        Toasty.info(SearchActivity.this, "加入自选失败", Toast.LENGTH_SHORT, true).show();
                    }
                }
            }

            @Override
            public void Del(final Contract contract, final int position) {
                if (app.getLoginData().isLogin()) {
                    List<Contract> optionContracts = new ArrayList<>();
                    optionContracts.add(contract);
                    app.getHttpHelper().deleteOptions(optionContracts, new SimpleCallback<List<Contract>>() {
                        @Override
                        public void onSucceed(List<Contract> object) {
                            contract.setOption(false);
                            resultAdapter.setData(resultContracts);

                            //delete local
                            KLineUtil.insertOrDeleteOption(contract,app,false,app.getLoginData().getId());

                            Toasty.success(SearchActivity.this, "删除自选成功", Toast.LENGTH_SHORT, true).show();
                        }

                        @Override
                        public void onFailed(int errCode, String message) {
                            Toasty.error(SearchActivity.this, "删除失败", Toast.LENGTH_SHORT, true).show();
                        }
                    });
                } else {
                    DialogAlert dialogAlert = new DialogAlert(SearchActivity.this, "提示", "是否删除选中品种？");
                    dialogAlert.setAlertListener(new DialogAlert.AlertListener() {
                        @Override
                        public void confirm() {
                            QueryBuilder<Option> builder = app.getDaoSession().getOptionDao().queryBuilder();
                            //查找当前合约对应的自选记录
                            builder.where(
                                    OptionDao.Properties.Excd.eq(contract.getExCode()),
                                    OptionDao.Properties.Scode.eq(contract.getCode()),
                                    OptionDao.Properties.ComType.eq(contract.getComType()));
                            Option option = builder.build().unique();

                            //删除自选
                            if (option != null) {
                                app.getDaoSession().getOptionDao().deleteByKey(option.getId());
                                resultContracts.get(position).setOption(false);
                                resultAdapter.setData(resultContracts);
                                Toasty.info(SearchActivity.this, "删除自选成功", Toast.LENGTH_SHORT, true).show();
                            }
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                    dialogAlert.show();
                }
            }
        });
        // Hot and history taps go straight to openContract without recording a search.
        hotAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Contract contract = hotContracts.get(position);
                openContract(contract);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        historyAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Contract contract = historyContracts.get(position);
                openContract(contract);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //搜索出合约后，点击item打开合约
        resultAdapter.setOnItemClickLitener(new ItemClickListener() {
            // A result tap reports the search and records history, both fire-and-forget, then
            // opens the contract without waiting for any reply.
            @Override
            public void onItemClick(View view, int position) {
                final Contract contract = resultContracts.get(position);
                // The report is sent whether or not the user is logged in, and its outcome is
                // ignored.
                app.getHttpHelper().reportSearch(contract.getExCode(), contract.getSubComCode(), contract.getComType(),
                        contract.getCode(), new SimpleCallback<String>() {
                    @Override
                    public void onSucceed(String object) {

                    }

                    @Override
                    public void onFailed(int errCode, String message) {

                    }
                });

                // Logged-in history goes to the server; guest history goes to the local SHistory
                // table.
                if (app.getLoginData().isLogin()) {
                    app.getHttpHelper().addSearchHistory(contract.getExCode(), contract.getSubComCode(), contract.getComType(),
                            contract.getCode(), new SimpleCallback<String>() {
                        @Override
                        public void onSucceed(String object) {

                        }

                        @Override
                        public void onFailed(int errCode, String message) {

                        }
                    });
                } else {
                    try {
                        // A null id lets greenDAO assign the autoincrement key; the same contract
                        // picked twice gives two history rows.
                        SHistory sHistory = new SHistory(null, contract.getExCode(), contract.getCode(), contract.getComType());
                        long result = app.getDaoSession().getSHistoryDao().insert(sHistory);
                        // Every branch on the insert result is empty and any exception is caught
                        // and dropped, so a failed history write never blocks opening the
                        // contract.
                        if (result < 0) {

                        } else if (result == 0) {
                        } else {
                        }
                    } catch (Exception e) {
                        String msg = "历史搜索入库失败" + e.toString();
                    }
                }

                openContract(contract);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Android calls onTextChanged before afterTextChanged on each edit, so the no-data layout
        // that afterTextChanged may show overrides the panels set here.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even spaces only, switches from the history/hot panel to the
                // results list.
                if (s.length() > 0) {
                    searchClear.setVisibility(View.VISIBLE);
                    searchResultRv.setVisibility(View.VISIBLE);
                    searchLayoutMine.setVisibility(View.GONE);
                    searchLayoutNodata.setVisibility(View.GONE);
                } else {
                    searchClear.setVisibility(View.GONE);
                    searchResultRv.setVisibility(View.GONE);
                    searchLayoutNodata.setVisibility(View.GONE);
                    searchLayoutMine.setVisibility(View.VISIBLE);
                    // Each time the text becomes empty, the hot list and history are fetched
                    // again, including a network call.
                    loadSearchData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims first, so " RB " becomes "RB"; both sides are lower-cased, so it matches
                // code "rb2410" or any name containing "rb".
                String str = s.toString().trim();
                // Cleared before filtering; whitespace-only text therefore leaves an empty,
                // visible results list without the no-data layout.
                resultContracts.clear();
                if (str.length() > 0) {
                    for (Contract contract : allContracts) {
                        if (contract.getCode().toLowerCase().contains(str.toLowerCase()) ||
                                contract.getName().toLowerCase().contains(str.toLowerCase())) {
                            // Every match is unflagged first, so flags left from an earlier search
                            // or a watchlist change do not carry over.
                            contract.setOption(false);
                            resultContracts.add(contract);
                        }
                    }
                }

                //find out the option
                if(app.getLoginData().isLogin()){
                    // A result is flagged when exchange code, contract code, commodity type and
                    // main-contract flag all equal a watchlist entry's.
                    List<Contract> optionalContracts = app.getMainContracts();
                    for (Contract optionalContract : optionalContracts) {
                        for (Contract contract2 : resultContracts) {
                            if (optionalContract.getExCode().equals(contract2.getExCode())
                                    && optionalContract.getCode().equals(contract2.getCode())
                                    && optionalContract.getComType() == contract2.getComType()
                                    && optionalContract.isMain() == contract2.isMain()) {
                                contract2.setOption(true);
                                // The break stops at the first matching result, so each watchlist
                                // entry flags at most one result.
                                break;
                            }
                        }
                    }
                }else{
                    //find local option
                    List<Contract> localOptionals = KLineUtil.getOptionContracts(app);
                    // Guests flag results against the local option table with the same four-field
                    // match.
                    for (Contract optionalContract : localOptionals) {
                        for (Contract contract2 : resultContracts) {
                            if (optionalContract.getExCode().equals(contract2.getExCode())
                                    && optionalContract.getCode().equals(contract2.getCode())
                                    && optionalContract.getComType() == contract2.getComType()
                                    && optionalContract.isMain() == contract2.isMain()) {
                                contract2.setOption(true);
                                break;
                            }
                        }
                    }
                }

                resultAdapter.setData(resultContracts);
                // A non-empty query with no matches hides the clear button and results and shows
                // only the no-data layout.
                if (resultContracts.size() == 0 && str.length() > 0) {
                    searchClear.setVisibility(View.GONE);
                    searchResultRv.setVisibility(View.GONE);
                    searchLayoutMine.setVisibility(View.GONE);
                    searchLayoutNodata.setVisibility(View.VISIBLE);
                }
            }
        });
        // Returns false in every case, so the editor's default action handling still runs; the
        // inner Enter check has no effect.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH && event != null) {
                    if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() ==
                            KeyEvent.ACTION_DOWN) {
                    }
                }
                return false;
            }
        });
        // Hides the soft keyboard on Enter key-down when the input method is active.
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (inputMethodManager.isActive()) {
                        //隐藏软键盘
                        inputMethodManager.hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(), 0);
                    }
                }
                // Returning false lets the key event continue to the EditText.
                return false;
            }
        });
    }

    @OnClick({R.id.search_clear, R.id.search_cancle_click})
    public void onViewClicked(View view) {
        // Clearing the text fires the TextWatcher's empty branch, which brings back the history
        // panel and reloads it.
        switch (view.getId()) {
            case R.id.search_clear:
                searchEdit.setText("");
                break;
            case R.id.search_cancle_click:
                finish();
                break;
        }
    }

    /**
     * 从数据库，获取历史合约信息
     */
    private List<Contract> loadHistoryContracts() {
        // Resolves each local SHistory row to its full Contract; used for guests and after a guest
        // clear.
        List<Contract> contracts = new ArrayList<>();
        // Rows come back in whatever order the unsorted query returns them.
        List<SHistory> historyList = app.getDaoSession()
                .getSHistoryDao().queryBuilder().build().list();
        if (historyList != null) {
            for (SHistory history : historyList) {
                // Detaching inside the loop gives each history row its own Contract instance
                // rather than a cached one shared with allContracts or an earlier row.
                app.getDaoSession().getContractDao().detachAll();
                QueryBuilder<Contract> seachHis = app.getDaoSession().getContractDao().queryBuilder();
                seachHis.where(
                        ContractDao.Properties.ExCode.eq(history.getExcd()),
                        ContractDao.Properties.Code.eq(history.getScode()),
                        ContractDao.Properties.ComType.eq(history.getComType()));
                // If the contract behind a history row no longer exists, the row is skipped, so
                // the result can be shorter than the history table.
                Contract contract = seachHis.build().unique();
                if (contract != null) {
                    //add to list
                    contract.setOptionId(history.getId());
                    // The history row id is stored in the contract's optionId field before it is
                    // added.
                    contracts.add(contract);
                }
            }
        }
        return contracts;
    }

    /**
     * Loads the hot contracts and history into the shared lists and sets the history section's
     * visibility; called from initListener and whenever the search text is emptied.
     */
    private void loadSearchData() {
        //加载热门数据
        app.getHttpHelper().loadHotContracts(new SimpleCallback<List<Contract>>() {
            @Override
            public void onSucceed(List<Contract> object) {
                // A null or empty hot response keeps the previous hot list rather than clearing
                // it.
                if (object == null || object.size() == 0) {
                    return;
                }
                hotContracts.clear();
                hotContracts.addAll(object);
                hotAdapter.setData(hotContracts);
            }

            @Override
            public void onFailed(int errCode, String message) {

            }
        });

        //加载历史数据
        if (app.getLoginData().isLogin()) {
            // For logged-in users, history comes from the server and is flagged against
            // app.getMainContracts().
            app.getHttpHelper().getSearchHistory(new SimpleCallback<List<Contract>>() {
                @Override
                public void onSucceed(List<Contract> object) {
                    // An empty server history returns early, leaving the earlier list and the
                    // section's visibility unchanged.
                    if (object == null || object.size() == 0) {
                        return;
                    }
                    historyContracts.clear();
                    historyContracts.addAll(object);
                    if(app.getLoginData().isLogin()){
                    //如果是登录状态：标识自选
                    List<Contract> optionalContracts = app.getMainContracts();
                    for (Contract optionalContract : optionalContracts) {
                        for (Contract contract2 : historyContracts) {
                            if (optionalContract.getExCode().equals(contract2.getExCode())
                                    && optionalContract.getCode().equals(contract2.getCode())
                                    && optionalContract.getComType() == contract2.getComType()
                                    && optionalContract.isMain() ==contract2.isMain()) {
                                contract2.setOption(true);
                                break;
                            }
                        }
                    }
                    }
                    // The empty Contract added last is the adapter's extra row; with three real
                    // entries the list holds 4 and the section is shown.
                    historyContracts.add(new Contract());
                    historyAdapter.setData(historyContracts);
                    if(historyContracts.size()==1){
                        searchLayoutHTitle.setVisibility(View.GONE);
                        searchHisRv.setVisibility(View.GONE);
                    }else{
                        searchLayoutHTitle.setVisibility(View.VISIBLE);
                        searchHisRv.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailed(int errCode, String message) {
                    // A failed history request hides the history title and list.
                    searchLayoutHTitle.setVisibility(View.GONE);
                    searchHisRv.setVisibility(View.GONE);
                }
            });
        } else {
            // Guests rebuild history from local tables, replacing the list each time rather than
            // appending.
            historyContracts.clear();
            historyContracts.addAll(loadHistoryContracts());

            //判断和历史合约相同的就设置自选
            List<Contract> localOptionals = KLineUtil.getOptionContracts(app);
            // Uses the same four-field watchlist match as the search results, and again the break
            // flags at most one history entry per watchlist contract.
            for (Contract optionalContract : localOptionals) {
                for (Contract contract2 : historyContracts) {
                    if (optionalContract.getExCode().equals(contract2.getExCode())
                            && optionalContract.getCode().equals(contract2.getCode())
                            && optionalContract.getComType() == contract2.getComType()
                            && optionalContract.isMain()==contract2.isMain()) {
                        contract2.setOption(true);
                        break;
                    }
                }
            }

            // The placeholder row is appended here too, so a size of 1 again means there is no
            // real history.
            historyContracts.add(new Contract());
            historyAdapter.setData(historyContracts);
            if(historyContracts.size()==1){
                searchLayoutHTitle.setVisibility(View.GONE);
                searchHisRv.setVisibility(View.GONE);
            }else{
                searchLayoutHTitle.setVisibility(View.VISIBLE);
                searchHisRv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 打开合约，要么返回给调用方（条件预警）
     * 要么打开K线图界面
     */
    private void openContract(Contract contract){
        // "chart" and "condition" callers get the chosen contract back as a sticky event, which a
        // subscriber registering later still receives; any other value opens the chart screen.
        if(fromPage.equals("chart")){
            //从K线来，返回给K线
            EventBus.getDefault().postSticky(new SearchResultEvent(contract));
            // Finishing returns the user to the calling screen, which picks up the sticky event.
            finish();
        }else if(fromPage.equals("condition")){
            //从条件预警
            //返回给调用方
            EventBus.getDefault().postSticky(new ConditionSearchEvent(contract));
            // Sends the contract back to the condition-alert caller as a sticky
            // ConditionSearchEvent and finishes, like the chart case.
            finish();
        }else{
            //打开该合约的K线
            Intent intent2 = new Intent();
            // The contract travels as a Serializable extra, with "from" set to "search" and
            // "slide" set to its exchange code; this activity stays on the back stack.
            intent2.setClass(this, ChartActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("contract", contract);
            intent2.putExtras(bundle);
            intent2.putExtra("from","search");
            intent2.putExtra("slide",contract.getExCode());
            startActivity(intent2);
        }
    }


}
