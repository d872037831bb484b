/*
 * Receives the download callbacks for a video saved from the category list. Progress updates the
 * list fragment's percentage text, and failure or success closes its progress dialog. On success
 * it shows an interstitial ad if one is loaded, sometimes offers a rating dialog and asks the
 * media scanner to index the saved .mp4. The file path is rebuilt from AdHelper.downloadPath, the
 * name of the adapter's item at its current position and ".mp4", so that position must still point
 * at the downloading item.
 */
package app.category;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;

import app.download.aidl.AdHelper;
import com.coolerfall.download.DownloadCallback;

import java.io.File;
import java.util.Random;

public class VideoDownloadListener extends DownloadCallback {
    public final CategoryListFragment.CategoryAdapter parent;

    public VideoDownloadListener(CategoryListFragment.CategoryAdapter categoryAdapter) {
        this.parent = categoryAdapter;
    }

    @Override
    public void onFailure(int i, int i2, String str) {
        // Any exception while closing the dialog or showing the toast is only logged.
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

        // The file's length on disk is the fallback divisor below.
        File file = new File(sb2.toString());
        long length = file.length();
        if (length != 0 || j2 != 0) {
            long j3;
            // The reported total j2 is the divisor; the file length on disk stands in only when
            // the total is unknown.
            if (j2 != 0) {
                j3 = j2;
            } else {
                j3 = length;
            }
            // Example: j = 512000 with a total of 1024000 gives 50, shown as "50%".
            j3 = ((j * 100) / j3);
            sb = new StringBuilder();
            sb.append(" ");
            sb.append(j3);
            // The division drops the fraction, so 2 of 3 bytes shows "66%".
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
            // No interstitial may be ready; then none is shown.
            if (AdHelper.interstitialAd != null) {
                AdHelper.interstitialAd.show(parent.fragment.getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final Random random = new Random();
        // The value runs from 0 to 20. Of these 21 values, 11 are even, so the dialog is
        // considered after about half of successful downloads.
        final Integer value = random.nextInt(20 - 0 + 1) + 0;
        final SharedPreferences preferences = parent.fragment.getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        if (value % 2 == 0) {
            // Once the "rate" flag in "my_pref" is true, the dialog never appears again;
            // BaseApp.isRegistered also blocks it.
            if (!preferences.getBoolean("rate", false)) {
                if (!BaseApp.isRegistered) {
                    // Rate dialog
                    CategoryListFragment fragment = parent.fragment;
                    Dialog dialog = new Dialog(fragment.getContext());
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.dialog_rate_us);
                    // The editor writes to the same "my_pref" file read above, so the listener
                    // that receives it can set the "rate" flag.
                    SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                    RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.dialogRatingBar);
                    ratingBar.setNumStars(5);
                    // Because the dialog is not cancelable, the back key and touches outside it do
                    // not close it.
                    dialog.setCancelable(false);
                    dialog.show();
                    Button rateNow = (Button) dialog.findViewById(R.id.tvRateNow);
                    Button rateCancel = (Button) dialog.findViewById(R.id.tvRateCancel);
                    Button share = (Button) dialog.findViewById(R.id.tvshare);
                    // Each button and the rating bar get a listener built with the fragment and
                    // the dialog they act on.
                    rateNow.setOnClickListener(new RateClickListener(fragment, editor, dialog));
                    share.setOnClickListener(new ShareDialogListener(fragment, dialog));
                    rateCancel.setOnClickListener(new RateLaterListener(fragment, dialog));
                    ratingBar.setOnRatingBarChangeListener(new RatingListener(fragment));
                    dialog.show();
                }
            }
        }

        Uri fromFile;
        try {
            Context context = parent.fragment.getContext();
            fromFile = Uri.fromFile(new File(AdHelper.downloadPath + parent.items.get(parent.position).getcName() + ".mp4"));
            // The scan broadcast lets the gallery find the new video; a failure is only logged.
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fromFile));
        } catch (Exception e4) {
            e4.printStackTrace();
        }


    }

    @Override
    public void onStart(int i, long j) {


    }


}
