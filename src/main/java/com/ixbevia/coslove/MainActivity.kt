/*
 * Hosts the main screen: it builds the bottom tab bar, switches between native pages in a
 * ViewPager2 and web pages added as fragments, and starts app-wide work after launch. initView
 * stores the requested tab in pendingTabId before loadTabs, because tabs may arrive later from a
 * request; initTabs applies it once the bar has data. EventBus events from other screens update
 * unread counts, login work and the fetter badge. Teenager mode sends the user to TeenagerActivity
 * and finishes this screen, both on create and on every new intent.
 */
package com.ixbevia.coslove

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.MainTabBean
import com.ixbevia.coslove.bean.ReduceUnReadMsgEvent
import com.ixbevia.coslove.bean.TabData
import com.ixbevia.coslove.databinding.ActivityMainBinding
import com.ixbevia.coslove.dialogqueue.MainActivityDialogQueueManager
import com.ixbevia.coslove.manager.TabDataManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.CosSocketManager
import com.ixbevia.coslove.manager.chat.HMRMessage
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.mvp.chatlist.MessageFragment
import com.ixbevia.coslove.mvp.chatlist.MessageViewModel
import com.ixbevia.coslove.mvp.found.FoundFragment
import com.ixbevia.coslove.mvp.teenager.TeenagerActivity
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.TabUtil
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.update.UpdateManager
import com.ixbevia.coslove.web.BrowserFragment
import com.ixbevia.coslove.widget.MainTabLayout
import com.ixbevia.coslove.widget.dialog.CreateFactoryDialog
import com.ixbevia.lib.data.DataServer
import com.teltevia.glidedslib.loadImage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页
 * Bottom tabs come from the tab data cached by the splash screen (or TabUtil's request and the
 * bundled tabs.json when nothing is cached). Tabs with a url are web pages kept in webLayout, one
 * BrowserFragment each, created on first selection; tabs without one are native pages in
 * main_vp_container. The tab to show can be named by "tabId" in the extras, by "tabId=" in
 * url_route_query, or by "main_tabIndex" in DataServer (set by the web page before returning here).
 */
class MainActivity : BaseBindingActivity<ActivityMainBinding>() {

    companion object {
        private const val TAG = "MainActivity"
        const val TAB_APPEAR = "appear"
        const val TAB_CHAT = "chat"
        const val TAB_FETTER = "fetter"
        const val TAB_CREATE = "create"
        private const val KEY_TAB_ID = "tabId"
        private const val KEY_MAIN_TAB_INDEX = "main_tabIndex"
        /**
         * Two back presses within this many milliseconds close the screen.
         */
        private const val EXIT_INTERVAL = 2000L

        /**
         * The socket message observer lives in HMRMessage's own scope, so it is started once per
         * process even if this screen is recreated.
         */
        private var isSocketObserved = false
    }

    private val mainVM: MainVM by viewModels()

    /**
     * Shared with MessageFragment and FoundChildFragment through activityViewModels.
     */
    private val msgVM: MessageViewModel by viewModels()

    /**
     * Only the tabs shown in main_vp_container, in bar order; an entry's index here is its
     * ViewPager2 page index.
     */
    private val nativeTabs = ArrayList<MainTabBean>()
    /**
     * A tab requested before the tab bar had data; initTabs uses it once and clears it.
     */
    private var pendingTabId: String? = null
    /**
     * Time of the last back press that only showed the exit toast.
     */
    private var lastBackPressedTime = 0L

    override fun initView(savedInstanceState: Bundle?) {
        // In teenager mode nothing else is set up, and the screen finishes at once.
        if (KvModel.isInTeenagerMode) {
            goToTeenager()
            return
        }
        EventBusUtils.register(this)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()
        initCreateButton()
        pendingTabId = readTabId(intent)
        handleSchemeUrl(intent)
        handleSecondTab(intent)
        loadTabs()
        startUpWork()
        MainActivityDialogQueueManager.handlerPopupListForColdLaunch(this)
    }

    private fun loadTabs() {
        // Cached data builds the tabs right away; otherwise TabUtil delivers them later, and the
        // result is cached for the next launch.
        val cached = TabDataManager.getCacheTabData()
        if (cached != null) {
            initTabs(cached)
        } else {
            TabUtil.getInstance().getTab(this) {
                TabDataManager.setCacheTabData(it)
                initTabs(it)
            }
        }
    }

    private fun initTabs(tabData: TabData?) {
        // The tab callback can arrive after the screen has closed, so late results are dropped.
        if (isFinishing || isDestroyed) return
        // A tab is kept only when it can be shown: a web page, a known native page or the create
        // entry.
        val tabs = tabData?.tabs.orEmpty().filter {
            !it.url.isNullOrEmpty() || isNativeTab(it.id) || it.id == TAB_CREATE
        }
        nativeTabs.clear()
        // Native tabs keep their relative order, so with [web, appear, chat] appear is page 0 and
        // chat is page 1.
        nativeTabs.addAll(tabs.filter { it.url.isNullOrEmpty() && isNativeTab(it.id) })
        // Swiping is off, so the pager changes only through the tab bar. Every native page stays
        // alive offscreen, and the limit is at least 1 even when there are no native tabs.
        binding.mainVpContainer.isUserInputEnabled = false
        binding.mainVpContainer.offscreenPageLimit = nativeTabs.size.coerceAtLeast(1)
        binding.mainVpContainer.adapter = NativeTabAdapter()

        tabData?.tabConfig?.let { config ->
            config.textColor?.takeIf { it.isNotEmpty() }?.let {
                binding.tabLayout.defaultTextColor = it.parseColor()
            }
            config.selectTextColor?.takeIf { it.isNotEmpty() }?.let {
                binding.tabLayout.selectTextColor = it.parseColor()
            }
            config.backgroundColor?.takeIf { it.isNotEmpty() }?.let {
                binding.tabLayout.setBackgroundColor(it.parseColor())
            }
        }
        binding.tabLayout.setData(tabs, object : MainTabLayout.OnTabSelectListener {
            // The create tab opens the dialog and returns false instead of showing a page; every
            // other tab is shown and returns true.
            override fun onTabSelect(position: Int, tab: MainTabBean): Boolean {
                if (tab.id == TAB_CREATE) {
                    showCreateDialog()
                    return false
                }
                showTab(tab)
                return true
            }
        })
        initFetterEntrance()

        // The default is the first tab that is not the create entry; if there is no such tab this
        // is -1.
        val first = tabs.indexOfFirst { it.id != TAB_CREATE }
        binding.tabLayout.setCurrentTab(first)
        // A requested tab overrides the default. It is cleared so that a later rebuild does not
        // apply it again.
        pendingTabId?.let { selectTab(it) }
        pendingTabId = null
        refreshUnReadNum()
    }

    private fun isNativeTab(tabId: String?): Boolean = tabId == TAB_APPEAR || tabId == TAB_CHAT

    private fun showTab(tab: MainTabBean) {
        val url = tab.url
        if (url.isNullOrEmpty()) {
            // The pager index comes from nativeTabs, not from the bar position, because web and
            // create tabs can sit between native ones.
            val index = nativeTabs.indexOfFirst { it.id == tab.id }
            if (index >= 0) binding.mainVpContainer.setCurrentItem(index, false)
            binding.mainVpContainer.visibility = View.VISIBLE
            binding.webLayout.visibility = View.GONE
            hideWebTabs(null)
        } else {
            // A web tab is keyed by its id, or by its url when it has no id, so each tab keeps its
            // own BrowserFragment and page state.
            showWebTab(tab.id ?: url, url)
            binding.webLayout.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the pager laid out underneath the web page.
            binding.mainVpContainer.visibility = View.INVISIBLE
        }
    }

    /**
     * This prefix must match the one hideWebTabs checks for.
     */
    private fun webTabTag(key: String) = "web_tab_$key"

    private fun showWebTab(key: String, url: String) {
        val tag = webTabTag(key)
        val transaction = supportFragmentManager.beginTransaction()
        // hideWebTabs commits its own transaction, so the other web pages are hidden before this
        // one is added or shown.
        hideWebTabs(tag)
        val exist = supportFragmentManager.findFragmentByTag(tag)
        if (exist == null) {
            val fragment = BrowserFragment().apply {
                arguments = Bundle().apply { putString("browser_url", url) }
            }
            transaction.add(R.id.webLayout, fragment, tag)
        } else {
            transaction.show(exist)
        }
        // commitAllowingStateLoss lets a tab switch go through even after the state has been
        // saved; the change may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Hides every web tab page except the one tagged [keepTag].
     */
    private fun hideWebTabs(keepTag: String?) {
        val transaction = supportFragmentManager.beginTransaction()
        var changed = false
        supportFragmentManager.fragments.forEach {
            val tag = it.tag ?: return@forEach
            // Only visible fragments tagged web_tab_ are hidden. A null keepTag hides all of them,
            // and nothing is committed when none changed.
            if (tag.startsWith("web_tab_") && tag != keepTag && !it.isHidden) {
                transaction.hide(it)
                changed = true
            }
        }
        if (changed) transaction.commitAllowingStateLoss()
    }

    /**
     * Selects a tab by id, or by position when [tabId] is a number that is not a tab id.
     */
    fun selectTab(tabId: String?) {
        if (tabId.isNullOrEmpty()) return
        // Before initTabs has run, the id is stored and applied when the tabs arrive.
        if (binding.tabLayout.getTabs().isEmpty()) {
            pendingTabId = tabId
            return
        }
        // For example, with tabs [appear, chat, create], "chat" selects index 1, and "2", which is
        // not an id, selects index 2. Text that is neither an id nor a number is ignored.
        val index = binding.tabLayout.indexOf(tabId).takeIf { it >= 0 } ?: tabId.toIntOrNull() ?: return
        binding.tabLayout.setCurrentTab(index)
    }

    private fun initCreateButton() {
        // Three views open the same create dialog.
        binding.btnCreate.clickWithTrigger { showCreateDialog() }
        binding.svgCenterCreate.clickWithTrigger { showCreateDialog() }
        binding.flCenterBtn.clickWithTrigger { showCreateDialog() }
    }

    private fun showCreateDialog() {
        CreateFactoryDialog(this).show()
    }

    /**
     * The fetter tab gets a floating icon when the server sends a badge for it; tapping it opens
     * the tab, and the page removes it through KEY_REMOVE_FETTER_TAB_RED_DOT.
     */
    private fun initFetterEntrance() {
        val fetter = binding.tabLayout.getTabs().firstOrNull { it.id == TAB_FETTER }
        val badge = fetter?.badgeIcon
        // Without a badge icon the floating entry stays hidden. This is recomputed each time the
        // tabs are built.
        if (badge.isNullOrEmpty()) {
            binding.ivFetterTab.visibility = View.GONE
            return
        }
        binding.ivFetterTab.visibility = View.VISIBLE
        binding.ivFetterTab.loadImage(badge)
        binding.ivFetterTab.clickWithTrigger { selectTab(TAB_FETTER) }
    }

    private fun startUpWork() {
        // This runs once from initView. After a login, KEY_LOGIN_SUCCESS requests the share and
        // chat configs and connects the socket again.
        mainVM.getEmojiList()
        mainVM.getCommonConfig()
        mainVM.queryAutoUploadLogsConfig()
        mainVM.getShareConfig()
        mainVM.getChatConfig()
        connectSocket()
        UpdateManager(this).checkUpdate(null, false)
    }

    private fun connectSocket() {
        // Logged-out users get no socket; KEY_LOGIN_SUCCESS calls this again once they log in.
        if (!UserManager.instance.isLogin()) return
        KLog.i(TAG, "connect chat socket")
        CosSocketManager.connectionService()
        // The connection and the history request run on every call; only the observer is guarded
        // by the process-wide flag.
        if (!isSocketObserved) {
            isSocketObserved = true
            HMRMessage.startObserver()
        }
        msgVM.requestMsgHistory()
    }

    /**
     * 刷新消息tab未读数
     * The count arrives as KEY_REFRESH_UNREAD_NUM.
     */
    fun refreshUnReadNum() {
        msgVM.requestUnReadMsgNum()
    }

    private fun readTabId(intent: Intent?): String? {
        val extras = intent?.extras ?: return null
        // An explicit tabId extra wins over the deep-link query, and an empty value falls through
        // to the query.
        extras.getString(KEY_TAB_ID)?.takeIf { it.isNotEmpty() }?.let { return it }
        // Deep links carry their query as "a=1&tabId=fetter".
        val query = extras.getString("url_route_query") ?: return null
        // For example, "a=1&tabId=fetter" splits into [a, 1] and [tabId, fetter], giving "fetter".
        // The limit of 2 keeps any further "=" inside the value, and a part with no "=" is
        // skipped.
        return query.split("&")
            .map { it.split("=", limit = 2) }
            .firstOrNull { it.size == 2 && it[0] == KEY_TAB_ID }
            ?.get(1)
    }

    /**
     * After an h5 login the page's url is handed over as "scheme_url" and opened from here.
     */
    private fun handleSchemeUrl(intent: Intent?) {
        val url = intent?.getStringExtra("scheme_url")
        if (!url.isNullOrEmpty()) {
            // The extra is removed before routing, so reading the same intent again does not
            // reopen the page.
            intent.removeExtra("scheme_url")
            Router.go(url)
        }
    }

    private fun handleSecondTab(intent: Intent?) {
        val extras = intent?.extras ?: return
        // Any of the three values may be null; they are passed on unchanged.
        mainVM.triggerSecondTabSelect(
            extras.getString("secondTabId"),
            extras.getString("outId"),
            extras.getString("innerId")
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the new extras.
        setIntent(intent)
        if (KvModel.isInTeenagerMode) {
            goToTeenager()
            return
        }
        // selectTab still defers the id if the tabs have not loaded yet.
        readTabId(intent)?.let { selectTab(it) }
        handleSchemeUrl(intent)
        handleSecondTab(intent)
    }

    override fun onResume() {
        super.onResume()
        // A web page asked to come back to a tab (js backToTab) before returning here.
        val tabIndex = DataServer.instance.getString(KEY_MAIN_TAB_INDEX)
        if (!tabIndex.isNullOrEmpty()) {
            // The key is removed before selecting, so the tab is applied only once. The value may
            // be a tab id or a position, since selectTab accepts both.
            DataServer.instance.remove(KEY_MAIN_TAB_INDEX)
            selectTab(tabIndex)
        }
    }

    private fun goToTeenager() {
        startActivity(Intent(this, TeenagerActivity::class.java))
        finish()
    }

    @Suppress("UNCHECKED_CAST")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<Any>?) {
        when (event?.key) {
            "KEY_REFRESH_UNREAD_NUM" -> {
                // A missing or non-numeric payload counts as zero unread messages.
                val num = (event.data as? Number)?.toInt() ?: 0
                ChatConst.totalUnReadNum = num
                binding.tabLayout.setUnReadNum(TAB_CHAT, num)
            }

            "KEY_REDUCE_UN_READ_NUM" -> {
                val role = event.data as? String
                // The matching note is zeroed locally, and then the total is requested again. A
                // missing role leaves the list untouched, but the total is still refreshed.
                msgVM.findMsgNoteFromMsgList(role)?.let {
                    it.infoNum = 0
                    // A note without a role is updated under the empty string.
                    msgVM.updateMsgNum(it.role ?: "", 0)
                }
                refreshUnReadNum()
            }

            "KEY_CLEAR_CHAT_MSG" -> {
                ChatConst.totalUnReadNum = 0
                binding.tabLayout.setUnReadNum(TAB_CHAT, 0)
            }

            "KEY_LOGIN_SUCCESS" -> {
                mainVM.getShareConfig()
                mainVM.getChatConfig()
                connectSocket()
                refreshUnReadNum()
            }

            "KEY_REMOVE_FETTER_TAB_RED_DOT" -> {
                binding.tabLayout.showRedDot(TAB_FETTER, false)
                binding.ivFetterTab.visibility = View.GONE
            }

            "KEY_GO_TO_TEENAGER" -> goToTeenager()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReduceUnReadEvent(event: ReduceUnReadMsgEvent) {
        refreshUnReadNum()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        // For example, a press at 10,000 ms shows the toast and one at 11,500 ms exits. A press at
        // 12,500 ms would instead show the toast again and restart the window.
        if (now - lastBackPressedTime > EXIT_INTERVAL) {
            lastBackPressedTime = now
            ToastUtils.show("再按一次退出")
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is the only place the screen unregisters from EventBus.
        EventBusUtils.unregister(this)
    }

    private inner class NativeTabAdapter : FragmentStateAdapter(this@MainActivity) {
        /**
         * Pages follow nativeTabs, which initTabs fills before it sets this adapter.
         */
        override fun getItemCount(): Int = nativeTabs.size

        override fun createFragment(position: Int): Fragment {
            // Any native tab other than chat gets FoundFragment; only appear and chat pass
            // isNativeTab.
            return when (nativeTabs[position].id) {
                TAB_CHAT -> MessageFragment()
                else -> FoundFragment()
            }
        }
    }
}
