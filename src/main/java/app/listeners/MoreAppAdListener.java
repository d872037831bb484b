/*
 * Ad listener for S_MoreAppActivity. When an ad fails to load, it makes three views visible: the
 * native banner layout, frameLayoutGoogle and the banner text view.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_MoreAppActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class MoreAppAdListener extends AdListener {
    public final S_MoreAppActivity activity;


    public MoreAppAdListener(S_MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // All other callbacks keep AdListener's default behavior.
        activity.nativeBannerAdLayoutFacebook.setVisibility(View.VISIBLE);
        activity.frameLayoutGoogle.setVisibility(View.VISIBLE);
        activity.textViewFacebookNativeBanner.setVisibility(View.VISIBLE);
    }
}
