package app.listeners;

import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.evronia.download.allvideodownloader.Activity.S_activity_video_player;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.File;

import app.download.aidl.AdHelper;

// callback when share button clicked
public class VideoShareClickListener implements View.OnClickListener {
    public final S_activity_video_player player;
    public VideoShareClickListener(S_activity_video_player activity) {
        this.player = activity;
    }

    @Override
    public void onClick(View view) {
        YoYo.AnimationComposer builder = YoYo.with(Techniques.FadeIn);
        builder.delay(0L);
        builder.duration(200L);
        YoYo.AnimatorCallback animatorListener = new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                Uri videoUri;
                String str = "";
                // getUriForFile throws IllegalArgumentException when the path is not under a
                // directory the provider is configured to share.
                videoUri = FileProvider.getUriForFile(VideoShareClickListener.this.player, VideoShareClickListener.this.player.getApplicationContext().getPackageName() + ".fileProvider", new File(VideoShareClickListener.this.player.videoPath));
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.TEXT", "All Video Downloader is very fast and easy.\nhttps://play.google.com/store/apps/details?id=" + VideoShareClickListener.this.player.getPackageName());
                intent.putExtra("android.intent.extra.SUBJECT", AdHelper.appName);
                // Receiving apps read the video from EXTRA_STREAM, and the chooser lets the user
                // pick which app receives it.
                intent.putExtra("android.intent.extra.STREAM", videoUri);
                VideoShareClickListener.this.player.startActivity(Intent.createChooser(intent, str + "Share Video"));
            }
        };
        // The share runs in the end callback, so it starts only after the fade has finished.
        builder.onEnd(animatorListener);
        builder.playOn(view);
    }
}
