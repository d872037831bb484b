/*
 * Page listener that copies S_DownloadActivity's ViewPager position back onto its tab layout and
 * clears the toolbar texts when the second page is selected.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.evronia.download.allvideodownloader.Activity.S_DownloadActivity;

public class DownloadPageChangeListener implements ViewPager.OnPageChangeListener {
    public final S_DownloadActivity activity;

    public DownloadPageChangeListener(S_DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int position) {
        // The tab is set only when it differs, so a page change that a tab tap started does not
        // set that tab a second time.
        if (this.activity.mTablayout.getCurrentTab() != position) {
            this.activity.mTablayout.setCurrentTab(position);
        }
        // Only page index 1 clears the left and right toolbar text, by passing null; every other
        // page leaves the text as it was.
        if (position == 1) {
            this.activity.mToolbar.setLeftText(null);
            this.activity.mToolbar.setRightText(null);
        }
    }
}
