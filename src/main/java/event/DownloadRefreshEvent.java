package event;

/**
 * The video sniffer found videos on a page; the tab updates its download button.
 */
public class DownloadRefreshEvent {
}
