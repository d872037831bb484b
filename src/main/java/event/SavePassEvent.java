package event;

/**
 * The save-password setting changed; open tabs apply it to their web views.
 */
public class SavePassEvent {
    public final boolean savePassword;

    public SavePassEvent(boolean savePassword) {
        this.savePassword = savePassword;
    }
}
