/*
 * Turns every close action, whatever its action type, into an AD_CLOSE event sent through the
 * monitor.
 */
package xyz.calretra.ad;

/**
 * 关闭动作处理器，发出 {@link AdPresenter.PresenterEventType#AD_CLOSE} 事件。
 */
public class CloseActionHandler extends AbstractAdView {

    @Override
    public void onAction(AdEventContext eventContext, int actionType) {
        monitor.notifyEvent(AdPresenter.PresenterEventType.AD_CLOSE, eventContext);
    }
}
