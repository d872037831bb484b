/*
 * On a dialog button press, opens the system screen for all-files access with request code 102,
 * whose result comes back to the splash activity's onActivityResult. It does not cancel or dismiss
 * the dialog itself.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.evronia.download.allvideodownloader.Activity.S_SplashActivity;

public class SplashManageFilesPermissionListener implements DialogInterface.OnClickListener {
    public final S_SplashActivity activity;

    public SplashManageFilesPermissionListener(S_SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.startActivityForResult(
            new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION),
            102
        );
    }
}
