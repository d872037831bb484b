package app.listeners;

import android.animation.Animator;
import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_MainActivity;

import animations.Animate;
import animations.AnimationListenerAdapter;
import animations.AnimationType;
import app.download.aidl.AdHelper;

/**
 * Bounces the tapped button, then closes the exit dialog and finishes this activity together with
 * those below it in the task.
 */
public class MainExitClickListener implements View.OnClickListener {
	public final S_MainActivity activity;

	public MainExitClickListener(S_MainActivity s_mainActivity) {
		this.activity = s_mainActivity;
	}

	@Override
	public void onClick(View view) {
		// The flag is set before the animation starts, so it is already true when the activities
		// finish.
		AdHelper.interstitialShown = true;
		Animate.AnimationBuilder builder = Animate.create(AnimationType.BounceIn);
		builder.delay = 0;
		builder.duration = 200;
		Animate.AnimatorListener animatorListener = new Animate.AnimatorListener() {
			@Override
			public void handle(Animator animator) {
				try {
					activity.exitDialog.dismiss();
					activity.finishAffinity();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		builder.callbacks.add(new AnimationListenerAdapter(builder, animatorListener));
		builder.play(view);
	}
}
