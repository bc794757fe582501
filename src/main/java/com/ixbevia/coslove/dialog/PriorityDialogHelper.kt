/*
 * Keeps, for each Activity, a list of PriorityDialogs in descending priority order, whose head is
 * the dialog meant to be visible. showDialogByPriority inserts a dialog and either shows it at
 * once or hides it behind the head. disMissDialog removes a dialog and shows the new head.
 * onActivityDestroyed drops the Activity's list and dismisses its showing dialogs.
 */
package com.ixbevia.coslove.dialog

import android.app.Activity
import java.util.LinkedList

/**
 * 用于管理优先级Dialog的显示和消失
 */
class PriorityDialogHelper private constructor() {
    companion object {
        @Volatile
        private var instance: PriorityDialogHelper? = null
        fun getInstance(): PriorityDialogHelper {
            return instance ?: synchronized(this) {
                instance ?: PriorityDialogHelper().also { instance = it }
            }
        }

        /**
         * Shared by the singleton; an entry is removed when its list empties or when
         * onActivityDestroyed runs.
         */
        private var map = HashMap<Activity, MutableList<PriorityDialog>>()
    }

    /**
     * activity onDestroyed，dismiss dialog
     */
    fun onActivityDestroyed(activity: Activity) {
        val list = map[activity]
        if (list != null) {
            // Removed before dismissing, so the dismiss callbacks find no list and do not show
            // another dialog from it.
            map.remove(activity)
            for (dialog in list) {
                if (dialog != null && dialog.isShowing) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * priorityDialog调用show()时，在此进行优先级判断
     * @return 当前dialog是否已处于显示中
     */
    fun showDialogByPriority(newDialog: PriorityDialog?): Boolean {
        if (newDialog == null) {
            return false
        }
        val activity = newDialog.getActivity()
            ?: return false
        var result = false
        var list = map[activity]
        var currentFirstDialog: PriorityDialog? = null
        if (list != null && list.size > 0) {
            currentFirstDialog = list[0]
        } else {
            list = LinkedList<PriorityDialog>()
            list.let {
                map.put(activity, it)
            }
        }
        val newPriority = newDialog.getPriority()
        if (currentFirstDialog != null) {
            if (currentFirstDialog === newDialog) {
                //当前优先级最高的弹窗就是此次需要展示的弹窗，返回true
                return true
            }
            // Equal priority queues behind existing entries: for a list with priorities [2,1], a
            // new priority-1 dialog ends up at the tail, giving [2,1,new].
            if (newPriority <= currentFirstDialog.getPriority()) {
                //新加入的dialog优先级比当前最大优先级小，需要将其放在合适的位置
                val size: Int = list.size
                var i = 0
                while (i < size) {
                    // 查找放在哪个位置
                    val dialog = list[i]
                    if (dialog === newDialog) {
                        //控制重复添加
                        return false
                    } else if (dialog.getPriority() < newPriority) {
                        list.add(i, newDialog)
                        break
                    }
                    i++
                }
                // No lower-priority entry was found, so the dialog goes to the tail.
                if (i == size) {
                    list.add(newDialog)
                }
                // A queued dialog that is already on screen is hidden until disMissDialog makes it
                // the head.
                if (newDialog.isShowing()) {
                    newDialog.hide()
                }
            } else {
                //新加入的dialog优先级比当前最大优先级大，需要立即显示
                list.add(0, newDialog)
                // A dialog already showing becomes the head but the method returns false.
                if (!newDialog.isShowing()) {
                    newDialog.showDirectly()
                    result = true
                }
                // The previous head stays in the list, so it is shown again once this dialog is
                // dismissed.
                if (currentFirstDialog.isShowing()) {
                    // 当前最高优先级弹窗正在显示，将其隐藏
                    currentFirstDialog.hide()
                }
            }
        } else {
            //当前没有弹窗，立即显示
            list.add(0, newDialog)
            newDialog.showDirectly()
            result = true
        }
        return result
    }

    /**
     * dialog dismiss，移除相关的弹窗队列记录，并显示现在符合显示条件的弹窗
     */
    fun disMissDialog(dismissDialog: PriorityDialog?) {
        if (dismissDialog == null) {
            return
        }
        val activity = dismissDialog.getActivity()
            ?: return
        val list = map[activity] ?: return
        var i = 0
        val size: Int = list.size
        while (i < size) {
            val dialog = list[i]
            if (dialog === dismissDialog) {
                break
            }
            i++
        }
        // The dialog is not in the list, for example after a second dismiss, so nothing changes.
        if (i >= list.size) {
            return
        }
        list.removeAt(i)
        if (list.size <= 0) {
            map.remove(activity)
        } else {
            //列表中排在第一的即为当前优先级最高的弹窗，将其显示
            list[0].showDirectly()
        }
    }
}
