/*
 * Download callback for the video player that reports progress in dialogText and, when the
 * download finishes, offers the saved file through the system share chooser. Each callback reads
 * the entry at videoList.get(currentIndex) and builds the path as AdHelper.downloadPath +
 * getcName() + ".mp4", so if currentIndex moves during a download the path names a different file.
 * On success it closes downloadDialog, shares a FileProvider URI, then asks the media scanner to
 * index the file.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.evronia.download.allvideodownloader.Activity.S_VideoPlayerActivity;

import java.io.File;

import com.coolerfall.download.DownloadCallback;
import app.download.aidl.AdHelper;

public class VideoPlayerChooserShareListener extends DownloadCallback {

	public final S_VideoPlayerActivity activity;

	public VideoPlayerChooserShareListener(S_VideoPlayerActivity videoPlayerActivity) {
		this.activity = videoPlayerActivity;
	}

	@Override
	public void onFailure(int taskId, int errorCode, String errorMsg) {
		// Failure closes the dialog and resets its text for the next download; a missing dialog
		// makes cancel throw, the catch prints it and the toast is skipped.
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
		// The reported total is the divisor; the file's length stands in only when the total is
		// unknown. Example: 30 of 120 bytes shows "25%".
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
        
        // Checked rather than caught: the dialog is cancelled and reset only when it exists and is
        // showing.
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

		S_VideoPlayerActivity videoPlayerActivity = activity;
		activity.videoList.get(activity.currentIndex).getClass();
		// This step has no try, so a missing entry or a path outside the provider's configured
		// roots throws from onSuccess and the chooser never opens.
		final Uri uri = FileProvider.getUriForFile(videoPlayerActivity, "com.evronia.download.allvideodownloader.fileProvider", new File(AdHelper.downloadPath + activity.videoList.get(activity.currentIndex).getcName() + ".mp4"));

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("video/mp4");
		intent.putExtra(Intent.EXTRA_TEXT, "All Video Downloader is very fast and easy.\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
		intent.putExtra(Intent.EXTRA_SUBJECT,AdHelper.appName);
		// The video goes as EXTRA_STREAM under type video/mp4; EXTRA_TEXT and EXTRA_SUBJECT go
		// along as caption text.
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		String paramToString = ""+ uri;
		videoPlayerActivity.startActivity(Intent.createChooser(intent, "Share Video"));

		try {
			activity.videoList.get(activity.currentIndex).getClass();
			// The scan request is sent after the chooser starts; a failure here is only printed
			// and does not undo the share.
			activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(AdHelper.downloadPath + activity.videoList.get(activity.currentIndex).getcName() + ".mp4"))));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
