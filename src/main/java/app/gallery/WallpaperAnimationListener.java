package app.gallery;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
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

/**
 * Builds the wallpaper dialog for the clicked item and wires one listener per target row (home,
 * lock, both), each given the item's file path.
 */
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
        // getClass() here only forces a NullPointerException if the adapter is null.
        imageGalleryAdapter.getClass();
        Dialog dialog = new Dialog(imageGalleryAdapter.context);
        // Stored on the adapter, replacing any earlier dialog reference.
        imageGalleryAdapter.wallpaperDialog = dialog;
        Window window = dialog.getWindow();
        // Color 0 is fully transparent, so only the dialog layout's own background shows.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        window.setBackgroundDrawable(colorDrawable);
        // The context must be an Activity for this cast.
        View dialogMotionView = ((Activity) imageGalleryAdapter.context).getLayoutInflater().inflate(R.layout.dialog_wallpaper,null);
        imageGalleryAdapter.wallpaperDialog.setContentView(dialogMotionView);
        imageGalleryAdapter.wallpaperDialog.setCancelable(true);
        imageGalleryAdapter.wallpaperDialog.show();
        String path = mediaItem.path;
        // Looked up after setContentView; before it these would be null.
        LinearLayout linearLayout3 = imageGalleryAdapter.wallpaperDialog.findViewById(R.id.lin_home);
        LinearLayout linearLayout4 = imageGalleryAdapter.wallpaperDialog.findViewById(R.id.lin_lock);
        LinearLayout linearLayout5 = imageGalleryAdapter.wallpaperDialog.findViewById(R.id.lin_home_lock);
        int i = 0;
        // At API 23 and below, the home-only and lock-only rows are hidden and only the combined
        // row stays. i starts as 0, which is View.VISIBLE.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
        {
            int gone = View.GONE;
            i = gone;
        }

        linearLayout3.setVisibility(i);
        linearLayout4.setVisibility(i);
        linearLayout3.setOnClickListener(new WallpaperSetter(imageGalleryAdapter, path));
        linearLayout4.setOnClickListener(new WallpaperSetClickListener(imageGalleryAdapter, path));
        linearLayout5.setOnClickListener(new WallpaperBitmapClickListener(imageGalleryAdapter, path));
    }

}
