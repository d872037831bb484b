/*
 * Shows two tabbed pages, StatusVideosFragment titled Videos and StatusPhotosFragment titled
 * Images, inside a ViewPager. onCreate logs an analytics event and asks for an interstitial. When
 * a network is available it also starts a native ad request. It then tries to create the directory
 * at AdHelper.whatsappStatusDir and fills a MediaPagerAdapter with the two fragments before
 * attaching it. The back button plays a short fade before leaving the screen.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.WhatsappNativeAdListener;
import app.listeners.WhatsappAdLoadListener;

import app.download.aidl.AdHelper;

import app.category.StatusPhotosFragment;
import app.category.StatusVideosFragment;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.nativead.NativeAd;

public class S_Whatsapp_Activity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView backButton;
    public FrameLayout googleAdLayout;

    public NativeAdLayout facebookAdLayout;
    public TextView facebookAdText;

    /**
     * Binds a Google native ad into the view by registering headline, body, call-to-action and
     * icon views by id and filling them. The layout must hold those ids with TextView and Button
     * types for the casts to succeed.
     */
    public static void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon is hidden with INVISIBLE, which keeps its space in the layout.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {

            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_whatshapp);

        // analytics
        BaseApp.analytics.logEvent("oncreat_wp_status_act", BaseApp.sharedBundle);
        AdHelper.showInterstitialAd(this, "wp_statusAct");


        facebookAdLayout = findViewById(R.id.native_banner_ad_layout_facebook);
        facebookAdText = findViewById(R.id.text_view_facebook_native_banner);
        googleAdLayout = findViewById(R.id.frame_layout_google);

        // Both branches hide the two ad containers and show the Facebook text view; only with a
        // network is the Google native ad request also started.
        if (AdHelper.isNetworkAvailable(getApplicationContext())) {

            // remove all ads layouts
            googleAdLayout.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookAdText.setVisibility(View.VISIBLE);

            // load native ad
            try {
                Context context = getApplicationContext();
                String adUnitId = AdHelper.smallNativeAdId;

                WhatsappNativeAdListener nativeAdListener = new WhatsappNativeAdListener(S_Whatsapp_Activity.this);

                WhatsappAdLoadListener adLoadListener = new WhatsappAdLoadListener(S_Whatsapp_Activity.this);

                AdLoader adLoader;
                // The native listener receives the loaded ad and the load listener receives load
                // events, each holding this activity. Any exception while building or starting the
                // request is caught and dropped, so onCreate carries on.
                adLoader = new AdLoader.Builder(context, adUnitId).forNativeAd(nativeAdListener).withAdListener(adLoadListener).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {

            }

        } else {
            // remove all ads layouts
            googleAdLayout.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookAdText.setVisibility(View.VISIBLE);
        }


        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // onBackPressed runs only from the end callback of the 200 ms fade, so the
                // animation finishes before the screen closes.
                YoYo.AnimationComposer builder = YoYo.with(Techniques.FadeIn);
                builder.delay(0L);
                builder.duration(200L);
                YoYo.AnimatorCallback callback = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        onBackPressed();
                    }
                };
                builder.onEnd(callback);
                builder.playOn(view);


            }
        });


        // mkdir creates only the last path element, so it returns false when the directory already
        // exists or its parent is missing. Either way the outcome is only printed, and the screen
        // continues.
        File file = new File(AdHelper.whatsappStatusDir);
        try {
            if (file.mkdir()) {
                System.out.println("Directory created");
            } else {
                System.out.println("Directory is not created");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabs);
        // ViewPager raises any limit below 1 to 1, so the page next to the visible one is still
        // kept alive.
        viewPager.setOffscreenPageLimit(0);
        // We’ll populate the TabLayout from the ViewPager

        tabLayout.setupWithViewPager(viewPager);
        MediaPagerAdapter adapter = new MediaPagerAdapter(getApplicationContext(), getSupportFragmentManager());
        // Fragments and titles are added in pairs, so the entry at index i of titles names page i.
        adapter.fragments.add(new StatusVideosFragment());
        adapter.titles.add("Videos ");
        adapter.fragments.add(new StatusPhotosFragment());
        adapter.titles.add("Images ");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);


    }


    /**
     * Serves fragments that were built in advance. fragments and titles must stay the same length,
     * because getPageTitle reads titles at the page position. The context argument is not stored.
     */
    public class MediaPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public MediaPagerAdapter(Context ctx, FragmentManager fragmentManager) {
            super(fragmentManager);

        }

        @Override
        public CharSequence getPageTitle(int id) {
            return titles.get(id);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
