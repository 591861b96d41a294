package com.pellatec.future;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pellatec.future.activity.WelcomeActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.LoginData;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import app.api.ApiPaths;
import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app needs around it here: the server stand-ins on loopback, with ApiPaths' svrUrl and
 * quoteUrl pointed at them (the setting that replaces the hosts the code names), a way to let the
 * main looper run until something happens, and screenshots under target/screens.
 */
public final class AppHost {
    public static Backend backend;
    /** The services welcome(true) created when the app asked for them, by class; stopServices ends them. */
    public static final Map<Class<?>, ServiceController<?>> services = new HashMap<>();

    private AppHost() {
    }

    /**
     * Starts the servers once for the whole run. Each test calls it first: it also re-enables
     * ButterKnife's click debounce, whose re-enabling message is lost when a test ends before the
     * main looper runs it, points the hosts back at the servers and gives the app a new default
     * event bus: screens and services left by earlier tests, and their sticky events, keep the
     * old one.
     */
    public static synchronized void start() throws Exception {
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        if (backend == null) {
            backend = new Backend().start(Integer.getInteger("server.port", 0));
        }
        ApiPaths.svrUrl = backend.baseUrl;
        ApiPaths.quoteUrl = backend.baseUrl;
        ApiPaths.apiUrl = backend.baseUrl;
    }

    /** The app's start with its permissions granted: the splash, until it opens the next screen. */
    public static WelcomeActivity welcome() throws InterruptedException {
        return welcome(false);
    }

    /**
     * The app's start; with services, each service that the splash's onResume starts is created
     * then, as Android does (Robolectric only records startService).
     */
    public static WelcomeActivity welcome(boolean withServices) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).create().start().postCreate(null).resume();
        Intent started;
        while (withServices && (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> c = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
                services.put(c, Robolectric.buildService(c, started).create().startCommand(0, 1));
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        WelcomeActivity welcome = splash.visible().topActivityResumed(true).get();
        assertTrue(waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null, 20000));
        return welcome;
    }

    public static void stopServices() {
        services.values().forEach(ServiceController::destroy);
        services.clear();
    }

    /** Logs the account in on the backend's market and hands the login to the app, as LoginActivity does. */
    public static LoginData login(Backend b, String broker, String account) {
        LoginData d = JSON.parseObject(b.market.login(broker, account, "123456").toJSONString(), LoginData.class);
        d.setLogin(true);
        ((MyApplication) RuntimeEnvironment.getApplication()).setLoginData(d);
        return d;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds or the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper until every request the app has sent is answered and its answer
     * handled: no request queued or being sent on the app's request queue, nothing due on the
     * looper, twice in a row.
     */
    public static boolean settle() throws Exception {
        Field queue = MyApplication.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        Field workers = RequestQueue.class.getDeclaredField("workers");
        workers.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) workers.get(queue.get(RuntimeEnvironment.getApplication()));
        pool.prestartAllCoreThreads();
        int[] quiet = {0};
        return waitFor(() -> {
            boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] == 2;
        }, 10000);
    }

    /** Draws the activity's window into target/screens/name.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
