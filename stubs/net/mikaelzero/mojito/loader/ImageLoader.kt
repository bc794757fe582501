/* Stand-in for Mojito's ImageLoader (net.mikaelzero.mojito), which Maven Central does not serve:
   loads one image url into a view. */
package net.mikaelzero.mojito.loader

import android.widget.ImageView

interface ImageLoader {
    fun loadImage(imageView: ImageView, url: String)
}
