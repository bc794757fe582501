/*
 * Declares the presenter side of an ad's events: handlers for close, complaint confirmation and
 * click, plus dispatch of a presenter event type. The three event types carry the codes 502, 503
 * and 504 and a name.
 */
package xyz.calretra.ad;

/**
 * Receives the events of an ad's action handlers through an {@link AdEventRouter}.
 */
public interface AdPresenter extends MonitorCallback<AdEventRouter> {

    void onClose(AdEvent event);

    void onComplainConfirm(AdEvent event);

    void onClick(AdEvent event);

    void dispatch(PresenterEventType eventType);

    enum PresenterEventType implements AdEvent {
        AD_CLICK(502, "ad click"),
        AD_CLOSE(503, "ad close"),
        COMPLAIN_CONFIRM(504, "complain confirm");

        private final int eventCode;
        private final String eventName;

        PresenterEventType(int eventCode, String eventName) {
            this.eventCode = eventCode;
            this.eventName = eventName;
        }

        @Override
        public int getEventCode() {
            return eventCode;
        }
    }
}
