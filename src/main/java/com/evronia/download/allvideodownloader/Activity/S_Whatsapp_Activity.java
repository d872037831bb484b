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

import d1.Fragment;
import d1.FragmentManager;
import d1.h0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ld.Techniques;
import ld.YoYo;

import m.AppCompatActivity;

import app.listeners.WhatsappNativeAdListener;
import app.listeners.WhatsappAdLoadListener;

import m7.Preconditions;

import app.download.aidl.AdHelper;

import app.category.StatusPhotosFragment;
import app.category.StatusVideosFragment;

import p7.AdLoader;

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

import c8.NativeAd;

public class S_Whatsapp_Activity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView backButton;
    public FrameLayout googleAdLayout;

    public NativeAdLayout facebookAdLayout;
    public TextView facebookAdText;

    /**
     * Same binding as the status screen: asset views are registered first, then text is filled in,
     * and setNativeAd comes last.
     */
    public static void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
        ((TextView) adView.getBodyView()).setText(nativeAd.a());
        ((Button) adView.getCallToActionView()).setText(nativeAd.b());

        // INVISIBLE keeps the icon's space when the ad has no icon.
        if (((vf_2) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {

            ((ImageView) adView.getIconView()).setImageDrawable(((vf_2) nativeAd).c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_whatshapp);

        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            StackTraceElement element = stackTraceElements[i];
            String className = element.toString();
        }

        // analytics
        BaseApp.analytics.logEvent("oncreat_wp_status_act", BaseApp.sharedBundle);
        AdHelper.logScreen(this, "wp_statusAct");


        facebookAdLayout = findViewById(R.id.native_banner_ad_layout_facebook);
        facebookAdText = findViewById(R.id.text_view_facebook_native_banner);
        googleAdLayout = findViewById(R.id.frame_layout_google);

        // Both branches hide the ad layouts the same way. Only this branch builds and sends a
        // native ad request, and any exception in it is swallowed.
        if (AdHelper.isAdsEnabled(getApplicationContext())) {

            // remove all ads layouts
            googleAdLayout.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookAdText.setVisibility(View.VISIBLE);

            // load native ad
            try {
                Context context = getApplicationContext();
                String adUnitId = AdHelper.native1AdIdCopy;
                Preconditions.checkNotNull(context, "context cannot be null");
                jt2 adsClient = lt2.j.b;
                p_2 nativeAdService = (p_2) new ht2(adsClient, context, adUnitId, new tc_2()).d(context, false);

                WhatsappNativeAdListener nativeAdListener = new WhatsappNativeAdListener(S_Whatsapp_Activity.this);
                try {
                    wf_2 callback = new wf_2(nativeAdListener);
                    // A failure to register either listener is logged and does not stop the
                    // request.
                    nativeAdService.O2(callback);
                } catch (RemoteException e) {
                    u7.a.C2("Failed to add google native ad listener", e);
                }

                WhatsappAdLoadListener adLoadListener = new WhatsappAdLoadListener(S_Whatsapp_Activity.this);

                try {
                    hs2 adListenerWrapper = new hs2(adLoadListener);
                    nativeAdService.B1(adListenerWrapper);
                } catch (RemoteException e) {
                    u7.a.C2("Failed to set AdListener.", e);
                }

                // Falls back to a locally built loader so adLoader is assigned on both paths
                // before the request.
                AdLoader adLoader;
                try {
                    adLoader = new AdLoader(context, nativeAdService.b(), os2.a);
                } catch (RemoteException e) {
                    adLoader = new AdLoader(context, new s1_2(new t1_2()), os2.a);
                }

                g1_2 adRequestBuilder = new g1_2();
                adRequestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

                h1_2 adRequest = new h1_2(adRequestBuilder);

                // A RemoteException here leaves the ad unloaded and is otherwise ignored.
                try {
                    adLoader.c.T(adLoader.a.a(adLoader.b, adRequest));
                } catch (RemoteException e) {


                }
            } catch (Exception e) {

            }

        } else {
            // remove all ads layouts
            googleAdLayout.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookAdText.setVisibility(View.VISIBLE);
        }


        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                YoYo.AnimationComposer builder = YoYo.with(Techniques.FadeIn);
                builder.d = 0L;
                builder.c = 200L;
                YoYo.AnimatorCallback callback = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        onBackPressed();
                    }
                };
                builder.a.add(new ld.b(builder, callback));
                builder.playOn(view);


            }
        });


        // mkdir creates only the last path element. It returns false when the directory already
        // exists or its parent is missing, and the screen continues either way.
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
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // ViewPager treats values below 1 as 1, so one page on each side is still kept alive.
        viewPager.setOffscreenPageLimit(0);
        // We’ll populate the TabLayout from the ViewPager

        tabLayout.setupWithViewPager(viewPager);
        MediaPagerAdapter adapter = new MediaPagerAdapter(getApplicationContext(), getSupportFragmentManager());
        // fragments and titles are filled in parallel. Index i in each list must describe the same
        // page.
        adapter.fragments.add(new StatusVideosFragment());
        adapter.titles.add("Videos ");
        adapter.fragments.add(new StatusPhotosFragment());
        adapter.titles.add("Images ");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);


    }


    /**
     * Returns the stored fragment instances rather than creating new ones. getCount follows
     * fragments, so titles must be at least as long.
     */
    public class MediaPagerAdapter extends h0_2 {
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
