/*
 * Lets the user arrange exchanges in two groups, their own and the others, on a three-column grid
 * run by ChannelAdapter. initListener reloads both lists from storage before giving them to the
 * adapter, so the adapter and onPause share the same list instances. On every pause, both lists
 * are written back with an order value and a membership flag. finish detaches the adapter and
 * posts a sticky ExchChangeEvent.
 */
package com.pellatec.future.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.Exchange;
import com.pellatec.future.bean.event.ExchChangeEvent;
import com.pellatec.future.widget.exchange.GridItemDecoration;
import com.pellatec.wf250415.firm.R;

import lib.app.ui.adapter.ChannelAdapter;
import app.kline.KLineUtil;
import app.kline.SoftKeyboardResizer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditExchActivity extends BaseActivity {


    @BindView(R.id.edit_exchange_rv)
    RecyclerView mExchangeRv;


    private List<Exchange> myExchanges, otherExchanges;
    private ChannelAdapter adapter;

    @Override
    protected void initData() {
        myExchanges = new ArrayList<>();
        otherExchanges = new ArrayList<>();
        List<Exchange> temp1 = KLineUtil.getExchangesByMine(app, true);
        List<Exchange> temp2 = KLineUtil.getExchangesByMine(app, false);
        myExchanges.addAll(temp1);
        otherExchanges.addAll(temp2);
        // In the user's own list, only the entry with exchange number HKEX gets tab type 0; every
        // other entry in either list gets 2.
        for (int i = 0; i < myExchanges.size(); i++) {
            if (myExchanges.get(i).getExchangeNo().equals("HKEX"))
                myExchanges.get(i).setTabType(0);
            else
                myExchanges.get(i).setTabType(2);
        }

        for (int i = 0; i < otherExchanges.size(); i++)
            otherExchanges.get(i).setTabType(2);
    }

    @Override
    protected void initListener() {
        getTitleView().setText("交易所管理");
        getRightImg().setVisibility(View.GONE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型0和2占满整行
                boolean isExpand = adapter.getItemViewType(position) == 0
                        || adapter.getItemViewType(position) == 2;
                // Items of view type 0 or 2 span all three columns; all other items take one
                // column, so three fit in a row.
                return isExpand ? 3 : 1;
            }
        });
        mExchangeRv.setLayoutManager(gridLayoutManager);
        mExchangeRv.addItemDecoration(new GridItemDecoration(5));
        // Calls initData again so the lists handed to the adapter are fresh copies from storage,
        // created just before the adapter.
        initData();
        adapter = new ChannelAdapter(this, mExchangeRv, myExchanges, otherExchanges, 1, 1);
        mExchangeRv.setAdapter(adapter);
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_edit_exchange);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), EditExchActivity.this);
    }

    @Override
    protected void loadData() {
        // The listener does nothing; the lists are saved in onPause instead.
        adapter.setOnExchangeChangeListener((list, type) -> {
        });
    }

    @Override
    public void finish() {
        // The adapter is detached before the event is posted and the activity closes.
        adapter.detachRecyclerView(mExchangeRv);
        EventBus.getDefault().postSticky(new ExchChangeEvent());
        super.finish();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        List<Exchange> temp = new ArrayList<>();
        for (int i = 0; i < myExchanges.size(); i++){
            // Order values count down from the top. For example, three items get 2, 1, 0, so the
            // first item has the highest value.
            myExchanges.get(i).setOrderUser(myExchanges.size() - i - 1);
            myExchanges.get(i).setIsMyExchange(true);
        }
        for (int i = 0; i < otherExchanges.size(); i++){
            otherExchanges.get(i).setIsMyExchange(false);
        }
        temp.addAll(myExchanges);
        temp.addAll(otherExchanges);
        // Storage is replaced with the combined lists on every pause, including the pause caused
        // by finish.
        KLineUtil.replaceExchanges(app, temp);
        super.onPause();
    }
}
