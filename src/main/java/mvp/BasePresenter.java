package mvp;

/**
 * Presenter of one screen; BaseMvpFragment sets view when it creates the presenter.
 */
public class BasePresenter<V extends BaseView> {
    public V view;
}
