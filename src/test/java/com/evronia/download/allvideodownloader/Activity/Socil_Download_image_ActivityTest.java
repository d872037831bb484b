/*
 * Robolectric tests for the saved-image viewer reached from the Downloaded tab of
 * S_DownloadActivity, using the DownloadScreens helpers to put files into the download folder and
 * open that screen. Files get set modification times so the list order is fixed: newest first,
 * which the tests rely on when they pick rows by index. The viewer is built from the intent that
 * the list tap started, and its wallpaper, share, WhatsApp and delete actions are checked through
 * the WhatsappStatusTest.ShadowWallpapers map, toasts, started intents and shown dialogs. After a
 * button tap the main looper is idled for a second, so delayed work has run before the next
 * lookup.
 */
package com.evronia.download.allvideodownloader.Activity;

import static com.evronia.download.allvideodownloader.Activity.DownloadScreens.downloadedPage;
import static com.evronia.download.allvideodownloader.Activity.DownloadScreens.open;
import static com.evronia.download.allvideodownloader.Activity.DownloadScreens.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evronia.download.allvideodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import app.category.SavedImagesFragment;
import app.download.aidl.AdHelper;

/** A saved image tapped on the Downloaded tab opens in the image viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WhatsappStatusTest.ShadowWallpapers.class)
public class Socil_Download_image_ActivityTest {

    /**
     * Each test starts with an empty download folder, so counts and positions depend only on the
     * files it puts there.
     */
    @Before
    public void emptyDownloadFolder() throws Exception {
        DownloadScreens.emptyDownloadFolder();
    }

    @Test
    public void savedImageSwipesSetsWallpaperSharesSendsAndDeletes() throws Exception {
        // SET is a static map shared across tests; clearing it keeps an earlier test's wallpaper
        // out of the asserts below.
        WhatsappStatusTest.ShadowWallpapers.SET.clear();
        File older = put("older.png", png());
        // older gets the earlier time, so the list shows newer first and older second.
        older.setLastModified(1_000_000L);
        File newer = put("newer.png", png());
        newer.setLastModified(2_000_000L);
        S_DownloadActivity screen = open();
        SavedImagesFragment images = downloadedPage(screen, SavedImagesFragment.class);
        // Row 0 holds newer.png, the newest image.
        images.recyclerView.getChildAt(0).findViewById(R.id.imageView).performClick();
        Intent show = shadowOf(screen).getNextStartedActivity();
        assertEquals(Socil_Download_image_Activity.class.getName(), show.getComponent().getClassName());

        Socil_Download_image_Activity viewer = Robolectric.buildActivity(Socil_Download_image_Activity.class, show).setup().get();
        // countText shows the 1-based position and totalText the number of images: first of two.
        assertEquals("1", viewer.countText.getText().toString());
        assertEquals("2", viewer.totalText.getText().toString());

        // Swipe to the older image.
        viewer.viewPager.setCurrentItem(1);
        // After the swipe to item 1 the count reads 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", viewer.countText.getText().toString());

        // Set it as wallpaper from its page: the dialog's home-and-lock row.
        page(viewer, "older.png").findViewById(R.id.img_wallapaper).performClick();
        // One second of fake time runs the work the click posted before the latest dialog is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_home_lock).performClick();
        // The home-and-lock row sets at least the FLAG_SYSTEM entry in the shadow's map.
        assertNotNull(WhatsappStatusTest.ShadowWallpapers.SET.get(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set Successfully", ShadowToast.getTextOfLatestToast());

        // Share: a chooser over a SEND of the image on screen.
        viewer.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The share action starts a chooser that wraps the SEND intent.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The shared stream is the image now on screen, older.png, not the first one opened.
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/older.png"));

        // WhatsApp: without it a toast says so; with it the image goes to its package.
        viewer.whatsappButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No WhatsApp package is installed yet, so the button only raises this toast.
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Once a package named com.whatsapp is registered with the shadow package manager, the
        // same button starts an intent for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        viewer.whatsappButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent toWhatsapp = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.whatsapp", toWhatsapp.getPackage());
        assertTrue(((Uri) toWhatsapp.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/older.png"));

        // Delete, confirmed: the file goes, the viewer closes and the saved images list is reloaded.
        viewer.deleteButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the delete's follow-up work, closing the viewer and reloading the list, has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(older.exists());
        assertTrue(viewer.isFinishing());
        // Only newer.png remains, both in the adapter and in the fragment's static imageList.
        assertEquals(1, images.recyclerView.getAdapter().getItemCount());
        assertEquals("newer.png", SavedImagesFragment.imageList.get(0).name);
    }

    @Test
    public void deleteConfirmedTwiceDeletesOnlyTheImageOnScreen() throws Exception {
        // Three images, a oldest and c newest, so the list reads c, b, a.
        put("a.png", png()).setLastModified(1_000_000L);
        put("b.png", png()).setLastModified(2_000_000L);
        File c = put("c.png", png());
        c.setLastModified(3_000_000L);
        S_DownloadActivity screen = open();
        SavedImagesFragment images = downloadedPage(screen, SavedImagesFragment.class);

        // A double tap on the viewer's delete button opens two dialogs; the oldest image is last.
        images.recyclerView.getChildAt(2).findViewById(R.id.imageView).performClick();
        // Child 2 of the list is a.png, the oldest, so the viewer opens on it.
        Socil_Download_image_Activity viewer = Robolectric.buildActivity(Socil_Download_image_Activity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // Two taps before any dialog is answered open two confirm dialogs for the same image.
        viewer.deleteButton.performClick();
        viewer.deleteButton.performClick();
        confirmAll();
        assertFalse(new File(AdHelper.downloadPath, "a.png").exists());
        // Only a.png is gone; b and c remain, so the second confirm did not delete a neighbour.
        assertEquals(2, images.recyclerView.getAdapter().getItemCount());

        // The same on the first page's own delete button.
        images.recyclerView.getChildAt(0).findViewById(R.id.imageView).performClick();
        // Child 0 is now c.png, the newest.
        viewer = Robolectric.buildActivity(Socil_Download_image_Activity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // This time the tap is on the delete button inside c.png's own page, twice.
        page(viewer, "c.png").findViewById(R.id.img_btn_delete).performClick();
        page(viewer, "c.png").findViewById(R.id.img_btn_delete).performClick();
        confirmAll();
        assertFalse(c.exists());
        // b.png survives, so again only the image on screen was deleted.
        assertTrue(new File(AdHelper.downloadPath, "b.png").exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy BitmapFactory decodes any bytes
    public void viewerOpensWithoutATypeAndSetsNoWallpaperFromAnImageThatCannotBeDecoded() throws Exception {
        // Cleared so that any entry found afterwards could only come from this test.
        WhatsappStatusTest.ShadowWallpapers.SET.clear();
        // Three bytes that are not an image.
        put("bad.png", new byte[]{1, 2, 3});
        open();
        // The viewer gets a hand-built intent carrying only the "positionnn" extra and no type;
        // open() has already loaded the Downloaded screen.
        Intent show = new Intent(RuntimeEnvironment.getApplication(), Socil_Download_image_Activity.class).putExtra("positionnn", 0);
        Socil_Download_image_Activity viewer = Robolectric.buildActivity(Socil_Download_image_Activity.class, show).setup().get();
        // All three wallpaper choices are tried on the undecodable image, and none may reach the
        // wallpaper map.
        for (int choice : new int[]{R.id.lin_home, R.id.lin_lock, R.id.lin_home_lock}) {
            page(viewer, "bad.png").findViewById(R.id.img_wallapaper).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        }
        assertTrue(WhatsappStatusTest.ShadowWallpapers.SET.isEmpty());
    }

    /** Lets the delete button's fade end and confirms each dialog it opened, in order. */
    private static void confirmAll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Shown dialogs are walked in the order they appeared; only AlertDialogs still showing are
        // confirmed, so ones already closed are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        // Runs the work that the confirmations posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the page by the name shown in txt_name rather than by child index; it fails if no
     * attached page shows that name.
     */
    private static View page(Socil_Download_image_Activity viewer, String name) {
        for (int i = 0; i < viewer.viewPager.getChildCount(); i++) {
            View page = viewer.viewPager.getChildAt(i);
            if (name.equals(((TextView) page.findViewById(R.id.txt_name)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page for " + name);
    }

    /**
     * A 4×4 ARGB bitmap compressed to PNG gives bytes that decode as a real image.
     */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
