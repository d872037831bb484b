/*
 * Closes the dialog and opens the system share chooser with a plain-text promotion of the app's
 * store page, using the app name plus a newline as the subject.
 */
package app.category;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evronia.download.allvideodownloader.Fragment.S_TabFragment;
import com.evronia.download.allvideodownloader.R;

public class ShareAppClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final S_TabFragment fragment;

    public ShareAppClickListener(S_TabFragment tabFragment, Dialog tvShare) {
        this.fragment = tabFragment;
        this.dialog = tvShare;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes first, so it is gone even when building or starting the share fails.
        dialog.cancel();

        // Any exception while building or launching the share is swallowed, and no message is
        // shown.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareBody = fragment.getString(R.string.app_name) + "\n";
            intent.putExtra(Intent.EXTRA_TEXT, "All Video Downloader is very fast and easy.\nhttps://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName());
            intent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
            fragment.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception unused) {
        }

    }
}
