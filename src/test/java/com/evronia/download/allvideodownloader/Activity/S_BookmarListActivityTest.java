/*
 * Drives the bookmark list the way a user reaches it, through the menu popup of the browser tab's
 * current fragment, and checks the result against the CollEntity table. Each test builds a fresh
 * S_MainActivity. openList clicks menu entry 1, builds the list from the intent main started, and
 * waits until its adapter has rows, because they load off the main thread. Tests read the DAO to
 * confirm that popup actions reach storage, and use ListSteps to tap rows and popup entries.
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
import android.content.Intent;
import android.os.Looper;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.CollEntity;
import com.evronia.download.allvideodownloader.entity.greendao.CollEntityDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The bookmark list, opened from the browser tab's menu. */
@RunWith(RobolectricTestRunner.class)
public class S_BookmarListActivityTest {
    /**
     * The DAO comes from BaseApp's session, the same one the list uses, so counts here see what
     * the list's actions wrote.
     */
    private final CollEntityDao dao = BaseApp.getInstance().getDaoSession().getCollEntityDao();
    private S_MainActivity main;

    @Before
    public void startBrowser() {
        // A fresh main screen for each test; openList and loadedUrl both go through it.
        main = Robolectric.buildActivity(S_MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheSeededBookmarksAndOneAddedFromTheMenu() {
        // The tab's menu bookmarks the page the tab shows (entry 3).
        main.currentFragment.menuPopup.setData("http://127.0.0.1:8089/page.html", "Stand-in page");
        // setData runs first because entry 3 bookmarks whatever url and title the popup holds.
        main.currentFragment.menuPopup.handleMenuClick(3);
        S_BookmarListActivity list = openList();

        // The newly added bookmark shows in the top row, so the list puts it first.
        assertEquals("Stand-in page", text(row(list.mRvList, 0), R.id.r4));
        assertEquals("http://127.0.0.1:8089/page.html", text(row(list.mRvList, 0), R.id.rq));
        List<String> titles = new ArrayList<>();
        for (CollEntity bookmark : list.adapter.getData()) {
            titles.add(bookmark.getTitle());
        }
        // Nine titles: the eight seeded sites plus the one just added. containsAll leaves their
        // order unchecked.
        assertEquals(9, titles.size());
        assertTrue(titles.containsAll(List.of("Dailymotion", "Twitch", "Tumblr", "Vimeo", "Twitter", "Facebook", "Instagram", "Youtube")));
    }

    @Test
    public void tappingARowOrItsOpenEntryLoadsItInTheBrowser() {
        S_BookmarListActivity list = openList();
        // Read before the tap, because the tap finishes the list.
        String first = list.adapter.getData().get(0).getUrl();
        tapRow(list.adapter, list.mRvList, 0);
        assertTrue(list.isFinishing());
        // A row tap loads the bookmark into the current tab and adds no tab.
        assertEquals(1, main.tabFragments.size());
        assertEquals(first, loadedUrl(main));

        // The popup's open entry opens the bookmark in a new tab.
        list = openList();
        // Row 1's url, so this load can be told apart from row 0's.
        String second = list.adapter.getData().get(1).getUrl();
        popupEntry(list.adapter, list.mRvList, 1, R.id.r6).performClick();
        assertTrue(list.isFinishing());
        // The open entry adds a second tab and loads the bookmark there.
        assertEquals(2, main.tabFragments.size());
        assertEquals(second, loadedUrl(main));
    }

    @Test
    public void popupSharesAndCopiesTheBookmark() {
        S_BookmarListActivity list = openList();
        CollEntity bookmark = list.adapter.getData().get(2);
        // R.id.rg is the share entry. The intent started wraps the SEND in EXTRA_INTENT, as a
        // chooser does.
        popupEntry(list.adapter, list.mRvList, 2, R.id.rg).performClick();
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title and the url on two lines, joined by CRLF.
        assertEquals(bookmark.getTitle() + "\r\n" + bookmark.getUrl(), share.getStringExtra(Intent.EXTRA_TEXT));

        popupEntry(list.adapter, list.mRvList, 2, R.id.qs).performClick();
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        // The url goes on the clipboard as a uri item, not as text.
        assertEquals(bookmark.getUrl(), clipboard.getPrimaryClip().getItemAt(0).getUri().toString());
    }

    @Test
    public void deleteRemovesThatRowsBookmarkOnly() {
        S_BookmarListActivity list = openList();
        CollEntity middle = list.adapter.getData().get(3);
        CollEntity next = list.adapter.getData().get(4);
        // The toast comes at once, but the database delete runs off the main thread, hence
        // waitFor.
        popupEntry(list.adapter, list.mRvList, 3, R.id.qr).performClick();
        assertEquals("unfavorite success", ShadowToast.getTextOfLatestToast());
        // Eight seeded bookmarks minus this one leaves seven.
        waitFor(() -> dao.count() == 7);
        assertFalse(stored(middle));
        assertTrue(stored(next));
        // The next bookmark moves up into row 3, showing that the list and the table stay in step.
        assertEquals(next.getTitle(), text(row(list.mRvList, 3), R.id.r4));

        // The last row too: it is its own bookmark that goes.
        CollEntity last = list.adapter.getData().get(6);
        // After one delete the list has seven rows, so 6 is the last position; deleting there
        // checks that the row still maps to its own bookmark at the end of the list.
        popupEntry(list.adapter, list.mRvList, 6, R.id.qr).performClick();
        waitFor(() -> dao.count() == 6);
        assertFalse(stored(last));
        // Six rows left in the adapter, matching the table.
        assertEquals(6, list.adapter.getData().size());
    }

    @Test
    public void clearAllEmptiesTheListAndShowsTheEmptyView() {
        S_BookmarListActivity list = openList();
        // Entry qx clears all; the table empties and then the adapter.
        popupEntry(list.adapter, list.mRvList, 0, R.id.qx).performClick();
        waitFor(() -> list.adapter.getData().isEmpty());
        assertEquals(0, dao.count());
        // emptyText also asserts that the empty view is the list's only child and that it is
        // shown.
        assertEquals(list.getString(R.string.act_empty), emptyText(list.adapter, list.mRvList));
    }

    private boolean stored(CollEntity bookmark) {
        // Looks the bookmark up by id, so another row with the same title would not count.
        return dao.queryBuilder().where(CollEntityDao.Properties.Id.eq(bookmark.getId())).count() == 1;
    }

    /** Opens the list from the tab's menu (entry 1), as the user does, and waits for its rows. */
    private S_BookmarListActivity openList() {
        // Entry 1 starts the list screen. Robolectric only records the intent, so it is taken from
        // main and the activity is built from it by hand.
        main.currentFragment.menuPopup.handleMenuClick(1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        S_BookmarListActivity list = Robolectric.buildActivity(S_BookmarListActivity.class, intent).setup().get();
        // Rows load off the main thread, so the list is returned only once they arrive. With an
        // empty table this would wait out ListSteps' limit and fail.
        waitFor(() -> !list.adapter.getData().isEmpty());
        return list;
    }
}
