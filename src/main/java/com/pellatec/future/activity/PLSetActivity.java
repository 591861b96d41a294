package com.pellatec.future.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.kline.SoftKeyboardResizer;

/**
 * 止盈止损设置
 */
public class PLSetActivity extends BaseActivity {

    TextView setplTitle, setplOpen, setplSide, setplLast, setplConfirm, setplStopTxt, topTitle;
    EditText setplEdProfit, setplEdLoss, setplEdLot;
    RecyclerView mRecycleView;
    AutoLinearLayout setplSetLayout, setplModLayout;

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_plset);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);
    }

    @Override
    protected void loadData() {
    }

    public void onViewClicked(View view) {
    }
}
