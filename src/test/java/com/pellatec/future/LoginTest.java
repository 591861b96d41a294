/*
 * Checks LoginActivity's login flow against AppHost's backend. setUp builds the activity and waits
 * until the broker lookup has pointed ApiPaths.apiUrl at the backend and a captcha key is held.
 * captchaKey and submit are static and package-visible so other tests can read the shown captcha's
 * key and send the form. The backend's captchas map gives the answer for a key, so a test can type
 * the right code or one that surely differs.
 */
package com.pellatec.future;

import android.widget.EditText;

import com.pellatec.future.activity.LoginActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.wf250415.firm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.api.ApiPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging in on LoginActivity against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity activity;
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The default broker is looked up, which points apiUrl at it and fetches a captcha; the
        // IP address comes in a request of its own, and without it the screen refuses to log in.
        assertTrue(AppHost.settle() && captchaKey() != null);
        // Equality with AppHost.backend.baseUrl proves the lookup switched apiUrl before any login
        // request.
        assertEquals(AppHost.backend.baseUrl, ApiPaths.apiUrl);
    }

    private String captchaKey() {
        return captchaKey(activity);
    }

    /** The key of the captcha the screen shows, which the API stand-in knows the answer to. */
    static String captchaKey(LoginActivity activity) {
        try {
            // The private captchaKey field is read by reflection. A missing field or refused
            // access becomes an AssertionError, failing the test instead of returning null.
            Field field = LoginActivity.class.getDeclaredField("captchaKey");
            field.setAccessible(true);
            return (String) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void submit(String account, String pwd, String vcode) {
        submit(activity, account, pwd, vcode);
    }

    /**
     * All three fields are set, then login_confirm is clicked directly. Any server call is
     * asynchronous, so callers wait for its toast or login state.
     */
    static void submit(LoginActivity activity, String account, String pwd, String vcode) {
        ((EditText) activity.findViewById(R.id.login_ed_acc)).setText(account);
        ((EditText) activity.findViewById(R.id.login_ed_pwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.login_ed_vcode)).setText(vcode);
        activity.findViewById(R.id.login_confirm).performClick();
    }

    @Test
    public void goodLoginStoresTheAccount() throws Exception {
        submit("10001", "123456", AppHost.backend.api.captchas.get(captchaKey()));
        assertTrue(AppHost.waitFor(() -> app.getLoginData().isLogin(), 10000));
        assertEquals("10001", app.getLoginData().getAccount());
        // After a good login the screen closes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordAndWrongCaptchaShowTheServersMessage() throws Exception {
        submit("10001", "bad", AppHost.backend.api.captchas.get(captchaKey()));
        assertTrue(AppHost.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The key is read again because a failed login brings a new captcha. The wrong code is
        // "1111" when the answer is "0000", and "0000" otherwise, so it can never match.
        String renewed = captchaKey();
        submit("10001", "123456", "0000".equals(AppHost.backend.api.captchas.get(renewed)) ? "1111" : "0000");
        assertTrue(AppHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(app.getLoginData().isLogin());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        // A single space counts as an empty password. The toast is checked at once with no wait,
        // since no request is sent.
        submit("10001", " ", "1234");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
