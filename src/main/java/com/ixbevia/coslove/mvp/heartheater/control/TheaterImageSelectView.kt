/*
 * Hosts a dialogue step that shows a title, a two-column grid of image options and a confirm
 * button. onSetUpConversation fills the grid from the conversation's option list, marks the first
 * option selected and calls updateStoneBtn. Tapping a tile calls updateStoneBtn again for the new
 * choice. updateStoneBtn shows either a stone price or "确认" and binds the confirm click to the
 * chosen option. The enableClick flag blocks repeat confirms. unLockOption waits for stone info,
 * and onUnlockOptionSuccess plays an animation whose callback receives the unlocked option.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapterAddTypeClosure
import com.ixbevia.coslove.base.adapter.BindingAdapterAddTypeClosure2
import com.ixbevia.coslove.base.adapter.grid
import com.ixbevia.coslove.base.adapter.noAnim
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.databinding.MomentsTheaterImageSelectBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.utils.keyboardmutual.animBreathClick
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.teltevia.glidedslib.loadImage
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
图片选择界面
 */
class TheaterImageSelectView(context: Context) : BaseDialogueControl(context) {

    internal var binding: MomentsTheaterImageSelectBinding? = null
    /**
     * Starts true and is cleared on the first confirm tap. Nothing in this class sets it back, so
     * only one confirm per view goes through.
     */
    private var enableClick = true

    init {
       // The inflated root is both bound and added at full size, so every binding view below lives
       // inside this control.
       R.layout.moments_theater_image_select.inflate(context).apply {
           binding = MomentsTheaterImageSelectBinding.bind(this)
           addView(this, MATCH_PARENT, MATCH_PARENT)

           // Both star views load the same animation, in SVGA mode.
           binding?.svgaStar1.loadImage("e679ca5da1db4cedb5a38f7c658bcf4d.svga".asOnline()) {
               asSvga()
           }

           binding?.svgaStar2.loadImage("e679ca5da1db4cedb5a38f7c658bcf4d.svga".asOnline()) {
               asSvga()
           }

           binding?.imageTipBg.loadImage("87dd44723641496294c5f878e89e5f24.png".asOnline())
       }
    }


    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun onSetUpConversation(
        preConversation: ConversationBean?,
        nextConversation: ConversationBean?,
        conversation: ConversationBean,
        userSelectOpt: OptionBean?
    ) {
        super.onSetUpConversation(preConversation, nextConversation, conversation, userSelectOpt)
        val optionList = conversation.optionList
       // For example, with 2 options, 2 < 3, so the title gets a 150 dp top margin. With 4
       // options, which fill two grid rows, the margin stays as laid out.
       if ((optionList?.size).orDef() < 3){
           binding?.titleLayout?.setMarginTop(150.dp2px)
       }
        binding?.tvTitle?.text = conversation.contentObj?.content
        binding?.recycleView?.grid(2)?.noAnim()?.setup {
            // 注册选项条目布局
            val layout = R.layout.item_moments_theater_image_select
            // The item layout is registered in interfacePool or typePool depending on whether
            // OptionBean is an interface.
            if (Modifier.isInterface(OptionBean::class.java.modifiers)) {
                interfacePool[typeOf<OptionBean>()] = BindingAdapterAddTypeClosure(layout)
            } else {
                typePool[typeOf<OptionBean>()] = BindingAdapterAddTypeClosure2(layout)
            }
            // Each bound tile gets a closure holding this view and the adapter, so tile clicks can
            // reach updateStoneBtn.
            onBind(TheaterImageSelectViewOnSetUpConversationClosure1x1(this@TheaterImageSelectView, this))
        }?.models = optionList?.apply {
            // 默认选中第一项
            getOrNull(0)?.let {
                // Only the first option is set. With an empty or null list, updateStoneBtn is not
                // called and the confirm button stays unbound.
                it.isSelect = true
                updateStoneBtn(it)
            }
        }
    }

    /**
     * It runs on every selection change, so the confirm click is bound again with the current opt.
     */
    internal fun updateStoneBtn(opt: OptionBean) {
        // A locked option priced 0 still takes the "确认" branch.
        if (opt.isLock && opt.amount > 0) {
            binding?.iconStone?.visibility = View.VISIBLE
            binding?.textStone?.text = "${opt.amount}"
            binding?.textStone?.textSize = 18f
        } else {
            binding?.iconStone?.visibility = View.GONE
            binding?.textStone?.text = "确认"
            binding?.textStone?.textSize = 16f
        }
        binding?.imageTip?.text = opt.describe
        binding?.btnEnter?.clickWithTrigger {
            // 只响应第一次点击
            if (enableClick.not()) return@clickWithTrigger
            enableClick = false
            // The sound plays once and does not request audio focus.
            player?.with()?.handleAudioFocus(false)?.isLoopWhenCompletion(false)?.playMusicByUrl("aa45e622195640c5b89e9ae7337d57b3.mp3".asOnline())
            binding?.btnStone?.animBreathClick(1f, 0.9f, 150)
            // Both buttons shrink from 1 to 0.9 over 150 ms. The end closure gets opt and this
            // view once btnEnter's animation finishes.
            binding?.btnEnter?.animBreathClick(
                1f, 0.9f, 150,
                end = TheaterImageSelectViewUpdateStoneBtnClosure1x1(opt, this@TheaterImageSelectView)
            )
        }
    }

    internal fun unLockOption(opt: OptionBean, optionSize: Int) {
        // A null stone-info result is skipped by ?.let, so nothing further happens.
        StoneInfoManager.requestStoneInfo { it?.let(TheaterImageSelectViewUnLockOptionClosure(opt, this, optionSize)) }
    }


    override fun onUnlockOptionSuccess(optionSize: Int, opt: OptionBean) {
         super.onUnlockOptionSuccess(optionSize, opt)
         // super runs first. Then the unlock animation is shown, and its callback gets the
         // animated view, opt and this control.
         binding?.vipSvgaAnim?.apply {
             visibility = View.VISIBLE
             loadImage("05087080a0c343a686a07a3889dd2a47.svga".asOnline(), TheaterImageSelectViewOnUnlockOptionSuccessClosure1x1)
             callback = TheaterImageSelectViewOnUnlockOptionSuccessLambdaInlinedAddListenerDefaultClosure3x1(
                 this, opt, this@TheaterImageSelectView
             )
         }
    }


    override fun playExitAnimation(onEnd: () -> Unit) {
        // There is no exit animation, so onEnd runs at once.
        onEnd()
    }
}
