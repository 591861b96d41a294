/*
 * Provides a screen where the user reorders, selects and deletes the contracts in their watch
 * list, then saves the new order. Each Contract's expand flag serves as its selection mark: row
 * toggles, select-all and delete all read and write that flag. Some calls must come in order:
 * initArgs must bind the views and initData must create the list before initListener builds the
 * adapter on them, and loadData needs that adapter. When the user is logged in, deletes and order
 * saves go to the server; otherwise they go straight to local storage under user id 0. onResume
 * refills the list, so the screen reloads on return from the search screen.
 */
package com.pellatec.future.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.ReqOrderOption;
import com.pellatec.future.widget.dialog.DialogAlert;
import com.pellatec.wf250415.firm.R;

import app.lib.core.adapter.OptionAdapter;
import app.kline.KLineUtil;
import app.kline.SoftKeyboardResizer;
import app.listener.SimpleCallback;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EdOptionActivity extends BaseActivity {


    @BindView(R.id.right_img_pic2)
    ImageView rightImgPic2;
    @BindView(R.id.ed_option_rv)
    RecyclerView edOptionRv;
    @BindView(R.id.ed_option_all_select)
    ImageView edOptionAllSelect;
    @BindView(R.id.ed_option_dele)
    ImageView edOptionDele;

    /**
     * Single list instance shared with the adapter; it is changed in place and then pushed back
     * with setData or notifyItemMoved.
     */
    private List<Contract> contracts;
    private OptionAdapter adapter;
    /**
     * Long-press drag is turned off in dragCallback, so a drag starts only when the adapter calls
     * onStartDrag and that calls startDrag on this helper.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Only the all-select button and a delete flip this. Toggling single rows does not update it, so it can
     * disagree with the actual selection.
     */
    private boolean allSelected = false;


    @Override
    protected void initData() {
        contracts = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        edOptionRv.setLayoutManager(linearLayoutManager);
        // The adapter gets the activity's own list, so the row order in the adapter follows the
        // changes made to contracts.
        adapter = new OptionAdapter(this, contracts);
        edOptionRv.setAdapter(adapter);
        //设置拖动
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(edOptionRv);

    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_edit_option);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), EdOptionActivity.this);
    }

    @Override
    protected void loadData() {
        adapter.setItemActionListener(new OptionAdapter.ItemActionListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder holder) {
                // This is the only path into a drag, because isLongPressDragEnabled returns false.
                itemTouchHelper.startDrag(holder);
            }

            @Override
            public void onMoveTop(int position) {
                // Removes the row and puts it back at index 0. For example, [A,B,C] with position
                // 2 becomes [C,A,B].
                Contract contract = contracts.get(position);
                contracts.remove(position);
                contracts.add(0, contract);
                adapter.setData(contracts);
            }

            @Override
            public void onMoveBottom(int position) {
                // Removes the row and appends it. For example, [A,B,C] with position 0 becomes
                // [B,C,A].
                Contract contract = contracts.get(position);
                contracts.remove(position);
                contracts.add(contract);
                adapter.setData(contracts);
            }

            @Override
            public void onExpandToggle(int position) {
                // Flips this row's selection, then scans every row so the delete icon shows white
                // when at least one row is still selected and plain when none are.
                contracts.get(position).setExpand(!contracts.get(position).isExpand());
                adapter.setData(contracts);

                boolean haveSelected = false;
                for (int i = 0; i < contracts.size(); i++) {
                    if (contracts.get(i).isExpand()) {
                        haveSelected = true;
                        break;
                    }
                }
                edOptionDele.setImageResource(haveSelected ?
                        R.mipmap.option_dele_white : R.mipmap.option_dele);
            }
        });
    }

    /**
     * Handles the add, select-all, delete and back buttons, which are all routed here by the
     * generated binding.
     */
    @OnClick({R.id.ed_option_add, R.id.ed_option_all_select, R.id.ed_option_dele, R.id.ed_option_back})
    public void onViewClicked(View view) {
        DialogAlert dialogAlert;
        switch (view.getId()) {
            //搜索添加行情合约
            case R.id.ed_option_add:
                // Contracts added in the search screen show up here only through the reload in
                // onResume.
                Intent intent = new Intent();
                intent.setClass(this, SearchActivity.class);
                startActivity(intent);
                break;
            //全选与取消
            case R.id.ed_option_all_select:
                // Sets every row to the opposite of the current allSelected value and updates both
                // icons to match.
                if (allSelected) {
                    allSelected = false;
                    for (int i = 0; i < contracts.size(); i++)
                        contracts.get(i).setExpand(false);
                    edOptionAllSelect.setImageResource(R.mipmap.option_all_unselect);
                    edOptionDele.setImageResource(R.mipmap.option_dele);
                } else {
                    allSelected = true;
                    for (int i = 0; i < contracts.size(); i++)
                        contracts.get(i).setExpand(true);
                    edOptionAllSelect.setImageResource(R.mipmap.option_all_select);
                    edOptionDele.setImageResource(R.mipmap.option_dele_white);
                }
                adapter.setData(contracts);
                break;
            case R.id.ed_option_dele:
                // With no row selected, the method returns before any dialog is built.
                boolean haveSelected = false;
                for (int i = 0; i < contracts.size(); i++) {
                    if (contracts.get(i).isExpand()) {
                        haveSelected = true;
                        break;
                    }
                }
                if (!haveSelected) return;
                dialogAlert = new DialogAlert(EdOptionActivity.this, "提示", "是否删除选中品种？");
                dialogAlert.setAlertListener(new DialogAlert.AlertListener() {
                    @Override
                    public void cancle() {
                    }

                    @Override
                    public void confirm() {
                        // When logged in, rows are removed from the server, then from local storage
                        // under the user id. The list is replaced only by the server's returned
                        // data.
                        if (app.getLoginData().isLogin()) {
                            // The selected rows are gathered before the request so that the
                            // success callback knows which local records to delete.
                            List<Contract> deleList = new ArrayList<>();
                            for (int i = 0; i < contracts.size(); i++)
                                if (contracts.get(i).isExpand()) deleList.add(contracts.get(i));
                            // On failure the local rows are kept and the on-screen list is
                            // not changed.
                            app.getHttpHelper().deleteOptions(deleList, new SimpleCallback<List<Contract>>() {
                                @Override
                                public void onSucceed(List<Contract> data) {
                                    for (Contract contract : deleList)
                                        KLineUtil.insertOrDeleteOption(contract, app, false, app.getLoginData().getId());
                                    // If the server returns null, the local records are still
                                    // deleted, but the on-screen list, the selection flags and the
                                    // icons stay as they were.
                                    if (data != null) {
                                        contracts.clear();
                                        contracts.addAll(data);
                                        adapter.setData(contracts);
                                        allSelected = false;
                                        edOptionAllSelect.setImageResource(R.mipmap.option_all_unselect);
                                        edOptionDele.setImageResource(R.mipmap.option_dele);
                                    }
                                }

                                @Override
                                public void onFailed(int errCode, String errMsg) {
                                    Toasty.error(EdOptionActivity.this, "删除失败", Toast.LENGTH_SHORT, true).show();
                                }
                            });

                        } else {
                            // Each selected row is removed from local storage as the loop finds
                            // it, and its index is noted only so the count can be checked
                            // afterwards.
                            List<Integer> haveDelete = new ArrayList<>();
                            for (int i = 0; i < contracts.size(); i++) {
                                if (contracts.get(i).isExpand()) {
                                    haveDelete.add(i);
                                    //删除自选
                                    KLineUtil.insertOrDeleteOption(contracts.get(i), app, false, 0);
                                }
                            }
                            if (haveDelete.size() != 0) {
                                contracts.clear();
                                // Rebuilds the list from storage instead of removing rows by
                                // index, so the screen matches exactly what remains saved.
                                contracts.addAll(KLineUtil.getOptionContracts(app));
                                adapter.setData(contracts);
                                allSelected = false;
                                edOptionAllSelect.setImageResource(R.mipmap.option_all_unselect);
                                edOptionDele.setImageResource(R.mipmap.option_dele);
                            }
                        }
                    }
                });
                dialogAlert.show();
                break;
            case R.id.ed_option_back:
                //保存并返回
                if (contracts.size() == 0) {
                    finish();
                    break;
                }
                // Cancelling this dialog still closes the screen, but the new order is not saved.
                dialogAlert = new DialogAlert(EdOptionActivity.this, "提示", "确认保存修改？");
                dialogAlert.setAlertListener(new DialogAlert.AlertListener() {
                    @Override
                    public void cancle() {
                        finish();
                    }

                    @Override
                    public void confirm() {
                        if (app.getLoginData().isLogin()) {
                            // Each row's option id is sent with a 1-based sort value taken from
                            // its screen position. For example, rows [C,A,B] are sent as C=1, A=2,
                            // B=3.
                            List<ReqOrderOption> temp = new ArrayList<>();
                            for (int i = 0; i < contracts.size(); i++) {
                                ReqOrderOption orderOption = new ReqOrderOption();
                                orderOption.setId(contracts.get(i).getOptionId());
                                orderOption.setSort(i + 1);
                                temp.add(orderOption);
                            }
                            // On success the screen finishes. On failure the loading view is
                            // hidden and the screen stays open, so the user can try again.
                            showLoading("");
                            app.getHttpHelper().saveOptionSort(temp, new SimpleCallback<List<Contract>>() {
                                @Override
                                public void onSucceed(List<Contract> data) {
                                    finish();
                                    hideLoading();
                                }

                                @Override
                                public void onFailed(int errCode, String errMsg) {
                                    hideLoading();
                                }
                            });
                        } else {
                            // When logged out, the whole option table is cleared and every
                            // contract is inserted again in on-screen order under user id 0.
                            app.getDaoSession().getOptionDao().deleteAll();
                            for (int i = 0; i < contracts.size(); i++)
                                KLineUtil.insertOrDeleteOption(contracts.get(i), app, true, 0);
                            finish();
                        }
                    }
                });
                dialogAlert.show();
                break;

        }
    }

    /**
     * Created as a field initializer, so it already exists when initListener passes it to the
     * ItemTouchHelper.
     */
    ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {


        // Dragging is allowed only up and down; the swipe flags are 0.
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 设置允许上下拖拽
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // 设置不允许侧滑
            final int swipeFlags = 0;
            // 通过makeMovementFlags方法实现上下拖拽
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
            // 当被拖拽的item进入了目标item的范围之内就会执行到此

            // 在这里进行数据交换
            // 拖拽过程中移位，在这刷新适配器
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // Keeps the list in step with the visual move. For example, dragging A over B in
            // [A,B,C] gives [B,A,C].
            Collections.swap(contracts, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // 侧滑已禁用，无需处理
        }

        // 允许拖到任意位置
        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }


        // 禁用长按拖拽
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Greys out the row being dragged for any state other than idle.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.GRAY);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Puts the row's normal background back once the drag ends.
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(EdOptionActivity.this, R.color.bg_151825));
        }
    };
    /**
     * Reloads from the app's main contracts when logged in, or from local storage when logged out.
     * An empty source leaves the current list untouched, and a non-empty one replaces any unsaved
     * reordering.
     */
    @Override
    protected void onResume() {
        super.onResume();
        List<Contract> temp;
        if (app.getLoginData().isLogin()) {
            temp = app.getMainContracts();
            if(temp.size() == 0) return;
        } else {
            temp = KLineUtil.getOptionContracts(app);
            if(temp.size() ==0 ) return;
        }
        contracts.clear();
        contracts.addAll(temp);
        adapter.setData(contracts);
    }
}
