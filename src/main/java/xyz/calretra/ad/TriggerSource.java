package xyz.calretra.ad;

/**
 * The view whose interaction fired a trigger.
 */
public interface TriggerSource extends AdEventContext {
    /**
     * The kind of interaction that fired the trigger.
     */
    String getActionType();
}
