/*
 * Download callback for the video player that drives the progress text in dialogText and, on
 * success, closes downloadDialog, may prompt for a rating and asks the media scanner to index the
 * file. The file path is rebuilt in each callback from AdHelper.downloadPath, the cName of
 * videoList.get(currentIndex) and ".mp4". The activity's resumeState is read and advanced here:
 * state 1 can trigger the rating prompt, state 2 moves to 3.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.evronia.download.allvideodownloader.Activity.S_VideoPlayerActivity;
import com.evronia.download.allvideodownloader.base.BaseApp;

import java.io.File;
import java.util.Random;

import com.coolerfall.download.DownloadCallback;
import app.download.aidl.AdHelper;

public class VideoPlayerDownloadListener extends DownloadCallback {

	public final S_VideoPlayerActivity activity;

	public VideoPlayerDownloadListener(S_VideoPlayerActivity videoPlayerActivity) {
		this.activity = videoPlayerActivity;
	}

	@Override
	public void onFailure(int taskId, int errorCode, String errorMsg) {
		try {
			// A missing dialog makes cancel throw; the catch prints it and the failure toast is
			// then skipped.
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

		// This guard keeps the divisor non-zero. The reported total is used when known, otherwise
		// the on-disk length. Example: 50 of 200 bytes gives 5000 / 200 = 25, shown as "25%".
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
		} catch (Exception e) {
			e.printStackTrace();
		}

        // randomValue falls in 0..20 inclusive (nextInt(21) + 0), and 11 of those 21 values are
        // even, so about half the successes in state 1 go on to the preference and registration
        // checks.
        if (activity.resumeState == 1) {
			int min = 0, max = 20;

			Random r = new Random();
			int randomValue = r.nextInt(max - min + 1) + min;

			SharedPreferences preferences = activity.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
			// The prompt needs all three: an even draw, no true "rate" flag in my_pref, and
			// BaseApp.isRegistered false; a draw of 14 with the flag unset and not registered
			// shows it, a draw of 7 never does.
			if (randomValue % 2 == 0 && !preferences.getBoolean("rate", false) && !BaseApp.isRegistered) {
				activity.showRateDialog();
			}
        }
        // Checked after the state-1 block, so a state of 2 becomes 3 on this success without any
        // prompt.
        if (activity.resumeState == 2) {
            activity.resumeState = 3;
        }

		try {
			activity.videoList.get(activity.currentIndex).getClass();
			activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(AdHelper.downloadPath + activity.videoList.get(activity.currentIndex).getcName() + ".mp4"))));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
