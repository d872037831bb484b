/*
 * Handles the rate-now button of the rating dialog. It records that the user rated, sends them to
 * this app's store page and closes the dialog. The star count comes from the shared
 * AdHelper.starRating, which RatingChangeListener updates as the bar moves; it decides only which
 * toast is shown.
 */
package app.category;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.download.aidl.AdHelper;

import com.evronia.download.allvideodownloader.Fragment.S_TabFragment;

public class RateDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SharedPreferences.Editor editor;
    public final S_TabFragment fragment;

    public RateDialogClickListener(S_TabFragment tabFragment, SharedPreferences.Editor editor2, Dialog tvRateNow) {
        this.fragment = tabFragment;
        this.editor = editor2;
        this.dialog = tvRateNow;
    }

    @Override
    public void onClick(View view) {
        // commit writes the "rate" flag synchronously. VideoDownloadListener reads this flag and
        // no longer offers the rating dialog once it is true.
        this.editor.putBoolean("rate", true);
        this.editor.commit();



        // starRating holds the star rating set by RatingChangeListener. The two conditions exclude
        // each other, so exactly one branch runs. They differ only in the toast text and when it
        // appears.
        if (AdHelper.starRating > 3) {
            Toast.makeText(fragment.getActivity(), "Thanks For Good Rating", Toast.LENGTH_SHORT).show();
            Uri uri = Uri.parse("market://details?id=" + fragment.getActivity().getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName())));
            }
            dialog.cancel();
        }
        // Ratings from 0 to 3 land here, including any rating that was truncated to 3, such as 3.5
        // stars.
        if (AdHelper.starRating <= 3) {

            Uri uri2 = Uri.parse("market://details?id=" + fragment.getActivity().getPackageName());
            Intent intent2 = new Intent("android.intent.action.VIEW", uri2);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                fragment.startActivity(intent2);
            } catch (ActivityNotFoundException unused2) {
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName())));
            }
            Toast.makeText(fragment.getActivity(), "Thanks For Rating", Toast.LENGTH_SHORT).show();

            dialog.cancel();
        }

    }
}
