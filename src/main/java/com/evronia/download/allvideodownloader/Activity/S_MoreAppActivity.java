package com.evronia.download.allvideodownloader.Activity;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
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
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Collections;

import ld.d;

import m.l_2;

import app.listeners.MoreAppAdListener;
import app.listeners.MoreAppNativeAdLoader;

import m7.g_2;

import app.download.aidl.AdHelper;

import p7.e_2;

import app.gallery.MoreAppAdapter;

import t8.g1_2;
import t8.h1_2;
import t8.hs2;
import t8.ht2;
import t8.jt2;
import t8.lt2;
import t8.os2;
import t8.p_2;
import t8.s1_2;
import t8.t1_2;
import t8.tc_2;
import t8.vf_2;
import t8.wf_2;

/**
 * Screen that shows S_SplashActivity.appList as a three-column grid of other apps, with a native
 * ad banner area above it.
 */
public class S_MoreAppActivity extends l_2 {

    public RecyclerView recyclerView;
    public LinearLayout backLayout;
    public TextView txtInternet, txtMore;
    public NativeAdLayout nativeBannerAdLayoutFacebook;
    public TextView textViewFacebookNativeBanner;
    public FrameLayout frameLayoutGoogle;

    //=============== google native
    public static void populateNativeAd(c8.b nativeAd, NativeAdView adView) {
        // The asset views are registered on the ad view first, because the getters below return
        // only what was registered here.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
        ((TextView) adView.getBodyView()).setText(nativeAd.a());
        ((Button) adView.getCallToActionView()).setText(nativeAd.b());

        // This cast requires the ad passed in to be a vf_2; any other implementation throws
        // ClassCastException.
        vf_2 nativeAdImpl = (vf_2) nativeAd;

        // Without an icon the view is made INVISIBLE rather than GONE, so it keeps its space and
        // the layout does not shift.
        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The ad is attached last, so every asset view bound above is already in place when it is
        // attached.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        p.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting a window feature must happen before setContentView; calling it after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            stackTrace[i].toString();
        }

        setContentView(R.layout.s_activity_moreapp_list);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        txtInternet = (TextView) findViewById(R.id.txt_internet);
        txtMore = (TextView) findViewById(R.id.txt_more);

        backLayout = findViewById(R.id.back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap plays a 200 ms fade with no start delay, and the screen goes back only
                // when the fade ends.
                d techniques = d.FadeIn;
                ld.a.b animationBuilder = ld.a.a(techniques);
                animationBuilder.d = 0L;
                animationBuilder.c = 200L;
                ld.a.c animatorListener = new ld.a.c() {

                    @Override
                    public void a(Animator animator) {
                        onBackPressed();
                    }
                };
                animationBuilder.a.add(new ld.b(animationBuilder, animatorListener));
                animationBuilder.a(view);
            }
        });
        ///////....................google native banner..............//////////////////
        // FAN banner
        nativeBannerAdLayoutFacebook = findViewById(R.id.native_banner_ad_layout_facebook);
        textViewFacebookNativeBanner = findViewById(R.id.text_view_facebook_native_banner);
        frameLayoutGoogle = findViewById(R.id.frame_layout_google);


        // Both branches end with the same visibility; only this branch also asks for an ad.
        if (AdHelper.isNetworkAvailable(getApplicationContext())) {

            frameLayoutGoogle.setVisibility(View.GONE);
            nativeBannerAdLayoutFacebook.setVisibility(View.GONE);
            textViewFacebookNativeBanner.setVisibility(View.VISIBLE);

            // Any exception during ad setup is swallowed, so the app list below is still built
            // without an ad.
            try {
                final Context context = getApplicationContext();

                String nativeID2 = AdHelper.native1AdIdCopy;
                g_2.n(context, "context cannot be null");
                jt2 adsClient = lt2.j.b;
                p_2 nativeAdService = (p_2) (new ht2(adsClient, context, nativeID2, new tc_2())).d(context, false);

                try {
                    nativeAdService.O2(new wf_2(new MoreAppNativeAdLoader(this)));
                } catch (RemoteException e) {
                    u7.a.C2("Failed to add google native ad listener", e);
                }

                try {
                    nativeAdService.B1(new hs2(new MoreAppAdListener(this)));
                } catch (RemoteException e) {
                    u7.a.C2("Failed to set AdListener.", e);
                }

                e_2 builder;
                try {

                    // If the loader cannot be fetched, a builder around an s1_2 made from default
                    // t1_2 options is used, so the request below still has a target.
                    builder = new e_2(context, nativeAdService.b(), os2.a);
                } catch (RemoteException e) {
                    t1_2 options = new t1_2();
                    builder = new e_2(context, new s1_2(options), os2.a);


                }

                // request built with a registered test device
                g1_2 requestBuilder = new g1_2();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                h1_2 adRequest = new h1_2(requestBuilder);

                try {
                    // When the request fails, the banner text view set VISIBLE above stays as it
                    // is.
                    builder.c.T(builder.a.a(builder.b, adRequest));
                } catch (RemoteException e) {
                    // a failed ad request is ignored
                }

            } catch (Exception e) {
                // a failed ad setup is ignored
            }
        } else {
            frameLayoutGoogle.setVisibility(View.GONE);
            nativeBannerAdLayoutFacebook.setVisibility(View.GONE);
            textViewFacebookNativeBanner.setVisibility(View.VISIBLE);
        }


        new StringBuilder("........use_app_List ::: ").append(S_SplashActivity.appList).toString();

        // Without a network the list and both message views keep their layout defaults.
        if (AdHelper.isNetworkAvailable(this)) {
            if (AdHelper.isNetworkAvailable(this)) {
                txtInternet.setVisibility(View.GONE);
                txtMore.setVisibility(View.GONE);

                // An empty list hides the grid and shows txtMore instead.
                if (!S_SplashActivity.appList.isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    txtMore.setVisibility(View.GONE);
                    recyclerView.setLayoutManager(new GridLayoutManager(S_MoreAppActivity.this, 3));

                    // The shared list is shuffled in place, so its order changes for every other
                    // reader of S_SplashActivity.appList each time this screen opens.
                    Collections.shuffle(S_SplashActivity.appList);
                    recyclerView.setAdapter(new MoreAppAdapter(S_MoreAppActivity.this, S_SplashActivity.appList));
                } else {
                    recyclerView.setVisibility(View.GONE);
                    txtMore.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(getApplicationContext(), "Network is not available right now.", Toast.LENGTH_SHORT).show();
                txtInternet.setVisibility(View.GONE);
                txtMore.setVisibility(View.GONE);
            }
        }
        // The analytics event is logged on every onCreate, including when the activity is
        // recreated.
        BaseApp.analytics.logEvent("more_app_activity", BaseApp.sharedBundle);
    }

}
