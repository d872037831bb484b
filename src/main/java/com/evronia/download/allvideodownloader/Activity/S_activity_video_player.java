/*
 * Plays one local video whose path arrives as an intent extra, and drives a custom timeline around
 * it. onCreate sizes an ad area from the display height, starts a native ad load when the network
 * is available, binds the views and starts playback. A Handler-posted runnable refreshes the time
 * labels and seek bar every 100 ms while the paused flag is false. The seek bar touch callbacks
 * stop that runnable during a drag and restart it after the seek if the video is playing.
 * Play/pause taps, onPause and onDestroy act on the same video view, and onDestroy also stops the
 * handler loop.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;


import com.evronia.download.allvideodownloader.MyVideoView;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.utils.FileUtil;


import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import app.download.aidl.AdHelper;
import app.listeners.VideoBackClickListener;
import app.listeners.VideoCompletionListener;
import app.listeners.VideoHomeClickListener;
import app.listeners.VideoPlayerAdListener;
import app.listeners.VideoPlayerNativeAdLoadedListener;
import app.listeners.VideoPreparedListener;
import app.listeners.VideoShareClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class S_activity_video_player extends AppCompatActivity implements
        MyVideoView.PlayPauseListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    public MyVideoView videoView;
    public TextView currentTimeText, durationText;
    public SeekBar videoSeekBar;
    public LinearLayout shareLayout, backLayout, homeLayout;
    public String videoPath;
    public ImageView playPauseButton;
    public FrameLayout videoFrame, placeholderLayout;
    public Runnable progressUpdater;
    public Handler handler;
    /**
     * Read by the progress runnable: while true, the runnable neither updates the views nor
     * reposts itself, so the refresh chain ends. onClick sets it back to false when it starts
     * playback.
     */
    public boolean paused = false;
    /**
     * Last playback position in milliseconds, written by each runnable tick and again when a
     * seek-bar drag ends.
     */
    public int currentPosition;
    public FrameLayout mainFrame;
    public NativeAd nativeAd;
    /**
     * Grows by 100 on each runnable tick that updates the views, so it counts roughly how many
     * milliseconds the refresh loop has run, not the video position.
     */
    public Long elapsedTime;
    public Space adSpace;

    public S_activity_video_player() {
        // The no-argument Handler binds to the looper of the constructing thread, which is the
        // main thread for an activity, so the runnable may touch views.
        this.handler = new Handler();
        // Refreshes the time labels and the seek bar every 100 ms by reposting itself
        this.progressUpdater = new Runnable() {

            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void run() {
                if (!S_activity_video_player.this.paused) {
                    S_activity_video_player.this.currentPosition = S_activity_video_player.this.videoView.getCurrentPosition();
                    S_activity_video_player.this.elapsedTime += 100L;
                    S_activity_video_player.this.currentTimeText.setText(FileUtil.getDuration(S_activity_video_player.this.videoView.getCurrentPosition()));
                    S_activity_video_player.this.durationText.setText(FileUtil.getDuration(S_activity_video_player.this.videoView.getDuration()));
                    S_activity_video_player.this.videoSeekBar.setProgress(S_activity_video_player.this.currentPosition);
                    // The repost happens only inside the not-paused branch, so a single tick that
                    // sees paused as true stops the loop until scheduleProgressUpdate is called
                    // again.
                    S_activity_video_player.this.handler.postDelayed(this, 100);
                }
            }
        };
        this.elapsedTime = 0L;
    }

    @Override
    public void onBackPressed() {
        // When no back callback is enabled, the dispatcher's fallback performs the default back
        // action.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_share);
        AdHelper.showInterstitialAd(this, "video_play");

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The display height is stored in a static field on the splash activity, where other code
        // can read it, and it sizes the ad space below.
        S_SplashActivity.screenHeight = displayMetrics.heightPixels;

        placeholderLayout = this.findViewById(R.id.lytTempBig);

        mainFrame = this.findViewById(R.id.fram_main);

        adSpace = this.findViewById(R.id.space);


        ViewGroup.LayoutParams layoutParams = adSpace.getLayoutParams();

        // The space is a fifth of the screen height, e.g. 1920 px gives a 384 px tall space.
        layoutParams.height = S_SplashActivity.screenHeight / 5;
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

        adSpace.setLayoutParams(layoutParams);

        if (AdHelper.isNetworkAvailable(this)) {
            // Any exception thrown while building or starting the ad load is dropped, so the
            // player screen still opens.
            try {
                Context context = this;
                String adUnitId = AdHelper.nativeAdId;


                final FrameLayout frameLayout = this.findViewById(R.id.fl_adplaceholder);

                // Both listeners are given the same ad frame together with this activity.
                VideoPlayerNativeAdLoadedListener googleNativeAdListener = new VideoPlayerNativeAdLoadedListener(this, frameLayout);
                VideoPlayerAdListener adListener = new VideoPlayerAdListener(this, frameLayout);
                new AdLoader.Builder(context, adUnitId).forNativeAd(googleNativeAdListener).withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
            }
        } else {
            // When offline, no load is attempted and the placeholder layout is shown instead.
            placeholderLayout.setVisibility(View.VISIBLE);
        }

        this.videoFrame = this.findViewById(R.id.frame1);
        this.backLayout = this.findViewById(R.id.btn_back1);
        this.videoView = this.findViewById(R.id.video111);
        this.currentTimeText = this.findViewById(R.id.tvStartVideo);
        this.durationText = this.findViewById(R.id.tvEndVideo);
        this.playPauseButton = this.findViewById(R.id.ivPlayPause);
        this.shareLayout = this.findViewById(R.id.lin_share);
        this.videoSeekBar = this.findViewById(R.id.videoSeek);
        this.homeLayout = this.findViewById(R.id.lin_home);

        backLayout.setOnClickListener(new VideoBackClickListener(this));
        shareLayout.setOnClickListener(new VideoShareClickListener(this));
        homeLayout.setOnClickListener(new VideoHomeClickListener(this));

        getSupportActionBar().setTitle(null);
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        // The starting intent must carry an extras bundle, because getExtras() is dereferenced
        // directly.
        this.videoPath = extras.getString("video_path");
        this.videoView.setVideoPath(this.videoPath);
        this.videoView.setOnPlayPauseListner(this);
        this.videoView.start();

        this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
        // frame1 clicks reach onClick but fall to its default case, so tapping the frame around
        // the video does nothing.
        this.findViewById(R.id.frame1).setOnClickListener(this);
        this.videoView.setOnClickListener(this);
        this.playPauseButton.setOnClickListener(this);
        this.videoSeekBar.setOnSeekBarChangeListener(this);
        this.videoView.setOnCompletionListener(new VideoCompletionListener(this));

        BaseApp.analytics.logEvent("VideoPlayActivity", BaseApp.sharedBundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops playback while the screen is hidden, and the icon is switched so the
        // button shows play on return.
        this.videoView.pause();
        this.playPauseButton.setImageResource(R.drawable.icon_play);
    }

    @Override
    public void onDestroy() {
        this.videoView.stopPlayback();
        // Removing the runnable keeps the 100 ms loop from touching the video view and labels
        // after the activity is gone.
        this.handler.removeCallbacks(this.progressUpdater);
        super.onDestroy();
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        // Stopping updates while the thumb is dragged keeps the runnable from moving the thumb
        // under the user's finger.
        this.handler.removeCallbacks(this.progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        this.handler.removeCallbacks(this.progressUpdater);
        this.currentPosition = this.calculateSeekPosition(seekBar.getProgress(), this.videoView.getDuration());
        // The progress value is passed to seekTo as milliseconds, the same unit the runnable
        // writes into the seek bar.
        this.videoView.seekTo(seekBar.getProgress());
        // Updates restart only while playing; after a seek while paused, the labels keep their old
        // values.
        if (this.videoView.isPlaying()) {
            this.scheduleProgressUpdate();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item is routed through the back dispatcher, and the item is still passed on to
        // super.
        if (id == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
    }

    /**
     * Treats progress as a percentage of the duration, truncated to whole seconds and returned in
     * milliseconds. For example, 125500 ms becomes 125 s by integer division, progress 50 gives
     * 62.5, which is cut to 62, so the result is 62000.
     */
    public int calculateSeekPosition(final int progress, final int durationMs) {
        return (int) ((double) progress / 100.0 * (double) (durationMs / 1000)) * 1000;
    }

    /**
     * Removing any pending post first keeps a single update chain running, so calling this twice
     * neither doubles the refresh rate nor the elapsed count.
     */
    public void scheduleProgressUpdate() {
        try {
            this.handler.removeCallbacks(this.progressUpdater);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.handler.postDelayed(this.progressUpdater, 100);
    }

    @Override
    public void onClick(final View view) {
        // The play/pause button and the video view share one toggle. If the video is stopped, it
        // starts and paused is cleared; if it is playing, a break leads to the pause below. Other
        // ids return with no effect.
        switch (view.getId()) {
            case R.id.ivPlayPause:
                if (!this.videoView.isPlaying()) {
                    this.videoView.start();
                    this.paused = false;
                    return;
                }
                break;
            case R.id.video111:
                if (!this.videoView.isPlaying()) {
                    this.videoView.start();
                    this.paused = false;
                    return;
                }
                break;
            default:
                return;
        }
        // Reached only through a break, meaning the tapped control found the video playing.
        this.videoView.pause();
    }

    @Override
    public View onCreateView(final View parent, final String name, final Context context, final AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(final String name, final Context context, final AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

}
