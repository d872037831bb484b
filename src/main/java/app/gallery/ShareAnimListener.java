/*
 * Runs when the share button's bounce ends and offers the current page's file to other apps
 * through a chooser. The file is exposed as a content URI from the app's FileProvider. The intent
 * carries a promotional text with the store link, the app name as subject and the URI as stream.
 */
package app.gallery;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.download.aidl.AdHelper;
import java.io.File;
import model.MediaItem;

public class ShareAnimListener implements YoYo.AnimatorCallback {
    public final ShareClickListener clickListener;

    public ShareAnimListener(ShareClickListener shareClickListener) {
        this.clickListener = shareClickListener;
    }

    @Override
    public void call(Animator animation) {
        Uri shareFile;
        Intent share;
        MediaItem item = clickListener.adapter.wallpapers.get(clickListener.position);
        String saveDir = item.type == 0 ? AdHelper.downloadPath : "";
        String path = clickListener.adapter.wallpapers.get(clickListener.position).path;
        // The shared file is item.path whether or not a same-named copy exists under downloadPath;
        // both branches build the same intent, so this check only decides where the method
        // returns.
        if (new File(AdHelper.downloadPath + clickListener.adapter.wallpapers.get(clickListener.position).path.substring(clickListener.adapter.wallpapers.get(clickListener.position).path.lastIndexOf("/") + 1)).exists()) {
            // getUriForFile needs the authority packageName + ".fileProvider" to match a declared
            // provider whose paths cover item.path; otherwise it throws IllegalArgumentException.
            shareFile = FileProvider.getUriForFile(clickListener.adapter.context, clickListener.adapter.context.getPackageName() + ".fileProvider", new File(item.path));
            share = new Intent("android.intent.action.SEND");
            share.setType("image/*");
            String shareSub = AdHelper.appName;
            String shareBody = "All Video Downloader is very fast and easy.\n";
            share.putExtra("android.intent.extra.TEXT", shareBody + "https://play.google.com/store/apps/details?id=" + ShareAnimListener.this.clickListener.adapter.context.getPackageName());
            share.putExtra("android.intent.extra.SUBJECT", shareSub);
            share.putExtra("android.intent.extra.STREAM", shareFile);
            // createChooser shows the app picker every time instead of using a remembered default.
            clickListener.adapter.context.startActivity(Intent.createChooser(share, "Share Video"));
            return;
        }
        shareFile = FileProvider.getUriForFile(clickListener.adapter.context, clickListener.adapter.context.getPackageName() + ".fileProvider", new File(item.path));
        share = new Intent("android.intent.action.SEND");
        share.setType("image/*");
        String shareSubject = AdHelper.appName;
        String shareBody = "All Video Downloader is very fast and easy.\n";
        share.putExtra("android.intent.extra.TEXT", shareBody + "https://play.google.com/store/apps/details?id=" + ShareAnimListener.this.clickListener.adapter.context.getPackageName());
        share.putExtra("android.intent.extra.SUBJECT", shareSubject);
        share.putExtra("android.intent.extra.STREAM", shareFile);
        clickListener.adapter.context.startActivity(Intent.createChooser(share, "Share Video"));
    }

}
