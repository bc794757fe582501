/*
 * Flips the info's descExpand on each call and ignores the item passed in.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import com.ixbevia.coslove.bean.StoryChatDetailInfo

class ToggleInfoDescExpand(private val info: StoryChatDetailInfo) : (Any?) -> Unit {
	override fun invoke(item: Any?) {
		info.descExpand = !info.descExpand
	}
}
