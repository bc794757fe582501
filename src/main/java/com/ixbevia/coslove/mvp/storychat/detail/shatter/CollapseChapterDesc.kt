/*
 * Sets descExpand false on a StoryChapter item; any other item, including null, throws
 * ClassCastException.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import com.ixbevia.coslove.bean.StoryChapter

object CollapseChapterDesc : (Any?) -> Unit {
	override fun invoke(item: Any?) {
		item as StoryChapter
		item.descExpand = false
	}
}
