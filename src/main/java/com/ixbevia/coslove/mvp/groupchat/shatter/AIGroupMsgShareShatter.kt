/*
 * Builds a share card from the group-chat messages the user has selected. setUpBaseInfo and
 * updateBgImage prepare the title, avatar and background on the sibling IMsgShareShatter and keep
 * copies in this shatter's fields. startShareMsg gathers selected messages from the recycler
 * shatter, shows a loading dialog, fetches the share config, then has the share layout load a QR
 * code before handing off to a closure. Siblings are found through the host's shatter cache.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.bean.GroupRole
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.ShareConfigManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.dialog.ChatLoadingDialog
import com.ixbevia.coslove.mvp.groupchat.AIShareVM
import com.hjq.toast.ToastUtils

class AIGroupMsgShareShatter : Shatter() {

    internal var shareVM: AIShareVM? = null
    internal var proDialog:ChatLoadingDialog?=null
    internal var shareTittle: String = ""
    internal var shareAvatar: String = ""
    internal var bgIcon: String = ""

    override fun initView(view: View, bundle: Intent?) {
        super.initView(view, bundle)
        shareVM = ViewModelProvider(activity as AppCompatActivity).get(AIShareVM::class.java)
    }

    override fun initData(bundle: Intent?) {
        super.initData(bundle)

    }

    // Looks up a sibling shatter by the simple name of T; for interfaces it falls back to the first cached entry matching T
    private inline fun <reified T : Any> findShatter(): T? {
        // Uses the activity's shatter manager unless this shatter is hosted in a fragment.
        val cache = if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache

        val typeName = T::class.java.simpleName

        if (cache == null) return null
        var shatter = cache.getShatter(typeName)

        if (shatter == null && T::class.java.isInterface) {
            val entry = cache.cacheMap.entries.find {
                it.value == null || it.value is T
            }

            // Cache the match under the interface name for later lookups
            if (entry != null) {
                shatter = entry.value
                cache.cacheMap[typeName] = entry.value
            }
        }

        if (shatter == null) {
            return null
        }

        // Safe cast: a cached entry of another type yields null instead of throwing.
        return shatter as? T
    }

    fun setUpBaseInfo(roleList: MutableList<GroupRole>?) {

        // Falls back to an empty id when nothing is saved or the value is not a String.
        val groupId = getSaveData("aiGroupId")as? String ?:""
        var title = ""
        roleList?.forEach {
            title += "${it.nickname}、"
        }
        // Nicknames A and B give "A、B、", trimmed here to "A、B".
        title = title.removeSuffix("、")
        val iShareShatter = findShatter<IMsgShareShatter>()
        // With no share shatter found, the title ends up empty.
        title = iShareShatter?.getShareTitle(title) ?: ""

        val session = SessionManager.getSession(groupId)
        val icon = session?.avatarUrl ?: ""
        iShareShatter?.setUpBaseInfo(title, icon)
        this@AIGroupMsgShareShatter.shareTittle = title
        this@AIGroupMsgShareShatter.shareAvatar = icon
    }

    fun updateBgImage(url:String){
        val iShareShatter = findShatter<IMsgShareShatter>()
        iShareShatter?.updateBgImage(url)
        bgIcon = url
    }

    fun startShareMsg(){
        // Selection lives in the recycler shatter's adapter; a missing shatter or adapter makes
        // the list null.
        val recycle = findShatter<AIGroupChatRecycleViewShatter>()
        val msgList = recycle?.adapter?.mutable
            ?.filterIsInstance<ChatMsgInfo>()
            ?.filter { it.isSelect }
            ?.toMutableList()
        // Covers both the null list and an empty selection.
        if(msgList.isNullOrEmpty()){
            ToastUtils.show("请选择消息")
            return
        }
        // Closes any earlier dialog before replacing the reference, so a repeated tap leaves no
        // orphaned dialog on screen.
        proDialog?.dismiss()
        proDialog = ChatLoadingDialog(
            activity, "生成中…",
            callback = AIGroupMsgShareShatterStartShareMsgClosure
        )
        proDialog?.show()

        ShareConfigManager.getAIGroupShareConfig(lifecycleScope,object :ShareConfigManager.CallBack{
            override fun finish(qrUrl: String?, bean: ChatShareConfig?) {
                startShareMsgImpl(msgList,bean!!)
            }
        })
    }

    private fun startShareMsgImpl(msgList: List<ChatMsgInfo>, it: ChatShareConfig) {
        val iShareShatter = findShatter<IMsgShareShatter>()
        if (iShareShatter != null) {
            val shareLayout = iShareShatter.getShareLayout()

            // The QR code loads within lifecycleScope; the closure receives the share shatter,
            // messages, this shatter and config.
            shareLayout?.loadQrCode(lifecycleScope,iShareShatter.getQrUrl(it),
                AIGroupMsgShareShatterStartShareMsgImplClosure1x1(iShareShatter, msgList, this, it))
        }

    }

    override fun onStop() {
        super.onStop()
        // Closes the loading dialog when the host stops.
        proDialog?.dismiss()
    }

}
