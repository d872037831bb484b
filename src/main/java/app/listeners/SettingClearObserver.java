/*
 * Observer used with the settings cache clear. Every value goes to BaseObserver.onNext as a
 * String, and then the clear_success message is shown as a toast.
 */
package app.listeners;

import com.evronia.download.allvideodownloader.Activity.S_SettingActivity;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.utils.ToastUtil;

import mvp.BaseView;
import observer.BaseObserver;

public class SettingClearObserver extends BaseObserver {
    public final S_SettingActivity activity;
    public SettingClearObserver(S_SettingActivity activity, BaseView view, boolean needLoading) {
        // The base gets null for its view, and the needLoading flag is forwarded as given.
        super(null, needLoading);
        this.activity = activity;
    }

    @Override
    public void onNext(Object value) {
        // The cast needs a String value; any other type throws ClassCastException here.
        super.onNext((String) value);
        ToastUtil.showToast(this.activity.getString(R.string.clear_success));
    }
}
