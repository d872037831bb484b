/*
 * On a dialog button press, closes the dialog and opens the system app details settings page for
 * this app's package. The page is started for a result with request code 101, which the splash
 * activity receives in onActivityResult.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evronia.download.allvideodownloader.Activity.S_SplashActivity;

public class SplashAppSettingsListener implements DialogInterface.OnClickListener {
    public final S_SplashActivity activity;

    public SplashAppSettingsListener(S_SplashActivity S_SplashActivity) {
        this.activity = S_SplashActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.activity.getClass();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package scheme names this app, so the settings page shows its details.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivityForResult(intent, 101);
    }
}
