/*
 * Shows a swipeable pager of status videos built from the launching intent, and plays the current
 * page through one PageVideoPlayer that all pages share. onCreate sets up the views and starts a
 * native ad request, but only when the network is up. It then builds the video list from the
 * extras before creating the adapter, because both the adapter and play read that list. Page
 * changes reach play through a callback that is registered only after the start page is set, so
 * the start page gets its own posted play call. onPause, onResume and onDestroy pause, restart and
 * stop the player's current view.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.NativeAdLayout;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.download.aidl.AdHelper;
import app.gallery.PageVideoPlayer;
import app.gallery.WallpaperVideoAdapter;
import app.listeners.WpVideoFacebookAdListener;
import app.listeners.WpVideoNativeAdLoadedListener;
import model.MediaItem;

/**
 * Pages through the WhatsApp status videos passed in "arraylist2", starting at "pos", and plays the
 * page on screen. The buttons of a page (WallpaperVideoAdapter) come back to onAction: save to the
 * download folder, share, or send to WhatsApp.
 */
public class S_wp_video_Activity extends AppCompatActivity {

    /**
     * What a page's buttons report: its position, its item and the tapped view.
     */
    public interface VideoActionListener extends WallpaperVideoAdapter.ActionListener {
        void onAction(int position, MediaItem item, View view);
    }

    public NativeAdLayout facebookAdLayout;
    public FrameLayout googleAdLayout;
    public TextView facebookAdText;
    public ImageView backButton;
    public ViewPager2 viewPager;
    public WallpaperVideoAdapter adapter;
    /**
     * Never null once onCreate has run: if "arraylist2" is absent, this becomes a new list that
     * holds the "video" path, or nothing.
     */
    public ArrayList<MediaItem> videos;
    /**
     * Comes from the "pos" extra, defaulting to 0, and is reset to 0 when the list is built
     * locally.
     */
    public int startPosition;
    /**
     * One player serves every page; play passes it the pager and the position, and the lifecycle
     * methods reach its videoView.
     */
    public final PageVideoPlayer player = new PageVideoPlayer();
    /**
     * Stays an empty string unless the intent carries a "type" extra.
     */
    public String type = "";
    /**
     * Hands the pages' button taps to onAction.
     */
    public VideoActionListener actionListener = new VideoActionListener() {
        @Override
        public void onAction(int position, MediaItem item, View view) {
            // The qualified call reaches the activity's method; an unqualified onAction here would
            // call this same listener method again and recurse without end.
            S_wp_video_Activity.this.onAction(position, item, view);
        }
    };

    /** Binds a loaded native ad as the saved-image viewer does (the same ad layout). */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        Socil_Download_image_Activity.populateNativeAd(nativeAd, nativeAdView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_wp_video);

        facebookAdLayout = findViewById(R.id.native_banner_ad_layout_facebook);
        facebookAdText = findViewById(R.id.text_view_facebook_native_banner);
        googleAdLayout = findViewById(R.id.frame_layout_google);
        // Both ad containers start hidden, and the text stays visible until a loaded ad replaces
        // it.
        googleAdLayout.setVisibility(View.GONE);
        facebookAdLayout.setVisibility(View.GONE);
        facebookAdText.setVisibility(View.VISIBLE);
        // The ad, when it loads, takes the text's place.
        if (AdHelper.isNetworkAvailable(getApplicationContext())) {
            // The request uses the small native ad id. Both listeners receive this activity, and
            // without a network no request is made at all.
            new AdLoader.Builder(getApplicationContext(), AdHelper.smallNativeAdId).forNativeAd(new WpVideoNativeAdLoadedListener(this)).withAdListener(new WpVideoFacebookAdListener(this)).build()
                    .loadAd(new AdRequest.Builder().build());
        }

        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped view fades in over 200 ms, and the activity only closes once the
                // animation ends.
                YoYo.with(Techniques.FadeIn).delay(0L).duration(200L).onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        onBackPressed();
                    }
                }).playOn(view);
            }
        });

        Intent intent = getIntent();
        String videoPath = intent.getStringExtra("video");
        // If the extra is missing, this gives null, which the branch below handles.
        videos = (ArrayList<MediaItem>) intent.getSerializableExtra("arraylist2");
        this.startPosition = intent.getIntExtra("pos", 0);
        if (intent.getStringExtra("type") != null) {
            this.type = intent.getStringExtra("type");
        }
        // Without a list, the video the intent names.
        if (videos == null) {
            videos = new ArrayList<>();
            if (videoPath != null) {
                videos.add(new MediaItem(videoPath, new File(videoPath).getName(), 0));
            }
            // A locally built list has at most one item, so a "pos" from the intent could point
            // past its end.
            this.startPosition = 0;
        }

        viewPager = findViewById(R.id.vp_video);
        adapter = new WallpaperVideoAdapter(this, videos, actionListener);
        viewPager.setAdapter(adapter);
        // false jumps straight to the start page without a smooth scroll.
        viewPager.setCurrentItem(this.startPosition, false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                // Posting defers play until the pager has finished the work already queued for the
                // page change.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        play(position);
                    }
                });
            }
        });
        // The page callback was registered after setCurrentItem, so it does not report the start
        // page; this post plays that page once the pager has been laid out.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                play(viewPager.getCurrentItem());
            }
        });

        BaseApp.analytics.logEvent("wp_video_activity", BaseApp.sharedBundle);
    }

    /** Plays the video of the page at position, as the page comes on screen. */
    public void play(int position) {
        // Guards against the empty list (no extras at all) and any position outside it, in which
        // case nothing plays.
        if (position >= 0 && position < videos.size()) {
            player.play(viewPager, position, Uri.parse(videos.get(position).path));
        }
    }

    public void stopVideo() {
        player.stop();
    }

    public void onAction(int position, MediaItem item, View view) {
        // Dispatches on the tapped view's id; any other id is ignored.
        int id = view.getId();
        if (id == R.id.button_download_video_activity) {
            saveVideo(item);
        } else if (id == R.id.button_share_video_activity) {
            shareVideo(item, null);
        } else if (id == R.id.lin_wp) {
            // The same share intent, but restricted to the WhatsApp package.
            shareVideo(item, "com.whatsapp");
        }
    }

    /**
     * Copies the status video into the download folder under its own name, like the status grid's
     * save, and tells the lists to reload.
     */
    public void saveVideo(MediaItem item) {
        // Only type 0 items get the download folder, as in the grid.
        String folder = item.type == 0 ? AdHelper.downloadPath : "";
        // For a type 0 item at /a/Statuses/x.mp4, the target becomes downloadPath/x.mp4.
        File source = new File(item.path);
        File target = new File(folder, source.getName());
        // A file that already has the same name counts as saved: it is never overwritten, and its
        // contents are not compared.
        if (target.exists()) {
            Toast.makeText(this, "Already Video Saved", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // If the copy fails, the method returns before the media scan and list refresh
            // broadcasts, so nothing is told about a file that is not there.
            FileUtils.copyFile(source, target);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Video not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "Video Saved successfully", Toast.LENGTH_SHORT).show();
        // Asks the media scanner to index the new file so that gallery apps list it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        // Two refresh broadcasts go out, one for the video list and one for the general list.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("TAG_REFRESH_video"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("TAG_REFRESH"));
    }

    /**
     * Shares the video through the app's FileProvider: to the given package, or through the
     * chooser when it is null.
     */
    public void shareVideo(MediaItem item, String packageName) {
        // The authority has to match a FileProvider declared for this package; getUriForFile
        // throws IllegalArgumentException if the file lies outside that provider's configured
        // paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(item.path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_TEXT, "All Video Downloader is very fast and easy.\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra(Intent.EXTRA_SUBJECT, AdHelper.appName);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant, the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName == null) {
            startActivity(Intent.createChooser(intent, "Share Video"));
            return;
        }
        intent.setPackage(packageName);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // videoView stays null until some page has played, which is why both lifecycle methods
        // check it.
        if (player.videoView != null) {
            player.videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player.videoView != null) {
            player.videoView.start();
        }
    }

    @Override
    public void onDestroy() {
        // Playback stops before the activity's own teardown.
        stopVideo();
        super.onDestroy();
    }
}
