package app.listeners;

import android.content.DialogInterface;

import com.evronia.download.allvideodownloader.Activity.S_SplashActivity;

/**
 * On a dialog button press, cancels the dialog and then finishes the splash activity, closing that
 * screen.
 */
public class SplashDismissExitListener implements DialogInterface.OnClickListener {
    public final S_SplashActivity activity;

    public SplashDismissExitListener(S_SplashActivity S_SplashActivity) {
        this.activity = S_SplashActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Cancelling first closes the dialog before its activity finishes.
        dialogInterface.cancel();
        this.activity.finish();
    }
}
