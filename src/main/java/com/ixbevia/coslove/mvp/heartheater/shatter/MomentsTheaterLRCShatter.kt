/*
 * Shows a character image in one of three role slots (left, right, centre) of a layout binding
 * owned by MomentsTheaterContainerShatter, fades that slot in or out, and clears the slots on
 * exit. initLeftRightRole stores the conversation that roleAlphaAnim later reads to choose the
 * slot, so fades do nothing until a type 2 conversation has been passed in. alphaAnimal is shared
 * by roleAlphaAnim and onDestroy.
 */
package com.ixbevia.coslove.mvp.heartheater.shatter

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.databinding.ShatterMomentsTheaterChatBinding
import com.ixbevia.coslove.mvp.heartheater.res.asHeartTheaterPath
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.visible
import com.teltevia.glidedslib.loadImage

class MomentsTheaterLRCShatter : Shatter() {
    companion object {
        const val TAG = "剧场式"
    }

    /**
     * Looked up again on every read, from shatterManager when there is no fragment, otherwise from
     * shatterManagerFragment; it is null if the container is not found, and every use goes through
     * safe calls, so view updates are then skipped.
     */
    val binding: ShatterMomentsTheaterChatBinding?
        get() {
            if (fragment == null) {
                return shatterManager?.getShatter<MomentsTheaterContainerShatter>()?.binding
            }
            return shatterManagerFragment?.getShatter<MomentsTheaterContainerShatter>()?.binding
        }

    /**
     * Set only for type 2 conversations; a later call with another type keeps the earlier value,
     * so roleAlphaAnim still targets that earlier slot.
     */
    private var conversation: ConversationBean? = null
    /**
     * Last fade started, kept so that a new fade is refused while it runs and so that onDestroy
     * can cancel it.
     */
    private var alphaAnimal: ObjectAnimator? = null


    /**
     * 初始化左右角色
     */
    fun initLeftRightRole(conversation: ConversationBean) {
        when (conversation.type) {
            2 -> {
                this.conversation = conversation
                val pos = conversation.displayPosition
                // A null characterImageUrl stays null and, like an empty path, reaches the else
                // branch that passes all three slots to visible(false, ...).
                val roleUrl = conversation.characterImageUrl?.let { asHeartTheaterPath(it) }
                KLog.i(TAG, "人物图 = $roleUrl")
                if (roleUrl.isNullOrEmpty().not()) {
                    // 1 = 左边, 2 = 右边, 3 = 中间
                    when (pos) {
                        1 -> {
                            KLog.i(TAG, "角色出现位置 = 左边")
                            binding?.ivRoleLeft?.visibility = View.VISIBLE
                            binding?.ivRoleLeft.loadImage(roleUrl)
                            visible(
                                false,
                                binding?.ivRoleRight,
                                binding?.ivRoleCenter
                            )
                        }

                        2 -> {
                            KLog.i(TAG, "角色出现位置 = 右边")
                            binding?.ivRoleRight?.visibility = View.VISIBLE
                            binding?.ivRoleRight.loadImage(roleUrl)
                            visible(
                                false,
                                binding?.ivRoleLeft,
                                binding?.ivRoleCenter
                            )
                        }

                        3 -> {
                            KLog.i(TAG, "角色出现位置 = 中间")
                            binding?.ivRoleCenter?.visibility = View.VISIBLE
                            binding?.ivRoleCenter.loadImage(roleUrl)
                            visible(
                                false,
                                binding?.ivRoleLeft,
                                binding?.ivRoleRight
                            )
                        }
                    }
                } else {
                    visible(
                        false,
                        binding?.ivRoleLeft,
                        binding?.ivRoleRight,
                        binding?.ivRoleCenter
                    )
                }
            }

            else -> {
                visible(
                    false,
                    binding?.ivRoleLeft,
                    binding?.ivRoleRight,
                    binding?.ivRoleCenter
                )
            }
        }

    }

    /**
     * 退出动画
     */
    fun playExitAnimation(endListener: () -> Unit) {
        visible(
            false,
            binding?.ivRoleLeft,
            binding?.ivRoleRight,
            binding?.ivRoleCenter
        )
        // The listener runs at once, in this same call, with no animation in between.
        endListener.invoke()
    }


    /**
     * 渐隐渐现
     */
    fun roleAlphaAnim(isShow: Boolean) {
        conversation?.run {
            val roleView: ImageView? = when (displayPosition) {
                1 -> binding?.ivRoleLeft
                2 -> binding?.ivRoleRight
                3 -> binding?.ivRoleCenter
                else -> null
            }
            roleView?.run {
                // A request made while a fade is running is dropped, not queued; for example,
                // roleAlphaAnim(false) called 200 ms after roleAlphaAnim(true) leaves the view
                // fading in.
                if (alphaAnimal?.isRunning == true) return
                // The start alpha is fixed at 0 or 1 rather than read from the view, so a fade-in
                // on a fully visible view jumps to 0 first.
                alphaAnimal = ObjectAnimator.ofFloat(
                    this,
                    View.ALPHA,
                    if (isShow) 0f else 1f,
                    if (isShow) 1f else 0f
                )
                alphaAnimal?.duration = 500
                alphaAnimal?.start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a running fade from going on changing the view after teardown.
        alphaAnimal?.cancel()
    }
}
