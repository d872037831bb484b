/*
 * Observer for a settings clear result. onNext casts the value to String, lets BaseObserver handle
 * it, then shows the clear_success string as a toast.
 */
package app.listeners;

import com.evronia.download.allvideodownloader.Activity.S_SettingActivity;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.utils.ToastUtil;

import mvp.BaseView;
import observer.BaseObserver;

public class SettingClearResultObserver extends BaseObserver {
    public final S_SettingActivity activity;
    
    public SettingClearResultObserver(S_SettingActivity activity, BaseView view, boolean needLoading) {
        // BaseObserver is built with a null view and with the caller's needLoading flag.
        super(null, needLoading);
        this.activity = activity;
    }

    @Override
    public void onNext(Object value) {
        // The base handling runs before the toast; a non-String value fails this cast and no toast
        // appears.
        super.onNext((String) value);
        ToastUtil.showToast(this.activity.getString(R.string.clear_success));
    }
}
