/*
 * Shows a message screen that hosts a message fragment, a list of system messages and a running
 * text log of price updates. initArgs inflates the layout, registers with EventBus, binds the
 * views and adds the fragment. initData creates the list that initListener hands to the adapter,
 * and loadData needs both the adapter and the fragment to exist already. stackDepth is set by the
 * fragment's tab callback and decides whether back restores the fragment or closes the screen.
 */
package com.pellatec.future.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.SysMsg;
import com.pellatec.future.bean.event.QuoteEvent;
import com.pellatec.future.fragment.msg.Frag_MsgMain;
import com.pellatec.future.widget.dialog.DialogAlert;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.adapter.MsgAdapter;
import app.kline.SoftKeyboardResizer;
import app.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class SysMsgActivity extends BaseActivity {
    @BindView(R.id.msg_back)
    AutoRelativeLayout msgBack;
    @BindView(R.id.msg_clear)
    AutoRelativeLayout msgClear;
    @BindView(R.id.msg_rv)
    RecyclerView msgRv;
    @BindView(R.id.msg_layout_nodata)
    AutoLinearLayout layoutNoData;
    @BindView(R.id.msg_text)
    TextView msgText;
    @BindView(R.id.scrollview)
    ScrollView mScrollView;

    private FragmentManager fragmentManager;
    private Frag_MsgMain msgFragment;

    private MsgAdapter msgAdapter;
    private List<SysMsg> messages;
    /**
     * Depth reported by the fragment's tab callback. At 1, back finishes the activity; above 1,
     * back puts msgFragment back in the container and resets the depth to 1.
     */
    private int stackDepth = 1;
    /**
     * Last price written to the log. It starts at 0, so the first quote with a non-zero price is
     * appended, while a quote priced exactly 0 is skipped.
     */
    private double lastPrice = 0;

    @Override
    protected void initData() {
        messages = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        msgRv.setLayoutManager(manager);
        // The adapter is given the same list object that the clear dialog later empties, so
        // messages must already be created by initData.
        msgAdapter = new MsgAdapter(this, messages);
        msgRv.setAdapter(msgAdapter);
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_msg);
        // Pairs with unregister in onDestroy. Without that call the bus would keep a reference to
        // this activity and keep delivering quoteEvent to it.
        EventBus.getDefault().register(this);
        initStatusBar();
        // Binding must follow setContentView so that the annotated views can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction tran = fragmentManager.beginTransaction();
        // This one instance is kept and reused by both back paths to restore the container.
        msgFragment = Frag_MsgMain.newInstance(R.id.frag_container);
        tran.add(R.id.frag_container, msgFragment, Frag_MsgMain.class.getSimpleName());
        tran.commit();
    }

    @Override
    protected void loadData() {
        msgAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Example: if the fragment reports tab 2, stackDepth becomes 2 and the next back press
        // replaces the container with msgFragment instead of finishing.
        msgFragment.setOnTabSelectedListener(new Frag_MsgMain.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int i) {
                stackDepth = i;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (stackDepth > 1) {
            FragmentTransaction tran = fragmentManager.beginTransaction();
            tran.replace(R.id.frag_container, msgFragment, Frag_MsgMain.class.getSimpleName());
            tran.commit();
            stackDepth = 1;
        } else {
            androidx.core.app.ActivityCompat.finishAfterTransition(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.msg_back, R.id.msg_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msg_back:
                // Same rule as onBackPressed, so the on-screen back view and the system back key
                // behave alike.
                if (stackDepth > 1) {
                    FragmentTransaction tran = fragmentManager.beginTransaction();
                    tran.replace(R.id.frag_container, msgFragment, Frag_MsgMain.class.getSimpleName());
                    tran.commit();
                    stackDepth = 1;
                } else {
                    androidx.core.app.ActivityCompat.finishAfterTransition(this);
                }
                break;
            case R.id.msg_clear:
                // Only confirm clears the list; cancel leaves everything as it was.
                DialogAlert dialogAlert = new DialogAlert(this, "提示", "是否清空消息列表？");
                dialogAlert.setAlertListener(new DialogAlert.AlertListener() {
                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void confirm() {
                        // Empties the shared list in place and hands it back to the adapter. It
                        // then swaps the list for the empty-state layout and hides the clear view
                        // so it cannot be pressed again.
                        messages.clear();
                        msgAdapter.setData(messages);
                        layoutNoData.setVisibility(View.VISIBLE);
                        msgRv.setVisibility(View.GONE);
                        msgClear.setVisibility(View.GONE);
                    }
                });
                dialogAlert.show();
                break;
        }
    }


    /**
     * Runs on the main thread because it edits and scrolls views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        Contract con = (Contract) event.getCon().clone();
        // Uses exact double comparison. Example: quotes of 3500.0, 3500.0 and 3501.0 append only
        // two lines.
        if (lastPrice != con.getLastPrice()) {
            String s = msgText.getText().toString();
            s = s + "\n\n最新价：" + con.getLastPrice() + "  时间：" + con.getTimeStr();
            msgText.setText(s);
            // The scroll is posted so it runs after the new text has been laid out. Scrolling
            // immediately could stop at the old bottom.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
            lastPrice = con.getLastPrice();
        }
    }
}
