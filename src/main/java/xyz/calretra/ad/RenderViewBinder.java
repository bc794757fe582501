/*
 * Forwards render events to the bound view while enabled; binding also hands this binder to the
 * view through onMonitorUpdated.
 */
package xyz.calretra.ad;

public class RenderViewBinder implements AdComponent<AdRenderView, Object, AdNode> {


	private AdRenderView renderView;
	/**
	 * Starts disabled, so events are ignored until enable is called; reset disables again and also
	 * drops the view.
	 */
	private boolean enabled = false;

	public void reset() {
		enabled = false;
		renderView = null;
	}

	public void disable(Object ctx) {
		enabled = false;
	}

	public void enable() {
		enabled = true;
	}

	public void onRenderEvent(AdEvent event, AdNode data) {
		if(enabled){
			// The field is read into a local once, so the null check and the calls below see the
			// same view.
			AdRenderView renderView = this.renderView;
			if(renderView != null){
				if(event == AdRenderView.RenderEvent.RENDER_FAILED){
					renderView.renderFailed();
				}
				if(event == AdRenderView.RenderEvent.RENDER_SUCCESS){
					renderView.onRenderSuccess();
				}
				if(event == AdRenderView.RenderEvent.SINGLE_VIEW_RENDERED){
					renderView.onSingleViewRendered(data);
				}
			}
		}

	}

	@Override
	public void bindView(AdRenderView renderView) {
		this.renderView = renderView;
		renderView.onMonitorUpdated(this);
	}
}
