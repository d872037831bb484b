/*
 * Tab-selection listener for S_DownloadActivity's tab layout that keeps the ViewPager in step.
 * Selecting a tab moves mPager to the page at the same index.
 */
package app.listeners;

import com.evronia.download.allvideodownloader.Activity.S_DownloadActivity;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class DownloadActivityHolder implements OnTabSelectListener {
    public final S_DownloadActivity activity;
    public DownloadActivityHolder(S_DownloadActivity activity) {
        this.activity = activity;
    }

    /**
     * A tapped tab shows its page.
     */
    @Override
    public void onTabSelect(int position) {
        activity.mPager.setCurrentItem(position);
    }

    /**
     * Tapping the tab that is already selected leaves the pager where it is.
     */
    @Override
    public void onTabReselect(int position) {
    }
}
