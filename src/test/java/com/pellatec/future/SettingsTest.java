/*
 * Drives the settings screen and the screens it opens, and checks that each choice still shows on
 * a fresh instance of its screen or in the store and static the app reads. The first test reads
 * the switches and the order-type choice back from a second SetActivity and from Hawk. It then
 * logs out and checks that the session is gone both in the app and on the server. The second test
 * walks the K-line period, indicator and chart-line screens. The helpers chain screens: tap lets
 * the click land, then next builds the activity that the tap started, from its recorded intent.
 */
package com.pellatec.future;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.activity.AddKPeriodActivity;
import com.pellatec.future.activity.ChartLineSetActivity;
import com.pellatec.future.activity.EdKPeriodActivity;
import com.pellatec.future.activity.IndicatorActivity;
import com.pellatec.future.activity.SetActivity;
import com.pellatec.future.activity.SetIndicatorActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.KPeriod;
import com.pellatec.future.bean.event.StopTradeTCPEvent;
import com.pellatec.wf250415.firm.R;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.kline.KLineUtil;
import app.settings.PrefKeys;
import com.orhanobut.hawk.Hawk;
import backend.Backend;
import trade.ui.ThemeConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SetActivity (the Mine tab's settings row) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by onStop only while this test is registered on the default EventBus; a non-null value
     * shows that the logout posted a StopTradeTCPEvent.
     */
    private StopTradeTCPEvent stopped;

    @Subscribe
    public void onStop(StopTradeTCPEvent e) {
        stopped = e;
    }

    /** Builds the activity that a started the last, with that intent. */
    private static <T extends Activity> T next(Activity a, Class<T> type) {
        // getNextStartedActivity takes the recorded intent off the queue, so each started screen
        // can be built only once this way.
        return Robolectric.buildActivity(type, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    /** Taps a view bound by ButterKnife, which takes one tap per frame, and lets the frame pass. */
    private static void tap(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        // The condition never holds, so waitFor only spends its 20 limit; its result is ignored.
        AppHost.waitFor(() -> false, 20);
    }

    @Test
    public void switchesAndOrderTypeAreReadBackAndLogoutEndsTheSession() throws Exception {
        Backend own = ReportsTest.ownBackend();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Stored before the screen opens, so the serial-number label is filled from it.
        Hawk.put(PrefKeys.deviceUniqueIdKey, "SN-0415");
        SetActivity s = ReportsTest.fromMine(R.id.fra_mine_set, -1, SetActivity.class);
        assertEquals("设备序列号：SN-0415", ((TextView) s.findViewById(R.id.set_deviceid)).getText().toString());
        ((SwitchButton) s.findViewById(R.id.switch_statictis)).toggle(false);
        ((SwitchButton) s.findViewById(R.id.switch_landspace)).toggle(false);
        // The limit-price row stores false under tradeTypeKey; the read-back below uses a default
        // of true, so only a stored false can pass.
        s.findViewById(R.id.trade_limit_price).performClick();

        // A fresh SetActivity can show the new states only by reading them back from storage; each
        // toggle flipped its switch, so the statistics switch started off and the landscape one
        // on.
        SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertTrue(((SwitchButton) again.findViewById(R.id.switch_statictis)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.switch_landspace)).isChecked());
        assertFalse(Hawk.get(PrefKeys.tradeTypeKey, true));

        // Read before logout, because the server's account for this token is looked up after the
        // session has ended.
        String token = app.getLoginData().getToken();
        // Registered only around the logout click, so onStop catches the event that this click
        // causes.
        EventBus.getDefault().register(this);
        again.findViewById(R.id.set_login_out).performClick();
        assertTrue(AppHost.waitFor(again::isFinishing, 10000));
        EventBus.getDefault().unregister(this);
        assertFalse(app.getLoginData().isLogin());
        // The server no longer knows the old token.
        assertNull(own.market.account(token));
        assertNotNull(stopped);
        ReportsTest.endOwn(own);
    }

    @Test
    public void kPeriodsIndicatorsAndChartLinesAreKeptWhereTheChartReadsThem() throws Exception {
        AppHost.start();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        SetActivity s = Robolectric.buildActivity(SetActivity.class).setup().get();
        tap(s, R.id.set_layout_kline);
        EdKPeriodActivity periods = next(s, EdKPeriodActivity.class);
        tap(periods, R.id.ed_kline_add);
        ActivityController<AddKPeriodActivity> add = Robolectric.buildActivity(AddKPeriodActivity.class,
                shadowOf(periods).getNextStartedActivity()).setup();
        // The time-flag switch and the value 2 give the period whose name the store then lists
        // last.
        tap(add.get(), R.id.kboard_time_flag_switch);
        ((EditText) add.get().findViewById(R.id.kboard_edit)).setText("2");
        tap(add.get(), R.id.kboard_add);
        add.pause().stop().destroy();
        List<KPeriod> stored = KLineUtil.getKPeriods(app, false, false);
        assertEquals("2小时", stored.get(stored.size() - 1).getName());

        tap(s, R.id.set_layout_indicator);
        SetIndicatorActivity indicators = next(s, SetIndicatorActivity.class);
        RecyclerView list = indicators.findViewById(R.id.indi_main_rv);
        // The rows bind asynchronously; row 1 is the one whose screen edits ma1.
        assertTrue(AppHost.waitFor(() -> list.getChildCount() > 1, 10000));
        list.getChildAt(1).performClick();
        IndicatorActivity ma = next(indicators, IndicatorActivity.class);
        RecyclerView rows = ma.findViewById(R.id.indi_content_rv);
        // ThemeConfig.ma1 is a static that every later test in the same process sees, so its value
        // is saved here and put back after the check.
        int before = ThemeConfig.ma1;
        ((EditText) rows.getChildAt(0).findViewById(R.id.item_edit_value)).setText("7");
        tap(ma, R.id.indi_layout_save);
        assertEquals(7, ThemeConfig.ma1);
        ThemeConfig.ma1 = before;

        ChartLineSetActivity lines = Robolectric.buildActivity(ChartLineSetActivity.class).setup().get();
        ((SwitchButton) lines.findViewById(R.id.ch_set_position)).toggle(false);
        // The second instance shows the switch on only if the first one stored the toggle.
        lines = Robolectric.buildActivity(ChartLineSetActivity.class).setup().get();
        assertTrue(((SwitchButton) lines.findViewById(R.id.ch_set_position)).isChecked());
    }
}
