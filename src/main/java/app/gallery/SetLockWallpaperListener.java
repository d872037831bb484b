/*
 * Click handler that decodes the image at path through the owning WallpaperPagerAdapter and sets
 * it as the lock-screen wallpaper only. It then shows a toast and closes the owner's dialog.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class SetLockWallpaperListener implements View.OnClickListener {
    public final WallpaperPagerAdapter owner;
    public final String path;

    public SetLockWallpaperListener(WallpaperPagerAdapter owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(owner.context);
        File file = new File(path);
        Bitmap decodeFile = owner.decodeBitmap(String.valueOf(file));
        // An image that cannot be decoded sets no wallpaper.
        if (decodeFile == null) {
            return;
        }
        try {
            // FLAG_LOCK targets only the lock screen. This four-argument setBitmap needs API 24,
            // which the NewApi suppression on onClick allows.
            wallpaperManager.setBitmap(decodeFile, null, false, WallpaperManager.FLAG_LOCK);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Toast.makeText(owner.context, "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();
        // Reached after the toast even when setBitmap threw.
        owner.dialog.dismiss();
    }
}
