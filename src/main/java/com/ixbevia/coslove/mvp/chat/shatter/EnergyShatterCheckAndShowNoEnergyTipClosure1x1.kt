/*
 * Handles the moment a chat runs out of energy by hiding the energy view, showing the no-energy
 * view and then choosing one of three prompts. Users in the "B" group of abTestEnergyAd get a
 * toast and a purchase page straight away. Other users get NoEnergyDialog at most once every three
 * hours per member id. Otherwise, when no dialog is showing, they get a toast and a purchase page.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.view.View
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.UserInfoResponse
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.chat.dialog.NoEnergyDialog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.CoroutineScope

internal class EnergyShatterCheckAndShowNoEnergyTipClosure1x1(private val shatter: EnergyShatter) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        shatter.run {
            LogUtils.i("检查完毕，显示无精力弹窗或气泡相关")
            energy?.hideKeyboard()
            energy?.energyView?.visibility = View.GONE
            energy?.noEnergyView?.visibility = View.VISIBLE
            val uid = UserManager.getInstance().memberId
            // Group "B" returns early, so it never reads or updates lastShowNoEnergyDialogTime or
            // noEnergyDialog.
            if (KvModel.abTestEnergyAd.get(uid) == "B" ) {
                ToastUtils.show("没精力了，快去提升精力吧")
                val webUrl =
                    webParams(
                        webParams(
                            WebUrl.GENERAL_PURCHASE,
                            "type",
                            "chatAd"
                        ),
                        "scences",
                        "no_energy"
                    )
                BrowserDialog(activity, webUrl).show()
                return
            }
            // Three hours is 1000*60*60*3 = 10,800,000 ms. If the dialog was last shown two hours
            // ago (7,200,000 ms), the dialog branch is skipped.
            val start = KvModel.lastShowNoEnergyDialogTime.get(uid).toLong()
            // 三小时内最多弹一次无精力弹窗
            if (System.currentTimeMillis() - start > 1000 * 60 * 60 * 3) {
                noEnergyDialog = NoEnergyDialog(activity, energy?.role?:"", energy?.roleNickName?:"", sex)
                noEnergyDialog?.show()
                // The time is saved right after showing, so the three-hour window starts from this
                // display.
                KvModel.lastShowNoEnergyDialogTime.set(uid, System.currentTimeMillis())
            } else if (noEnergyDialog?.isShowing != true) {
                ToastUtils.show("呜呜，精力不足，发不出消息啦")
                // The purchase page opens inside the updateMemberStatus callback, where isMember
                // picks type "chat" or "member".
                UserInfoResponse.updateMemberStatus {
                    val webUrl =
                        webParams(
                            webParams(
                                WebUrl.GENERAL_PURCHASE,
                                "type",
                                if (UserManager.getInstance().isMember()) "chat" else "member"
                            ),
                            "scences",
                            "no_energy"
                        )
                    BrowserDialog(activity, webUrl).show()
                }
            }
        }
    }
}
