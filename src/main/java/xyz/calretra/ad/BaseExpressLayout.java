/*
 * Template view with a single ImageView filling it. Setting an asset loads the asset's image into
 * it, blurred when the render model's view asks for blur, and setImageResource shows a bundled
 * image instead.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.common.v2.image.loader.ImageLoader;

/**
 * Template view showing one image across its whole area: an icon, or the image of its asset.
 */
public class BaseExpressLayout extends InteractiveRenderView {

    private final ImageView imageView;

    public BaseExpressLayout(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAssetModel(AssetModel assetModel) {
        super.setAssetModel(assetModel);
        // An asset without an image leaves whatever the view already shows.
        if (assetModel != null && assetModel.getImage() != null) {
            // With no render model or no view model, blur is off.
            boolean blur = renderModel != null && renderModel.getView() != null && renderModel.getView().isBlur();
            ImageLoader.getInstance().loadMainImage(imageView, assetModel.getImage().getUrl(), blur, null);
        }
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
}
