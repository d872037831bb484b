package app.listeners;

import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evronia.download.allvideodownloader.Activity.Next_act_start;
import com.evronia.download.allvideodownloader.Activity.S_SplashActivity;
import com.evronia.download.allvideodownloader.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import c8.b;
import t8.vf_2;

public class NextActNativeAdLoader implements b.b_2 {
    public final Next_act_start activity;
    public final FrameLayout layout;

    public NextActNativeAdLoader(Next_act_start Next_act_start, FrameLayout frameLayout) {
        this.activity = Next_act_start;
        this.layout = frameLayout;
    }

    @Override
    public void a(b nativeAd) {
        this.activity.mainFrameLayout.setVisibility(View.GONE);
        b nativeAd2 = this.activity.nativeAd;
        // The previous ad gets n() called on its a before being replaced; a RemoteException there
        // is ignored so the new ad still shows.
        if (nativeAd2 != null) {
            vf_2 nativeAdImpl = (vf_2) nativeAd2;
            try {
                nativeAdImpl.a.n();
            } catch (RemoteException unused) {
            }
        }
        this.activity.nativeAd = nativeAd;
        // layout and tempBigLayout are made visible only when layout was GONE; an INVISIBLE layout
        // is left as it is.
        if (this.layout.getVisibility() == View.GONE) {
            this.layout.setVisibility(View.VISIBLE);
            this.activity.tempBigLayout.setVisibility(View.VISIBLE);
        }
        NativeAdView nativeAdView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ads_native_google1, null);
        this.activity.getClass();
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // Height is one fifth of sessionCounter, in pixels: 1000 gives 200. A width of -1 is
        // MATCH_PARENT.
        layoutParams.height = S_SplashActivity.sessionCounter / 5;
        layoutParams.width = -1;
        mediaView.setLayoutParams(layoutParams);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        vf_2 nativeAdImpl2 = (vf_2) nativeAd;
        if (nativeAdImpl2.c == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAdImpl2.c.b_3);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.c());
        // Missing body or call-to-action text uses INVISIBLE, not GONE, so the layout keeps their
        // space.
        if (nativeAd.a() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.a());
        }
        if (nativeAd.b() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.b());
        }
        // setNativeAd comes after every asset view is registered and filled, so all of them are
        // bound to this ad.
        nativeAdView.setNativeAd(nativeAd);
        this.layout.removeAllViews();
        this.layout.addView(nativeAdView);
    }
}
