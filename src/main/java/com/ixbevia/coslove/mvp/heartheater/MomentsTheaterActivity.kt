/*
 * Hosts the theater-style playback of a heart-moments chapter, built from shatters that each own
 * one region or concern of the screen. initView stores the launch extras in the shatter manager's
 * shared data, may cover the screen with a loading fragment that downloads the chapter's
 * resources, then adds and starts the shatters and shows a one-time guide. When loading ends,
 * hideHeartTheaterLoadingFragment clears the loading flag and lets the music shatter start the
 * conversation audio. New intents, activity results and back presses reach the shatters through
 * the manager.
 */
package com.ixbevia.coslove.mvp.heartheater

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.IShatterActivity
import com.ixbevia.coslove.base.shatter.ShatterManager
import com.ixbevia.coslove.databinding.ActivityMomentsTheaterBinding
import com.ixbevia.coslove.mvp.heartheater.shatter.MomentsTheaterBackgroundShatter
import com.ixbevia.coslove.mvp.heartheater.shatter.MomentsTheaterBarAnimShatter
import com.ixbevia.coslove.mvp.heartheater.shatter.MomentsTheaterBottomShatter
import com.ixbevia.coslove.mvp.heartheater.shatter.MomentsTheaterContainerShatter
import com.ixbevia.coslove.mvp.heartheater.shatter.MomentsTheaterDetailShatter
import com.ixbevia.coslove.mvp.heartheater.shatter.MomentsTheaterGuideShatter
import com.ixbevia.coslove.mvp.heartheater.shatter.MomentsTheaterLRCShatter
import com.ixbevia.coslove.mvp.heartheater.shatter.MomentsTheaterMusicShatter
import com.ixbevia.coslove.mvp.heartheater.shatter.MomentsTheaterTopShatter
import com.ixbevia.coslove.mvp.heartheater.shatter.ProgressShatter
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsActivity
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.orDef
import com.gyf.immersionbar.ImmersionBar
import com.teltevia.glidedslib.loadImage

/**
 * 心动时刻 --- 剧场式 播放页
 */
class MomentsTheaterActivity : BaseBindingActivity<ActivityMomentsTheaterBinding>(), IShatterActivity {

    /**
     * Owns the shatters and the key-value data they share; IShatterActivity exposes it so each
     * shatter can reach it.
     */
    private val shatterManager = ShatterManager(this)
    override fun getShatterManager() = shatterManager

    /**
     * Non-null only while the loading cover is on screen.
     */
    private var loadingFragment: HeartTheaterLoadingFragment? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .apply {
                // The navigation bar is coloured only on devices that have one.
                if (ImmersionBar.hasNavigationBar(this@MomentsTheaterActivity)) {
                    navigationBarColor(R.color.black)
                    navigationBarDarkIcon(false)
                }
            }
            .init()

        val extras = intent?.extras
        // Missing extras fall back to empty strings, so a launch without ids still goes ahead with
        // blank keys.
        val novelId = extras?.getString(TheaterKey.novelId, "") ?: ""
        val chapterId = extras?.getString(TheaterKey.chapterId, "") ?: ""
        val novelCover = extras?.getString(TheaterKey.novelCover, "") ?: ""
        // A missing loading flag becomes false through orDef, so the cover is skipped.
        val isNeedLoading = extras?.getBoolean("isNeedLoading").orDef()
        // Saved before the shatters start, so each one reads them in its initView; a missing
        // replay flag is stored as false so progress is saved.
        shatterManager.saveData(TheaterKey.novelId, novelId)
        shatterManager.saveData(TheaterKey.chapterId, chapterId)
        // plotId and conversationId are stored as they come, possibly null, unlike the ids above.
        shatterManager.saveData(TheaterKey.plotId, extras?.getString(TheaterKey.plotId))
        shatterManager.saveData(TheaterKey.conversationId, extras?.getString(TheaterKey.conversationId))
        shatterManager.saveData(TheaterKey.novelCover, novelCover)
        shatterManager.saveData(TheaterKey.isFromRePlay, extras?.getBoolean(TheaterKey.isFromRePlay).orDef())
        shatterManager.saveData(TheaterKey.isLoading, isNeedLoading)
        shatterManager.saveData(TheaterKey.fontSize, 14)

        // The cover is shown before the shatters start, while isLoading is still saved as true.
        if (isNeedLoading) {
            showHeartTheaterLoadingFragment(novelCover, chapterId)
        }

        // Four shatters are bound to layout containers and six have no container; start runs only
        // after all ten are added.
        shatterManager.addShatter(binding.shatterBgLayout, MomentsTheaterBackgroundShatter())
            .addShatter(binding.shatterChatContainerLayout, MomentsTheaterContainerShatter())
            .addShatter(binding.shatterTopBarLayout, MomentsTheaterTopShatter())
            .addShatter(binding.shatterBottomLayout, MomentsTheaterBottomShatter())
            .addShatter(MomentsTheaterLRCShatter())
            .addShatter(MomentsTheaterMusicShatter())
            .addShatter(MomentsTheaterGuideShatter())
            .addShatter(MomentsTheaterBarAnimShatter())
            .addShatter(ProgressShatter())
            .addShatter(MomentsTheaterDetailShatter())
            .start()

        // The control guide is shown once; the flag is set at once so it never shows again.
        if (!KvModel.showTheaterGuide) {
            binding.ivGuideTop.loadImage("ic_theater_guide_top.png".asOnline())
            binding.ivGuideText.loadImage("ic_theater_guide_text.png".asOnline())
            binding.ivGuideBtn.loadImage("ic_theater_guide_btn.png".asOnline())
            binding.ivGuideBottom.loadImage("ic_theater_guide_bottom.png".asOnline())
            binding.guideLayout.visibility = View.VISIBLE
            // Consumes taps so the controls underneath cannot be hit.
            binding.guideLayout.setOnClickListener {
            }
            KvModel.showTheaterGuide = true
        }
        // The close button is wired on every launch, even when the guide stays hidden.
        binding.ivGuideBtn.setOnClickListener {
            binding.guideLayout.visibility = View.GONE
        }
    }

    /**
     * Covers the theater while the chapter's resources download; conversation audio waits for
     * [hideHeartTheaterLoadingFragment].
     */
    private fun showHeartTheaterLoadingFragment(novelCover: String, chapterId: String) {
        val fragment = HeartTheaterLoadingFragment.newInstance(novelCover)
        loadingFragment = fragment
        binding.flContentLoading.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContentLoading, fragment)
            .runOnCommit {
                // runOnCommit starts the download only after the replace has been applied, so the
                // fragment is already attached when it begins.
                fragment.startDownloadTheaterRes(chapterId)
            }
            .commitAllowingStateLoss()
    }

    fun hideHeartTheaterLoadingFragment() {
        // Returns at once if the cover was never shown or is already gone, so a second call does
        // nothing.
        val fragment = loadingFragment ?: return
        loadingFragment = null
        supportFragmentManager.beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
        binding.flContentLoading.visibility = View.GONE
        // isLoading is cleared before the music shatter is told, so it sees loading as finished.
        shatterManager.saveData(TheaterKey.isLoading, false)
        shatterManager.getShatter<MomentsTheaterMusicShatter>()?.playConversationMusicWhenFinishLoading()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The shatters get new intents and activity results only through these forwards.
        shatterManager.onNewIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        shatterManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Leaving the theater returns to the chat-style moments page, which reloads its flow; a replay
     * just closes.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When a shatter reports that back is not allowed, the press is swallowed and the activity
        // stays open.
        if (!shatterManager.enableOnBackPressed()) return
        val isFromRePlay = shatterManager.getSaveData<Boolean>(TheaterKey.isFromRePlay).orDef()
        if (!isFromRePlay) {
            val novelId = shatterManager.getSaveData<String>(TheaterKey.novelId).orEmpty()
            val intent = Intent(this, HeartMomentsActivity::class.java)
            intent.putExtra(TheaterKey.novelId, novelId)
            intent.putExtra(TheaterKey.isFromMomentsTheater, true)
            // CLEAR_TOP with SINGLE_TOP reuses an existing HeartMomentsActivity in the task,
            // delivering this intent to it and closing the activities above it instead of stacking
            // a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }
        // super still runs after the launch, so this activity finishes in both cases.
        super.onBackPressed()
    }
}
