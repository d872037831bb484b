package app.listeners;

import android.animation.Animator;
import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_MainActivity;

import animations.Animate;
import animations.AnimationListenerAdapter;
import animations.AnimationType;

/**
 * Bounces the tapped button for 200 ms and then dismisses the exit dialog. A failure to dismiss is
 * only logged.
 */
public class MainDismissClickListener implements View.OnClickListener {
	public final S_MainActivity activity;

	public MainDismissClickListener(S_MainActivity s_mainActivity) {
		this.activity = s_mainActivity;
	}

	@Override
	public void onClick(View view) {
		Animate.AnimationBuilder builder = Animate.create(AnimationType.BounceIn);
		builder.delay = 0;
		builder.duration = 200;
		// Dismissal waits for the animation callback, so the dialog stays on screen while the
		// bounce plays.
		Animate.AnimatorListener animatorListener = new Animate.AnimatorListener() {
			@Override
			public void handle(Animator animator) {
				try {
					activity.exitDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		builder.callbacks.add(new AnimationListenerAdapter(builder, animatorListener));
		builder.play(view);
	}
}
