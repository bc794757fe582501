/*
 * Declares the render outcome callbacks that RenderViewBinder dispatches to a view, and the render
 * event codes it dispatches on.
 */
package xyz.calretra.ad;

public interface AdRenderView extends MonitorCallback<RenderViewBinder> {
    void renderFailed();
    void onRenderSuccess();

    void onSingleViewRendered(AdNode adNode);

    enum RenderEvent implements AdEvent {
        SINGLE_VIEW_RENDERED(33, "single_render"),
        RENDER_SUCCESS(34, "render_success"),
        RENDER_FAILED(35, "render_failed"),
        ;

        /**
         * Each constant pairs a numeric event code, returned by getEventCode, with a readable
         * label.
         */
        RenderEvent(int eventCode, String eventName){
            this.code = eventCode;
            this.label = eventName;
        }

        private final int code;

        private final String label;
        @Override
        public int getEventCode() {
            return code;
        }
    }
}
