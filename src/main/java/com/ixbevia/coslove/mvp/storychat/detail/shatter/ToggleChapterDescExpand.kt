package com.ixbevia.coslove.mvp.storychat.detail.shatter

import com.ixbevia.coslove.bean.StoryChapter

// Sets the item's expanded state to the opposite of the source chapter's.
class ToggleChapterDescExpand(private val source: Any) : (Any?) -> Unit {
	override fun invoke(item: Any?) {
		// Both casts throw when either value is null or not a StoryChapter.
		item as StoryChapter
		source as StoryChapter
		item.descExpand = !source.descExpand
	}
}
