/*
 * Binds each row of the theater detail RecyclerView, picking the branch from the holder's item
 * view type, which is a layout resource id. Every branch binds the row's generated view binding on
 * its first bind, caches it in holder.viewBinding, and casts the cached value back on later binds.
 * The five comment layouts only have their backgrounds and margins adjusted. The brief, rank,
 * role, tag and top-panel rows cast holder.model to their own data class and fill their views.
 * Role and tag lists are handed to the shatter's initRoleRcy and initTagsRcy, and clicks go to
 * separate callable objects that carry the shatter, so each row's model must match the class its
 * layout expects.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import androidx.core.view.isVisible

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.AITheaterNovelDetail
import com.ixbevia.coslove.bean.DescItemData
import com.ixbevia.coslove.bean.RankListItemData
import com.ixbevia.coslove.bean.RoleListItemData
import com.ixbevia.coslove.bean.TagListItemData
import com.ixbevia.coslove.databinding.ItemCapsuleCommentBottomBinding
import com.ixbevia.coslove.databinding.ItemCapsuleCommentEmptyBinding
import com.ixbevia.coslove.databinding.ItemCapsuleCommentTopBinding
import com.ixbevia.coslove.databinding.ItemCapsuleItemCommentBinding
import com.ixbevia.coslove.databinding.ItemCapsuleItemCommentReplyBinding
import com.ixbevia.coslove.databinding.ShatterAiTheaterBriefBinding
import com.ixbevia.coslove.databinding.ShatterAiTheaterRankListBinding
import com.ixbevia.coslove.databinding.ShatterAiTheaterRoleListBinding
import com.ixbevia.coslove.databinding.ShatterAiTheaterTagsBinding
import com.ixbevia.coslove.databinding.ShatterAiTheaterTopPanelBinding
import com.ixbevia.coslove.utils.ImageUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.sw2px
import com.ixbevia.coslove.utils.kt.formatBigNum2
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.kt.setMarginEnd
import com.ixbevia.coslove.utils.kt.setMarginStart
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.ixbevia.coslove.utils.kt.setMargins
import com.teltevia.glidedslib.loadImage

/**
 * 剧场详情的bind
 */
 internal class TheaterDetailRecycleViewShatterInitViewClosure2x6(
    private val shatter: TheaterDetailRecycleViewShatter
) : (BindingAdapter.BindingViewHolder) -> Unit {


    /**
     * If the item view type matches none of the listed layouts, nothing is bound. A wrong model
     * type for a listed layout throws ClassCastException at the cast.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        when (holder.itemViewType) {
            R.layout.item_capsule_comment_bottom -> {
                // RecyclerView reuses a holder only for the same view type, so a cached binding is
                // always of the class this branch casts to. bind() runs once per holder, and later
                // binds skip the view lookups.
                val binding = if (holder.viewBinding == null) {
                    ItemCapsuleCommentBottomBinding.bind(holder.itemView).also {
                        holder.viewBinding = it
                    }
                } else {
                    holder.viewBinding as ItemCapsuleCommentBottomBinding
                }
                // Setting background resource 0 removes the layout's own background. The start and
                // end margins are zeroed, leaving only a 15dp gap below the bottom row.
                binding.rootLayout.setBackgroundResource(0)
                binding.rootLayout.setMarginStart(0)
                binding.rootLayout.setMarginEnd(0)
                binding.rootLayout.setMarginBottom(15.dp2px)
            }
            R.layout.item_capsule_comment_empty -> {
                val binding = if (holder.viewBinding == null) {
                    ItemCapsuleCommentEmptyBinding.bind(holder.itemView).also {
                        holder.viewBinding = it
                    }
                } else {
                    holder.viewBinding as ItemCapsuleCommentEmptyBinding
                }
                // The empty-comment row gets the same margins as the bottom row but keeps its
                // background.
                binding.rootLayout.setMarginStart(0)
                binding.rootLayout.setMarginEnd(0)
                binding.rootLayout.setMarginBottom(15.dp2px)
            }
            R.layout.item_capsule_comment_top -> {
                val binding = if (holder.viewBinding == null) {
                    ItemCapsuleCommentTopBinding.bind(holder.itemView).also {
                        holder.viewBinding = it
                    }
                } else {
                    holder.viewBinding as ItemCapsuleCommentTopBinding
                }
                // These values restyle the comment header for this page: 10dp above the row, no
                // background or margins on commentLayout, and 12dp side insets on the count, sort
                // and create-comment views.
                binding.rootLayout.setMarginTop(10.dp2px)
                binding.commentLayout.setBackgroundResource(0)
                binding.commentLayout.setMargins(0, 0, 0, 0)
                binding.commentNum.setMarginTop(2.dp2px)
                binding.commentNum.setMarginStart(12.dp2px)
                // TextView.setTextSize(float) takes scaled-pixel units, so this is 14sp.
                binding.commentNum.setTextSize(14F)
                binding.sortLayout.setMarginTop(0)
                binding.sortLayout.setMarginEnd(12.dp2px)
                binding.createComLayout.setMarginStart(12.dp2px)
                binding.createComLayout.setMarginEnd(12.dp2px)
                // setMargins runs after the start and end calls above and sets all four margins,
                // with 13dp on top and 4dp on the bottom.
                binding.createComLayout.setMargins(0, 13.dp2px, 0, 4.dp2px)
            }
            R.layout.item_capsule_item_comment -> {
                val binding = if (holder.viewBinding == null) {
                    ItemCapsuleItemCommentBinding.bind(holder.itemView).also {
                        holder.viewBinding = it
                    }
                } else {
                    holder.viewBinding as ItemCapsuleItemCommentBinding
                }
                // The top-level comment avatar is inset 8dp. The reply branch below insets its
                // avatar 63dp, so replies sit indented under their parent comment.
                binding.rootLayout.setMarginStart(0)
                binding.rootLayout.setMarginEnd(0)
                binding.userAvatar.setMarginStart(8.dp2px)
                binding.layoutLike.setMarginEnd(26.dp2px)
            }
            R.layout.item_capsule_item_comment_reply -> {
                val binding = if (holder.viewBinding == null) {
                    ItemCapsuleItemCommentReplyBinding.bind(holder.itemView).also {
                        holder.viewBinding = it
                    }
                } else {
                    holder.viewBinding as ItemCapsuleItemCommentReplyBinding
                }
                // The 63dp reply indent against the 8dp comment indent shifts replies 55dp to the
                // right. Both use the same 26dp end margin on the like area.
                binding.userAvatar.setMarginStart(63.dp2px)
                binding.rootLayout.setMarginStart(0)
                binding.rootLayout.setMarginEnd(0)
                binding.layoutLike.setMarginEnd(26.dp2px)
            }
            //简介
            R.layout.shatter_ai_theater_brief -> {
                LogUtils.i("显示简介")
                val binding = if (holder.viewBinding == null) {
                    ShatterAiTheaterBriefBinding.bind(holder.itemView).also {
                        holder.viewBinding = it
                    }
                } else {
                    holder.viewBinding as ShatterAiTheaterBriefBinding
                }
                // The brief row shows only DescItemData.text in the expandable text view.
                val bean = holder.model as DescItemData
                binding.vExpandText.text = bean.text
            }
            //排行榜
            R.layout.shatter_ai_theater_rank_list -> {
                LogUtils.i("显示排行榜")
                val binding = if (holder.viewBinding == null) {
                    ShatterAiTheaterRankListBinding.bind(holder.itemView).also {
                        holder.viewBinding = it
                    }
                } else {
                    holder.viewBinding as ShatterAiTheaterRankListBinding
                }
                val bean = holder.model as RankListItemData
                //显示排行榜头像
                bean.rankList?.forEachIndexed { index, aiRankMember ->
                    if (index == 0) {
                        binding.llRank1.isVisible = true
                        // A null member passes a null avatarUrl to loadImage. Each slot has its
                        // own fixed callback object.
                        binding.ivRank1.loadImage(
                            aiRankMember?.avatarUrl,
                            callback = TheaterDetailRecycleViewShatterInitViewClosure2x6x2x1x1
                        )
                    }
                    if (index == 1) {
                        binding.llRank2.isVisible = true
                        binding.ivRank2.loadImage(
                            aiRankMember?.avatarUrl,
                            callback = TheaterDetailRecycleViewShatterInitViewClosure2x6x2x1x2
                        )
                    }
                    if (index == 2) {
                        binding.llRank3.isVisible = true
                        binding.ivRank3.loadImage(
                            aiRankMember?.avatarUrl,
                            callback = TheaterDetailRecycleViewShatterInitViewClosure2x6x2x1x3
                        )
                    }
                }
                // A click anywhere on the rank row runs a closure that holds only the shatter, not
                // the rank data.
                binding.root.clickWithTrigger(
                    block = TheaterDetailRecycleViewShatterInitViewClosure2x6x2x2(shatter)
                )

            }

            //角色列表
            R.layout.shatter_ai_theater_role_list -> {
                val binding = if (holder.viewBinding == null) {
                    ShatterAiTheaterRoleListBinding.bind(holder.itemView).also {
                        holder.viewBinding = it
                    }
                } else {
                    holder.viewBinding as ShatterAiTheaterRoleListBinding
                }
                val bean = holder.model as RoleListItemData
                // Role list setup lives in the shatter, which receives both the binding and the
                // model.
                shatter.initRoleRcy(binding, bean)
            }
            //标签
            R.layout.shatter_ai_theater_tags -> {
                val binding = if (holder.viewBinding == null) {
                    ShatterAiTheaterTagsBinding.bind(holder.itemView).also {
                        holder.viewBinding = it
                    }
                } else {
                    holder.viewBinding as ShatterAiTheaterTagsBinding
                }
                val bean = holder.model as TagListItemData
                // Tag list setup is delegated to the shatter in the same way as the role list.
                shatter.initTagsRcy(binding, bean)
            }
            //顶部面板
            R.layout.shatter_ai_theater_top_panel -> {
                val binding = if (holder.viewBinding == null) {
                    ShatterAiTheaterTopPanelBinding.bind(holder.itemView).also {
                        holder.viewBinding = it
                    }
                } else {
                    holder.viewBinding as ShatterAiTheaterTopPanelBinding
                }
                // The top panel's model is the whole AITheaterNovelDetail, and every field is read
                // through its nullable novel.
                val mData = holder.model as AITheaterNovelDetail
                binding?.apply {
                    // A string template renders a null value as the text "null". So a missing
                    // novel or title shows "null" here, and the same holds for the comment count
                    // and author lines.
                    binding.tvTheaterName2.text = "${mData.novel?.title}"
                    // hot.toString() is called even when novel is null, so formatBigNum2 then
                    // receives the string "null".
                    binding.tvHotCount.text = "${mData.novel?.hot.toString().formatBigNum2()}"
                    // In this safe-call chain, a null totalLikes makes the whole expression null
                    // before formatBigNum2 runs, and the template then shows "null".
                    binding.tvThumbCount.text = "${
                        mData.novel?.totalLikes?.toString()?.formatBigNum2()
                    }"
                    binding.tvCommentCount.text = "${mData.novel?.commentCount}"
                    binding.tvCreatorName.text = "${mData.novel?.author}"
                    ivTopPanel.loadImage(url = mData.novel?.cover)
                    // A null authorAvatarUrl becomes the string "null" through toString().
                    // img_default_load is the placeholder, and the border width is 1.sw2px.
                    ImageUtil.showCircleImageWithBorder(
                        shatter.activity,
                        mData.novel?.authorAvatarUrl.toString(),
                        R.drawable.img_default_load,
                        ivCreatorAvatar,
                        1.sw2px
                    )

                    // The author click closure captures both the model and the shatter, so it acts
                    // on this novel's data. The comment click closure below captures only the
                    // shatter.
                    binding.llAuthor.clickWithTrigger(
                        block = TheaterDetailRecycleViewShatterInitViewClosure2x6x1x1(mData, shatter)
                    )
                    binding.llComment.clickWithTrigger(
                        block = TheaterDetailRecycleViewShatterInitViewClosure2x6x1x2(shatter)
                    )
                }
            }
        }
    }
}
