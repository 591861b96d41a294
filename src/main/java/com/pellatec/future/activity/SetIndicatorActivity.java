/*
 * Lists the chart indicators for editing and opens IndicatorActivity with the tapped entry. The
 * list is created once in initData and handed to IndexAdapter in initListener. onResume clears and
 * refills that same list from the current ThemeConfig values and gives it to the adapter again, so
 * values changed on the detail screen show when the user comes back. Each entry is either a
 * section header built from a name and 1, or an indicator with its parameter list and an asset
 * path.
 */
package com.pellatec.future.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.Index;
import com.pellatec.future.bean.IndexAttr;
import com.pellatec.wf250415.firm.R;

import app.adapter.IndexAdapter;
import trade.ui.ThemeConfig;
import app.listener.ItemClickListener;
import app.kline.SoftKeyboardResizer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 指标线的设置
 */
public class SetIndicatorActivity extends BaseActivity {
    @BindView(R.id.indi_main_rv)
    RecyclerView indiMainRv;

    /**
     * Shared with indexAdapter. buildIndexList rebuilds it in place, so the positions the adapter
     * reports index straight into it.
     */
    private List<Index> indexList;
    private IndexAdapter indexAdapter;

    @Override
    protected void initData() {
        // Must exist before initListener builds the adapter around it.
        indexList = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        getTitleView().setText("指标线设置");
        getRightImg().setVisibility(View.GONE);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        indiMainRv.setLayoutManager(llm);
        // The adapter starts with the empty list; rows appear only after onResume fills it.
        indexAdapter = new IndexAdapter(this, indexList);
        indiMainRv.setAdapter(indexAdapter);
    }

    /**
     * Only back is bound here; row clicks go through the adapter listener set in loadData.
     */
    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_indicatorset);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);
    }

    @Override
    protected void loadData() {
        // Needs indexAdapter from initListener; if loadData ran first, this call would throw a
        // NullPointerException.
        indexAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent();
                i.setClass(SetIndicatorActivity.this, IndicatorActivity.class);
                Bundle bundle = new Bundle();
                // position indexes indexList directly, headers included. With the order built
                // below, position 1 sends MA and position 5 sends MACD, while positions 0 and 4
                // are the section headers.
                bundle.putSerializable("index", (Serializable) indexList.get(position));
                i.putExtras(bundle);
                startActivity(i);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Builds nine entries in a fixed order at positions 0 to 8: header, MA, BOLL, PBX, header,
     * MACD, RSI, KDJ, CCI. Clearing first stops repeated calls from onResume from adding
     * duplicates.
     */
    private void buildIndexList() {
        indexList.clear();
        List<IndexAttr> indexAttrList;
        Index index;
        //主图指标
        index = new Index("主图指标", 1);
        indexList.add(index);
        // MA
        indexAttrList = new ArrayList<>();
        // The five MA lines pass their own visibility flags from ThemeConfig. Every other
        // attribute in this list passes false.
        indexAttrList.add(new IndexAttr("MA1", ThemeConfig.ma1, 0, ThemeConfig.ma1Visible));
        indexAttrList.add(new IndexAttr("MA2", ThemeConfig.ma2, 0, ThemeConfig.ma2Visible));
        indexAttrList.add(new IndexAttr("MA3", ThemeConfig.ma3, 0, ThemeConfig.ma3Visible));
        indexAttrList.add(new IndexAttr("MA4", ThemeConfig.ma4, 0, ThemeConfig.ma4Visible));
        indexAttrList.add(new IndexAttr("MA5", ThemeConfig.ma5, 0, ThemeConfig.ma5Visible));
        indexAttrList.add(new IndexAttr("应用到", ThemeConfig.maApplyTo, 1, false));
        indexAttrList.add(new IndexAttr("方法", ThemeConfig.maMethod, 2, false));
        // The last argument points into the app's assets under indicator/. The PBX entry below
        // reads the fall settings and the FALL asset.
        index = new Index("MA", indexAttrList, "file:///android_asset/indicator/MA");
        indexList.add(index);
        // BOLL
        indexAttrList = new ArrayList<>();
        indexAttrList.add(new IndexAttr("偏差", ThemeConfig.bollDeviation, 0, false));
        indexAttrList.add(new IndexAttr("周期", ThemeConfig.bollPeriod, 0, false));
        indexAttrList.add(new IndexAttr("应用到", ThemeConfig.bollApplyTo, 1, false));
        index = new Index("BOLL", indexAttrList, "file:///android_asset/indicator/BOLL");
        indexList.add(index);
        // PBX
        indexAttrList = new ArrayList<>();
        indexAttrList.add(new IndexAttr("周期1", ThemeConfig.fallPeriod1, 0, false));
        indexAttrList.add(new IndexAttr("周期2", ThemeConfig.fallPeriod2, 0, false));
        indexAttrList.add(new IndexAttr("周期3", ThemeConfig.fallPeriod3, 0, false));
        indexAttrList.add(new IndexAttr("周期4", ThemeConfig.fallPeriod4, 0, false));
        indexAttrList.add(new IndexAttr("周期5", ThemeConfig.fallPeriod5, 0, false));
        indexAttrList.add(new IndexAttr("周期6", ThemeConfig.fallPeriod6, 0, false));
        indexAttrList.add(new IndexAttr("应用到", ThemeConfig.fallApplyTo, 1, false));
        index = new Index("PBX", indexAttrList, "file:///android_asset/indicator/FALL");
        indexList.add(index);
        //副图指标
        index = new Index("副图指标", 1);
        indexList.add(index);
        // MACD
        indexAttrList = new ArrayList<>();
        indexAttrList.add(new IndexAttr("快速EMA", ThemeConfig.macdFastEma, 0, false));
        indexAttrList.add(new IndexAttr("慢速EMA", ThemeConfig.macdSlowEma, 0, false));
        indexAttrList.add(new IndexAttr("MACD SMA", ThemeConfig.macdSma, 0, false));
        indexAttrList.add(new IndexAttr("应用到", ThemeConfig.macdApplyTo, 1, false));
        index = new Index("MACD", indexAttrList, "file:///android_asset/indicator/MACD");
        indexList.add(index);
        // RSI
        indexAttrList = new ArrayList<>();
        indexAttrList.add(new IndexAttr("周期", ThemeConfig.rsiPeriod, 0, false));
        indexAttrList.add(new IndexAttr("应用到", ThemeConfig.rsiApplyTo,1, false));
        index = new Index("RSI", indexAttrList, "file:///android_asset/indicator/RSI");
        indexList.add(index);
        // KDJ
        indexAttrList = new ArrayList<>();
        indexAttrList.add(new IndexAttr("周期", ThemeConfig.kdjPeriod, 0, false));
        indexAttrList.add(new IndexAttr("M1", ThemeConfig.kdjM1, 0, false));
        indexAttrList.add(new IndexAttr("M2", ThemeConfig.kdjM2, 0, false));
        index = new Index("KDJ", indexAttrList, "file:///android_asset/indicator/KDJ");
        indexList.add(index);
        // CCI
        indexAttrList = new ArrayList<>();
        indexAttrList.add(new IndexAttr("周期", ThemeConfig.cciPeriod, 0, false));
        index = new Index("CCI", indexAttrList, "file:///android_asset/indicator/CCI");
        indexList.add(index);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up changes saved on the detail screen, since the values
        // are read from ThemeConfig at this moment.
        buildIndexList();
        // Gives the same list instance to the adapter again. This needs indexAdapter to exist
        // before the first resume.
        indexAdapter.setData(indexList);
    }
}
