/*
 * Click handler that decodes the image at path through the owning WallpaperPagerAdapter and sets
 * it as the home-screen wallpaper only. It then shows a toast and dismisses the owner's dialog.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class SetHomeWallpaperListener implements View.OnClickListener {
    public final WallpaperPagerAdapter owner;
    public final String path;

    public SetHomeWallpaperListener(WallpaperPagerAdapter owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(owner.context);
        Bitmap bitmap = owner.decodeBitmap(String.valueOf(new File(path)));
        // An image that cannot be decoded sets no wallpaper.
        if (bitmap == null) {
            return;
        }
        try {
            // FLAG_SYSTEM limits the change to the home screen. The null crop hint uses the whole
            // bitmap, and false marks it as not eligible for backup.
            wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
        } catch (IOException e) {
            // A failed write is only logged, so the toast and dismiss still run.
            e.printStackTrace();
        }
        Toast.makeText(owner.context, "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();
        owner.dialog.dismiss();
    }
}
