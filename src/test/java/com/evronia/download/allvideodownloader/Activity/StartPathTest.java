/*
 * One Robolectric test follows a launch from S_SplashActivity through Next_act_start to
 * S_MainActivity, then checks the bookmark seeding and the exit dialog. Each screen is built from
 * the intent the previous one started, so the screens are linked only by those intents. The
 * storage grant is made in the shadow application and then reported to the splash by hand, and the
 * looper is idled long enough for the splash's delayed work to run.
 */
package com.evronia.download.allvideodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.evronia.download.allvideodownloader.Fragment.S_TabFragment;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A user opens the app: splash, storage permission granted, Next_act_start, next, the browser. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void launcherReachesMainScreenWithATab() {
        // setup() runs the splash through create, start and resume.
        ActivityController<S_SplashActivity> splash = Robolectric.buildActivity(S_SplashActivity.class).setup();
        // The splash asks for storage; the user grants it at the prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The callback is called by hand with request code 1 and both permissions granted, after
        // the shadow has granted them too.
        splash.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Seven seconds of fake time runs the delayed work the splash posts before moving on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Next_act_start.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself after starting the next screen.
        assertTrue(splash.get().isFinishing());

        Next_act_start nextScreen = Robolectric.buildActivity(Next_act_start.class, next).setup().get();
        // The R.id.nex view on Next_act_start starts the main screen.
        nextScreen.findViewById(R.id.nex).performClick();
        Intent main = shadowOf(nextScreen).getNextStartedActivity();
        assertEquals(S_MainActivity.class.getName(), main.getComponent().getClassName());

        S_MainActivity mainScreen = Robolectric.buildActivity(S_MainActivity.class, main).setup().get();
        // Idling lets the main screen's fragment transactions commit before the fragments are
        // listed.
        shadowOf(Looper.getMainLooper()).idle();
        // The last S_TabFragment found is kept; the test only needs one to exist and be visible.
        Fragment tab = null;
        for (Fragment f : mainScreen.getSupportFragmentManager().getFragments()) {
            if (f instanceof S_TabFragment) {
                tab = f;
            }
        }
        assertNotNull(tab);
        assertTrue(tab.isVisible());

        // First launch seeded the eight default bookmarks; a later start adds none.
        assertEquals(8, BaseApp.getInstance().getDaoSession().getCollEntityDao().count());
        // Calling onCreate again acts as a later start; the count must stay at eight.
        BaseApp.getInstance().onCreate();
        assertEquals(8, BaseApp.getInstance().getDaoSession().getCollEntityDao().count());

        // Back on the home page opens the exit dialog; its exit button closes the app.
        mainScreen.onBackPressed();
        assertTrue(mainScreen.exitDialog.isShowing());
        mainScreen.exitDialog.findViewById(R.id.tv_exit).performClick();
        // One second of fake time runs what the exit button posted before finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(mainScreen.isFinishing());
    }
}
