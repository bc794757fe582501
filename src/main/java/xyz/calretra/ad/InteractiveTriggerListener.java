/*
 * Receives interactive triggers with their source and kind and, as a MonitorCallback, updates from
 * an InteractiveMonitor. TriggerType's codes 0 to 3 are the values InteractiveMacroModel compares
 * its trigger type against.
 */
package xyz.calretra.ad;

public interface InteractiveTriggerListener extends MonitorCallback<InteractiveMonitor> {
    void onInteractiveTrigger(TriggerSource triggerSource, TriggerType triggerType);


    /**
     * The event code is what reports and macro models use; codes 0 and 1 are the ones that enable
     * touch coordinates.
     */
    enum TriggerType implements EventType{
        CLICK_INTERACTIVE_TRIGGER(0, "click_interactive_trigger"),
        GESTURE_INTERACTIVE_TRIGGER(1, "gesture_interactive_trigger"),
        SHAKE_INTERACTIVE_TRIGGER(2, "shake_interactive_trigger"),
        EULER_INTERACTIVE_TRIGGER(3, "euler_interactive_trigger"),
        ;

        private final String label;
        private final int eventCode;

        TriggerType(int eventCode, String label) {
            this.eventCode = eventCode;
            this.label = label;
        }

        @Override
        public int getEventCode() {
            return eventCode;
        }


    }
}
