/*
 * Forwards each system UI visibility change to the activity's onSystemUiChanged, so immersive
 * flags are re-applied to the window given at construction.
 */
package app.download.aidl;

import android.view.View;
import android.view.Window;

public class SystemUiVisibilityListener implements
        View.OnSystemUiVisibilityChangeListener {

    public final BaseActivity activity;
    /**
     * window and currentWindow hold the same reference; only currentWindow is read.
     */
    public final Window window;
    public final Window currentWindow;

    public SystemUiVisibilityListener(BaseActivity baseActivity, Window paramWindow) {
        this.activity = baseActivity;
        this.window = paramWindow;
        this.currentWindow = paramWindow;
    }

    @Override
    public final void onSystemUiVisibilityChange(int paramInt) {
        this.activity.onSystemUiChanged(this.currentWindow);
    }
}
