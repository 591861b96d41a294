/*
 * Screen for reordering, selecting and deleting stored K-line periods. Periods are read through
 * KLineUtil in onResume into periodList, which the KPeriodAdapter shares and which is changed in
 * place. Dragging runs through an ItemTouchHelper that starts only when the adapter reports
 * onStartDrag. The selected state lives on each KPeriod: deleting writes the selected ones through
 * KLineUtil and then reloads the list. Leaving through the back button or the back key asks
 * whether to save, and saving writes each row position as the period's order. The code needs
 * initArgs (which binds the views) and initData (which creates the list) to run before
 * initListener, and initListener to run before loadData, which uses the adapter.
 */
package com.pellatec.future.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.KPeriod;
import com.pellatec.future.widget.dialog.DialogAlert;
import com.pellatec.wf250415.firm.R;

import app.main.core.adapter.KPeriodAdapter;
import app.kline.KLineUtil;
import app.kline.SoftKeyboardResizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 编辑K线周期列表界面
 */

public class EdKPeriodActivity extends BaseActivity {

    /**
     * These fields stay null until ButterKnife.bind in initArgs fills them through
     * EdKPeriodActivity_ViewBinding.
     */
    @BindView(R.id.right_img_pic2)
    ImageView rightImgPic2;
    @BindView(R.id.ed_option_rv)
    RecyclerView edOptionRv;
    @BindView(R.id.ed_option_all_select)
    ImageView edOptionAllSelect;
    @BindView(R.id.ed_option_dele)
    ImageView edOptionDele;

    /**
     * Created in initListener; the adapter's onStartDrag callback uses it to start a drag by hand.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * The same list instance is given to the adapter and then changed in place, so any edit here
     * must be followed by setData or a notify call to keep the rows in sync.
     */
    private List<KPeriod> periodList;
    /**
     * Only the select-all button sets this, and deletion resets it; single toggles in
     * onToggleSelect leave it unchanged.
     */
    private boolean allSelected = false;
    private KPeriodAdapter periodAdapter;

    @Override
    protected void initData() {
        // The list starts empty and is filled from storage in onResume.
        periodList = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        edOptionRv.setLayoutManager(linearLayoutManager);
        periodAdapter = new KPeriodAdapter(this, periodList);
        edOptionRv.setAdapter(periodAdapter);

        // dragCallback is a field initializer, so it already exists when the activity is
        // constructed and is non-null here.
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(edOptionRv);
    }

    @Override
    protected void initArgs() {
        // The layout must be set before ButterKnife.bind, because binding looks up the views
        // inside the content.
        setContentView(R.layout.activity_edit_kline);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(
                findViewById(android.R.id.content),
                this
        );
    }

    @Override
    protected void loadData() {
        // The listener is registered only here, so the adapter's callbacks do nothing until
        // loadData has run.
        periodAdapter.setOnItemActionListener(new KPeriodAdapter.OnItemActionListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                itemTouchHelper.startDrag(viewHolder);
            }

            @Override
            public void onMoveToTop(int position) {
                // The item is moved to the front by removing it and inserting it at 0; for
                // example, position 2 of [A,B,C] gives [C,A,B].
                KPeriod item = periodList.get(position);
                periodList.remove(position);
                periodList.add(0, item);
                periodAdapter.setData(periodList);
            }

            @Override
            public void onMoveToBottom(int position) {
                // add without an index appends, so position 0 of [A,B,C] gives [B,C,A].
                KPeriod item = periodList.get(position);
                periodList.remove(position);
                periodList.add(item);
                periodAdapter.setData(periodList);
            }

            @Override
            public void onToggleSelect(int position) {
                // After the flip, the whole list is scanned: the delete icon turns white if at
                // least one period is selected and goes back to the plain icon if none is.
                periodList.get(position).setSelected(!periodList.get(position).isSelected());
                periodAdapter.setData(periodList);
                boolean isSelected = false;
                for (int i = 0; i < periodList.size(); i++) {
                    if (periodList.get(i).isSelected()) {
                        isSelected = true;
                        break;
                    }
                }
                edOptionDele.setImageResource(isSelected ? R.mipmap.option_dele_white : R.mipmap.option_dele);
            }
        });
    }

    ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only vertical dragging is allowed; the swipe flags are 0, so onSwiped is never
            // called.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Long-press dragging is off, so a drag starts only through onStartDrag from the
            // adapter.
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // The row move and the list swap use the same two positions, keeping the view and
            // periodList in step; dragging a row from 1 to 2 swaps entries 1 and 2.
            periodAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            Collections.swap(periodList, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // A row turns gray while it is dragged; clearView sets the normal background back when
            // the drag ends.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.GRAY);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(EdKPeriodActivity.this, R.color.bg_151825));
        }
    };

    @OnClick({R.id.ed_option_all_select, R.id.ed_option_dele, R.id.ed_option_back, R.id.ed_kline_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_option_all_select:
                // The toggle sets every period to the opposite of the current all-select state and
                // switches both icons to match.
                if (allSelected) {
                    allSelected = false;
                    for (int i = 0; i < periodList.size(); i++) {
                        periodList.get(i).setSelected(false);
                    }
                    edOptionAllSelect.setImageResource(R.mipmap.option_all_unselect);
                    edOptionDele.setImageResource(R.mipmap.option_dele);
                } else {
                    allSelected = true;
                    for (int i = 0; i < periodList.size(); i++) {
                        periodList.get(i).setSelected(true);
                    }
                    edOptionAllSelect.setImageResource(R.mipmap.option_all_select);
                    edOptionDele.setImageResource(R.mipmap.option_dele_white);
                }
                periodAdapter.setData(periodList);
                break;
            case R.id.ed_option_dele:
                boolean isSelected = false;
                for (int i = 0; i < periodList.size(); i++) {
                    if (periodList.get(i).isSelected()) {
                        isSelected = true;
                        break;
                    }
                }
                // If nothing is selected, the method returns without showing the confirmation
                // dialog.
                if (!isSelected)
                    return;
                DialogAlert dialogAlert = new DialogAlert(this, "提示", "是否删除选中周期？");
                dialogAlert.setAlertListener(new DialogAlert.AlertListener() {
                    @Override
                    public void cancle() {
                    }

                    @Override
                    public void confirm() {
                        // The selected periods are handed to KLineUtil, then the list is reloaded
                        // from storage rather than edited locally, and the select-all state and
                        // icons are reset.
                        List<KPeriod> periods = new ArrayList<>();
                        for (int i = 0; i < periodList.size(); i++) {
                            if (periodList.get(i).isSelected()) {
                                periods.add(periodList.get(i));
                            }
                        }
                        KLineUtil.updateOrDeleteKPeriods(app, periods);
                        List<KPeriod> delList = KLineUtil.getKPeriods(app, false, false);
                        periodList.clear();
                        periodList.addAll(delList);
                        periodAdapter.setData(periodList);
                        allSelected = false;
                        edOptionAllSelect.setImageResource(R.mipmap.option_all_unselect);
                        edOptionDele.setImageResource(R.mipmap.option_dele);
                    }
                });
                dialogAlert.show();
                break;
            case R.id.ed_option_back:
                // With an empty list the back button closes the screen without asking; otherwise
                // it asks whether to save.
                if (periodList.size() == 0) {
                    finish();
                } else {
                    showSaveDialog();
                }
                break;
            case R.id.ed_kline_add:
                Intent intent = new Intent();
                intent.setClass(this, AddKPeriodActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSaveDialog();
            // Returning false without calling super skips the default back handling, so the screen
            // closes only through the save dialog's buttons, even when the list is empty.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume so that periods added in AddKPeriodActivity appear,
        // which also replaces any reordering not yet saved; an empty result leaves the current
        // list as it is.
        List<KPeriod> list = KLineUtil.getKPeriods(app, false,false);
        if (list.size() != 0) {
            periodList.clear();
            periodList.addAll(list);
            periodAdapter.setData(periodList);
        }
    }

    /**
     * 排序并保存
     */
    private void showSaveDialog() {
        // Cancel closes the screen without saving; confirm stores each row index as the order, for
        // example [C,A,B] becomes orders 0,1,2, clears all selections, saves the list and closes
        // the screen.
        DialogAlert dialogAlert = new DialogAlert(this, "提示","确认保存修改？");
        dialogAlert.setAlertListener(new DialogAlert.AlertListener() {
            @Override
            public void cancle() {
                finish();
            }

            @Override
            public void confirm() {
                for (int i = 0; i < periodList.size(); i++) {
                    periodList.get(i).setOrder(i);
                    periodList.get(i).setSelected(false);
                }
                KLineUtil.saveKPeriods(app, periodList);
                finish();
            }
        });
        dialogAlert.show();
    }
}
