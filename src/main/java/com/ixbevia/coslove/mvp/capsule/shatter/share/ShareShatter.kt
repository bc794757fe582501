/*
 * Builds a share image for a saved capsule detail and shows it in a share dialog.
 * createImageToShare shows a loading dialog, reads "capsule_detail", and finds a ShareGroupShatter
 * in the activity's or fragment's shatter cache. It then asks ShareConfigManager for a QR url. In
 * that callback it fills the share layout, has ShareViewModel render it to a file, and opens
 * CapsuleShareDialog with the file.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.share

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CapsuleDetail
import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.manager.ShareConfigManager
import com.ixbevia.coslove.mvp.capsule.CapsuleShareDialog
import com.ixbevia.coslove.mvp.chat.dialog.ChatLoadingDialog

class ShareShatter : Shatter() {
    /**
     * Resolved lazily on first use; the cast throws if the host activity is not a
     * ComponentActivity.
     */
    private val viewModel by lazy { (activity as ComponentActivity).viewModels<ShareViewModel>().value }

    /**
     * Kept so that a dialog already on screen is not opened a second time.
     */
    private var capsuleShareDialog:CapsuleShareDialog? = null

    fun createImageToShare() {
        val proDialog = ChatLoadingDialog(activity, "生成中…",null,{})
        proDialog.show()
        val data = getSaveData<Any>("capsule_detail")
        // Stops here when nothing was saved under the key or the value is null.
        val detail = (data as CapsuleDetail?) ?: return
        //查找承载分享布局的 ShareGroupShatter
        val shareGroup: ShareGroupShatter?
        if (fragment == null) {
            // Without a fragment, the lookup goes through the activity's shatterManager.
            shareGroup = shatterManager?.shatterCache?.run {
                val key = ShareGroupShatter::class.java.simpleName
                // For an interface type, the simple-name key may miss, so the first cache value of
                // that type is taken and stored under the key for later lookups.
                if (ShareGroupShatter::class.java.isInterface) {
                    var shatter = getShatter(key)
                    if (shatter == null) {
                        val entry=
                            cacheMap.entries.firstOrNull { it.value is ShareGroupShatter }
                        if (entry == null){
                            return@run null
                        }else{
                            shatter = entry.value
                            cacheMap[key] = shatter
                        }
                    }
                    shatter as? ShareGroupShatter
                } else {
                    // For a class, only the simple-name key is checked.
                    getShatter(key) as? ShareGroupShatter
                }
            }
        } else {
            // Same lookup as above, but in the fragment's cache.
            shareGroup = shatterManagerFragment?.shatterCache?.run {
                val key = ShareGroupShatter::class.java.simpleName
                if (ShareGroupShatter::class.java.isInterface) {
                    var shatter = getShatter(key)
                    if (shatter == null) {
                        val entry =
                            cacheMap.entries.firstOrNull { it.value is ShareGroupShatter }
                                ?: return@run null
                        shatter = entry.value
                        cacheMap[key] = shatter
                    }
                    shatter as? ShareGroupShatter
                } else {
                    getShatter(key) as? ShareGroupShatter
                }
            }
        }
        if (shareGroup == null) return
        // Passes the capsule's role with the "memory" type.
        ShareConfigManager.checkForShareConfig(lifecycleScope, detail.role, "memory", object :
            ShareConfigManager.CallBack {
            override fun finish(qrUrl: String?, config: ChatShareConfig?) {
                shareGroup.setShareGroupData(detail, qrUrl)
                //生成图片并分享
                viewModel.createImageToShare(shareGroup.getShareLayout(), shareGroup.getShareGroup(), { imageFile ->
                    if (capsuleShareDialog == null || capsuleShareDialog?.isShowing != true) {
                        capsuleShareDialog = CapsuleShareDialog(activity, detail,imageFile, qrUrl)
                        capsuleShareDialog?.show()
                    }
                }, {
                    // This second lambda is the one that closes the loading dialog.
                    proDialog.dismiss()
                })
            }
        })
    }
}
