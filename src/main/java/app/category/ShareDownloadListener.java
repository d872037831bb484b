/*
 * Receives the download callbacks for a video that is to be shared. Progress goes to the list
 * fragment's percentage text, and failure or success closes its progress dialog and resets the
 * text to "0%". On success it opens a share chooser with the saved .mp4 through a FileProvider
 * link and asks the media scanner to index the file. Each callback rebuilds the file path from
 * AdHelper.downloadPath, the name of the adapter's item at its current position and ".mp4", so
 * that position must still name the downloading item.
 */
package app.category;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.download.aidl.AdHelper;
import com.coolerfall.download.DownloadCallback;

import java.io.File;

public class ShareDownloadListener extends DownloadCallback {
    public final CategoryListFragment.CategoryAdapter parent;

    public ShareDownloadListener(CategoryListFragment.CategoryAdapter categoryAdapter) {
        this.parent = categoryAdapter;
    }

    @Override
    public void onFailure(int i, int i2, String str) {
        // Any exception here, such as one from a dialog that was never created, is only logged.
        try {
            parent.fragment.downloadDialog.cancel();
            parent.fragment.progressText.setText("0%");
            Toast.makeText(parent.fragment.getContext(), "failure", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(int i, long j, long j2) {
        StringBuilder sb;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(AdHelper.downloadPath);
        sb2.append(parent.items.get(parent.position).getcName());
        sb2.append(".mp4");
        // The length on disk is used only when the reported total is 0.
        File file = new File(sb2.toString());
        long length = file.length();
        // If both sizes are zero, nothing is shown, which avoids dividing by zero. The reported
        // total j2 wins over the file length. Example: 300 of 600 gives "50%".
        if (length != 0 || j2 != 0) {
            long j3;
            if (j2 != 0) {
                j3 = j2;
            } else {
                j3 = length;
            }
            // Integer division truncates: 1 of 3 bytes gives 33.
            j3 = ((j * 100) / j3);
            sb = new StringBuilder();
            sb.append(" ");
            sb.append(j3);
            String valueOf = String.valueOf((int) j3);
            parent.fragment.progressText.setText(valueOf + "%");
        }
    }

    @Override
    public void onRetry(int i) {

    }

    @Override
    public void onSuccess(int i, String str) {
        // The dialog is closed and the text reset only when the dialog exists and is showing.
        if (parent.fragment.downloadDialog != null) {
            if (parent.fragment.downloadDialog.isShowing()) {
                parent.fragment.downloadDialog.cancel();
                parent.fragment.progressText.setText("0%");
            }

        }
        try {
            Toast.makeText(parent.fragment.getContext(), "Download Successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The authority must match a FileProvider declared for this package. getUriForFile throws
        // IllegalArgumentException for a file outside its configured paths, and nothing here
        // catches that.
        Uri uri = FileProvider.getUriForFile(parent.fragment.getContext(), "com.evronia.download.allvideodownloader" + ".fileProvider",
                new File(AdHelper.downloadPath + parent.items.get(parent.position).getcName() + ".mp4"));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/mp4");
        String body = AdHelper.appName;
        String sub = "All Video Downloader is very fast and easy.\n";
        String appUrl = new StringBuilder(sub).append("https://play.google.com/store/apps/details?id=").append(parent.fragment.getContext().getPackageName()).toString();
        share.putExtra(Intent.EXTRA_TEXT, appUrl);
        share.putExtra(Intent.EXTRA_SUBJECT, body);
        // The video goes as EXTRA_STREAM, with the store text as EXTRA_TEXT and AdHelper.appName
        // as the subject.
        share.putExtra(Intent.EXTRA_STREAM, uri);
        parent.fragment.getContext().startActivity(Intent.createChooser(share, "Share Video"));
        parent.fragment.getContext().getSharedPreferences("my_pref", Context.MODE_PRIVATE);

        Uri fromFile;
        try {
            Context context = parent.fragment.getContext();
            fromFile = Uri.fromFile(new File(AdHelper.downloadPath + parent.items.get(parent.position).getcName() + ".mp4"));
            // The scan broadcast lets the gallery find the new file; a failure is only logged.
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fromFile));
        } catch (Exception e4) {
            e4.printStackTrace();
        }


    }

    @Override
    public void onStart(int i, long j) {


    }


}
