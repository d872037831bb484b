/*
 * Sets an image file as the home-screen wallpaper: decodes it through the owning
 * ImageGalleryAdapter, hands the bitmap to WallpaperManager, then toasts and closes that adapter's
 * wallpaperDialog.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class WallpaperSetter implements View.OnClickListener {
    public final ImageGalleryAdapter holder;
    public final String imagePath;

    public WallpaperSetter(ImageGalleryAdapter holder, String imagePath) {
        this.holder = holder;
        this.imagePath = imagePath;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        WallpaperManager wallpaper = WallpaperManager.getInstance(holder.context);
        File imgfile = new File(imagePath);
        Bitmap bitmap = holder.decodeBitmap(String.valueOf(imgfile));
        // An image that cannot be decoded sets no wallpaper.
        if (bitmap == null) {
            return;
        }
        try {
            // A null crop uses the whole bitmap, backup is off, and FLAG_SYSTEM leaves the lock
            // screen alone; an IOException is only printed, yet the toast and dismiss still run.
            wallpaper.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Toast.makeText(holder.context, "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();
        holder.wallpaperDialog.dismiss();
    }
}
