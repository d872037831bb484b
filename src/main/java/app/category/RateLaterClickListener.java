package app.category;

import android.app.Dialog;
import android.view.View;

import app.download.aidl.AdHelper;

import com.evronia.download.allvideodownloader.Fragment.S_TabFragment;

/**
 * The later button sets rateDeclined but leaves "rate" unset, so the rate prompt can show again.
 */
public class RateLaterClickListener implements  View.OnClickListener {
    public final Dialog dialog;

    public RateLaterClickListener(S_TabFragment tabFragment, Dialog tvRateCancel) {
        this.dialog = tvRateCancel;
    }

    @Override
    public void onClick(View view) {
        AdHelper.rateDeclined = true;
        dialog.cancel();
    }
}
