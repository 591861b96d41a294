/*
 * Shows a list of conditions fetched over HTTP, filtered by a row of five status tabs and sorted
 * newest update first, and passes back, add and back-hand actions to the host. The view is
 * inflated once in onCreateView and kept when the view is recreated. initData builds the tabs and
 * the comparator, initView wires the tab RecyclerView, and bindListeners hooks up tab clicks and
 * table actions. Tab clicks, onResume, visibility changes and a successful delete all end in
 * loadConditions, which refills the shared conditions list and pushes it to the ConditionTable.
 */
package com.pellatec.future.fragment.condition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.Condition;
import com.pellatec.future.bean.RadioAttr;
import com.pellatec.future.widget.ConditionTable;
import com.pellatec.wf250415.firm.R;

import app.adapter.RadioAdapter;
import app.listener.ItemClickListener;
import app.listener.SimpleCallback;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Frag_Condition extends Fragment {
    /**
     * Replaced on every onCreateView and released in onDestroyView, so the bound view fields are
     * null between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.frg_condition_state_rv)
    RecyclerView frgConditionStateRv;
    @BindView(R.id.frg_condition_table)
    ConditionTable mConditionTable;

    private List<RadioAttr> radioAttrs;
    private Comparator<Condition> updateStampComparator;
    private RadioAdapter adapter;
    /**
     * Index into radioAttrs of the active tab. It starts at 0, matching the tab that initData
     * creates already selected, and every reload reads it.
     */
    private int selectedPosition = 0;
    private OnConditionActionListener actionListener;
    /**
     * True only between onResume and onPause, and it gates the reloads requested through
     * onVisibleChanged.
     */
    private boolean visibleToUser = false;
    /**
     * Kept after the first inflate so that later onCreateView calls reuse the same hierarchy, tab
     * selection and adapter.
     */
    private View rootView;
    private MyApplication app;
    /**
     * A single list reused by every load: it is cleared and refilled in place, then handed to the
     * table.
     */
    private List<Condition> conditions;

    /**
     * Asks the server to remove the condition by id. On success it reloads the tab that is
     * selected when the reply arrives, so the removed row drops out. On failure it shows the
     * server's message.
     */
    private void deleteCondition(final Condition condition) {
        app.getHttpHelper().removeCondition(condition.getId(), new SimpleCallback<String>() {
            @Override
            public void onSucceed(String data) {
                loadConditions(radioAttrs.get(selectedPosition).getResId());
            }

            @Override
            public void onFailed(int state_code, String error_message) {
                Toasty.error(getActivity(), error_message, 0, true).show();
            }
        });

    }

    private void initData() {
        app = ((MyApplication) getActivity().getApplication());
        conditions = new ArrayList<>();
        radioAttrs = new ArrayList<>();
        radioAttrs.add(new RadioAttr("未触发", 1, true));
        radioAttrs.add(new RadioAttr("已触发", 4));
        radioAttrs.add(new RadioAttr("已删除", 2));
        radioAttrs.add(new RadioAttr("到期删除", 3));
        radioAttrs.add(new RadioAttr("指令失败", 5));
        // newest update first, nulls last
        updateStampComparator = new Comparator<Condition>() {
            @Override
            public int compare(Condition o1, Condition o2) {
                if (o1 == null) return 1;
                if (o2 == null) return -1;
                if (o1.getUpdateStamp() == o2.getUpdateStamp())
                    return 0;
                else
                    return o1.getUpdateStamp() > o2.getUpdateStamp() ? -1 : 1;
            }
        };
    }

    private void initView() {
        adapter = new RadioAdapter(getActivity(), radioAttrs);
        // Horizontal, so the tabs sit in one row.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        frgConditionStateRv.setLayoutManager(manager);
        frgConditionStateRv.setAdapter(adapter);
        // onInit fires only if setActionListener was called before the first onCreateView, because
        // initView runs only on the first inflate.
        if (actionListener != null) {
            actionListener.onInit(1);
        }

        getFragmentManager();
    }

    public Frag_Condition() {
        // Required empty public constructor
    }

    /**
     * containerId travels in the arguments rather than a constructor parameter so that it survives
     * the framework recreating the fragment through the empty constructor.
     */
    public static Frag_Condition newInstance(int containerId) {
        Bundle bundle = new Bundle();
        Frag_Condition fragment = new Frag_Condition();
        bundle.putInt("containerId", containerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Status -1 keeps every condition. Any other value keeps only conditions whose getStatus
     * equals it; for example, status 4 over statuses 1, 4, 4 keeps two. The table is refreshed
     * only while the view is bound, because the reply can arrive after onDestroyView has nulled
     * mConditionTable.
     */
    private void loadConditions(final int status) {
        app.getHttpHelper().queryConditions(new SimpleCallback<List<Condition>>() {
            @Override
            public void onSucceed(List<Condition> data) {
                conditions.clear();
                for (Condition condition : data) {
                    if (status != -1) {
                        if (condition.getStatus() == status) conditions.add(condition);
                    } else {
                        conditions.add(condition);
                    }
                }
                Collections.sort(conditions, updateStampComparator);
                if (mConditionTable != null) {
                    mConditionTable.refreshData(conditions);
                }
            }

            @Override
            public void onFailed(int state_code, String error_message) {

            }
        });
    }

    /**
     * Queries the status of the tab at selectedPosition.
     */
    private void loadSelectedConditions() {
        loadConditions(radioAttrs.get(selectedPosition).getResId());
    }

    private void bindListeners() {
        adapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Finds the tab currently flagged as selected. Clicking that same tab again
                // changes nothing and triggers no reload.
                int lastPosition = 0;
                for (int i = 0; i < radioAttrs.size(); i++) {
                    if (radioAttrs.get(i).isSelected()) {
                        lastPosition = i;
                        break;
                    }
                }
                if (lastPosition != position) {
                    selectedPosition = position;
                    // Leaves exactly one flag true, so the search on the next click finds the new
                    // selection. For example, with tab 0 selected, clicking 2 gives the flags
                    // false, false, true, false, false and a load for the third tab's getResId.
                    for (int i = 0; i < radioAttrs.size(); i++) {
                        RadioAttr radioAttr = radioAttrs.get(i);
                        if (position == i) {
                            radioAttr.setSelected(true);
                        } else radioAttr.setSelected(false);
                    }
                    adapter.setData(radioAttrs);
                    loadConditions(radioAttrs.get(position).getResId());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Of the table actions, only stop and backHand do anything here.
        mConditionTable.setOnTableOnClickListener(new ConditionTable.OnTableOnClickListener() {
            @Override
            public void onClick(Condition conditionContent) {
            }

            @Override
            public void onLongClick(Condition condition) {
            }

            @Override
            public void close(Condition condition) {
            }

            @Override
            public void trade(Condition conditionContent) {
            }

            @Override
            public void stop(Condition condition) {
                Toasty.info(getActivity(), "删除条件单", 0, true).show();
                deleteCondition(condition);
            }

            @Override
            public void showChart(Condition chart) {
            }

            @Override
            public void backHand(Condition chart) {
                if (actionListener != null)
                    actionListener.onBackHand(chart);
            }
        });
    }

    /**
     * Reloads only when the host reports the fragment visible and it is also resumed. Calls made
     * while hidden or paused do nothing.
     */
    public void onVisibleChanged(boolean visibility) {
        String message = "onVisible:" + visibility;
        if (visibility && visibleToUser) {
            loadSelectedConditions();
        }
    }

    public void setActionListener(OnConditionActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            int containerId = bundle.getInt("containerId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so the kept rootView is detached from its old container
        // before it is returned again. Fields are rebound because onDestroyView unbound them, but
        // the init steps are not repeated, so the tab selection survives.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            // The order matters: binding sets the fields that initView and bindListeners use,
            // initData creates the radioAttrs the adapter needs, and bindListeners needs the
            // adapter made by initView.
            rootView = inflater.inflate(R.layout.frag_condition, null, false);
            unbinder = ButterKnife.bind(this, rootView);
            initData();
            initView();
            bindListeners();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. A second unbind on the same binding would throw, which is
        // why onCreateView creates a new binding each time.
        unbinder.unbind();
    }

    /**
     * Both buttons are forwarded to the host and ignored when no listener is set.
     */
    @OnClick({R.id.frag_condition_back, R.id.frag_condition_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_condition_back:
                if (actionListener != null) {
                    actionListener.back();
                }
                break;
            case R.id.frag_condition_add:
                if (actionListener != null) {
                    actionListener.onAdd();
                }
                break;
        }
    }

    /**
     * Host callbacks: onInit once after the first view setup, onBackHand from the table, and back
     * and onAdd from the two buttons.
     */
    public interface OnConditionActionListener {
        void onInit(int status);

        void onBackHand(Condition condition);

        void back();

        void onAdd();
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleToUser = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the fragment as resumed and refreshes the selected tab each time it returns to the
        // foreground.
        visibleToUser = true;
        loadSelectedConditions();
    }
}
