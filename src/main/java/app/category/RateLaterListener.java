/*
 * Sets the static BaseApp.isRegistered flag to true, then cancels the dialog it was given, when
 * its view is clicked.
 */
package app.category;

import android.app.Dialog;
import android.view.View;

import com.evronia.download.allvideodownloader.base.BaseApp;

public class RateLaterListener implements View.OnClickListener {
    public final Dialog dialog;

    public RateLaterListener(CategoryListFragment categoryListFragment, Dialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        BaseApp.isRegistered = true;
        this.dialog.cancel();
    }
}
