/*
 * Shows a three-column grid of apps taken from the static appList that S_SplashActivity holds,
 * under a small native ad slot. onCreate does all the work. It binds the views and makes the back
 * row play a short fade before leaving. When a network is present, it asks AdLoader for one native
 * ad, whose result goes to MoreAppNativeAdLoader and MoreAppAdListener, both handed this activity.
 * It then shuffles the shared list in place and gives it to MoreAppAdapter, or shows txtMore when
 * the list is empty; populateNativeAd is a static helper that fills an ad view from a loaded ad.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Collections;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.MoreAppAdListener;
import app.listeners.MoreAppNativeAdLoader;

import app.download.aidl.AdHelper;

import app.gallery.MoreAppAdapter;

public class S_MoreAppActivity extends AppCompatActivity {

    /**
     * Public view fields are assigned in onCreate and are null before it runs.
     */
    public RecyclerView recyclerView;
    public LinearLayout backLayout;
    public TextView txtInternet, txtMore;
    public NativeAdLayout nativeBannerAdLayoutFacebook;
    public TextView textViewFacebookNativeBanner;
    public FrameLayout frameLayoutGoogle;

    //=============== google native
    public static void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when an ad
        // has no icon.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The ad is attached only after every asset view is registered and filled, so the SDK gets
        // the finished view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        // Forwards to the dispatcher, so enabled callbacks registered with it handle the event;
        // with none, the default back action runs.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.s_activity_moreapp_list);
        recyclerView = findViewById(R.id.recycler_view);
        txtInternet = findViewById(R.id.txt_internet);
        txtMore = findViewById(R.id.txt_more);

        backLayout = findViewById(R.id.back);
        // A tap plays a 200 ms fade-in on the tapped view with no delay, and onBackPressed runs
        // from the animation's end callback, so the screen leaves only after the fade finishes.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Techniques techniques = Techniques.FadeIn;
                YoYo.AnimationComposer animationBuilder = YoYo.with(techniques);
                animationBuilder.delay(0L);
                animationBuilder.duration(200L);
                YoYo.AnimatorCallback animatorListener = new YoYo.AnimatorCallback() {

                    @Override
                    public void call(Animator animator) {
                        onBackPressed();
                    }
                };
                animationBuilder.onEnd(animatorListener);
                animationBuilder.playOn(view);
            }
        });
        ///////....................google native banner..............//////////////////
        // FAN banner
        nativeBannerAdLayoutFacebook = findViewById(R.id.native_banner_ad_layout_facebook);
        textViewFacebookNativeBanner = findViewById(R.id.text_view_facebook_native_banner);
        frameLayoutGoogle = findViewById(R.id.frame_layout_google);


        // Both branches leave the Google frame and the NativeAdLayout hidden and the text view
        // shown; only the ad request depends on the network.
        if (AdHelper.isNetworkAvailable(getApplicationContext())) {

            frameLayoutGoogle.setVisibility(View.GONE);
            nativeBannerAdLayoutFacebook.setVisibility(View.GONE);
            textViewFacebookNativeBanner.setVisibility(View.VISIBLE);

            try {
                final Context context = getApplicationContext();

                String adUnitId = AdHelper.smallNativeAdId;
                // Uses the application context and the small native ad unit from AdHelper; a
                // loaded ad goes to MoreAppNativeAdLoader and load events go to MoreAppAdListener,
                // and any exception while building or starting the request is dropped, leaving the
                // views as set above.
                new AdLoader.Builder(context, adUnitId).forNativeAd(new MoreAppNativeAdLoader(this)).withAdListener(new MoreAppAdListener(this)).build().loadAd(new AdRequest.Builder().build());

            } catch (Exception e) {
                // a failed ad setup is ignored
            }
        } else {
            frameLayoutGoogle.setVisibility(View.GONE);
            nativeBannerAdLayoutFacebook.setVisibility(View.GONE);
            textViewFacebookNativeBanner.setVisibility(View.VISIBLE);
        }



        // Without a network a toast says so and both message views are hidden.
        if (AdHelper.isNetworkAvailable(this)) {
            // With a network, txtInternet stays hidden in every case; only txtMore depends on the
            // list.
            txtInternet.setVisibility(View.GONE);
            txtMore.setVisibility(View.GONE);

            // appList is static on S_SplashActivity, so what shows here is whatever that activity
            // left in it.
            if (!S_SplashActivity.appList.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                txtMore.setVisibility(View.GONE);
                // Three columns: for example, 7 apps fill rows of 3, 3 and 1.
                recyclerView.setLayoutManager(new GridLayoutManager(S_MoreAppActivity.this, 3));

                // shuffle reorders the shared static list itself, so each visit shows a new order
                // and every other reader of appList sees that order too.
                Collections.shuffle(S_SplashActivity.appList);
                recyclerView.setAdapter(new MoreAppAdapter(S_MoreAppActivity.this, S_SplashActivity.appList));
            } else {
                // An empty list hides the grid and shows txtMore instead.
                recyclerView.setVisibility(View.GONE);
                txtMore.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(getApplicationContext(), "Network is not available right now.", Toast.LENGTH_SHORT).show();
            txtInternet.setVisibility(View.GONE);
            txtMore.setVisibility(View.GONE);
        }
        // Logged on every creation, with or without a network.
        BaseApp.analytics.logEvent("more_app_activity", BaseApp.sharedBundle);
    }

}
