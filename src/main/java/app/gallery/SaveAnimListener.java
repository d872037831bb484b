/*
 * Runs when the save button's bounce animation ends. It copies the current page's media file into
 * the download folder, unless a file with the same name is already there. The item is read through
 * the click listener's adapter and position, and the adapter is refreshed after the copy.
 */
package app.gallery;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;
import android.widget.Toast;

import app.download.aidl.AdHelper;
import java.io.File;
import model.MediaItem;

public class SaveAnimListener implements YoYo.AnimatorCallback {
    public final SaveClickListener clickListener;

    public SaveAnimListener(SaveClickListener saveClickListener) {
        this.clickListener = saveClickListener;
    }

    @Override
    public void call(Animator animation) {
        MediaItem item = clickListener.adapter.wallpapers.get(clickListener.position);
        // Items of type 0 are copied into downloadPath; any other type gets an empty directory
        // string as target.
        String saveDir = item.type == 0 ? AdHelper.downloadPath : "";
        String path = clickListener.adapter.wallpapers.get(clickListener.position).path;
        // The test uses only the last path segment: path /x/y/a.jpg checks downloadPath + a.jpg.
        if (new File(AdHelper.downloadPath + clickListener.adapter.wallpapers.get(clickListener.position).path.substring(clickListener.adapter.wallpapers.get(clickListener.position).path.lastIndexOf("/") + 1)).exists()) {
            Toast.makeText(clickListener.adapter.context, "Already Image Saved", Toast.LENGTH_SHORT).show();
        }else{
            clickListener.adapter.copyFileOrDir(item.path, saveDir);
            clickListener.adapter.notifyDataSetChanged();
        }
    }
}
