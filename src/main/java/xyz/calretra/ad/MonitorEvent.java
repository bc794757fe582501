/*
 * Defines the events that handlers report. AD_CLICK wraps the presenter's AD_CLICK type and takes
 * its event code from it, so both report the same code.
 */
package xyz.calretra.ad;

/**
 * Events a handler reports through {@link AdMonitor#report}.
 */
public final class MonitorEvent {

    private MonitorEvent() {
    }

    public enum Type implements AdEvent {
        AD_CLICK(AdPresenter.PresenterEventType.AD_CLICK);

        private final AdPresenter.PresenterEventType presenterEvent;

        Type(AdPresenter.PresenterEventType presenterEvent) {
            this.presenterEvent = presenterEvent;
        }

        public AdPresenter.PresenterEventType getPresenterEvent() {
            return presenterEvent;
        }

        @Override
        public int getEventCode() {
            return presenterEvent.getEventCode();
        }
    }
}
