/*
 * Builds the bottom bar of a story detail screen, picking a draft layout with edit and load
 * buttons or a published layout with an enter button, a like control and a comment count.
 * setUpBottomLayout must run first, because the like and comment view fields stay null until
 * initStoryPublic fills them, and every later update goes through safe calls. Like taps go to the
 * activity-scoped StoryDetailLikeViewModel. initData observes its result, updates the detail held
 * by StoryDetailRecycleViewShatter and plays an SVGA animation for one second. Other components
 * change the comment count through updateBottomCommentNum and resetAfterPush.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.StoryChatDetailInfo
import com.ixbevia.coslove.databinding.ShatterStoryBottomBinding
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.capsule.shatter.comment.PublicCommentShatter
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatDetailActivity
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryActivity
import com.ixbevia.coslove.mvp.storychat.detail.StoryDetailLikeViewModel
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.formatBigNum2
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.navigationTo
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.widget.FinancialNumberMediumTextView
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage
import com.opensource.svgaplayer.SVGAImageView

class StoryBottomShatter : Shatter() {
    override fun getLayoutResId(): Int = R.layout.shatter_story_bottom
    /**
     * Resolved from the activity on first access, so it is the same instance other components of
     * that activity get through viewModels.
     */
    private val likeViewModel by lazy { activity.viewModels<StoryDetailLikeViewModel>().value }

    //已发布版本
    private var btnLike: RelativeLayout? = null
    /**
     * These are assigned only in initStoryPublic, so before a published layout is built the update
     * methods below change nothing.
     */
    private var iconLike: ImageView? = null
    private var iconLikeSvga: SVGAImageView? = null
    private var likeCount: FinancialNumberMediumTextView? = null
    private var commentNumLayout: RelativeLayout? = null
    private var goComment: ImageView? = null
    private var commentIv: ImageView? = null
    private var commentCount: FinancialNumberMediumTextView? = null

    /**
     * Binds containView through the generated static bind(View) method, called reflectively with a
     * null receiver, and caches the result in viewBinding so later calls reuse it.
     */
    fun getBinding2(): ShatterStoryBottomBinding {
        if (viewBinding == null) {
            val binding = ShatterStoryBottomBinding::class.java.getMethod("bind", View::class.java).invoke(
                null,
                containView
            ) as ShatterStoryBottomBinding
            viewBinding = binding
            return binding
        }
        return viewBinding as ShatterStoryBottomBinding
    }

    /**
     * 初始化底部布局
     */
    fun setUpBottomLayout(it: StoryChatDetailInfo) {
        // Clears the previous bar so that calling this again replaces the layout instead of
        // stacking a second one.
        getBinding2().bottomLayout.removeAllViews()
        if (it.editable) {
            //正在编辑的故事
            val bottomView = R.layout.layout_story_bottom_not_public.inflate(activity)
            getBinding2().bottomLayout.addView(bottomView)
            initStoryNotPublic(bottomView, it)
        } else {
            //已发布的故事
            val bottomView = R.layout.shatter_capsule_bottom_bar.inflate(activity)
            getBinding2().bottomLayout.addView(bottomView)
            initStoryPublic(bottomView, it)
        }
    }

    private fun initStoryNotPublic(bottomView: View, detail: StoryChatDetailInfo) {
        val editStory = bottomView.findViewById<TextView>(R.id.editStory)
        val loadStory = bottomView.findViewById<TextView>(R.id.loadStory)
        editStory.setOnClickListener {
            activity.navigationTo<CreateStoryActivity>("storyId" to detail.storyId)
        }
        loadStory.setOnClickListener {
            // The event is reported before navigation, while this screen is still active.
            reportEvent("click", "load_story", "story_detail", "story_id", detail.storyId)
            activity.navigationTo<StoryChatDetailActivity>("aiGroupId" to detail.aiGroupId)
            // Finishing removes this detail screen from the back stack once the chat screen is
            // opened.
            activity.finish()
        }
    }

    private fun initStoryPublic(bottomView: View, detail: StoryChatDetailInfo) {
        val loadStory = bottomView.findViewById<TextView>(R.id.loadJY)
        btnLike = bottomView.findViewById(R.id.btnLike)
        iconLike = bottomView.findViewById(R.id.iconLike)
        iconLikeSvga = bottomView.findViewById(R.id.iconLikeSvga)
        likeCount = bottomView.findViewById(R.id.likeCount)
        commentNumLayout = bottomView.findViewById(R.id.commentNumLayout)
        goComment = bottomView.findViewById(R.id.goComment)
        commentIv = bottomView.findViewById(R.id.commentIv)
        commentCount = bottomView.findViewById(R.id.commentCount)
        loadStory.text = "进入故事"
        val loadParam = loadStory.layoutParams
        // Half the screen width minus 114 dp. For example, a 1080 px screen where dp2px gives 342
        // px yields 540 - 342 = 198 px.
        loadParam?.width = UIUtils.getScreenWidth(activity) / 2 - 114.dp2px
        loadStory.background = ShapeBuilder().apply {
            solid("#5D2BF2")
            corner(40f.dp2px)
        }.build()
        loadStory.visibility = View.VISIBLE
        // The count is shown as raw digits here, while comment counts go through formatBigNum2.
        updateLikeIconState(detail.isLike, detail.likes.toString())
        showCommentNumLayout()
        updateCommentsState(detail.comments)
        loadStory.setOnClickListener {
            activity.navigationTo<StoryChatDetailActivity>("aiGroupId" to detail.aiGroupId)
            activity.finish()
        }
        btnLike?.clickWithTrigger {
            // Reads the state from StoryDetailRecycleViewShatter's detail instead of the captured
            // one. initData mutates that object, so repeated taps toggle against the latest
            // isLike. Nothing is sent if that shatter or its detail is missing.
            getShatterCacheFromLayoutResId<StoryDetailRecycleViewShatter>()?.detailInfo?.let { item ->
                likeViewModel.likeDetail(!item.isLike, 3, item.storyId, 4)
            }
        }
        // One listener serves both the placeholder icon and the count area. It does nothing unless
        // PublicCommentShatter is cached.
        val commentClickListener = View.OnClickListener {
            val shatter = getShatterCacheFromLayoutResId<PublicCommentShatter>()
            shatter?.scrollToCommentTopPosition(StoryBottomShatterInitStoryPublicClosure4x1(this))
        }
        goComment?.setOnClickListener(commentClickListener)
        commentNumLayout?.setOnClickListener(commentClickListener)
    }

    /**
     * 更新点赞区域状态
     */
    private fun updateLikeIconState(isLike: Boolean, likes: String) {
        iconLike?.setImageResource(
            if (isLike) R.drawable.ic_capsule_like
            else R.drawable.ic_capsule_unlike
        )
        likeCount?.text = likes
    }

    fun showCommentNumLayout() {
        commentNumLayout?.visibility = View.VISIBLE
    }

    /**
     * 更新底部按钮评论文本
     */
    private fun updateCommentsState(commentsNum: Int) {
        // Zero swaps the count for the go-comment icon. Any other value, negatives included, shows
        // the formatted count, and goComment's visibility is left as it was in that branch.
        when (commentsNum) {
            0 -> {
                commentIv?.visibility = View.GONE
                commentCount?.visibility = View.GONE
                goComment?.visibility = View.VISIBLE
                goComment.loadImage("ic_capsule_go_comment_small.png".asOnline())
            }

            else -> {
                commentIv?.visibility = View.VISIBLE
                commentCount?.visibility = View.VISIBLE
                commentCount?.text = commentsNum.toString().formatBigNum2()
            }
        }
    }

    /**
     * 推送评论后重置评论为1
     */
    fun resetAfterPush() {
        // Acts only while the placeholder is showing, meaning the count was zero, so the first
        // posted comment turns it into 1. Otherwise the displayed count is left unchanged.
        if (goComment?.visibility == View.VISIBLE) {
            goComment?.visibility = View.GONE
            commentIv?.visibility = View.VISIBLE
            commentCount?.visibility = View.VISIBLE
            commentCount?.text = "1"
        }
    }

    /**
     * 更新底部评论区域
     */
    fun updateBottomCommentNum(num: Int) {
        // Uses the same two branches as updateCommentsState but is public, so other components can
        // refresh the count after the bar is built.
        when (num) {
            0 -> {
                commentIv?.visibility = View.GONE
                commentCount?.visibility = View.GONE
                goComment?.visibility = View.VISIBLE
                goComment.loadImage("ic_capsule_go_comment_small.png".asOnline())
            }

            else -> {
                commentIv?.visibility = View.VISIBLE
                commentCount?.visibility = View.VISIBLE
                commentCount?.text = num.toString().formatBigNum2()
            }
        }
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // Observed with this shatter as lifecycle owner. The emitted Boolean is the new like
        // state.
        likeViewModel.likeDetailLd.observe(this) {
            val shatter = getShatterCacheFromLayoutResId<StoryDetailRecycleViewShatter>()
            shatter?.detailInfo?.let { detail ->
                detail.likes.orDef().run {
                    // True sets isLike and adds one, false clears it and subtracts one. For
                    // example, 12 likes becomes 13 after a like or 11 after an unlike. run yields
                    // the new count, which apply then stores and displays.
                    when (it) {
                        true -> {
                            detail.isLike = true
                            plus(1)
                        }

                        false -> {
                            detail.isLike = false
                            minus(1)
                        }
                    }
                }.apply {
                    detail.likes = this
                    likeCount?.text = toString()
                }
                //点赞动效
                iconLike?.setImageResource(0)
                iconLikeSvga?.visibility = View.VISIBLE
                if (it) {
                    iconLikeSvga.loadImage("svga_capsule_detail_like.svga".asOnline(), StoryBottomShatterInitDataClosure1x1x1)
                } else {
                    iconLikeSvga.loadImage("svga_capsule_detail_unlike.svga".asOnline(), StoryBottomShatterInitDataClosure1x1x2)
                }
                // After a fixed 1000 ms, whatever the animation's length, the SVGA view is hidden
                // and the static icon matching the new state is restored.
                iconLike?.postDelayed({
                    iconLikeSvga?.visibility = View.GONE
                    iconLike?.setImageResource(
                        if (it) R.drawable.ic_capsule_like
                        else R.drawable.ic_capsule_unlike
                    )
                }, 1000L)
            }
        }
    }

}
