package xyz.calretra.ad;

/**
 * The view an interaction handler listens on.
 */
public interface ViewHost extends TriggerSource {
    /**
     * Kind of interaction this view is set up for, as a string.
     */
    String getInteractionType();
}
