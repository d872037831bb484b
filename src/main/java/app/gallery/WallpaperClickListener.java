package app.gallery;

import android.view.View;

/**
 * Plays an animation on the tapped view. The dialog opens from the ShowDialogListener added to the
 * builder, not from here directly.
 */
public class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperPagerAdapter adapter;

    public final int position;

    public WallpaperClickListener(WallpaperPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View wallpaperButton) {
        ld.a.b builder = ld.a.a(ld.d.BounceIn);
        builder.d = 0;
        builder.c = 200;
        ld.a.c callback = new ShowDialogListener(this);
        builder.a.add(new ld.b(builder, callback));
        builder.a(wallpaperButton);
    }
}
