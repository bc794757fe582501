/*
 * Drives a dialogue screen that shows one character on either the left or right side. Each
 * incoming ConversationBean sets the name text and portrait for its side, then slides the name tag
 * in and fades the portrait in. The view model supplies the previous and next conversation, so
 * consecutive lines from the same speaker skip repeated enter and exit animations.
 * playExitAnimation compares the current bean with the next one, then slides the name out, fades
 * the portrait, and reports completion through its callback. The animators are kept in fields so
 * onDestroyView can cancel them.
 */
package com.ixbevia.coslove.mvp.theater.conversation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.doOnEnd
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.databinding.FragmentRoleLeftRightBinding
import com.ixbevia.coslove.manager.asTheaterPath
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.getDp2px
import com.teltevia.glidedslib.loadImage

class RoleLeftRightFragment : BaseConversationFragment<FragmentRoleLeftRightBinding>() {
    companion object {
        const val TAG = "RoleLeftRightFragment"

    }

    /**
     * Holds the last bean fed. Equality against it turns a repeated feed of an equal bean into a
     * no-op, and its displayPosition picks the side used by playExitAnimation and roleAlphaAnim.
     */
    private var curConversationBean: ConversationBean? = null

    /***
     * 执行过经历动画，播放第二次动画前，要对前后两个对话进行判断
     * 排查下如果是同一组对话，就不播放消失动画 直接结束
     */
    private var doExitAnim: Boolean = false

    /**
     * The left-side animators are stored so the enter and exit fades can refuse to restart while
     * running, and so onDestroyView can cancel them; the name slides have no such guard and are
     * simply replaced.
     */
    private var leftRoleNameInAnim: ObjectAnimator? = null
    private var leftRoleNameOutAnim: ValueAnimator? = null
    private var leftRoleEnterAnim: AnimatorSet? = null
    private var leftRoleExitAnim: AnimatorSet? = null

    private var rightRoleNameInAnim: ObjectAnimator? = null
    private var rightRoleNameOutAnim: ValueAnimator? = null
    private var rightRoleEnterAnim: AnimatorSet? = null
    private var rightRoleExitAnim: AnimatorSet? = null

    /**
     * Shared by roleAlphaAnim for whichever side is current; a call made while it is still running
     * is ignored.
     */
    private var alphaAnimal: ObjectAnimator? = null

    /**
     * 对话bean填充
     */
    override fun feedConversationData(data: ConversationBean) {
        // Uses equals, so a bean equal to the current one is dropped before any UI work, including
        // the last-choice panels.
        if (curConversationBean == data) {
            return
        }

        curConversationBean = data
        curConversationBean?.let {

            //使用上一次选择数据
            updateUseLastChoiceUI(it)

            // displayPosition 1 means left and 2 means right; any other value, or null, updates
            // only the last-choice panels.
            if (data.displayPosition?.equals(1) == true) {
                handlerLeftRoleUI(it)
            } else if (data.displayPosition?.equals(2) == true) {
                handlerRightRoleUI(it)
            }
        }
    }

    //region 左侧对话
    private fun handlerLeftRoleUI(it: ConversationBean) {
        binding?.tvRoleNameLeft?.text = it.characterName
        binding?.ivRoleLeft?.loadImage(it.characterImageUrl?.asTheaterPath())

        // The previous bean is compared with this one so that the same speaker keeps its tag and
        // portrait in place instead of animating in again.
        val preCon = viewModel?.preConversation

        KLog.i(TAG, "上一个对话=$preCon")
        KLog.i(TAG, "当前对话" +
                "对话 type=${it.type}" +
                " , characterName=${it.characterName}" +
                " characterImageUrl=${it.characterImageUrl}")


        //人物姓名动画
        if (it.type?.equals(2) == true
            && !it.characterName.isNullOrEmpty()
        ) {
            //如果是同一组对话，就不重复执行进入动画
            if (doExitAnim && preCon?.characterName == it.characterName) {
            } else {
                // Example: on the first type-2 bean doExitAnim is false, so the tag slides in and
                // the flag becomes true; a following type-2 bean whose characterName equals
                // preCon's then skips the slide.
                doExitAnim = true
                startLeftRoleNameInAnim()
            }
        } else {
            // For non-type-2 lines or a missing name, the tag is hidden at the getDp2px(-231f)
            // offset and both panels are pushed the same distance the opposite way, which matches
            // where startLeftRoleNameOutAnim leaves them.
            val tranX = getDp2px(-231f)
            binding?.tvRoleNameLayoutLeft?.visibility = View.INVISIBLE
            binding?.tvRoleNameLayoutLeft?.translationX = tranX
            binding?.vVoicePanel?.translationX = -tranX
            binding?.vWordsPanel?.translationX = -tranX
            binding?.tvRoleNameLayoutLeft?.translationX = tranX
        }

        //人物动画
        if (it.type?.equals(2) == true && !it.characterImageUrl.isNullOrEmpty()
        ) {
            //如果是同一组对话，就不重复执行进入动画
            if (doExitAnim && preCon?.characterImageUrl == it.characterImageUrl) {
            } else {
                doExitAnim = true
                startLeftRoleInAnim()
            }
        } else {
            // Without a type-2 portrait URL, the image is still loaded but kept fully transparent.
            binding?.ivRoleLeft?.alpha = 0f
        }

    }

    /**
     * Slides the left tag from the off-screen offset to 0 in 300 ms; unlike the portrait fade it
     * has no running check, so a new call replaces the stored animator.
     */
    private fun startLeftRoleNameInAnim() {
        binding?.tvRoleNameLayoutLeft?.apply {
            visibility = View.VISIBLE
            val tranX = getDp2px(-231f)
            leftRoleNameInAnim =
                ObjectAnimator.ofFloat(this, View.TRANSLATION_X, tranX, 0f)

            leftRoleNameInAnim?.apply {
                duration = 300L
                start()
            }
        }
    }

    private fun startLeftRoleNameOutAnim() {
        val tranX = getDp2px(-231f)
        // Animates from 0 to the negative offset; the update listener moves the tag left while
        // moving both panels right by the same amount.
        leftRoleNameOutAnim = ValueAnimator.ofFloat(0f, tranX).apply {
            duration = 300L
            start()

            addUpdateListener {
                val t = it.animatedValue as Float
                binding?.tvRoleNameLayoutLeft?.translationX = t
                binding?.vVoicePanel?.translationX = -t
                binding?.vWordsPanel?.translationX = -t
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Also fires on cancel, because Animator.cancel delivers onAnimationEnd, so
                // onDestroyView leaves the tag hidden while binding is still available.
                override fun onAnimationEnd(animation: Animator) {
                    binding?.tvRoleNameLayoutLeft?.visibility = View.INVISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    private fun startLeftRoleInAnim() {
        //正在运行就不继续执行
        if (leftRoleEnterAnim?.isRunning == true) {
            return
        }
        binding?.ivRoleLeft?.let { view ->
            val anim = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
            leftRoleEnterAnim = AnimatorSet().apply {
                play(anim)
            }
            leftRoleEnterAnim!!.apply {
                interpolator = AccelerateInterpolator()
                duration = ConversationAnimalTime.roleAnimalTime
                start()
            }
        }
    }

    /**
     * Fades the given view from 1 to 0; endListener runs when the set ends, and a cancel also
     * counts as an end.
     */
    private fun startLeftRoleOutAnim(view: View, endListener: () -> Unit) {
        //正在运行就不继续执行
        if (leftRoleExitAnim?.isRunning == true) {
            return
        }
        val anim = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
        leftRoleExitAnim = AnimatorSet().apply {
            play(anim)
        }
        leftRoleExitAnim!!.apply {
            interpolator = DecelerateInterpolator()
            duration = ConversationAnimalTime.roleAnimalTime
            start()
            doOnEnd {
                endListener()
            }
        }
    }
    //endregion


    private fun handlerRightRoleUI(it: ConversationBean) {

        binding?.tvRoleNameRight?.text = it.characterName
        binding?.ivRoleRight?.loadImage(it.characterImageUrl?.asTheaterPath())

        val preCon = viewModel?.preConversation

        KLog.i(TAG, "上一个对话=$preCon")
        KLog.i(TAG, "当前对话" +
                "对话 type=${it.type}" +
                " , characterName=${it.characterName}" +
                " characterImageUrl=${it.characterImageUrl}")


        //人物姓名动画
        if (it.type?.equals(2) == true
            && !it.characterName.isNullOrEmpty()
        ) {
            //如果是同一组对话，就不重复执行进入动画
            if (doExitAnim && preCon?.characterName == it.characterName) {
            } else {
                doExitAnim = true
                startRightRoleNameInAnim()
            }
        } else {
            // Unlike the left side, the right tag and both panels are pushed in the same positive
            // direction, which is where startRightRoleNameOutAnim leaves them.
            val tranX = getDp2px(231f)
            binding?.tvRoleNameLayoutRight?.visibility = View.INVISIBLE
            binding?.tvRoleNameLayoutRight?.translationX = tranX
            binding?.vVoicePanel?.translationX = tranX
            binding?.vWordsPanel?.translationX = tranX
        }

        //人物动画
        if (it.type?.equals(2) == true
            && !it.characterImageUrl.isNullOrEmpty()
        ) {
            //如果是同一组对话，就不重复执行进入动画
            if (doExitAnim && preCon?.characterImageUrl == it.characterImageUrl) {
            } else {
                doExitAnim = true
                startRightRoleInAnim()
            }
        } else {
            binding?.ivRoleRight?.alpha = 0f
        }
    }

    private fun startRightRoleNameInAnim() {
        binding?.tvRoleNameLayoutRight?.apply {
            visibility = View.VISIBLE
            val tranX = getDp2px(231f)
            rightRoleNameInAnim =
                ObjectAnimator.ofFloat(this, View.TRANSLATION_X, tranX, 0f)

            rightRoleNameInAnim?.apply {
                duration = 300L
                start()
            }
        }
    }

    private fun startRightRoleNameOutAnim() {
        val tranX = getDp2px(231f)
        // All three views follow the same animated value, so the tag and panels slide right
        // together and the tag is hidden at the end.
        rightRoleNameOutAnim = ValueAnimator.ofFloat(0f, tranX).apply {
            duration = 300L
            start()

            addUpdateListener {
                val t = it.animatedValue as Float
                binding?.tvRoleNameLayoutRight?.translationX = t
                binding?.vVoicePanel?.translationX = t
                binding?.vWordsPanel?.translationX = t
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding?.tvRoleNameLayoutRight?.visibility = View.INVISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    private fun startRightRoleInAnim() {

        // Same running guard as the left fade, so an unfinished fade-in is not restarted.
        if (rightRoleEnterAnim?.isRunning == true) {
            return
        }
        binding?.ivRoleRight?.let { view ->
            val anim = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
            rightRoleEnterAnim = AnimatorSet().apply {
                play(anim)
            }
            rightRoleEnterAnim!!.apply {
                interpolator = AccelerateInterpolator()
                duration = ConversationAnimalTime.roleAnimalTime
                start()
            }
        }

    }

    private fun startRightRoleOutAnim(view: View, endListener: () -> Unit) {

        if (rightRoleExitAnim?.isRunning == true) {
            return
        }
        val anim = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
        rightRoleExitAnim = AnimatorSet().apply {
            play(anim)
        }
        rightRoleExitAnim!!.apply {
            interpolator = DecelerateInterpolator()
            duration = ConversationAnimalTime.roleAnimalTime
            start()
            doOnEnd {
                endListener()
            }
        }

    }

    //region 外部API
    override fun playExitAnimation(endListener: () -> Unit) {
        super.playExitAnimation(endListener)

        val nextCon = viewModel?.nextConversation
        val cur = curConversationBean
        if (cur == null) {
            return
        }
        //判断下如果是同一组对话，就不重复执行退场动画
        if (nextCon?.characterImageUrl == cur.characterImageUrl
            && nextCon?.characterName == cur.characterName
        ) {
            // A next bean with the same image URL and name means the speaker stays on screen, so
            // completion is reported at once. When there is no next bean and the current one has
            // both fields null, null equals null and this branch is taken as well.
            endListener()
        } else if (cur.displayPosition?.equals(1) != true) {
            startRightRoleNameOutAnim()
            val right = binding?.ivRoleRight
            if (right != null) {
                // Marks that an exit ran; the next same-speaker bean in handlerLeftRoleUI or
                // handlerRightRoleUI reads this flag to skip its enter animations.
                doExitAnim = true
                startRightRoleOutAnim(right, endListener)
            }

        } else {
            startLeftRoleNameOutAnim()
            val left = binding?.ivRoleLeft
            if (left != null) {
                doExitAnim = true
                startLeftRoleOutAnim(left, endListener)
            }
        }
    }

    /**
     * Fades the current side's portrait in when isShow is true (0 to 1) or out when it is false (1
     * to 0) over 500 ms. With no bean, an unknown position or no view, it does nothing.
     */
    fun roleAlphaAnim(isShow: Boolean) {
        val cur = curConversationBean
        if (cur == null) {
            return
        }
        val view = if (cur.displayPosition?.equals(1) == true) {
            binding?.ivRoleLeft
        } else if (cur.displayPosition?.equals(2) == true) {
            binding?.ivRoleRight
        } else {
            return
        } ?: return

        if (alphaAnimal?.isRunning == true) {
            return
        }

        alphaAnimal = ObjectAnimator.ofFloat(
            view,
            View.ALPHA, if (isShow) 0f else 1f,
            if (isShow) 1f else 0f
        ).apply {
            duration = 500
            start()
        }
    }
    //endregion

    /***
     * 使用上一次的玩家选择
     */
    private fun updateUseLastChoiceUI(data: ConversationBean) {
        // Only type-2 beans touch the choice panels, and only they clear the stored choice.
        if (data.type?.equals(2) != true) {
            return
        }
        val plt = viewModel?.fromUserChoice

        // The panels are reset to translation 0 so they show in place, even after a name exit slid
        // them away.
        if (plt != null) {
            binding?.vVoicePanel?.translationX = 0f
            binding?.vWordsPanel?.translationX = 0f

            //这里有可能语音时长和文字输入时长为空
            if (!plt.voiceLength.isNullOrEmpty()) {
                binding?.vVoicePanel?.visibility = View.VISIBLE
                binding?.tvVoiceLength?.text = plt.voiceLength
                binding?.vVoiceTextBg?.visibility = View.VISIBLE
                binding?.vVoiceTextBg2?.visibility = View.GONE
            } else {
                binding?.vVoicePanel?.visibility = View.GONE
                binding?.vVoiceTextBg?.visibility = View.GONE
                binding?.vVoiceTextBg2?.visibility = View.VISIBLE
            }

            //如果选择的是语音播放，文字说话的对话不展示
            if (!plt.voiceText.isNullOrEmpty()) {
                binding?.vWordsPanel?.visibility = View.VISIBLE
                binding?.tvVoiceText?.text = plt.voiceText
            } else {
                binding?.vWordsPanel?.visibility = View.GONE
            }
        } else {
            binding?.vVoicePanel?.visibility = View.GONE
            binding?.vWordsPanel?.visibility = View.GONE
        }
        LogUtils.i("设置过一次后置空")

        // Called after the panels are set, so the choice is applied to this bean only; the next
        // type-2 bean reads whatever fromUserChoice holds at that point.
        viewModel?.clearPltUseChoiceData()

    }


    /**
     * Cancelling triggers end callbacks, so an exit fade cancelled here still invokes its
     * endListener.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        leftRoleNameInAnim?.cancel()
        leftRoleNameOutAnim?.cancel()
        leftRoleEnterAnim?.cancel()
        leftRoleExitAnim?.cancel()

        rightRoleNameInAnim?.cancel()
        rightRoleNameOutAnim?.cancel()
        rightRoleEnterAnim?.cancel()
        rightRoleExitAnim?.cancel()

        alphaAnimal?.cancel()
    }
}
