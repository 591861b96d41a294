/*
 * Checks the watch list through QuoteTest's MainActivity. Logged out, a row added from the quote
 * table is kept on the phone and read back with KLineUtil. At login the GJQHFirmServiceTrade
 * service uploads it, and from then on adds, deletes and EdOptionActivity's reordering go to the
 * server. serverList reads the account's list back from AppHost.backend. Tests run with native
 * graphics on a fixed 360×640 dp screen. popup() opens the long-press menu once AppHost.settle
 * reports replies landed. tearDown ends QuoteTest's app and destroys the trade service when a test
 * built it.
 */
package com.pellatec.future;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pellatec.future.activity.EdOptionActivity;
import com.pellatec.future.activity.MainActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.service.oksocket.GJQHFirmServiceTrade;
import com.pellatec.wf250415.firm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.kline.KLineUtil;
import backend.Market;

import static com.pellatec.future.QuoteTest.press;
import static com.pellatec.future.QuoteTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The watch list: kept on the phone when logged out, on the server when logged in, synced at login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OptionTest {
    /**
     * Only the first test builds the service; otherwise it stays null and tearDown skips it.
     */
    ServiceController<GJQHFirmServiceTrade> trade;
    MyApplication app;

    @After
    public void tearDown() {
        QuoteTest.end();
        if (trade != null) {
            trade.destroy();
        }
    }

    private RecyclerView rows(int table) {
        // Both tables use the id quote_contract_rv, so the lookup is scoped to the given table's
        // view.
        return QuoteTest.main.get().findViewById(table).findViewById(R.id.quote_contract_rv);
    }

    /**
     * Long-presses a row, once replies in flight have landed (a list refreshed under the finger
     * ends the press), and taps the popup's button.
     */
    private void popup(RecyclerView rows, int row, int button) throws Exception {
        assertTrue(AppHost.settle());
        // 600 ms of holding makes the press a long press; the popup it opens is then the latest
        // one.
        press(rows, row, 600);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
    }

    private List<JSONObject> serverList() {
        // The account is found by the app's current token, so this only works after login.
        Market.Account a = AppHost.backend.market.account(app.getLoginData().getToken());
        return AppHost.backend.lists.options(a);
    }

    @Test
    public void rowAddedLoggedOutIsSyncedAtLoginAndRemovedFromTheServer() throws Exception {
        MainActivity main = QuoteTest.startApp(false).get();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        RecyclerView quotes = rows(R.id.frag_quote_quotetable);
        assertTrue(AppHost.waitFor(() -> quotes.getChildCount() > 1, 10000));
        // Logged out, the add takes effect with no confirm dialog, unlike the logged-in test
        // below.
        popup(quotes, 0, R.id.quote_add);
        assertEquals("GC2701", KLineUtil.getOptionContracts(app).get(0).getCode());

        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        RecyclerView options = rows(R.id.frag_option_quotetable);
        // The table always has one child more than it has contracts: 3 contracts give 4 below, and
        // an empty list gives 1.
        assertTrue(AppHost.waitFor(() -> options.getChildCount() == 2 && "美黄金主".equals(text(options.getChildAt(0), R.id.quote_content_name)), 10000));

        // At login the trade service uploads the phone's list to the account.
        trade = Robolectric.buildService(GJQHFirmServiceTrade.class).create();
        QuoteTest.login(R.id.fra_option_login);
        // "Main" is true because the added row was the main contract, shown as 美黄金主.
        assertTrue(AppHost.waitFor(() -> serverList().size() == 1 && serverList().get(0).getBooleanValue("Main"), 10000));
        // The tab shows the account's list when shown again.
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        // Leaving the tab and coming back makes it read the account's list.
        bar.getChildAt(0).performClick();
        bar.getChildAt(1).performClick();
        assertTrue(AppHost.waitFor(() -> options.getChildCount() == 2, 10000));

        popup(options, 0, R.id.option_del);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_confirm).performClick();
        assertTrue(AppHost.waitFor(() -> serverList().isEmpty() && options.getChildCount() == 1, 10000));
    }

    @Test
    public void editorMovesSavesTheOrderAndDeletesLoggedIn() throws Exception {
        ActivityController<MainActivity> main = QuoteTest.startApp(false);
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // Logged in first, so each add asks for confirmation and is stored on the server.
        QuoteTest.login(R.id.fra_quote_login);
        RecyclerView quotes = rows(R.id.frag_quote_quotetable);
        for (int row = 0; row < 3; row++) {
            assertTrue(AppHost.waitFor(() -> quotes.getChildCount() == 3, 10000));
            popup(quotes, row, R.id.quote_add);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_confirm).performClick();
            // size is copied into a final local for the lambda; each add must raise the server
            // count by one.
            int size = row + 1;
            assertTrue(AppHost.waitFor(() -> serverList().size() == size, 10000));
        }
        ((ViewGroup) main.get().findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        RecyclerView options = rows(R.id.frag_option_quotetable);
        assertTrue(AppHost.waitFor(() -> options.getChildCount() == 4, 10000));
        popup(options, 0, R.id.option_edit);
        // Robolectric only records the editor's intent, so main is paused and EdOptionActivity is
        // built from that intent by hand.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        EdOptionActivity edit = Robolectric.buildActivity(EdOptionActivity.class, intent).setup().get();
        RecyclerView list = edit.findViewById(R.id.ed_option_rv);
        // The editor shows exactly the three contracts, with no extra child.
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 3, 10000));

        // 美白银 selected and deleted on the server, then 美黄金 to the bottom and the order saved.
        list.getChildAt(1).performClick();
        edit.findViewById(R.id.ed_option_dele).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_confirm).performClick();
        assertTrue(AppHost.waitFor(() -> serverList().size() == 2 && list.getChildCount() == 2, 10000));
        // item_drag_bottom moves the first row (美黄金) to the end, leaving HG2701 before GC2701.
        list.getChildAt(0).findViewById(R.id.item_drag_bottom).performClick();
        // A 100 ms pause, result ignored, lets the move finish before the screenshot
        // "edit-option".
        AppHost.waitFor(() -> false, 100);
        AppHost.screenshot(edit, "edit-option");
        // Back asks whether to save the new order; confirming sends it to the server.
        edit.findViewById(R.id.ed_option_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_confirm).performClick();
        // The screen closes once the server has answered the save.
        assertTrue(AppHost.waitFor(edit::isFinishing, 10000));
        assertEquals("HG2701", serverList().get(0).getString("Code"));
        assertEquals("GC2701", serverList().get(1).getString("Code"));
    }
}
