package mvp;

/**
 * A screen that a presenter or an observer reports to.
 */
public interface BaseView {
}
