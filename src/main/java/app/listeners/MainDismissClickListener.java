/*
 * Click handler for the main screen's exit dialog that plays a 200 ms bounce on the tapped view
 * and dismisses exitDialog only once that animation ends.
 */
package app.listeners;

import android.animation.Animator;
import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_MainActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class MainDismissClickListener implements View.OnClickListener {
	public final S_MainActivity activity;

	public MainDismissClickListener(S_MainActivity s_mainActivity) {
		this.activity = s_mainActivity;
	}

	@Override
	public void onClick(View view) {
		YoYo.AnimationComposer builder = YoYo.with(Techniques.BounceIn);
		builder.delay(0);
		builder.duration(200);
		YoYo.AnimatorCallback animatorListener = new YoYo.AnimatorCallback() {
			@Override
			public void call(Animator animator) {
				// Dismiss is wrapped so a failure, such as a dialog no longer attached, is printed
				// rather than thrown from the animator callback.
				try {
					activity.exitDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		builder.onEnd(animatorListener);
		builder.playOn(view);
	}
}
