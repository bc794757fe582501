/*
 * Holds two string key constants, one for a dynamic id and one for a source.
 */
package com.ixbevia.coslove.mvp.dynamic

object DynamicKey {

    const val  dynamicId = "dynamicId"

    const val  source= "source"


}
