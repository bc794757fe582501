package xyz.calretra.ad;

/**
 * A template view that shows how far a motion interaction has gone.
 */
public interface ProgressView {
    /**
     * Updates the progress of the interaction started by onTrigger.
     */
    void setCurrentProgress(double progress);

    /**
     * Called when the interaction starts, with the direction expected on each axis.
     */
    void onTrigger(String x, String y, String z);
}
