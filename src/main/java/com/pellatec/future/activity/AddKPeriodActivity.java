/*
 * Lets the user manage K-line periods shown in a three-column grid. initData loads the saved
 * periods from KLineUtil and appends one extra KPeriod(1) entry at the end. The user types a
 * number and cycles a time unit. The add button then either inserts a new custom period before
 * that last entry or re-enables a matching built-in period whose isDel flag is set. initListener
 * depends on the periods and timeUnits built in initData, and loadData depends on the adapter
 * created in initListener. onPause saves every entry except the last one.
 */
package com.pellatec.future.activity;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.KPeriod;
import com.pellatec.future.widget.exchange.GridItemDecoration;
import com.pellatec.wf250415.firm.R;

import app.adapter.KPeriodAdapter;
import app.kline.KLineUtil;
import app.kline.SoftKeyboardResizer;
import trade.ui.CodeEntry;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AddKPeriodActivity extends BaseActivity {

    @BindView(R.id.add_kperiod_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_kperiod_range)
    TextView addKperiodRange;
    @BindView(R.id.kboard_time_flag)
    TextView kboardTimeFlag;
    @BindView(R.id.kboard_edit)
    EditText kboardEdit;
    @BindView(R.id.kboard_period_name)
    TextView kboardPeriodName;

    /**
     * Stays null until initData runs, which is why hideKeyboard checks it first.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Shared with the adapter. New custom periods are inserted before the last element so the
     * extra entry stays at the end.
     */
    private List<KPeriod> periods;
    private KPeriodAdapter adapter;

    private List<CodeEntry> timeUnits;
    /**
     * Null until the first switchTimeUnit call, which picks the first unit.
     */
    private CodeEntry selectedTimeUnit;

    private void hideKeyboard(Activity activity) {
        if (inputMethodManager != null) { //隐藏软键盘
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Returns one more than the highest order among periods whose cusType is non-zero. For
     * example, orders 2 and 5 give 6, and none gives 0.
     */
    private int getNextCusOrder() {
        int nextOrder = 0;
        for (KPeriod period : periods) {
            if (period.getCusType() != 0) {
                if (nextOrder <= period.getOrder()) {
                    nextOrder = period.getOrder() + 1;
                }
            }
        }
        return nextOrder;
    }

    /**
     * Returning false leaves the key event unconsumed, so the EditText still handles Enter
     * normally.
     */
    private boolean onEditKey(View v, int keyCode, KeyEvent event) {
        String log = "执行setOnKeyListener：" + event.getAction();
        if (keyCode == KeyEvent.KEYCODE_ENTER) { //回车键
            if (inputMethodManager.isActive()) {
                hideKeyboard(this);
            }
        }
        return false;
    }

    /**
     * Waits 200 ms on a Timer thread, then switches to the UI thread to focus the field and show
     * the keyboard. Cancelling the timer inside its own task lets the timer thread end after this
     * single run.
     */
    private void showKeyboardDelayed(final Context context, final EditText editText) {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(() -> {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, 0);
                    //调用系统输入法
                });
                timer.cancel();
            }
        };
        timer.schedule(task, 200);
    }

    /**
     * Matches the selected unit by code and moves to the next one, wrapping from the last back to
     * the first. For example, year (code 6) goes to minute. The range label becomes "1-" plus the
     * unit's weight, such as "1-24" for hours.
     */
    private void switchTimeUnit() {
        if (selectedTimeUnit != null) {
            for (int i = 0; i < timeUnits.size(); i++) {
                if (selectedTimeUnit.getCode() == timeUnits.get(i).getCode()) {
                    //切换到下一个单位，末尾时回到第一个
                    if (i + 1 != timeUnits.size()) {
                        selectedTimeUnit = timeUnits.get(i + 1);
                    } else {
                        selectedTimeUnit = timeUnits.get(0);
                    }
                    break;
                }
            }
        } else {
            selectedTimeUnit = timeUnits.get(0);
        }
        kboardTimeFlag.setText(selectedTimeUnit.getLabel());
        kboardPeriodName.setText(selectedTimeUnit.getLabel());
        addKperiodRange.setText("1-" + selectedTimeUnit.getWeight());
    }

    @Override
    protected void initData() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        periods = new ArrayList<>();
        // Appending to the list KLineUtil returned adds the extra trailing entry before everything
        // is copied into periods.
        List<KPeriod> KPeriods = KLineUtil.getKPeriods(app, false, true);
        KPeriods.add(new KPeriod(1));
        periods.addAll(KPeriods);

        timeUnits = new ArrayList<>();
        // Each entry holds a label, a code and a weight: minute 1/1440, hour 2/24, day 3/365, week
        // 4/20, month 5/12, year 6/10. The weight is the largest number accepted when adding, and
        // the code is compared against a period's kpFlag.
        timeUnits.add(new CodeEntry("分钟", 1, 1440));
        timeUnits.add(new CodeEntry("小时", 2, 24));
        timeUnits.add(new CodeEntry("日", 3, 365));
        timeUnits.add(new CodeEntry("周", 4, 20));
        timeUnits.add(new CodeEntry("月", 5, 12));
        timeUnits.add(new CodeEntry("年", 6, 10));
    }

    @Override
    protected void initListener() {
        // Every item takes a span of 1, so each row holds three periods.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        });

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridItemDecoration(30));
        adapter = new KPeriodAdapter(this, periods);
        mRecyclerView.setAdapter(adapter);
        // Sets the initial unit and its labels. This needs the views bound in initArgs and
        // timeUnits from initData.
        switchTimeUnit();
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_add_kperiod);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);
    }

    @Override
    protected void loadData() {
        adapter.setListener(new KPeriodAdapter.OnPeriodActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 选择或者非选择当前控件的动作
                for (int i = 0; i < periods.size(); i++) {
                    if (periods.get(i).getCusType() == 1) {
                        if (periods.get(i).isDel()) {
                            if (position == i) {
                                periods.get(i).setIsDel(false);
                            }
                        }
                    }
                }
                adapter.setData(periods);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onAddClick() {
                showKeyboardDelayed(AddKPeriodActivity.this, kboardEdit);
            }

            @Override
            public void onDelete(int position) {
                // Only periods with tabType 0 and cusType 2 are removed; both the list and
                // KLineUtil are updated. Any other period ignores the delete.
                KPeriod period = periods.get(position);
                if (period.getTabType() == 0 && period.getCusType() == 2) {
                    List<KPeriod> deletePeriods = new ArrayList<>();
                    deletePeriods.add(period);
                    periods.remove(position);
                    adapter.setData(periods);

                    KLineUtil.updateOrDeleteKPeriods(app, deletePeriods);
                }
            }

        });
        kboardEdit.setOnKeyListener((view, i, keyEvent) -> onEditKey(view, i, keyEvent));

        kboardEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String log = "执行actionId：" + actionId;
                return false;
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Leaves out the trailing entry added in initData so it is not saved with the real periods.
        KLineUtil.saveKPeriods(app, new ArrayList<>(periods.subList(0, periods.size() - 1)));
        super.onPause();
    }

    @OnClick({R.id.add_kperiod_back, R.id.add_kperiod_save, R.id.kboard_add, R.id.kboard_close, R.id.kboard_time_flag_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kboard_add:
                hideKeyboard(this);
                String period = this.kboardEdit.getText().toString().trim();
                // Blank input shows an error toast ("请输入周期", asking the user to enter a period)
                // instead of adding anything.
                if (!period.equals("")) {
                    int periodNum = Integer.parseInt(period);
                    // On the custom branch the number must lie between 1 and the unit's weight.
                    // For example, 15 with minutes creates "15分钟" with the next custom order. A
                    // number out of range shows an error toast that states the maximum.
                    if (KPeriod.isCusPeriod(selectedTimeUnit.getCode(), periodNum)) {
                        if (periodNum >= 1 && periodNum <= selectedTimeUnit.getWeight()) {
                            KPeriod customKPeriod = new KPeriod(periodNum + selectedTimeUnit.getLabel(), periodNum, 2, selectedTimeUnit.getCode(), getNextCusOrder(), false);
                            periods.add(periods.size() - 1, customKPeriod);
                        } else {
                            Toasty.error(this, "周期设置不合理，最小1，最大" + selectedTimeUnit.getWeight(), 0, true).show();
                        }
                    } else {
                        // Otherwise, the first cusType 1 period whose period equals getSubPeriod's
                        // result and whose kpFlag equals the unit code is re-enabled. If no period
                        // matches, nothing changes.
                        int position = KPeriod.getSubPeriod(selectedTimeUnit.getCode(), periodNum);
                        for (int i = 0; i < periods.size(); i++) {
                            KPeriod kPeriod = periods.get(i);
                            if (kPeriod.getCusType() == 1 && kPeriod.getPeriod() == position && kPeriod.getKpFlag() == selectedTimeUnit.getCode()) {
                                periods.get(i).setIsDel(false);
                                break;
                            }
                        }
                    }
                    // Runs on every non-blank branch, including the out-of-range one.
                    adapter.setData(periods);
                } else {
                    Toasty.error(this, "请输入周期", 0, true).show();
                }
                break;
            case R.id.add_kperiod_back:
            // Back and save both just finish; the list is written in onPause, so both paths save
            // the same way.
            case R.id.add_kperiod_save:
                finish();
                break;
            case R.id.kboard_close:
                hideKeyboard(this);
                break;
            case R.id.kboard_time_flag_switch:
                switchTimeUnit();
                break;
        }
    }
}
