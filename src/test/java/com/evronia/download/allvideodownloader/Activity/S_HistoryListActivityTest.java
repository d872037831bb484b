/*
 * Robolectric tests for the history list. Setup stores three visits on two days of March 2020
 * through the greenDAO history DAO and starts the browser activity. Each test then opens the list
 * through the tab's menu, acts on adapter rows with the ListSteps helpers, and checks both the
 * screen and the DAO. The tests cover day grouping and order, tapping to load a page, the popup's
 * share and copy entries, and deleting one page or all of them behind a confirm dialog. openList
 * relies on the main field that setup assigns.
 */
package com.evronia.download.allvideodownloader.Activity;

import static com.evronia.download.allvideodownloader.Activity.ListSteps.emptyText;
import static com.evronia.download.allvideodownloader.Activity.ListSteps.loadedUrl;
import static com.evronia.download.allvideodownloader.Activity.ListSteps.popupEntry;
import static com.evronia.download.allvideodownloader.Activity.ListSteps.row;
import static com.evronia.download.allvideodownloader.Activity.ListSteps.tapRow;
import static com.evronia.download.allvideodownloader.Activity.ListSteps.text;
import static com.evronia.download.allvideodownloader.Activity.ListSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneity;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneityDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The history list, opened from the browser tab's menu. */
@RunWith(RobolectricTestRunner.class)
public class S_HistoryListActivityTest {
    private static final String PAGE = "http://127.0.0.1:8089/page.html";
    /**
     * Taken from the app singleton, so the tests write to and count the same table the list reads
     * from; counts start at 3 from setup.
     */
    private final HistoryEneityDao dao = BaseApp.getInstance().getDaoSession().getHistoryEneityDao();
    private S_MainActivity main;

    /** The browser, with pages visited on two earlier days: two on Mar 5 2020, one on Mar 4. */
    @Before
    public void startBrowser() {
        // Visits are inserted oldest first, so the newest-first order asserted later must come
        // from the list and not from insertion order; a null id lets greenDAO assign one.
        dao.insert(new HistoryEneity(null, "Mar 4 page", "https://example.org/c", time(4, 18)));
        dao.insert(new HistoryEneity(null, "Mar 5 early", "https://example.org/b", time(5, 9)));
        dao.insert(new HistoryEneity(null, "Mar 5 late", "https://example.org/a", time(5, 10)));
        main = Robolectric.buildActivity(S_MainActivity.class).setup().get();
        // Runs work that setup posted to the main looper before any test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsVisitedPagesGroupedByDayNewestFirst() {
        // A page visited now: the tab saves it when the page reports its title.
        main.currentFragment.loadUrl(PAGE);
        WebView webView = main.currentFragment.browserManager.getWebCreator().getWebView();
        // The chrome client's callback is called directly with a title; the save has not finished
        // on return, so the count is polled until it goes from 3 to 4.
        main.currentFragment.webChromeClient.onReceivedTitle(webView, "Stand-in page");
        waitFor(() -> dao.count() == 4);

        S_HistoryListActivity list = openList();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.adapter.getData().size(); i++) {
            // View type 0 marks a day header, so headers show up as "day" between page titles:
            // today, the new page, Mar 5 with its 10:00 visit before its 9:00 visit, then Mar 4.
            rows.add(list.adapter.getItemViewType(i) == 0 ? "day" : list.adapter.getData().get(i).getTitle());
        }
        assertEquals(List.of("day", "Stand-in page", "day", "Mar 5 late", "Mar 5 early", "day", "Mar 4 page"), rows);
        // The header for the current day uses the today string, while older days are formatted
        // like "Mar 5, 2020"; on a page row the rq view holds the URL.
        assertEquals(list.getString(R.string.today), text(row(list.mRvList, 0), R.id.r4));
        assertEquals(PAGE, text(row(list.mRvList, 1), R.id.rq));
        assertEquals("Mar 5, 2020", text(row(list.mRvList, 2), R.id.r4));
        assertEquals("Mar 4, 2020", text(row(list.mRvList, 5), R.id.r4));
    }

    @Test
    public void tappingAPageOrItsOpenEntryLoadsItInTheBrowserAndADayDoesNothing() {
        S_HistoryListActivity list = openList();
        // Row 0 is a day header, so the tap does nothing and the list stays open.
        tapRow(list.adapter, list.mRvList, 0);
        assertFalse(list.isFinishing());

        // No page was visited in this test, so row 1 is "Mar 5 late" and it loads in the existing
        // tab, leaving one tab.
        tapRow(list.adapter, list.mRvList, 1);
        assertTrue(list.isFinishing());
        assertEquals(1, main.tabFragments.size());
        assertEquals("https://example.org/a", loadedUrl(main));

        // The popup's open entry opens the page in a new tab.
        list = openList();
        // Rows are day, a, b, day, c, so index 4 is the Mar 4 page; its r6 entry adds a second
        // tab.
        popupEntry(list.adapter, list.mRvList, 4, R.id.r6).performClick();
        assertTrue(list.isFinishing());
        assertEquals(2, main.tabFragments.size());
        assertEquals("https://example.org/c", loadedUrl(main));
    }

    @Test
    public void popupSharesAndCopiesThePage() {
        S_HistoryListActivity list = openList();
        popupEntry(list.adapter, list.mRvList, 2, R.id.rg).performClick();
        // The share goes out wrapped in a chooser, so the SEND intent is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title and the URL joined by CRLF.
        assertEquals("Mar 5 early\r\nhttps://example.org/b", share.getStringExtra(Intent.EXTRA_TEXT));

        popupEntry(list.adapter, list.mRvList, 2, R.id.qs).performClick();
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip holds the page as a URI, so it is read with getUri rather than as text.
        assertEquals("https://example.org/b", clipboard.getPrimaryClip().getItemAt(0).getUri().toString());
    }

    @Test
    public void deleteAfterConfirmingRemovesThatPageOnly() {
        S_HistoryListActivity list = openList();
        // Row 2 ("Mar 5 early") is kept so that the same entity can be looked for after each
        // dialog.
        HistoryEneity early = list.adapter.getData().get(2);
        popupEntry(list.adapter, list.mRvList, 2, R.id.qt).performClick();
        // Cancelling leaves both the table (still 3) and the row at index 2 unchanged.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, dao.count());
        assertEquals(early, list.adapter.getData().get(2));

        popupEntry(list.adapter, list.mRvList, 2, R.id.qt).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
        waitFor(() -> dao.count() == 2);
        assertEquals(0, dao.queryBuilder().where(HistoryEneityDao.Properties.Id.eq(early.getId())).count());
        assertFalse(list.adapter.getData().contains(early));
        // With b gone the rows are day, a, day, c, so index 3 is the Mar 4 page and its r4 view
        // shows the title.
        assertEquals("Mar 4 page", text(row(list.mRvList, 3), R.id.r4));
    }

    @Test
    public void deleteAllAfterConfirmingEmptiesTheHistoryAndShowsTheEmptyView() {
        S_HistoryListActivity list = openList();
        // The qu entry of any row's popup clears the whole history, not just that row.
        popupEntry(list.adapter, list.mRvList, 1, R.id.qu).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
        waitFor(() -> dao.count() == 0);
        assertTrue(list.adapter.getData().isEmpty());
        assertEquals(list.getString(R.string.act_empty), emptyText(list.adapter, list.mRvList));
    }

    /** Opens the list from the tab's menu (entry 2), as the user does, and waits for its rows. */
    private S_HistoryListActivity openList() {
        main.currentFragment.menuPopup.handleMenuClick(2);
        // Robolectric records the started intent instead of launching it, so the list is built
        // from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        S_HistoryListActivity list = Robolectric.buildActivity(S_HistoryListActivity.class, intent).setup().get();
        // The rows are not ready as soon as setup returns, so this polls until the adapter has
        // data.
        waitFor(() -> !list.adapter.getData().isEmpty());
        return list;
    }

    private static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long time(int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first sets minutes, seconds and milliseconds to zero, so each timestamp depends
        // only on day and hour in the default time zone.
        calendar.clear();
        calendar.set(2020, Calendar.MARCH, day, hour, 0);
        return calendar.getTimeInMillis();
    }
}
