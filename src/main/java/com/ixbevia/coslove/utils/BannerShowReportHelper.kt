/*
 * Tracks which banner positions were reported. The callback receives true only on the first call
 * for a position, and false afterwards.
 */
package com.ixbevia.coslove.utils

class BannerShowReportHelper {
    private val showReportMap = hashMapOf<Int, Boolean>()

    fun checkNeedReportOnce(pos: Int, callBack: (showTrigger: Boolean) -> Unit) {
        if (showReportMap[pos] == true) {
            callBack(false)
        } else {
            callBack(true)
        }
        showReportMap[pos] = true
    }
}
