/*
 * Handles the submit button of a rating dialog. It first records that the user has rated. A high
 * rating then opens the app's store page, and the dialog closes whatever the rating.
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

public class RateClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SharedPreferences.Editor editor;
    public final CategoryListFragment activity;

    public RateClickListener(CategoryListFragment categoryListFragment, SharedPreferences.Editor editor2, Dialog dialog2) {
        this.activity = categoryListFragment;
        this.editor = editor2;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        // commit writes the "rate" flag synchronously, before any activity is launched.
        this.editor.putBoolean("rate", true);
        this.editor.commit();
        // AdHelper.starRating holds the truncated star count from RatingListener. Only 4 or 5 stars
        // open the store page, and 3 or fewer only thank and close.
        if (AdHelper.starRating > 3) {
            Toast.makeText(this.activity.getContext(), "Thanks For Good Rating", Toast.LENGTH_SHORT).show();
            // The market: scheme opens the store app. The flags keep the store page out of this
            // app's back stack and open it as a separate task.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getContext().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + this.activity.getContext().getPackageName())));
            }
            this.dialog.cancel();
        }
        // Together with the check above, this covers every value, so the dialog is cancelled in
        // either case.
        if (AdHelper.starRating <= 3) {
            Toast.makeText(this.activity.getContext(), "Thanks For Rating", Toast.LENGTH_SHORT).show();
            this.dialog.cancel();
        }
    }
}
