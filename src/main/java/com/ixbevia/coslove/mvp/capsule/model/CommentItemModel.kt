/*
 * Adapter row model for one capsule comment that also acts as an expandable group whose children
 * are its reply models. onBind fills a cached view binding from the CapsuleComment: the commenter
 * or replied-to identity, a me or author badge, text with time and IP either inline or on a
 * separate row, like state, an optional image, a one-time highlight fade, and click and long-press
 * handlers. The reply list in comments grows through addComment and loadLocalComment and shrinks
 * through removeComment. After each such change, refreshComment pushes the loaded count, total
 * count, index and default size into every child, so the children render with matching numbers.
 */
package com.ixbevia.coslove.mvp.capsule.model

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.databinding.BaseObservable
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.base.adapter.ItemExpand
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.databinding.ItemCapsuleItemCommentBinding
import com.ixbevia.coslove.mvp.capsule.CapsuleCommentPopupWindow
import com.ixbevia.coslove.utils.Spanny
import com.ixbevia.coslove.utils.kt.getSp2px
import com.ixbevia.coslove.utils.kt.getSw2px
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.setUpMedal
import com.ixbevia.coslove.utils.kt.vibrate
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.utils.kt.formatBigNum2
import com.ixbevia.lib_router.ARouterUtils
import com.drake.spannable.span.ColorSpan
import com.teltevia.glidedslib.loadImage
import razerdp.basepopup.BasePopupWindow

class CommentItemModel(
    val comment: CapsuleComment,
    private val shatter: Shatter
) : BaseObservable(),  ItemBind, ItemExpand {

    override var itemExpand: Boolean = false
    override var itemGroupPosition: Int = 0

    @Transient
    var comments = mutableListOf<CommentItemReplyModel>()

    override fun getItemSublist(): List<CommentItemReplyModel> {
        return comments
    }

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        // The layout is bound once per holder and cached in viewBinding, so a recycled holder
        // reuses the same binding.
        val binding = if (holder.viewBinding == null) {
            ItemCapsuleItemCommentBinding.bind(holder.itemView)
                .also { holder.viewBinding = it }
        } else {
            holder.viewBinding as ItemCapsuleItemCommentBinding
        }

        // 删除状态的回复，隐藏 layout
        binding.commentLayout.layoutParams.height = if (comment.isDelete) 0 else ViewGroup.LayoutParams.WRAP_CONTENT

        binding.vLevelTag.visibility = if (comment.payLevelInfo?.icon != null) View.VISIBLE else View.GONE
        binding.vLevelTag.setUpMedal(comment.payLevelInfo?.icon, comment.userId)
        binding.icOfficial.visibility = View.GONE

        if (comment.toReplyRole != null) {
            // 回复别人的评论 要显示 被回复的人的头像和名称，而不是当前的人
            binding.userAvatar.setAvatarUrl(comment.toReplyRole?.avatar)
            binding.userNickname.text = comment.toReplyRole?.nickname
            // In this branch the avatar opens the replied-to role's info page, not the commenter's
            // detail page.
            binding.userAvatar.setOnClickListener {
                WebUrl.ROLE_INFO_PAGE.webParams("role", (comment.toReplyRole?.role).toString()).navToWebPager()
            }
        } else {
            binding.userAvatar.setFrameUrl(comment.payLevelInfo?.circleIcon).setAvatarUrl(comment.userAvatarUrl)
            binding.userNickname.text = comment.userName
            binding.userAvatar.setOnClickListener {
                WebUrl.USER_DETAIL.webParams("memberId", comment.userId.toString()).navToWebPager()
            }
        }

        // 作者
        val infoCommon = shatter.getSaveData("detail_common") as DetailCommon?
        val isAuthor = (infoCommon?.userId == comment.userId && !infoCommon?.userId.isNullOrEmpty())
        // The "我" badge takes priority over the author badge. Author requires the userId saved
        // under detail_common in shatter to be non-empty and equal to the commenter's userId.
        if (comment.userId.isMe()) {
            binding.meTag.visibility = View.VISIBLE
            binding.meTag.text = "我"
            binding.meTag.setPadding(5.getSw2px(), 0, 5.getSw2px(), 0)
            binding.meTag.setTextColor("#606092".parseColor())
            binding.meTag.setBackgroundResource(R.drawable.bg_shape_comment_me)
        } else if (isAuthor) {
            binding.meTag.visibility = View.VISIBLE
            binding.meTag.text = "作者"
            binding.meTag.setPadding(5.getSw2px(), 0, 5.getSw2px(), 0)
            binding.meTag.setTextColor("#FFFFFF".parseColor())
            binding.meTag.setBackgroundResource(R.drawable.bg_shape_comment_author)
        } else {
            binding.meTag.visibility = View.GONE
        }

        if (holder.itemCount <= 1 || holder.modelPosition == holder.itemCount - 2) {
            binding.line.visibility = View.GONE
        } else {
            binding.line.visibility = View.VISIBLE
        }

        val createdAtIp = "${comment.createdAtDesc} ${comment.ipAddress}"

        // 判断是否有文字内容
        if (comment.content.isNullOrEmpty()) {
            binding.commentContent.visibility = View.GONE
        } else {
            binding.commentContent.visibility = View.VISIBLE
        }

        // Short text-only comments (at most 8 characters, no image) get the time, IP and a 回复
        // label appended inline in smaller grey text, and the separate time row is hidden. Longer
        // comments, or those with images, keep that row.
        if ((comment.content?.length.orDef() <= 8
                    && comment.imgUrl.isNullOrEmpty())
        ) {
            // 拼接 时间+回复
            val message = Spanny().apply {
                append(comment.content)
                append(" ")
                append(createdAtIp, ColorSpan("#ffb4b4b8"), AbsoluteSizeSpan(12.getSp2px()))
                append(" ")
                append("回复", ColorSpan("#909090"), AbsoluteSizeSpan(12.getSp2px()))
            }
            binding.commentContent.text = message
            binding.llTimeAndIp.visibility = View.GONE
        } else {
            binding.commentContent.text = comment.content
            binding.llTimeAndIp.visibility = View.VISIBLE
        }
        // Filled in both cases, but only seen when llTimeAndIp is visible.
        binding.timeAndIp.text = createdAtIp
        binding.ivLike.setImageResource(
            if (comment.isLike == 1) R.drawable.ic_capsule_comment_like
            else R.drawable.ic_capsule_comment_unlike
        )
        // Zero likes show no number; any other count goes through formatBigNum2.
        binding.likeNum.text = if (comment.likeCount == 0) "" else comment.likeCount.toString().formatBigNum2()
        // Without an image the view is hidden; otherwise loading is handed to the callback built
        // with this binding.
        if (comment.imgUrl.isNullOrEmpty()) {
            binding.commentImage.visibility = View.GONE
        } else {
            holder.context.loadImage(comment.imgUrl, CommentItemModelOnBindClosure3(binding))
        }

        binding.commentImage.setOnClickListener {
            val bundle = Bundle().apply {
                putString("imgUrl", comment.imgUrl)
            }
            ARouterUtils.go("/main/PreviewBigImg", bundle)
        }

        // The divider shows only when no reply models are attached to this comment.
        binding.line.visibility = if (comments?.isEmpty() == false) View.GONE else View.VISIBLE

        // 新发送的回复 需要闪烁提醒
        if (comment.needFlicker) {
            // Cleared before animating, so a later rebind of this row does not replay the
            // highlight.
            comment.needFlicker = false
            // 闪烁时长
            val flickerTime = 4000L
            val framCount = 400
            val valueAnimator = ValueAnimator.ofFloat(0f, framCount.toFloat())
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener {
                val rate = it.animatedFraction
                val frameValue = it.animatedValue as Float
                // Over 4000 ms the linear value runs from 0 to 400. Up to 300, which is the first
                // 3000 ms, the background stays solid #F9F9F9.
                if (frameValue <= (framCount * 0.75f)) {
                    binding.commentMain.setBackgroundColor("#F9F9F9".parseColor())
                    binding.commentMain.background.alpha = 255
                    return@addUpdateListener
                }
                // After that the alpha fades linearly: at value 350, (400 - 350) / 100 * 255 gives
                // 127. At fraction 1 the background is removed entirely instead of being left at
                // alpha 0.
                binding.commentMain.background.alpha =
                    if (rate != 1f) (((framCount.toFloat() - frameValue) / (framCount / 4f)) * 255).toInt()
                    else {
                        binding.commentMain.setBackgroundResource(0)
                        return@addUpdateListener
                    }
            }
            valueAnimator.duration = flickerTime
            valueAnimator.start()
        }

        // 点击事件
        holder.itemView.setOnClickListener {
            // The id is copied into commentId before the custom "openReplyInput" click, which
            // carries this position and comment to the adapter's listener.
            comment.commentId = comment.id.toString()
            holder.addCustomizeClick("openReplyInput", holder.modelPosition, comment)
        }

        // 长按事件
        holder.itemView.setOnLongClickListener {
            // A long press vibrates for 100 ms and shows the copy, delete, report and block popup
            // above the comment text, centered horizontally. Returning true consumes the press, so
            // the click handler does not also run.
            holder.context.vibrate(100L)
            val window = CapsuleCommentPopupWindow(holder.context, comment)
            window.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL or Gravity.TOP)
            window.onCopy(CommentItemModelOnBindClosure7x1x1(window))
            window.onDelete(CommentItemModelOnBindClosure7x1x2(holder, window))
            window.onReport(CommentItemModelOnBindClosure7x1x3(window))
            window.onBlock(CommentItemModelOnBindClosure7x1x4(holder, window))
            window.showPopupWindow(binding.commentContent)
            true
        }
    }

    /**
     * A negative index appends; any other index inserts at that position. In both cases the
     * children are renumbered afterwards.
     */
    fun addComment(data: List<CommentItemReplyModel>, index: Int = -1) {
        if (index < 0)
            comments.addAll(data)
        else
            comments.addAll(index, data)
        refreshComment()
    }

    fun refreshComment() {
        val size = comments.size
        // At most 2 replies are shown by default. replyCount is raised to at least the number of
        // replies held: with 5 held and replyCount 3, it becomes 5. Every child then gets the same
        // loaded size, total and default, plus its own index.
        comment.defaultCommentCount = minOf(2, comment.replies.size)
        comment.replyCount = comment.replyCount.coerceAtLeast(comment.replies.size)
        comments.forEachIndexed { index, model ->
            model.loadedCommentSize = size
            model.totalCommentSize = comment.replyCount
            model.index = index
            model.defaultSize = comment.defaultCommentCount
        }
    }

    fun removeComment(data: Collection<CommentItemReplyModel>) {
        comments.removeAll(data)
        refreshComment()
    }

    /**
     * Matches on the reply id as a string. When nothing matches it returns 0, the same as the
     * first position.
     */
    fun findReplyPositionById(id: String): Int {
        comments.forEachIndexed { index, m ->
            if (m.comment.id.toString() == id){
                return index
            }
        }
        return 0
    }

    fun loadLocalComment(adapter: BindingAdapter, index: Int): Boolean {
        // There is nothing to add once there are as many models as replies held locally.
        if (comments.size >= comment.replies.size) return false
        var addCount = 0
        val tmpModels = mutableListOf<CommentItemReplyModel>()
        // Walks the replies in order and skips any whose id already has a model. It stops after
        // collecting 10 non-deleted replies. Deleted replies are still added but not counted, so
        // one batch can hold more than 10 models.
        comment.replies.forEach { reply ->
            if (addCount >= 10) return@forEach
            var last = false
            comments.forEach { showComment ->
                if (reply.id == showComment.comment.id) {
                    last = true
                    return@forEach
                }
            }
            if (last) return@forEach
            val model = CommentItemReplyModel(reply, shatter)
            tmpModels.add(model)
            if (!reply.isDelete){
                addCount++
            }
        }
        // New models go both into this group's list and into the adapter right after the parent
        // row at index, and the parent row is refreshed. Returning true tells the caller that
        // something was added.
        if (tmpModels.size > 0) {
            addComment(tmpModels)
            adapter.addModels(tmpModels, false, index + 1)
            adapter.notifyItemChanged(index)
            return true
        }
        return false
    }

    fun refreshReplyCount() {
        // Runs only when (page - 1) * 10 reaches replyCount. For example, page 3 gives 20, so
        // replyCount 18 proceeds and is then capped to the replies held, say 17. The children are
        // updated, but defaultCommentCount is not recomputed.
        val maxReplyPage = comment.page
        val loadSize = (maxReplyPage - 1) * 10
        if (loadSize < comment.replyCount) return
        comment.replyCount = comment.replyCount.coerceAtMost(comment.replies.size)
        val size = comments.size
        comments.forEachIndexed { index, model ->
            model.loadedCommentSize = size
            model.totalCommentSize = comment.replyCount
            model.index = index
            model.defaultSize = comment.defaultCommentCount
        }
    }

    /**
     * Payload rebinds leave this row unchanged.
     */
    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: List<Any>) {
    }
}
