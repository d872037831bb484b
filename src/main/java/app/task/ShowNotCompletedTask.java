package app.task;

import android.content.Context;
import android.widget.Toast;

/**
 * Tells the user that a status video's download has started and is not completed yet; the
 * download's listener reports its end.
 */
public class ShowNotCompletedTask {
    public static ShowNotCompletedTask instance;
    public Context context;

    public ShowNotCompletedTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ShowNotCompletedTask getInstance(Context context) {
        if (instance == null) {
            instance = new ShowNotCompletedTask(context);
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * name is the video's title and url the address it is fetched from.
     */
    public void show(String name, String url) {
        Toast.makeText(context, "Downloading " + name, Toast.LENGTH_SHORT).show();
    }
}
