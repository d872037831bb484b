/*
 * Download callback for the video player that shows progress in dialogText and, on success, sends
 * the saved file straight to the single app package set on the intent rather than through a
 * chooser. It builds the path from AdHelper.downloadPath, the cName of videoList.get(currentIndex)
 * and ".mp4", and works with the activity's downloadDialog and dialogText. After the send it asks
 * the media scanner to index the file.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.evronia.download.allvideodownloader.Activity.S_VideoPlayerActivity;

import java.io.File;

import com.coolerfall.download.DownloadCallback;
import app.download.aidl.AdHelper;

public class VideoPlayerShareListener extends DownloadCallback {

	public final S_VideoPlayerActivity activity;

	public VideoPlayerShareListener(S_VideoPlayerActivity videoPlayerActivity) {
		this.activity = videoPlayerActivity;
	}

	@Override
	public void onFailure(int taskId, int errorCode, String errorMsg) {
		try {
			activity.downloadDialog.cancel();
			activity.dialogText.setText("0%");
			Toast.makeText(activity.getApplicationContext(), "failure", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onProgress(int taskId, long currentBytes, long totalBytes) {

		// the current entry must exist; its cName names the file
		activity.videoList.get(activity.currentIndex).getClass();
		activity.videoList.get(activity.currentIndex).getClass();
		String curr = AdHelper.downloadPath + activity.videoList.get(activity.currentIndex).getcName() + ".mp4";
		File file = new File(curr);
		long file_size = file.length();

		// Guards the division: the reported total is the divisor when non-zero, otherwise the
		// file's length; with both zero nothing is shown. Example: 3 of 12 bytes gives 300 / 12 =
		// 25, shown as "25%".
		if (file_size != 0 || totalBytes != 0) {
			long max = (currentBytes * 100) / (totalBytes != 0 ? totalBytes : file_size);
			new StringBuilder().append(" ").append(max);
			activity.dialogText.setText((int) max + "%");
		}
	}

	@Override
	public void onRetry(int taskId) {
	}

	@Override
	public void onStart(int taskId, long progress) {
	}

	@Override
	public void onSuccess(int taskId, String filePath) {

        if (activity.downloadDialog != null) {
            if (activity.downloadDialog.isShowing()) {
                activity.downloadDialog.cancel();
                activity.dialogText.setText("0%");
            }
        }

		try {
			Toast.makeText(activity.getApplicationContext(), "Download Successfully", Toast.LENGTH_SHORT).show();
			activity.videoList.get(activity.currentIndex).getClass();
		} catch (Exception e) {
			e.printStackTrace();
		}

		activity.videoList.get(activity.currentIndex).getClass();
		// The URI is taken with activity.context; this step has no try, so a missing entry or a
		// file outside the provider's roots throws before any send is attempted.
		final Uri uri = FileProvider.getUriForFile(activity.context, "com.evronia.download.allvideodownloader.fileProvider", new File(AdHelper.downloadPath + activity.videoList.get(activity.currentIndex).getcName() + ".mp4"));

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("video/mp4");
		intent.setPackage("com.whatsapp");
		intent.putExtra(Intent.EXTRA_TEXT, "All Video Downloader is very fast and easy.\nhttps://play.google.com/store/apps/details?id=" + activity.context.getPackageName());
		intent.putExtra(Intent.EXTRA_SUBJECT,AdHelper.appName);
		intent.putExtra(Intent.EXTRA_STREAM, uri);

		// Only ActivityNotFoundException is caught, which startActivity throws when the target
		// package is not installed; the user then gets a toast and the scan below still runs.
		try {
			activity.context.startActivity(intent);
		} catch (ActivityNotFoundException exception) {
			Toast.makeText(activity.context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
		}

		try {
			activity.videoList.get(activity.currentIndex).getClass();
			activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(AdHelper.downloadPath + activity.videoList.get(activity.currentIndex).getcName() + ".mp4"))));
		} catch (Exception ee) {
			ee.printStackTrace();
		}

	}
}
