/*
 * Shows the urge panel for a novel: it watches the shared HeartMomentsViewModel's urgeLd, fills
 * the progress ring, texts and role list, and wires a breathing urge button. Tapping the button
 * checks the stone balance through StoneInfoManager, then either opens a purchase BrowserDialog or
 * calls sendReward. When rewardLd fires, a toast appears and getNovelUrgeInfo(true) runs again, so
 * the next emission only refreshes the texts. The first load also slides the panel up, measuring
 * bgView and handing the same start and end offsets to HeartMomentsBottomShatter so both move
 * together.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import android.content.Intent
import android.text.Layout
import android.text.StaticLayout
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterHeartMomentsHurryBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsViewModel
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.keyboardmutual.animBreath
import com.ixbevia.coslove.utils.keyboardmutual.animBreathClick
import com.ixbevia.coslove.utils.keyboardmutual.animTranslationY
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.screenWidth
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.lib.common.utils.AppUtils
import com.hjq.toast.ToastUtils
import androidx.recyclerview.widget.RecyclerView

class HeartMomentsHurryShatter : Shatter() {

    /**
     * Resolved on first use from the host activity's view model store, so other shatters of the
     * same activity share this instance; the cast requires the activity to be a ComponentActivity.
     */
    private val viewModel by lazy { (activity as ComponentActivity).viewModels<HeartMomentsViewModel>().value }

    override fun getLayoutResId() = R.layout.shatter_heart_moments_hurry

    val binding get() = getViewBinding<ShatterHeartMomentsHurryBinding>()

    override fun initData(intent: Intent?) {
        super.initData(intent)
        binding.run {
            viewModel.run {
                urgeLd.observe(this@HeartMomentsHurryShatter) { novelUrgeInfo ->
                    val onlineRate = novelUrgeInfo.onlineRate.orDef()
                    circleBarView.setProgress(onlineRate.toFloat(), 1000)
                    tvProgress.text = "$onlineRate%"
                    tvHurryContent.text = novelUrgeInfo.desc
                    tvUrgeStone.text = "${novelUrgeInfo.urgeStone} )"
                    tvWish.text = novelUrgeInfo.wish.toString()
                    tvSearchDesc.text = novelUrgeInfo.searchDesc.toString()
                    // isUpdate is true only for the refresh after a successful reward, so the
                    // click listener, role list and slide-up are set up once and later emissions
                    // update the texts only.
                    if (!novelUrgeInfo.isUpdate) {
                        btnHurry.animBreath(1f, 0.9f, 600)
                        btnHurry.setOnClickListener {
                            btnHurry.animBreathClick(1f, 0.9f, 150) {
                                StoneInfoManager.requestStoneInfo {
                                    // A missing stone info counts as a total of 0. With urgeStone
                                    // 50, a total of 30 opens the purchase dialog, while a total
                                    // of 50 or more sends the reward.
                                    if (novelUrgeInfo.urgeStone > (it?.total ?: 0)) {
                                        BrowserDialog(
                                            activity,
                                            WebUrl.GENERAL_PURCHASE
                                                .webParams("type", "stoneShortage")
                                                .webParams("scences", "")
                                        ).show()
                                    } else {
                                        // A missing novelId in the saved data is sent as an empty
                                        // string.
                                        sendReward(
                                            novelUrgeInfo.skuId.orEmpty(),
                                            getSaveData("novelId") as String? ?: "",
                                            novelUrgeInfo.urgeStone
                                        )
                                    }
                                }
                            }
                        }
                        roleListLayout.linear(RecyclerView.HORIZONTAL).setup(HeartMomentsHurryShatterInitDataClosure1x2).models = novelUrgeInfo.roleList
                        //判断该文案有无一行
                        val hasOneLine = StaticLayout(
                            tvHurryContent.text.toString(),
                            tvHurryContent.paint,
                            UIUtils.getScreenWidth(AppUtils.getContext()) - 30.dp2px,
                            Layout.Alignment.ALIGN_NORMAL,
                            1f,
                            0f,
                            false
                        ).lineCount

                        // The value passed is the line count from a StaticLayout at screen width
                        // minus 30dp; exactly 1 gives a 31dp end offset, and anything else gives
                        // 4dp.
                        showHeartMomentsHurry(hasOneLine)

                    }
                }
                rewardLd.observe(this@HeartMomentsHurryShatter) {
                    ToastUtils.show("催更成功")
                    getNovelUrgeInfo(true)
                }
            }
        }
    }

    /**
     * 显示hurry
     */
    private fun showHeartMomentsHurry(hasOneLine: Int) {
        binding.apply {
            // Prevents a second emission from restarting the slide-up once the panel is shown.
            if (heartMomentsHurry.isVisible) {
                return
            }
            val widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(screenWidth(), View.MeasureSpec.EXACTLY)
            val heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
            binding.bgView.measure(widthMeasureSpec, heightMeasureSpec)
            // Posting delays reading measuredHeight until the view's queued work has run.
            binding.bgView.post {
                val from = bgView.measuredHeight.toFloat() //bgView高度动态获取
                val to = if (hasOneLine == 1) 31f.dp2px else 4f.dp2px //刷子上移的距离

                // The bottom shatter is looked up in the activity's manager when there is no
                // fragment, and otherwise in the fragment's manager; if it is not found, only this
                // panel animates.
                val bottomShatter = if (fragment == null) shatterManager?.findShatter(
                    HeartMomentsBottomShatter::class.java
                ) else shatterManagerFragment?.findShatter(
                    HeartMomentsBottomShatter::class.java
                )
                bottomShatter?.showHeartMomentsHurry(from, to)

                //动画,上移
                heartMomentsHurry.isVisible = true
                // The panel slides from the measured bgView height to the chosen offset over a
                // duration of 400.
                heartMomentsHurry.animTranslationY(from, to, 400)
            }
        }
    }


    /**
     * 获取催更信息
     */
    fun getNovelUrgeInfo(isUpdate: Boolean) {
        // The result arrives through urgeLd, and the isUpdate flag passed here decides how much of
        // the observer runs again.
        viewModel.novelUrgeInfo(getSaveData("novelId") as String? ?: "", isUpdate)
    }

}
