/*
 * Robolectric tests that drive S_SettingActivity through its views and check the results in
 * PreData, the greenDAO history table, CookieManager, an open S_TabFragment and the intents the
 * screen starts. Helpers build each activity with setup() and idle the main looper after every
 * click, so posted work finishes before the asserts run. The clears finish off the main thread and
 * report with a toast, so confirmClear waits for that toast through await. Tests that check a
 * change reaching the browser open S_MainActivity first, so its tab already exists when the
 * setting changes. The NullTextToast shadow, registered in @Config, lets toasts with null text be
 * created.
 */
package com.evronia.download.allvideodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evronia.download.allvideodownloader.Fragment.S_TabFragment;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneity;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneityDao;
import com.evronia.download.allvideodownloader.utils.PreData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The settings screen: its switches, the three clears, the engine choice and the other rows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingActivityTest.NullTextToast.class)
public class SettingActivityTest {

    /** ToastUtil makes its toast with null text, as Android allows; Robolectric's shadow does not. */
    @Implements(Toast.class)
    public static class NullTextToast extends ShadowToast {
        /**
         * Replaces Toast.makeText for the whole class under test.
         */
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // Null text is swapped for an empty string before delegating, so the toast is still
            // created and recorded by ShadowToast.
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }

    /**
     * Idling after setup lets the fragment transactions commit; the first S_TabFragment found is
     * returned, and the test fails if none was added.
     */
    private static S_TabFragment openTab() {
        S_MainActivity main = Robolectric.buildActivity(S_MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof S_TabFragment) {
                return (S_TabFragment) f;
            }
        }
        throw new AssertionError("no tab");
    }

    /**
     * Idling after setup runs whatever the screen posted while starting.
     */
    private static S_SettingActivity open() {
        S_SettingActivity activity = Robolectric.buildActivity(S_SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idles after the click so handlers posted by it have run before the caller asserts.
     */
    private static void click(S_SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, for work on the Rx io thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with 25 ms sleeps, about five seconds, idling the looper each
        // round so results posted back to the main thread are delivered.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A condition still false after the last round fails here.
        assertTrue(done.getAsBoolean());
    }

    /** Taps the row, checks the popup's title, confirms and waits for the done toast. */
    private static void confirmClear(S_SettingActivity settings, int row, int title) throws InterruptedException {
        // Resetting first means the await below only matches a toast raised by this clear.
        ShadowToast.reset();
        click(settings, row);
        // One popup serves all three clears; its title tells which clear is pending.
        assertTrue(settings.clearPopup.isShowing());
        assertEquals(settings.getString(title), settings.clearPopup.mTvTitle.getText().toString());
        // The popup's save button confirms the clear.
        settings.clearPopup.mTvSave.performClick();
        await(() -> settings.getString(R.string.clear_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void switchesAreStoredShownOnTheNextVisitAndSavePasswordReachesTheTab() {
        S_TabFragment tab = openTab();
        S_SettingActivity settings = open();
        // Defaults: Wi-Fi only off, ad blocking on, saving passwords off.
        assertFalse(settings.mSbWifi.isChecked());
        // The switches are read right after opening, before any click.
        assertTrue(settings.mSbAdBlock.isChecked());
        assertFalse(settings.mSbSavePass.isChecked());

        // Each of these three rows is clicked once; the asserts below show each flips one of the
        // three stored switches.
        click(settings, R.id.hc);
        click(settings, R.id.gv);
        click(settings, R.id.h_);
        // The key names and default values passed to getDB match the ones the screen stores under.
        assertTrue(PreData.getDB(settings, "DOANLOAD_WIFI", false));
        assertFalse(PreData.getDB(settings, "AD_BLOCK", true));
        assertTrue(PreData.getDB(settings, "SAVE_PASSWORD", false));
        // Save password is pushed into the open tab's web settings, not only stored.
        assertTrue(tab.browserManager.getAgentWebSettings().getWebSettings().getSavePassword());

        // A fresh activity reads the stored values back into its switches.
        S_SettingActivity again = open();
        assertTrue(again.mSbWifi.isChecked());
        assertFalse(again.mSbAdBlock.isChecked());
        assertTrue(again.mSbSavePass.isChecked());
    }

    @Test
    public void clearRowsAskFirstThenClearCacheHistoryAndCookies() throws InterruptedException {
        // One history row and one cookie are seeded so each clear has something to remove.
        HistoryEneityDao history = BaseApp.getInstance().getDaoSession().getHistoryEneityDao();
        history.insert(new HistoryEneity(null, "Page", "https://example.org/", 1L));
        CookieManager.getInstance().setCookie("https://example.org/", "a=1");
        S_SettingActivity settings = open();

        // The cache clear is checked only through its popup title and the done toast.
        confirmClear(settings, R.id.h0, R.string.cache);

        // Cancel clears nothing.
        click(settings, R.id.h2);
        // Cancel closes the popup without clearing, so the history row remains.
        settings.clearPopup.mTvCancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, history.count());

        // The history clear leaves cookies in place, so each clear removes only its own data.
        confirmClear(settings, R.id.h2, R.string.history);
        assertEquals(0, history.count());
        assertTrue(CookieManager.getInstance().hasCookies());
        confirmClear(settings, R.id.h1, R.string.cookies);
        assertFalse(CookieManager.getInstance().hasCookies());
    }

    @Test
    public void engineChoiceIsStoredAndReachesTheOpenTab() {
        S_TabFragment tab = openTab();
        S_SettingActivity settings = open();
        // The engine label starts at the R.string.yinqin_google text.
        assertEquals(settings.getString(R.string.yinqin_google), settings.mTvYinqin.getText().toString());
        click(settings, R.id.k7);
        assertTrue(settings.yinqinPopup.isShowing());
        // The R.id.mn row is picked in the popup, then save commits the choice.
        settings.yinqinPopup.findViewById(R.id.mn).performClick();
        settings.yinqinPopup.mTvSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The default of 1 passed to getDB only applies when the key is missing; 2 shows a value
        // was stored.
        assertEquals(2, PreData.getDB(settings, "YINQIN_TYPE", 1));
        assertEquals(settings.getString(R.string.yinqin_bing), settings.mTvYinqin.getText().toString());
        // getCreatedFromResId identifies which drawable the already-open tab's mYinqin icon was
        // set from.
        assertEquals(R.drawable.jv, shadowOf(tab.mYinqin.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void otherRowsOpenTheTutorialTheStorePageTheShareSheetAndMoreApps() {
        S_SettingActivity settings = open();
        // getNextStartedActivity removes the intent it returns, so each check below sees the
        // intent started by the click just before it.
        click(settings, R.id.h9);
        assertEquals(S_Help_Activity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.ha);
        // The store row opens a market URI built from this app's package name.
        assertEquals("market://details?id=" + settings.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        click(settings, R.id.hb);
        // The share row starts a chooser, and the SEND intent itself travels inside EXTRA_INTENT.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + settings.getPackageName()));
        click(settings, R.id.more_app);
        assertEquals(S_MoreAppActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
