package xyz.calretra.ad;

/**
 * Event sent from an ad component to its presenter.
 */
public interface AdEvent extends EventType {
}
