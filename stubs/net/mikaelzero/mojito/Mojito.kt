/* Stand-in for the Mojito image viewer (net.mikaelzero.mojito), which Maven Central does not serve:
   holds the loader and view factory used by the full-screen viewer. */
package net.mikaelzero.mojito

import net.mikaelzero.mojito.loader.ImageLoader
import net.mikaelzero.mojito.loader.ImageViewLoadFactory

object Mojito {
    internal var imageLoader: ImageLoader? = null
        private set
    internal var imageViewLoadFactory: ImageViewLoadFactory? = null
        private set

    fun initialize(imageLoader: ImageLoader, imageViewLoadFactory: ImageViewLoadFactory) {
        this.imageLoader = imageLoader
        this.imageViewLoadFactory = imageViewLoadFactory
    }
}
