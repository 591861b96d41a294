/*
 * Runs the login screen: it resolves the id in the broker box to a trade server address, fetches a
 * captcha and the client IP, then sends account, password, broker, captcha key and code to the
 * login call. The setup hooks depend on each other: initListener needs the views bound in initArgs
 * and the broker read in initData, and loadData attaches the text watchers. ApiPaths.apiUrl is
 * shared static state that the broker lookup, initListener and confirm all overwrite, while back
 * restores the value saved on entry. A successful login stores the session, posts events for the
 * trade side, starts the trade service and finishes.
 */
package com.pellatec.future.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.Broker;
import com.pellatec.future.bean.IpAddress;
import com.pellatec.future.bean.LoginData;
import com.pellatec.future.bean.SimpleRes;
import com.pellatec.future.bean.event.ExchChangeEvent;
import com.pellatec.future.bean.event.NavEvent;
import com.pellatec.future.bean.event.ReconnectEvent;
import com.pellatec.future.bean.event.StartTradeTCPEvent;
import com.pellatec.future.bean.event.SyncOptionEvent;
import com.pellatec.future.service.oksocket.GJQHFirmServiceTrade;
import com.pellatec.future.widget.popup.PopupServer;
import com.pellatec.wf250415.firm.R;

import app.settings.PrefKeys;
import app.api.ApiPaths;
import app.kline.KLineUtil;
import app.kline.SoftKeyboardResizer;
import app.listener.SimpleCallback;

import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    /**
     * Key returned with the current captcha; sent with the typed code at login and replaced on
     * every loadCaptcha success.
     */
    private String captchaKey;
    /**
     * Starts empty so the reload check in onViewClicked can call contains before any captcha has
     * loaded.
     */
    private String captchaUrl = "";
    /**
     * Value of ApiPaths.apiUrl when the screen opened, written back when leaving by the back key
     * or login_back.
     */
    private String previousTradeUrl = "";
    @BindView(R.id.login_ed_acc)
    EditText loginEdAcc;
    @BindView(R.id.login_ed_broker)
    EditText loginEdBroker;
    @BindView(R.id.login_ed_pwd)
    EditText loginEdPwd;
    @BindView(R.id.login_ed_vcode)
    EditText loginEdVcode;
    @BindView(R.id.login_img_vcode)
    ImageView loginImgVcode;
    @BindView(R.id.login_save_broker)
    ImageView loginImgBroker;
    @BindView(R.id.login_tv_web)
    TextView loginTvWeb;
    @BindView(R.id.login_confirm)
    TextView loginConfirm;
    /**
     * Broker whose address is in use; null after a failed lookup, which makes confirm show the
     * broker error.
     */
    private Broker currentBroker;
    /**
     * Broker cached when the screen opened; compared with currentBroker after login to decide
     * whether ExchChangeEvent is posted.
     */
    private Broker loadedBroker;
    /**
     * The four Filled flags record whether each box is non-empty; all must be true to colour the
     * button blue and to let confirm go ahead.
     */
    private boolean accountFilled;
    private String fromPage;
    private IpAddress ipAddress;
    private boolean passwordFilled;
    /**
     * Defaults to true, then replaced in initListener by the stored save_broker value.
     */
    private boolean saveBrokerChecked = true;
    private boolean vcodeFilled;
    private boolean brokerFilled;

    /**
     * Each reply is dropped unless the box still holds the id it was asked for, because every edit
     * starts a new lookup and an older reply can arrive later. Example: typing A then AB starts
     * two calls; if A answers last, it is ignored.
     */
    private void loadBroker(String brokerId) {
        app.getHttpHelper().getBroker(brokerId, new SimpleCallback<Broker>() {
            @Override
            public void onSucceed(Broker broker) {
                if (!brokerId.equals(loginEdBroker.getText().toString().trim())) {
                    return;
                }
                currentBroker = broker;
                currentBroker.toString();
                ApiPaths.apiUrl = currentBroker.getTradeUrl() + ":" + currentBroker.getTradePort();
                loadCaptcha();
            }

            @Override
            public void onFailed(int code, String message) {
                if (!brokerId.equals(loginEdBroker.getText().toString().trim())) {
                    return;
                }
                // With no broker, confirm shows the invalid-broker message until a later lookup
                // succeeds.
                currentBroker = null;
            }
        });
    }

    private void loadCaptcha() {
        app.getHttpHelper().getCaptchaKey(new SimpleCallback<SimpleRes>() {
            @Override
            public void onSucceed(SimpleRes data) {
                captchaKey = data.getData();
                // Built as getVerifyCodeGetPath() + key + ".png", so key "ab12" gives base +
                // "ab12.png". Reset here without a reload flag, so the next tap on the image adds
                // it again.
                captchaUrl = new ApiPaths().getVerifyCodeGetPath() + captchaKey + ".png";
                // Loaded through Picasso's normal caches; only a tap on the image bypasses them.
                Picasso.with(LoginActivity.this).load(captchaUrl).into(loginImgVcode);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * Fills ipAddress asynchronously; until it arrives, confirm refuses with a network message,
     * and a failure leaves it null so login cannot start.
     */
    private void loadIpAddress() {
        app.getHttpHelper().getIpAddress(new SimpleCallback<IpAddress>() {
            @Override
            public void onSucceed(IpAddress data) {
                ipAddress = data;
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * Only colours the button; onViewClicked repeats the same four-flag check before logging in.
     */
    private void updateConfirmButton() {
        if (accountFilled && passwordFilled && vcodeFilled && brokerFilled) {
            loginConfirm.setBackground(ContextCompat.getDrawable(this, R.drawable.login_blue_radio22));
        } else {
            loginConfirm.setBackground(ContextCompat.getDrawable(this, R.drawable.login_gray_radio22));
        }
    }

    /**
     * Reached only from confirm after its checks, which is why ipAddress and currentBroker are
     * read here without null checks.
     */
    private void doLogin() {
        final String account = loginEdAcc.getText().toString().trim();
        final String pwd = loginEdPwd.getText().toString().trim();
        String broker = loginEdBroker.getText().toString().trim();
        String vcode = loginEdVcode.getText().toString().trim();
        String deviceId = (String) Hawk.get(PrefKeys.deviceUniqueIdKey);
        String cip = ipAddress.getCip();
        app.getHttpHelper().login(account, pwd, broker, captchaKey, vcode, 2, deviceId, cip, new SimpleCallback<LoginData>() {
            @Override
            public void onSucceed(LoginData data) {
                data.setLogin(true);
                app.setLoginData(data);
                EventBus.getDefault().postSticky(new SyncOptionEvent());
                EventBus.getDefault().post(new ReconnectEvent(1));
                // Only the account is remembered for the next visit; any stored password is
                // removed.
                Hawk.put("login_account", account);
                Hawk.delete("login_pwd");

                hideLoading();
                // Only a caller that passed from=FragPosition in the intent gets the NavEvent.
                if (fromPage != null && fromPage.equals("FragPosition")) {
                    // post event
                    EventBus.getDefault().post(new NavEvent(2));
                }
                boolean sim = false;
                //获取虚拟Logindata 对象
                if (currentBroker.getEnvironmentalType() == 'S' || currentBroker.getEnvironmentalType() == 'Y') {
                    sim = true;
                    app.getLoginData().setSimulation(sim);
                } else {
                    app.getLoginData().setSimulation(sim);
                }

                ensureTradeService();//启动交易指令服务
                // post tcp event
                EventBus.getDefault().postSticky(new StartTradeTCPEvent(currentBroker));
                // ExchChangeEvent fires when no broker was cached at open or the logged-in broker
                // id differs from the cached one; logging in again to the same broker skips it.
                if ((loadedBroker == null) || (!TextUtils.equals(currentBroker.getBrokerId(), loadedBroker.getBrokerId()))) {
                    EventBus.getDefault().post(new ExchChangeEvent());
                }
                // Passes null instead of the broker when the save box is unticked; the tick state
                // itself is stored just after.
                KLineUtil.saveBroker(saveBrokerChecked ? currentBroker : null);
                Hawk.put("save_broker", saveBrokerChecked);

                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed login always loads a new captcha, replacing captchaKey before the next
                // attempt.
                hideLoading();
                Toasty.error(LoginActivity.this, msg, Toast.LENGTH_SHORT, true).show();
                loadCaptcha();
            }
        });
    }

    /**
     * The event still goes to super, so default back handling follows once the address is
     * restored.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key restores the earlier address, as login_back does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ApiPaths.apiUrl = previousTradeUrl;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void ensureTradeService() {
        // The check uses the class name as a string, so moving or renaming GJQHFirmServiceTrade
        // needs this literal changed too.
        if (!KLineUtil.isServiceRunning(this, "com.pellatec.future.service.oksocket.GJQHFirmServiceTrade")) {
            Intent tradeService = new Intent(getApplicationContext(), GJQHFirmServiceTrade.class);
            getApplicationContext().startService(tradeService);
        }
    }

    @Override
    protected void initData() {
        // previousTradeUrl is read here, before initListener or any broker lookup changes
        // ApiPaths.apiUrl.
        fromPage = getIntent().getStringExtra("from");
        new PopupServer(LoginActivity.this);
        currentBroker = KLineUtil.getCachedBroker();
        previousTradeUrl = ApiPaths.apiUrl; // save current trade url
    }

    @Override
    protected void initListener() {
        loadIpAddress();
        // With a cached broker, its address is applied directly and only the captcha is loaded;
        // otherwise the default broker id is put in the box and looked up.
        if (currentBroker != null) {
            loadedBroker = currentBroker; // save it
            loginEdBroker.setText(currentBroker.getBrokerId());
            ApiPaths.apiUrl = currentBroker.getTradeUrl() + ":" + currentBroker.getTradePort();
            currentBroker.toString();
            loadCaptcha();
        } else {
            String brokerId = "25.WF.0415";
            loginEdBroker.setText(brokerId);
            loadBroker(brokerId);
        }
        // Set directly because both branches above have just filled the broker box.
        brokerFilled = true;

        // Hawk returns TRUE when nothing was stored, so the box starts ticked on first run.
        saveBrokerChecked = Hawk.get("save_broker", Boolean.TRUE);
        if (saveBrokerChecked) {
            loginImgBroker.setImageResource(R.mipmap.icon_select);
        } else {
            loginImgBroker.setImageResource(R.mipmap.icon_unselect);
        }
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_login);
        initStatusBar();
        // Binding must follow setContentView, since it looks up views in the inflated layout that
        // every other hook uses.
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(this.findViewById(android.R.id.content), this);
    }

    @Override
    protected void loadData() {
        loginEdAcc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts raw length, so spaces alone count as filled; confirm then trims and
                // rejects the empty result.
                accountFilled = (s.length() > 0);
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginEdPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordFilled = (s.length() > 0);
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginEdVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vcodeFilled = (s.length() > 0);
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginEdBroker.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                brokerFilled = (s.length() > 0);
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, each keystroke included, starts a lookup with the trimmed text;
                // loadBroker discards replies for ids no longer in the box.
                String brokerId = s.toString().trim();
                loadBroker(brokerId);
            }
        });

        // Prefills the account saved by the last successful login; setText fires the watcher added
        // above, so accountFilled becomes true.
        String account = (String) Hawk.get("login_account");
        if (account != null && !account.equals("")) {
            loginEdAcc.setText(account);
        }
    }

    @OnClick({R.id.login_back, R.id.login_img_vcode, R.id.login_save_broker, R.id.login_confirm, R.id.login_layout_server})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                ApiPaths.apiUrl = previousTradeUrl;
                finish();
                break;
            case R.id.login_img_vcode:
                // Adds the query once, e.g. base+key.png becomes base+key.png?reload=1; further
                // taps reuse that URL and rely on the no-cache policies to fetch again.
                if (!captchaUrl.contains("reload")) {
                    captchaUrl += "?reload=1";
                }
                RequestCreator request = Picasso.with(this).load(captchaUrl);
                request.memoryPolicy(MemoryPolicy.NO_CACHE);
                request.networkPolicy(NetworkPolicy.NO_CACHE);
                request.into(loginImgVcode);
                break;
            case R.id.login_save_broker:
                saveBrokerChecked = !saveBrokerChecked;
                if (saveBrokerChecked) {
                    loginImgBroker.setImageResource(R.mipmap.icon_select);
                } else {
                    loginImgBroker.setImageResource(R.mipmap.icon_unselect);
                }
                break;
            case R.id.login_confirm:
                // Taps do nothing unless all four boxes are non-empty.
                if (accountFilled && passwordFilled && vcodeFilled && brokerFilled) {
                    String account = loginEdAcc.getText().toString().trim();
                    String pwd = loginEdPwd.getText().toString().trim();
                    String vcode = loginEdVcode.getText().toString().trim();

                    // Checks run in order network, broker, account, password, code; the first
                    // failure picks the one error shown.
                    String msg = "";
                    if (ipAddress == null) {
                        msg = "无法连接网络，请检查手机网络环境";
                    } else if (currentBroker == null) {
                        msg = "服务商信息不正确，请重新输入服务商代码";
                    } else if (account.equals("")) {
                        msg = "请输入账号";
                    } else if (pwd.equals("")) {
                        msg = "请输入密码";
                    } else if (vcode.equals("")) {
                        msg = "请输入验证码";
                    }
                    if (!msg.equals("")) {
                        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
                        return;
                    }

                    showLoading("登录...");
                    // The shared address is set from currentBroker again right before the call, so
                    // the login goes to the broker that passed the checks.
                    ApiPaths.apiUrl = currentBroker.getTradeUrl() + ":" + currentBroker.getTradePort();
                    doLogin();    //执行登录
                }
                break;
            default:
                break;
        }
    }
}
