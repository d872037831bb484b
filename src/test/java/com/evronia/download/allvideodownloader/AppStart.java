/*
 * Walks the app's first screens under Robolectric: it builds the splash activity, grants storage
 * access and replays the permission result, then advances the main looper so the splash can start
 * its next screen. Each following activity is built from the intent the previous one started, so
 * every getNextStartedActivity call must come after the step that fires it. show lays out the
 * current window's decor view at a fixed pixel size, draws it into a bitmap and writes it as a PNG
 * named after the activity class.
 */
package com.evronia.download.allvideodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.evronia.download.allvideodownloader.Activity.Next_act_start;
import com.evronia.download.allvideodownloader.Activity.S_MainActivity;
import com.evronia.download.allvideodownloader.Activity.S_SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The README's start command: runs the app under Robolectric from its launcher as a user would,
 * granting the storage permission at the prompt and tapping Next, prints each screen reached and
 * writes a PNG of it to target/screens/, at a phone's size and density (1080 by 1920 pixels,
 * xxhdpi). Not part of the test suite (run with -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws IOException {
        Activity splash = Robolectric.buildActivity(S_SplashActivity.class).setup().get();
        show(splash);
        // Grants the permissions on the shadow application before the callback runs, so any
        // permission check the splash makes afterwards sees them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Calls the result callback directly with both permissions granted, since no real
        // permission dialog exists to answer.
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Moves the main looper's clock forward 7 seconds, so work the splash posted with a delay
        // of up to 7 s runs before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        // Takes the intent the splash started and consumes it, so the next call returns only
        // intents started after this point.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        Activity next = Robolectric.buildActivity(Next_act_start.class, intent).setup().get();
        show(next);
        // The tap on this button is what starts the intent read on the following line.
        next.findViewById(R.id.nex).performClick();

        intent = shadowOf(next).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(S_MainActivity.class, intent).setup().get();
        // Lets 2 s of delayed main-thread work run after setup, so the drawn screen shows its
        // settled state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        show(main);
    }

    private static void show(Activity activity) throws IOException {
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to 1080 by 1920 pixels whatever its own layout asks
        // for; at xxhdpi (3x) this equals the configured 360 by 640 dp.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored; if the directory cannot be made, the FileOutputStream
        // below throws instead.
        dir.mkdirs();
        // The file name is the activity's simple name, so a later run overwrites the same screen's
        // PNG.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  wrote " + file.getPath());
    }
}
