/* Stand-in for Mojito's ImageViewLoadFactory (net.mikaelzero.mojito), which Maven Central does not serve:
   creates the view each viewer page shows its image in. */
package net.mikaelzero.mojito.loader

import android.content.Context
import android.widget.ImageView

interface ImageViewLoadFactory {
    fun createImageView(context: Context): ImageView
}
