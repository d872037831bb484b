/*
 * Item click listener for a BaseQuickAdapter that passes the adapter and the tapped position
 * straight to popup.selectItem; the tapped view itself is not used.
 */
package a5;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evronia.download.allvideodownloader.ui.popup.DownloadListPopup;

/**
 * A tap on a video of DownloadListPopup's grid makes it the chosen one.
 */
public class DownloadItemClickListener implements OnItemClickListener {
    public final DownloadListPopup popup;

    public DownloadItemClickListener(DownloadListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        popup.selectItem(adapter, position);
    }
}
