/*
 * Runs when the lin_wallpaper bounce ends and opens a dialog for the current page's image. The
 * dialog has three rows, lin_home, lin_lock and lin_home_lock, and each is wired to a listener
 * built from the adapter and the item's path. The dialog is stored in the adapter's shared dialog
 * field, so each opening replaces the earlier reference.
 */
package app.gallery;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.evronia.download.allvideodownloader.R;
import model.MediaItem;

public class ShowDialogListener implements YoYo.AnimatorCallback {
    public final WallpaperClickListener clickListener;

    public ShowDialogListener(WallpaperClickListener wallpaperClickListener) {
        this.clickListener = wallpaperClickListener;
    }

    @Override
    public void call(Animator animation) {
        WallpaperClickListener wallpaperClickListener = this.clickListener;
        String path = ((MediaItem) wallpaperClickListener.adapter.wallpapers.get(wallpaperClickListener.position)).path;
        wallpaperClickListener.adapter.dialog = new Dialog(wallpaperClickListener.adapter.context);
        // A transparent window background leaves only the inflated layout drawn, without the
        // default dialog background.
        wallpaperClickListener.adapter.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The cast requires the adapter's context to be an Activity; any other Context throws
        // ClassCastException here.
        View view = ((Activity) wallpaperClickListener.adapter.context).getLayoutInflater().inflate(R.layout.dialog_wallpaper, null);
        wallpaperClickListener.adapter.dialog.setContentView(view);
        wallpaperClickListener.adapter.dialog.setCancelable(true);
        wallpaperClickListener.adapter.dialog.show();
        // These lookups run after setContentView, so the three rows come from dialog_wallpaper.
        LinearLayout linHome = (LinearLayout) wallpaperClickListener.adapter.dialog.findViewById(R.id.lin_home);
        LinearLayout linLock = (LinearLayout) wallpaperClickListener.adapter.dialog.findViewById(R.id.lin_lock);
        LinearLayout linHomeLock = (LinearLayout) wallpaperClickListener.adapter.dialog.findViewById(R.id.lin_home_lock);
        // On API 23 and below only the home-and-lock option stays shown; the other two are
        // GONE.
        int i = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ? View.GONE : View.VISIBLE;
        linHome.setVisibility(i);
        linLock.setVisibility(i);
        linHome.setOnClickListener(new SetHomeWallpaperListener(wallpaperClickListener.adapter, path));
        linLock.setOnClickListener(new SetLockWallpaperListener(wallpaperClickListener.adapter, path));
        linHomeLock.setOnClickListener(new SetWallpaperListener(wallpaperClickListener.adapter, path));
    }
}
