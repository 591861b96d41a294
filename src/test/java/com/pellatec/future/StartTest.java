/*
 * Runs the launch the way the manifest starts it: a fresh MyApplication, then WelcomeActivity
 * against the backend that AppHost.start brings up. The first-run test follows the splash into the
 * three-page guide and on to MainActivity. The others set FirstEntry so the splash goes straight
 * to the main screen: with the daily risk notice, with an empty update answer, or with a newer
 * version offered. Tests that change the shared backend's handler or version put it back in a
 * finally block, and tearDown stops the services that each start leaves running.
 */
package com.pellatec.future;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pellatec.future.activity.GuideActivity;
import com.pellatec.future.activity.MainActivity;
import com.pellatec.future.activity.WelcomeActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.widget.CustomViewPager;
import com.pellatec.future.widget.dialog.DialogRiskAlert;
import com.pellatec.future.widget.dialog.DialogUpdate;
import com.pellatec.wf250415.firm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.orhanobut.hawk.Hawk;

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
        // Confirms that Robolectric built the manifest's application class, which the later casts
        // to MyApplication rely on.
        assertTrue(app instanceof MyApplication);
    }

    @After
    public void tearDown() {
        // Stops what the start launched, so it does not run on into the next test.
        AppHost.stopServices();
    }

    @Test
    public void startSyncsExchangesAndContractsAndOpensGuideOnFirstRun() throws Exception {
        // The quote service, created when the splash starts it, checks the code table too.
        WelcomeActivity welcome = AppHost.welcome(true);
        AppHost.screenshot(welcome, "welcome");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The splash's outgoing intent: GuideActivity, because FirstEntry was not set for this
        // run.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The local database holds the 5 exchanges and 30 contracts that the sync fetched from the
        // server.
        assertEquals(5, app.getDaoSession().getExchangeDao().count());
        assertEquals(30, app.getDaoSession().getContractDao().count());

        // The guide's three pages; the last one shows the way into the main screen.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        CustomViewPager pager = guide.findViewById(R.id.welcome_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages, the only one where the enter button is expected
        // to be visible.
        pager.setCurrentItem(2);
        View enter = guide.findViewById(R.id.welcome_enter);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartsOpenTheMainScreenWithItsTabsAndTheDailyRiskNotice() throws Exception {
        // FirstEntry set to 1 marks the guide as seen, so the splash opens MainActivity instead.
        Hawk.put("FirstEntry", 1);
        WelcomeActivity welcome = AppHost.welcome();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The risk dialog shows asynchronously after the main screen is set up, hence the wait.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogRiskAlert, 10000));
        assertEquals(4, ((CustomViewPager) main.findViewById(R.id.mian_viewpager)).getAdapter().getCount());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppHost.screenshot(main, "main");
    }

    /** A server with no update on offer answers the check with no data; the start goes on to the main screen. */
    @Test
    public void noUpdateOnOfferStillLeadsToTheMainScreen() throws Exception {
        Hawk.put("FirstEntry", 1);
        // For this test only, the update endpoint answers with no data.
        AppHost.backend.api.on("/v1/software/get/update", (f, a) -> null);
        try {
            WelcomeActivity welcome = AppHost.welcome();
            assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restores the usual handler, since AppHost.backend is shared with the tests that
            // follow.
            AppHost.backend.api.on("/v1/software/get/update", (f, a) -> AppHost.backend.market.updateInfo());
        }
    }

    @Test
    public void aNewerVersionIsOfferedAndClosingTheOfferGoesOnWithoutResyncingAnUnchangedTable() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Hawk.put("FirstEntry", 1);
        // Storing the server's own updateTime as the last code update makes the table look
        // unchanged, so the start skips the contract sync and the count below stays 0.
        Hawk.put("codeUpdateTime", AppHost.backend.market.updateTime);
        // A server version above the app's makes the splash show DialogUpdate.
        AppHost.backend.market.softwareVersion = 2;
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogUpdate
                    && ShadowDialog.getLatestDialog().isShowing(), 10000));
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("V1.1", ((TextView) update.findViewById(R.id.update_version)).getText().toString());
            // Closing the offer lets the start go on; the wait ends once the splash has started
            // its next screen.
            update.findViewById(R.id.update_close).performClick();
            assertTrue(AppHost.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null, 20000));
            assertEquals(0, app.getDaoSession().getContractDao().count());
        } finally {
            // Put back so that later starts see no newer version.
            AppHost.backend.market.softwareVersion = 1;
        }
    }
}
