/*
 * Shared state and lifecycle for interaction handlers. Binding a model rebuilds states and
 * detector through registerTrigger. attach and detach switch enabled around the onResume and
 * onPause hooks. fireTrigger marks the ad as triggered in the session manager and then reports to
 * the monitor. Subclasses fill in buildStates, buildDetector and the two hooks, which do nothing
 * here.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;

/**
 * Base of the interaction handlers: keeps the view and the interaction model, starts and stops
 * recognition with the view's window and reports a recognised interaction to the monitor.
 */
public abstract class BaseInteractionHandler implements InteractionHandler {

    protected final Context context;
    protected final String cacheKey;
    protected final InteractiveMonitor monitor = new InteractiveMonitor();
    protected InteractionModel interactionModel;
    protected ViewHost view;
    protected String adKey;
    protected AdType adType;
    protected boolean enabled;
    private InteractiveTriggerListener.TriggerType triggerType;

    public BaseInteractionHandler(Context context, String cacheKey) {
        this.context = context;
        this.cacheKey = cacheKey;
    }

    public void bind(ViewHost host, AdType adType) {
        this.view = host;
        this.adType = adType;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public InteractiveMonitor getMonitor() {
        return monitor;
    }

    @Override
    public void bind(InteractionModel interactionModel) {
        this.interactionModel = interactionModel;
        // Rebuilding reuses the trigger type last registered, which is null until a subclass calls
        // registerTrigger.
        reloadState();
    }

    @Override
    public void attach() {
        enabled = true;
        // enabled is set before onResume here and cleared only after onPause in detach, so both
        // hooks see it true.
        onResume();
    }

    @Override
    public void detach() {
        onPause();
        enabled = false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    protected void registerTrigger(InteractiveTriggerListener.TriggerType triggerType) {
        this.triggerType = triggerType;
        // States are always built before the detector.
        buildStates();
        buildDetector();
    }

    protected void reloadState() {
        registerTrigger(triggerType);
    }

    protected void buildStates() {
    }

    protected void buildDetector() {
    }

    protected void fireTrigger(InteractiveTriggerListener.TriggerType triggerType) {
        // The ad is marked before the monitor hears of it; adKey is null unless setAdKey was
        // called.
        SessionManager2.getInstance().getOrCreateImplement(context, cacheKey).markTriggered(adKey);
        monitor.onTrigger(view, triggerType);
    }
}
