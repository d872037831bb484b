package mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment with a presenter. Its view is made in this order: inflate getLayoutId(), bind the
 * views, create the presenter and hand it this fragment as its view, then initViews, initData and
 * bindListeners (initData uses what initViews builds, bindListeners what initData builds).
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {
    public P mPresenter;
    public Context mContext;
    public Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        createPresenter();
        if (mPresenter != null) {
            mPresenter.view = (BaseView) this;
        }
        initViews(view);
        initData();
        bindListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public abstract int getLayoutId();

    public abstract void createPresenter();

    public abstract void initViews(View view);

    public abstract void initData();

    public abstract void bindListeners();
}
