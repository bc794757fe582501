/*
 * Shows the world group chat's notice. It shares the activity-scoped WorldMsgViewModel, observes
 * its notice LiveData, and then asks it for the notice of the stored group. Each result decides
 * whether the rank layout is shown and whether WorldTitleShatter hides the banner or fills it with
 * the notice list. A banner callback stores the chosen text in bulletinContent and opens a dialog
 * whose height is measured from that text.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.content.Intent
import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.GroupNotice
import com.ixbevia.coslove.mvp.live.chatworld.WorldMsgViewModel
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.kt.getDp2px
import com.gcssloop.widget.RCRelativeLayout

/**
 * Description 世界群聊公告
 */

class WorldBulletinShatter : Shatter(){

    /**
     * Set in initView and shared with the other shatters of the same activity, so they all see one
     * notice LiveData.
     */
    private var mVM: WorldMsgViewModel? = null
    private val TAG = "WorldBulletin"

    /** 是否显示公告 */
    private var isBulletinVisible = false

    /** 公告内容*/
    private var bulletinContent: String = ""

    /** 初始化 */
    override fun initView(rootView: View?, intent: Intent?) {
        super.initView(rootView, intent)
        mVM = ViewModelProvider(activity as ViewModelStoreOwner).get(WorldMsgViewModel::class.java)

        // The observer is attached before the request is sent, so the result of that request
        // reaches this shatter.
        observerToRefreshUI()
        requestBulletin()
    }

    /** 请求公告消息 */
    private fun requestBulletin() {
        KLog.i(TAG, "请求公告内容")
        // A missing saved value falls back to an empty group id, and the request is still sent.
        val groupId = getSaveData("WorldKey") as String? ?: ""
        mVM?.requestPublicNotice(groupId)
    }

    /** 监听公告 */
    private fun observerToRefreshUI() {
        mVM?.noticeLd?.observe(this) { noticeBean ->

            val shatter = if (fragment == null) {
                shatterManager?.shatterCache?.getShatter(WorldTitleShatter::class.java.simpleName) as? WorldTitleShatter
            } else {
                shatterManagerFragment?.shatterCache?.getShatter(WorldTitleShatter::class.java.simpleName) as? WorldTitleShatter
            }

            // 显示 或 隐藏 排行榜
            shatter?.showRankLayout(noticeBean.openRank)
            initNoticeView(noticeBean)
        }
    }

    /**
     * 私有方法-显示或隐藏 公告
     */
    private fun initNoticeView(bean: GroupNotice) {
        // A null or empty list hides the banner, and the flag records that state.
        if (bean.noticeList.isNullOrEmpty()) {
            val shatter = if (fragment == null) {
                shatterManager?.shatterCache?.getShatter(WorldTitleShatter::class.java.simpleName) as? WorldTitleShatter
            } else {
                shatterManagerFragment?.shatterCache?.getShatter(WorldTitleShatter::class.java.simpleName) as? WorldTitleShatter
            }
            shatter?.hideBulletin()
            isBulletinVisible = false
        } else {
            val shatter = if (fragment == null) {
                shatterManager?.shatterCache?.getShatter(WorldTitleShatter::class.java.simpleName) as? WorldTitleShatter
            } else {
                shatterManagerFragment?.shatterCache?.getShatter(WorldTitleShatter::class.java.simpleName) as? WorldTitleShatter
            }
            shatter?.showBulletin()
            isBulletinVisible = true

            val shatter2 = if (fragment == null) {
                shatterManager?.shatterCache?.getShatter(WorldTitleShatter::class.java.simpleName) as? WorldTitleShatter
            } else {
                shatterManagerFragment?.shatterCache?.getShatter(WorldTitleShatter::class.java.simpleName) as? WorldTitleShatter
            }
            // The list is non-empty in this branch. The callback's content is stored, with null
            // turned into an empty string, before the dialog is built, because the dialog reads
            // bulletinContent.
            shatter2?.setBulletinBannerView(bean.noticeList ?: ArrayList()) { content ->
                bulletinContent = content ?: ""
                KLog.i(TAG, "当前显示的公告是" + this.bulletinContent)
                showBulletinDetailDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**显示公告详情 弹窗*/
    fun showBulletinDetailDialog() {
        val dialog = activity.createDialog()
        dialog.customView(R.layout.dialog_story_content_detail)

        val tvContent = dialog.findViewId<TextView>(R.id.tvContent)
        val rootLayout = dialog.findViewId<RCRelativeLayout>(R.id.rootLayout)
        // Measures the text with the content view's paint at the screen width minus 40dp, using a
        // spacing multiplier of 1 plus 5dp of extra spacing, to predict how tall the text will be.
        val layout = StaticLayout(
            bulletinContent, tvContent?.paint,
            UIUtils.getScreenWidth(activity) - 40.getDp2px(),
            Layout.Alignment.ALIGN_NORMAL, 1f, 5f.getDp2px(), false
        )
        // For example, a 2000px screen at density 3 gives a limit of 1700px. Text 1800px tall plus
        // 390px gives 2190px, which is cut to 1700px.
        val maxHeight = UIUtils.getScreenHeight(activity) - 100.getDp2px()
        // The layout height is already in pixels, then 130dp is added for the title and
        // buttons; a tall text height plus chrome can exceed the screen, so it is clamped below.
        var height = layout.height + 130.getDp2px()
        if (height > maxHeight) {
            height = maxHeight
        }
        // The height is set on the existing layout params before show, so the first layout uses
        // it.
        rootLayout?.layoutParams?.height = height
        dialog.setText(R.id.tvTitle, "群公告通知")
        dialog.setText(R.id.btnCloseDialog, "知道了")
        tvContent?.text = bulletinContent

        // Each close button gets its own closure object built around this dialog.
        dialog.onClick(R.id.btnClose, WorldBulletinShatterShowBulletinDetailDialogClosure1x1(dialog))
        dialog.onClick(R.id.btnCloseDialog, WorldBulletinShatterShowBulletinDetailDialogClosure1x2(dialog))

        // The dialog is shown only after its size, title, button text and content are all in
        // place.
        dialog.show()
    }

    fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

    }

}
