/*
 * Runs after the com.whatsapp button's bounce animation and sends the current page's image
 * straight to the com.whatsapp package. It first checks through PackageManager that the package is
 * installed, then builds a content URI with FileProvider under a fixed authority string and an
 * ACTION_SEND intent aimed at that package. If the package is missing or no activity accepts the
 * intent, control falls through to a toast.
 */
package app.gallery;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import app.download.aidl.AdHelper;
import app.gallery.ImageGalleryAdapter.WhatsappClickListener;
import com.daimajia.androidanimations.library.YoYo;
import model.MediaItem;

import java.io.File;
import java.util.ArrayList;

public class WhatsappAnimationListener implements YoYo.AnimatorCallback
{
    public final WhatsappClickListener outer;
    public WhatsappAnimationListener(WhatsappClickListener whatsappClickListener)
    {
        outer = whatsappClickListener;
    }

    @Override
    public void call(Animator animator)
    {
        PackageManager packageManager = outer.adapter.context.getPackageManager();
        ImageGalleryAdapter imageGalleryAdapter = outer.adapter;
        boolean isWhatsAppInstalled = false;
        // The result is discarded, and the call throws NullPointerException only if adapter is
        // null.
        imageGalleryAdapter.getClass();
        try
        {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // leaves the flag false.
            packageManager.getPackageInfo("com.whatsapp",0);
            isWhatsAppInstalled = true;
        }
        catch (PackageManager.NameNotFoundException unused)
        {

        }
        if (isWhatsAppInstalled)
        {
            WhatsappClickListener whatsappClickListener = outer;
            ArrayList<MediaItem> items = whatsappClickListener.adapter.items;
            MediaItem mediaItem = items.get(whatsappClickListener.position);
            Context context = outer.adapter.context;
            // Unlike ShareAnimationListener, the authority is a fixed string here, so the provider
            // must be declared under exactly this value.
            String str = "com.evronia.download.allvideodownloader.fileProvider";
            Uri uri = FileProvider.getUriForFile(context,str,new File(mediaItem.path));
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/jpg");
            // setPackage limits resolution to that one package, so no chooser appears.
            sendIntent.setPackage("com.whatsapp");
            String str2 = AdHelper.appName;
            String strName = "All Video Downloader is very fast and easy.\n" +
                    "https://play.google.com/store/apps/details?id=" +
                    outer.adapter.context.getPackageName() +
                    "";
            sendIntent.putExtra(Intent.EXTRA_TEXT,strName);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,str2);
            sendIntent.putExtra(Intent.EXTRA_STREAM,uri);
            try
            {
                ImageGalleryAdapter imageGalleryAdapter2 = outer.adapter;
                imageGalleryAdapter2.context.startActivity(sendIntent);
                // Reached only when startActivity succeeds, and it skips the toast below.
                return;
            }
            catch (ActivityNotFoundException unused2)
            {
            }
        }

        // Reached both when the package is absent and when startActivity throws
        // ActivityNotFoundException. A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(outer.adapter.context,"Whatsapp have not been installed.",0).show();
    }

}
