package mvp;

/**
 * A screen that shows messages and hears when a full-screen ad is dismissed or removed.
 */
public interface AdAwareView extends BaseView {
    void showMessage(String msg);

    void onAdDismissed();

    void onAdRemoved();
}
