/*
 * Observer that passes each delete result to BaseObserver and then shows the delete-success toast,
 * with the text taken from the fragment's string resources. Errors go straight to BaseObserver
 * unchanged.
 */
package app.category;

import com.evronia.download.allvideodownloader.Fragment.S_Xiazai_Frag;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.utils.ToastUtil;

import mvp.BaseView;
import observer.BaseObserver;

public class DeleteObserver extends BaseObserver {
    /**
     * =============================== 成员变量 ===============================
     */
    public final S_Xiazai_Frag fragment;

    /**
     * =============================== 构造方法 ===============================
     */
    public DeleteObserver(S_Xiazai_Frag fragment, BaseView callback, boolean loading) {
        super(callback, loading);
        this.fragment = fragment;
    }


    /**
     * =============================== 对外公共方法 ===============================
     */
    @Override
    public void onNext(Object object) {
        // The emitted value must be a String, which VideoDeleteFunction.apply returns. Any other
        // type throws ClassCastException here, so no toast is shown.
        super.onNext((String) object);
        ToastUtil.showToast(fragment.getString(R.string.delete_success));
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }

}
