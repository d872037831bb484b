/*
 * An Animator listener that makes its view INVISIBLE when the animation ends. The start, repeat
 * and cancel callbacks do nothing. It keeps only the view; the presenter argument is not stored.
 */
package app.search;

import android.animation.Animator;
import android.view.View;

public class HideOnAnimationEndListener implements Animator.AnimatorListener {
    public final View view;

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    public HideOnAnimationEndListener(SearchPresenter searchPresenter, View view2) {
        this.view = view2;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // INVISIBLE, so the view still takes up its layout space.
        this.view.setVisibility(View.INVISIBLE);
    }
}
