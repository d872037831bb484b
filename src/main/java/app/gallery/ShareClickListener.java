package app.gallery;

import android.view.View;

/**
 * Plays an animation on the tapped view. The chooser opens from the ShareAnimListener added to the
 * builder, not from here directly.
 */
public class ShareClickListener implements View.OnClickListener {
    public final WallpaperPagerAdapter adapter;

    public final int position;

    public ShareClickListener(WallpaperPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }



    @Override
    public void onClick(View wallpaperButton) {
        ld.a.b builder = ld.a.a(ld.d.BounceIn);
        builder.d = 0;
        builder.c = 200;
        ld.a.c callback = new ShareAnimListener(this);
        builder.a.add(new ld.b(builder, callback));
        builder.a(wallpaperButton);
    }
}
