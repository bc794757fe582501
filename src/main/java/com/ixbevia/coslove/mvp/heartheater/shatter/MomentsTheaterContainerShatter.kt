/*
 * Hosts the theater's dialogue area. Each ConversationBean passed to setUpChatContainer picks, by
 * its type, one IDialogueControl view; that view replaces whatever is in flDialogueControl and
 * becomes currDialogueControl. Lifecycle, keyboard, font size and exit animation calls are
 * forwarded to that current control. Its IConversationListener callbacks reach back into
 * activity-scoped view models and into sibling shatters found with findShatter. Both a listener
 * jump request and a matched option go through jumpNextConversationImpl, which saves the option
 * under "userSelectOpt" and hands it to the next setUpChatContainer, which then clears it.
 */
package com.ixbevia.coslove.mvp.heartheater.shatter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.databinding.ShatterMomentsTheaterChatBinding
import com.ixbevia.coslove.mvp.heartheater.control.IConversationListener
import com.ixbevia.coslove.mvp.heartheater.control.IDialogueControl
import com.ixbevia.coslove.mvp.heartheater.control.TheaterAnimView
import com.ixbevia.coslove.mvp.heartheater.control.TheaterChoiceView
import com.ixbevia.coslove.mvp.heartheater.control.TheaterConversationView
import com.ixbevia.coslove.mvp.heartheater.control.TheaterImageSelectView
import com.ixbevia.coslove.mvp.heartheater.control.TheaterImageView
import com.ixbevia.coslove.mvp.heartheater.control.TheaterInputView
import com.ixbevia.coslove.mvp.heartheater.control.TheaterNarrationView
import com.ixbevia.coslove.mvp.heartheater.control.TheaterSoundEffectView
import com.ixbevia.coslove.mvp.heartheater.viewmodel.MomentsTheaterDetailViewModel
import com.ixbevia.coslove.mvp.theater.conversation.ChoiceFragmentVM
import com.ixbevia.coslove.mvp.theater.dialog.VoiceRecognizedDialog
import com.ixbevia.coslove.mvp.theater.dialog.VoiceRecognizedVM
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.ixbevia.coslove.utils.kt.addUid
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.widget.dialog.LoadingDialog
import com.teltevia.glidedslib.loadImage

class MomentsTheaterContainerShatter : Shatter() {

    companion object{
        private const val TAG:String = "剧场式"
    }

    /**
     * The three view models come from the activity's viewModels, so they are shared with other
     * shatters and fragments of the same activity. lazy defers the lookup until first use.
     */
    private val detailViewModel by lazy { activity.viewModels<MomentsTheaterDetailViewModel>().value }
    private val choiceVM by lazy { activity.viewModels<ChoiceFragmentVM>().value }
    private val voiceVM by lazy { activity.viewModels<VoiceRecognizedVM>().value }

    // 键盘相关
    private val keyboardMutual: KeyboardMutual by lazy(MomentsTheaterContainerShatterKeyboardMutualClosure2)

    /**
     * This stays null until setUpChatContainer meets a type from 1 to 8, and every forwarder uses
     * ?., so calls made before that are dropped. An unknown type leaves the previous control in
     * place.
     */
    private var currDialogueControl : IDialogueControl? = null

    override fun getLayoutResId(): Int {
        return R.layout.shatter_moments_theater_chat
    }

    // 缓存在 Shatter 的 viewBinding 中，首次通过反射调用 bind 创建
    val binding: ShatterMomentsTheaterChatBinding
        get() {
            // The cast on return assumes viewBinding was only ever filled by this getter. Any
            // other binding type stored there would throw ClassCastException.
            val cached = viewBinding
            if (cached == null) {
                val created = ShatterMomentsTheaterChatBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, containView) as ShatterMomentsTheaterChatBinding
                viewBinding = created
                return created
            }
            return cached as ShatterMomentsTheaterChatBinding
        }

    private var loadingDialog : LoadingDialog? = null

    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)
        loadingDialog = LoadingDialog(activity)
        // Any height above zero counts as the keyboard showing. Zero or a negative value takes the
        // hide path, which resets the shadow and the role alpha.
        keyboardMutual.heightLiveData().observe(this) { height ->
            if (height > 0) {
                onKeyboardShow(height)
            } else {
                onKeyboardHide()
            }
        }
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)

        // first is passed as the option count and second as the unlocked option. The bar animation
        // plays even when second is null, but the current control is told only when an option is
        // present.
        detailViewModel.unlockOptionLd.observe(this) { pair ->
            val optionSize = pair.first
            val opt = pair.second
            findShatter<MomentsTheaterBarAnimShatter>()?.showOptAnim()
            opt?.let { currDialogueControl?.onUnlockOptionSuccess(optionSize, it) }
        }

        choiceVM.showLoadingLd.observe(this){
            if (it == true){
                loadingDialog?.show()
            }else{
                loadingDialog?.dismiss()
            }
        }

        // The matched result is turned into an OptionBean that uses its content as both voiceText
        // and content, with voiceLength cleared. It is then jumped on exactly like a user choice.
        choiceVM.matchOptionLd.observe(this){ bean ->
            bean?.let {
                val opt = OptionBean()
                opt.optionId = it.matchOptionId
                opt.voiceLength = null
                opt.voiceText = it.content
                opt.content = it.content
                KLog.i(TAG,"匹配选项 jumpNextConversationImpl")
                jumpNextConversationImpl(opt)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        currDialogueControl?.onResume()
    }

    override fun onPause() {
        super.onPause()
        currDialogueControl?.onPause()
    }

    fun showDialogueControlLayout(){
        binding.flDialogueControl.isVisible = true
    }

    private fun onKeyboardShow(height : Int){
        // The shadow moves up by the keyboard height in pixels. For example, a height of 800 gives
        // translationY -800f, and onKeyboardHide puts it back to 0f.
        binding.bgShadow.translationY = -height.toFloat()
        findShatter<MomentsTheaterLRCShatter>()?.roleAlphaAnim(false)
        currDialogueControl?.onKeyboardShow(height)
    }

    private fun onKeyboardHide(){
        binding.bgShadow.translationY = 0f
        findShatter<MomentsTheaterLRCShatter>()?.roleAlphaAnim(true)
        currDialogueControl?.onKeyboardHide()
    }

    fun updateFontSize(size: Int){
        currDialogueControl?.onUpdateFontSize(size)
    }

    fun playExitAnimation(endListener: (() -> Unit)){
        currDialogueControl?.playExitAnimation(endListener)
    }

    /**
     * A null conversation only hides rootLayout. The current control and the saved option are left
     * untouched.
     */
    fun setUpChatContainer(conversation : ConversationBean?){
        conversation?.let { conv ->
            KLog.i(TAG,"setUpChatContainer =${conv.conversationId}")
            binding.rootLayout.isVisible = true
            // 阴影
            setUpBgShadow(conv)

            // 上个是图选（7）时隐藏顶部选项
            binding.flDialogueControl.apply {
                // This check and the next one must run before handlerConversation, because that
                // call removes the old child. Afterwards getChildAt(0) would be the new view.
                if (childCount>0 && getChildAt(0) is TheaterImageSelectView){
                    findShatter<MomentsTheaterBarAnimShatter>()?.hideTopOptIfShow()
                }
            }

            val preIsConversation = binding.flDialogueControl.let {
                child -> child.childCount > 0 && child.getChildAt(0) is TheaterConversationView
            }

            // 根据会话类型 更新布局
            KLog.i(TAG,"--handlerConversation--"+conv.conversationId)
            handlerConversation(conv)

            // When the detail shatter has no previous conversation but the view being replaced was
            // a TheaterConversationView, a placeholder bean with type 2 is passed instead. This
            // lets the new control still see that it follows a dialogue.
            var preConversation = findShatter<MomentsTheaterDetailShatter>()?.preConversation
            if (preConversation == null && preIsConversation){
                preConversation = ConversationBean().apply {
                    type = 2
                }
            }
            val nextConversation = findShatter<MomentsTheaterDetailShatter>()?.nextConversation

            // 上个选项
            var userSelectOpt = getSaveData("userSelectOpt") as OptionBean?
            userSelectOpt?.let {
                if (it.fromImageSelect){
                    // 图选的选项置空
                    userSelectOpt = null
                }
            }

            KLog.i(TAG,"--onSetUpConversation--"+conv.conversationId)
            currDialogueControl?.onSetUpConversation(preConversation,nextConversation,conv,userSelectOpt)

            // The option is cleared after use, so only the first conversation set up after a jump
            // receives it.
            saveData("userSelectOpt",null)

        }?: let {
            binding.rootLayout.isVisible = false
        }
    }

    private fun setUpBgShadow(conversation: ConversationBean){
        // Type 3 gets its own shadow image. All other types share the second one.
        if (conversation.type == 3){
            binding.bgShadow.loadImage("bg_theater_detail_shadow.png".asOnline())
        }else{
            binding.bgShadow.loadImage("bg_theater_detail_shadow1.png".asOnline())
        }
    }

    private fun handlerConversation(conversation: ConversationBean){

        // The bottom layout is shown first for every conversation, and the option and image select
        // branches then hide it again. Because of this order, those two branches end up with it
        // hidden.
        findShatter<MomentsTheaterLRCShatter>()?.initLeftRightRole(conversation)

        findShatter<MomentsTheaterBottomShatter>()?.isShowBottomLayout(true)

        when(conversation.type){
            1->{
                 //旁白
                replaceDialogueControlView(TheaterNarrationView(activity))
            }
            2->{
                // 对话
                replaceDialogueControlView(TheaterConversationView(activity))
            }
            3->{
                // 音效
                replaceDialogueControlView(TheaterSoundEffectView(activity))
            }
            4->{
                // 输入
                replaceDialogueControlView(TheaterInputView(activity))
            }
            5->{
                // 选项
                findShatter<MomentsTheaterBottomShatter>()?.isShowBottomLayout(false)
                replaceDialogueControlView(TheaterChoiceView(activity))
            }
            6->{
                // 图片
                replaceDialogueControlView(TheaterImageView(activity))
            }
            7->{
                // 图选
                findShatter<MomentsTheaterBottomShatter>()?.isShowBottomLayout(false)
                // 显示顶部选项
                findShatter<MomentsTheaterBarAnimShatter>()?.showTopOpt()
                replaceDialogueControlView(TheaterImageSelectView(activity))
            }
            8->{
                // 动画
                replaceDialogueControlView(TheaterAnimView(activity))
            }
        }
    }

    private fun replaceDialogueControlView(view : IDialogueControl){
        binding.flDialogueControl.apply {
            // Clearing first keeps at most one child in the frame. The getChildAt(0) checks in
            // setUpChatContainer depend on that.
            removeAllViews()
            view.view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The listener is attached before the view becomes current and is added, so its
            // callbacks work from the first frame.
            view.setOnConversationListener(object :IConversationListener{
                override fun updateNickName(nickname: String) {
                    val curNovelId = getSaveData("novelId") as String?
                    val conversationId = getSaveData("conversationId") as String?
                    findShatter<MomentsTheaterDetailShatter>()?.updateNickName(curNovelId,conversationId,nickname)
                }

                override fun jumpNextConversation(userSelectOpt: OptionBean?) {
                    // While isSettingOpt is true, the jump is dropped entirely: no read progress
                    // is stored and no exit animation plays.
                    val isSettingOpt = (getSaveData("isSettingOpt") as Boolean?).orDef()
                    if (isSettingOpt){
                        KLog.i(TAG,"正在设置速度或者字体大小，拦截")
                        return
                    }
                    val novelId = getSaveData("novelId") as String?
                    val conversationId =  getSaveData("conversationId") as String?
                    KvModel.heartMomentsTheaterReadConId.set(addUid(novelId),conversationId?:"")
                    jumpNextConversationImpl(userSelectOpt)
                }

                override fun unlockOption(option: OptionBean, position: Int) {
                    detailViewModel.unlockOption(option,position)
                }

                override fun matchOption(conversationId: String?,content: String) {
                    choiceVM.matchOption(conversationId,content)
                }

                override fun showRecognizedDialog(
                    conversationId: String?,
                    voicePath: String?,
                    voiceLength: String
                ) {
                    showRecognizedDialogImpl(conversationId,voicePath,voiceLength)
                }

                // Missing saved values fall back through orDef, both for the auto play flag and
                // for the font size.
                override fun isAutoPlay() = (getSaveData("isAutoPlay") as Boolean?).orDef()

                override fun getFontSize() = (getSaveData("fontSize") as Int?).orDef()

            })
            currDialogueControl = view
            addView(view.view)
        }
    }

    private fun showRecognizedDialogImpl(conversationId: String?, voicePath: String?, voiceLength: String){
        // The dialog opens only when both the conversation id and the voice path are non-empty.
        // The shared voiceVM is cleared before each new dialog.
        if (!conversationId.isNullOrEmpty() && !voicePath.isNullOrEmpty()){
            voiceVM.clearAllData()
            val fd = VoiceRecognizedDialog()
            val bundle = Bundle().apply {
                putString("conversationId",conversationId)
                putString("voicePath",voicePath)
                putString("voiceLength",voiceLength)
            }
            fd.arguments = bundle
            fd.setCallBack(MomentsTheaterContainerShatterShowRecognizedDialogImplClosure2(fd,this))
            // The dialog is shown on the activity's fragment manager with an empty tag.
            fd.show(activity.supportFragmentManager,"")
        }
    }

    internal fun jumpNextConversationImpl(userSelectOpt: OptionBean?){
        // The music shatter's automatic jump is cancelled first, so it cannot fire alongside this
        // manual jump.
        findShatter<MomentsTheaterMusicShatter>()?.cancelAutoJump()
        // LRC播放退场动画
        findShatter<MomentsTheaterLRCShatter>()?.playExitAnimation(MomentsTheaterContainerShatterJumpNextConversationImplClosure)
        // The option is saved before any animation starts, so it is already in place when the
        // later setUpChatContainer reads it.
        saveData("userSelectOpt",userSelectOpt)
        // The next conversation is requested only in the current control's completion callback. If
        // no control exists yet, nothing advances here.
        currDialogueControl?.playExitAnimation {
            // 播放完动画,跳转下一个会话
            findShatter<MomentsTheaterDetailShatter>()
                ?.jumpNextConversation(userSelectOpt)
        }
    }


}
