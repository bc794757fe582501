package com.ixbevia.coslove.dialogqueue

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.coslove.bean.CosloveAppPopup
import com.ixbevia.coslove.bean.H5SaveStorageBean
import com.ixbevia.coslove.bean.Positions
import com.ixbevia.coslove.http.requester.getAdvertiseApi
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.teenager.TeenagerDialog
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.coslove.widget.dialog.AdvertisePopDialog
import com.ixbevia.coslove.widget.dialog.DefaultMatchDialog
import com.ixbevia.lib.common.utils.JsonUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

/**
 * 首页弹窗队列
 * Shows the main screen's popups one after another: the teenager-mode notice (cold start, once a
 * day), then the operation popup of the advertise position "coslove_app_popup" whose daily limit
 * is not used up yet. Each step waits for its dialog to be dismissed before the next one, and the
 * finish callback runs once at the end, whether something was shown or not.
 * It also owns the check-in page dialog opened from the chat list.
 */
object MainActivityDialogQueueManager {
    private const val TAG = "MainActivityDialogQueue"
    private const val POPUP_POSITION = "coslove_app_popup"
    private const val TYPE_MATCH = "match"
    private const val KEY_DAY = "day"

    private var signDialog: BrowserDialog? = null
    /**
     * The queue dialog on screen now; clear() dismisses it, while the check-in dialog is kept
     * apart in signDialog.
     */
    private var showingDialog: Dialog? = null

    /**
     * Set while a popup list is running, so a second trigger (hot launch during a cold start
     * list) does not stack another round of dialogs.
     */
    @Volatile
    private var isRunning = false

    /**
     * Popup list after the app came back to the foreground; [finish] hands over to the next task
     * of the global dialog queue.
     */
    fun handlerPopupListForHotLaunch(act: FragmentActivity, finish: () -> Unit) {
        handlerPopupList(act, false, finish)
    }

    /**
     * Popup list when the main screen is opened on a cold start.
     */
    fun handlerPopupListForColdLaunch(act: FragmentActivity) {
        handlerPopupList(act, true) {}
    }

    private fun handlerPopupList(act: FragmentActivity, isColdLaunch: Boolean, finish: () -> Unit) {
        // A second trigger or a logged-out user finishes at once, so the global dialog queue is
        // never held waiting.
        if (isRunning || !UserManager.instance.isLogin()) {
            finish()
            return
        }
        isRunning = true
        // Every path of a round must end in exactly one call of done, which frees isRunning for
        // the next trigger.
        val done: () -> Unit = {
            isRunning = false
            showingDialog = null
            finish()
        }
        if (isColdLaunch && needShowTeenagerDialog()) {
            val dialog = TeenagerDialog(act)
            // The popup request starts only when the notice is dismissed, so the two never
            // overlap.
            showInQueue(act, dialog, done) { requestPopup(act, done) }
            // Only the day of year is stored, e.g. 45; needShowTeenagerDialog compares it with
            // today's.
            KvModel.teenagerDialogShowDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            KvModel.teenagerDialogShowCount = KvModel.teenagerDialogShowCount + 1
        } else {
            requestPopup(act, done)
        }
    }

    /**
     * 青少年模式提示每天最多弹一次
     */
    private fun needShowTeenagerDialog(): Boolean {
        if (KvModel.isInTeenagerMode) return false
        return KvModel.teenagerDialogShowDay != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
    }

    private fun requestPopup(act: FragmentActivity, done: () -> Unit) {
        // Set once a dialog takes over calling done on dismissal; until then onCompletion must
        // call it, so done runs once either way.
        var shown = false
        // onCompletion also runs after an error caught below or a cancel with the activity's
        // lifecycle, so done still follows.
        getAdvertiseApi()
            .advertise(POPUP_POSITION)
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .map { data ->
                data?.getJSONObject("positions")?.let { JsonUtil.fromJsonString(it.toJSONString(), Positions::class.java) }?.coslove_app_popup
            }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map { list ->
                val popup = list?.firstOrNull { canShowToday(it) } ?: return@map
                // Only the first popup in list order that is still under its daily limit is tried
                // in a round.
                val dialog = createPopupDialog(act, popup) ?: return@map
                // Checked after building the dialog and before showing it; on a finishing activity
                // onCompletion calls done instead.
                if (act.isFinishing || act.isDestroyed) return@map
                shown = true
                // The popup is the last step, so its dismissal only needs done.
                showInQueue(act, dialog, done, done)
            }
            .catch { KLog.i(TAG, "popup request failed ${it.message}") }
            .onCompletion { if (!shown) done() }
            .launchIn(act.lifecycleScope)
    }

    private fun createPopupDialog(act: FragmentActivity, popup: CosloveAppPopup): Dialog? {
        if (popup.contentObj?.type == TYPE_MATCH) {
            // The match popup needs the role list the web page saved; without at least five roles
            // its card animation has nothing to show, so it is skipped.
            val roles = matchRoles()
            if (roles.size < 5) return null
            return DefaultMatchDialog(act, popup, roles).also {
                // The match popup is counted when it actually shows, not when it is chosen.
                it.setOnShowListener { addDayDialogShowCount(popup) }
            }
        }
        if (popup.contentObj?.img.isNullOrEmpty()) return null
        return AdvertisePopDialog(act, popup)
    }

    private fun matchRoles(): List<AppearBean.ListBean> {
        val json = KvModel.matchDialogJson.get(UserManager.instance.memberId) as? String
        if (json.isNullOrEmpty()) return emptyList()
        return try {
            val bean = JsonUtil.fromJsonString(json, H5SaveStorageBean::class.java)
            // The saved data goes through a JSON string to get a typed list; any parse error gives
            // an empty list and the match popup is skipped.
            JsonUtil.fromJsonObject<List<AppearBean.ListBean>>(
                JsonUtil.toJsonString(bean?.data),
                object : TypeToken<List<AppearBean.ListBean>>() {}.type
            ) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Shows [dialog] and runs [next] when it is dismissed; if the list was cleared or the activity
     * is gone by then, [done] runs instead so the caller's queue still moves on.
     */
    private fun showInQueue(act: Activity, dialog: Dialog, done: () -> Unit, next: () -> Unit) {
        showingDialog = dialog
        // The listener is set before show, so every dismissal is reported.
        dialog.setOnDismissListener {
            // Identity check, so a dialog dismissed late does not clear a newer one.
            if (showingDialog === dialog) showingDialog = null
            if (isRunning && !act.isFinishing && !act.isDestroyed) next() else done()
        }
        dialog.show()
    }

    /**
     * 签到弹窗
     */
    fun showSignDialog(act: Activity) {
        if (signDialog?.isShowing == true) return
        signDialog = BrowserDialog(act, WebUrl.CHECK_IN_PAGE).also {
            // Dropping the reference lets the next showSignDialog build a new dialog.
            it.setOnDismissListener { _ -> signDialog = null }
            it.show()
        }
    }

    fun dismissSignDialog() {
        signDialog?.dismiss()
        signDialog = null
    }

    /**
     * Counts one showing of [data] for today. The counts live in one JSON object per member:
     * {"day":"2024-05-01","<popup id>":2}; a new day starts from an empty object.
     */
    fun addDayDialogShowCount(data: CosloveAppPopup) {
        val id = data.id ?: return
        val counts = todayCounts()
        // getIntValue gives 0 for an absent id, e.g. absent becomes 1, 1 becomes 2.
        counts[id] = counts.getIntValue(id) + 1
        KvModel.dayDialogShowCountStr.set(UserManager.instance.memberId, counts.toJSONString())
    }

    /**
     * A popup may show as many times a day as its contentObj.periodTime says, once when absent.
     */
    private fun canShowToday(data: CosloveAppPopup): Boolean {
        val id = data.id ?: return false
        // A missing or non-numeric periodTime counts as 1; e.g. "3" allows three showings a day.
        val limit = data.contentObj?.periodTime?.toIntOrNull() ?: 1
        return todayCounts().getIntValue(id) < limit
    }

    private fun todayCounts(): JSONObject {
        // The day follows the device's clock and time zone, so counts restart at local midnight.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val saved = KvModel.dayDialogShowCountStr.get(UserManager.instance.memberId) as? String
        val json = try {
            // Unreadable saved data starts over from an empty object, which resets every count.
            if (saved.isNullOrEmpty()) JSONObject() else JSONObject.parseObject(saved)
        } catch (e: Exception) {
            JSONObject()
        }
        // A stored day other than today drops all counts of that day.
        if (json.getString(KEY_DAY) != today) {
            json.clear()
            json[KEY_DAY] = today
        }
        return json
    }

    /**
     * Drops every dialog of the queue, used on logout.
     */
    fun clear() {
        dismissSignDialog()
        // Reset before the dismiss below, so the dialog's listener takes the done branch instead
        // of the next step.
        isRunning = false
        showingDialog?.let { if (it.isShowing) it.dismiss() }
        showingDialog = null
    }
}
