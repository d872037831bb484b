/*
 * Builds a two-tab screen of saved downloads: onCreateView inflates the layout, tries to create
 * the download folder, links the TabLayout to the ViewPager and then fills the pager with a videos
 * page and an images page. The inner adapter serves fragments and titles from two parallel lists,
 * which setupViewPager fills in order before handing the adapter to the pager. Both pages read the
 * same folder, AdHelper.downloadPath.
 */
package app.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evronia.download.allvideodownloader.R;
import com.google.android.material.tabs.TabLayout;

import app.download.aidl.AdHelper;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class DownloadedFragment extends Fragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.downloaded_fragment, viewGroup, false);
        this.viewPager = (ViewPager) inflate.findViewById(R.id.viewPager1);
        this.tabLayout = (TabLayout) inflate.findViewById(R.id.tabs1);
        // mkdir creates only the last path segment. It returns false when the folder already
        // exists or its parent is missing, so "Directory is not created" is printed on every visit
        // after the first.
        File fileDirectory = new File(AdHelper.downloadPath);
        PrintStream printStream;
        String s;
        try {
            if (fileDirectory.mkdir()) {
                printStream = System.out;
                s = "Directory created";
            } else {
                printStream = System.out;
                s = "Directory is not created";
            }
            printStream.println(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ViewPager raises any limit below 1 to 1, so the page next to the current one is still
        // created and kept.
        this.viewPager.setOffscreenPageLimit(0);
        // The pager is linked before it has an adapter; the TabLayout follows the later setAdapter
        // call and builds one tab per page title then.
        this.tabLayout.setupWithViewPager(this.viewPager);
        setupViewPager(this.viewPager);
        return inflate;
    }


    /**
     * Fragments and titles are parallel lists: index i of each describes page i, so both need one
     * entry per page, added in the same order. getCount looks only at the fragment list. The
     * Context argument is not stored.
     */
    public class DownloadedPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public DownloadedPagerAdapter(Context context, FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }

    /**
     * Page order follows the add calls: index 0 is videos and index 1 is images, so
     * setCurrentItem(0) opens on videos.
     */
    private void setupViewPager(ViewPager viewPager) {
        DownloadedPagerAdapter adapter = new DownloadedPagerAdapter(getContext(), getChildFragmentManager());
        SavedVideosFragment savedVideosFragment = new SavedVideosFragment();
        adapter.fragments.add(savedVideosFragment);
        adapter.titles.add(" Videos ");
        SavedImagesFragment savedImagesFragment = new SavedImagesFragment();
        adapter.fragments.add(savedImagesFragment);
        adapter.titles.add(" Images ");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }
}
