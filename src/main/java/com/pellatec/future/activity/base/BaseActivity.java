/*
 * Base for the app's portrait screens. onCreate hides the action bar, locks portrait and makes the
 * status bar translucent on API 19+. It then calls the subclass hooks initArgs, initData,
 * initViews, initListener and loadData in that order. The getters return the title-bar views that
 * initViews finds, and initStatusBar sizes the states_bar spacer. Each onResume starts the quote
 * and trade services if they are not running. When isNetObserved returns true, the activity also
 * receives network callbacks until onStop.
 */
package com.pellatec.future.activity.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pellatec.future.app.MyApplication;
import com.pellatec.future.netobserver.NetStateChangeReceiver;
import com.pellatec.future.netobserver.NetStateObserver;
import com.pellatec.future.netobserver.NetworkType;
import com.pellatec.future.service.oksocket.GJQHFirmServiceQuote;
import com.pellatec.future.service.oksocket.GJQHFirmServiceTrade;
import com.pellatec.future.widget.dialog.DialogLoading;
import com.pellatec.wf250415.firm.R;

import java.lang.reflect.Field;

import app.kline.KLineUtil;

@SuppressWarnings("ALL")
public abstract class BaseActivity extends AppCompatActivity implements NetStateObserver {
    /**
     * Pixel height of a 45dp title bar, set in onCreate before any subclass hook runs.
     */
    public int titleHeight;
    protected MyApplication app;
    private DialogLoading loadingDialog;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private LinearLayout rightImg;
    private LinearLayout rightLayout3;
    private View statesBar;
    private TextView rightText;

    /**
     * Runs after initArgs and initData, so these views are found only if a subclass has set its
     * content view by then. An id missing from the layout leaves its field, and the matching
     * getter's result, null.
     */
    private void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.layout_title);
        LinearLayout left = (LinearLayout) findViewById(R.id.back);
        rightImg = (LinearLayout) findViewById(R.id.right_img);
        LinearLayout rightImg2 = (LinearLayout) findViewById(R.id.right_img2);
        rightLayout3 = (LinearLayout) findViewById(R.id.right_layout3);
        titleView = (TextView) findViewById(R.id.title);
        rightText = (TextView) findViewById(R.id.right_txt3);
        ImageView leftPic = (ImageView) findViewById(R.id.left_pic);
        ImageView rightImgPic = (ImageView) findViewById(R.id.right_img_pic);
        ImageView rightImgPic2 = (ImageView) findViewById(R.id.right_img_pic2);
        statesBar = findViewById(R.id.states_bar);
    }

    public LinearLayout getRightImg() {
        return rightImg;
    }


    public LinearLayout getRightLayout3() {
        return rightLayout3;
    }


    public RelativeLayout getTitleLayout() {
        return titleLayout;
    }

    public View getStatesBar() {
        return statesBar;
    }

    /**
     * Reads the platform's internal status_bar_height resource id by reflection and turns it into
     * pixels with this activity's resources. Any failure is printed and yields 0, so callers get a
     * zero height instead of an exception.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }


    public TextView getRightText() {
        return rightText;
    }

    public TextView getTitleView() {
        return titleView;
    }

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void initArgs();

    /**
     * Subclasses return true to be registered with NetStateChangeReceiver from onResume to onStop,
     * which brings in the empty-by-default network callbacks below.
     */
    protected boolean isNetObserved() {
        return false;
    }

    protected abstract void loadData();

    //初始化状态栏
    protected void initStatusBar() {
        // The status bar is made translucent only from API 19, so content starts under it there;
        // the spacer's height pushes that content down.
        if (Build.VERSION.SDK_INT >= 19) {
            View statusBarView = findViewById(R.id.states_bar);
            int statusHeight = getStatusBarHeight();
            // Posting defers the resize until the view is laid out. The layout must contain
            // states_bar inside a LinearLayout, because its params are cast to that type.
            statusBarView.post(new Runnable() {
                @Override
                public void run() {
                    String titleLog = "titleHeight--------" + titleHeight;
                    String statusLog = "statusHeight--------" + statusHeight;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
                    params.height = statusHeight;
                    statusBarView.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * loadingDialog exists only once onCreate has run, so this works inside the hooks but not
     * earlier. The isShowing check stops a second call from restarting a dialog already on screen.
     */
    public void showLoading(String msg) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.startLoading(msg);
        }
    }

    /**
     * Runs on every onResume and looks each service up by its class-name string, so these strings
     * must match the classes started. Starting through the application context keeps the services
     * independent of this activity.
     */
    public void startServices() {
        boolean isRunning = KLineUtil.isServiceRunning(this, "com.pellatec.future.service.oksocket.GJQHFirmServiceQuote");
        if (!isRunning) {
            Intent newintent = new Intent(getApplicationContext(), GJQHFirmServiceQuote.class);
            getApplicationContext().startService(newintent);
        }
        isRunning = KLineUtil.isServiceRunning(this, "com.pellatec.future.service.oksocket.GJQHFirmServiceTrade");
        if (!isRunning) {
            Intent newintent = new Intent(getApplicationContext(), GJQHFirmServiceTrade.class);
            getApplicationContext().startService(newintent);
        }
    }

    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.stopLoading();
        }
    }


    /**
     * Takes a View so it can be bound through a layout's android:onClick attribute.
     */
    public void finishActivity(View view) {
        finish();
    }

    @Override
    public void onNetworkUnavailable() {

    }

    @Override
    public void onNetworkChanged(NetworkType networkType) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        app = (MyApplication) getApplication();
        int statusBarHeight = getStatusBarHeight();
        this.titleHeight = KLineUtil.dpToPx(this, 45);
        loadingDialog = new DialogLoading(this);
        // By this point app and loadingDialog are already set, so any hook may use them.
        initArgs();
        initData();
        initViews();
        initListener();
        loadData();

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isNetObserved()) {
            NetStateChangeReceiver.addObserver(this);
        }
        startServices();
    }

    /**
     * Unregistering in onStop rather than onPause keeps callbacks coming while the screen is
     * paused but visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isNetObserved()) {
            NetStateChangeReceiver.removeObserver(this);
        }
    }
}
