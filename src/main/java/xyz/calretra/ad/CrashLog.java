package xyz.calretra.ad;

/**
 * A crash of the SDK kept for the next statistics report.
 */
public class CrashLog {

    private final String message;
    private final long time;

    /**
     * time is passed unchanged as the timestamp of the crash event.
     */
    public CrashLog(String message, long time) {
        this.message = message;
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }
}
