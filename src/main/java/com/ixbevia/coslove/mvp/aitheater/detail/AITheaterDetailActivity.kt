/*
 * Shows the detail page of one AI theater entry by splitting the screen into shatters that share
 * values saved in one ShatterManager. initView creates the view model, starts the LiveData
 * observers, copies the intent extras into the manager and the view model, registers the shatters,
 * and then loads the detail. onNewIntent repeats these steps except creating the observers and
 * registering the shatters. Scrolling the list switches the top bar between a transparent style
 * and a white style. EventBus events, registered before super.onCreate and unregistered in
 * onDestroy, ask the comment shatter to refresh avatars or all of its items.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.IShatterActivity
import com.ixbevia.coslove.base.shatter.ShatterManager
import com.ixbevia.coslove.bean.UpdateMemberExtraInfoEvent
import com.ixbevia.coslove.databinding.ActivityAiTheaterDetailBinding
import com.ixbevia.coslove.manager.chat.observer.OnNetworkChangeInfo
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.aitheater.detail.shatter.TheaterBottomShatter
import com.ixbevia.coslove.mvp.aitheater.detail.shatter.TheaterDetailRecycleViewShatter
import com.ixbevia.coslove.mvp.aitheater.detail.shatter.TheaterDetailShareShatter
import com.ixbevia.coslove.mvp.aitheater.detail.shatter.TheaterInputCommentImpl
import com.ixbevia.coslove.mvp.aitheater.detail.shatter.ThreadPublicCommentShatter
import com.ixbevia.coslove.mvp.aitheater.play.dialog.AITheaterShareDialog
import com.ixbevia.coslove.mvp.capsule.shatter.comment.CapsuleInputCommentShatter
import com.ixbevia.coslove.mvp.capsule.shatter.comment.PublicCommentShatter
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getSw2px
import com.ixbevia.lib_router.ARouterUtils
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AITheaterDetailActivity : BaseBindingActivity<ActivityAiTheaterDetailBinding>(), IShatterActivity {

    /**
     * Built with this activity; getShatterManager hands it out, and it holds the values written by
     * saveData in getBundleData.
     */
    private val shatterManager = ShatterManager(this)

    /**
     * Nullable and assigned first in initView, so every use goes through ?. and does nothing if it
     * is still null.
     */
    private var aiTheaterDetailVM: AITheaterDetailVM? = null

    /**
     * Lazy, so the helper is created on first use, which is the height observer in
     * observerToRefreshUI.
     */
    private val keyboardMutual: KeyboardMutual by lazy {
        KeyboardMutual()
    }
    /**
     * Read only when the page_view report is sent in initView.
     */
    private var readerSource: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Order matters: the view model must exist before observerToRefreshUI and getBundleData
        // use it, and getBundleData saves the extras before initShatter starts the shatters.
        aiTheaterDetailVM = ViewModelProvider(this).get(AITheaterDetailVM::class.java)
        observerToRefreshUI()
        getBundleData(intent)
        initShatter()
        initView()
        initData()
        initListener()
    }

    /**
     * The shatters receive the new intent first; then the extras are read again and the page is
     * reloaded for the new theater id.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        shatterManager.onNewIntent(intent)
        getBundleData(intent)
        initView()
        initData()
        initListener()
    }

    /**
     * Every extra is optional. A missing intent or extra gives null, and that null is still saved,
     * so it replaces the value from the previous intent.
     */
    private fun getBundleData(intent: Intent?) {
        val theaterId = intent?.getStringExtra("id")
        val position = intent?.getStringExtra("position")
        val commentId = intent?.getStringExtra("commentId")
        val replyId = intent?.getStringExtra("replyId")
        readerSource = intent?.getStringExtra("reader_source")
        LogUtils.i("读者的来源场景是:$readerSource")
        LogUtils.i("来源的剧场id是:$theaterId")
        shatterManager.saveData("theaterId", theaterId)
        aiTheaterDetailVM?.resetData(theaterId)
        // The flag is true only for a non-empty commentId; both null and "" give false.
        if (commentId.isNullOrEmpty()) {
            shatterManager.saveData("comment_flicker_flag", false)
        } else {
            shatterManager.saveData("comment_flicker_flag", true)
        }
        shatterManager.saveData("position", position)
        shatterManager.saveData("commentId", commentId)
        shatterManager.saveData("replyId", replyId)
        // Saved on every call as a fixed title.
        shatterManager.saveData("commentTopTitle", "剧场热评")
    }

    private fun initShatter() {
        // addShatter returns the manager, so the calls chain. The shatters given a view from the
        // binding also receive that view. start runs once, after all seven have been added.
        shatterManager.addShatter(TheaterDetailRecycleViewShatter(binding.smartRefreshLayout, binding.detailRecycleView))
            .addShatter(PublicCommentShatter())
            .addShatter(ThreadPublicCommentShatter(binding.smartRefreshLayout, binding.detailRecycleView))
            .addShatter(binding.shatterInputCom, CapsuleInputCommentShatter())
            .addShatter(binding.shatterBottomLayout, TheaterBottomShatter())
            .addShatter(TheaterInputCommentImpl())
            .addShatter(TheaterDetailShareShatter())
            .start()
    }

    /**
     * Sets a transparent status bar with dark icons. The navigation bar is painted black with
     * light icons only on devices that have one.
     */
    private fun initView() {
        ImmersionBar
            .with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .apply {
                // 是否有底部导航栏
                if (ImmersionBar.hasNavigationBar(this@AITheaterDetailActivity)) {
                    navigationBarColor(R.color.black).navigationBarDarkIcon(false)
                }
            }.init()
        // Because initView also runs from onNewIntent, a page_view event is sent for each new
        // intent as well.
        ReportManager.reportEvent(
            "page_view",
            "obj_id" to "page_view",
            "obj_type" to "theater_detail",
            "theater_id" to aiTheaterDetailVM?.getTheaterId(),
            "reader_source" to readerSource
        )
    }


    private fun initData() {
        // The id is the one resetData stored in getBundleData.
        aiTheaterDetailVM?.getTheaterDetail(aiTheaterDetailVM?.getTheaterId())
    }

    /**
     * The last style applied. It starts as false, so an early call with false changes nothing;
     * only a switch to true restyles the bar.
     */
    private var lastStatus = false

    private fun showTopBarByStatus(status: Boolean) {
        // Skips the work when the style would not change, because onScrolled calls this for every
        // scroll step.
        if (lastStatus == status) return
        lastStatus = status
        binding?.let { binding ->
            if (status) {
                binding.clTopBar.setBackgroundResource(R.color.white)
                binding.btnBack.visibility = View.GONE
                binding.ivBack.visibility = View.VISIBLE
                binding.tvTheaterName.visibility = View.VISIBLE
                binding.btnEdit.setImageResource(R.drawable.ic_ai_theater_edit2)
                binding.btnShare.setImageResource(R.drawable.ic_ai_theater_share3)
            } else {
                binding.clTopBar.setBackgroundResource(R.color.transparent)
                binding.btnBack.visibility = View.VISIBLE
                binding.ivBack.visibility = View.GONE
                binding.tvTheaterName.visibility = View.GONE
                binding.btnEdit.setImageResource(R.drawable.ic_ai_theater_edit)
                binding.btnShare.setImageResource(R.drawable.ic_ai_theater_share)
            }
        }
    }

    /**
     * A running sum of dy. It grows when scrolling down and shrinks when scrolling up, so it
     * tracks the offset from where the listener started counting.
     */
    private var scrollYDistance = 0 // 当前列表滑动的距离
    private fun initListener() {
        binding?.let { binding ->
            binding.detailRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollYDistance += dy
                    // Example: if the converted threshold is 400 px, a sum of 399 keeps the
                    // transparent bar, reaching 400 shows the white bar, and scrolling back below
                    // 400 restores the transparent bar.
                    if (scrollYDistance >= getSw2px(147)) {
                        showTopBarByStatus(true)
                    } else {
                        showTopBarByStatus(false)
                    }
                }
            })
            binding.btnEdit.clickWithTrigger {
                val bundle = Bundle()
                // Reads the id from the detail currently held. If the detail has not loaded yet,
                // the bundle carries null.
                bundle.putString("theaterId", aiTheaterDetailVM?.getDetailLd()?.value?.novel?.privateId)
                ARouterUtils.go("/main/AiTheaterCreateActivity", bundle)
            }
            binding.btnShare.setOnClickListener {
                ReportManager.reportEvent(
                    "click",
                    "obj_id" to "theater_share_click",
                    "obj_type" to "theater_detail",
                    "theater_id" to aiTheaterDetailVM?.getTheaterId()
                )
                // Passes the current detail, which can be null before the first load.
                AITheaterShareDialog(this@AITheaterDetailActivity, aiTheaterDetailVM?.getDetailLd()?.value).show()
            }
            binding.btnBack.setOnClickListener {
                doForBack()
            }
            binding.ivBack.clickWithTrigger {
                doForBack()
            }
        }
    }

    /**
     * Both back buttons end here and simply finish the activity.
     */
    private fun doForBack() {
        finish()
    }

    private fun observerToRefreshUI() {
        this.let {
            // A height above 0 means the keyboard is showing. The input shatter is found by its
            // simple class name, and nothing happens if no shatter matches.
            keyboardMutual.heightLiveData().observe(it) { height ->
                val shatter = shatterManager.shatterCache.getShatter(CapsuleInputCommentShatter::class.java.simpleName)
                if (shatter is CapsuleInputCommentShatter) {
                    if (height > 0) {
                        LogUtils.i("调用了几次$height")
                        shatter.onKeyboardShow(height)
                    } else {
                        shatter.onKeyboardHide()
                    }
                }
            }

            // Null detail values are ignored. Edit is shown only to the author, and share is
            // hidden when the novel link is null or empty, since TextUtils.isEmpty treats null as
            // empty.
            aiTheaterDetailVM?.getDetailLd()?.observe(it) { data ->
                data?.let { detail ->
                    binding?.let { binding ->
                        binding.tvTheaterName.text = detail.novel?.title
                        binding.btnEdit.visibility = if (detail.isAuthor) View.VISIBLE else View.GONE
                        binding.btnShare.visibility = if (TextUtils.isEmpty(detail.novel?.link)) View.GONE else View.VISIBLE
                    }
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(data: EventBusBean<OnNetworkChangeInfo>?) {
        // Only the avatar key is handled; a null event or any other key falls into the empty
        // branch.
        when (data?.key) {
            "KEY_COMMENT_UPDATE_AVATAR" -> {
                val shatter = shatterManager.shatterCache.getShatter(PublicCommentShatter::class.java.simpleName)
                if (shatter is PublicCommentShatter) {
                    shatter.notifySelfAvatar()
                }
            }

            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: UpdateMemberExtraInfoEvent) {
        LogUtils.i("h5通知刷新用户额外信息:" + event.memberId)
        // No request is made for a null memberId. After the user info request, the callback
        // redraws every comment item. The request runs in lifecycleScope, so it is tied to this
        // activity's lifecycle.
        event.memberId?.let {
            CharacterManager.requestUserInfo(lifecycleScope, it, false) {
                val shatter = shatterManager.shatterCache.getShatter(PublicCommentShatter::class.java.simpleName)
                if (shatter is PublicCommentShatter) {
                    shatter.notifyAllChange()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration comes before super.onCreate. Unregistration comes after super.onDestroy, so
        // the subscriber stays registered for the whole activity lifetime.
        EventBusUtils.register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Delegates to keyboardMutual. Its height LiveData then reaches the input shatter through the
     * observer in observerToRefreshUI.
     */
    fun showKeyboard(view: View) {
        keyboardMutual.showKeyboard(view)
    }

    fun hideKeyboard(view: View) {
        keyboardMutual.hideKeyboard(view)
    }

    /**
     * Satisfies IShatterActivity by returning the single manager created with this activity.
     */
    override fun getShatterManager(): ShatterManager = shatterManager
}
