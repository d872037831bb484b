package app.gallery;

import android.view.View;

/**
 * Holds the adapter and page position. The position decides which file the confirm button in
 * DeleteConfirmListener deletes.
 */
public class DeleteClickListener  implements View.OnClickListener
{
    public final ImageGalleryAdapter adapter;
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
        ld.d technique = ld.d.FadeIn;
        ld.a.b animationBuilder = ld.a.a(technique);
        animationBuilder.d = 0L;
        animationBuilder.c = 200L;
        ld.a.c animatorListener = new DeleteAnimationListener(this);
        animationBuilder.a.add(new ld.b(animationBuilder,animatorListener));
        animationBuilder.a(view);
    }
}
