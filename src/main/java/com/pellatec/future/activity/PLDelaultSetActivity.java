/*
 * A default-setting screen where two image radio buttons choose between the values 84 and 65,
 * stored under the Hawk key "PlValidityPeriod". The choice lives in validityPeriod. It starts from
 * the stored value in initListener, changes on each radio tap, and is written only when
 * right_layout3, the text button labelled 保存, is tapped; Back closes without writing. A further
 * row opens SLossPointActivity for logged-in users and otherwise shows a warning toast.
 */
package com.pellatec.future.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.wf250415.firm.R;

import app.kline.SoftKeyboardResizer;

import com.orhanobut.hawk.Hawk;

import es.dmoral.toasty.Toasty;

public class PLDelaultSetActivity extends BaseActivity {

    @BindView(R.id.pldefaultset_radio_today)
    ImageView pldefaultsetRadioToday;
    @BindView(R.id.pldefaultset_radio_for)
    ImageView pldefaultsetRadioFor;
    /**
     * Holds 84 or 65 once initListener has run, and only reaches storage through the right_layout3
     * click.
     */
    private int validityPeriod = 0;
    private MyApplication app2;

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // The cast requires the application class to be MyApplication, or it throws
        // ClassCastException. app2 must be set before pldefault_sloss_set is clicked.
        app2 = (MyApplication) getApplication();
    }

    @Override
    protected void initListener() {
        getTitleView().setText("止盈止损默认设置");
        getRightImg().setVisibility(View.GONE);
        getRightLayout3().setVisibility(View.VISIBLE);
        getRightText().setText("保存");
        // A missing key yields 84, and a stored 0 is also turned into 84. For example, stored 0
        // becomes 84 and selects the first radio, while stored 65 stays 65.
        validityPeriod = Hawk.get("PlValidityPeriod", 84);
        validityPeriod = validityPeriod == 0 ? 84 :validityPeriod;
        // Any value other than 84 selects the second radio, so an unexpected stored number shows
        // up as the 65 choice. That value is only replaced if a radio is tapped.
        if (validityPeriod == 84) {
            pldefaultsetRadioToday.setImageResource(R.mipmap.option_radio_select);
            pldefaultsetRadioFor.setImageResource(R.mipmap.option_radio_unselect);
        }else {
            pldefaultsetRadioToday.setImageResource(R.mipmap.option_radio_unselect);
            pldefaultsetRadioFor.setImageResource(R.mipmap.option_radio_select);
        }
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_pldefaultset);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.pldefaultset_radio_today, R.id.pldefaultset_radio_for, R.id.back, R.id
            .right_layout3, R.id.pldefault_sloss_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pldefaultset_radio_today:
                pldefaultsetRadioToday.setImageResource(R.mipmap.option_radio_select);
                pldefaultsetRadioFor.setImageResource(R.mipmap.option_radio_unselect);
                // These two values must match the 84 checked in initListener, or a saved choice
                // would reload as the wrong radio.
                validityPeriod = 84;
                break;
            case R.id.pldefaultset_radio_for:
                pldefaultsetRadioToday.setImageResource(R.mipmap.option_radio_unselect);
                pldefaultsetRadioFor.setImageResource(R.mipmap.option_radio_select);
                validityPeriod = 65;
                break;
            case R.id.back:
                finish();
                break;
            case R.id.right_layout3:
                // Writing only here means radio taps followed by Back leave the stored value
                // unchanged.
                Hawk.put("PlValidityPeriod", validityPeriod);
                finish();
                break;
            case R.id.pldefault_sloss_set:
                if (app2.getLoginData().isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(this, SLossPointActivity.class);
                    startActivity(intent);
                }else {
                    Toasty.warning(this, "请登录后设置", Toast.LENGTH_SHORT, true).show();
                }
                break;
        }
    }
}
