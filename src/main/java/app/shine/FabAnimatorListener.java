/*
 * AnimatorListenerAdapter that handles only the end of an animation: it calls invalidate on the
 * button it was built with, so the button draws again.
 */
package app.shine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.evronia.download.allvideodownloader.view.MovableFloatingActionButton;

/**
 * Redraws the button when its shine animation ends.
 */
public class FabAnimatorListener extends AnimatorListenerAdapter {
    public final MovableFloatingActionButton button;

    public FabAnimatorListener(MovableFloatingActionButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.invalidate();
    }
}
