/*
 * Opens the Play Store for the package name in the app's data object whenever a view is clicked;
 * the shared instance holds no state.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.utils.GooglePlayUtil;

public final class PlayStoreClickListener implements View.OnClickListener {
    public static final PlayStoreClickListener instance = new PlayStoreClickListener();

    @Override
    public final void onClick(View view) {
        GooglePlayUtil.openPlayStore(BaseApp.getInstance(), BaseApp.getInstance().getDataDto().getPackageName());
    }
}
