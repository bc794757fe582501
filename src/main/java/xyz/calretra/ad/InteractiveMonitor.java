/*
 * Holds one trigger listener and forwards each onTrigger call to it; triggers that arrive before
 * setPresenter are dropped. setPresenter also calls attach(this) on the listener, so the listener
 * must not be null.
 */
package xyz.calretra.ad;

/**
 * Passes interaction triggers of the ad views to the bound listener.
 */
public class InteractiveMonitor implements AdComponent<InteractiveTriggerListener, Object, TriggerSource> {

    private InteractiveTriggerListener listener;

    public void onTrigger(TriggerSource source, InteractiveTriggerListener.TriggerType triggerType) {
        InteractiveTriggerListener l = listener;
        if (l != null) {
            l.onInteractiveTrigger(source, triggerType);
        }
    }

    @Override
    public void setPresenter(InteractiveTriggerListener presenter) {
        this.listener = presenter;
        presenter.attach(this);
    }
}
