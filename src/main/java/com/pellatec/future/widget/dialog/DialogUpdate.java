/*
 * Shows an app update prompt. setData fills in the version label, decides whether the close button
 * shows, and loads the change notes, which arrive as a JSON string array. Tapping OK on Android Q
 * and later hands the download URL to the listener. On older versions it swaps the button for an
 * animated progress bar and downloads the APK through a NoHttp queue. Progress drives the bar, a
 * failure puts it in an error state, and a finished file path goes to AlertListener.installApp.
 * setData must run before OK is tapped, because the click reads mUpdateInfo.
 */
package com.pellatec.future.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pellatec.future.bean.UpdateInfo;
import com.pellatec.future.widget.sprogress.SpecialProgressBarView;
import com.pellatec.wf250415.firm.R;

import app.adapter.StringListAdapter;
import app.api.ApiPaths;
import app.api.net.BaseApi;
import app.api.net.RequestCallback;
import app.kline.AppInfoUtils;
import app.kline.StoragePaths;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用更新对话框，显示更新内容和下载进度
 */
public class DialogUpdate extends Dialog implements View.OnClickListener {


    private TextView updateVersion;
    private ImageView updateClose;
    private SpecialProgressBarView mProgressBar;
    private TextView updateOk;
    private RecyclerView mRecyclerView;
    /**
     * The adapter is built over mInfoList, so setData refills that same list in place rather than
     * replacing it.
     */
    private StringListAdapter mUpdateAdapter;
    private UpdateInfo mUpdateInfo;
    private Context mContext;
    private BaseApi mDownloadUtil;
    private List<String> mInfoList;
    private MyHandler mHandler;
    /**
     * Created lazily in download and set back to null by releaseDownloadQueue, so a new queue is
     * made after each finished, failed or cancelled download.
     */
    private DownloadQueue mDownloadQueue;
    private int num = 0;


    private AlertListener mAlertListener;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;

    public DialogUpdate(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
        // The order matters: initDialog builds the adapter over the list made in initData, and
        // setListener needs the progress bar found in initDialog.
        initData();
        initDialog(context);
        setListener();
    }


    /**
     * Saves the file under the app name plus ".apk", then reports progress to the bar, errors to
     * the bar's error state and the finished path to installApp.
     */
    private void download(String url) {
        String apkName = AppInfoUtils.getAppName(mContext) + ".apk";
        String saveFilePath = StoragePaths.APP_DIR;
        // From Android Q the APK goes to the app-specific external files directory instead of
        // StoragePaths.APP_DIR.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveFilePath = mContext.getExternalFilesDir(null).getPath();
        }
        DownloadRequest request = new DownloadRequest(url, RequestMethod.GET, saveFilePath,
                apkName, true, true);
        if (mDownloadQueue == null) {
            mDownloadQueue = NoHttp.newDownloadQueue();
        }
        // The download is queued with id 1. Finish, error and cancel all release the queue, while
        // progress only updates the bar.
        mDownloadQueue.add(1, request, new DownloadListener() {
            @Override
            public void onDownloadError(int downloadId, Exception exception) {
                releaseDownloadQueue();
                mProgressBar.setError();

            }

            @Override
            public void onProgress(int downloadId, int progress, long fileCount, long speed) {
                mProgressBar.setProgress(progress);
                String message = "下载进度：" + progress + " fileCount:" + fileCount + " speed:" + speed;
            }

            @Override
            public void onStart(int downloadId, boolean isFirstStart, long fileCount, Headers downloadInfo, long sleepTime) {
                String message = "下载开始：" + sleepTime;
            }

            @Override
            public void onFinish(int downloadId, String filePath) {
                String message = "下载完成：" + filePath;
                releaseDownloadQueue();
                if (null != mAlertListener) {
                    mAlertListener.installApp(filePath);
                }
            }

            @Override
            public void onCancel(int downloadId) {
                releaseDownloadQueue();
            }
        });
    }

    /**
     * Stops and drops the current queue, and does nothing when no queue exists.
     */
    private void releaseDownloadQueue() {
        if (mDownloadQueue != null) {
            mDownloadQueue.stop();
            mDownloadQueue = null;
        }
    }

    private void initData() {
        mInfoList = new ArrayList<>();
        mHandler = new MyHandler();
        // Slides the view in from one of its own heights above its final place (Y goes from -1 to
        // 0 relative to itself) over 300 ms, and mHiddenAction runs the same slide in reverse.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        mShowAction.setDuration(300);

        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        mHiddenAction.setDuration(300);
        mDownloadUtil = new BaseApi();
    }


    private void initDialog(Context context) {
        View contentView = View.inflate(context, R.layout.dialog_update, null);
        setContentView(contentView);
        //设置大小
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the display's pixel size and gives the window that size, so the dialog covers the
        // whole screen.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;//全屏
        int height = dm.heightPixels;
        getWindow().setLayout(width, height);
        setCanceledOnTouchOutside(true);

        mRecyclerView = (RecyclerView) findViewById(R.id.update_rv);
        updateVersion = (TextView) findViewById(R.id.update_version);
        updateOk = (TextView) findViewById(R.id.update_ok);
        updateClose = (ImageView) findViewById(R.id.update_close);
        mProgressBar = (SpecialProgressBarView) findViewById(R.id.update_progress);
        mUpdateAdapter = new StringListAdapter(context, mInfoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mUpdateAdapter);

        updateOk.setOnClickListener(this);
        updateClose.setOnClickListener(this);
    }


    private void setListener() {
        mProgressBar.setOnAnimationEndListener(new SpecialProgressBarView.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
            }
        });

        // The bar text is a whole percentage: progress 37 of max 100 shows "37%", while 37 of 200
        // shows "18%" because integer division truncates.
        mProgressBar.setOntextChangeListener(new SpecialProgressBarView.OntextChangeListener() {
            @Override
            public String onProgressTextChange(SpecialProgressBarView progressBarView, int max, int progress) {
                int percent = progress * 100 / max;
                return percent + "%";
            }

            @Override
            public String onErrorTextChange(SpecialProgressBarView progressBarView, int max, int progress) {
                return "error";
            }

            @Override
            public String onSuccessTextChange(SpecialProgressBarView progressBarView, int max, int progress) {
                return "完成";
            }
        });


        // For the BaseApi callbacks, progress goes through mHandler, a finished path goes to
        // installApp and a failure sets the bar's error state.
        mDownloadUtil.execute(new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(String filePath) {
                String message = "---------------app下载完成：" + filePath;
                if (null != mAlertListener) {
                    mAlertListener.installApp(filePath);
                }
            }

            @Override
            public void onProgress(int progress) {
                String message = "------------app下载进度：" + progress;
                // Sent as message 0 with the progress in arg1, so MyHandler applies it on the
                // thread whose looper the Handler was bound to when the dialog was built.
                mHandler.sendMessage(mHandler.obtainMessage(0, progress, 0));

            }

            @Override
            public void onFailure(String error) {
                mProgressBar.setError();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_ok:
                // On Android Q and later the dialog does not download anything itself. It only
                // passes the full server URL to downLoadByChrome.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String url = ApiPaths.svrUrl + mUpdateInfo.getUpdateUrl();
                    if (null != mAlertListener) {
                        mAlertListener.downLoadByChrome(url);
                    }
                } else {
                    // Below Q the OK button slides out and the progress bar slides in with max
                    // 100, so download percentages map straight onto it.
                    updateOk.startAnimation(mHiddenAction);
                    updateOk.setVisibility(View.GONE);
                    mProgressBar.startAnimation(mShowAction);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setMax(100);
                    mProgressBar.beginStarting();
                    String apkName = AppInfoUtils.getAppName(mContext) + ".apk";
                    String saveFilePath = StoragePaths.APP_DIR;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saveFilePath = mContext.getExternalFilesDir(null).getPath();
                    }
                    download(ApiPaths.svrUrl + mUpdateInfo.getUpdateUrl());
                }
                break;
            case R.id.update_close:
                // The listener is told before the dialog closes.
                if (null != mAlertListener) {
                    mAlertListener.cancle();
                }
                dismiss();
                break;
        }

    }

    /**
     * Callbacks the host supplies: closing the dialog, opening a URL for download, and installing
     * a downloaded file path.
     */
    public interface AlertListener {
        void cancle();

        void downLoadByChrome(String url);


        void installApp(String filePath);
    }

    public void setAlertListener(AlertListener listener) {
        mAlertListener = listener;
    }

    /**
     * Handles only message 0, treating arg1 as the progress value for the bar.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mProgressBar.setProgress(msg.arg1);
            }
        }
    }

    /**
     * Sets the label to "V" plus the version name and fills the notes list.
     */
    public void setData(UpdateInfo info) {
        mUpdateInfo = info;
        updateVersion.setText("V" + mUpdateInfo.getVersionName());
        // For a forced update the close button is hidden, so the user has no button to leave the
        // dialog.
        if (mUpdateInfo.isForceUpdate()) {
            updateClose.setVisibility(View.GONE);
        } else {
            updateClose.setVisibility(View.VISIBLE);
        }
        // A null parse result leaves the previous notes list unchanged.
        List<String> list = JSON.parseArray(info.getVersionInfo(), String.class);
        if (null != list) {
            mInfoList.clear();
            mInfoList.addAll(list);
            mUpdateAdapter.setData(mInfoList);

        }
    }
}
