/*
 * Text view of an ad template that styles itself from a ViewModel: font size in dp, colour through
 * ColorResolver, horizontal alignment, and a maximum line count with an ellipsis at the end.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.ViewModel;

/**
 * Text of an ad template, styled from its view model: size, colour, alignment and line count.
 */
public class AdTextView extends TextView {

    public AdTextView(Context context) {
        super(context);
        // Until setTextConfig runs, the text is centred vertically only.
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setTextConfig(ViewModel viewModel) {
        if (viewModel == null) {
            return;
        }
        // A size of zero or less keeps the current size.
        if (viewModel.getFontSize() > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, viewModel.getFontSize());
        }
        String textColor = ColorResolver.getInstance().resolveColor(viewModel.getTextColor());
        // The raw colour is checked, not the resolved one, because resolveColor turns an empty
        // colour into transparent, which would hide the text.
        if (!TextUtils.isEmpty(viewModel.getTextColor())) {
            try {
                setTextColor(Color.parseColor(textColor));
            } catch (IllegalArgumentException ignored) {
                // an unreadable colour keeps the default one
            }
        }
        String align = viewModel.getTextAlign();
        if ("center".equalsIgnoreCase(align)) {
            setGravity(Gravity.CENTER);
        } else if ("right".equalsIgnoreCase(align)) {
            setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        } else {
            // Any other value, null included, aligns the text to the start.
            setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        }
        // A count of zero or less leaves the current line and ellipsis settings as they were.
        if (viewModel.getLineCount() > 0) {
            setMaxLines(viewModel.getLineCount());
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
