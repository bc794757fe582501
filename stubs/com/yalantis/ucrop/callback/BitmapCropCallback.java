/* Stand-in for uCrop's BitmapCropCallback (com.yalantis.ucrop), which Maven Central does not serve:
   receives the saved crop result or the failure. */
package com.yalantis.ucrop.callback;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface BitmapCropCallback {
    void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(@NonNull Throwable t);
}
