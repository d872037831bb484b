package app.api;

/**
 * The service's state: status "ok" when it is running.
 */
public class StatusResponse {
    public String status;
    public String message;
}
