/*
 * Forwards presenter events to an attached presenter. Close, complain-confirm and click each get
 * their own handler call first, then every presenter event also goes to dispatch. Events that are
 * not PresenterEventType, or that arrive before setPresenter, are dropped. setPresenter also
 * attaches this router back to the presenter.
 */
package xyz.calretra.ad;

public class AdEventRouter implements AdComponent<AdPresenter, Object, AdEventContext> {

    private AdPresenter presenter;

    public void onEvent(AdEvent event, AdEventContext adEventContext) {
        if (presenter == null) {
            return;
        }

        if (!(event instanceof AdPresenter.PresenterEventType)) {
            return;
        }

        if (AdPresenter.PresenterEventType.AD_CLOSE == event) {
            presenter.onClose(event);
        }

        if (AdPresenter.PresenterEventType.COMPLAIN_CONFIRM == event) {
            presenter.onComplainConfirm(event);
        }

        if (AdPresenter.PresenterEventType.AD_CLICK == event) {
            presenter.onClick(event);
        }

        // Runs for every presenter event, including the three that already got their own handler
        // call above.
        presenter.dispatch((AdPresenter.PresenterEventType) event);
    }

    @Override
    public void setPresenter(AdPresenter presenter) {
        this.presenter = presenter;

        this.presenter.attach(this);
    }
}
