package xyz.calretra.ad;

import android.content.Context;

/**
 * Builds the macro values of an event report.
 */
final class MacroModelFactory {

    private MacroModelFactory() {
    }

    /**
     * Builds a new macro model for each report from the event type and request context.
     */
    static InteractiveMacroModel create(Context context, EventType eventType, AdRequestContext adRequestContext) {
        return new InteractiveMacroModel(context, eventType, adRequestContext);
    }
}
