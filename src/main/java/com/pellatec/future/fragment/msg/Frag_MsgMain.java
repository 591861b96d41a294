/*
 * Shows a short menu of trade and system message rows in a vertical list and, when a row is
 * tapped, opens the matching message list inside a host container. onCreateView inflates the
 * layout once and then calls initData, initList and setListeners in that order. The order matters
 * because the adapter needs the rows from initData, and the click listener needs the adapter. The
 * container id comes from the arguments set by newInstance and is read back in onCreate. An
 * optional OnTabSelectedListener is told 1 once the menu is ready and 2 after a message list is
 * shown.
 */
package com.pellatec.future.fragment.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellatec.future.activity.LoginActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.RadioAttr;
import com.pellatec.wf250415.firm.R;

import app.adapter.MsgMainAdapter;
import app.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class Frag_MsgMain extends Fragment {

    @BindView(R.id.msg_main_rv)
    RecyclerView msgMainRv;
    /**
     * Set by ButterKnife.bind in onCreateView, then released and nulled in onDestroyView.
     */
    Unbinder unbinder;

    private MyApplication app;

    private MsgMainAdapter adapter;
    /**
     * Id of the view that the message-list fragments are added into; it stays 0 when no arguments
     * were set.
     */
    private int containerId;
    private List<RadioAttr> radioAttrs;

    /**
     * Checked for null before every call, so it must be set before onCreateView for the first
     * notification, tab 1, to reach the host.
     */
    private OnTabSelectedListener onTabSelectedListener;
    /**
     * Kept after the view is destroyed, so the inflated layout and its list are returned again
     * instead of being rebuilt.
     */
    private View rootView;

    /**
     * 初始化RecycleView
     */
    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        msgMainRv.setLayoutManager(layoutManager);
        // The adapter receives the list built by initData, so initData must run before this.
        adapter = new MsgMainAdapter(getActivity(), radioAttrs);
        msgMainRv.setAdapter(adapter);
        getFragmentManager();

        // Tells the host that the menu level is the one showing.
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(1);
        }
    }

    /**
     * The container id is stored in the arguments so it survives fragment recreation; onCreate
     * reads it back.
     */
    public static Frag_MsgMain newInstance(int containerId) {
        Bundle args = new Bundle();
        Frag_MsgMain fragment = new Frag_MsgMain();
        args.putInt("containerId", containerId);
        fragment.setArguments(args);
        return fragment;
    }

    private void setListeners() {
        adapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions follow the order in which initData adds the rows: 0 is trade, 1 is
                // system.
                switch (position) {
                    case 0://交易消息
                        if (app.getLoginData().isLogin()) {
                            // Looks the list up by tag, so a second tap shows the existing
                            // instance instead of adding a duplicate.
                            Frag_TradeMsg listFragment = (Frag_TradeMsg) getActivity().getSupportFragmentManager().findFragmentByTag("Order");
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            if (listFragment == null) {
                                // Type 1 selects trade messages.
                                ft.add(containerId, Frag_TradeMsg.newInstance(1), "Order");
                            } else {
                                ft.show(listFragment);
                            }
                            ft.commit();
                            // Tab 2 tells the host that a message list now covers the menu.
                            if (onTabSelectedListener == null) return;
                            onTabSelectedListener.onTabSelected(2);
                        } else {
                            // When the user is not logged in, the login screen opens instead and
                            // no fragment is added.
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                        return;
                    case 1://系统消息
                        if (app.getLoginData().isLogin()) {
                            Frag_TradeMsg listFragment = (Frag_TradeMsg) getActivity().getSupportFragmentManager().findFragmentByTag("Sys");
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            if (listFragment == null) {
                                // The same Frag_TradeMsg class is used with type 2 under its own
                                // tag, so the trade and system lists are separate instances.
                                ft.add(containerId, Frag_TradeMsg.newInstance(2), "Sys");
                            } else {
                                ft.show(listFragment);
                            }
                            ft.commit();
                            if (onTabSelectedListener == null) return;
                            onTabSelectedListener.onTabSelected(2);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initData() {
        // The application object holds the login state that each row click checks.
        app = (MyApplication) getActivity().getApplication();
        radioAttrs = new ArrayList<>();
        // The order in which these rows are added fixes the click positions handled in
        // setListeners.
        RadioAttr order = new RadioAttr("交易消息", R.mipmap.msg_trade);
        RadioAttr sys = new RadioAttr("系统消息", R.mipmap.msg_sys);
        radioAttrs.add(order);
        radioAttrs.add(sys);
    }


    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }


    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, containerId stays 0.
        if (bundle != null) {
            containerId = bundle.getInt("containerId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is recreated, the cached view is detached from its old parent so it can be
        // returned again, and setup is not repeated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated with no parent; the caller attaches the returned view.
            rootView = inflater.inflate(R.layout.frag_msg_main, null);
            unbinder = ButterKnife.bind(this, rootView);
            initData();
            initList();
            setListeners();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second call do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
