/*
 * Lets the user review and save default stop-loss point spreads, grouped by exchange. The setup
 * steps must run in order: initArgs binds the views, initData fills the exchange list,
 * initListener builds both adapters from those lists and starts the load, and loadData attaches
 * the click handler to the adapter made in initListener. A successful load regroups the server's
 * points into pointsByExchange and shows the first exchange's list. Tapping an exchange moves the
 * selection mark and swaps the visible list. Saving sends every group as one flat list.
 */
package com.pellatec.future.activity;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.Exchange;
import com.pellatec.future.bean.StopLossPoint;
import com.pellatec.wf250415.firm.R;

import app.adapter.ExchangeAdapter;
import app.adapter.StopLossAdapter;
import app.kline.KLineUtil;
import app.kline.SoftKeyboardResizer;
import app.listener.ItemClickListener;
import app.listener.SimpleCallback;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 默认止损点差参数设置
 */

public class SLossPointActivity extends BaseActivity {

    @BindView(R.id.sloss_exchange_rv)
    RecyclerView mExchangeRv;
    @BindView(R.id.sloss_commodity_rv)
    RecyclerView mCommodityRv;
    @BindView(R.id.sloss_bottom_info)
    TextView mBottomInfo;

    private ExchangeAdapter exchangeAdapter;
    private StopLossAdapter commodityAdapter;
    private List<Exchange> exchanges;
    /**
     * Keyed by exchange number. Each list keeps the points in the order the server returned them.
     */
    private HashMap<String, List<StopLossPoint>> pointsByExchange;
    /**
     * After showPointsForExchange this is the same list object stored in pointsByExchange, not a
     * copy.
     */
    private List<StopLossPoint> currentPoints;
    private MyApplication app3;

    private void loadStopLossPoints() {
        app3.getHttpHelper().requestStopLossPoints(new SimpleCallback<List<StopLossPoint>>() {

            @Override
            public void onSucceed(List<StopLossPoint> result) {
                // Clearing first makes a repeat load replace the earlier grouping instead of
                // appending duplicates to it.
                pointsByExchange.clear();
                // For example, points A(X), B(X), C(Y) become {X: [A, B], Y: [C]}.
                for (StopLossPoint point: result) {
                    if (pointsByExchange.containsKey(point.getExchangeNo())) {
                        pointsByExchange.get(point.getExchangeNo()).add(point);
                    } else {
                        List<StopLossPoint> list = new ArrayList<>();
                        list.add(point);
                        pointsByExchange.put(point.getExchangeNo(), list);
                    }
                }
                // Shows the first exchange, which matches the selection mark initData put on index
                // 0. With no exchanges nothing is shown.
                if (exchanges.size() > 0) {
                    showPointsForExchange(exchanges.get(0).getExchangeNo());
                }
            }

            // The screen keeps whatever was last loaded; the user is told the load failed.
            @Override
            public void onFailed(int code, String msg) {
                Toasty.error(SLossPointActivity.this, "加载止损点差失败，请检查网络重试", 0, true).show();
            }
        });
    }

    /**
     * 显示当前交易所对应的止损点差
     *
     * @param exchangeNo 交易所编号
     */
    private void showPointsForExchange(String exchangeNo) {
        // An exchange with no loaded points gives null here, and the commodity list stays as it
        // was.
        List<StopLossPoint> list = pointsByExchange.get(exchangeNo);
        if (list != null) {
            currentPoints = list;
            commodityAdapter.setData(list);
        }
    }

    /**
     * 保存止损点差设置
     */
    private void saveStopLossPoints(List<StopLossPoint> points) {
        // The returned list is not used. Success only shows a toast.
        app3.getHttpHelper().saveStopLossPoints(points, new SimpleCallback<List<StopLossPoint>>() {
            @Override
            public void onSucceed(List<StopLossPoint> result) {
                Toasty.info(SLossPointActivity.this, "保存止损预备单设置完成", 0, true).show();
            }

            @Override
            public void onFailed(int code, String msg) {
                Toasty.error(SLossPointActivity.this, "保存止损预备单失败，请检查网络重试", 0, true).show();
            }
        });
    }

    @Override
    protected void initData() {
        app3 = (MyApplication) getApplication();
        pointsByExchange = new HashMap<>();
        currentPoints = new ArrayList<>();
        exchanges = new ArrayList<>();
        // The lists are created here before initListener hands them to the adapters, which is why
        // initData must run first.
        List<Exchange> data = KLineUtil.getExchangeList(app3);
        // With no exchanges, the list stays empty and nothing is marked selected.
        if (data.size() != 0) {
            this.exchanges.clear();
            this.exchanges.addAll(data);
            this.exchanges.get(0).setSelect(true);
        }
    }

    @Override
    protected void initListener() {
        getTitleView().setText("默认止损点差参数");
        getRightImg().setVisibility(View.GONE);
        getRightLayout3().setVisibility(View.VISIBLE);
        getRightText().setText("保存");
        // Makes the bottom info text scroll when it is longer than its view.
        mBottomInfo.setMovementMethod(new ScrollingMovementMethod());
        // 交易所
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mExchangeRv.setLayoutManager(linearLayoutManager);
        // The adapter holds the same exchanges list that the click handler later changes in place.
        exchangeAdapter = new ExchangeAdapter(this, exchanges);
        mExchangeRv.setAdapter(exchangeAdapter);
        // 品种
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mCommodityRv.setLayoutManager(linearLayoutManager);
        // Starts with an empty list until the first load succeeds.
        commodityAdapter = new StopLossAdapter(this, currentPoints);
        mCommodityRv.setAdapter(commodityAdapter);
        // 加载默认止损点差数据
        loadStopLossPoints();
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_sloss_point);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);
    }

    @Override
    protected void loadData() {
        // Requires exchangeAdapter, which initListener creates, so this must run after
        // initListener.
        exchangeAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Leaves exactly one exchange selected. For example, tapping pos 2 of 4 sets only
                // index 2 true.
                for (int i = 0; i < exchanges.size(); i++) {
                    Exchange exchange = exchanges.get(i);
                    if (pos == i) {
                        exchange.setSelect(true);
                    } else {
                        exchange.setSelect(false);
                    }
                }
                // Passes the same list back so the adapter redraws the changed selection marks.
                exchangeAdapter.setData(exchanges);
                // 显示对应交易所的止损点差
                String exchangeNo = exchanges.get(pos).getExchangeNo();
                showPointsForExchange(exchangeNo);
            }

            @Override
            public void onItemLongClick(View view, int pos) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.right_layout3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_layout3:
                // Saves every exchange's points, not only the visible one. Order follows HashMap
                // iteration, which is unspecified. Before any successful load, nothing is sent.
                if (pointsByExchange.isEmpty()) {
                    Toasty.error(SLossPointActivity.this, "止损点差未加载，请检查网络重试", 0, true).show();
                    break;
                }
                // Flattens every group into one list, so exchanges the user never opened are saved
                // too.
                List<StopLossPoint> allPoints = new ArrayList<>();
                for (List<StopLossPoint> points: pointsByExchange.values()) {
                    allPoints.addAll(points);
                }
                saveStopLossPoints(allPoints);
                break;
        }
    }
}
