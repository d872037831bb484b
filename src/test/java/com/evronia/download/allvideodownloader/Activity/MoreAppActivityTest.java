/*
 * Covers the more-apps screen, which shows S_SplashActivity's static appList, filled from a
 * StubServerRule that serves the whole class. The first test starts the splash so it fetches that
 * list. It then lays the grid out by hand so its rows exist, and checks the app names and the
 * store link of a tapped row. The second test removes the active network and expects a toast and
 * no adapter.
 */
package com.evronia.download.allvideodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** More apps: the list the splash fetched from the server, a tap on one, and no network. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {

    /**
     * As a class rule, one server answers the splash's request for every test here.
     */
    @ClassRule
    public static StubServerRule server = new StubServerRule();

    @Test
    public void showsTheAppsTheSplashFetchedAndATapOpensTheStorePage() throws InterruptedException {
        Robolectric.buildActivity(S_SplashActivity.class).setup();
        // The answer arrives on OkHttp's thread.
        for (int i = 0; i < 200 && S_SplashActivity.appList.isEmpty(); i++) {
            // Idling delivers whatever work is posted back to the main thread. The 200 rounds of
            // 25 ms cap the wait at about five seconds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        S_MoreAppActivity more = Robolectric.buildActivity(S_MoreAppActivity.class).setup().get();
        RecyclerView grid = more.recyclerView;
        // Without a measure and layout pass the grid has no child rows to read; a 1080 by 1920
        // pass creates rows for all three apps.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.more_app_name)).getText().toString());
        }
        // Sorted because only the set of names is checked, not the order of the rows.
        names.sort(null);
        assertEquals(List.of("Pocket Notes", "Quick Torch", "Step Counter"), names);
        assertEquals(View.GONE, more.txtMore.getVisibility());

        grid.getChildAt(0).performClick();
        String opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
        // The first row maps to appList's first entry and opens that app's store page through a
        // market uri.
        assertEquals("market://details?id=" + S_SplashActivity.appList.get(0).getPackageName(), opened);
    }

    @Test
    public void withoutNetworkSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the no-connection case the screen must handle.
        shadowOf(cm).setActiveNetworkInfo(null);
        S_MoreAppActivity more = Robolectric.buildActivity(S_MoreAppActivity.class).setup().get();
        assertEquals("Network is not available right now.", ShadowToast.getTextOfLatestToast());
        // No adapter is ever set, so the grid stays blank instead of showing an empty list.
        assertTrue(more.recyclerView.getAdapter() == null);
    }
}
