/*
 * Robolectric tests of the online status-video screen against a StubServerRule server shared by
 * the class. The first test reaches the screen as a user does, through the home shortcut whose URL
 * is "videostatus" in the browser's home tab. It then checks the tab titles and that each tab's
 * page loads only its own category. Other tests open the screen directly through StatusScreens,
 * replace its service to make a reload fail, and run the search field's filter and two-step close.
 */
package com.evronia.download.allvideodownloader.Activity;

import static com.evronia.download.allvideodownloader.Activity.StatusScreens.layout;
import static com.evronia.download.allvideodownloader.Activity.StatusScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.evronia.download.allvideodownloader.Fragment.S_TabFragment;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.VideoListAdapter;
import app.category.CategoryListFragment;

/** The online status-video screen: its categories as tabs, one page each, and its search field. */
@RunWith(RobolectricTestRunner.class)
public class S_Video_status_Main_category_ActivityTest {
    @ClassRule
    public static StubServerRule server = new StubServerRule();

    @Test
    public void homeShortcutShowsTheCategoriesAsTabsEachWithItsOwnVideos() throws Exception {
        S_MainActivity main = Robolectric.buildActivity(S_MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        S_TabFragment home = null;
        // The loop keeps the last S_TabFragment it finds among the activity's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof S_TabFragment) {
                home = (S_TabFragment) f;
            }
        }
        int shortcut = -1;
        for (int i = 0; i < home.tuijianAdapter.getData().size(); i++) {
            // Keeps the adapter index of the entry whose URL is "videostatus".
            if (home.tuijianAdapter.getData().get(i).getUrl().equals("videostatus")) {
                shortcut = i;
            }
        }
        // Layout has to run before the click so that the shortcut's view holder exists.
        StatusScreens.layout(main);
        home.rvTuijian.findViewHolderForAdapterPosition(shortcut).itemView.performClick();
        final S_Video_status_Main_category_Activity screen = StatusScreens.open(shadowOf(main).getNextStartedActivity());

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < screen.tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(screen.tabLayout.getTabAt(i).getText()));
        }
        assertEquals(Arrays.asList("Latest", "Nature", "City", "Funny"), titles);
        // "Latest" (id 1) lists every category's videos.
        assertEquals(20, screen.pagerAdapter.currentFragment.adapter.getItemCount());

        screen.tabLayout.getTabAt(1).select();
        // Layout lets the pager move to the selected tab, so currentFragment now refers to that
        // tab's page.
        layout(screen);
        final CategoryListFragment nature = screen.pagerAdapter.currentFragment;
        assertEquals(1, screen.viewPager.getCurrentItem());
        // The Nature page loads after it is selected; all 10 of its videos carry category id "2".
        waitFor(() -> nature.adapter.getItemCount() > 0);
        assertEquals(10, nature.adapter.getItemCount());
        for (VideoListAdapter.VideoEntry entry : nature.adapter.items) {
            assertEquals("2", entry.category_id);
        }
    }

    @Test
    public void aFailedLoadStopsTheAnimationAndShowsTheErrorWithItsReloadButton() throws Exception {
        final S_Video_status_Main_category_Activity screen = StatusScreens.open(new Intent());
        // The service is replaced after the screen has opened, so only the reload triggered below
        // meets the failure.
        screen.apiService = StatusScreens.unreachableService();
        screen.reloadLayout.performClick();
        // The animation is visible right after the click, before the failure comes back.
        assertEquals(View.VISIBLE, screen.loadingAnimation.getVisibility());
        waitFor(() -> screen.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.loadingAnimation.getVisibility());
        // On failure the main layout is made INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, screen.mainLayout.getVisibility());
    }

    @Test
    public void searchFieldFiltersThePageIgnoringCaseAndCloseBringsEveryRowBack() throws Exception {
        S_Video_status_Main_category_Activity screen = StatusScreens.open(new Intent());
        CategoryListFragment page = screen.pagerAdapter.currentFragment;

        screen.findViewById(R.id.img_search).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_edit_status).getVisibility());
        ((EditText) screen.findViewById(R.id.etSearch1)).setText("SNOW");
        layout(screen);
        // After layout, only the two matching rows are on screen.
        assertEquals(2, page.recyclerView.getChildCount());
        List<String> names = new ArrayList<>();
        for (VideoListAdapter.VideoEntry entry : page.adapter.items) {
            names.add(entry.name);
        }
        assertEquals(Arrays.asList("Puppy meets snow", "Snow falling slowly"), names);

        // The close button first clears the text, then closes the search.
        screen.findViewById(R.id.img_colse).performClick();
        layout(screen);
        // The first close click only clears the text, so all 20 rows return while the search row
        // stays open.
        assertEquals(20, page.adapter.getItemCount());
        screen.findViewById(R.id.img_colse).performClick();
        // The second click hides the search row and shows the title again.
        assertEquals(View.GONE, screen.findViewById(R.id.lin_edit_status).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_status).getVisibility());
    }
}
