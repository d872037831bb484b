/*
 * Click handler that exits the app from the main screen's exit dialog: it sets
 * AdHelper.interstitialShown, bounces the tapped view for 200 ms, and when the animation ends
 * dismisses exitDialog and calls finishAffinity.
 */
package app.listeners;

import android.animation.Animator;
import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_MainActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import app.download.aidl.AdHelper;

public class MainExitClickListener implements View.OnClickListener {
	public final S_MainActivity activity;

	public MainExitClickListener(S_MainActivity s_mainActivity) {
		this.activity = s_mainActivity;
	}

	@Override
	public void onClick(View view) {
		AdHelper.interstitialShown = true;
		YoYo.AnimationComposer builder = YoYo.with(Techniques.BounceIn);
		builder.delay(0);
		builder.duration(200);
		YoYo.AnimatorCallback animatorListener = new YoYo.AnimatorCallback() {
			@Override
			public void call(Animator animator) {
				try {
					// Dismiss comes first; if it throws, the catch skips finishAffinity and the
					// app stays open.
					activity.exitDialog.dismiss();
					activity.finishAffinity();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		builder.onEnd(animatorListener);
		builder.playOn(view);
	}
}
