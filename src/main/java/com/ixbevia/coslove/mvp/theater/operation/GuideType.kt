/*
 * Integer codes 1 to 3 for the new, latest and finished chapter guide styles.
 */
package com.ixbevia.coslove.mvp.theater.operation

object GuideType {
    const val TYPE_NEW_CHAPTER = 1
    const val TYPE_LATEST_CHAPTER = 2
    const val TYPE_FINISH_CHAPTER = 3
}
