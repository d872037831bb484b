/*
 * Runs when the lin_wp bounce ends and sends the current page's file directly to the com.whatsapp
 * package. It first checks that the package is installed. It then builds a SEND intent restricted
 * to that package, carrying a FileProvider content URI, the app name as subject and a promotional
 * text with the store link.
 */
package app.gallery;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.download.aidl.AdHelper;
import java.io.File;
import model.MediaItem;

public class WhatsappShareListener implements YoYo.AnimatorCallback {
    public final WhatsappClickListener clickListener;

    public WhatsappShareListener(WhatsappClickListener whatsappClickListener) {
        this.clickListener = whatsappClickListener;
    }

    @Override
    public void call(Animator animation) {
        boolean found;
        PackageManager pm = clickListener.adapter.context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception alone sets found to false.
            pm.getPackageInfo("com.whatsapp", 0);
            found = true;
        } catch (PackageManager.NameNotFoundException e2) {
            found = false;
        }
        if (found) {
            WhatsappClickListener clickListener=WhatsappShareListener.this.clickListener;
            MediaItem downloadedMedia = clickListener.adapter.wallpapers.get(clickListener.position);
            // The file must lie under a path declared for the packageName + ".fileProvider"
            // authority, or getUriForFile throws.
            Uri url = FileProvider.getUriForFile(clickListener.adapter.context, clickListener.adapter.context.getPackageName()+ ".fileProvider", new File(downloadedMedia.path));
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("image/jpg");
            // setPackage targets that app alone, so no chooser appears; if it cannot take the
            // intent, ActivityNotFoundException leads to the same toast as a missing install.
            share.setPackage("com.whatsapp");
            String shareSub = AdHelper.appName ;
            String shareBody = "All Video Downloader is very fast and easy.\n";
            share.putExtra("android.intent.extra.TEXT", shareBody + "https://play.google.com/store/apps/details?id=" + WhatsappShareListener.this.clickListener.adapter.context.getPackageName());
            share.putExtra("android.intent.extra.SUBJECT", shareSub);
            share.putExtra("android.intent.extra.STREAM", url);
            try {
                clickListener.adapter.context.startActivity(share);
                return;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(clickListener.adapter.context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(clickListener.adapter.context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
    }
}
