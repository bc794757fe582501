/*
 * Single-method callback contract that hands its implementer an IntimacyInfo or null.
 */
package com.ixbevia.coslove.callback

import com.ixbevia.coslove.bean.IntimacyInfo

interface IntimacyCallBack{
    /**
     * Implementers must handle a null info.
     */
    fun onEnd(info: IntimacyInfo?)
}
