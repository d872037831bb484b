/*
 * Robolectric test of the online player against a StubServerRule server shared by the whole class.
 * The test opens the status category screen, taps the second video of its first page and builds
 * the player from the intent that tap started. It then checks the pager and the single video view,
 * saving and sending a video, the failure path of each download button once the URL points at a
 * file the server lacks, and loading more videos from the last page.
 */
package com.evronia.download.allvideodownloader.Activity;

import static com.evronia.download.allvideodownloader.Activity.StatusScreens.layout;
import static com.evronia.download.allvideodownloader.Activity.StatusScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import app.category.CategoryListFragment;
import app.download.aidl.AdHelper;

/** The online player, opened from a video of the category grid. */
@RunWith(RobolectricTestRunner.class)
public class S_VideoPlayerActivityTest {
    @ClassRule
    public static StubServerRule server = new StubServerRule();

    @Test
    public void tappedVideoPlaysInAPagerOverTheCategoryGoesToWhatsappOnceSavedAndAFailedDownloadClosesItsDialog() throws Exception {
        StatusScreens.pinStorage();
        S_Video_status_Main_category_Activity screen = StatusScreens.open(new Intent());
        CategoryListFragment page = screen.pagerAdapter.currentFragment;
        // Position 1 is tapped, which is why the pager starts on item 1 and the list's entry 1 is
        // the one shown.
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardview).performClick();
        final S_VideoPlayerActivity player =
                Robolectric.buildActivity(S_VideoPlayerActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // Lays out the pager so that its first child, a RecyclerView, has view holders to look up.
        layout(player);

        assertEquals(1, player.viewPager.getCurrentItem());
        assertEquals("Empty subway", player.videoList.get(1).name);
        View shown = ((RecyclerView) player.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
        // Compared by identity: the one video view is placed inside the shown page's playerview.
        assertTrue(player.player.videoView.getParent() == shown.findViewById(R.id.playerview));
        assertEquals(player.videoList.get(1).url, shadowOf(player.player.videoView).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(player.player.videoView).getCurrentVideoState());

        final File file = new File(AdHelper.downloadPath + "Empty_subway.mp4");
        // Deleting first makes the wait below depend on a new download rather than a file left
        // from an earlier run.
        file.delete();
        shown.findViewById(R.id.lin_wp).performClick();
        assertTrue(player.downloadDialog.isShowing());
        waitFor(() -> file.exists());
        // The dialog is closed by the time the file exists, and the next started intent is the
        // SEND of that file.
        assertFalse(player.downloadDialog.isShowing());
        Intent send = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("video/mp4", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("Empty_subway.mp4"));

        // A video the server does not have: each button's download fails and closes its dialog.
        player.videoList.get(1).url = player.videoList.get(1).url.replace("sample.mp4", "missing.mp4");
        file.delete();
        for (int button : new int[] {R.id.button_download_video_activity, R.id.button_share_video_activity, R.id.lin_wp}) {
            // Each of the three buttons opens the dialog, and the failed download then closes it
            // with a "failure" toast.
            shown.findViewById(button).performClick();
            assertTrue(player.downloadDialog.isShowing());
            waitFor(() -> !player.downloadDialog.isShowing());
            assertEquals("failure", ShadowToast.getTextOfLatestToast());
        }

        // The last page asks the service for the category's next one.
        player.viewPager.setCurrentItem(19, false);
        layout(player);
        // Index 19 is the last of the first 20 videos; the list reaching 30 means a further 10
        // were appended.
        waitFor(() -> player.videoList.size() == 30);
    }
}
