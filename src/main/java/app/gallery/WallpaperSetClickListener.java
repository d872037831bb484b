/*
 * Sets the lock-screen wallpaper from an image file when tapped, decoding through the host
 * ImageGalleryAdapter and then closing its wallpaper dialog.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class WallpaperSetClickListener implements View.OnClickListener {

    public final String path;

    public final ImageGalleryAdapter host;

    public WallpaperSetClickListener(ImageGalleryAdapter host, String path){

        this.host=host;
        this.path=path;

    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(final View view) {
        WallpaperManager myWallpaperManager
                = WallpaperManager.getInstance(host.context);
        File file = new File(path);
        Bitmap myBitmap = host.decodeBitmap(String.valueOf(file));
        // An image that cannot be decoded sets no wallpaper.
        if (myBitmap == null) {
            return;
        }
        try {
            // Uses the whole image (null crop hint), no backup, and a which value of 2,
            // WallpaperManager.FLAG_LOCK, so only the lock screen changes. This overload needs API
            // 24.
            myWallpaperManager.setBitmap(myBitmap,null,false,2);


        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs after the try, so the toast and dismiss also follow an IOException.
        Toast.makeText(host.context, "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();
        host.wallpaperDialog.dismiss();
    }

}
