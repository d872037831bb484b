/*
 * Closes a dialog, then opens the system chooser to share a plain-text message that carries this
 * app's store link. The subject is the app name followed by a newline.
 */
package app.category;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evronia.download.allvideodownloader.R;

public class ShareDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final CategoryListFragment fragment;

    public ShareDialogListener(CategoryListFragment categoryListFragment, Dialog dialog2) {
        this.fragment = categoryListFragment;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        // The dialog is cancelled before the intent is built, so it closes even if sharing fails.
        this.dialog.cancel();
        // Any exception while the chooser is built or started is swallowed, and nothing is shown.
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            String concat = this.fragment.getString(R.string.app_name) + "\n";
            intent.putExtra("android.intent.extra.TEXT", "All Video Downloader is very fast and easy.\nhttps://play.google.com/store/apps/details?id=" + this.fragment.getContext().getPackageName());
            intent.putExtra("android.intent.extra.SUBJECT", concat);
            this.fragment.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception unused) {
        }
    }
}
