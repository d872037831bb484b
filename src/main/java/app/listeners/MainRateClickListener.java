/*
 * Click handler for the rating choice in the main screen's exit dialog: after a 200 ms bounce on
 * the tapped view it dismisses exitDialog and opens a VIEW intent on the store page URL built from
 * this app's package name.
 */
package app.listeners;

import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_MainActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class MainRateClickListener implements View.OnClickListener {
	public final S_MainActivity activity;

	public MainRateClickListener(S_MainActivity s_mainActivity) {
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
				// Nothing here is caught: a failing dismiss, or no app able to handle the VIEW
				// intent, throws from the animation-end callback.
				activity.exitDialog.dismiss();
				activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
			}
		};
		builder.onEnd(animatorListener);
		builder.playOn(view);
	}
}
