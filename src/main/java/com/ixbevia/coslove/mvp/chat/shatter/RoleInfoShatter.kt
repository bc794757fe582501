/*
 * Shows the current role's details in the chat bottom bar when a role-info update event arrives.
 * Each event sets the avatar, a shortened nickname, and either the role's tags or buttons linking
 * to its related story and novel. The bar's binding comes from the AIChatBottomShatter in the
 * shatter cache. It uses the fragment's manager when a fragment is set and the activity's manager
 * otherwise. If that shatter is not cached, the views stay unchanged, but myIdentityId is still
 * updated.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.os.Bundle
import android.view.View
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.databinding.ShatterChatBottomBinding
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatDetailActivity
import com.ixbevia.coslove.utils.kt.getOmitSubstring
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.navigationTo
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.lib_router.ARouterUtils
import com.teltevia.glidedslib.loadImage

class RoleInfoShatter : BaseChatShatter() {

    /**
     * This is recomputed on every read. The binding is kept on the found shatter's viewBinding,
     * not in this class, so only the first read for that shatter pays for reflection.
     */
    private val binding2: ShatterChatBottomBinding? get() {

        val shatter: AIChatBottomShatter? = if (fragment == null) {
            shatterManager?.shatterCache?.findAIChatBottomShatter()
        } else {
            shatterManagerFragment?.shatterCache?.findAIChatBottomShatter()
        }

        return if (shatter == null) null
        else {
            if (shatter.viewBinding == null) {
                // The generated binding class has a static bind(View), so invoke gets a null
                // receiver and the shatter's container view.
                val bindMethod = ShatterChatBottomBinding::class.java.getMethod(
                    "bind",
                    View::class.java
                )
                val binding = bindMethod.invoke(
                    null,
                    shatter.containView
                ) as ShatterChatBottomBinding
                // Storing the binding lets later reads take the branch below and skip reflection.
                shatter.viewBinding = binding
                binding
            } else {
                // A stored binding of any other type makes this cast throw ClassCastException.
                shatter.viewBinding as ShatterChatBottomBinding
            }

        }
    }

    // Looks the shatter up by its simple class name; for an interface type, falls back to the first cached match
    private fun ShatterCache.findAIChatBottomShatter(): AIChatBottomShatter? {
        val tag = AIChatBottomShatter::class.java.simpleName
        val cached = getShatter(tag)
        // For a concrete class the scan is skipped, and only the exact tag lookup counts.
        if (cached == null && AIChatBottomShatter::class.java.isInterface) {
            val found = cacheMap.entries.firstOrNull { it.value is AIChatBottomShatter } ?: return null
            // The match is stored under the tag so the next lookup finds it directly.
            cacheMap[tag] = found.value
            return found.value as? AIChatBottomShatter
        }
        return cached as? AIChatBottomShatter
    }

    /**
     * Holds the identityId from the last role event, and is 0 until one arrives.
     */
    var myIdentityId = 0L

    override fun onShatterEvent(key: String, data: Any?) {
        super.onShatterEvent(key, data)
        when (key) {
            ShatterEventKey.KEY_UPDATE_ROLE_INFO -> {
                if (data == null) {
                    return
                }

                // Data that is not a RoleInfo makes this cast throw ClassCastException.
                val roleInfo = data as RoleInfo

                myIdentityId = roleInfo.identityId

                binding2?.inputView?.binding?.apply {
                    userAvatar.loadImage(roleInfo.avatarUrl)
                    // A null nickname sets null text.
                    userNickname.text = roleInfo.nickname?.getOmitSubstring(8)
                    // A role with neither link shows its tags, or empty text when tags is null.
                    if (roleInfo.relateStory == null && roleInfo.relateNovel == null) {

                        binding2?.inputView?.isShowDescView = true
                        gsJcLayout.visibility = View.GONE
                        userDesc.visibility = View.VISIBLE
                        userDesc.text = roleInfo.tags ?: ""
                    } else {

                        binding2?.inputView?.isShowDescView = false
                        gsJcLayout.visibility = View.VISIBLE
                        userDesc.visibility = View.GONE
                        if (roleInfo.relateStory != null) {

                            // Each button is shown only when the role has that link, and hidden
                            // otherwise.
                            btnRkGs.visibility = View.VISIBLE
                            btnRkGs.setOnClickListener {
                                // The listener reads relateStory when clicked, not when it is
                                // bound.
                                activity.navigationTo<StoryChatDetailActivity>(
                                    "aiGroupId" to roleInfo.relateStory?.aiGroupId,
                                )
                            }
                        } else {
                            btnRkGs.visibility = View.GONE
                        }

                        if (roleInfo.relateNovel != null) {
                            btnRkJc.visibility = View.VISIBLE

                            btnRkJc.setOnClickListener {

                                // Only fromUser == true opens the native theater page, while false
                                // or null falls through to the web page, and both pass the novel
                                // id as "id".
                                if (roleInfo.relateNovel?.fromUser == true) {
                                    val bundle = Bundle()
                                    bundle.putString("id", roleInfo.relateNovel?.novelId)
                                    ARouterUtils.go("/main/AITheaterDetailPage", bundle)
                                } else {
                                    WebUrl.HEART_BEAT_PLAY_URL.webParams("id", roleInfo.relateNovel?.novelId)
                                        .navToWebPager()
                                }
                            }
                        } else {
                            btnRkJc.visibility = View.GONE
                        }
                    }
                }
            }
        }


    }

}
