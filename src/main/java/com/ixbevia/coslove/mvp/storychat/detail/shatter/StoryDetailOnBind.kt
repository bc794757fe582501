/*
 * Binds every row of a story detail list, choosing what to do by the holder's layout id. The rows
 * are the story header, collapsible chapter rows and several comment rows whose margins and
 * backgrounds are reset for this screen. The class is passed to the adapter as a function and runs
 * on every bind. Each branch therefore sets all the state it controls, because recycled views keep
 * what an earlier bind left. Expand and collapse never change a view directly: a click calls the
 * adapter's edit with a payload, and the row is then bound again. The shatter supplies the
 * activity, the saved story id and the role list.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.bean.StoryChapter
import com.ixbevia.coslove.bean.StoryChatDetailInfo
import com.ixbevia.coslove.databinding.ItemCapsuleCommentBottomBinding
import com.ixbevia.coslove.databinding.ItemCapsuleCommentEmptyBinding
import com.ixbevia.coslove.databinding.ItemCapsuleCommentTopBinding
import com.ixbevia.coslove.databinding.ItemCapsuleItemCommentBinding
import com.ixbevia.coslove.databinding.ItemCapsuleItemCommentReplyBinding
import com.ixbevia.coslove.databinding.ItemStoryChapterHolderBinding
import com.ixbevia.coslove.databinding.ItemStoryDescHolderBinding
import com.ixbevia.coslove.mvp.aitheater.detail.dialog.RewardAuthorDialog
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.formatBigNum2
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.isOther
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.kt.setMarginEnd
import com.ixbevia.coslove.utils.kt.setMarginStart
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.ixbevia.coslove.utils.kt.setMargins
import com.ixbevia.coslove.utils.kt.webParams
import com.drake.spannable.addSpan
import com.drake.spannable.span.HighlightSpan
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage

/**
 * width is the pixel width used to measure the description, so it has to match the text view's
 * real content width or the line count and the cut point will drift.
 */
internal class StoryDetailOnBind(private val width: Int, private val shatter: StoryDetailRecycleViewShatter) : (BindingAdapter.BindingViewHolder) -> Unit  {

    /**
     * Rotations in degrees for the chapter arrow: arrowUp while a chapter is open, arrowDown while
     * it is closed.
     */
    private val arrowUp = -90f
    private val arrowDown = 90f
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        when(holder.itemViewType) {
            R.layout.item_story_desc_holder -> {
                val model = holder.getModel<StoryChatDetailInfo>()
                val binding = holder.getBinding<ItemStoryDescHolderBinding>()
                binding.ivStoryCover.loadImage(model.cover)
                binding.storyTitle.text = model.name
                binding.commentsCount.text = "${model.hot}".formatBigNum2()
                binding.chapterCount.text = "共${model.chapters.size}章"

                // The listener is attached on every bind, and official stories return early, so
                // tapping their author row does nothing.
                binding.authorLayout.setOnClickListener {
                    if (model.isOfficial) {
                        return@setOnClickListener
                    }
                    WebUrl.USER_DETAIL.webParams("memberId", model.creatorId.toString()).navToWebPager()
                }
                if (model.isOfficial) {
                    binding.authorLayout.background = ShapeBuilder().apply {
                        solid("#FFFFFF")
                        corner(15f)
                    }.build()
                }

                if (!model.isOfficial) {
                    binding.userName.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_story_detail_arrow2, 0
                    )
                }
                // INVISIBLE rather than GONE keeps the author row's space in the header when the
                // story is hidden (visible == 0) or anonymous (anonymous == 1).
                if (model.visible != 0 && model.anonymous != 1) {
                    binding.authorLayout.visibility = View.VISIBLE
                } else {
                    binding.authorLayout.visibility = View.INVISIBLE
                }
                binding.btnTipAuthor.setOnClickListener {
                    holder.currentActivity()?.let {
                        // runCatching absorbs a failed cast when the current activity is not a
                        // FragmentActivity, so the tap then does nothing; otherwise the reward
                        // dialog receives the saved story id as sourceId.
                        runCatching {
                            it as FragmentActivity
                            val dialog = RewardAuthorDialog()
                            dialog.arguments = Bundle().apply {
                                putString("sourceId", shatter.getSaveData("storyId"))
                                putString("source", "story")
                            }
                            dialog.show(it.supportFragmentManager, "")
                        }
                    }
                }

                val brief = model.brief ?: ""
                binding.storyDesc.visibility = if (brief.isNotEmpty()) View.VISIBLE else View.GONE
                val textPaint = binding.storyDesc.paint
                // Lays out the full brief at width with no extra spacing to count how many lines
                // it would take without a limit; that count decides both the toggle label and the
                // cut point.
                val staticLayout = StaticLayout(brief, textPaint, width,  Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false)
                val maxLine = 5
                // The full text is shown when the user expanded it or when it fits in five lines,
                // and the collapse label appears only if there was more than five lines to
                // collapse.
                val realText = if (model.descExpand || staticLayout.lineCount <= maxLine) {
                    if (staticLayout.lineCount > maxLine) {
                        binding.expandText.text = "收起"
                        binding.expandText.visibility = View.VISIBLE
                    } else {
                        binding.expandText.visibility = View.GONE
                    }
                    brief
                } else {
                    // cut before the first hidden line, leaving room for the ellipsis
                    val index = staticLayout.getLineStart(maxLine) - 1
                    binding.expandText.text = "展开"
                    binding.expandText.visibility = View.VISIBLE
                    // For example, if the sixth line starts at character 200, index is 199 and the
                    // text becomes the first 194 characters plus "...". coerceAtLeast(0) keeps the
                    // end from going negative when the first lines are very short.
                    brief.substring(0, (index - 5).coerceAtLeast(0)) + "..."
                }
                binding.storyDesc.text = realText
                // Both the label and the description send ToggleInfoDescExpand for this row; the
                // next bind reads model.descExpand to choose between the full text and the cut
                // text.
                val onClick = View.OnClickListener {
                    holder.adapter.edit(holder.modelPosition, null, ToggleInfoDescExpand(model))
                }
                binding.expandText.setOnClickListener(onClick)
                binding.storyDesc.setOnClickListener(onClick)

                binding.avatarView
                    .setFrameUrl(model.payLevel?.circleIcon)
                    .setAvatarUrl(model.creatorAvatar)
                binding.userName.text = model.creatorNick
                binding.roleListRecycleView.setModels(model.roleInfos)

                binding.storyAwardLayout.visibility = if (model.unlockRole != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The unlock role's nickname becomes a highlighted span that opens the role page
                // through OpenRoleInfoPage. LinkMovementMethod is what lets that span receive
                // clicks. With no unlockRole the span is empty and the award layout is gone.
                binding.storyAward.text = "完成故事后，解锁 ".addSpan(
                    model.unlockRole?.nickname ?: "", HighlightSpan("#5D2BF2", onClick = OpenRoleInfoPage(model))
                ).addSpan(" 人物")
                binding.storyAward.movementMethod = LinkMovementMethod.getInstance()

                binding.btnTipAuthor.isVisible = model.creatorId.isOther()

                // The ranking block shows only with at least three entries; each of the first
                // three entries reveals its own slot and avatar, and entries past the third are
                // not used.
                binding.rankTitle.isVisible = model.rewardRanks.size > 2
                binding.rankLayout.root.isVisible = model.rewardRanks.size > 2
                model.rewardRanks.forEachIndexed { index, rankBean ->
                    if (index == 0) {
                        binding.rankLayout.llRank1.visibility = View.VISIBLE
                        binding.rankLayout.ivRank1.loadImage(rankBean?.avatarUrl, CircleCenterCropOne)
                    }
                    if (index == 1) {
                        binding.rankLayout.llRank2.visibility = View.VISIBLE
                        binding.rankLayout.ivRank2.loadImage(rankBean?.avatarUrl, CircleCenterCropTwo)
                    }
                    if (index == 2) {
                        binding.rankLayout.llRank3.visibility = View.VISIBLE
                        binding.rankLayout.ivRank3.loadImage(rankBean?.avatarUrl, CircleCenterCropThree)
                    }
                }
                binding.rankLayout.root.setOnClickListener {
                    // The story id is read from the shatter when the row is tapped, not when it is
                    // bound.
                    val storyId: String? = shatter.getSaveData("storyId")
                    WebUrl.NOVEL_FANS_RANK_LIST.webParams("id", storyId.toString())
                        .webParams("type", "story").navToWebPager()
                }
            }

            R.layout.item_story_chapter_holder -> {
                val modelItem = holder.getModel<StoryChapter>()
                val binding = holder.getBinding<ItemStoryChapterHolderBinding>()
                // modelPosition is used directly as the number, so it equals the chapter's index
                // only when exactly one row comes before the chapters; for example, position 1
                // shows chapter 1.
                binding.chapterTitle.text = "第 ${holder.modelPosition} 章"
                binding.chapterDetail.text = modelItem.content
                binding.startWorldTitleLayout.isVisible = modelItem.prologues?.isNotEmpty() == true
                // Earlier prologue views are cleared first, since a recycled holder would
                // otherwise pile up lines from previous binds.
                binding.startWorldLayout.removeAllViews()
                modelItem.prologues?.forEach { prologuesBean ->
                    val layout = R.layout.layout_story_detail_start_world.inflate(shatter.activity)
                    val roleName = layout.findViewById<TextView>(R.id.roleName)
                    val startWorld = layout.findViewById<TextView>(R.id.startWorld)
                    // Role "0" marks the user's own line; any other role is looked up by id in the
                    // shatter's roleInfos to get its nickname.
                    if (prologuesBean.role != "0") {
                        val role = shatter.roleInfos.find { it.role == prologuesBean.role }
                        roleName.text = "${role?.nickname}:"
                    } else {
                        roleName.text = "我:"
                    }
                    startWorld.text = prologuesBean.msg
                    binding.startWorldLayout.addView(layout)
                    layout.setMarginBottom(10.dp2px)
                }
                // Height and visibility change together so an open chapter fills its parent and a
                // closed one takes no space; the arrow rotation follows the same flag.
                if (modelItem.descExpand) {
                    binding.chapterDetailLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    binding.chapterDetailLayout.visibility = View.VISIBLE
                    binding.chapterArrow.rotation = arrowUp
                } else {
                    binding.chapterDetailLayout.layoutParams.height = 0
                    binding.chapterDetailLayout.visibility = View.GONE
                    binding.chapterArrow.rotation = arrowDown
                }
                // Walks the adapter's whole list: the tapped chapter gets ToggleChapterDescExpand
                // and every other StoryChapter row gets CollapseChapterDesc. Rows of other types
                // are skipped by the type check. The list index is compared with modelPosition, so
                // both have to count from the same list.
                binding.chapterTitleLayout.setOnClickListener {
                    holder.adapter.mutable.forEachIndexed { index, any ->
                        if (any is StoryChapter) {
                            if (holder.modelPosition == index) {
                                holder.adapter.edit(holder.modelPosition, null, ToggleChapterDescExpand(any))
                            } else {
                                holder.adapter.edit(index, null, CollapseChapterDesc)
                            }
                        }
                    }
                }
            }

            // The comment rows reuse shared layouts, and each branch overrides margins with fixed
            // dp values to suit this full-width list. Top-level comments indent the avatar by 8dp.
            R.layout.item_capsule_item_comment -> {
                val binding: ItemCapsuleItemCommentBinding = holder.getBinding()
                binding.rootLayout.setMarginStart(0)
                binding.rootLayout.setMarginEnd(0)
                binding.userAvatar.setMarginStart(8.dp2px)
                binding.layoutLike.setMarginEnd(26.dp2px)
            }

            // The comment header row loses its background and outer margins and gets 12dp side
            // insets for its count, sort control and input row.
            R.layout.item_capsule_comment_top -> {
                val binding: ItemCapsuleCommentTopBinding = holder.getBinding()
                binding.rootLayout.setMarginTop(10.dp2px)
                binding.commentLayout.setBackgroundResource(0)
                binding.commentLayout.setMargins(0, 0, 0, 0)
                binding.commentNum.setMarginTop(2.dp2px)
                binding.commentNum.setMarginStart(12.dp2px)
                binding.commentNum.textSize = 14f
                binding.sortLayout.setMarginTop(0)
                binding.sortLayout.setMarginEnd(12.dp2px)
                binding.createComLayout.setMarginStart(12.dp2px)
                binding.createComLayout.setMarginEnd(12.dp2px)
                binding.createComLayout.setMargins(0, 13.dp2px, 0, 4.dp2px)
            }

            // 空评论
            R.layout.item_capsule_comment_empty -> {
                val binding: ItemCapsuleCommentEmptyBinding = holder.getBinding()
                binding.rootLayout.setMarginStart(0)
                binding.rootLayout.setMarginEnd(0)
                binding.rootLayout.setMarginBottom(15.dp2px)
            }

            // Matches the empty row's spacing: no background, no side margins and a 15dp bottom
            // gap, so the section ends the same way either way.
            R.layout.item_capsule_comment_bottom -> {
                val binding: ItemCapsuleCommentBottomBinding = holder.getBinding()
                binding.rootLayout.setBackgroundResource(0)
                binding.rootLayout.setMarginStart(0)
                binding.rootLayout.setMarginEnd(0)
                binding.rootLayout.setMarginBottom(15.dp2px)
            }
            // 回复评论
            R.layout.item_capsule_item_comment_reply -> {
                val binding: ItemCapsuleItemCommentReplyBinding = holder.getBinding()
                binding.userAvatar.setMarginStart(63.dp2px)
                binding.rootLayout.setMarginStart(0)
                binding.rootLayout.setMarginEnd(0)
                binding.layoutLike.setMarginEnd(26.dp2px)
            }
        }
    }

}
