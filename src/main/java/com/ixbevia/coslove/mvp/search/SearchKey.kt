/*
 * String constants whose values equal their own names, used as keys.
 */
package com.ixbevia.coslove.mvp.search

object SearchKey {
    const val showState = "showState"
    const val classification = "classification"
    const val sortType = "sortType"
}
