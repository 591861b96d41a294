/*
 * Lets the user switch two boolean chart settings on and off and saves each in Hawk under
 * PrefKeys.drawPositionKey and PrefKeys.drawSwlKey, where other code can read them. initArgs
 * inflates the layout and binds the switches through ButterKnife. initListener restores the switch
 * states from Hawk, loadData attaches listeners that write every change back, and the back button
 * finishes the activity.
 */
package com.pellatec.future.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.wf250415.firm.R;
import com.suke.widget.SwitchButton;

import app.kline.SoftKeyboardResizer;
import app.settings.PrefKeys;
import com.orhanobut.hawk.Hawk;

/**
 * 图表画线显示设置页面
 */
public class ChartLineSetActivity extends BaseActivity {

    @BindView(R.id.ch_set_position)
    SwitchButton chSetPosition;

    @BindView(R.id.ch_set_swl)
    SwitchButton chSetSwl;

    @Override
    protected void initArgs() {
        // setContentView must come before ButterKnife.bind so that the switch ids exist to be
        // found.
        setContentView(R.layout.activity_chartlineset);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content),this);
    }

    @Override
    protected void initData() {

    }
    /**
     * 初始化控件
     */
    @Override
    protected void initListener() {
        getTitleView().setText("\u56fe\u8868\u9875\u9762\u753b\u7ebf\u663e\u793a");
        getRightImg().setVisibility(View.GONE);
        // Hawk.get returns the saved flag, or false when the key was never written, so both
        // switches start off on first use.
        chSetPosition.setChecked(Hawk.get(PrefKeys.drawPositionKey,false));
        chSetSwl.setChecked(Hawk.get(PrefKeys.drawSwlKey,false));
    }

    @Override
    protected void loadData() {

        // Each toggle is saved at once under its switch's key, and no separate save step exists.
        // The switch fields are null until ButterKnife.bind in initArgs has run.
        chSetPosition.setOnCheckedChangeListener((view, isChecked) -> {
            Hawk.put(PrefKeys.drawPositionKey,isChecked);
        });

        chSetSwl.setOnCheckedChangeListener((view, isChecked) -> {
            Hawk.put(PrefKeys.drawSwlKey,isChecked);
        });

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 控件点击事件
     */
    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.back){
            finish();
        }
    }
}
