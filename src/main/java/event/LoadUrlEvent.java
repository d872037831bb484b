package event;

/**
 * Asks the browser to open url: in the current tab, or in a new one when newTab is set.
 */
public class LoadUrlEvent {
    public final String url;
    public final boolean newTab;

    public LoadUrlEvent(String url) {
        this(url, false);
    }

    public LoadUrlEvent(String url, boolean newTab) {
        this.url = url;
        this.newTab = newTab;
    }
}
