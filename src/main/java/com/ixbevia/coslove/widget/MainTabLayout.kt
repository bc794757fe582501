package com.ixbevia.coslove.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ixbevia.coslove.bean.MainTabBean
import com.ixbevia.coslove.databinding.TabLayoutTabitemMainBinding
import com.ixbevia.lib_tab.R
import com.teltevia.glidedslib.loadImage

/**
 * 首页底部导航
 * One item per tab, all of equal width. Selection goes through [OnTabSelectListener], which may
 * refuse it (for example a tab that opens a dialog instead of a page), and each item carries an
 * unread count and a red dot addressed by tab id.
 */
class MainTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnTabSelectListener {
        /**
         * Called before the tab is shown as selected; returning false leaves the current
         * selection as it is.
         */
        fun onTabSelect(position: Int, tab: MainTabBean): Boolean

        /**
         * Called when the already selected tab is tapped again.
         */
        fun onTabReselect(position: Int, tab: MainTabBean) {}
    }

    private val tabs = ArrayList<MainTabBean>()
    private val items = ArrayList<TabLayoutTabitemMainBinding>()
    private var listener: OnTabSelectListener? = null

    /**
     * After changing either colour, call refreshColors to repaint the existing items.
     */
    var defaultTextColor = Color.parseColor("#80FFFFFF")
    var selectTextColor = Color.WHITE

    /**
     * Index of the selected tab, -1 before anything is selected.
     */
    var currentIndex = -1
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM
    }

    /**
     * Replaces all items. Nothing is selected afterwards; call [setCurrentTab].
     */
    fun setData(list: List<MainTabBean>, listener: OnTabSelectListener?) {
        this.listener = listener
        tabs.clear()
        tabs.addAll(list)
        items.clear()
        removeAllViews()
        // The old index would point into the replaced list, so it is cleared.
        currentIndex = -1
        tabs.forEachIndexed { index, tab ->
            val item = TabLayoutTabitemMainBinding.inflate(LayoutInflater.from(context), this, false)
            // Width 0 with weight 1 splits the row equally among all tabs.
            item.root.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
            item.mainTvName.text = tab.title
            item.unReadNum.visibility = View.GONE
            // A badge icon from the server marks the tab as new until the page clears it.
            item.vRedDot.visibility = if (tab.badgeIcon.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Taps go through setCurrentTab, so the listener can still refuse them.
            item.root.setOnClickListener { setCurrentTab(index) }
            items.add(item)
            addView(item.root)
            // Every item starts out unselected.
            refreshItem(index, false)
        }
    }

    fun getTab(position: Int): MainTabBean? = tabs.getOrNull(position)

    /**
     * This returns the live list, so a later setData changes what callers hold.
     */
    fun getTabs(): List<MainTabBean> = tabs

    fun indexOf(tabId: String?): Int = tabs.indexOfFirst { it.id == tabId }

    val currentTab: MainTabBean?
        get() = tabs.getOrNull(currentIndex)

    /**
     * Selects the tab at [position] if the listener accepts it; out-of-range positions are ignored.
     */
    fun setCurrentTab(position: Int) {
        val tab = tabs.getOrNull(position) ?: return
        // A reselect is reported before onTabSelect and never changes the selection.
        if (position == currentIndex) {
            listener?.onTabReselect(position, tab)
            return
        }
        // With no listener set, every selection is accepted.
        if (listener?.onTabSelect(position, tab) == false) return
        val old = currentIndex
        // The index is updated before the refresh, so currentTab already reports the new tab while
        // the items redraw.
        currentIndex = position
        // When old is -1 there is no previous item to deselect.
        if (old >= 0) refreshItem(old, false)
        refreshItem(position, true)
    }

    fun setCurrentTab(tabId: String?) {
        val index = indexOf(tabId)
        if (index >= 0) setCurrentTab(index)
    }

    /**
     * Shows [num] on the tab's badge; 0 or less hides it and more than 99 shows "99+".
     */
    fun setUnReadNum(tabId: String?, num: Int) {
        // An unknown id gives index -1, which getOrNull turns into null, so the call is ignored.
        val item = items.getOrNull(indexOf(tabId)) ?: return
        if (num <= 0) {
            item.unReadNum.visibility = View.GONE
        } else {
            item.unReadNum.visibility = View.VISIBLE
            item.unReadNum.text = if (num > 99) "99+" else num.toString()
        }
    }

    fun showRedDot(tabId: String?, show: Boolean) {
        val item = items.getOrNull(indexOf(tabId)) ?: return
        item.vRedDot.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Re-applies the colours to every item after [defaultTextColor] or [selectTextColor] changed.
     */
    fun refreshColors() {
        for (i in items.indices) refreshItem(i, i == currentIndex)
    }

    private fun refreshItem(position: Int, selected: Boolean) {
        val item = items.getOrNull(position) ?: return
        val tab = tabs[position]
        // The remote icon wins; the bundled default icon is used only when the url is empty.
        val icon: Any? = if (selected) {
            // An empty URL counts as missing, and a default icon id of 0 counts as none.
            tab.activeIcon?.takeIf { it.isNotEmpty() } ?: tab.defaultActiveIcon.takeIf { it != 0 }
        } else {
            tab.icon?.takeIf { it.isNotEmpty() } ?: tab.defaultIcon.takeIf { it != 0 }
        }
        val placeholder = if (selected) R.drawable.ic_tab_select else R.drawable.ic_tab_normal
        // When neither a URL nor a default icon exists, the placeholder itself is loaded.
        item.mainIvLogo.loadImage(icon ?: placeholder) {
            placeholder(placeholder)
            error(placeholder)
        }
        item.mainTvName.setTextColor(if (selected) selectTextColor else defaultTextColor)
        item.mainTvName.typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
    }
}
