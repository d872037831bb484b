/*
 * Hands taps in the menu list to the popup, passing only the tapped position; the adapter and the
 * tapped view are ignored.
 */
package listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evronia.download.allvideodownloader.ui.popup.MenuPopup;

/**
 * A tap on an entry of the tab menu runs that entry.
 */
public class MenuItemClickListener implements OnItemClickListener {
    public final MenuPopup popup;

    public MenuItemClickListener(MenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // handleMenuClick gets the raw adapter index, with no bounds check here.
        popup.handleMenuClick(position);
    }
}
