/*
 * Runs after the wallpaper button's bounce animation and opens a cancelable dialog with three
 * rows: lin_home, lin_lock and lin_home_lock. The dialog is stored in the adapter's
 * wallpaperDialog field. Each row is bound to WallpaperSetter, WallpaperSetClickListener or
 * WallpaperBitmapClickListener, given the adapter and the image path, and on older API levels only
 * the combined row stays visible.
 */
package app.gallery;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.evronia.download.allvideodownloader.R;
import app.gallery.ImageGalleryAdapter.WallpaperClickListener;
import com.daimajia.androidanimations.library.YoYo;
import model.MediaItem;

import java.util.ArrayList;

public class WallpaperAnimationListener implements YoYo.AnimatorCallback
{
    public final WallpaperClickListener outer;
    public WallpaperAnimationListener(WallpaperClickListener wallpaperClickListener)
    {
        outer = wallpaperClickListener;
    }

    @Override
    public void call(Animator animator)
    {
        WallpaperClickListener wallpaperClickListener = outer;
        ArrayList<MediaItem> items = wallpaperClickListener.adapter.items;
        MediaItem mediaItem = items.get(wallpaperClickListener.position);
        ImageGalleryAdapter imageGalleryAdapter = outer.adapter;
        // The result is discarded, and the call throws NullPointerException only if adapter is
        // null.
        imageGalleryAdapter.getClass();
        Dialog dialog = new Dialog(imageGalleryAdapter.context);
        imageGalleryAdapter.wallpaperDialog = dialog;
        Window window = dialog.getWindow();
        // A transparent window, so only the dialog layout's own background shows.
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(colorDrawable);
        // The context is cast to Activity to reach its inflater. With a null parent, the layout
        // root's layout_ attributes are not applied.
        View dialogMotionView = ((Activity) imageGalleryAdapter.context).getLayoutInflater().inflate(R.layout.dialog_wallpaper,null);
        imageGalleryAdapter.wallpaperDialog.setContentView(dialogMotionView);
        imageGalleryAdapter.wallpaperDialog.setCancelable(true);
        imageGalleryAdapter.wallpaperDialog.show();
        String path = mediaItem.path;
        // The rows are looked up in the dialog's own content view, not in the activity layout.
        LinearLayout linHome = imageGalleryAdapter.wallpaperDialog.findViewById(R.id.lin_home);
        LinearLayout linLock = imageGalleryAdapter.wallpaperDialog.findViewById(R.id.lin_lock);
        LinearLayout linHomeLock = imageGalleryAdapter.wallpaperDialog.findViewById(R.id.lin_home_lock);
        // Example: on API 23, i becomes GONE and only lin_home_lock shows, while on API 24 all
        // three rows are visible.
        int i = View.VISIBLE;
        // At API 23 and below, the home-only and lock-only rows are hidden and only the combined
        // row stays.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
        {
            int gone = View.GONE;
            i = gone;
        }

        linHome.setVisibility(i);
        linLock.setVisibility(i);
        // Each row gets its own listener holding the path, so the handlers need no position
        // lookup.
        linHome.setOnClickListener(new WallpaperSetter(imageGalleryAdapter, path));
        linLock.setOnClickListener(new WallpaperSetClickListener(imageGalleryAdapter, path));
        linHomeLock.setOnClickListener(new WallpaperBitmapClickListener(imageGalleryAdapter, path));
    }

}
