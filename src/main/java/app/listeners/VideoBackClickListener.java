package app.listeners;

import android.animation.Animator;
import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_activity_video_player;

// callback when back button clicked
public class VideoBackClickListener implements View.OnClickListener {
    public final S_activity_video_player player;
    public VideoBackClickListener(S_activity_video_player activity) {
        this.player = activity;
    }

    @Override
    public void onClick(View view) {
        // onBackPressed runs inside the callback passed to the builder, not directly in onClick.
        ld.a.b builder = ld.a.a(ld.d.FadeIn);
        builder.d = 0L;
        builder.c = 200L;
        ld.a.c animatorListener = new ld.a.c() {
            @Override
            public void a(Animator animator) {
                VideoBackClickListener.this.player.onBackPressed();
            }
        };
        builder.a.add(new ld.b(builder, animatorListener));
        builder.a(view);
    }
}
