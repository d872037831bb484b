/*
 * Back button handler for S_activity_video_player. A click plays a 200 ms fade-in on the clicked
 * view, and the player's onBackPressed runs when that animation ends.
 */
package app.listeners;

import android.animation.Animator;
import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_activity_video_player;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

// callback when back button clicked
public class VideoBackClickListener implements View.OnClickListener {
    public final S_activity_video_player player;
    public VideoBackClickListener(S_activity_video_player activity) {
        this.player = activity;
    }

    @Override
    public void onClick(View view) {
        YoYo.AnimationComposer builder = YoYo.with(Techniques.FadeIn);
        // With zero delay the fade starts at once, so the back action follows about 200 ms after
        // the click.
        builder.delay(0L);
        builder.duration(200L);
        YoYo.AnimatorCallback animatorListener = new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                VideoBackClickListener.this.player.onBackPressed();
            }
        };
        // Going back in the end callback, rather than at once, lets the fade finish on screen
        // first.
        builder.onEnd(animatorListener);
        builder.playOn(view);
    }
}
