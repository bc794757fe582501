/*
 * Shows one conversation line's character on either the left or the right side.
 * feedConversationData picks a side from displayPosition, fills the name label and portrait, and
 * compares against the view model's previous conversation to decide whether to slide the name in
 * and fade the portrait in. Before that, updateUseLastChoiceUI shows the user's last choice once
 * as voice and text panels, then clears it in the view model. The name slide animators move the
 * voice and words panels together with the label, so panel translation is state shared between
 * these paths. Public exit and fade helpers let callers hide a side, and onDestroyView cancels
 * every animator this class holds.
 */
package com.ixbevia.coslove.mvp.aitheater.play.conversation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.databinding.FragmentAiTheaterRoleBinding
import com.ixbevia.coslove.manager.asTheaterPath
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.dp2px
import com.teltevia.glidedslib.loadImage
import kotlinx.coroutines.launch

/**
 * 演戏剧情 人物形象 左右
 *
 */
class AIRoleLeftRightFragment : AIBaseConversationFragment<FragmentAiTheaterRoleBinding>() {
    /**
     * Last bean fed in. It is used to drop repeated feeds of an equal bean, and roleAlphaAnim
     * reads it to choose which portrait to fade.
     */
    var curConversationBean :ConversationBean?= null
    /**
     * This class only ever sets it to true, each time a name or portrait enter animation starts.
     * While it is true, a line whose name or image matches the view model's previous conversation
     * skips that enter animation.
     */
    var doExitAnim = false
   private var leftRoleNameInAnim: ObjectAnimator? = null
   private var leftRoleNameOutAnim: ValueAnimator? = null
   private var leftRoleEnterAnim: AnimatorSet? = null
   private var leftRoleExitAnim: AnimatorSet? = null

   private var rightRoleNameInAnim: ObjectAnimator? = null
   private var rightRoleNameOutAnim: ValueAnimator? = null
   private var rightRoleEnterAnim: AnimatorSet? = null
   private var rightRoleExitAnim: AnimatorSet? = null

    /**
     * One fade animator is shared by both sides, so a roleAlphaAnim request made while it runs is
     * dropped.
     */
    private  var alphaAnimal :ObjectAnimator ?=null
    override fun feedConversationData(data: ConversationBean) {
        // Equality uses ==, so a bean equal to the current one leaves the UI and animations
        // untouched.
        if (curConversationBean ==data){
            return
        }
        curConversationBean =data
        // Runs before the side handlers, which may then push the panels off to the side again when
        // the name is not animated in.
        updateUseLastChoiceUI(data)
        // Only displayPosition 2 goes right; 1, null or any other value is drawn on the left.
        if(data.displayPosition == 2){
            //右侧演头像,隐藏左侧头像
            handlerRightRoleUI(data)
        }else{
            handlerLeftRoleUI(data)
        }
    }

    private fun handlerLeftRoleUI(data: ConversationBean) {
        // Both sides live in one layout, so the opposite side is hidden with GONE before this side
        // is filled.
        binding?.let {
            it.tvRoleNameLayoutLeft.visibility = View.VISIBLE
            it.ivRoleLeft.visibility = View.VISIBLE
            it.tvRoleNameLayoutRight.visibility = View.GONE
            it.ivRoleRight.visibility = View.GONE
        }
        //左侧 人物和人物姓名
        if (data.characterName.isNullOrEmpty()){
            binding?.tvRoleNameLayoutLeft?.visibility = View.GONE
            binding?.tvRoleNameLeft?.text = ""
        }else{
            binding?.tvRoleNameLayoutLeft?.visibility = View.VISIBLE
            binding?.tvRoleNameLeft?.text=data.characterName
        }
        if (data.characterImageUrl.isNullOrEmpty()){
            KLog.i("AITheaterTag","人物形象为空时，置空")
            // Resource id 0 clears the portrait, so a previous character's image does not stay on
            // screen.
            binding?.ivRoleLeft?.setImageResource(0)
        }else{
            binding?.ivRoleLeft.loadImage(data.characterImageUrl?.asTheaterPath())
        }

        val preCon =viewModel?.preConversation
        if ((data.type == 2 && !data.characterName.isNullOrEmpty()) ){
            // Example: two type-2 lines in a row from the same character. The first slides the
            // name in and sets doExitAnim; the second finds the same name in preConversation and
            // leaves the label where it is.
            if (doExitAnim && preCon?.characterName== data.characterName){

            }else{
                doExitAnim =true
                startLeftRoleNameInAnim()
            }

        }else{
            // When the name is not animated in, the label is parked at -231f.dp2px and hidden. The
            // voice and words panels are moved the opposite way by the same distance, which
            // matches the end state of startLeftRoleNameOutAnim.
            val px =  -231f.dp2px
            binding?.tvRoleNameLayoutLeft?.visibility = View.INVISIBLE
            binding?.tvRoleNameLayoutLeft?.translationX = px
            binding?.vVoicePanel?.translationX = -px
            binding?.vWordsPanel?.translationX = -px

            binding?.tvRoleNameLayoutLeft?.translationX = px
        }
        if ((data.type == 2 && !data.characterImageUrl.isNullOrEmpty()) ){
            if (doExitAnim && preCon?.characterImageUrl== data.characterImageUrl){
                // Same portrait as the previous line: it keeps its current alpha instead of fading
                // in again.
                return
            }
            doExitAnim =true
            startLeftRoleInAnim()
        }else{
            // Non-type-2 lines and missing images leave the portrait fully transparent.
            binding?.ivRoleLeft?.alpha =0f
        }
    }

    private fun startLeftRoleNameInAnim() {
        binding?.tvRoleNameLayoutLeft?.apply {
            visibility = View.VISIBLE
            // Slides the label from the parked offset back to 0 in 300 ms; the panels are not
            // moved here.
            leftRoleNameInAnim = ObjectAnimator.ofFloat(
                this,
                View.TRANSLATION_X,
                -231f.dp2px,
                0f
            )
            leftRoleNameInAnim?.apply {
                duration = 300
                start()
            }
        }
    }

    fun startLeftRoleNameOutAnim() {
        // Reverse of the name slide-in. Over 300 ms the value runs from 0 to -231f.dp2px; at the
        // halfway point the label sits near -115.5f.dp2px and both panels at the positive mirror
        // of that.
        leftRoleNameOutAnim = ValueAnimator.ofFloat(0f, -231f.dp2px).setDuration(300)
        leftRoleNameOutAnim!!.start()
        leftRoleNameOutAnim!!.addUpdateListener {
            val curPosition = it.animatedValue as Float
            binding?.tvRoleNameLayoutLeft?.translationX = curPosition
            binding?.vVoicePanel?.translationX = -curPosition
            binding?.vWordsPanel?.translationX = -curPosition
        }
        leftRoleNameOutAnim?.addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
            }

            // The label is hidden only at the end, so it stays visible while it slides out.
            override fun onAnimationEnd(animation: Animator) {
                binding?.tvRoleNameLayoutLeft?.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    private fun startLeftRoleInAnim() {
        // A running fade-in is not restarted, so rapid repeated feeds do not reset the portrait's
        // alpha to 0.
        if (leftRoleEnterAnim?.isRunning== true){
            return
        }
        binding?.ivRoleLeft?.let {
            val animal = ObjectAnimator.ofFloat(
                it, View.ALPHA, 0f, 1f
            )
            leftRoleEnterAnim = AnimatorSet().apply {
                play(animal)
                interpolator = AccelerateInterpolator()
                duration = AIConversationAnimalTime.roleAnimalTime
                start()
            }
        }
    }

    fun startLeftRoleOutAnim(view:View,endListener:()->Unit) {
        // If an exit fade is already running, this call returns at once and its endListener is
        // attached to nothing.
        if (leftRoleExitAnim?.isRunning== true){
            return
        }

        // Fades whatever view the caller passes, not necessarily ivRoleLeft.
        val animal = ObjectAnimator.ofFloat(
            view, View.ALPHA, 1f, 0f
        )
        leftRoleExitAnim = AnimatorSet().apply {
            play(animal)
            interpolator = DecelerateInterpolator()
            duration = AIConversationAnimalTime.roleAnimalTime
            start()
        }
        // endListener is wrapped in a listener that is added after the set has started.
        leftRoleExitAnim?.addListener(AIRoleLeftRightFragmentStartLeftRoleOutAnimInlinedDoOnEndClosure(endListener))
    }

    /**
     * Mirror of handlerLeftRoleUI for the right portrait and label, using the same doExitAnim flag
     * and preConversation checks.
     */
    private fun handlerRightRoleUI(data: ConversationBean) {
        binding?.let {
            it.tvRoleNameLayoutLeft.visibility = View.GONE
            it.ivRoleLeft.visibility = View.GONE
            it.tvRoleNameLayoutRight.visibility = View.VISIBLE
            it.ivRoleRight.visibility = View.VISIBLE
        }
        //右侧 人物和人物姓名
        if (data.characterName.isNullOrEmpty()){
            binding?.tvRoleNameLayoutRight?.visibility = View.GONE
            binding?.tvRoleNameRight?.text = ""
        }else{
            binding?.tvRoleNameLayoutRight?.visibility = View.VISIBLE
            binding?.tvRoleNameRight?.text=data.characterName
        }
        if (data.characterImageUrl.isNullOrEmpty()){
            KLog.i("AITheaterTag","人物形象为空时，置空")
            binding?.ivRoleRight?.setImageResource(0)
        }else{
            binding?.ivRoleRight?.loadImage(data.characterImageUrl?.asTheaterPath())
        }

        val preCon =viewModel?.preConversation

        if ((data.type == 2 && !data.characterName.isNullOrEmpty()) ){
            if (doExitAnim && preCon?.characterName== data.characterName){

            }else{
                doExitAnim =true
                startRightRoleNameInAnim()
            }

        }else{
            // The right side parks the label at +231f.dp2px and shifts both panels by the same
            // positive amount, which is the state startRightRoleNameOutAnim ends in.
            val px = 231f.dp2px
            binding?.tvRoleNameLayoutRight?.visibility = View.INVISIBLE
            binding?.tvRoleNameLayoutRight?.translationX = px
            binding?.vVoicePanel?.translationX = px
            binding?.vWordsPanel?.translationX = px
        }
        if ((data.type == 2 && !data.characterImageUrl.isNullOrEmpty()) ){
            if (doExitAnim && preCon?.characterImageUrl== data.characterImageUrl){
                return
            }
            doExitAnim =true
            startRightRoleInAnim()
        }else{
            binding?.ivRoleRight?.alpha =0f
        }
    }
    private fun startRightRoleNameInAnim() {
        binding?.tvRoleNameLayoutRight?.apply {
            visibility = View.VISIBLE
            // Slides the label from +231f.dp2px to 0 in 300 ms.
            rightRoleNameInAnim = ObjectAnimator.ofFloat(
                this,
                View.TRANSLATION_X,
                231f.dp2px,
                0f
            )
            rightRoleNameInAnim?.apply {
                duration = 300
                start()
            }
        }
    }

    fun startRightRoleNameOutAnim() {
        // Moves the label and both panels together from 0 to +231f.dp2px over 300 ms, all with the
        // same sign.
        rightRoleNameOutAnim = ValueAnimator.ofFloat(0f, 231f.dp2px).setDuration(300)
        rightRoleNameOutAnim!!.start()
        rightRoleNameOutAnim!!.addUpdateListener {
            val curPosition = it.animatedValue as Float
            binding?.tvRoleNameLayoutRight?.translationX = curPosition
            binding?.vVoicePanel?.translationX = curPosition
            binding?.vWordsPanel?.translationX = curPosition
        }
        rightRoleNameOutAnim?.addListener(object :Animator.AnimatorListener{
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

    private fun startRightRoleInAnim() {
        if (rightRoleEnterAnim?.isRunning== true){
            return
        }
        binding?.ivRoleRight?.let {
            val animal = ObjectAnimator.ofFloat(
                it, View.ALPHA, 0f, 1f
            )
            rightRoleEnterAnim = AnimatorSet().apply {
                play(animal)
                interpolator = AccelerateInterpolator()
                duration = AIConversationAnimalTime.roleAnimalTime
                start()
            }
        }
    }

    fun startRightRoleOutAnim(view:View,endListener:()->Unit) {
        // Same guard as the left exit: a second call during a running fade drops its endListener.
        if (rightRoleExitAnim?.isRunning== true){
            return
        }
        val animal = ObjectAnimator.ofFloat(
            view, View.ALPHA, 1f, 0f
        )
        rightRoleExitAnim = AnimatorSet().apply {
            play(animal)
            interpolator = DecelerateInterpolator()
            duration = AIConversationAnimalTime.roleAnimalTime
            start()
        }
        rightRoleExitAnim?.addListener(AIRoleLeftRightFragmentStartRightRoleOutAnimInlinedDoOnEndClosure(endListener))
    }


    override fun playExitAnimation(endListener: () -> Unit) {
        // The base exit runs first. Then, in the fragment's lifecycle scope,
        // GenPlotManager.getNextOrNull is called with selfCheck false and a callback that holds
        // this fragment and endListener.
        super.playExitAnimation(endListener)
        lifecycleScope.launch {
            GenPlotManager.getNextOrNull(
                selfCheck = false,
                callBack = AIRoleLeftRightFragmentPlayExitAnimationClosure1x1(this@AIRoleLeftRightFragment,endListener)
            )
        }
    }

    /**
     * 渐隐渐现
     */
    fun roleAlphaAnim(isShow:Boolean){
        // Only positions 1 and 2 map to a portrait. Any other value returns without animating,
        // even though feedConversationData draws such lines on the left.
        val view = when (curConversationBean?.displayPosition) {
            1 -> {
                binding?.ivRoleLeft
            }
            2 -> {
                binding?.ivRoleRight
            }
            else -> null
        } ?:return
        if (alphaAnimal?.isRunning == true){
            return
        }
        // With isShow true the view fades from 0 to 1, with false from 1 to 0, over 500 ms. Both
        // start from these fixed values rather than the view's current alpha.
        alphaAnimal = ObjectAnimator.ofFloat(
            view, View.ALPHA, if (isShow) 0f else 1f, if (isShow) 1f else 0f
        )
        alphaAnimal?.apply {
            duration = 500
            start()
        }
    }

    /**
     *  右侧弹窗显示
     *  1.右侧的type=2 & 存在语音文本
     */ 
    private fun updateUseLastChoiceUI(data: ConversationBean) {
        // Only type-2 lines consume the user's last choice; other lines leave it stored in the
        // view model.
        if (data.type != 2){
            return
        }
        val choiceBean = viewModel?.fromUserChoice
        choiceBean?.let {
            // The panels are reset to on-screen before content is applied, undoing offsets left by
            // an earlier name slide-out.
            binding?.vVoicePanel?.translationX = 0f
            binding?.vWordsPanel?.translationX = 0f
            // With no voice length, the voice panel is hidden and the second text background
            // replaces the first.
            if (it.voiceLength.isNullOrEmpty()){
                binding?.vVoicePanel?.visibility = View.GONE
                binding?.vVoiceTextBg?.visibility = View.GONE
                binding?.vVoiceTextBg2?.visibility = View.VISIBLE
            }else{
                binding?.vVoicePanel?.visibility = View.VISIBLE
                binding?.tvVoiceLength?.text = it.voiceLength
                binding?.vVoiceTextBg?.visibility = View.VISIBLE
                binding?.vVoiceTextBg2?.visibility = View.GONE
            }
            if (it.voiceText.isNullOrEmpty()){
                binding?.vWordsPanel?.visibility = View.GONE
            }else{
                binding?.vWordsPanel?.visibility = View.VISIBLE
                binding?.tvVoiceText?.text = it.voiceText
            }
        }?: run {
            binding?.vVoicePanel?.visibility = View.GONE
            binding?.vWordsPanel?.visibility = View.GONE
        }
        KLog.i("AITheaterTag","设置过一次后置空")
        // Clearing here means the choice shows only on the first type-2 line after it is set.
        viewModel?.clearPltUseChoiceData()
    }

    override fun onDestroyView() {
        // Animator update and end listeners write to binding views, so every animator is cancelled
        // and dropped when the view goes away.
        super.onDestroyView()
        leftRoleNameInAnim?.cancel()
        leftRoleNameInAnim = null
        leftRoleNameOutAnim?.cancel()
        leftRoleNameOutAnim = null
        leftRoleEnterAnim?.cancel()
        leftRoleEnterAnim = null
        leftRoleExitAnim?.cancel()
        leftRoleExitAnim = null

        rightRoleNameInAnim?.cancel()
        rightRoleNameInAnim = null
        rightRoleNameOutAnim?.cancel()
        rightRoleNameOutAnim = null
        rightRoleEnterAnim?.cancel()
        rightRoleEnterAnim = null
        rightRoleExitAnim?.cancel()
        rightRoleExitAnim = null
        alphaAnimal?.cancel()
        alphaAnimal = null
    }
    companion object{
        const val TAG = "RoleLeftRightFragment"
    }
}
