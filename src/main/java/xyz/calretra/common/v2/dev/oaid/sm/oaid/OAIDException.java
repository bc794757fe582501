/*
 * Checked exception carrying a message, for failed OAID lookups.
 */
package xyz.calretra.common.v2.dev.oaid.sm.oaid;

public class OAIDException extends Exception {

    public OAIDException(String message) {
        super(message);
    }
}
