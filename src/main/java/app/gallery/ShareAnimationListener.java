/*
 * Runs after the share button's bounce animation and sends the current page's image through the
 * system share chooser. It looks up the MediaItem by the position captured in ShareClickListener
 * and turns its file path into a content URI via FileProvider. It then attaches promotional text,
 * a subject from AdHelper.appName and the image stream.
 */
package app.gallery;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import app.download.aidl.AdHelper;
import app.gallery.ImageGalleryAdapter.ShareClickListener;
import com.daimajia.androidanimations.library.YoYo;
import model.MediaItem;

import java.io.File;
import java.util.ArrayList;

public class ShareAnimationListener implements YoYo.AnimatorCallback
{
    public final ShareClickListener outer;
    public ShareAnimationListener(ShareClickListener shareClickListener)
    {
        outer = shareClickListener;
    }

    @Override
    public void call(Animator animator)
    {
        ShareClickListener shareClickListener = outer;
        ArrayList<MediaItem> items = shareClickListener.adapter.items;
        // Uses the position from page build time, so this throws IndexOutOfBoundsException if
        // items has since shrunk below it.
        MediaItem mediaItem = items.get(shareClickListener.position);
        Context context = outer.adapter.context;
        // The authority is the running package name plus .fileProvider. It must match a provider
        // declared for the app, and the file must lie in that provider's configured paths, or
        // getUriForFile fails.
        String str = outer.adapter.context.getPackageName() + ".fileProvider";
        Uri uri = FileProvider.getUriForFile(context,str,new File(mediaItem.path));
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        String str2 = AdHelper.appName;
        // A store link built from the running package name.
        String strName = "All Video Downloader is very fast and easy.\n" +
                "https://play.google.com/store/apps/details?id=" +
                outer.adapter.context.getPackageName() +
                "";

        sendIntent.putExtra(Intent.EXTRA_TEXT,strName);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,str2);
        sendIntent.putExtra(Intent.EXTRA_STREAM,uri);
        ImageGalleryAdapter imageGalleryAdapter = outer.adapter;
        imageGalleryAdapter.context.startActivity(Intent.createChooser(sendIntent,"Share Video"));
    }

}
