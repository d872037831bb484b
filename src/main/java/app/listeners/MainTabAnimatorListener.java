/*
 * Animator callback for the main screen's tab view that acts only at the end, setting mTabView to
 * INVISIBLE; start, repeat and cancel do nothing.
 */
package app.listeners;

import android.animation.Animator;
import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_MainActivity;

public class MainTabAnimatorListener implements Animator.AnimatorListener {
	public final S_MainActivity activity;

	public MainTabAnimatorListener(S_MainActivity s_mainActivity) {
		this.activity = s_mainActivity;
	}

	@Override
	public void onAnimationCancel(Animator animator) {
	}

	/**
	 * A cancelled animator also reports end, so the view is hidden after a cancel as well.
	 */
	@Override
	public void onAnimationEnd(Animator animator) {
		this.activity.mTabView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

	@Override
	public void onAnimationStart(Animator animator) {
	}
}
