/*
 * Hosts a condition list page and a condition edit page that take turns in one container, switched
 * by callbacks from each fragment and by the back key. The contract named by the intent extras,
 * and any later one from a sticky search event, is passed to the edit fragment. currentPage is
 * written only by the fragments' callbacks and read by onBackPressed to choose between returning
 * to the list and closing. initArgs must run before initListener and loadData, since both use the
 * fragments it creates.
 */
package com.pellatec.future.activity;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.kline.SoftKeyboardResizer;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.Condition;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.event.ConditionSearchEvent;
import com.pellatec.future.fragment.condition.Frag_Condition;
import com.pellatec.future.fragment.condition.Frag_EditCondition;
import com.pellatec.wf250415.firm.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConditionActivity extends BaseActivity{

    private FragmentManager fragmentManager;
    private Frag_Condition conditionFragment;
    private Frag_EditCondition editConditionFragment;

    /**
     * Starts at 1, the list page; a value above 1 means back returns to the list instead of
     * closing, e.g. 2 goes back to the list while 1 finishes.
     */
    private int currentPage = 1;

    // Shows the condition list (type 1) or the edit page (other types) in place of the other one.
    private void changePage(int type){
        Fragment dst = type==1 ? conditionFragment : editConditionFragment;
        FragmentTransaction ft;
        // Either branch replaces the container content and tags the fragment with its simple class
        // name, the same tag initArgs uses for the list fragment.
        if(fragmentManager.findFragmentByTag(dst.getClass().getSimpleName()) != null){
            ft = fragmentManager.beginTransaction();
            ft.replace(R.id.condition_container, dst, dst.getClass().getSimpleName());
        }else{
            ft = fragmentManager.beginTransaction();
            ft.replace(R.id.condition_container, dst, dst.getClass().getSimpleName());
        }
        ft.commit();

        // Only the list fragment is told it became visible; the edit fragment gets no such notice
        // here.
        if(type==1){
            conditionFragment.onVisibleChanged(true);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        String excd = getIntent().getStringExtra("excd");
        String code = getIntent().getStringExtra("code");
        int comtype = getIntent().getIntExtra("comtype", 0);
        // comtype falls back to 0 when the intent carries no such extra.
        Contract contract = app.getContract(excd, code, comtype);
        editConditionFragment.setContract(contract);
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_condition);
        initStatusBar();
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        conditionFragment = Frag_Condition.newInstance(R.id.condition_container);
        editConditionFragment = Frag_EditCondition.newInstance(R.id.condition_container);
        // Only the list fragment is attached at start; the edit fragment exists but first enters
        // the container through changePage(2).
        ft.add(R.id.condition_container, conditionFragment, conditionFragment.getClass().getSimpleName());
        ft.commit();
    }

    @Override
    protected void loadData() {
        conditionFragment.setActionListener(new Frag_Condition.OnConditionActionListener() {
            @Override
            public void onInit(int state) {
                currentPage = state;
            }

            @Override
            public void onAdd() {
                changePage(2);
            }

            @Override
            public void back() {
                ActivityCompat.finishAfterTransition(ConditionActivity.this);
            }

            @Override
            public void onBackHand(Condition condition) {
                // The page is switched before the condition is handed over; currentPage itself is
                // not updated here and changes only through onInit or onModeChanged.
                changePage(2);
                editConditionFragment.setCondition(condition);
            }
        });
        editConditionFragment.setCallback(new Frag_EditCondition.EditCallback() {
            @Override
            public void onModeChanged(int currentType) {
                currentPage = currentType;
            }

            @Override
            public void onAdd() {
                changePage(1);
            }

            @Override
            public void back() {
                changePage(1);
            }
        });
    }


    @Override
    public void onBackPressed() {
        if (currentPage >1) {
            changePage(1);
        } else {
            ActivityCompat.finishAfterTransition(ConditionActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so events reach this activity only while it is
        // in the foreground.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void searchResultEvent(ConditionSearchEvent event) {
        if (event != null) {
            Contract contract = event.getContract();
            // Removing the sticky event stops EventBus from delivering it again on the next
            // register in onResume, which would reset the contract a second time.
            EventBus.getDefault().removeStickyEvent(event);
            editConditionFragment.setContract(contract);
        }
    }
}
