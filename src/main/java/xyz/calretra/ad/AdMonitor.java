package xyz.calretra.ad;

/**
 * Monitor of an action handler; events reach the presenter through the router.
 */
public class AdMonitor extends AdEventRouter implements IAdMonitor {

    @Override
    public void notifyEvent(AdEvent event, AdEventContext eventContext) {
        onEvent(event, eventContext);
    }

    /**
     * The ad view itself serves as the event context; the type supplies the presenter event.
     */
    public void report(MonitorEvent.Type type, AdView adView) {
        notifyEvent(type.getPresenterEvent(), adView);
    }
}
