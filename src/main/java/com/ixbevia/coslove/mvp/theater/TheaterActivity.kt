/*
 * Hosts the theater. It reads the starting novel progress from intent extras, hands it to an
 * activity-scoped TheaterViewModel shared with its fragments, and shows scene fragments in
 * flContent. It opens on the loading scene, asks the view model for novel details, and swaps
 * scenes when a SwitchTheaterSceneEvent arrives over EventBus, which is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.ixbevia.coslove.mvp.theater

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.NovelProgress
import com.ixbevia.coslove.bean.Scene
import com.ixbevia.coslove.bean.SwitchTheaterSceneEvent
import com.ixbevia.coslove.databinding.ActivityTheaterBinding
import com.ixbevia.coslove.mvp.theater.scene.LoadingSceneFragment
import com.ixbevia.coslove.player.CosPlayer
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.replaceFragment
import com.gyf.immersionbar.ImmersionBar
import com.umeng.socialize.UMShareAPI
import java.net.URLDecoder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TheaterActivity :
    BaseBindingActivity<ActivityTheaterBinding>() {

    private var viewModel: TheaterViewModel? = null
    private var mNovelProgress: NovelProgress? = null
    var novelCover: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before the view model is fed, since it builds mNovelProgress.
        getBundleData()
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(false)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            .apply {
                if (ImmersionBar.hasNavigationBar(this@TheaterActivity)) {//判断是否有navigationbar
                    navigationBarColor(R.color.black)
                    navigationBarDarkIcon(false)
                }
            }
            .init()
        viewModel = ViewModelProvider(this).get(TheaterViewModel::class.java)
        // mNovelProgress is non-null here because getBundleData creates it even when there are no
        // extras.
        viewModel?.feedInitProgress(mNovelProgress)
        if (CosPlayer.with().isPlaying()) {
            CosPlayer.with().stopMusic()
        }
        initFragment()
        initData()
        // Tells the view model whether a finger is on the scene container: false while pressed or
        // moving, true on release. Returning false leaves the event unconsumed.
        binding?.flContent?.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {//触摸
                    viewModel?.autoHideOptLayoutLd?.value = false
                }
                MotionEvent.ACTION_MOVE -> {//移动
                    viewModel?.autoHideOptLayoutLd?.value = false
                }
                MotionEvent.ACTION_UP -> {//抬起
                    viewModel?.autoHideOptLayoutLd?.value = true
                }
            }
            return@setOnTouchListener false
        }
    }

    private fun getBundleData() {
        // Missing keys fall back to empty strings, so each id field is non-null but may be empty.
        mNovelProgress = NovelProgress()
        val params = intent?.extras
        if (params != null) {
            mNovelProgress?.novelId = params.getString("novelId", "")
            mNovelProgress?.chapterId = params.getString("chapterId", "")
            var cover = params.getString("novelCover", "")
            novelCover = cover
            if (!cover.isNullOrEmpty()) {
                // Only non-empty covers are URL-decoded; for example, "a%2Fb.jpg" becomes
                // "a/b.jpg", and "+" becomes a space.
                cover = URLDecoder.decode(cover)
                novelCover = cover
            }
            mNovelProgress?.plotId = params.getString("plotId", "")
            mNovelProgress?.conversationId = params.getString("conversationId", "")
        }
        LogUtils.i("获取的小说初始进度" + mNovelProgress?.toString())
    }

    private fun initData() {
        viewModel?.novelDetail()
    }

    private fun initFragment() {
        switchScene(Scene.Loading)
    }

    /**
     * Each call creates a fresh fragment instance, and any scene other than Detail falls back to
     * the loading scene.
     */
    private fun switchScene(type: Scene) {
        when (type) {
            Scene.Loading -> {
                replaceFragment(R.id.flContent, LoadingSceneFragment())
            }
            Scene.Detail -> {
                replaceFragment(R.id.flContent, TheaterDetailFragment())
            }
            else -> {
                replaceFragment(R.id.flContent, LoadingSceneFragment())
            }
        }
    }

    /**
     * Non-sticky and delivered on the main thread, so events posted while the activity is
     * unregistered are lost, and the fragment swap runs on the UI thread.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceivedSceneEvent(event: SwitchTheaterSceneEvent) {
        switchScene(event.type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start and replaces the whole soft-input mode with ADJUST_NOTHING, so the
        // keyboard no longer resizes the window from this point on.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the UMeng share SDK so that share flows started from this screen get
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onBackPressed() {
        // History is cleared before progress is saved, and both happen before super finishes the
        // activity.
        viewModel?.clearHistoryStack()
        viewModel?.saveNovelProgress()
        super.onBackPressed()
    }
}
