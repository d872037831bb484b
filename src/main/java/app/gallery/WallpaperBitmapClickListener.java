/*
 * Sets the system wallpaper from an image file when tapped, using the context and wallpaper dialog
 * of the ImageGalleryAdapter that created it.
 */
package app.gallery;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class WallpaperBitmapClickListener implements View.OnClickListener {

    public final String path;

    public final ImageGalleryAdapter host;

    public WallpaperBitmapClickListener(ImageGalleryAdapter host, String path){

        this.host=host;
        this.path=path;

    }

    @Override
    public void onClick(final View view) {
        WallpaperManager myWallpaperManager
                = WallpaperManager.getInstance(host.context);
        try {

            File imgFile = new  File(path);

            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // Decodes the file at full size with default options.
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), bmOptions);
            // null when the file cannot be decoded, and then no wallpaper is set.
            if (myBitmap == null) {
                return;
            }
            String s="path-----------"+myBitmap;
           // Needs the SET_WALLPAPER permission, and an IOException here skips the toast and
           // leaves the dialog open.
           myWallpaperManager.setBitmap(myBitmap);
            Toast.makeText(host.context, "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();
            // The dialog closes only after the wallpaper was set.
            host.wallpaperDialog.dismiss();
        } catch (IOException e) {
            e.printStackTrace();



        }



    }



}
