package y4;

import com.evronia.download.allvideodownloader.model.AppOpenManagerNew;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callback of the app-open ad: marks the ad as showing while it is on screen, and
 * drops it once it is dismissed, so the next start loads a fresh one.
 */
public class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenManagerNew manager;

    public AppOpenContentCallback(AppOpenManagerNew manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManagerNew.ad = null;
        AppOpenManagerNew.isShowing = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManagerNew.isShowing = true;
    }
}
