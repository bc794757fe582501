package xyz.calretra.ad;

/**
 * An event identified by its numeric code, as the server's event and rule models name it.
 */
public interface EventType {
    /**
     * The code compared with the event codes in the server's event and rule models.
     */
    int getEventCode();
}
