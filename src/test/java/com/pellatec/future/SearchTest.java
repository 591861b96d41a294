/*
 * Searches from the quote tab against the app started by QuoteTest.startApp, using QuoteTest's
 * static main controller. pick types a query, waits for the expected number of result rows, taps
 * one and returns the contract in the chart intent it starts. Logged out, the test checks that a
 * pick lands in the local history DAO and that confirming a delete empties it. After
 * QuoteTest.login, the history comes from the account instead. Each SearchActivity is built from
 * the next intent that main has started, so these intents must be read in the order they were
 * started.
 */
package com.pellatec.future;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.activity.ChartActivity;
import com.pellatec.future.activity.SearchActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.Contract;
import com.pellatec.wf250415.firm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.pellatec.future.QuoteTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from the quote tab: the filter over the local contracts, history, the hot list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SearchTest {

    @After
    public void tearDown() {
        // startApp stored the screen and services in QuoteTest's statics, so QuoteTest.end is what
        // destroys and stops them.
        QuoteTest.end();
    }

    private SearchActivity open() {
        // QuoteTest.main must already be set by startApp; open reads and uses up the next intent
        // in main's queue.
        QuoteTest.main.get().findViewById(R.id.fra_quote_search).performClick();
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(QuoteTest.main.get()).getNextStartedActivity()).setup().get();
    }

    /** Types text and opens the row-th result; returns the contract its chart was opened with. */
    private Contract pick(String text, int count, int row) throws InterruptedException {
        SearchActivity search = open();
        ((EditText) search.findViewById(R.id.search_edit)).setText(text);
        RecyclerView results = search.findViewById(R.id.search_result_rv);
        // Results appear after the text changes, so this waits until exactly count rows are shown.
        assertTrue(AppHost.waitFor(() -> results.getChildCount() == count, 10000));
        results.getChildAt(row).performClick();
        Intent chart = shadowOf(search).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        return (Contract) chart.getSerializableExtra("contract");
    }

    @Test
    public void searchFiltersOpensTheChartAndKeepsHistory() throws Exception {
        QuoteTest.startApp(false);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The second of three rows that match "gc".
        assertEquals("GC2702", pick("gc", 3, 1).getCode());
        // Opening a result logged out writes one row to the local history table.
        assertEquals(1, app.getDaoSession().getSHistoryDao().count());

        // Its search count puts it on the hot list; logged out, the history is the phone's.
        SearchActivity search = open();
        RecyclerView hot = search.findViewById(R.id.search_hot_rv);
        RecyclerView history = search.findViewById(R.id.search_his_rv);
        // Both lists load after the screen is set up, so the test waits for them together.
        assertTrue(AppHost.waitFor(() -> hot.getChildCount() == 1 && history.getChildCount() == 2, 10000));
        assertEquals("GC2702", text(hot.getChildAt(0), R.id.item_hot_code));
        AppHost.screenshot(search, "search");
        history.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_confirm).performClick();
        // After the confirm dialog, the local table is empty.
        assertEquals(0, app.getDaoSession().getSHistoryDao().count());

        // Logged in, the history is the account's.
        QuoteTest.login(R.id.fra_quote_login);
        // Logged in now, so this pick is kept in the account's history rather than the phone's.
        pick("原油", 3, 0);
        search = open();
        RecyclerView serverHistory = search.findViewById(R.id.search_his_rv);
        // The account's list loads from the backend, so the test waits for its rows.
        assertTrue(AppHost.waitFor(() -> serverHistory.getChildCount() == 2, 10000));
        assertEquals("CL2701", text(serverHistory.getChildAt(0), R.id.item_his_code));
        serverHistory.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_confirm).performClick();
        // After the confirm, the list is hidden rather than left empty.
        assertTrue(AppHost.waitFor(() -> serverHistory.getVisibility() == View.GONE, 10000));
        // The search icon in the quote tab's title opens the search too.
        while (shadowOf(QuoteTest.main.get()).getNextStartedActivity() != null) {
        }
        ((View) QuoteTest.main.get().findViewById(R.id.fra_quote_msg).getParent()).findViewById(R.id.right_img_pic).performClick();
        // The loop above empties main's queue of started intents, so this reads the one that the
        // title icon started.
        assertEquals(SearchActivity.class.getName(), shadowOf(QuoteTest.main.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
