/*
 * Runs the bottom bar of a dynamic detail screen: the like button, the comment count and the
 * comment entry points. setUpBottomLayout fills the bar from a DynamicInfo and wires its clicks.
 * Like clicks go to an activity-shared DynamicDetailLikeViewModel. Its likeDetailLd result,
 * observed in initData, updates the bean held by DynamicDetailRecycleViewShatter and plays a
 * one-second animation. Comment clicks reach sibling shatters through the shatter cache to scroll
 * the comment list and open the keyboard. A saved "source" value switches icons and colors to the
 * fun variants.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.DynamicInfo
import com.ixbevia.coslove.databinding.ShatterDynamicDetailBottomBinding
import com.ixbevia.coslove.mvp.capsule.shatter.comment.CapsuleInputCommentShatter
import com.ixbevia.coslove.mvp.capsule.shatter.comment.PublicCommentShatter
import com.ixbevia.coslove.mvp.dynamic.DynamicDetailLikeViewModel
import com.ixbevia.coslove.mvp.dynamic.isFromFun
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.formatBigNum2
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.parseColor
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage

class DynamicDetailBottomShatter : Shatter() {


    /**
     * Scoped to the hosting activity, so other users of viewModels on the same activity share this
     * instance. The host must be a ComponentActivity, or the cast throws on first access.
     */
    private val likeViewModel by lazy {
        (activity as ComponentActivity).viewModels<DynamicDetailLikeViewModel>().value
    }


    override fun getLayoutResId(): Int = R.layout.shatter_dynamic_detail_bottom

    // Binds the container view lazily and caches the binding on the shatter
    val binding_2: ShatterDynamicDetailBottomBinding
        get() {
            if (viewBinding == null) {
                // bind is found by reflection on the generated binding class and invoked
                // statically (null receiver) with the shatter's container view.
                val bind = ShatterDynamicDetailBottomBinding::class.java.getMethod("bind", View::class.java)
                val binding = bind.invoke(null, containView) as ShatterDynamicDetailBottomBinding
                viewBinding = binding
                return binding
            }
            return viewBinding as ShatterDynamicDetailBottomBinding
        }

    /**
     * Re-read from saved data on every access rather than cached, so a "source" value saved later
     * is picked up by the next redraw.
     */
    private val isFromFun: Boolean
        get() = (getSaveData("source") as String?).isFromFun()

    // Looks up a sibling shatter by its simple class name; for interfaces the cache is
    // scanned for a matching instance, which is then stored under that name
    private inline fun <reified T> findShatter(): T? {
        // A fragment-hosted shatter uses the fragment manager's cache, otherwise the activity's. A
        // missing manager yields null, which the callers' safe calls turn into a no-op.
        val shatterCache = if (fragment == null) {
            shatterManager?.shatterCache
        } else {
            shatterManagerFragment?.shatterCache
        } ?: return null
        val tag = T::class.java.simpleName
        val shatter = shatterCache.getShatter(tag)
        // Concrete types are resolved only by simple name. Only an interface with no entry under
        // its name falls back to scanning every cached instance.
        if (!T::class.java.isInterface || shatter != null) {
            return shatter as? T
        }
        val entry = shatterCache.cacheMap.entries.firstOrNull { it.value is T } ?: return null
        // Storing the match under the interface's name makes later lookups direct hits.
        shatterCache.cacheMap[tag] = entry.value
        return entry.value as? T
    }


    override fun initView(container: View?, savedInstanceState: Intent?) {
        super.initView(container, savedInstanceState)
        // Width is half the screen minus 114dp; for example, on a 1080px screen where 114dp is
        // 342px, the width is 540 - 342 = 198px.
        binding_2.btnComment.layoutParams?.width = UIUtils.getScreenWidth(activity) / 2 - 114.dp2px
        if (isFromFun) {
            binding_2.iconEditCom.setImageResource(R.drawable.ic_capsule_comment_ed_fun)
            binding_2.editBottomCom.setHintTextColor("#7A7AA8".parseColor())
            binding_2.btnComment.background = ShapeBuilder().apply {
                corner(20F)
                solid("#24FFFFFF")
            }.build()

            binding_2.iconLike.setImageResource(R.drawable.ic_capsule_unlike_fun)
            binding_2.commentIv.setImageResource(R.drawable.ic_capsule_comment_fun)
            binding_2.likeCount.setTextColor("#8E8ED2".parseColor())
            binding_2.commentCount.setTextColor("#8E8ED2".parseColor())
            binding_2.bgView.setImageResource(R.drawable.bg_capsule_detail_bottom_fun)
        }
    }

    fun setUpBottomLayout(detail: DynamicInfo) {
        // Likes are shown as a plain number, while comment counts below go through formatBigNum2.
        updateLikeIconState(detail.isLike, detail.likes.toString())
        showCommentNumLayout()
        updateCommentsState(detail.comments)

        binding_2.btnLike.clickWithTrigger {
            // The requested state is the opposite of detail.isLike read at click time. It follows
            // later toggles only if the observer in initData mutates this same object.
            likeViewModel.likeDetail(!detail.isLike, 3, detail.dynamicId.orEmpty(), 5)
        }
        binding_2.btnComment.setOnClickListener {
            // Scrolls with no callback and opens the keyboard straight away, after storing
            // input_type 0.
            findShatter<PublicCommentShatter>()?.scrollToCommentTopPosition(null)
            saveData("input_type", 0)
            findShatter<CapsuleInputCommentShatter>()?.showKeyboardImpl()
        }
        // Unlike the input button, this waits for the scroll to finish and opens the keyboard from
        // its callback.
        val toCommentListener = View.OnClickListener {
            findShatter<PublicCommentShatter>()?.scrollToCommentTopPosition {
                findShatter<CapsuleInputCommentShatter>()?.showKeyboardImpl()
            }
        }
        binding_2.goComment.setOnClickListener(toCommentListener)
        binding_2.commentNumLayout.setOnClickListener(toCommentListener)
    }

    private fun updateLikeIconState(isLiked: Boolean, likes: String) {
        val defaultIcon = if (isFromFun) R.drawable.ic_capsule_unlike_fun else R.drawable.ic_capsule_unlike
        binding_2.iconLike.setImageResource(if (isLiked) R.drawable.ic_capsule_like else defaultIcon)
        binding_2.likeCount.text = likes
    }

    private fun showCommentNumLayout() {
        binding_2.commentNumLayout.isVisible = true

    }

    private fun updateCommentsState(commentsNum: Int) {
        // Zero hides the icon and count and shows the go-comment prompt instead; any other value,
        // negatives included, shows the formatted count.
        if (commentsNum == 0) {
            binding_2.commentIv.isVisible = false
            binding_2.commentCount.isVisible = false
            binding_2.goComment.isVisible = true
            if (isFromFun) {
                binding_2.goComment.setImageResource(R.drawable.ic_capsule_go_comment_small_fun)
            } else {
                binding_2.goComment.loadImage("ic_capsule_go_comment_small.png".asOnline())
            }
        } else {
            binding_2.commentIv.isVisible = true
            binding_2.commentCount.isVisible = true
            binding_2.commentCount.text = commentsNum.toString().formatBigNum2()
        }
    }

    /**
     * Moves from the empty-state prompt to a count of "1" after a first comment. When a count is
     * already visible, nothing changes, so callers must use updateBottomCommentNum for later
     * totals.
     */
    fun resetAfterPush() {
        if (binding_2.goComment.isVisible) {
            binding_2.goComment.isVisible = false
            binding_2.commentIv.isVisible = true
            binding_2.commentCount.isVisible = true
            binding_2.commentCount.text = "1"
        }
    }

    /**
     * Same display rules as updateCommentsState, exposed for callers outside this class.
     */
    fun updateBottomCommentNum(num: Int) {
        if (num == 0) {
            binding_2.commentIv.isVisible = false
            binding_2.commentCount.isVisible = false
            binding_2.goComment.isVisible = true
            if (isFromFun) {
                binding_2.goComment.setImageResource(R.drawable.ic_capsule_go_comment_small_fun)
            } else {
                binding_2.goComment.loadImage("ic_capsule_go_comment_small.png".asOnline())
            }
        } else {
            binding_2.commentIv.isVisible = true
            binding_2.commentCount.isVisible = true
            binding_2.commentCount.text = num.toString().formatBigNum2()
        }
    }

    override fun initData(savedInstanceState: Intent?) {
        super.initData(savedInstanceState)
        // Observed with this shatter as lifecycle owner. Each result adjusts the bean's stored
        // count by one: for example, 12 becomes 13 when liked and 11 when unliked.
        likeViewModel.likeDetailLd.observe(this) { like ->
            findShatter<DynamicDetailRecycleViewShatter>()?.dynamicInfo?.let { bean ->
                var likeNum = bean.likes.orDef()
                if (like) {
                    //点赞
                    likeNum++
                    bean.isLike = true
                } else {
                    likeNum--
                    bean.isLike = false
                }
                bean.likes = likeNum
                binding_2.likeCount.text = likeNum.toString()

                // Clears the static icon so only the SVGA animation is seen during the transition.
                binding_2.iconLike.setImageResource(0)
                binding_2.iconLikeSvga.isVisible = true

                if (like) {
                    binding_2.iconLikeSvga.loadImage("svga_capsule_detail_like.svga".asOnline()) { }
                } else {
                    binding_2.iconLikeSvga.loadImage("svga_capsule_detail_unlike.svga".asOnline()) { }
                }
                // After 1000 ms the animation view is hidden and the static icon is restored to
                // match the result, using the fun variant for unliked when applicable.
                binding_2.iconLike.postDelayed({
                    binding_2.iconLikeSvga.isVisible = false
                    val defaultIcon =
                        if (isFromFun)
                            R.drawable.ic_capsule_unlike_fun
                        else R.drawable.ic_capsule_unlike
                    binding_2.iconLike.setImageResource(if (like) R.drawable.ic_capsule_like else defaultIcon)
                }, 1000L)
            }
        }

    }
}
