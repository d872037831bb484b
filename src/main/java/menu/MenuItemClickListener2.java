/*
 * Hands taps in the tip's site list to the popup, passing only the tapped position; the adapter
 * and the tapped view go unused.
 */
package menu;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evronia.download.allvideodownloader.ui.popup.YoutubePopup;

/**
 * A tap on a site of the YouTube tip opens that site.
 */
public class MenuItemClickListener2 implements OnItemClickListener {
    public final YoutubePopup popup;

    public MenuItemClickListener2(YoutubePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // loadSite gets the raw adapter index unchecked, so the popup's site order decides which
        // site opens.
        popup.loadSite(position);
    }
}
