/*
 * Shows the end-of-playback panel of the theater. It picks one of three layouts from a type code
 * and animates its title block apart. handlerEndType stores the given shatter first, then fills
 * the panel and wires the stone-purchase button, a live stone total and the close button. The
 * layout handlers read and write the shatter's saved data and look up the detail shatter through
 * it, while user actions go out through the listener.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.FragmentMomentsTheaterGuideBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.mvp.heartheater.shatter.MomentsTheaterDetailShatter
import com.ixbevia.coslove.utils.keyboardmutual.lifecycleOwner
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.teltevia.glidedslib.loadImage
import com.teltevia.glidedslib.setBackGroundWithGlide

/**
 * Inflates its layout once in init and keeps the binding for all later updates; no type-specific
 * content is shown until handlerEndType is called.
 */
class TheaterEndView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {
    private var binding: FragmentMomentsTheaterGuideBinding? = null

    init {
        val view = R.layout.fragment_moments_theater_guide.inflate(context)
        binding = FragmentMomentsTheaterGuideBinding.bind(view)

        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // Setting a click listener makes the layout clickable, so taps on it are consumed here and
        // do not reach views beneath the panel.
        binding?.guideLayout?.setOnClickListener {

        }

        binding?.chapterBgView.loadImage("chapter_bg_view.gif".asOnline(), TheaterEndViewClosure2)


        // Initial total from the manager's current value; updateStone and the observer set up in
        // handlerEndType overwrite it later.
        binding?.tvTotalStone?.text = StoneInfoManager.value?.total.toString()

    }

    var listener: ITheaterEndListener? = null


    fun updateStone(total: String) {
        binding?.tvTotalStone?.text = total
    }

    private var shatter: Shatter? = null
    /**
     * Saving the shatter before the switch matters because every layout handler reaches the detail
     * shatter and saved data through it. A type other than 1, 2 or 3 changes no layout but still
     * wires the buttons below.
     */
    fun handlerEndType(shatter: Shatter?, type: Int) {
        this.shatter = shatter
        when (type) {
            //下一篇章
            1 -> handlerLayoutNew()
            //已到最新篇章
            2 -> handlerLayoutLast()
            //全部剧情播放完毕
            3 -> handlerLayoutFinish()
        }




        binding?.stoneLayout?.clickWithTrigger {
            val url =
                WebUrl.GENERAL_PURCHASE.webParams("type", "stoneMore").webParams(
                    "scences",
                    "theater_panel"
                )
            BrowserDialog(context, url).show()
        }
        // Registers only when the view has a lifecycle owner; the observer then keeps the total in
        // step with the manager, and each call registers another observer.
        lifecycleOwner?.let {
            StoneInfoManager.observe(it) { info ->
                binding?.tvTotalStone?.text = info.total.toString()
            }
        }

        binding?.btnClose?.clickWithTrigger{
            listener?.hideGuide()
        }
    }

    /**
     * Looks the detail shatter up by its simple class name. It searches the fragment manager's
     * cache when this shatter has a fragment and the plain manager's cache otherwise, and yields
     * null if none is cached or the entry is another type.
     */
    private fun findDetailShatter(): MomentsTheaterDetailShatter? {
        return shatter?.let {
            if (it.fragment == null) it.shatterManager?.shatterCache?.getShatter(
                MomentsTheaterDetailShatter::class.java.simpleName
            ) else it.shatterManagerFragment?.shatterCache?.getShatter(
                MomentsTheaterDetailShatter::class.java.simpleName
            )
        } as? MomentsTheaterDetailShatter
    }

    private fun handlerLayoutNew() {
        val amount = findDetailShatter()?.currChapter?.amount.orDef()
        binding?.layoutChapter?.visibility = VISIBLE
        binding?.layoutRepay?.visibility = GONE
        binding?.chapterTitle?.text = "${findDetailShatter()?.currChapter?.title ?: ""}即将开始"
        binding?.chapterTitle1?.visibility = GONE
        binding?.chapterContent?.text = "解锁新章节，探索即将开始…"
        binding?.btnChapter?.layoutParams?.width = 119.dp2px
        binding?.btnChapter?.setBackGroundWithGlide("bg_theater_guide_btn.png".asOnline())
        binding?.iconChapter?.visibility = VISIBLE
        binding?.btnChapterText?.text = amount.toString()
        startAnim(18f.dp2px)
        // novelId and chapterId are read before the saved data is changed below, so the unlock
        // click uses these earlier values. Example: a saved currChapterIndex of 3 is stored back
        // as 2, and chapterId is replaced by the current chapter's id.
        val novelId = shatter?.getSaveData("novelId") as String?
        val chapterId = shatter?.getSaveData("chapterId") as String?
        val currPos = shatter?.getSaveData("currChapterIndex") as Int?
        currPos?.let {
            shatter?.saveData("currChapterIndex", it - 1)
            findDetailShatter()?.currChapter?.let { chapter ->
                shatter?.saveData("chapterId", chapter.chapterId)
            }
        }
        binding?.btnChapter?.setOnClickListener {
            // The amount passed is the one computed when the layout was filled, which is also the
            // price shown on the button.
            findDetailShatter()?.unlockChapter(novelId, chapterId, amount, TheaterEndViewHandlerLayoutNewClosure2x1(this))
        }

    }


    private fun handlerLayoutLast() {
        binding?.layoutChapter?.visibility = VISIBLE
        binding?.layoutRepay?.visibility = GONE
        binding?.chapterTitle?.text = "已到最新篇章"
        binding?.chapterTitle1?.visibility = GONE
        binding?.chapterContent?.text = "剧场的故事仍在进行中\n您可在剧场更新后继续新篇章"
        binding?.btnChapter?.layoutParams?.width = 139.dp2px
        binding?.btnChapter?.setBackGroundWithGlide("bg_theater_guide_btn_long.png".asOnline())
        binding?.iconChapter?.visibility = GONE
        binding?.btnChapterText?.text = "返回剧场页"
        startAnim(18f.dp2px)
        binding?.btnChapter?.clickWithTrigger {
            listener?.goBackMomentsChatAct()
        }

    }

    private fun handlerLayoutFinish() {
        binding?.layoutChapter?.visibility = VISIBLE
        binding?.layoutRepay?.visibility = GONE
        binding?.chapterTitle?.text = "恭喜你"
        binding?.chapterTitle1?.visibility = VISIBLE
        binding?.chapterTitle1?.text = "已完成全部新动剧场"
        binding?.chapterContent?.text = "感谢您一直以来的支持和陪伴，故事已全部解\n锁完毕。希望这段旅程给您带来了欢乐和感动\n也请您继续关注我们接下来的新作品！"
        binding?.btnChapter?.layoutParams?.width = 139.dp2px
        binding?.btnChapter?.setBackGroundWithGlide("bg_theater_guide_btn_long.png".asOnline())
        binding?.iconChapter?.visibility = GONE
        binding?.btnChapterText?.text = "返回剧场页"
        startAnim(30f.dp2px)
        binding?.btnChapter?.clickWithTrigger {
            listener?.goBackMomentsChatAct()
        }

    }


    private var topAnim: ObjectAnimator? = null
    private var bottomAnim: ObjectAnimator? = null
    private var alphaAnim: ObjectAnimator? = null
    /**
     * height is in pixels. The top title slides up by height plus 5 dp and the bottom one down by
     * height plus 10 dp, both over 500 ms; with 18 dp that is 23 dp up and 28 dp down, and with 30
     * dp it is 35 dp up and 40 dp down.
     */
    private fun startAnim(height: Float) {

        topAnim = ObjectAnimator.ofFloat(
            binding?.guideTitleTop, TRANSLATION_Y,
            0f, -height - 5.dp2px
        )
        topAnim?.duration = 500
        topAnim?.start()

        bottomAnim = ObjectAnimator.ofFloat(
            binding?.guideTitleBottom, TRANSLATION_Y,
            0f, 10.dp2px + height
        )

        bottomAnim?.duration = 500
        bottomAnim?.start()


        alphaAnim = ObjectAnimator.ofFloat(
            binding?.titleLayout, ALPHA,
            0f, height
        )

        alphaAnim?.duration = 500
        // The 700 ms delay starts the fade 200 ms after both 500 ms slides have finished.
        alphaAnim?.startDelay = 700
        alphaAnim?.start()
    }

}
