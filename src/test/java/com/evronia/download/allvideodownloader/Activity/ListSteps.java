package com.evronia.download.allvideodownloader.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evronia.download.allvideodownloader.R;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * What the user does on the bookmark and history lists.
 */
final class ListSteps {
    private ListSteps() {
    }

    static void tapRow(BaseQuickAdapter<?, ?> adapter, RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** Taps the row's menu button and returns the entry of the popup that opens. */
    static View popupEntry(BaseQuickAdapter<?, ?> adapter, RecyclerView list, int position, int entry) {
        View button = row(list, position).findViewById(R.id.it);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(entry);
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The empty view, when it is the only thing the list shows. */
    static String emptyText(BaseQuickAdapter<?, ?> adapter, RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.hasEmptyView() && list.getChildCount() == 1);
        TextView empty = (TextView) adapter.getEmptyLayout().getChildAt(0);
        assertTrue(empty.isShown());
        return empty.getText().toString();
    }

    /** The url the current tab of the browser last loaded. */
    static String loadedUrl(S_MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main.currentFragment.browserManager.getWebCreator().getWebView()).getLastLoadedUrl();
    }

    /** Idles the main looper until the Rx io thread's work has come back to it. */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
