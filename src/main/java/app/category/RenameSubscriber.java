package app.category;

import observer.BaseObserver;
import mvp.BaseView;

import com.evronia.download.allvideodownloader.Fragment.S_Xiazai_Frag;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.utils.ToastUtil;

/**
 * The loadingView argument is handed to the base observer.
 */
public class RenameSubscriber extends BaseObserver {
    public final S_Xiazai_Frag fragment;
    public final int position;

    public RenameSubscriber(S_Xiazai_Frag s_xiazai_frag, BaseView loadingView, boolean z, int i) {
        super(loadingView, z);
        this.fragment = s_xiazai_frag;
        this.position = i;
    }

    @Override
    public void onNext(Object obj) {
        // On success, calls adapter.notifyItemChanged with the renamed row's position, then shows
        // the rename-success toast.
        super.onNext((String) obj);
        this.fragment.adapter.notifyItemChanged(this.position);
        ToastUtil.showToast(this.fragment.getString(R.string.rename_success));
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
    }
}
