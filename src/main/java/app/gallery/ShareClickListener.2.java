package app.gallery;

import android.view.View;

/**
 * Holds the adapter and page position. ShareAnimationListener reads items at that index, so the
 * index must still point at this page's item.
 */
public class ShareClickListener  implements View.OnClickListener
{
    public final ImageGalleryAdapter adapter;
    public final int position;
    public ShareClickListener(ImageGalleryAdapter imageGalleryAdapter, int position)
    {
        this.adapter = imageGalleryAdapter;
        this.position = position;
    }

    // Plays the click animation, then shares the image
    @Override
    public void onClick(View view)
    {
        ld.d technique = ld.d.BounceIn;
        ld.a.b animationBuilder = ld.a.a(technique);
        animationBuilder.d = 0L;
        animationBuilder.c = 200L;
        ld.a.c animatorListener = new ShareAnimationListener(this);
        animationBuilder.a.add(new ld.b(animationBuilder,animatorListener));
        animationBuilder.a(view);
    }
}
