package event;

/**
 * The search engine setting changed to type (1 to 6, as YINQIN_TYPE stores it).
 */
public class YinqinEvent {
    public final int type;

    public YinqinEvent(int type) {
        this.type = type;
    }
}
