/*
 * Sets the BgVM success flag once the image preload reports it has finished.
 */
package com.ixbevia.coslove.viewmodel

import com.ixbevia.coslove.utils.ImageUtil

internal class SetAiGroupBackgroundCallBack(private val vm: BgVM): ImageUtil.PreLoadCallBack {
    override fun loadFinished() {
        vm._setBgSuccess.value = true
    }
}
