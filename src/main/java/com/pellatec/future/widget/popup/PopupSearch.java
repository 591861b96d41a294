/*
 * Shows a searchable list of contracts in a popup, along with panels for search history and for
 * the user's option contracts. The constructor caches every contract from the local database in
 * allVarietys, and init wires the views, adapters and listeners. Typing filters that cache by code
 * or name, and clearing the text brings back the history and option panels and reloads them
 * through requestData. requestData reads from the server when the user is logged in and from the
 * local database otherwise. A click in any of the three lists hands the Contract to the
 * OnSelectedListener and dismisses the popup; a click on a search result also reports the search
 * and records it in history.
 */
package com.pellatec.future.widget.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.SHistory;
import com.pellatec.future.db.ContractDao;
import com.pellatec.future.widget.dialog.DialogAlert;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.SearchHistoryAdapter;
import app.adapter.SearchHistoryAdapter2;
import lib.common.base.display.util.ScreenUtil;
import app.listener.ItemClickListener;
import app.listener.SimpleCallback;
import app.kline.DecimalUtils;
import app.kline.KLineUtil;

import org.greenrobot.greendao.query.Query;

import java.util.ArrayList;
import java.util.List;

public class PopupSearch extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private MyApplication mApplication;

    /**
     * History rows for hisRv. Whenever requestData fills this list it appends one blank Contract
     * at the end, so a size of 1 means there is no real history.
     */
    private List<Contract> mHisList;
    /**
     * Rebuilt on every text change from allVarietys. It holds the same Contract objects as the
     * cache, so option flags set here stay on the cached objects.
     */
    private List<Contract> mResultList;
    /**
     * Option contracts, replaced by requestData from the server or from
     * KLineUtil.getOptionContracts.
     */
    private List<Contract> mOptionList;
    /**
     * Loaded once in the constructor. Searches never query the database again, so contracts stored
     * after construction cannot be found by this popup.
     */
    private List<Contract> allVarietys;

    private SearchHistoryAdapter mResAdapter;
    private SearchHistoryAdapter mOptionAdapter;
    private SearchHistoryAdapter2 mHisAdapter;

    private RecyclerView hisRv;
    private RecyclerView optionRv;
    private RecyclerView resultRv;
    private AutoLinearLayout mLayoutNodata;
    private AutoLinearLayout mLayoutHisTop;

    private NestedScrollView searchLayoutMine;
    private EditText searchEdit;
    private ImageView searchClear;
    /**
     * May be null. Every click path checks it before calling and dismisses either way.
     */
    private OnSelectedListener mOnSelectedListener;

    public PopupSearch(@NonNull Context context, MyApplication application) {
        mContext = context;
        mApplication = application;
        mHisList = new ArrayList<>();
        mOptionList = new ArrayList<>();
        mResultList = new ArrayList<>();
        allVarietys = new ArrayList<>();
        // Each loaded contract gets a fresh level-2 list before it is cached for searching.
        List<Contract> contractList = mApplication.getDaoSession().getContractDao().loadAll();
        for (int i = 0; i < contractList.size(); i++) {
            Contract contract = contractList.get(i);
            contract.setLevel2List(DecimalUtils.createLevel2List());
        }
        // With an empty contract table the cache stays empty and every search shows the no-data
        // layout.
        if (contractList.size() != 0) allVarietys.addAll(contractList);
        init(context);
    }

    /**
     * Builds the local history: for each SHistory row it looks up the contract with the same
     * exchange code, code and comType. Rows whose contract no longer exists are dropped. For
     * example, three rows where one contract is gone give a list of two. The history row id is
     * copied into the contract's optionId. unique() expects at most one matching contract per row.
     */
    private List<Contract> getLocalSearch() {
        List<Contract> lists = new ArrayList<>();
        List<SHistory> histories = mApplication.getDaoSession().getSHistoryDao().queryBuilder().build().list();
        if (histories != null) {
            for (SHistory history : histories) {
                Query<Contract> build = mApplication.getDaoSession().
                        getContractDao().queryBuilder().
                        where(ContractDao.Properties.ExCode.eq(history.getExcd()),
                                ContractDao.Properties.Code.eq(history.getScode()),
                                ContractDao.Properties.ComType.eq(history.getComType())).
                        build();
                Contract contract = build.unique();
                if (contract != null) {
                    contract.setOptionId(history.getId());
                    lists.add(contract);
                }
            }
        }
        return lists;
    }

    /**
     * Sets up layout, size, views, adapters and listeners only. Nothing here loads history or
     * options, so those panels stay empty until refreshData is called or the search text is
     * emptied.
     */
    private void init(Context context) {
        View contentView = View.inflate(context, R.layout.chart_search_layout, null);
        setContentView(contentView);
        //设置弹出窗体动画效果
        setAnimationStyle(R.style.popup_search_Animation);
        DisplayMetrics dm = new DisplayMetrics();
        // Width is fixed at 239 dp. Height is the screen width.
        int popWidth = KLineUtil.dpToPx(mContext, 239);
        int popHeight = ScreenUtil.getScreenWidth(context);
        setWidth(popWidth);
        setHeight(popHeight);
        // A background drawable is set so that setOutsideTouchable works on older Android
        // versions, where outside touches are ignored without one.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        // Makes the popup focusable so the search EditText can take keyboard input.
        setFocusable(true);

        hisRv = (RecyclerView) contentView.findViewById(R.id.search_his_rv);
        optionRv = (RecyclerView) contentView.findViewById(R.id.search_option_rv);
        resultRv = (RecyclerView) contentView.findViewById(R.id.search_result_rv);

        mLayoutNodata = (AutoLinearLayout) contentView.findViewById(R.id.search_layout_nodata);
        mLayoutHisTop = (AutoLinearLayout) contentView.findViewById(R.id.search_his_top);

        searchLayoutMine = (NestedScrollView) contentView.findViewById(R.id.search_layout_mine);
        searchEdit = (EditText) contentView.findViewById(R.id.search_edit);
        searchClear = (ImageView) contentView.findViewById(R.id.search_clear);

        // The history list sits inside searchLayoutMine, so nested scrolling is turned off and the
        // outer NestedScrollView does the scrolling.
        hisRv.setNestedScrollingEnabled(false);
        mHisAdapter = new SearchHistoryAdapter2(mContext, mHisList, false, true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        hisRv.setLayoutManager(manager);
        hisRv.setAdapter(mHisAdapter);

        mResAdapter = new SearchHistoryAdapter(mContext, mResultList, false);
        LinearLayoutManager manager2 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        resultRv.setLayoutManager(manager2);
        resultRv.setAdapter(mResAdapter);

        mOptionAdapter = new SearchHistoryAdapter(mContext, mOptionList, false);
        LinearLayoutManager manager3 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        optionRv.setLayoutManager(manager3);
        optionRv.setAdapter(mOptionAdapter);

        searchClear.setOnClickListener(this);
        // On each edit onTextChanged runs before afterTextChanged. The first switches panels on
        // the raw length, and the second rebuilds the results from the trimmed text.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The raw length is tested here. Text made only of spaces shows the empty results
                // panel, and afterTextChanged trims it to nothing, so the no-data layout stays
                // hidden.
                if (s.length() > 0) {
                    searchClear.setVisibility(View.VISIBLE);
                    resultRv.setVisibility(View.VISIBLE);
                    searchLayoutMine.setVisibility(View.GONE);

                } else {
                    searchClear.setVisibility(View.GONE);
                    resultRv.setVisibility(View.GONE);
                    mLayoutNodata.setVisibility(View.GONE);
                    searchLayoutMine.setVisibility(View.VISIBLE);

                    // Each time the field becomes empty, by typing or through the clear button,
                    // history and options are fetched again.
                    requestData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a case-insensitive substring test on code or name. For example,
                // input "ab" matches code "AB01" and any name containing "Ab".
                String input = s.toString().trim();
                mResultList.clear();
                if (input.length() > 0) {
                    //本地模糊查找
                    for (Contract contract : allVarietys) {
                        if (contract.getCode().toLowerCase().contains(input.toLowerCase()) ||
                                contract.getName().toLowerCase().contains(input.toLowerCase())) {
                            // The flag is reset first because cached objects may still carry true
                            // from an earlier search.
                            contract.setOption(false);
                            mResultList.add(contract);
                        }
                    }
                }
                //判断结果中的自选
                for (Contract option : mApplication.getMainContracts()) {
                    for (Contract varietys : mResultList) {
                        if (option.getExCode().equals(varietys.getExCode())
                                && option.getCode().equals(varietys.getCode())
                                && option.getComType() == varietys.getComType()
                                && option.isMain() == varietys.isMain()) {
                            varietys.setOption(true);
                            break;
                        }
                    }
                }

                //刷新结果UI
                mResAdapter.setData(mResultList);
                //判断搜索结果
                mLayoutNodata.setVisibility(mResultList.size() == 0 && input.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // Only Clear acts; Add and Del do nothing.
        mHisAdapter.setActionListener(new SearchHistoryAdapter2.HistoryActionListener() {
            @Override
            public void Add(Contract contract, int position) {

            }

            @Override
            public void Del(Contract contract, int index) {

            }

            @Override
            public void Clear() {
                DialogAlert Dialog = new DialogAlert(mContext, "提示", "确认清空历史搜索？");
                Dialog.setAlertListener(new DialogAlert.AlertListener() {
                    @Override
                    public void cancle() {
                    }

                    @Override
                    public void confirm() {
                        // When logged in, the local list is emptied only after the server reports
                        // success. When logged out, all local history rows are deleted and the
                        // list is rebuilt from the now empty table.
                        if (mApplication.getLoginData().isLogin()) {
                            mApplication.getHttpHelper().clearSearchHistory(new SimpleCallback<String>() {
                                @Override
                                public void onSucceed(String data) {
                                    mHisList.clear();
                                    mHisAdapter.setData(mHisList);
                                }

                                @Override
                                public void onFailed(int errorCode, String errorMessage) {

                                }
                            });
                        } else {
                            //清空本地数据库
                            mApplication.getDaoSession().getSHistoryDao().deleteAll();
                            mHisList.clear();
                            mHisList.addAll(getLocalSearch());
                            mHisAdapter.setData(mHisList);
                        }
                        // These panels are hidden right after confirmation, whatever the server
                        // call later returns.
                        mLayoutHisTop.setVisibility(View.GONE);
                        hisRv.setVisibility(View.GONE);
                    }
                });
                Dialog.show();
            }
        });


        //结果列表
        mResAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mResultList. The search is reported to the server and its
                // reply is ignored.
                Contract bean = mResultList.get(position);

                mApplication.getHttpHelper().reportSearch(bean.getExCode(), bean.getSubComCode(), bean.getComType(), bean.getCode(), new SimpleCallback<String>() {
                    @Override
                    public void onSucceed(String str) {
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                    }
                });
                //搜索历史，加入
                if (mApplication.getLoginData().isLogin()) {
                    mApplication.getHttpHelper().addSearchHistory(bean.getExCode(), bean.getSubComCode(), bean.getComType(), bean.getCode(), new SimpleCallback<String>() {
                        @Override
                        public void onSucceed(String str) {
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMessage) {
                        }
                    });
                } else {
                    //添加本地数据库
                    try {
                        // The null id lets the database assign the key. Nothing here checks for
                        // duplicates, so picking the same contract twice stores two rows. Any
                        // exception is caught so that the selection still goes through.
                        SHistory history = new SHistory(null, bean.getExCode(),
                                bean.getCode(),
                                bean.getComType()
                        );
                        long code = mApplication.getDaoSession().getSHistoryDao().insert(history);
                        int rowState = code < 0 ? -1 :
                                code == 0 ? 0 :
                                        1;
                    } catch (Exception e) {
                        String err = "历史搜索入库失败" + e.toString();
                    }
                }

                // The listener runs before the popup closes.
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.OnSelected(bean);
                }
                dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //自选列表
        mOptionAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Contract bean = mOptionList.get(position);

                if (mOnSelectedListener != null) {
                    mOnSelectedListener.OnSelected(bean);
                }
                dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //历史搜索
        mHisAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mHisList, whose last entry is the blank Contract added by
                // requestData.
                Contract bean = mHisList.get(position);

                if (mOnSelectedListener != null) {
                    mOnSelectedListener.OnSelected(bean);
                }
                dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_clear:
                // Emptying the text fires the TextWatcher, which hides the results and reloads
                // history and options.
                searchEdit.setText("");
                break;
        }
    }

    /**
     * When logged in, the history and option requests run independently and asynchronously.
     */
    private void requestData() {
        //查询历史搜索
        if (mApplication.getLoginData().isLogin()) {
            //http请求
            mApplication.getHttpHelper().getSearchHistory(new SimpleCallback<List<Contract>>() {
                @Override
                public void onSucceed(List<Contract> data) {
                    // A null or empty reply leaves the previous history and its visibility
                    // unchanged. For example, 3 server rows plus the blank entry give size 4, so
                    // the panel is shown.
                    if (data != null && data.size() != 0) {
                        mHisList.clear();
                        mHisList.addAll(data);
                        mHisList.add(new Contract());
                        mHisAdapter.setData(mHisList);
                        hisRv.setVisibility(mHisList.size() == 1 ? View.GONE : View.VISIBLE);
                        mLayoutHisTop.setVisibility(mHisList.size() == 1 ? View.GONE : View.VISIBLE);
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    // A failed request hides the history panel but keeps the old list in the
                    // adapter.
                    hisRv.setVisibility(View.GONE);
                    mLayoutHisTop.setVisibility(View.GONE);
                }
            });

            mApplication.getHttpHelper().getOptionContracts(new SimpleCallback<List<Contract>>() {
                @Override
                public void onSucceed(List<Contract> data) {
                    // An empty but non-null reply clears the option list.
                    if (data != null) {
                        mOptionList.clear();
                        mOptionList.addAll(data);
                        mOptionAdapter.setData(mOptionList);
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                }
            });
        } else {
            // When logged out, history comes from the local database. Only the blank entry left,
            // size 1, hides both history views.
            mHisList.clear();
            mHisList.addAll(getLocalSearch());
            mHisList.add(new Contract());
            mHisAdapter.setData(mHisList);
            //本地查询
            mLayoutHisTop.setVisibility(mHisList.size() == 1 ? View.GONE : View.VISIBLE);
            hisRv.setVisibility(mHisList.size() == 1 ? View.GONE : View.VISIBLE);
            mOptionList.clear();
            mOptionList.addAll(KLineUtil.getOptionContracts(mApplication));
            mOptionAdapter.setData(mOptionList);
        }

    }

    /**
     * Public entry point for reloading; the same work runs when the search text is emptied.
     */
    public void refreshData() {
        requestData();
    }

    public interface OnSelectedListener {
        void OnSelected(Contract contract);
    }

    /**
     * Replaces any earlier listener; null turns off notifications.
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }
}
