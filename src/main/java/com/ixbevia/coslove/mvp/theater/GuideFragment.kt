/*
 * Shows a full-screen theater guide overlay in one of three modes picked by the "GuideType"
 * argument: unlock the next chapter, reached the latest chapter, or finished every chapter.
 * initView reads the mode, gets the activity-scoped TheaterViewModel, fills the shared chapter
 * layout through one of the three handlers, and wires the moonstone balance and close button. Each
 * handler sets the texts, button width and background, then calls startAnim, so the title slides
 * and fade-in run once per setup. Dismissal always goes through viewModel.hideGuide.
 */
package com.ixbevia.coslove.mvp.theater

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.databinding.FragmentTheaterGuideBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.teltevia.glidedslib.loadImage
import com.teltevia.glidedslib.setBackGroundWithGlide

class GuideFragment : BaseBindingFragmentX<FragmentTheaterGuideBinding>( ) {

    private var alphaAnim: ObjectAnimator? = null
    private var bottomAnim: ObjectAnimator? = null
    private var topAnim: ObjectAnimator? = null

    /**
     * Shared with the host activity; stays null if the lookup below fails, and then every
     * viewModel?. call in this class does nothing.
     */
    private var viewModel: TheaterViewModel? = null
    /**
     * 1, 2 and 3 select a handler; any other value, including the -1 default, leaves the inflated
     * layout as it is.
     */
    private var guideType = -1

    override fun initView(savedInstanceState: Bundle?) {
        guideType = arguments?.getInt("GuideType") ?: -1
        kotlin.runCatching { viewModel = ViewModelProvider(requireActivity()).get(TheaterViewModel::class.java) }
        // An empty listener makes the overlay consume taps, so they do not reach views beneath it.
        binding?.guideLayout?.setOnClickListener { }
        binding?.chapterBgView.loadImage("chapter_bg_view.gif".asOnline(), GuideFragmentInitViewClosure3)
        when (guideType) {
            1 -> handlerLayoutNew()
            2 -> handlerLayoutLast()
            3 -> handlerLayoutFinish()
        }

        // Reports a click event and then a show event before opening the purchase page, with type
        // and scences parameters, in a BrowserDialog.
        binding?.stoneLayout?.clickWithTrigger {
            activity?.run {
                ReportManager.reportEvent("click",
                    "obj_id" to "moonstone_click", "obj_type" to "theater_play", "theater_id" to viewModel?.curNovelId
                )
                ReportManager.reportEvent("show",
                    "obj_id" to "moonstone_dialog", "obj_type" to "theater_play", "theater_id" to viewModel?.curNovelId
                )
                val url = WebUrl.GENERAL_PURCHASE.webParams("type", "stoneMore").webParams("scences", "theater_panel")
                BrowserDialog(this, url).show()
            }
        }
        // Keeps the balance text in step with each update the manager delivers while this
        // fragment's lifecycle is active.
        StoneInfoManager.observe(this,{
            binding?.tvTotalStone?.text = it.total.toString()
        })

        binding?.btnClose?.setOnClickListener { viewModel?.hideGuide() }
    }

    private fun handlerLayoutNew() {
        // Amount and chapterId are read once here; the unlock click below uses these values even
        // if currChapter changes later.
        val amount = viewModel?.currChapter?.amount.orDef()
        val chapterId = viewModel?.currChapter?.chapterId
        binding?.layoutChapter?.visibility = View.VISIBLE
        binding?.layoutRepay?.visibility = View.GONE
        binding?.chapterTitle?.text = (viewModel?.currChapter?.title ?: "") + "即将开始"
        binding?.chapterTitle1?.visibility = View.GONE
        binding?.chapterContent?.text = "解锁新章节，探索即将开始…"
        binding?.btnChapter?.layoutParams?.width = 119.dp2px
        binding?.btnChapter?.setBackGroundWithGlide("bg_theater_guide_btn.png".asOnline())
        binding?.iconChapter?.visibility = View.VISIBLE
        binding?.btnChapterText?.text = "$amount"

        startAnim(18f.dp2px)
        ReportManager.reportEvent("show",
            "obj_id" to "unlock_show", "obj_type" to "theater_play", "theater_id" to viewModel?.curNovelId, "chapter_id" to viewModel?.currChapterId,
            "plot_id" to viewModel?.currPlotId, "theater_content_id" to viewModel?.curConversationId, "moonstone_number" to amount)
        // Lowers the shared chapter index by one each time this layout is built, but only when an
        // index is set.
        if (viewModel?.currChapterIndex != null) {
            viewModel?.currChapterIndex = viewModel?.currChapterIndex!! - 1
        }

        binding?.btnChapter?.setOnClickListener {
            ReportManager.reportEvent("click",
                "obj_id" to "unlock_click", "obj_type" to "theater_play", "theater_id" to viewModel?.curNovelId, "chapter_id" to viewModel?.currChapterId,
                "plot_id" to viewModel?.currPlotId, "theater_content_id" to viewModel?.curConversationId, "moonstone_number" to amount)
            // Passes the captured id and amount with a callback bound to this fragment.
            viewModel?.unlockChapter(chapterId, amount, GuideFragmentHandlerLayoutNewClosure1x1(this))
        }

    }

    private fun handlerLayoutLast() {
        binding?.layoutChapter?.visibility = View.VISIBLE
        binding?.layoutRepay?.visibility = View.GONE
        binding?.chapterTitle?.text = "已到最新篇章"
        binding?.chapterTitle1?.visibility = View.GONE
        binding?.chapterContent?.text = "剧场的故事仍在进行中\n您可在剧场更新后继续新篇章"
        binding?.btnChapter?.layoutParams?.width = 139.dp2px
        binding?.btnChapter?.setBackGroundWithGlide("bg_theater_guide_btn_long.png".asOnline())
        binding?.iconChapter?.visibility = View.GONE
        binding?.btnChapterText?.text = "返回剧场页"

        startAnim(18f.dp2px)
        // Hides the guide first, then leaves the theater screen through the activity's back
        // handling.
        binding?.btnChapter?.setOnClickListener {
            viewModel?.hideGuide()
            (activity as TheaterActivity?)?.onBackPressed()
        }
    }

    private fun handlerLayoutFinish() {
        binding?.layoutChapter?.visibility = View.VISIBLE
        binding?.layoutRepay?.visibility = View.GONE
        binding?.chapterTitle?.text = "恭喜你"
        binding?.chapterTitle1?.visibility = View.VISIBLE
        binding?.chapterTitle1?.text = "已完成全部新动剧场"
        binding?.chapterContent?.text = "感谢您一直以来的支持和陪伴，故事已全部解\n锁完毕。希望这段旅程给您带来了欢乐和感动\n也请您继续关注我们接下来的新作品！"
        binding?.btnChapter?.layoutParams?.width = 139.dp2px
        binding?.btnChapter?.setBackGroundWithGlide("bg_theater_guide_btn_long.png".asOnline())
        binding?.iconChapter?.visibility = View.GONE
        binding?.btnChapterText?.text = "返回剧场页"

        // Uses a larger offset than the other two modes, so the title pieces move further apart.
        startAnim(30f.dp2px)
        binding?.btnChapter?.setOnClickListener {
            viewModel?.hideGuide()
            (activity as TheaterActivity?)?.onBackPressed()
        }
    }

    /**
     * Moves the top title up by height plus 5dp and the bottom title down by height plus 10dp;
     * with 18dp that is 23dp and 28dp. Both slides run together for 500ms.
     */
    private fun startAnim(height: Float) {
        topAnim = ObjectAnimator.ofFloat(binding?.guideTitleTop, View.TRANSLATION_Y, 0f, -height - 5.dp2px)
        topAnim?.duration = 500
        topAnim?.start()

        bottomAnim = ObjectAnimator.ofFloat(binding?.guideTitleBottom, View.TRANSLATION_Y, 0f, 10.dp2px + height)
        bottomAnim?.duration = 500
        bottomAnim?.start()

        // The 700ms delay starts this animation 200ms after both slides end.
        alphaAnim = ObjectAnimator.ofFloat(binding?.titleLayout, View.ALPHA, 0f, height)
        alphaAnim?.duration = 500
        alphaAnim?.startDelay = 700
        alphaAnim?.start()
    }
}
