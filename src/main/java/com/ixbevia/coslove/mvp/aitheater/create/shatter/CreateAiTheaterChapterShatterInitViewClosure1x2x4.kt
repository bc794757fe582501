package com.ixbevia.coslove.mvp.aitheater.create.shatter

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.CreateAiTheaterChapter
import com.ixbevia.coslove.databinding.ItemAiTheaterCreateChapterBinding
import com.ixbevia.coslove.mvp.aitheater.create.AiTheaterRoleDialog

/**
 * A tap on a role of the chapter: the trailing "-1" entry opens the role chooser, any other role
 * opens its detail dialog with delete, edit and set-player actions.
 */
internal class CreateAiTheaterChapterShatterInitViewClosure1x2x4(
    private val shatter: CreateAiTheaterChapterShatter,
    private val model: CreateAiTheaterChapter,
    private val binding: ItemAiTheaterCreateChapterBinding,
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    /**
     * Every cell model here is a role key string; the key "-1" is the trailing add entry and has
     * no role behind it.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val roleKey = holder.getModel<String>()
        // This must return before the lookup below, because "-1" names no role.
        if (roleKey == "-1") {
            shatter.showChooseRoleDialog(model)
            return
        }
        val childModel = shatter.getAiTheaterRole(roleKey)
        AiTheaterRoleDialog(holder.context, childModel).apply {
            // Delete is given the chapter, this role key and the row binding; edit and set-player
            // work on the role just looked up.
            onDelete = CreateAiTheaterChapterShatterInitViewClosure1x2x4x1x1(model, roleKey, this@CreateAiTheaterChapterShatterInitViewClosure1x2x4.binding)
            onEdit = CreateAiTheaterChapterShatterInitViewClosure1x2x4x1x2(shatter, model, childModel)
            onSetPlayer = CreateAiTheaterChapterShatterInitViewClosure1x2x4x1x3(shatter, childModel)
        }.show()
    }
}
