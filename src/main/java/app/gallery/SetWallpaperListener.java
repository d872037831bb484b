package app.gallery;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class SetWallpaperListener implements View.OnClickListener {
    public final WallpaperPagerAdapter owner;
    public final String path;

    public SetWallpaperListener(WallpaperPagerAdapter owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(owner.context);
        try {
            File f = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Default options decode the file at full size with no sampling. decodeFile returns
            // null when the file cannot be decoded, and then no wallpaper is set.
            Bitmap decodeFile = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
            if (decodeFile == null) {
                return;
            }
            // The single-argument setBitmap applies the image as the system wallpaper.
            wallpaperManager.setBitmap(decodeFile);
            // These run inside the try, so they are skipped when setBitmap throws.
            Toast.makeText(owner.context, "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();
            owner.dialog.dismiss();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
