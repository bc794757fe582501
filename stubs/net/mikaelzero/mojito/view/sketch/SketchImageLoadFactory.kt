/* Stand-in for Mojito's SketchImageLoadFactory (net.mikaelzero.mojito), which Maven Central does not serve:
   supplies pinch-zoomable image views to the viewer. */
package net.mikaelzero.mojito.view.sketch

import android.content.Context
import android.widget.ImageView
import net.mikaelzero.mojito.loader.ImageViewLoadFactory

class SketchImageLoadFactory : ImageViewLoadFactory {
    override fun createImageView(context: Context): ImageView = ZoomImageView(context)
}
