package com.pellatec.future;

import android.app.Activity;
import android.content.Intent;
import com.pellatec.future.activity.*;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.LoginData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiscScratchTest {
    @Test
    public void smoke() throws Exception {
        AppHost.start();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Class<?>[] all = {SetActivity.class, AnalysisActivity.class, SysMsgActivity.class, AddKPeriodActivity.class,
                EdKPeriodActivity.class, SetIndicatorActivity.class, IndicatorActivity.class, ChartLineSetActivity.class,
                PLDelaultSetActivity.class, SLossPointActivity.class};
        for (Class<?> c : all) {
            try {
                Activity a = Robolectric.buildActivity((Class<Activity>) c, new Intent()).setup().get();
                AppHost.waitFor(() -> false, 1500);
                AppHost.screenshot(a, "scratch-" + c.getSimpleName());
                System.out.println("OK " + c.getSimpleName());
            } catch (Throwable t) {
                System.out.println("FAIL " + c.getSimpleName());
                t.printStackTrace(System.out);
            }
        }
    }
}
