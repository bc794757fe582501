/*
 * Runs the bottom bar of the theater screen: a background-music toggle plus a speed panel and a
 * font panel, with choices passed to a TheaterViewModel scoped to the hosting activity. Opening
 * one panel hides the other two buttons, and isSettingOpt on the view model tracks whether a panel
 * is open. Each option is a CardView whose string tag holds its value; tapping one resets the
 * style of every card in its group, highlights the tapped card and forwards the parsed tag. The
 * host can call updateNormalUI to close whichever panel is open.
 */
package com.ixbevia.coslove.mvp.theater

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.FragmentTheaterBottomBarBinding
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.setMargins
import com.ixbevia.lib.common.ui.BaseBindingFragmentX

class BottomBarFragment : BaseBindingFragmentX<FragmentTheaterBottomBarBinding>() {
    /**
     * Stays null if the lookup fails, so every use goes through ?. and quietly does nothing.
     */
    private var viewModel: TheaterViewModel? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Failures such as requireActivity throwing when the fragment is detached are swallowed.
        kotlin.runCatching {
            viewModel = ViewModelProvider(requireActivity())[TheaterViewModel::class.java]
        }
        initBgMusicSwitch()
        initSpeedSelect()
        initFontSwitch()
    }

    /**
     * Hold the cards of each option group so selection can reset all of them; entries are null if
     * the binding was null at init.
     */
    private val speedViews = arrayListOf<CardView?>()
    private val fontViews = arrayListOf<CardView?>()

    private fun initSpeedSelect() {
        // Both lists are filled here, including fontViews, so onSelectFont depends on this running
        // during init.
        speedViews.add(binding?.speedNormal)
        speedViews.add(binding?.speed100)//1.0
        speedViews.add(binding?.speed150)//1.5
        speedViews.add(binding?.speed200)//2.0

        fontViews.add(binding?.fontSmall)
        fontViews.add(binding?.fontNormal)
        fontViews.add(binding?.fontBig)
        fontViews.add(binding?.fontBigger)

        binding?.btnSpeed?.setOnClickListener {
            // GONE or INVISIBLE both count as closed; a null title view makes the check false,
            // which takes the closing branch.
            if (binding?.titleChangeSpeed?.visibility?.let { it != View.VISIBLE } == true) {
                viewModel?.isSettingOpt = true
                // INVISIBLE keeps the buttons' layout space, so the bar does not reflow while the
                // panel is open.
                binding?.btnMusicSwitch?.visibility = View.INVISIBLE
                binding?.btnFont?.visibility = View.INVISIBLE
                binding?.titleChangeSpeed?.visibility = View.VISIBLE
                binding?.speedLayout?.visibility = View.VISIBLE
            } else {
                viewModel?.isSettingOpt = false
                binding?.btnMusicSwitch?.visibility = View.VISIBLE
                binding?.btnFont?.visibility = View.VISIBLE
                binding?.titleChangeSpeed?.visibility = View.GONE
                binding?.speedLayout?.visibility = View.GONE
            }
        }

        //播放倍速item点击
        val onSpeedClick = View.OnClickListener {
            // Assumes only CardViews are given this listener.
            onSelectSpeed(it as CardView)
        }

        binding?.speedNormal?.setOnClickListener(onSpeedClick)
        binding?.speed100?.setOnClickListener(onSpeedClick)
        binding?.speed150?.setOnClickListener(onSpeedClick)
        binding?.speed200?.setOnClickListener(onSpeedClick)
    }

    private fun onSelectSpeed(view: CardView) {
        // Every card is first restyled as unselected so exactly one stays highlighted.
        speedViews.forEach { it1 ->
            it1?.setCardBackgroundColor(Color.parseColor("#EDEDF6"))
            it1?.cardElevation = 0f
            updateTextColor(it1, "#ff8888b4")
        }

        view.setCardBackgroundColor(Color.WHITE)
        // 3 dp converted to pixels, since cardElevation takes pixels.
        view.cardElevation = 3f.getDp2px()
        updateTextColor(view, "#000000")


        // The tag must be a numeric string or this throws; e.g. "1.5" parses to 1.5f and picks the
        // 1.5 icon, while a value outside the four cases leaves the icon unchanged.
        val tag = (view.tag as String).toFloat()
        when (tag) {
            0f -> {
                binding?.btnSpeed?.setImageResource(R.drawable.ic_theater_speed)
            }
            1f -> {
                binding?.btnSpeed?.setImageResource(R.drawable.ic_theater_speed_1x)
            }
            1.5f -> {
                binding?.btnSpeed?.setImageResource(R.drawable.ic_theater_speed_15)
            }
            2f -> {
                binding?.btnSpeed?.setImageResource(R.drawable.ic_theater_speed_2x)
            }
        }

        // The first argument is true when no speed is set yet or the current speed is 0f; e.g.
        // with no value, tapping the 1.5 card calls changePlaySpeed(true, 1.5f).
        val curSpeed = viewModel?.playSpeedLd?.value?.second
        if (curSpeed == null || curSpeed == 0f) {
            viewModel?.changePlaySpeed(true, tag)
        } else {
            viewModel?.changePlaySpeed(false, tag)
        }
    }


    //背景音乐开关
    private fun initBgMusicSwitch() {
        binding?.btnMusicSwitch?.setOnClickListener {
            // With a null view model the test fails, so the icon switches to the music-on image
            // without any state change.
            if (viewModel?.isOpenBgMusic == true) {
                viewModel?.isOpenBgMusic = false
                binding?.btnMusicSwitch?.setImageResource(R.drawable.ic_theater_bg_music_close)
            } else {
                viewModel?.isOpenBgMusic = true
                binding?.btnMusicSwitch?.setImageResource(R.drawable.ic_theater_bg_music)
            }
        }
    }

    /**
     * Clears isSettingOpt even when no panel is open; the speed panel is checked first, and only
     * one can be open because opening either hides the other's button.
     */
    fun updateNormalUI() {
        viewModel?.isSettingOpt = false
        if (binding?.titleChangeSpeed?.visibility == View.VISIBLE) {
            binding?.btnMusicSwitch?.visibility = View.VISIBLE
            binding?.btnFont?.visibility = View.VISIBLE
            binding?.titleChangeSpeed?.visibility = View.GONE
            binding?.speedLayout?.visibility = View.GONE
        } else if (binding?.titleChangeFont?.visibility == View.VISIBLE) {
            binding?.btnMusicSwitch?.visibility = View.VISIBLE
            binding?.btnSpeed?.visibility = View.VISIBLE
            binding?.titleChangeFont?.visibility = View.GONE
            binding?.fontLayout?.visibility = View.GONE

            // Undoes the 44 dp width, entry icon and margins applied when the font panel opened,
            // matching the close branch in initFontSwitch.
            binding?.btnFont?.layoutParams?.width = 62.getDp2px()
            binding?.btnFont?.layoutParams?.width = 62.getDp2px()
            binding?.btnFont?.setImageResource(R.drawable.ic_theater_font)
            binding?.btnFont?.setMargins(0, 0, 0, 0)
        }
    }

    private fun initFontSwitch() {
        binding?.btnFont?.setOnClickListener {
            if (binding?.titleChangeFont?.visibility?.let { it != View.VISIBLE } == true) {
                viewModel?.isSettingOpt = true
                binding?.btnMusicSwitch?.visibility = View.INVISIBLE
                binding?.btnSpeed?.visibility = View.INVISIBLE
                binding?.titleChangeFont?.visibility = View.VISIBLE
                binding?.fontLayout?.visibility = View.VISIBLE

                // The font button shrinks to 44 dp and gains side margins while its panel is open.
                binding?.btnFont?.layoutParams?.width = 44.getDp2px()
                binding?.btnFont?.layoutParams?.width = 44.getDp2px()
                binding?.btnFont?.setImageResource(R.drawable.ic_theater_font_enter)

                binding?.btnFont?.setMargins(19.getDp2px(), 0, 15.getDp2px(), 0)
            } else {
                viewModel?.isSettingOpt = false
                binding?.btnMusicSwitch?.visibility = View.VISIBLE
                binding?.btnSpeed?.visibility = View.VISIBLE
                binding?.titleChangeFont?.visibility = View.GONE
                binding?.fontLayout?.visibility = View.GONE

                binding?.btnFont?.layoutParams?.width = 62.getDp2px()
                binding?.btnFont?.layoutParams?.width = 62.getDp2px()
                binding?.btnFont?.setImageResource(R.drawable.ic_theater_font)

                binding?.btnFont?.setMargins(0, 0, 0, 0)
            }
        }

        //字体大小item点击
        val onFontClick = View.OnClickListener {
            onSelectFont(it as CardView)
        }

        binding?.fontSmall?.setOnClickListener(onFontClick)
        binding?.fontNormal?.setOnClickListener(onFontClick)
        binding?.fontBig?.setOnClickListener(onFontClick)
        binding?.fontBigger?.setOnClickListener(onFontClick)
    }

    //修改字体大小
    private fun onSelectFont(view: CardView) {
        fontViews.forEach {
            it?.setCardBackgroundColor(Color.parseColor("#EDEDF6"))
            it?.cardElevation = 0f
            updateTextColor(it, "#ff8888b4")
        }

        view.setCardBackgroundColor(Color.WHITE)
        view.cardElevation = 3f.getDp2px()
        updateTextColor(view, "#000000")

        // The tag must be an integer string, passed on as the font-size position.
        val position = (view.tag as String).toInt()
        viewModel?.changeFontSize(position)
    }

    /**
     * Only the card's first child is recolored, and only if it is a TextView; a bad color string
     * is absorbed by runCatching.
     */
    private fun updateTextColor(view: CardView?, color: String) {
        kotlin.runCatching {
            (view?.getChildAt(0) as? TextView)?.setTextColor(color.parseColor())
        }
    }
}
