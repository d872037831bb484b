package app.gallery;

import android.view.View;

/**
 * Holds the adapter and page position. WallpaperAnimationListener reads items at that index when
 * it builds the dialog, so the index must still point at this page's item.
 */
public class WallpaperClickListener  implements View.OnClickListener {
    public final ImageGalleryAdapter adapter;
    public final int position;
    public WallpaperClickListener(ImageGalleryAdapter imageGalleryAdapter, int position)
    {
        this.adapter = imageGalleryAdapter;
        this.position = position;
    }

    // Plays the click animation, then opens the wallpaper dialog
    @Override
    public void onClick(View view)
    {
        ld.d technique = ld.d.BounceIn;
        ld.a.b animationBuilder = ld.a.a(technique);
        animationBuilder.d = 0L;
        animationBuilder.c = 200L;
        ld.a.c animatorListener = new WallpaperAnimationListener(this);
        animationBuilder.a.add(new ld.b(animationBuilder,animatorListener));
        animationBuilder.a(view);
    }
}
