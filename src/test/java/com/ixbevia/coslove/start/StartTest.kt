package com.ixbevia.coslove.start

import backend.BackendStandIn
import com.ixbevia.coslove.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.ixbevia.lib.common.utils.UIUtils
import com.ixbevia.lib_tab.R
import com.ixbevia.lib_tab.bean.TabBean
import com.ixbevia.lib_tab.custom.CustomBottomTab
import java.io.File

@RunWith(FreshProcessRunner::class)
class StartTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    @Test
    fun launcherOpensMainActivityWithTheServedTabs() {
        AppLauncher.pointHostsAt(backend.start())
        val main = AppLauncher.launch(MainActivity::class.java)
        val texts = AppLauncher.visibleTexts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("发现", "羁绊", "消息")))
        // Each path that the start and the sign-in ask is served: the gift list and each switch by its code and id.
        UserSteps.signInFromDiscoverTab(main, backend, "13800138000")
        UserSteps.pickSex()
        AppLauncher.waitUntil("the gift list and the switch") {
            backend.answered.any { it.startsWith("/reward/v1/getItems 0") } && backend.answered.any { it.startsWith("/dynamic/config/getDynamicConfigByCodeAndId ") }
        }
        val notFound = backend.answered.filter { it.contains(" 404 ") }
        assertTrue(notFound.toString(), notFound.isEmpty())
        // The common analytics SDK finds the share SDK of the version that it needs, and says nothing on the screen.
        assertFalse(ShadowToast.showedToast("基础组件库9.3.x版本仅支持6.2.0及更高版本推送SDK、7.1.0及更高版本分享SDK。"))
    }

    /** A bottom tab bar made in code, with no attributes: the titles take the default colour, and the classic style's chosen icon its large size. */
    @Test
    fun aTabBarMadeInCodeShowsItsTitlesAndIcons() {
        val bar = CustomBottomTab(RuntimeEnvironment.getApplication())
        bar.setType(CustomBottomTab.TabType.CLASSIC)
        bar.setData(listOf(tab("发现"), tab("消息")), null)
        bar.setSelected(1)
        assertEquals(bar.context.getColor(R.color.color_242424), bar.getChildAt(0).findViewById<TextView>(R.id.main_tv_name).currentTextColor)
        assertEquals(UIUtils.dip2px(30f), bar.getChildAt(0).findViewById<View>(R.id.main_iv_logo).layoutParams.width)
        assertEquals(UIUtils.dip2px(60f), bar.getChildAt(1).findViewById<View>(R.id.main_iv_logo).layoutParams.width)
    }

    /** Tabs set again replace the earlier ones, and a selection reaches the new tabs. */
    @Test
    fun tabsSetAgainReplaceTheEarlierOnes() {
        val bar = CustomBottomTab(RuntimeEnvironment.getApplication())
        bar.setData(listOf(tab("发现"), tab("消息")), null)
        bar.setData(listOf(tab("羁绊"), tab("创作"), tab("我的")), null)
        bar.setSelectedTextColor(Color.RED)
        bar.setSelected(2)
        val titles = (0 until bar.childCount).map { bar.getChildAt(it).findViewById<TextView>(R.id.main_tv_name) }
        assertEquals(listOf("羁绊", "创作", "我的"), titles.map { it.text.toString() })
        assertEquals(Color.RED, titles[2].currentTextColor)
    }

    private fun tab(title: String) = TabBean().apply {
        this.title = title
        defaultIcon = R.drawable.ic_tab_normal
        defaultActiveIcon = R.drawable.ic_tab_select
    }
}
