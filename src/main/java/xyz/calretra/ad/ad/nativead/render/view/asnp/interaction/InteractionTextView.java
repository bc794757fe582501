package xyz.calretra.ad.ad.nativead.render.view.asnp.interaction;

import android.content.Context;
import android.text.TextUtils;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.ViewModel;

/**
 * Text view whose text follows the state of its interaction; by default it shows the title.
 */
public class InteractionTextView extends TextInteractionView {

    public InteractionTextView(Context context) {
        super(context);
    }

    @Override
    protected void updateContent() {
        updateStatusText();
    }

    /**
     * A missing or empty title leaves the current text in place. Subclasses override this to show
     * other states.
     */
    protected void updateStatusText() {
        ViewModel viewModel = renderModel != null ? renderModel.getView() : null;
        if (viewModel != null && !TextUtils.isEmpty(viewModel.getTitle())) {
            setText(viewModel.getTitle());
        }
    }
}
