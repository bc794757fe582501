/* Stand-in for the app's uCrop-based LocalUCropView (com.yalantis.ucrop.view): a crop image view with the
   crop overlay on top of it. */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LocalUCropView extends FrameLayout {
    private final MyGestureCropImageView cropImageView;
    private final OverlayView overlayView;

    public LocalUCropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        cropImageView = new MyGestureCropImageView(context);
        overlayView = new OverlayView(context);
        cropImageView.overlayView = overlayView;
        overlayView.cropImageView = cropImageView;
        addView(cropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @NonNull
    public MyGestureCropImageView getCropImageView() {
        return cropImageView;
    }

    @NonNull
    public OverlayView getOverlayView() {
        return overlayView;
    }
}
