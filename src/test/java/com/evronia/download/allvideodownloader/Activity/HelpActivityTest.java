/*
 * Walks the tutorial pager with its next and previous buttons, then checks what leaving it does on
 * the first run and on later runs. The first exit must store the IS_YINDAO preference and start
 * the main screen. A second instance, built after that flag is stored, only finishes on back. Both
 * runs sit in one test because the second depends on the preference the first writes.
 */
package com.evronia.download.allvideodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.utils.PreData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The tutorial: its pages, and where its exit leads the first time and later. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /**
     * Taps next and lets the main looper run for a second, so the page change settles before the
     * test reads the pager.
     */
    private static void tapNext(S_Help_Activity help) {
        help.findViewById(R.id.r7).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void firstExitStoresTheFlagAndOpensTheMainScreenLaterExitsJustClose() {
        S_Help_Activity help = Robolectric.buildActivity(S_Help_Activity.class).setup().get();
        // There are four pages, so next moves through items 1 to 3, and on the last page the
        // button reads success.
        assertEquals(4, help.mPagerView.getAdapter().getCount());
        TextView next = help.findViewById(R.id.r7);
        for (int page = 1; page < 4; page++) {
            tapNext(help);
            assertEquals(page, help.mPagerView.getCurrentItem());
        }
        assertEquals(help.getString(R.string.success), next.getText().toString());
        // Previous goes back a page; next on the last page leaves.
        help.findViewById(R.id.j6).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // From page 3, previous lands on page 2. The two taps that follow go to page 3 and then
        // leave.
        assertEquals(2, help.mPagerView.getCurrentItem());
        tapNext(help);
        tapNext(help);

        // The flag is read with false as its default, so true here can only come from the exit.
        assertTrue(PreData.getDB(help, "IS_YINDAO", false));
        assertEquals(S_MainActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        assertTrue(help.isFinishing());

        // Built after the flag is stored, this instance must not open the main screen again.
        S_Help_Activity again = Robolectric.buildActivity(S_Help_Activity.class).setup().get();
        again.onBackPressed();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }
}
