/*
 * Ad listener for S_DownloadActivity that reacts only to a failed load, by making the activity's
 * native banner text view visible.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_DownloadActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class DownloadAdListener extends AdListener {
    public final S_DownloadActivity activity;

    public DownloadAdListener(S_DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // All other AdListener callbacks keep the base class's behavior.
        activity.text_view_facebook_native_banner.setVisibility(View.VISIBLE);
    }
}
