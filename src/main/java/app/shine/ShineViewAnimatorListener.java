package app.shine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.evronia.download.allvideodownloader.view.ShineView;

/**
 * Drives a ShineView from its animator: each frame sets progress and redraws; the view shows
 * while the animation runs and hides at its end.
 */
public class ShineViewAnimatorListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final ShineView shineView;

    public ShineViewAnimatorListener(ShineView shineView) {
        this.shineView = shineView;
        shineView.animator.addUpdateListener(this);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        shineView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        shineView.progress = (float) animation.getAnimatedValue();
        shineView.invalidate();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        shineView.setVisibility(View.INVISIBLE);
    }
}
