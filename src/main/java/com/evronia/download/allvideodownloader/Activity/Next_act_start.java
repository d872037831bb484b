/*
 * Shows an intermediate screen that, on creation, logs an analytics event, requests an
 * interstitial tagged "next_act", and fills its layout with an adaptive banner and, when the
 * network is reachable, a native ad. The banner width and the spacer height both come from the
 * default display's metrics, and the screen height is also written to the static
 * S_SplashActivity.screenHeight. NextActNativeAdLoader and NextActAdListener both receive the same
 * placeholder frame. Without network, the lytTempBig layout is shown instead of loading a native
 * ad. The screen can be left only through the next button, because back presses are ignored.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.model.AppOpenManagerNew;

import app.download.aidl.AdHelper;
import app.listeners.NextActAdListener;
import app.listeners.NextActNativeAdLoader;

import com.google.android.gms.ads.nativead.NativeAd;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class Next_act_start extends AppCompatActivity {

    public FrameLayout mainFrameLayout, tempBigLayout;
    public LinearLayout bannerLayout;
    public AdView adView;
    public NativeAd nativeAd;
    public Button nextButton;
    public Space spacer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_act_start);

        nextButton = findViewById(R.id.nex);
        BaseApp.analytics.logEvent("oncreate_next_act", BaseApp.sharedBundle);
        AdHelper.showInterstitialAd(this,"next_act");
        // A new AppOpenManagerNew is built from the application instance only while the static ad
        // field is null, so repeated visits do not construct another manager while an ad is held.
        if (AppOpenManagerNew.ad==null){
            new AppOpenManagerNew(BaseApp.appInstance);
        }

        bannerLayout = findViewById(R.id.google_banner);

        adView =new AdView(this);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Adaptive banner sizes take a width in dp, so the pixel width is divided by density; for
        // example, 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        adView.setAdSize(adSize);

        adView.setAdUnitId(AdHelper.bannerAdId);

        bannerLayout.addView(adView);

        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest bannerRequest = builder.build();
        adView.loadAd(bannerRequest);

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The height is read from a second, separate DisplayMetrics and shared through a static
        // field.
        S_SplashActivity.screenHeight = displayMetrics.heightPixels;

        tempBigLayout = findViewById(R.id.lytTempBig);
        mainFrameLayout =findViewById(R.id.fram_main);
        spacer = findViewById(R.id.space);
        ViewGroup.LayoutParams params = spacer.getLayoutParams();
        // The spacer takes one fifth of the screen height and spans the full width; for example, a
        // 2340 px screen gives 468 px.
        params.height = displayMetrics.heightPixels/5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spacer.setLayoutParams(params);
        if(AdHelper.isNetworkAvailable(Next_act_start.this)) {
            String adID = AdHelper.nativeAdId;

            FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);
            NextActNativeAdLoader nativeAdLoader = new NextActNativeAdLoader(this, adPlaceholder);
            NextActAdListener listener = new NextActAdListener(this, adPlaceholder);
            new AdLoader.Builder(this, adID).forNativeAd(nativeAdLoader).withAdListener(listener).build().loadAd(new AdRequest.Builder().build());

        }else {
            tempBigLayout.setVisibility(View.VISIBLE);
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the main screen without finishing this one, so this activity stays on the
                // back stack.
                Intent i  = new Intent(Next_act_start.this, S_MainActivity.class);
                startActivity(i);

            }
        });

    }

    /**
     * Overridden with an empty body and no super call, so the back key neither closes this screen
     * nor returns to an earlier one.
     */
    @Override
    public void onBackPressed() {

    }
}
