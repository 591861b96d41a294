/*
 * Starts the app on the quote tab at a fixed 360×640dp xxhdpi size and presses the title's theme
 * icon twice. Each time it waits for Hawk's "skin" value to turn 1 and then 0, and compares the
 * page background and the exchange label's text colour with the white and normal colour resources.
 */
package com.pellatec.future;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pellatec.future.activity.MainActivity;
import com.pellatec.wf250415.firm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.orhanobut.hawk.Hawk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The theme switch on the quote tab's title: the white skin's colours and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ThemeTest {
    @After
    public void tearDown() {
        // Ends the app that QuoteTest.startApp began.
        QuoteTest.end();
    }

    @Test
    public void themeSwitchTurnsTheQuoteTabWhiteAndBack() throws Exception {
        MainActivity main = QuoteTest.startApp(false).get();
        View search = main.findViewById(R.id.fra_quote_search);
        // The page is the search box's grandparent, whose background the skin switch recolours.
        View page = (View) search.getParent().getParent();
        TextView edit = main.findViewById(R.id.fra_quote_edit_exchange);
        assertEquals(color(main, R.color.quote_bg), background(page));

        page.findViewById(R.id.right_img_pic2).performClick();
        // Colours are read only after the stored skin has changed.
        assertTrue(AppHost.waitFor(() -> Hawk.get("skin", 0) == 1, 10000));
        AppHost.screenshot(main, "quote-white");
        assertEquals(color(main, R.color.quote_bg_white), background(page));
        assertEquals(color(main, R.color.quote_text_white), edit.getCurrentTextColor());
        // A colour with no _white variant stays.
        assertEquals(color(main, R.color.quote_item1_color), background(search));

        page.findViewById(R.id.right_img_pic2).performClick();
        assertTrue(AppHost.waitFor(() -> Hawk.get("skin", 0) == 0, 10000));
        assertEquals(color(main, R.color.quote_bg), background(page));
        assertEquals(color(main, R.color.quote_text), edit.getCurrentTextColor());
    }

    private static int color(MainActivity main, int id) {
        return ContextCompat.getColor(main, id);
    }

    private static int background(View v) {
        // Expects a plain colour background; any other drawable fails the cast.
        return ((ColorDrawable) v.getBackground()).getColor();
    }
}
