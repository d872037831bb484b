package com.evronia.download.allvideodownloader.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import app.api.StatusApi;
import app.category.CategoryListFragment;
import app.download.aidl.AdHelper;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Test helper: the online status screens against the stand-in server. */
public class StatusScreens {

    /** Idles the main looper until the condition holds (network and downloads run on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * AdHelper.downloadPath is fixed when AdHelper first loads, in whichever test came first, while
     * Robolectric gives each test storage of its own. As on a phone, put this test's storage where
     * that path is, and drop the FileProvider roots an earlier test cached.
     */
    public static void pinStorage() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(new File(AdHelper.downloadPath).getParentFile().getParentFile().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The status service as the app builds it, but at a port of this machine where nothing answers. */
    public static StatusApi unreachableService() {
        return new Retrofit.Builder().baseUrl("http://127.0.0.1:9/").addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ApiClient.MAIN_THREAD).build().create(StatusApi.class);
    }

    /** Lays the window out and runs what that posts, so lists bind their rows. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the category screen from the given intent and waits for its tabs and the first page's grid. */
    public static S_Video_status_Main_category_Activity open(Intent intent) throws InterruptedException {
        final S_Video_status_Main_category_Activity screen =
                Robolectric.buildActivity(S_Video_status_Main_category_Activity.class, intent).setup().get();
        waitFor(() -> screen.tabLayout.getTabCount() > 0);
        layout(screen);
        final CategoryListFragment page = screen.pagerAdapter.currentFragment;
        waitFor(() -> page.adapter.getItemCount() > 0);
        layout(screen);
        return screen;
    }
}
