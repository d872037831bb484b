/*
 * Builds an ACTION_SEND share intent and opens it through the system app chooser. shareImage and
 * shareVideo fix the MIME type and pass the file to shareFile, which turns it into a URI before
 * building the intent. shareUri shares a URI it is given as-is. A chooser is shown only when some
 * installed activity accepts the intent; otherwise nothing happens.
 */
package com.evronia.download.allvideodownloader.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class IntentUtils {
    public static final String TYPE_IMAGE = "image/*";
    public static final String TYPE_VIDEO = "video/*";

    private static Uri getVideoContentUri(Context context, File videoFile) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", videoFile);
    }

    public static void shareFile(Context context, File file, String type, String title) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (TYPE_VIDEO.equals(type)) {
                imageUri = getVideoContentUri(context, file);
            } else {
                imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            }
            // Without this grant the receiving app cannot open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(file);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType(type);
        Intent chooserIntent = Intent.createChooser(shareIntent, title);
        // The plain intent is checked rather than the chooser. If no app handles this type,
        // startActivity would throw ActivityNotFoundException, so the share is skipped silently
        // instead.
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooserIntent);
        }
    }

    public static void shareImage(Context context, File imageFile, String title) {
        shareFile(context, imageFile, TYPE_IMAGE, title);
    }

    public static void shareVideo(Context context, File videoFile, String title) {
        shareFile(context, videoFile, TYPE_VIDEO, title);
    }

    public static void shareUri(Context context, Uri uri, String title) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The type is always video, whatever the URI actually points to.
        shareIntent.setType(TYPE_VIDEO);
        Intent chooserIntent = Intent.createChooser(shareIntent, title);
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooserIntent);
        }
    }
}
