/*
 * Ad listener for S_Whatsapp_Activity. When an ad fails to load, it makes three views visible: the
 * two ad layouts and the ad text view.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_Whatsapp_Activity;

public class WhatsappAdLoadListener extends com.google.android.gms.ads.AdListener {
    public final S_Whatsapp_Activity activity;

    public WhatsappAdLoadListener(S_Whatsapp_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
        // All other AdListener callbacks keep the base class's behavior.
        activity.facebookAdLayout.setVisibility(View.VISIBLE);
        activity.googleAdLayout.setVisibility(View.VISIBLE);
        activity.facebookAdText.setVisibility(View.VISIBLE);
    }
}
