package mvp;

import android.app.Activity;

import com.just.agentweb.AgentWebUIControllerImplBase;

/**
 * The browser tab's AgentWeb UI controller; it keeps the activity the page belongs to.
 */
public class UIController extends AgentWebUIControllerImplBase {
    public final Activity activity;

    public UIController(Activity activity) {
        this.activity = activity;
    }
}
