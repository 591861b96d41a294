package com.pellatec.future;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.pellatec.future.chart.view.KChartsView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import java.io.FileOutputStream;
import trade.ui.ThemeConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartViewScratchTest {
    void send(View v, int a, float x, float y) { v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), a, x, y, 0)); }
    @Test
    public void tools() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KChartsView view = new KChartsView(activity, null);
        view.setOHLCData(ChartViewTest.bars(200));
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1200);
        Bitmap b = Bitmap.createBitmap(1080, 1200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        float[][] strokes = {{0,0,0,0},{300,200,500,300},{200,150,600,400},{0,0,0,0},{0,0,0,0},{0,0,0,0}};
        for (int t = 1; t <= 5; t++) {
            view.setLineTool(t);
            view.draw(new Canvas(b));
            float x0 = 200 + t * 100, y0 = t == 4 ? 900 : 250, x1 = x0 + 150, y1 = y0 + 60;
            send(view, MotionEvent.ACTION_DOWN, x0, y0);
            send(view, MotionEvent.ACTION_MOVE, x1, y1);
            view.draw(new Canvas(b));
            send(view, MotionEvent.ACTION_UP, x1, y1);
            System.out.println("TOOL " + t + " records " + ThemeConfig.orderRecords.size() + " " + ThemeConfig.fillRecords.size() + " " + ThemeConfig.positionRecords.size() + " " + ThemeConfig.alertRecords.size());
        }
        view.setLineTool(0);
        view.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/kc-tools.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        for (app.chart.williams.model.SignalDetail d : ThemeConfig.positionRecords) System.out.println("OBL " + d.getCode() + " | " + d.getUnit() + " | " + d.getName() + " " + d.getAverage() + " " + d.getValue() + " " + d.getCount());
        for (app.chart.williams.model.ParamItem d : ThemeConfig.orderRecords) System.out.println("TR " + d.getValue() + " " + d.getCount());
    }
}
