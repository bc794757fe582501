/*
 * Holds the single log tag shared by this screen's KLog calls.
 */
package com.ixbevia.coslove.mvp.aitheater.play

object AITheaterTag {

    const val TAG = "AITheaterTag"

}
