/*
 * A shared click listener whose handler is empty, so clicks on views given it do nothing.
 */
package app.listeners;

import android.view.View;

public final class DownloadOnClickListener implements View.OnClickListener {
    public static final DownloadOnClickListener instance = new DownloadOnClickListener();

    @Override
    public final void onClick(View view) {
    }
}
