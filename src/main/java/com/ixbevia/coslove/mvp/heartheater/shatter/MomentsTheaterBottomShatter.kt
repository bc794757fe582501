/*
 * Runs a bottom bar with a background-music toggle, two expandable option panels (play speed and
 * font size) and a replay button that opens a confirmation dialog. Each click updates the bar's
 * views and writes shared values through saveData (such as isOpenBgMusic, isSettingOpt,
 * currPlaySpeed and fontSize). It then finds a sibling shatter by class simple name in the shatter
 * cache and calls it: music, container, detail, progress or bar-animation. initView must run
 * first, because it fills the card lists, wires every listener and writes the default shared
 * values that later handlers read.
 */
package com.ixbevia.coslove.mvp.heartheater.shatter

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.DialogMomentsTheaterReplayBinding
import com.ixbevia.coslove.databinding.MomentsTheaterBottomBarBinding
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.addUid
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.setMargins

/** 剧场式功能 */
class MomentsTheaterBottomShatter : Shatter() {
    companion object {
        private const val TAG = "剧场式"
    }

    /**
     * Hold the four speed cards and four font cards in the order they are added in initView, so a
     * selection handler can reset every card in its group before highlighting the tapped one.
     */
    private val speedViews = arrayListOf<CardView>()
    private val fontViews = arrayListOf<CardView>()
    // 是否开启背景音乐
    var isOpenBgMusic = true

    /**
     * Binds containView the first time it is read and caches the result in viewBinding, so it must
     * not be read before the shatter's view exists.
     */
    val binding: MomentsTheaterBottomBarBinding
        get() = (viewBinding ?: MomentsTheaterBottomBarBinding.bind(containView).also { viewBinding = it })
                    as MomentsTheaterBottomBarBinding

    override fun getLayoutResId() = R.layout.moments_theater_bottom_bar

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        // Resets the shared values on every init; the stored music flag matches the field's
        // initial true, and the 0.0f speed is what lets the first speed pick pass needCheckJump =
        // true.
        saveData("isOpenBgMusic", true)
        saveData("isSettingOpt", false)
        saveData("currPlaySpeed", 0.0f)

        speedViews.add(binding.speedNormal)
        speedViews.add(binding.speed100)
        speedViews.add(binding.speed150)
        speedViews.add(binding.speed200)

        fontViews.add(binding.fontSmall)
        fontViews.add(binding.fontNormal)
        fontViews.add(binding.fontBig)
        fontViews.add(binding.fontBigger)

        // Flips the field and the stored flag together and swaps the icon, then pushes the new
        // state to the music shatter.
        binding.btnMusicSwitch.setOnClickListener {
            KLog.i(TAG, "点击背景音乐开关=${isOpenBgMusic}")
            if (isOpenBgMusic) {
                isOpenBgMusic = false
                saveData("isOpenBgMusic", false)
                binding.btnMusicSwitch.setImageResource(R.drawable.ic_theater_bg_music_close)
            } else {
                isOpenBgMusic = true
                saveData("isOpenBgMusic", true)
                binding.btnMusicSwitch.setImageResource(R.drawable.ic_theater_bg_music)
            }
            // Uses the fragment's shatter cache when a fragment is present, otherwise the
            // activity-level one; the as? cast and ?. calls mean nothing happens when the music
            // shatter is not registered.
            val shatter = (if (fragment == null) shatterManager?.shatterCache
                           else shatterManagerFragment?.shatterCache)
                ?.getShatter(MomentsTheaterMusicShatter::class.java.simpleName)
                    as? MomentsTheaterMusicShatter
            shatter?.switchBackgroundMusic(isOpenBgMusic)
        }

        // 速度面板未展开时展开，已展开时收起
        binding.btnSpeed.setOnClickListener {
            KLog.i(TAG, "点击速度按钮=${binding.titleChangeSpeed}")
            // The title's visibility serves as the "speed panel open" state; opening sets
            // isSettingOpt true and closing sets it false, so the flag tracks whether a panel is
            // open.
            if (!binding.titleChangeSpeed.isVisible) {
                saveData("isSettingOpt", true)
                // INVISIBLE rather than gone keeps the other buttons' space in the layout while
                // the panel is shown, whereas the restart button is removed entirely.
                binding.btnMusicSwitch.visibility = View.INVISIBLE
                binding.btnFont.visibility = View.INVISIBLE
                binding.titleChangeSpeed.isVisible = true
                binding.speedLayout.isVisible = true
                binding.btnRestart.isVisible = false
            } else {
                saveData("isSettingOpt", false)
                binding.btnMusicSwitch.isVisible = true
                binding.btnFont.isVisible = true
                binding.titleChangeSpeed.isVisible = false
                binding.speedLayout.isVisible = false
                binding.btnRestart.isVisible = true
            }
        }

        // One listener is shared by all four speed cards; the cast requires the clicked view to be
        // a CardView.
        val onSpeedClick = View.OnClickListener {
            onSelectSpeed(it as CardView)
        }
        binding.speedNormal.setOnClickListener(onSpeedClick)
        binding.speed100.setOnClickListener(onSpeedClick)
        binding.speed150.setOnClickListener(onSpeedClick)
        binding.speed200.setOnClickListener(onSpeedClick)

        // 字体面板未展开时展开，已展开时收起
        binding.btnFont.setOnClickListener {
            KLog.i(TAG, "点击字体大小=${binding.titleChangeFont}")
            // Same toggle pattern as the speed panel, but it hides the speed button instead of the
            // font button and also reshapes the font button itself.
            if (!binding.titleChangeFont.isVisible) {
                saveData("isSettingOpt", true)
                binding.btnMusicSwitch.visibility = View.INVISIBLE
                binding.btnSpeed.visibility = View.INVISIBLE
                binding.titleChangeFont.isVisible = true
                binding.fontLayout.isVisible = true

                // Opening shrinks the font button to 44dp with side margins and an enter icon;
                // closing (and updateNormalUI) restores 62dp, zero margins and the default icon.
                binding.btnFont.layoutParams?.width = 44.dp2px
                binding.btnFont.layoutParams?.width = 44.dp2px
                binding.btnFont.setImageResource(R.drawable.ic_theater_font_enter)
                binding.btnFont.setMargins(19.dp2px, 0, 15.dp2px, 0)
                binding.btnRestart.isVisible = false
            } else {
                saveData("isSettingOpt", false)
                binding.btnMusicSwitch.isVisible = true
                binding.btnSpeed.isVisible = true
                binding.titleChangeFont.isVisible = false
                binding.fontLayout.isVisible = false

                binding.btnFont.layoutParams?.width = 62.dp2px
                binding.btnFont.layoutParams?.width = 62.dp2px
                binding.btnFont.setImageResource(R.drawable.ic_theater_font)
                binding.btnFont.setMargins(0, 0, 0, 0)
                binding.btnRestart.isVisible = true
            }
        }

        val onFontClick = View.OnClickListener {
            onSelectFont(it as CardView)
        }
        binding.fontSmall.setOnClickListener(onFontClick)
        binding.fontNormal.setOnClickListener(onFontClick)
        binding.fontBig.setOnClickListener(onFontClick)
        binding.fontBigger.setOnClickListener(onFontClick)

        binding.btnRestart.setOnClickListener {
            KLog.i(TAG, "点击回顾")
            createDialog(activity).run {
                customView(R.layout.dialog_moments_theater_replay)
                // customView must be set before this line, because the dialog binding is bound
                // from the first child of the dialog's view.
                val binding = (viewBinding
                        ?: DialogMomentsTheaterReplayBinding.bind(this.view.getChildAt(0)).also { viewBinding = it })
                        as DialogMomentsTheaterReplayBinding
                binding.btnClose.setOnClickListener {
                    dismiss()
                }
                binding.btnLeft.setOnClickListener { dismiss() }
                // Confirming replay always clears userSelectOpt, then takes one of two paths
                // depending on the stored isFromRePlay flag, with orDef supplying the value when
                // it is null.
                binding.btnRight.setOnClickListener {
                    saveData("userSelectOpt", null)
                    if ((getSaveData("isFromRePlay") as Boolean?).orDef()) {
                        // In the replay path, the plot and conversation ids are cleared before the
                        // detail shatter is asked to request the novel detail again.
                        saveData("plotId", null)
                        saveData("conversationId", null)
                        val shatter = (if (fragment == null) shatterManager?.shatterCache
                                       else shatterManagerFragment?.shatterCache)
                            ?.getShatter(MomentsTheaterDetailShatter::class.java.simpleName)
                                as? MomentsTheaterDetailShatter
                        shatter?.requestNovelDetail()
                    } else {
                        // Otherwise, the stored read-conversation id for this novel (key built by
                        // addUid) is set to an empty string and progress is saved with null plot
                        // and conversation ids, passing a callback built with this shatter.
                        val novelId = getSaveData("novelId") as String?
                        KvModel.heartMomentsTheaterReadConId.set(addUid(novelId), "")
                        val shatter = (if (fragment == null) shatterManager?.shatterCache
                                       else shatterManagerFragment?.shatterCache)
                            ?.getShatter(ProgressShatter::class.java.simpleName) as? ProgressShatter
                        shatter?.saveJCProgress(
                            plotId = null,
                            conversationId = null,
                            from = "回顾章节",
                            callback = MomentsTheaterBottomShatterInitViewClosure8x1x3x1(this@MomentsTheaterBottomShatter)
                        )
                    }
                    // Dismisses right after starting either request without waiting for its
                    // result.
                    dismiss()
                }
                show()
            }
        }
    }

    // 选择字体大小
    private fun onSelectFont(cardView: CardView) {
        KLog.i(TAG, "字体调节=$cardView")
        // Resets all font cards to the grey background, zero elevation and grey text, then
        // highlights the tapped card with a white background, 3dp elevation and black text.
        for (card in fontViews) {
            card.setCardBackgroundColor(Color.parseColor("#EDEDF6"))
            card.cardElevation = 0f
            updateTextColor(card, "#ff8888b4")
        }
        cardView.setCardBackgroundColor(Color.WHITE)
        cardView.cardElevation = 3f.dp2px
        updateTextColor(cardView, "#000000")
        // The card's tag must be a String holding an integer; any other tag makes the cast or
        // toInt throw.
        val tag = (cardView.tag as String).toInt()
        changeFontSize(tag)
    }

    private fun changeFontSize(size: Int) {
        // Maps the size to a report label: 13, 15 and 16 each have their own label, and any other
        // value (for example 14) falls through to the else label.
        val reportSize = when (size) {
            13 -> "较小"
            15 -> "较大"
            16 -> "大"
            else -> "适中"
        }
        reportEvent("click",
            "change_font_size",
            "theater_play",
            arrayOf(
                "theater_id", getSaveData("novelId") as String?,
                "font_size", reportSize
            )
        )
        // The size is saved and sent to the container shatter only after the event is reported,
        // with the tag's raw value passed unchanged.
        saveData("fontSize", size)

        val shatter = (if (fragment == null) shatterManager?.shatterCache
                       else shatterManagerFragment?.shatterCache)
            ?.getShatter(MomentsTheaterContainerShatter::class.java.simpleName)
                as? MomentsTheaterContainerShatter
        shatter?.updateFontSize(size)
    }

    // 显示操作栏
    fun isShowBottomLayout(isVisible: Boolean) {
        // Hides or shows the root layout at once and also forwards the flag to the bar-animation
        // shatter.
        binding.rootLayout.isVisible = isVisible
        val shatter = (if (fragment == null) shatterManager?.shatterCache
                        else shatterManagerFragment?.shatterCache)
            ?.getShatter(MomentsTheaterBarAnimShatter::class.java.simpleName)
                as? MomentsTheaterBarAnimShatter
        shatter?.isShowBottomLayout(isVisible)
    }

    // 选择速度
    private fun onSelectSpeed(cardView: CardView) {
        KLog.i(TAG, "点击速度调节=$cardView")
        for (card in speedViews) {
            card.setCardBackgroundColor(Color.parseColor("#EDEDF6"))
            card.cardElevation = 0f
            updateTextColor(card, "#ff8888b4")
        }
        cardView.setCardBackgroundColor(Color.WHITE)   // #FFFFFF
        cardView.cardElevation = 3f.dp2px
        updateTextColor(cardView, "#000000")
        // The tag is parsed as a float; 0, 1, 1.5 and 2 each pick a speed icon, and any other
        // value leaves the current icon as it is.
        val tag = (cardView.tag as String).toFloat()
        if (tag == 0f)
            binding.btnSpeed.setImageResource(R.drawable.ic_theater_speed)
        else if (tag == 1f)
            binding.btnSpeed.setImageResource(R.drawable.ic_theater_speed_1x)
        else if (tag == 1.5f)
            binding.btnSpeed.setImageResource(R.drawable.ic_theater_speed_15)
        else if (tag == 2.0f)
            binding.btnSpeed.setImageResource(R.drawable.ic_theater_speed_2x)

        // needCheckJump is true only when the stored speed equals 0f: after initView the first
        // pick passes true, and after that the stored speed is the last tag, so a 1.5 pick
        // followed by a 2 pick passes false. A null stored value also passes false.
        val currPlaySpeed = getSaveData("currPlaySpeed") as Float?
        if (currPlaySpeed == 0f) {
            changePlaySpeed(true, tag)
        } else {
            changePlaySpeed(false, tag)
        }
    }

    // 变速播放
    private fun changePlaySpeed(needCheckJump: Boolean, speed: Float) {
        KLog.i(TAG, "倍速播放，当前 = $speed")
        // The new speed is stored before the music shatter is called, so the next selection
        // compares against it.
        saveData("currPlaySpeed", speed)
        val shatter = (if (fragment == null) shatterManager?.shatterCache
                       else shatterManagerFragment?.shatterCache)
            ?.getShatter(MomentsTheaterMusicShatter::class.java.simpleName)
                    as? MomentsTheaterMusicShatter
        shatter?.updateChatPlaySpeed(needCheckJump, speed)
    }

    // 更新卡片文本颜色
    private fun updateTextColor(cardView: CardView?, color: String) {
        // runCatching swallows any exception thrown by parsing or setting the color; text is
        // recolored only when the card's first child is a TextView, and a missing child leaves the
        // view null so nothing changes.
        runCatching {
            if (cardView?.getChildAt(0) == null
                    || cardView.getChildAt(0) is TextView) {
                val view = cardView?.getChildAt(0) as TextView?
                view?.setTextColor(color.parseColor())
            }
        }
    }

    // 恢复默认UI
    fun updateNormalUI() {
        // Closes whichever panel is open, checking the speed panel first, and always shows the
        // restart button again even when neither panel was open.
        saveData("isSettingOpt", false)
        if (binding.titleChangeSpeed.isVisible) {
            binding.btnMusicSwitch.isVisible = true
            binding.btnFont.isVisible = true
            binding.titleChangeSpeed.isVisible = false
            binding.speedLayout.isVisible = false
        } else if (binding.titleChangeFont.isVisible) {
            binding.btnMusicSwitch.isVisible = true
            binding.btnSpeed.isVisible = true
            binding.titleChangeFont.isVisible = false
            binding.fontLayout.isVisible = false

            binding.btnFont.layoutParams?.width = 62.dp2px
            binding.btnFont.layoutParams?.width = 62.dp2px
            binding.btnFont.setImageResource(R.drawable.ic_theater_font)
            binding.btnFont.setMargins(0, 0, 0, 0)
        }
        binding.btnRestart.isVisible = true
    }
}
