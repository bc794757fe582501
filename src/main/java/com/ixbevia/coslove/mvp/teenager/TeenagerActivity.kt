/*
 * Shows one tab's content as a fragment while teenager mode is on, and blocks use at night.
 * initView styles the system bars, sizes a status-bar spacer, then observes FoundViewModel's tab
 * list before requesting it; when the tab with alias "shenghuobangshou" arrives, a
 * FoundChildFragment is placed in the container. The back key and the close button both open
 * TeenagerPassWordActivity with from=close. Each onResume checks the hour again and shows or hides
 * a non-cancelable dialog kept in the dialog field.
 */
package com.ixbevia.coslove.mvp.teenager

import android.os.Bundle
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.databinding.ActivityTeenagerBinding
import com.ixbevia.coslove.mvp.found.FoundChildFragment
import com.ixbevia.coslove.mvp.found.FoundViewModel
import com.ixbevia.coslove.utils.kt.internalStartActivity
import com.ixbevia.coslove.utils.kt.put
import com.gyf.immersionbar.ImmersionBar
import androidx.lifecycle.ViewModelProvider
import java.util.Calendar
import java.util.Locale

class TeenagerActivity : BaseBindingActivity<ActivityTeenagerBinding>() {
    private var foundNewVM: FoundViewModel? = null

    override fun initView(savedInstanceState: Bundle?) {
        foundNewVM = ViewModelProvider(this)[FoundViewModel::class.java]

        val bar = ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)

        if (ImmersionBar.hasNavigationBar(this)) {
            bar.navigationBarColor(R.color.black)
            bar.navigationBarDarkIcon(false)
        }
        bar.init()
        // A reported height of 0 falls back to 64, so the spacer never collapses to zero height.
        val statusHeight = ImmersionBar.getStatusBarHeight(this).let {
            if (it == 0) 64 else it
        }
        binding.statusBar.layoutParams.height = statusHeight
        binding.statusBar.requestLayout()

        // Each emission replaces the fragment; if the list is null or has no tab with that alias,
        // the emission is ignored and the container keeps whatever it already shows.
        foundNewVM?.foundTabListLd?.observe(this) {
            val data = it.list?.firstOrNull { tab ->
                tab.alias == "shenghuobangshou"
            } ?: return@observe
            try {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                val fragment = FoundChildFragment().apply {
                    arguments = Bundle().apply {
                        put("data", data)
                        put("loadFrom", "TeenagerActivity")
                    }
                }
                fragmentTransaction.replace(R.id.teenagerFragment, fragment)
                // commitAllowingStateLoss lets the replace go through even if the observer fires
                // after the state is saved, at the cost of the transaction possibly being lost on
                // restore.
                fragmentTransaction.commitAllowingStateLoss()
            } catch (e: Throwable) {
            }
        }
        foundNewVM?.requestFoundTabs()

        binding.btnBlack.setOnClickListener { view ->
            navigationToCloseTeenager()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * super is not called, so Back never finishes this screen directly; leaving it goes through
     * the password screen.
     */
    override fun onBackPressed() {
        navigationToCloseTeenager()
    }

    private fun navigationToCloseTeenager() {
        internalStartActivity(
            this, TeenagerPassWordActivity::class.java,
            arrayOf("from" to "close")
        )
    }

    override fun onResume() {
        super.onResume()
        checkNowTime()
    }

    private fun checkNowTime() {
        val nowH = Calendar.getInstance(Locale.getDefault()).get(Calendar.HOUR_OF_DAY)
        // Use is allowed from 8:00 through 21:59; for example, hour 21 passes, while hour 22 or 7
        // falls through to the dialog.
        if (nowH < 22 && nowH >= 8) {
            dialog?.dismiss()
            return
        }
        // Stops a second dialog from stacking when the screen resumes repeatedly during the night.
        if (dialog?.isShowing == true) return
        // Without a left button, auto-dismiss or cancel, only the right button closes this dialog,
        // and it first opens the password screen.
        dialog = createDialog(this).apply {
            hideLeftButton()
            noAutoDismiss()
            cancelable(false)
            title("关闭青少年模式")
            message("您正在使用青少年模式\n晚上22:00至次日早上8:00无法使用APP")
            rightButton("确认关闭") {
                internalStartActivity(
                    this@TeenagerActivity, TeenagerPassWordActivity::class.java,
                    arrayOf("from" to "close")
                )
                dismiss()
            }
        }
        dialog?.show()
    }

    /**
     * Kept across resumes so a dialog shown at night can be dismissed once the hour is back in
     * range.
     */
    private var dialog: MaterialDialog? = null
}
