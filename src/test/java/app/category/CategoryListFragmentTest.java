/*
 * Robolectric tests that open the status-video category screen against a stub server and drive its
 * current CategoryListFragment. Each test opens a fresh screen with StatusScreens.open. It scrolls
 * the RecyclerView and calls layout so the grid binds rows and asks for more, then polls with
 * waitFor until background work lands. The tests read and set the fragment's fields (adapter,
 * page, loading, downloadDialog, statusApi) directly.
 */
package app.category;

import static com.evronia.download.allvideodownloader.Activity.StatusScreens.layout;
import static com.evronia.download.allvideodownloader.Activity.StatusScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;


import com.evronia.download.allvideodownloader.Activity.S_Video_status_Main_category_Activity;
import com.evronia.download.allvideodownloader.Activity.StatusScreens;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.api.ApiClient;
import app.api.StatusApi;
import app.download.aidl.AdHelper;

/** A category's page: the grid of status videos, loading more, downloading and sharing one. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListFragmentTest {
    /**
     * As a class rule, the stub server starts before the first test and serves every test in the
     * class.
     */
    @ClassRule
    public static StubServerRule server = new StubServerRule();

    /**
     * Local file that the stub serves as sample.mp4: downloads are compared to its length, and it
     * is copied in as an already-saved video.
     */
    static final File SAMPLE = new File("stubs/server/data/media/sample.mp4");

    /**
     * Works only for a position the RecyclerView has laid out; any other position gives a null
     * holder and a NullPointerException.
     */
    static View row(CategoryListFragment page, int position) {
        return page.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void showsTheNewestPageInTwoColumnsAndLoadsTheNextAtTheEnd() throws Exception {
        S_Video_status_Main_category_Activity screen = StatusScreens.open(new Intent());
        final CategoryListFragment page = screen.pagerAdapter.currentFragment;
        assertEquals(20, page.adapter.getItemCount());
        assertEquals("Penguin slide", title(row(page, 0)));
        assertEquals("Empty subway", title(row(page, 1)));
        // Rows 0 and 1 share a top edge and row 0 lies to the left, which shows two columns.
        assertEquals(row(page, 0).getTop(), row(page, 1).getTop());
        assertTrue(row(page, 0).getLeft() < row(page, 1).getLeft());

        page.recyclerView.scrollToPosition(19);
        layout(screen);
        // Reaching row 19 loads the next page, which brings 10 more rows: 20 becomes 30.
        waitFor(() -> page.adapter.getItemCount() == 30);
        assertEquals("Ocean waves at dusk", page.adapter.items.get(20).name);
        // Past the last page the answer is empty: the rows stay and the grid may ask again.
        page.recyclerView.scrollToPosition(29);
        layout(screen);
        // A successful but empty answer still moves page to 3, while the failed load in the next
        // test leaves it at 1.
        assertEquals(3, page.page);
        waitFor(() -> !page.loading);
        assertEquals(30, page.adapter.getItemCount());
    }

    @Test
    public void downloadButtonSavesTheWholeVideoBehindItsProgressDialog() throws Exception {
        S_Video_status_Main_category_Activity screen = StatusScreens.open(new Intent());
        CategoryListFragment page = screen.pagerAdapter.currentFragment;
        final File file = new File(AdHelper.downloadPath + "Clouds_time_lapse.mp4");
        // Deleted first so row 2 counts as not yet saved; otherwise the row would show share
        // instead of download.
        file.delete();
        View row = row(page, 2);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_download).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_share).getVisibility());

        row.findViewById(R.id.iv_download).performClick();
        // The dialog is up while the download runs, and the test waits for the file rather than
        // for the dialog.
        assertTrue(page.downloadDialog.isShowing());
        waitFor(() -> file.exists());
        assertEquals(SAMPLE.length(), file.length());
        assertFalse(page.downloadDialog.isShowing());
        assertEquals("0%", page.progressText.getText().toString());
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());

        // The same row's second tap finds the saved file and only shows a toast.
        row.findViewById(R.id.iv_download).performClick();
        assertEquals("Already Video Download", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedDownloadOrPageEndsItsWaitAndTheNextTryGetsTheSamePage() throws Exception {
        S_Video_status_Main_category_Activity screen = StatusScreens.open(new Intent());
        final CategoryListFragment page = screen.pagerAdapter.currentFragment;
        // A video the server does not have: the download fails and its dialog closes.
        page.adapter.items.get(2).url = page.adapter.items.get(2).url.replace("sample.mp4", "missing.mp4");
        // Deleted so the tap tries a download instead of reporting the video as already saved.
        new File(AdHelper.downloadPath + "Clouds_time_lapse.mp4").delete();
        row(page, 2).findViewById(R.id.iv_download).performClick();
        assertTrue(page.downloadDialog.isShowing());
        waitFor(() -> !page.downloadDialog.isShowing());
        assertEquals("failure", ShadowToast.getTextOfLatestToast());

        // With an unreachable service, the page request fails: loading ends, a toast appears and
        // page stays 1.
        page.statusApi = StatusScreens.unreachableService();
        page.recyclerView.scrollToPosition(19);
        layout(screen);
        waitFor(() -> !page.loading);
        assertEquals("Could not load videos", ShadowToast.getTextOfLatestToast());
        assertEquals(1, page.page);

        page.statusApi = ApiClient.getClient().create(StatusApi.class);
        // Scrolling back to the top first makes the later scroll to 19 a fresh move, so the grid
        // asks again.
        page.recyclerView.scrollToPosition(0);
        layout(screen);
        page.recyclerView.scrollToPosition(19);
        layout(screen);
        waitFor(() -> page.adapter.getItemCount() == 30);
        // The retry brings the same rows as a first try would, so the failed attempt skipped no
        // page.
        assertEquals("Ocean waves at dusk", page.adapter.items.get(20).name);
    }

    @Test
    public void shareButtonOfASavedVideoSendsItsFileAsAVideo() throws Exception {
        StatusScreens.pinStorage();
        File file = new File(AdHelper.downloadPath + "Hamster_maze.mp4");
        file.getParentFile().mkdirs();
        // The file is in place before the screen opens, so row 3 binds as saved: download hidden,
        // share shown.
        Files.copy(SAMPLE.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        S_Video_status_Main_category_Activity screen = StatusScreens.open(new Intent());
        View row = row(screen.pagerAdapter.currentFragment, 3);
        assertEquals("Hamster maze", title(row));
        assertEquals(View.GONE, row.findViewById(R.id.iv_download).getVisibility());

        row.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser that wraps an ACTION_SEND carrying the file as
        // EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        // The stream's path ends with the saved file's name, which ties the share to that file.
        assertTrue(stream.getPath().endsWith("Hamster_maze.mp4"));
    }
}
