/*
 * Binds one reply row under a parent comment: avatar, nickname, "me" or author tag, reply-prefixed
 * text, image, like state, a flash highlight and the expand/collapse footer. The footer depends on
 * four counters the owner sets before binding, plus the parent CommentItemModel, looked up through
 * the adapter at the holder's parent position. Expanding asks the parent to load cached replies
 * first and otherwise emits a "loadMoreReplyCommentPageList" custom click. Collapsing trims the
 * parent and the adapter list back to defaultSize replies. Screen-wide data comes from the
 * Shatter's saved "detail_common" and "source" entries.
 */
package com.ixbevia.coslove.mvp.capsule.model

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.databinding.ItemCapsuleItemCommentReplyBinding
import com.ixbevia.coslove.mvp.capsule.CapsuleCommentPopupWindow
import com.ixbevia.coslove.mvp.dynamic.isFromFun
import com.ixbevia.coslove.utils.Spanny
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.formatBigNum2
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.ixbevia.coslove.utils.kt.setUpMedal
import com.ixbevia.coslove.utils.kt.sw2px
import com.ixbevia.coslove.utils.kt.vibrate
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.lib.common.utils.UIUtils
import com.ixbevia.lib_router.ARouterUtils
import com.drake.spannable.addSpan
import com.drake.spannable.span.ColorSpan
import com.teltevia.glidedslib.loadImage
import razerdp.basepopup.BasePopupWindow

class CommentItemReplyModel(val comment: CapsuleComment, private val shatter: Shatter) : ItemBind {
    /**
     * The counters drive the footer. For example, total 10, default 3 and loaded 3 at index 2 make
     * this the last loaded row, which shows only btnExpand with the text "展开 7 条回复".
     */
    var index = 0
    var loadedCommentSize = 0
    var totalCommentSize = 0
    var defaultSize = 0
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<ItemCapsuleItemCommentReplyBinding>()
        // Deleted replies are collapsed to zero height instead of being removed, so adapter
        // positions stay stable.
        if (!comment.isDelete) {
            binding.commentLayout.layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        } else {
            binding.commentLayout.layoutParams.height = 0
        }
        val levelTag = comment?.payLevelInfo?.icon
        binding.vLevelTag.visibility = if (levelTag == null) View.GONE else View.VISIBLE

        binding.icOfficial.visibility = View.GONE
        binding.vLevelTag.setUpMedal(comment?.payLevelInfo?.icon, comment.userId)
        // A reply with toReplyRole shows the role's avatar and name and opens the role info page.
        // Otherwise it shows the user's framed avatar and opens the user detail page.
        if (comment?.toReplyRole != null) {
            binding.userAvatar.setAvatarUrl(comment?.toReplyRole?.avatar)
            binding.userNickname.text = comment?.toReplyRole?.nickname
            binding.userAvatar.setOnClickListener {
                WebUrl.ROLE_INFO_PAGE.webParams(
                    "role",
                    comment?.toReplyRole?.role.toString()
                ).navToWebPager()
            }
        } else {
            binding.userAvatar.setFrameUrl(comment?.payLevelInfo?.circleIcon)
                .setAvatarUrl(comment?.userAvatarUrl)
            binding.userNickname.text = comment?.userName
            binding.userAvatar.setOnClickListener {
                WebUrl.USER_DETAIL.webParams(
                    "memberId",
                    comment?.userId.toString()
                ).navToWebPager()
            }
        }

        val detailCommon = shatter.getSaveData("detail_common") as DetailCommon?
        val authorId = detailCommon?.userId
        // The non-empty check stops an empty or null author id from matching a reply whose userId
        // is also missing.
        val isAuthor = authorId == comment.userId && !authorId.isNullOrEmpty()

        // 我为标签 和作者标签只能有一个 如果 是我吧 那作者标签就不显示了
        if (comment.userId.isMe()) {
            binding.meTag.visibility = View.VISIBLE
            binding.meTag.text = "我"
            binding.meTag.setPadding(5.sw2px, 0, 5.sw2px, 0)
            // Colours and background switch when the screen's saved source is the fun mode.
            binding.meTag.setTextColor(if (isFromFun()) Color.WHITE else "#606092".parseColor())
            binding.meTag.setBackgroundResource(if (isFromFun()) R.drawable.bg_shape_comment_me_fun else R.drawable.bg_shape_comment_me)
        } else if (isAuthor) {
            binding.meTag.visibility = View.VISIBLE
            binding.meTag.text = "作者"
            binding.meTag.setPadding(5.sw2px, 0, 5.sw2px, 0)
            binding.meTag.setTextColor(UIUtils.parseColor("#FFFFFF"))
            binding.meTag.setBackgroundResource(R.drawable.bg_shape_comment_author)
        } else {
            binding.meTag.visibility = View.GONE
        }

        // 如果是最后一条了就不用显示底下的线了
        binding.line.visibility =
            if (holder.modelPosition == holder.itemCount - 2) View.GONE else View.VISIBLE

        // 发布时间+ip
        val ipAndAdr = "${comment?.createdAtDesc} ${comment.ipAddress}"

        // Visibility follows the raw content. The non-fun sub-reply branch below still forces the
        // view visible, because its prefix makes the text non-empty.
        binding.commentContent.visibility = if (comment?.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.commentContent.text = comment?.content
        binding.llTimeAndIp.visibility = View.VISIBLE
        binding.timeAndIp.text = ipAndAdr

        // 是否点赞了
        binding.ivLike.setImageResource(if (comment?.isLike == 1) R.drawable.ic_capsule_comment_like else R.drawable.ic_capsule_comment_unlike)

        // 点赞数量
        binding.likeNum.text = if (comment?.likeCount == 0) "" else comment?.likeCount.toString()
            .formatBigNum2()

        // With a URL, showing the image is left to the load callback, which receives the binding.
        if (comment.imgUrl.isNullOrEmpty()) {
            binding.commentImage.visibility = View.GONE
        } else {
            holder.context.loadImage(comment?.imgUrl, CommentItemReplyModelOnBindClosure3(binding))
        }

        // Sub-replies get the prefix "回复@name: " in front of the content already set above.
        if (comment.isSubReply) {
            val spanStr = binding.commentContent.text.toString()
            if (isFromFun()) {
                val spanny = Spanny()
                    .append("回复", ColorSpan("#80FFFFFF".parseColor()))
                    .append("@${comment.toReplyInfo?.userName}", ColorSpan("#B4B4B8".parseColor()))
                    .append(": ", ColorSpan("#333333".parseColor()))
                    .append(spanStr, ColorSpan("#FFFFFF"))
                binding.commentContent.text = spanny
            } else {
                // Each addSpan inserts at index 0, so the parts are added in reverse order: ": "
                // first, then the name, then "回复". The result reads "回复@name: text".
                binding.commentContent.text = spanStr.addSpan(0, ": ", ColorSpan("#333333".parseColor()))
                    .addSpan(0, "@${comment.toReplyInfo?.userName}", ColorSpan("#B4B4B8".parseColor()))
                    .addSpan(0, "回复", ColorSpan("#333333".parseColor()))
                binding.commentContent.isVisible = true
            }
        }

        // coerceAtLeast keeps the count non-negative. For example, total 2 and default 3 gives "展开
        // 0 条回复" rather than -1.
        binding.tvExpandCount.text =
            "展开 ${(totalCommentSize - defaultSize).coerceAtLeast(0)} 条回复"

        binding.commentImage.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("imgUrl", comment?.imgUrl)
            ARouterUtils.go("/main/PreviewBigImg", bundle)
        }

        // replyId is set to this reply's own id before the holder passes the comment to the reply
        // input handler.
        holder.itemView.setOnClickListener {
            comment?.replyId = comment?.id.toString()
            holder.addCustomizeClick("openReplyInput", holder.modelPosition, comment)
        }

        // A long press vibrates and shows the popup above the content. Returning true consumes the
        // press so the click handler does not also fire.
        holder.itemView.setOnLongClickListener {
            holder.context.vibrate(100L)
            CapsuleCommentPopupWindow(holder.context, comment).apply {
                setPopupGravity(
                    BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
                    Gravity.TOP or Gravity.CENTER_HORIZONTAL
                )
                onCopy(CommentItemReplyModelOnBindClosure6x1x1(this))
                onDelete(CommentItemReplyModelOnBindClosure6x1x2(holder, this))
                onReport(CommentItemReplyModelOnBindClosure6x1x3(this))
                onBlock(CommentItemReplyModelOnBindClosure6x1x4(holder, this))
                showPopupWindow(binding.commentContent)
            }
            true
        }

        // 如果这个需要加一点闪烁
        if (comment.needFlicker) {
            // The flag is cleared first so that a later rebind of this row does not replay the
            // flash.
            comment.needFlicker = false
            // The animation runs from 0 to 400 over 4000 ms. Values up to 300 (about the first 3
            // s) show solid #F9F9F9, then alpha fades linearly; at 350 it is 255·50/100 = 127. At
            // the last frame the background is removed.
            val valueAnimator = ValueAnimator.ofFloat(0f, 400f)
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
                val fraction = animation.animatedFraction
                val curValue = (animation.animatedValue as Float)
                if (curValue <= 300) {
                    binding.commentMain.setBackgroundColor(UIUtils.parseColor("#F9F9F9"))
                    binding.commentMain.background.alpha = 255
                } else if (fraction != 1.0f) {
                    val alpha = (255f * ((400 - curValue) / (400 - 300))).toInt()
                    binding.commentMain.background.alpha = alpha
                } else {
                    binding.commentMain.setBackgroundResource(0)
                }
            })
            valueAnimator.setDuration(4000L)
            valueAnimator.start()
        }

        // clickWithTrigger wraps each footer button, and every one of them acts through the parent
        // model.
        binding.btnExpand.clickWithTrigger {
            expandReply(holder)
        }
        binding.btnExpandMore.clickWithTrigger {
            expandReply(holder)
        }
        binding.btnCollapse.clickWithTrigger {
            collapseReply(holder)
        }

        // Each bind hides the spinner that setLoading(true) may have shown, so a rebind restores
        // the buttons.
        binding.pbLoading.visibility = View.GONE
        LogUtils.i("${index == loadedCommentSize - 1},${index >= 1},当前index$index")
        restChildReplayPadding(
            binding,
            index == loadedCommentSize - 1,
            index >= 1,
            holder
        )
        // The line visibility set here overrides the earlier item-count check. The footer appears
        // only on the last loaded reply, and only when more replies exist than the default count.
        if (totalCommentSize <= defaultSize) {
            // 展示元素小于缺省展示的条数  就别加载更多了
            binding.llExpand.visibility = View.GONE
            binding.line.visibility = if (index == loadedCommentSize - 1) View.VISIBLE else View.GONE
        } else if (index == loadedCommentSize - 1) {
            // 当前是最后一项 需要改布局
            binding.llExpand.visibility = View.VISIBLE
            binding.line.visibility = View.VISIBLE
            // With default 3 and total 10, loaded 3 shows btnExpand; loaded 6 shows btnExpandMore
            // and btnCollapse; loaded 10 shows only btnCollapse.
            when {
                loadedCommentSize <= defaultSize -> {
                    // 显示回复
                    binding.btnExpand.visibility = View.VISIBLE
                    binding.btnExpandMore.visibility = View.GONE
                    binding.btnCollapse.visibility = View.GONE
                }
                loadedCommentSize < totalCommentSize -> {
                    // 展开回复 |  取消展开
                    binding.btnExpand.visibility = View.GONE
                    binding.btnExpandMore.visibility = View.VISIBLE
                    binding.btnCollapse.visibility = View.VISIBLE
                }
                else -> {
                    // 收起剩余回复
                    binding.btnExpand.visibility = View.GONE
                    binding.btnExpandMore.visibility = View.GONE
                    binding.btnCollapse.visibility = View.VISIBLE
                }
            }
        } else {
            binding.llExpand.visibility = View.GONE
            binding.line.visibility = View.GONE
        }
    }

    /**
     * 重置子回复的间隔
     */
    private fun restChildReplayPadding(
        binding: ItemCapsuleItemCommentReplyBinding,
        isLasted: Boolean,
        notFirst: Boolean,
        holder: BindingAdapter.BindingViewHolder
    ) {
        // If the parent has no image and content of at most 8 characters, the first reply is
        // pulled up by 2 dp and later replies get 4 dp. Otherwise every reply gets 4 dp. No parent
        // leaves the margin untouched.
        val fatherModel: CommentItemModel? = getFatherModel(holder)
        fatherModel?.let {
            if (fatherModel.comment.content?.length.orDef() <= 8 && fatherModel.comment.imgUrl.isNullOrEmpty()) {
                if (notFirst) {
                    binding.commentMain.setMarginTop(4.dp2px)
                } else {
                    binding.commentMain.setMarginTop((-2).dp2px)
                }
            } else {
                binding.commentMain.setMarginTop(4.dp2px)
            }
        }
    }

    /**
     * Payload binds make no change here, so every visual update goes through onBind.
     */
    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: MutableList<Any>) = Unit

    /**
     * 展开子回复
     */
    private fun expandReply(holder: BindingAdapter.BindingViewHolder) {
        val model: CommentItemModel? = getFatherModel(holder)
        model?.let {
            // 先尝试本地是否有数据，本地没有就拉选
            setLoading(holder, true)
            // loadLocalComment gets the adapter and this row's layout position. When it returns
            // false, the parent position and parent comment go to the handler that loads the next
            // page.
            val loadOk: Boolean = model.loadLocalComment(holder.adapter, holder.layoutPosition)
            if (!loadOk) {
                setLoading(holder, true)
                holder.addCustomizeClick("loadMoreReplyCommentPageList", holder.findParentPosition(), model.comment)
            }
        }
    }

    /**
     * 收起回复，只保留前defaultSize条
     */
    private fun collapseReply(holder: BindingAdapter.BindingViewHolder) {
        val model: CommentItemModel? = getFatherModel(holder)
        // Collapsing only happens when more than defaultSize replies are loaded; otherwise the
        // click does nothing.
        if (model != null && loadedCommentSize > defaultSize) {
            // 记住当前父元素的position,用于后续刷新
            val outerPosition = holder.findParentPosition()
            // 重置状态
            model.itemExpand = false
            // toSet copies the subList view before removeComment changes the parent's list. The
            // same set is then removed from the adapter's list.
            val removeList = model.comments.subList(defaultSize, model.comments.size).toSet()
            model.removeComment(removeList)
            // 把要删除的数据从列表中删除
            holder.adapter.mutable.removeAll(removeList)
            if (isFromFun()) {
                // Fun mode redraws the whole list. The other branch notifies a removed range and a
                // changed range starting at the parent position and spanning defaultSize + 1
                // items.
                holder.adapter.notifyDataSetChanged()
            } else {
                holder.adapter.notifyItemRangeRemoved(defaultSize + outerPosition, removeList.size)
                holder.adapter.notifyItemRangeChanged(outerPosition, defaultSize + 1)
            }
        }
    }

    /**
     * 找到父组件model
     */
    private fun getFatherModel(holder: BindingAdapter.BindingViewHolder): CommentItemModel? {
        var model: CommentItemModel? = null
        try {
            // Any failure, whether in the lookup or in the cast, results in null. Callers treat
            // null as "no parent" and do nothing.
            val outerModel: Any? = holder.adapter.getModel(holder.findParentPosition())
            model = outerModel as CommentItemModel?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return model
    }

    /**
     * true hides every footer button and shows the spinner. false asks the adapter to rebind this
     * row, which recomputes the buttons and hides the spinner in onBind.
     */
    private fun setLoading(holder: BindingAdapter.BindingViewHolder, loading: Boolean) {
        holder.getBinding<ItemCapsuleItemCommentReplyBinding>().let {
            if (loading) {
                it.btnCollapse.visibility = View.GONE
                it.btnExpand.visibility = View.GONE
                it.btnExpandMore.visibility = View.GONE
                it.pbLoading.visibility = View.VISIBLE
            } else {
                // 正常情况为局部刷新
                holder.adapter.notifyItemChanged(holder.layoutPosition)
            }
        }
    }

    /**
     * The saved "source" string decides the fun-mode colours, the sub-reply span style and the
     * full-refresh path when collapsing.
     */
    private fun isFromFun() = (shatter.getSaveData("source") as String?).isFromFun()
}
