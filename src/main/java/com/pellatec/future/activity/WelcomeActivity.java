/*
 * Runs the app's startup sequence. It shows the app name, points the shared API base at the cached
 * broker and seeds the K-line periods, then walks a callback chain: permissions, device id, app
 * update check, code-table refresh and navigation. Each step starts the next from its own success
 * or failure callback. requestStoragePermissions, or the permission callbacks, lead to
 * initDeviceId, which calls checkAppUpdate. A skipped update or a cancelled update dialog leads to
 * checkCodeTable, which either goes straight to navigation or runs updateExchanges and then
 * loadContracts. The code-table paths end in StartHandler, which opens GuideActivity on first
 * entry or MainActivity otherwise; request codes 100, 101 and 200 tie the permission prompt,
 * unknown-sources settings and app details settings back to their follow-up steps.
 */
package com.pellatec.future.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.Broker;
import com.pellatec.future.bean.Commodity;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.ContractChild;
import com.pellatec.future.bean.Exchange;
import com.pellatec.future.bean.KPeriod;
import com.pellatec.future.bean.UpdateInfo;
import com.pellatec.future.widget.dialog.DialogAlert;
import com.pellatec.future.widget.dialog.DialogUpdate;
import com.pellatec.wf250415.firm.R;

import app.settings.PrefKeys;
import app.api.ApiPaths;
import app.kline.AppInfoUtils;
import app.kline.DeviceIdUtils;
import app.kline.KLineUtil;
import app.kline.SoftKeyboardResizer;
import app.listener.CommodityCallback;
import app.listener.SimpleCallback;

import com.orhanobut.hawk.Hawk;

import es.dmoral.toasty.Toasty;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.welcome_load)
    TextView welcomeLoad;

    @BindView(R.id.welcome_appname)
    TextView welcomeAppName;

    @BindView(R.id.welcome_app)
    TextView welcomeBottomText;

    /**
     * Receives messages 0, 1, 3 and 4, posted by the code-table steps and by StartHandler itself;
     * see StartHandler for the routing.
     */
    private StartHandler handler;

    /**
     * Created in initData; the listener set in loadData decides what follows a cancel, a browser
     * download or an install.
     */
    private DialogUpdate updateDialog;

    private static String tag = WelcomeActivity.class.getSimpleName();

    /**
     * Server code-table timestamp carried from checkCodeTable to loadContracts. It stays empty
     * until checkCodeTable sees a server time that differs from the saved one.
     */
    private String remoteCodeTime = "";

    /**
     * Path of the downloaded package, kept in a field because installation may resume in
     * onActivityResult after the user returns from the unknown-sources settings screen.
     */
    private String apkPath = "";

    @Override
    protected void initData() {
        handler = new StartHandler();
        updateDialog = new DialogUpdate(this);

    }

    @Override
    protected void initListener() {
        getStatesBar().setVisibility(View.GONE);
        welcomeAppName.setText(AppInfoUtils.getAppName(this));
        welcomeBottomText.setText(AppInfoUtils.getAppName(this)+"支持");
        Broker broker = KLineUtil.getCachedBroker();
        if(broker!=null){
            // Rebuilds the shared API base as URL, colon, port; for example, trade URL "h" and
            // port 9000 give "h:9000". With no cached broker, ApiPaths.apiUrl is left unchanged.
            ApiPaths.apiUrl = broker.getTradeUrl() + ":" + broker.getTradePort();
        }

        // 初始化数据库

        initKPeriods();
        // 申请权限

        requestStoragePermissions();


    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_welcome1);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);
    }

    @Override
    protected void loadData() {

        // Only cancel continues startup through checkCodeTable; the other two outcomes hand off to
        // a browser or to package installation.
        updateDialog.setAlertListener(new DialogUpdate.AlertListener() {
            @Override
            public void cancle() {
                checkCodeTable();
            }

            @Override
            public void downLoadByChrome(String url) {
                openInBrowser(url);
            }

            @Override
            public void installApp(String path) {
                apkPath = path;
                // From Android 8 on, installing needs the per-app install-unknown-apps permission;
                // on older versions the package is installed directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean canInstall = canInstallPackages(WelcomeActivity.this);
                    if (!canInstall) {
                        // 跳转到系统设置开启安装权限

                        DialogAlert alert = new DialogAlert(WelcomeActivity.this,"提示","安装应用需要打开未知来源权限，请去设置中开启权限");
                        alert.setAlertListener(new DialogAlert.AlertListener() {
                            @Override
                            public void cancle() {
                                Toasty.warning(WelcomeActivity.this,"不允许安装未知应用权限，将导致更新失败",
                                        Toast.LENGTH_SHORT,
                                        true).show();
                            }

                            @Override
                            public void confirm() {
                                openUnknownSourceSettings(WelcomeActivity.this);
                            }
                        });

                        alert.show();

                        // Stops here; installation resumes in onActivityResult with request code
                        // 101 once the user returns from settings.
                        return;
                    }
                }
                AppInfoUtils.installApk(WelcomeActivity.this, apkPath);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean canInstallPackages(Context context) {
        // A null context yields false, which callers treat as no permission.
        if (context == null) {
            return false;
        }
        return (context.getPackageManager().canRequestPackageInstalls());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourceSettings(Context context) {
        if (context == null) {
            return;
        }

        // Opens the unknown-sources screen for this package; request code 101 makes
        // onActivityResult check again and install apkPath.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 101);
    }

    private void openInBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);

        String holo = "下载地址：" + url;

        intent.setData(content_url);
        // Offers a chooser only when some activity can handle the VIEW intent for this URI;
        // otherwise it shows an error toast.
        if (intent.resolveActivity(getPackageManager()) != null) {
            intent.resolveActivity(getPackageManager());
            startActivity(Intent.createChooser(intent, "请选择外部浏览器"));
        } else {
            Toasty.error(getApplicationContext(), "链接错误或无外部浏览器", Toast.LENGTH_SHORT, true).show();
        }
    }

    private void checkCodeTable() {
        welcomeLoad.setText("更新合约码表");
        app.getHttpHelper().getCodeUpdateTime(new SimpleCallback<String>() {
            @Override
            public void onSucceed(String data) {
                // A null or empty server time is treated like a match: nothing is refreshed, and
                // message 4 continues to navigation after a delay.
                if (data != null && data.length() != 0) {
                    String kUpdateTime = Hawk.get("codeUpdateTime", "");
                    // Compares against the time saved after the last complete store. For example,
                    // saved "A" and server "A" skip the refresh, while saved "" and server "A" run
                    // updateExchanges.
                    if (kUpdateTime.equals(data)) {
                        handler.sendEmptyMessage(4);
                    } else {
                        String holo = "前：" + kUpdateTime + " 后：" + data;
                        remoteCodeTime = data;
                        updateExchanges();
                    }
                } else {
                    handler.sendEmptyMessage(4);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                String holo = " 代码更新错误：" + msg;
                // A failed time request does not stop startup; it proceeds as if the table were
                // current.
                handler.sendEmptyMessage(4);
            }
        });
    }

    private void updateExchanges() {
        app.getHttpHelper().getExchanges(new SimpleCallback<List<Exchange>>() {
            @Override
            public void onSucceed(List<Exchange> exchanges) {
                // A null or empty list leaves the stored exchanges untouched, but loadContracts
                // still runs.
                if (exchanges != null && exchanges.size() != 0) {
                    List<Exchange> oldExchanges = KLineUtil.getExchangeList(app);
                    // Carries the stored choices over to the fresh list by exchange number. An old
                    // exchange X with isMyExchange true and some orderUser gives the new X the
                    // same two values; new numbers absent from the old list keep the server
                    // values.
                    for (int i = 0; i < oldExchanges.size(); i++) {
                        Exchange exchange = oldExchanges.get(i);
                        for (int j = 0; j < exchanges.size(); j++) {
                            Exchange newExchange = exchanges.get(j);
                            if (exchange.getExchangeNo().equals(newExchange.getExchangeNo())) {
                                exchanges.get(j).setOrderUser(exchange.getOrderUser());
                                exchanges.get(j).setIsMyExchange(exchange.getIsMyExchange());
                                break;
                            }
                        }
                    }
                    // When nothing was stored before, every fetched exchange is marked as the
                    // user's own.
                    if (oldExchanges.size() == 0) {
                        for (int i = 0; i < exchanges.size(); i++) {
                            exchanges.get(i).setIsMyExchange(true);
                        }
                    }
                    KLineUtil.replaceExchanges(app, exchanges);
                }
                loadContracts();
            }

            @Override
            public void onFailed(int code, String msg) {
                // Contracts are loaded even when the exchange request fails.
                loadContracts();
            }
        });
    }

    private void loadContracts() {
        welcomeLoad.setText("更新合约码表");
        // Start time for the elapsed-time strings built after each store step.
        final long begin = System.currentTimeMillis();

        app.getHttpHelper().getContracts(new CommodityCallback<List<Contract>>() {
            @Override
            public void onSucceed(List<Contract> data, List<Commodity> objs) {
                String t2 = "请求全部合约花费：" + (System.currentTimeMillis() - begin) + " 数据量：" + data.size();
                // An empty contract list keeps the old table, since deleteAll runs only when there
                // is data to put back; a store exception is caught and the flow still reaches
                // message 3.
                if (data.size() != 0) {
                    try {
                        app.getDaoSession().getContractDao().deleteAll();
                        app.getDaoSession().getContractDao().saveInTx(data);
                    } catch (Exception e) {
                        String holo = "存储异常：" + e.toString();
                    }
                    t2 = "存储全部合约花费：" + (System.currentTimeMillis() - begin) + " 数据量：" + data.size();
                }
                if (objs != null && objs.size() != 0) {
                    try {
                        app.getDaoSession().getCommodityDao().deleteAll();
                        app.getDaoSession().getCommodityDao().insertOrReplaceInTx(objs);

                        t2 = "存储全部商品花费：" + (System.currentTimeMillis() - begin) + " 数据量：" + objs.size();
                        List<ContractChild> contractChildren = new ArrayList<>();
                        // Flattens the nested lists: each ContractsBean of each commodity becomes
                        // one ContractChild whose cid is the parent commodity id. For example, two
                        // commodities with 3 and 4 contracts give 7 rows.
                        for (Commodity commodity : objs) {
                            for (Commodity.ContractsBean contract : commodity.getContracts()) {
                                ContractChild contractChild = new ContractChild();
                                contractChild.setCid(commodity.getCommodityId());
                                contractChild.setId(contract.getId());
                                contractChild.setCommodity(contract.getCommodity());
                                contractChild.setContractCode(contract.getContractCode());
                                contractChild.setContractExpDate(contract.getContractExpDate());
                                contractChild.setContractName(contract.getShortName());
                                contractChild.setContractNo(contract.getContractNo());
                                contractChild.setContractType(contract.getContractType());
                                contractChild.setFirstNoticeDate(contract.getFirstNoticeDate());
                                contractChild.setLastTradeDate(contract.getLastTradeDate());
                                contractChild.setTrCount(contract.getTrCount());
                                contractChild.setUpdataStatus(contract.getUpdataStatus());
                                contractChild.setUpdateTime(contract.getUpdateTime());
                                contractChild.setPreClose(contract.getPreClose());
                                contractChildren.add(contractChild);
                            }
                        }
                        // The saved update time advances only when child rows were built and
                        // stored without an exception. After an empty or failed store the old time
                        // stays, so the next launch sees a difference and refreshes again.
                        if (contractChildren.size() != 0) {
                            app.getDaoSession().getContractChildDao().deleteAll();
                            app.getDaoSession().getContractChildDao().insertOrReplaceInTx(contractChildren);
                            t2 = "存储子合约花费：" + (System.currentTimeMillis() - begin) + " 数据量：" + contractChildren.size();
                            Hawk.put("codeUpdateTime", remoteCodeTime);
                        }
                    } catch (Exception e) {
                        String holo = "存储异常：" + e.toString();
                    }
                }
                // Message 3 navigates at once, whereas message 4 on the no-refresh paths waits
                // 1000 ms.
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onFailed(int code, String msg) {
                handler.sendEmptyMessage(3);
            }
        });
    }

    private void checkAppUpdate(){
        app.getHttpHelper().getUpdateInfo(new SimpleCallback<UpdateInfo>() {
            @Override
            public void onSucceed(UpdateInfo data) {
                if(data!=null){
                    // Only a strictly higher server version code offers the update; an equal or
                    // lower one continues to the code-table check.
                    if(data.getVersion() > AppInfoUtils.getVersionCode(WelcomeActivity.this)){
                        updateDialog.setData(data);

                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        // Without write access the permission is requested with code 100. Granting
                        // it runs initDeviceId, and so this check, again; that second pass finds
                        // the permission and shows the dialog.
                        if (!EasyPermissions.hasPermissions(WelcomeActivity.this, perms)) {

                            EasyPermissions.requestPermissions(WelcomeActivity.this, "文件读写权限申请", 100, perms);
                        } else {
                            updateDialog.show();
                        }

                    }else {
                        checkCodeTable();
                    }
                } else {
                    checkCodeTable();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                checkCodeTable();
            }
        });
    }


    /**
     * Routes startup to its final screen. Messages 3 and 4 both choose 0 (guide) on first entry or
     * 1 (main) otherwise; 4 posts its choice after 1000 ms and 3 posts it at once. Messages 0 and
     * 1 start their screen and finish this one.
     */
    private class StartHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent;
            switch (msg.what) {
                case 0:
                    intent = new Intent();
                    intent.setClass(WelcomeActivity.this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 3:
                    // FirstEntry reads 0 until the first pass through here. It is then set to 1
                    // and default settings are written before the guide opens, so later launches
                    // go to MainActivity.
                    int firstentry = Hawk.get("FirstEntry", 0);
                    if (firstentry == 0) {
                        Hawk.put("FirstEntry", 1);
                        PrefKeys.setDefaultSettings();
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                    break;
                case 1:
                    intent = new Intent();
                    intent.setClass(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 4:
                    firstentry = Hawk.get("FirstEntry", 0);
                    if (firstentry == 0) {
                        Hawk.put("FirstEntry", 1);
                        PrefKeys.setDefaultSettings();
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    }

    // 初始化K线画面类别
    private void initKPeriods() {
        // Seeds the periods only when the table is empty, so existing rows are never overwritten;
        // the 3-minute entry is the only one given true as its last argument.
        long count = app.getDaoSession().getKPeriodDao().queryBuilder().count();
        if (count <= 0) {
            List<KPeriod> lsPeriods = new ArrayList<>();
            lsPeriods.add(new KPeriod("日", 6, 1, 3, 0, false));
            lsPeriods.add(new KPeriod("1分钟", 0, 1, 1, 1, false));
            lsPeriods.add(new KPeriod("5分钟", 1, 1, 1, 2, false));
            lsPeriods.add(new KPeriod("3分钟", 7, 1, 1, 3, true));
            lsPeriods.add(new KPeriod("10分钟", 2, 1, 1, 4, false));
            lsPeriods.add(new KPeriod("15分钟", 3, 1, 1, 5, false));
            lsPeriods.add(new KPeriod("30分钟", 4, 1, 1, 6, false));
            lsPeriods.add(new KPeriod("1小时", 5, 1, 2, 7, false));
            app.getDaoSession().getKPeriodDao().insertOrReplaceInTx(lsPeriods);
        } else {
            String holo = "已存在k线周期：" + count;
        }
    }


    // 电话状态与存储权限申请
    private void requestStoragePermissions() {
        // All three permissions must be held to skip the prompt; code 100 routes the answer to
        // onPermissionsGranted or onPermissionsDenied.
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            initDeviceId();
        } else {
            EasyPermissions.requestPermissions(this, "权限申请", 100, perms);
        }
    }

    private void initDeviceId() {
        // The id is generated once and afterwards read back from Hawk, so it stays the same on
        // later launches.
        if (!Hawk.contains(PrefKeys.deviceUniqueIdKey)) {
            String deviceUniqueId = DeviceIdUtils.getDeviceId(WelcomeActivity.this);
            Hawk.put(PrefKeys.deviceUniqueIdKey, deviceUniqueId);
            String holo = "生成设备唯一Id:" + deviceUniqueId;
        } else {
            String deviceUniqueId = (String) Hawk.get(PrefKeys.deviceUniqueIdKey);
            String holo = "本地设备唯一Id:" + deviceUniqueId;
        }
        // Runs on both branches, so the update check always follows id setup.
        checkAppUpdate();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        String holo = "onPermissionsGranted:" + requestCode + ":" + perms.size();
        // Code 100 is shared by the startup prompt and by the write permission requested for the
        // update; both continue through initDeviceId.
        if (requestCode == 100)
            initDeviceId();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so that EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 200 is the return from the app details screen opened after a permanent denial; the
        // permissions are checked or requested again.
        if (requestCode == 200) {
            requestStoragePermissions();
        }

        // 101 is the return from the unknown-sources screen. If the permission is still missing,
        // the same alert is shown again; otherwise the stored apkPath is installed.
        if (requestCode == 101) {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                boolean canInstall = canInstallPackages(WelcomeActivity.this);

                if (!canInstall) {
                    // 跳转到系统设置开启安装权限

                    DialogAlert alert = new DialogAlert(WelcomeActivity.this,"提示","安装应用需要打开未知来源权限，请去设置中开启权限");
                    alert.setAlertListener(new DialogAlert.AlertListener() {
                        @Override
                        public void cancle() {
                            Toasty.warning(WelcomeActivity.this,"不允许安装未知应用权限，将导致更新失败",
                                    Toast.LENGTH_SHORT,
                                    true).show();
                        }

                        @Override
                        public void confirm() {
                            openUnknownSourceSettings(WelcomeActivity.this);
                        }
                    });

                    alert.show();
                } else {
                    AppInfoUtils.installApk(this, apkPath);
                }
            }


        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        String holo = "onPermissionsDenied:" + requestCode + ":" + perms.size();
        if (requestCode == 100) {
            // A permanently denied permission cannot be prompted for again, so the app details
            // screen opens and its return (code 200) retries. An ordinary denial ends the process.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 200);
            } else {
                System.exit(0);
            }
        }
    }


}
