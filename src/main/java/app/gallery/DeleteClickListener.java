/*
 * Handles a click on a page's delete button. It keeps the adapter and the page position captured
 * when the page was built, plays a 200 ms fade-in on the pressed view, and opens the confirmation
 * only once that animation ends, through DeleteAnimationListener.
 */
package app.gallery;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class DeleteClickListener  implements View.OnClickListener
{
    public final ImageGalleryAdapter adapter;
    /**
     * Final, so it stays the index the page had when instantiateItem ran.
     */
    public final int position;
    public DeleteClickListener(ImageGalleryAdapter imageGalleryAdapter, int position)
    {
        this.adapter = imageGalleryAdapter;
        this.position = position;
    }

    // Plays the click animation, then asks to confirm the deletion
    @Override
    public void onClick(View view)
    {
        Techniques technique = Techniques.FadeIn;
        YoYo.AnimationComposer animationBuilder = YoYo.with(technique);
        animationBuilder.delay(0L);
        animationBuilder.duration(200L);
        YoYo.AnimatorCallback animatorListener = new DeleteAnimationListener(this);
        animationBuilder.onEnd(animatorListener);
        animationBuilder.playOn(view);
    }
}
