package xyz.calretra.ad;

/**
 * Monitor of an action handler: takes the presenter and forwards the handler's events to it.
 */
public interface IAdMonitor extends MonitorBase {
    void setPresenter(AdPresenter presenter);

    /**
     * Forwards one handler event, with its context, to the presenter.
     */
    void notifyEvent(AdEvent event, AdEventContext eventContext);
}
