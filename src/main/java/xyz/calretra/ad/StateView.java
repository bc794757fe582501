package xyz.calretra.ad;

/**
 * A template view that shows the state of its interaction ("Normal", "Passive", "Cooling").
 */
public interface StateView {
    /**
     * Takes a state name such as "Normal", "Passive" or "Cooling".
     */
    void setState(String state);
}
