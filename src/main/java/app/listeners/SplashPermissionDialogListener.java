/*
 * On a dialog button press, dismisses the dialog and requests storage permissions only if the
 * splash activity reports it lacks them. When it already has them, nothing further happens.
 */
package app.listeners;

import android.content.DialogInterface;

import com.evronia.download.allvideodownloader.Activity.S_SplashActivity;

public class SplashPermissionDialogListener implements DialogInterface.OnClickListener {
    public final S_SplashActivity activity;

    public SplashPermissionDialogListener(S_SplashActivity S_SplashActivity) {
        this.activity = S_SplashActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        S_SplashActivity S_SplashActivity = this.activity;
        boolean paused = S_SplashActivity.paused;
        if (!S_SplashActivity.hasStoragePermissions()) {
            this.activity.requestStoragePermissions();
        }
    }
}
