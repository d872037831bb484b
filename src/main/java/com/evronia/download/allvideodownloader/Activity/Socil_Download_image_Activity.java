/*
 * Shows the saved images from a static list on SavedImagesFragment in a swipeable pager, opening
 * at an index passed in the intent. A page change listener keeps currentPosition in step with the
 * visible page. The share, WhatsApp and delete buttons each play a short animation and then act on
 * the item at that position. Deleting removes the file and its list entry, closes the screen and
 * sends a local broadcast. A native ad load starts when the network is available, and a static
 * helper fills a NativeAdView from a loaded ad.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;


import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import app.category.SavedImagesFragment;
import app.download.aidl.AdHelper;
import app.gallery.ImageGalleryAdapter;
import app.listeners.SocilDownloadFacebookAdListener;
import app.listeners.SocilDownloadNativeAdLoader;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import model.MediaItem;

public class Socil_Download_image_Activity extends AppCompatActivity {
    public ImageGalleryAdapter galleryAdapter;
    /**
     * Index of the visible page, updated by onPageSelected. The button callbacks use it to index
     * the shared image list.
     */
    public int currentPosition;
    public TextView countText, facebookBannerText;
    public ImageView whatsappButton;
    public ImageView shareButton;
    public ImageView deleteButton;
    /**
     * Index read from the intent; it is used once to open the pager and to seed currentPosition.
     */
    public int startPosition;
    public FrameLayout googleAdFrame;
    public ViewPager viewPager;
    public TextView totalText;
    public NativeAdLayout facebookAdLayout;

    /**
     * Asset views are registered on the NativeAdView before they are read back, and setNativeAd is
     * called last.
     */
    public static void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.appinstall_headline1));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.appinstall_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.appinstall_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());


        // A missing icon is hidden with INVISIBLE rather than GONE, so the layout keeps its space.
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        nativeAdView.setNativeAd(nativeAd);
    }

    @SuppressLint({"WrongConstant"})
    public void deleteFile(String filePath, int position) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (file.delete()) {
            // remove(int) shifts every later entry down by one, so any index held for a later item
            // now points one entry past it.
            SavedImagesFragment.imageList.remove(position);

            Toast.makeText(getApplicationContext(), "Delete Successfully", Toast.LENGTH_SHORT).show();
            System.out.println("file Deleted :" + filePath);
        } else {
            Toast.makeText(getApplicationContext(), "Delete Failed", Toast.LENGTH_SHORT).show();
            System.out.println("file not Deleted :" + filePath);
        }
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_download_image1);
        Window window = getWindow();
        // Clearing the translucent flag and enabling system bar backgrounds are needed for
        // setStatusBarColor to take effect; the bar is then painted black.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

        facebookAdLayout = findViewById(R.id.native_banner_ad_layout_facebook);

        facebookBannerText = findViewById(R.id.text_view_facebook_native_banner);

        googleAdFrame = findViewById(R.id.frame_layout_google);
        // Both branches set the same visibilities. Only the online branch starts a load, and its
        // listeners are handed this activity.
        if (AdHelper.isNetworkAvailable(getApplicationContext())) {
            googleAdFrame.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookBannerText.setVisibility(View.VISIBLE);

            // Exceptions thrown while building or starting the load are dropped, and the text view
            // stays shown.
            try {
                Context context = getApplicationContext();
                String adUnitId = AdHelper.smallNativeAdId;

                SocilDownloadNativeAdLoader googleNativeAdListener = new SocilDownloadNativeAdLoader(this);
                SocilDownloadFacebookAdListener adListener = new SocilDownloadFacebookAdListener(this);
                new AdLoader.Builder(context, adUnitId).forNativeAd(googleNativeAdListener).withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
            }
        } else {
            googleAdFrame.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookBannerText.setVisibility(View.VISIBLE);
        }

        viewPager = findViewById(R.id.vpPager);
        countText = findViewById(R.id.txt_count);
        totalText = findViewById(R.id.txt_total);
        shareButton = findViewById(R.id.img_btn_share);
        deleteButton = findViewById(R.id.img_btn_delete);
        whatsappButton = findViewById(R.id.img_wp);
        Intent intent = getIntent();
        if (intent != null) {
            // Without the "positionnn" extra, the pager opens at index 0.
            this.startPosition = intent.getIntExtra("positionnn", 0);
        }
        // Installs a VM policy built with no detections enabled, replacing whatever VM policy the
        // process had.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // The adapter gets the same static list that the buttons index into and that deleteFile
        // removes from.
        ImageGalleryAdapter imageGalleryAdapter = new ImageGalleryAdapter(this, SavedImagesFragment.imageList);
        this.galleryAdapter = imageGalleryAdapter;

        this.viewPager.setAdapter(imageGalleryAdapter);
        this.galleryAdapter.refreshItems();
        this.viewPager.setCurrentItem(this.startPosition);

        // The counters are shown 1-based, e.g. startPosition 0 shows "1" against the list size.
        totalText.setText("" + SavedImagesFragment.imageList.size());
        countText.setText("" + (this.startPosition + 1));
        this.currentPosition = this.startPosition;
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeping currentPosition in step here is what lets the share, WhatsApp and delete
                // actions reach the image on screen.
                Socil_Download_image_Activity.this.currentPosition = position;
                Socil_Download_image_Activity.this.countText.setText("" + (position + 1));
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.AnimationComposer animation = YoYo.with(Techniques.BounceIn);
                animation.delay(0L);
                animation.duration(200L);
                // The action runs in the end callback, so it starts only once the 200 ms bounce
                // has finished.
                YoYo.AnimatorCallback callback = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        MediaItem mediaItem = SavedImagesFragment.imageList.get(Socil_Download_image_Activity.this.currentPosition);
                        // The content URI comes from the FileProvider whose authority is the
                        // package name plus ".fileProvider". getUriForFile throws if the file lies
                        // outside the paths that provider shares.
                        Uri uri = FileProvider.getUriForFile(Socil_Download_image_Activity.this.getApplicationContext(), "" + Socil_Download_image_Activity.this.getPackageName() + ".fileProvider", new File(SavedImagesFragment.imageList.get(Socil_Download_image_Activity.this.currentPosition).path));
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/*");
                        String appName = AdHelper.appName;

                        // The text is a fixed sentence followed by a store link ending in this
                        // package name. The app name from AdHelper goes into the subject.
                        StringBuilder finalText = new StringBuilder("All Video Downloader is very fast and easy." + "\n").append("https://play.google.com/store/apps/details?id=");
                        intent.putExtra("android.intent.extra.TEXT", finalText.append(Socil_Download_image_Activity.this.getPackageName()).toString());
                        intent.putExtra("android.intent.extra.SUBJECT", appName);
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        // A chooser lets the user pick the receiving app.
                        Socil_Download_image_Activity.this.startActivity(Intent.createChooser(intent, "Share Video"));
                    }
                };
                animation.onEnd(callback);
                animation.playOn(view);
            }
        });
        this.whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.AnimationComposer animation = YoYo.with(Techniques.BounceIn);
                animation.delay(0L);
                animation.duration(200L);
                YoYo.AnimatorCallback callback = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        PackageManager packageManager = Socil_Download_image_Activity.this.getPackageManager();
                        boolean installed = false;

                        try {
                            // getPackageInfo throws NameNotFoundException when the package is
                            // absent, which leaves installed false.
                            packageManager.getPackageInfo("com.whatsapp", 0);
                            installed = true;
                        } catch (PackageManager.NameNotFoundException unused) {
                        }
                        if (installed) {
                            MediaItem mediaItem = SavedImagesFragment.imageList.get(Socil_Download_image_Activity.this.currentPosition);
                            // Here the provider authority is written out in full rather than built
                            // from getPackageName().
                            Uri uri = FileProvider.getUriForFile(Socil_Download_image_Activity.this.getApplicationContext(), "com.evronia.download.allvideodownloader.fileProvider", new File(mediaItem.path));
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/jpg");
                            // setPackage sends the intent straight to WhatsApp, so no chooser
                            // appears.
                            intent.setPackage("com.whatsapp");
                            String appName = AdHelper.appName;
                            StringBuilder finalText = new StringBuilder("All Video Downloader is very fast and easy." + "\n").append("https://play.google.com/store/apps/details?id=");
                            intent.putExtra("android.intent.extra.TEXT", finalText.append(Socil_Download_image_Activity.this.getPackageName()).toString());
                            intent.putExtra("android.intent.extra.SUBJECT", appName);
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            // If WhatsApp cannot take the intent, the exception is dropped and
                            // control falls through to the not-installed toast below.
                            try {
                                Socil_Download_image_Activity.this.startActivity(intent);
                                return;
                            } catch (ActivityNotFoundException unused) {
                            }
                        }
                        // Reached when WhatsApp is missing or when starting it failed; a
                        // successful start returns above.
                        Toast.makeText(Socil_Download_image_Activity.this.getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    }
                };
                animation.onEnd(callback);
                animation.playOn(view);
            }
        });
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.AnimationComposer animation = YoYo.with(Techniques.FadeIn);
                animation.delay(0L);
                animation.duration(200L);
                YoYo.AnimatorCallback callback = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        // The dialog is built only after the fade-in ends, and the delete itself
                        // waits for the positive button.
                        AlertDialog.Builder builder = new AlertDialog.Builder(Socil_Download_image_Activity.this);
                        builder.setTitle("Delete entry");
                        builder.setMessage("Are you sure you want to delete Image?");
                        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // An IndexOutOfBoundsException from the list access, such as on an
                                // empty list, is swallowed and skips the rest of the block, so the
                                // screen stays open.
                                try {
                                    Socil_Download_image_Activity activity = Socil_Download_image_Activity.this;
                                    // A second dialog confirmed after a delete would read a
                                    // position the removal has shifted.
                                    if (activity.isFinishing()) {
                                        return;
                                    }
                                    // Both the path and the index come from currentPosition at the
                                    // moment yes is tapped.
                                    activity.deleteFile(SavedImagesFragment.imageList.get(activity.currentPosition).path, Socil_Download_image_Activity.this.currentPosition);
                                    Socil_Download_image_Activity.this.galleryAdapter.refreshItems();
                                    // finish() runs between the two adapter refreshes. After it, a
                                    // local broadcast with action "TAG_REFRESH1" is sent within
                                    // this app.
                                    Socil_Download_image_Activity.this.finish();
                                    Socil_Download_image_Activity.this.galleryAdapter.refreshItems();
                                    LocalBroadcastManager.getInstance(Socil_Download_image_Activity.this.getApplicationContext()).sendBroadcast(new Intent("TAG_REFRESH1"));
                                } catch (IndexOutOfBoundsException unused) {
                                }
                            }
                        });
                        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Cancel only closes the dialog and changes nothing.
                                dialogInterface.cancel();
                            }
                        });
                        builder.show();
                    }
                };
                animation.onEnd(callback);
                animation.playOn(view);
            }
        });

        // Each creation logs one analytics event with the shared bundle.
        BaseApp.analytics.logEvent("Download_image_activity", BaseApp.sharedBundle);
    }
}
