/*
 * Configures the story detail list's binding adapter when invoked with the adapter and its
 * recycler view. It first registers a layout for each row model class, covering the story
 * description, chapters, and the comment section's rows. It then installs the create handler and a
 * bind handler built from the width and shatter given to this object.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import androidx.recyclerview.widget.RecyclerView

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.StoryChapter
import com.ixbevia.coslove.bean.StoryChatDetailInfo
import com.ixbevia.coslove.mvp.capsule.model.CommentBottomModel
import com.ixbevia.coslove.mvp.capsule.model.CommentEmptyModel
import com.ixbevia.coslove.mvp.capsule.model.CommentItemModel
import com.ixbevia.coslove.mvp.capsule.model.CommentItemReplyModel
import com.ixbevia.coslove.mvp.capsule.model.CommentTopModel

internal class StoryDetailTypeSetup(
    private val width: Int,
    private val shatter: StoryDetailRecycleViewShatter
) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(setup: BindingAdapter, it: RecyclerView) {
        // Each registration pairs a row model class with the layout used for items of that class.
        // The rows are the description, the chapters, and the comment top, empty, item, reply and
        // bottom rows.
        setup.apply {
            addType<StoryChatDetailInfo>(R.layout.item_story_desc_holder)
            addType<StoryChapter>(R.layout.item_story_chapter_holder)
            addType<CommentTopModel>(R.layout.item_capsule_comment_top)
            addType<CommentEmptyModel>(R.layout.item_capsule_comment_empty)
            addType<CommentItemModel>(R.layout.item_capsule_item_comment)
            addType<CommentItemReplyModel>(R.layout.item_capsule_item_comment_reply)
            addType<CommentBottomModel>(R.layout.item_capsule_comment_bottom)
        }
        // Holder creation is handled by StoryDescHolderBinder. A fresh StoryDetailOnBind is built
        // on each invocation with the stored width and shatter.
        setup.onCreate(StoryDescHolderBinder)
        setup.onBind(StoryDetailOnBind(width, shatter))
    }
}
