/*
 * Robolectric tests for S_Whatsapp_Activity and its photo and video status viewers, on files
 * written into AdHelper.whatsappStatusDir with set modification times. The @Before step pins
 * storage through StatusScreens.pinStorage and empties both the status folder and
 * AdHelper.downloadPath, so each test sees only its own statuses and saved copies. Lists are
 * measured and laid out at a fixed size before rows are read, since RecyclerView binds children
 * only during layout; rows and pages are then found by adapter position or by the name they show.
 * ShadowWallpapers records each bitmap given to WallpaperManager.setBitmap under its flag in a
 * static map, so tests clear it before use. The tests cover newest-first ordering, refresh by
 * broadcast and by pull-down, saving into the download folder, sharing through content URIs,
 * wallpaper choices and the WhatsApp hand-off.
 */
package com.evronia.download.allvideodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evronia.download.allvideodownloader.Fragment.S_TabFragment;
import com.evronia.download.allvideodownloader.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

import app.category.StatusPhotosFragment;
import app.category.StatusVideosFragment;
import app.download.aidl.AdHelper;

/** The WhatsApp status saver, on status files written into the statuses folder. */
@RunWith(RobolectricTestRunner.class)
public class WhatsappStatusTest {
    /**
     * Status folder under AdHelper.whatsappStatusDir, set before each test.
     */
    File statuses;
    /**
     * Download folder at AdHelper.downloadPath, where saved copies are expected.
     */
    File saved;

    @Before
    public void statusFolder() throws Exception {
        // Pinning comes first so these AdHelper paths point into this test's own storage.
        StatusScreens.pinStorage();
        statuses = new File(AdHelper.whatsappStatusDir);
        saved = new File(AdHelper.downloadPath);
        // Both folders are removed, but only the status folder is created again; the download
        // folder is left absent.
        deleteTree(statuses);
        deleteTree(saved);
        statuses.mkdirs();
    }

    /**
     * Depth first, because File.delete fails on a folder that still has children; listFiles is
     * null for a plain file or a missing path, so those just get a delete attempt.
     */
    static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    /**
     * Names ending in .mp4 get a copy of the sample video, read from a path relative to the
     * working directory; any other name gets a 30×40 JPEG, and that width is checked in the
     * wallpaper test.
     */
    File status(String name, long modified) throws Exception {
        File f = new File(statuses, name);
        if (name.endsWith(".mp4")) {
            Files.copy(new File("stubs/server/data/media/sample.mp4").toPath(), f.toPath());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The time is set after writing, since writing would otherwise give the file the current
        // time and upset the newest-first order.
        f.setLastModified(modified);
        return f;
    }

    /**
     * Runs posted and delayed main-thread work up to one second of fake time.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Measuring and laying out at 1080×1600 makes the RecyclerView bind the rows that fit, so only
     * those rows' titles are returned, in child order.
     */
    static List<String> titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        }
        return names;
    }

    /**
     * Returns the first attached fragment of the given type, or null when there is none.
     */
    static <T extends Fragment> T page(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * The user pulls the list down from its top and lets go: the spinner shows, and the end of its
     * animation (which Robolectric does not draw) tells the layout's listener.
     */
    static void swipeDown(SwipeRefreshLayout layout) throws Exception {
        // All events share down time t, with event times rising 50 ms for each 50 px of movement
        // from y 10 to 1000.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 50; y <= 1000; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
        // Letting go after a pull this far starts the refresh spinner.
        assertTrue(layout.isRefreshing());
        // getDeclaredField throws NoSuchFieldException if the library has no field by this name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
        // The fragment's reload turns the spinner off again.
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void homeShortcutListsStatusesNewestFirstAndRefreshes() throws Exception {
        // Photos dated 1 000 000 and 3 000 000 ms, videos 1 000 000 and 2 000 000 ms, so new.*
        // should lead both lists.
        status("old.jpg", 1_000_000L);
        status("new.jpg", 3_000_000L);
        status("old.mp4", 1_000_000L);
        status("new.mp4", 2_000_000L);

        // The phone's shared storage, and no all-files access yet.
        ShadowEnvironment.addExternalDir("emulated");
        // MODE_ERRORED for MANAGE_EXTERNAL_STORAGE makes the app see no all-files access.
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        S_MainActivity main = Robolectric.buildActivity(S_MainActivity.class).setup().get();
        idle();
        S_TabFragment home = page(main, S_TabFragment.class);
        // The shortcut at adapter position 1 of the home tab's rvTuijian list opens the status
        // saver.
        View shortcut = home.rvTuijian.findViewHolderForAdapterPosition(1).itemView;
        shortcut.performClick();
        idle();
        // The tip asks for all-files access; OK opens the settings screen, where the user allows it.
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Settings is started for a result, so the screen is picked up from that result.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Access is allowed first, then RESULT_OK is delivered, and the main screen goes on to
        // start S_Whatsapp_Activity.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(S_Whatsapp_Activity.class.getName(), next.getComponent().getClassName());

        S_Whatsapp_Activity screen = Robolectric.buildActivity(S_Whatsapp_Activity.class, next).setup().get();
        idle();
        TabLayout tabs = screen.findViewById(R.id.tabs);
        // The tab labels end with a space.
        assertEquals("Videos ", tabs.getTabAt(0).getText().toString());
        assertEquals("Images ", tabs.getTabAt(1).getText().toString());
        int selected = tabs.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0);
        // The selected tab text colour differs from colorPrimary.
        assertTrue(selected != screen.getColor(R.color.colorPrimary));
        StatusVideosFragment videos = page(screen, StatusVideosFragment.class);
        StatusPhotosFragment photos = page(screen, StatusPhotosFragment.class);
        // Both lists are newest first, ordered by modification time.
        assertEquals(List.of("new.mp4", "old.mp4"), titles(videos.recyclerView));
        assertEquals(List.of("new.jpg", "old.jpg"), titles(photos.recyclerView));

        // New statuses show on the refresh broadcasts and on a pull down.
        status("newer.jpg", 4_000_000L);
        status("newer.mp4", 4_000_000L);
        // Each action string reloads one list: the image one for photos, the video one for videos.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("TAG_REFRESH_Image"));
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("TAG_REFRESH_video"));
        idle();
        assertEquals(List.of("newer.jpg", "new.jpg", "old.jpg"), titles(photos.recyclerView));
        assertEquals(List.of("newer.mp4", "new.mp4", "old.mp4"), titles(videos.recyclerView));
        // These two newer files are only picked up by the pull-down refresh below.
        status("newest.jpg", 5_000_000L);
        status("newest.mp4", 5_000_000L);
        swipeDown(photos.swipeRefreshLayout);
        swipeDown(videos.swipeRefresh);
        assertEquals("newest.jpg", titles(photos.recyclerView).get(0));
        assertEquals("newest.mp4", titles(videos.recyclerView).get(0));
    }

    @Test
    public void missingOrEmptyStatusFolderShowsTheEmptyView() throws Exception {
        // Removes the status folder's grandparent, so both the status folder and its parent are
        // missing.
        deleteTree(statuses.getParentFile().getParentFile());
        S_Whatsapp_Activity screen = Robolectric.buildActivity(S_Whatsapp_Activity.class).setup().get();
        idle();
        StatusVideosFragment videos = page(screen, StatusVideosFragment.class);
        StatusPhotosFragment photos = page(screen, StatusPhotosFragment.class);
        assertEquals(View.VISIBLE, videos.emptyView.getVisibility());
        assertEquals(View.VISIBLE, photos.emptyView.getVisibility());

        // WhatsApp keeps a .nomedia file there; it is no status.
        statuses.mkdirs();
        // With a .nomedia file and one video present, only the video list fills; the .nomedia file
        // is not listed as a photo.
        new File(statuses, ".nomedia").createNewFile();
        status("a.mp4", 1_000_000L);
        swipeDown(videos.swipeRefresh);
        swipeDown(photos.swipeRefreshLayout);
        assertEquals(View.GONE, videos.emptyView.getVisibility());
        assertEquals(View.VISIBLE, photos.emptyView.getVisibility());
        assertTrue(titles(photos.recyclerView).isEmpty());
    }

    @Test
    public void stoppedScreenTakesNoRefreshAndReloadsWhenStartedAgain() throws Exception {
        status("a.jpg", 1_000_000L);
        status("a.mp4", 1_000_000L);
        // The screen is stopped before the refresh broadcasts are sent.
        ActivityController<S_Whatsapp_Activity> controller = Robolectric.buildActivity(S_Whatsapp_Activity.class).setup();
        idle();
        StatusVideosFragment videos = page(controller.get(), StatusVideosFragment.class);
        StatusPhotosFragment photos = page(controller.get(), StatusPhotosFragment.class);
        controller.pause().stop();
        status("b.jpg", 2_000_000L);
        status("b.mp4", 2_000_000L);
        LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(new Intent("TAG_REFRESH_Image"));
        LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(new Intent("TAG_REFRESH_video"));
        idle();
        // The broadcasts sent while the screen was stopped left both lists at one item.
        assertEquals(1, photos.recyclerView.getAdapter().getItemCount());
        assertEquals(1, videos.recyclerView.getAdapter().getItemCount());
        // Restarting and resuming reloads both lists, picking up the b files.
        controller.restart().resume();
        idle();
        assertEquals(2, photos.recyclerView.getAdapter().getItemCount());
        assertEquals(2, videos.recyclerView.getAdapter().getItemCount());
    }

    /**
     * Lays the list out through titles, then takes the bound row; findViewHolderForAdapterPosition
     * gives null for a row that is not bound.
     */
    static View row(RecyclerView list, int position) {
        titles(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Share buttons start ACTION_CHOOSER; the real share intent is its EXTRA_INTENT.
     */
    static Intent sharedIntent(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Saves the newest status from its row: the copy lands whole in the download folder, the toast
     * says so, and that row (only) trades its save button for share. Returns the row.
     */
    private View saveFirstRow(RecyclerView list, File newest, String toast) {
        row(list, 0).findViewById(R.id.img_btn_download).performClick();
        idle();
        File copy = new File(saved, newest.getName());
        assertTrue(copy.exists());
        assertEquals(newest.length(), copy.length());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // The row is fetched again after the save, since the list rebinds it.
        View first = row(list, 0);
        assertEquals(View.GONE, first.findViewById(R.id.img_btn_download).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_btn_share).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.img_btn_download).getVisibility());
        return first;
    }

    @Test
    public void photoGridSavesSharesAndOpensTheViewer() throws Exception {
        File older = status("a.jpg", 1_000_000L);
        File newer = status("b.jpg", 2_000_000L);
        S_Whatsapp_Activity screen = Robolectric.buildActivity(S_Whatsapp_Activity.class).setup().get();
        idle();
        RecyclerView grid = page(screen, StatusPhotosFragment.class).recyclerView;
        View first = row(grid, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_btn_download).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.img_btn_share).getVisibility());

        // newer is the newest photo, so it sits at row 0.
        first = saveFirstRow(grid, newer, "Image Saved successfully");

        first.findViewById(R.id.img_btn_share).performClick();
        Intent send = sharedIntent(screen);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI rather than a file path; reading it back gives the same byte count as the
        // saved file.
        assertEquals("content", stream.getScheme());
        assertEquals(newer.length(), screen.getContentResolver().openInputStream(stream).readAllBytes().length);

        // Row 1 is the older photo; its position and path go to the viewer as "positionnn" and
        // "image".
        row(grid, 1).findViewById(R.id.imageView).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(S_Wp_image_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("positionnn", -1));
        assertEquals(older.getPath(), open.getStringExtra("image"));
    }

    static View pageNamed(ViewGroup pager, String name) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (name.equals(((TextView) page.findViewById(R.id.txt_name)).getText().toString())) {
                return page;
            }
        }
        return null;
    }

    /**
     * Robolectric's own wallpaper shadow names a class that sdk 35 lacks, so WallpaperManager
     * cannot load with it; this one keeps the bitmap set for each screen (the saved-image viewer's
     * test uses it too).
     */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpapers {
        /**
         * Keyed by FLAG_SYSTEM or FLAG_LOCK; static, so it outlives each test and callers clear
         * it.
         */
        static final Map<Integer, Bitmap> SET = new HashMap<>();

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
            for (int flag : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
                if ((which & flag) != 0) {
                    SET.put(flag, bitmap);
                }
            }
            return 1;
        }
    }

    @Test
    @Config(shadows = ShadowWallpapers.class)
    public void photoViewerSetsWallpapersAndSaves() throws Exception {
        status("a.jpg", 1_000_000L);
        status("b.jpg", 2_000_000L);
        S_Whatsapp_Activity screen = Robolectric.buildActivity(S_Whatsapp_Activity.class).setup().get();
        idle();
        RecyclerView grid = page(screen, StatusPhotosFragment.class).recyclerView;
        row(grid, 1).findViewById(R.id.imageView).performClick();
        S_Wp_image_Activity viewer = Robolectric.buildActivity(S_Wp_image_Activity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        // Row 1 was tapped, so the viewer opens on item 1 and shows 2 of 2.
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals("2", viewer.countText.getText().toString());
        assertEquals("2", viewer.totalText.getText().toString());
        View page = pageNamed(viewer.viewPager, "a.jpg");

        // Home sets the home screen, lock the lock screen, and the third both.
        int[][] choices = {{R.id.lin_home, WallpaperManager.FLAG_SYSTEM}, {R.id.lin_lock, WallpaperManager.FLAG_LOCK},
                {R.id.lin_home_lock, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK}};
        // For each choice the map is cleared, the dialog opened from the page and the row tapped;
        // the entry count must equal the number of flag bits, 1, 1 and 2.
        for (int[] choice : choices) {
            ShadowWallpapers.SET.clear();
            page.findViewById(R.id.lin_wallpaper).performClick();
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(choice[0]).performClick();
            idle();
            assertFalse(dialog.isShowing());
            assertEquals("Wallpaper set Successfully", ShadowToast.getTextOfLatestToast());
            assertEquals(Integer.bitCount(choice[1]), ShadowWallpapers.SET.size());
            for (Map.Entry<Integer, Bitmap> set : ShadowWallpapers.SET.entrySet()) {
                assertTrue((choice[1] & set.getKey()) != 0);
                // Width 30 matches the bitmap that status() writes, so the status file itself was
                // decoded.
                assertEquals(30, set.getValue().getWidth());
            }
        }

        page.findViewById(R.id.img_btn_download).performClick();
        idle();
        assertTrue(new File(saved, "a.jpg").exists());
        assertEquals("Image Save Successfully", ShadowToast.getTextOfLatestToast());
        // A second save of the same photo only raises the already-saved toast.
        page.findViewById(R.id.img_btn_download).performClick();
        idle();
        assertEquals("Already Image Saved", ShadowToast.getTextOfLatestToast());
        // The grid behind shows the photo as saved.
        assertEquals(View.VISIBLE, row(grid, 1).findViewById(R.id.img_btn_share).getVisibility());

        page.findViewById(R.id.img_btn_share).performClick();
        idle();
        assertEquals("image/*", sharedIntent(viewer).getType());
        // No WhatsApp package is installed here, so lin_wp only shows this toast.
        page.findViewById(R.id.lin_wp).performClick();
        idle();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.img_back).performClick();
        idle();
        assertTrue(viewer.isFinishing());
    }

    @Test
    @Config(shadows = ShadowWallpapers.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy BitmapFactory decodes any bytes
    public void photoThatCannotBeDecodedSetsNoWallpaper() throws Exception {
        // Three bytes that cannot be decoded as an image.
        Files.write(new File(statuses, "bad.jpg").toPath(), new byte[]{1, 2, 3});
        S_Whatsapp_Activity screen = Robolectric.buildActivity(S_Whatsapp_Activity.class).setup().get();
        idle();
        row(page(screen, StatusPhotosFragment.class).recyclerView, 0).findViewById(R.id.imageView).performClick();
        S_Wp_image_Activity viewer = Robolectric.buildActivity(S_Wp_image_Activity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        View page = pageNamed(viewer.viewPager, "bad.jpg");
        ShadowWallpapers.SET.clear();
        // Every wallpaper choice is tried, and none may reach the map.
        for (int choice : new int[]{R.id.lin_home, R.id.lin_lock, R.id.lin_home_lock}) {
            page.findViewById(R.id.lin_wallpaper).performClick();
            idle();
            ShadowDialog.getLatestDialog().findViewById(choice).performClick();
            idle();
        }
        assertTrue(ShadowWallpapers.SET.isEmpty());
    }

    @Test
    public void videoListSavesSharesAndOpensTheViewer() throws Exception {
        File older = status("a.mp4", 1_000_000L);
        File newer = status("b.mp4", 2_000_000L);
        S_Whatsapp_Activity screen = Robolectric.buildActivity(S_Whatsapp_Activity.class).setup().get();
        idle();
        RecyclerView list = page(screen, StatusVideosFragment.class).recyclerView;
        View first = row(list, 0);
        assertEquals(View.GONE, first.findViewById(R.id.img_btn_share).getVisibility());

        // newer is the newest video, so it is row 0.
        first = saveFirstRow(list, newer, "Video Saved successfully");

        first.findViewById(R.id.img_btn_share).performClick();
        Intent send = sharedIntent(screen);
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(newer.length(), screen.getContentResolver().openInputStream(stream).readAllBytes().length);

        // Video rows open the viewer when the row itself is tapped.
        row(list, 1).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(S_wp_video_Activity.class.getName(), open.getComponent().getClassName());
        // Extras "pos", "video" and "arraylist2" carry the position, the path and the list of both
        // videos.
        assertEquals(1, open.getIntExtra("pos", -1));
        assertEquals(older.getPath(), open.getStringExtra("video"));
        assertEquals(2, ((List<?>) open.getSerializableExtra("arraylist2")).size());
    }

    @Test
    public void videoViewerButtonsSaveShareAndSendToWhatsapp() throws Exception {
        File older = status("a.mp4", 1_000_000L);
        status("b.mp4", 2_000_000L);
        S_Whatsapp_Activity screen = Robolectric.buildActivity(S_Whatsapp_Activity.class).setup().get();
        idle();
        RecyclerView list = page(screen, StatusVideosFragment.class).recyclerView;
        row(list, 1).performClick();
        S_wp_video_Activity viewer = Robolectric.buildActivity(S_wp_video_Activity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(1, viewer.viewPager.getCurrentItem());
        // The pager's first child is the RecyclerView it pages with; the holder at position 1 is
        // a.mp4's page.
        View page = ((RecyclerView) viewer.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;

        page.findViewById(R.id.button_download_video_activity).performClick();
        idle();
        File copy = new File(saved, "a.mp4");
        assertEquals(older.length(), copy.length());
        assertEquals("Video Saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.img_btn_share).getVisibility());
        page.findViewById(R.id.button_download_video_activity).performClick();
        // No idle is needed here; the already-saved toast comes straight from the click.
        assertEquals("Already Video Saved", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.button_share_video_activity).performClick();
        Intent send = sharedIntent(viewer);
        assertEquals("video/mp4", send.getType());
        assertEquals(older.length(), viewer.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)).readAllBytes().length);
        // In this viewer lin_wp starts a SEND intent aimed at the com.whatsapp package.
        page.findViewById(R.id.lin_wp).performClick();
        Intent whatsapp = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());

        viewer.findViewById(R.id.img_back).performClick();
        idle();
        assertTrue(viewer.isFinishing());
    }
}
