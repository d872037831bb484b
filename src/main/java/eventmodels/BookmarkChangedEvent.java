package eventmodels;

/**
 * A bookmark was added or removed; the bookmark list reloads.
 */
public class BookmarkChangedEvent {
}
