/*
 * Sealed unlock result: success carries images and a status, failure carries a code and a message.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.DynamicImage

sealed class DynamicUnlock{

     data class UnlockSuccess (var imgs:List<DynamicImage>, var status:Int):DynamicUnlock()

     data class UnlockFail(var code:Int,var msg:String):DynamicUnlock()
}
