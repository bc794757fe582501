/*
 * Image option callback that applies webpGif to the given ImageOptions.
 */
package com.ixbevia.coslove.mvp.groupchat.holder

import com.teltevia.glidedslib.ImageOptions

internal object BaseAIGroupHolderHandlerDeleteItemClosure2 : (ImageOptions) -> Unit {
  override fun invoke(it: ImageOptions) {
    it.webpGif()
  }
}
