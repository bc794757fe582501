package xyz.calretra.ad;

/**
 * Something that registers itself with the SDK to receive its updates.
 */
public interface Registrable {
    /**
     * Registers with the SDK to start receiving its updates.
     */
    void register();
}
