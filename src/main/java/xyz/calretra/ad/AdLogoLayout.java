/*
 * Renders an ad logo strip. When bindRoot runs with a render model whose view model is set, it
 * adds a left-aligned logo image and, if the view model has a title, a text view to its right. It
 * then loads the logo and hands off to the parent bindRoot. The logo comes from the view model's
 * image URL, or from a bundled drawable when the URL is empty or loading fails.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.ViewModel;
import xyz.calretra.common.v2.image.loader.IImageFillResult;
import xyz.calretra.common.v2.image.loader.ImageLoader;

public class AdLogoLayout extends InteractiveRenderView {

    private ImageView logoImage;

    public AdLogoLayout(Context context) {
        super(context);
    }

    /**
     * Requires addLogoView to have created logoImage first, and bindRoot keeps that order.
     */
    private void loadLogo(ViewModel viewModel) {
        String imageUrl = viewModel.getImageUrl();
        if(TextUtils.isEmpty(imageUrl)) {
            logoImage.setImageResource(R.drawable.asnp_ad_logo);
        } else {
            ImageLoader.getInstance().loadPermanentImage(logoImage, imageUrl, false, new IImageFillResult() {
                @Override
                public void onImageLoaded() {
                }

                @Override
                public void onImageLoadFailed() {
                    // Falls back to the bundled logo so a failed download does not leave a blank
                    // slot.
                    logoImage.setImageResource(R.drawable.asnp_ad_logo);
                }
            });
        }
    }

    @Override
    public void bindRenderModel(RenderModel renderModel) {
        super.bindRenderModel(renderModel);
    }

    @Override
    public void bindRoot(ScopeView.RenderCallback callback) {
        // Both checks are needed because loadLogo reads the view model without a null test.
        if(renderModel != null && renderModel.getView() != null) {
            addLogoView(renderModel.getView());
            loadLogo(renderModel.getView());
        }
        super.bindRoot(callback);
    }

    private void addLogoView(ViewModel viewModel) {
        if(viewModel != null) {
            logoImage = new ImageView(getContext());
            // The fixed id lets the title's RIGHT_OF rule refer to this image.
            logoImage.setId(1843);
            RelativeLayout.LayoutParams logoParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            logoParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            addView(logoImage, logoParam);

            String title = viewModel.getTitle();
            if(!TextUtils.isEmpty(title)) {
                AdTextView titleText = new AdTextView(getContext());
                titleText.setTextConfig(viewModel);
                titleText.setText(title);
                RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                titleParam.addRule(RelativeLayout.RIGHT_OF, 1843);
                addView(titleText, titleParam);
            }
            // Adds three pixels of horizontal padding, applied only when a view model exists.
            setPadding(3, 0, 3, 0);
        }
    }
}
