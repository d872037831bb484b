/*
 * Shows the status photos in a ViewPager with a counter of the form "current" and "total", plus a
 * small native ad that is requested only when a network is available. onCreate reads the start
 * index, image path and type from the intent. It takes the photo list from StatusPhotosFragment's
 * shared static list, or builds a list of at most one photo from the image path when that list is
 * null. A page listener then keeps currentPosition and the counter in step with the page on
 * screen.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.util.ArrayList;

import app.category.StatusPhotosFragment;
import app.download.aidl.AdHelper;
import app.gallery.WallpaperPagerAdapter;
import app.listeners.WpImageAdLoadListener;
import app.listeners.WpImageNativeAdLoader;
import model.MediaItem;

/**
 * Pages through the WhatsApp status photos in StatusPhotosFragment.statusList, starting at the index
 * passed in "positionnn". Each page carries its own back, wallpaper, WhatsApp, share and save
 * buttons (WallpaperPagerAdapter).
 */
public class S_Wp_image_Activity extends AppCompatActivity {
    public WallpaperPagerAdapter pagerAdapter;
    public ArrayList<MediaItem> statusList;
    /**
     * Zero-based index of the page on screen; countText shows it plus one.
     */
    public int currentPosition;
    public TextView countText, facebookBannerText;
    /**
     * Starts empty, but onCreate sets it to the intent's "type" extra, which is null when the
     * intent has none.
     */
    public String type = "";
    public int startPosition;
    public FrameLayout googleAdFrame;
    public ViewPager viewPager;
    public TextView totalText;
    public NativeAdLayout facebookAdLayout;

    /** Binds a loaded native ad as the saved-image viewer does (the same ad layout). */
    public static void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        Socil_Download_image_Activity.populateNativeAd(nativeAd, nativeAdView);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved-image viewer's layout: pager, page counter and the ad slots.
        setContentView(R.layout.s_activity_download_image1);

        facebookAdLayout = findViewById(R.id.native_banner_ad_layout_facebook);
        facebookBannerText = findViewById(R.id.text_view_facebook_native_banner);
        googleAdFrame = findViewById(R.id.frame_layout_google);
        googleAdFrame.setVisibility(View.GONE);
        facebookAdLayout.setVisibility(View.GONE);
        facebookBannerText.setVisibility(View.VISIBLE);
        // The ad, when it loads, takes the text's place.
        if (AdHelper.isNetworkAvailable(getApplicationContext())) {
            // The ad is requested only when AdHelper reports a network. WpImageNativeAdLoader
            // receives a loaded ad, and WpImageAdLoadListener hears the load events.
            new AdLoader.Builder(getApplicationContext(), AdHelper.smallNativeAdId).forNativeAd(new WpImageNativeAdLoader(this)).withAdListener(new WpImageAdLoadListener(this)).build()
                    .loadAd(new AdRequest.Builder().build());
        }

        viewPager = findViewById(R.id.vpPager);
        countText = findViewById(R.id.txt_count);
        totalText = findViewById(R.id.txt_total);
        // Every page has its own buttons, so the layout's bottom buttons are not used here.
        findViewById(R.id.img_btn_share).setVisibility(View.GONE);
        findViewById(R.id.img_wp).setVisibility(View.GONE);
        findViewById(R.id.img_btn_delete).setVisibility(View.GONE);

        String imagePath = null;
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to 0 when the intent has no "positionnn" extra.
            this.startPosition = intent.getIntExtra("positionnn", 0);
            imagePath = intent.getStringExtra("image");
            this.type = intent.getStringExtra("type");
        }
        // The grid's list, which its last load filled; without one, the photo the intent names.
        statusList = StatusPhotosFragment.statusList;
        // The static list is used as it is and not copied, so this screen shows whatever that list
        // holds at this moment.
        if (statusList == null) {
            statusList = new ArrayList<>();
            if (imagePath != null) {
                statusList.add(new MediaItem(imagePath, new File(imagePath).getName(), 0));
            }
            // The fallback list holds at most one photo, so an index meant for the grid's list
            // would point past it. For example, "positionnn" 5 would ask for the sixth page of a
            // one-page list.
            this.startPosition = 0;
        }
        pagerAdapter = new WallpaperPagerAdapter(this, statusList);
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.setCurrentItem(this.startPosition);

        // With no list and no image path, the list is empty, so this shows a total of 0 while the
        // counter shows 1.
        totalText.setText("" + statusList.size());
        countText.setText("" + (this.startPosition + 1));
        // The listener is added after setCurrentItem and does not hear that first selection, so
        // the start position is copied here by hand.
        this.currentPosition = this.startPosition;
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                S_Wp_image_Activity.this.currentPosition = position;
                // Turns the zero-based page into a one-based count; for example, page index 2
                // shows "3".
                S_Wp_image_Activity.this.countText.setText("" + (position + 1));
            }
        });

        // Records that this screen was opened, using the app's shared analytics bundle.
        BaseApp.analytics.logEvent("wp_image_activity", BaseApp.sharedBundle);
    }
}
