package com.pellatec.future;

import android.app.Application;
import android.content.Intent;

import com.pellatec.future.activity.GuideActivity;
import com.pellatec.future.activity.MainActivity;
import com.pellatec.future.activity.WelcomeActivity;
import com.pellatec.future.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as Android runs it: MyApplication from the manifest, then the launcher
 * WelcomeActivity, which syncs the contract tables from the server and opens the guide on the
 * first run. Its screen is saved as target/screens/welcome.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(app instanceof MyApplication);
    }

    @Test
    public void startSyncsContractsAndOpensGuideOnFirstRun() throws Exception {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppHost.screenshot(welcome.get(), "welcome");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(AppHost.waitFor(() -> shadowOf(welcome.get()).peekNextStartedActivity() != null, 20000));
        Intent next = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(30, app.getDaoSession().getContractDao().count());
    }
}
