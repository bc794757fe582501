/*
 * Keeps the AI chat message list in step with the chat records stored for the current role.
 * Records arrive through msgOptViewModel.chatRecordsLd, which feeds the recycler-view shatter and
 * then asks the capsule shatter to reload. The records are fetched again at init, on a new intent
 * and when a "KEY_REF_CHAT_MSG" bus event arrives. onResume marks every message read. The three
 * lookup methods find sibling shatters in the cache of whichever shatter manager applies, and the
 * EventBus subscription lasts from onCreate to onDestroy.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.Shatter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Uses msgOptViewModel, role, fragment, shatterManager and shatterManagerFragment without
 * declaring them, so they come from BaseChatShatter.
 */
class AIChatMsgReqShatter : BaseChatShatter() {

    // Looks the shatter up by class name; for interface types it falls back to the first
    // cached entry that matches and caches it under that name.
    private fun getParent(): AIChatRecycleViewShatter? {

        // With no fragment the activity-level shatterManager is searched, otherwise
        // shatterManagerFragment; if the chosen manager is null the whole lookup returns null.
        if (fragment == null) {
            return shatterManager?.run {
                // isInterface is checked at runtime on the class object; when it is false only the
                // exact simple-name key is tried, so a shatter cached under another key is not
                // found.
                val tempShatter = if (AIChatRecycleViewShatter::class.java.isInterface) {
                    var tempSta = shatterCache.getShatter(AIChatRecycleViewShatter::class.java.simpleName)
                        ?: shatterCache.cacheMap.run {
                            var t: Pair<String, Shatter?>? = null
                            return@run if (shatterCache.cacheMap.isNotEmpty()) {
                                for (e in shatterCache.cacheMap) {
                                    // The loop stops at the first entry whose value is either null
                                    // or of the wanted type, following cacheMap's iteration order.
                                    if (e.value != null && e.value !is AIChatRecycleViewShatter) continue
                                    t = Pair(e.key, e.value)
                                    break
                                }
                                t
                            } else null
                        }?.run {
                            // Storing the hit under the simple name lets the next call succeed
                            // through getShatter without scanning; a null value is stored the same
                            // way, and the cast below then yields null.
                            shatterCache.cacheMap[AIChatRecycleViewShatter::class.java.simpleName] = second
                            second
                        }
                    // Any value of another type becomes null instead of throwing a cast exception.
                    if (tempSta is AIChatRecycleViewShatter) tempSta else null
                } else {
                    val tempSta = shatterCache.getShatter(AIChatRecycleViewShatter::class.java.simpleName)
                    if (tempSta is AIChatRecycleViewShatter) tempSta else null
                }
                tempShatter
            }
        } else {
            // Same search as above, run against the fragment's manager cache.
            return shatterManagerFragment?.run {
                val tempShatter = if(AIChatRecycleViewShatter::class.java.isInterface){
                    var tempSta = shatterCache.getShatter(AIChatRecycleViewShatter::class.java.simpleName)
                        ?: shatterCache.cacheMap.run {
                            var t : Pair<String, Shatter?>? = null
                            return@run if (shatterCache.cacheMap.isNotEmpty()) {
                                for (e in shatterCache.cacheMap) {
                                    if (e.value != null && (e.value !is AIChatRecycleViewShatter)) continue
                                    t = Pair(e.key,e.value)
                                    break
                                }
                                t
                            }else null
                        }?.run {
                            shatterCache.cacheMap[AIChatRecycleViewShatter::class.java.simpleName] = second
                            second
                        }
                    if (tempSta is AIChatRecycleViewShatter) tempSta else null
                }else{
                    val tempSta = shatterCache.getShatter(AIChatRecycleViewShatter::class.java.simpleName)
                    if (tempSta is AIChatRecycleViewShatter)tempSta else null
                }
                tempShatter
            }
        }
    }

    /**
     * Uses the same lookup as getParent for the bottom shatter. When it is missing, the
     * multi-select tag falls back to "" in initData.
     */
    private fun getBottomShatter(): AIChatBottomShatter?{
        if (fragment == null) {
            return shatterManager?.run {
                val tempShatter = if (AIChatBottomShatter::class.java.isInterface) {
                    var tempSta = shatterCache.getShatter(AIChatBottomShatter::class.java.simpleName)
                        ?: shatterCache.cacheMap.run {
                            var t: Pair<String, Shatter?>? = null
                            return@run if (shatterCache.cacheMap.isNotEmpty()) {
                                for (e in shatterCache.cacheMap) {
                                    if (e.value != null && e.value !is AIChatBottomShatter) continue
                                    t = Pair(e.key, e.value)
                                    break
                                }
                                t
                            } else null
                        }?.run {
                            shatterCache.cacheMap[AIChatBottomShatter::class.java.simpleName] = second
                            second
                        }
                    if (tempSta is AIChatBottomShatter) tempSta else null
                } else {
                    val tempSta = shatterCache.getShatter(AIChatBottomShatter::class.java.simpleName)
                    if (tempSta is AIChatBottomShatter) tempSta else null
                }
                tempShatter
            }
        } else {
            return shatterManagerFragment?.run {
                val tempShatter = if(AIChatBottomShatter::class.java.isInterface){
                    var tempSta = shatterCache.getShatter(AIChatBottomShatter::class.java.simpleName)
                        ?: shatterCache.cacheMap.run {
                            var t : Pair<String, Shatter?>? = null
                            return@run if (shatterCache.cacheMap.isNotEmpty()) {
                                for (e in shatterCache.cacheMap) {
                                    if (e.value != null && (e.value !is AIChatBottomShatter)) continue
                                    t = Pair(e.key,e.value)
                                    break
                                }
                                t
                            }else null
                        }?.run {
                            shatterCache.cacheMap[AIChatBottomShatter::class.java.simpleName] = second
                            second
                        }
                    if (tempSta is AIChatBottomShatter) tempSta else null
                }else{
                    val tempSta = shatterCache.getShatter(AIChatBottomShatter::class.java.simpleName)
                    if (tempSta is AIChatBottomShatter)tempSta else null
                }
                tempShatter
            }
        }
    }

    /**
     * Uses the same lookup for the capsule shatter. A null result silently skips the capsule
     * reload after each list update.
     */
    private fun getCapsuleShatter(): CapsuleShatter?{
        if (fragment == null) {
            return shatterManager?.run {
                val tempShatter = if (CapsuleShatter::class.java.isInterface) {
                    var tempSta = shatterCache.getShatter(CapsuleShatter::class.java.simpleName)
                        ?: shatterCache.cacheMap.run {
                            var t: Pair<String, Shatter?>? = null
                            return@run if (shatterCache.cacheMap.isNotEmpty()) {
                                for (e in shatterCache.cacheMap) {
                                    if (e.value != null && e.value !is CapsuleShatter) continue
                                    t = Pair(e.key, e.value)
                                    break
                                }
                                t
                            } else null
                        }?.run {
                            shatterCache.cacheMap[CapsuleShatter::class.java.simpleName] = second
                            second
                        }
                    if (tempSta is CapsuleShatter) tempSta else null
                } else {
                    val tempSta = shatterCache.getShatter(CapsuleShatter::class.java.simpleName)
                    if (tempSta is CapsuleShatter) tempSta else null
                }
                tempShatter
            }
        } else {
            return shatterManagerFragment?.run {
                val tempShatter = if(CapsuleShatter::class.java.isInterface){
                    var tempSta = shatterCache.getShatter(CapsuleShatter::class.java.simpleName)
                        ?: shatterCache.cacheMap.run {
                            var t : Pair<String, Shatter?>? = null
                            return@run if (shatterCache.cacheMap.isNotEmpty()) {
                                for (e in shatterCache.cacheMap) {
                                    if (e.value != null && (e.value !is CapsuleShatter)) continue
                                    t = Pair(e.key,e.value)
                                    break
                                }
                                t
                            }else null
                        }?.run {
                            shatterCache.cacheMap[CapsuleShatter::class.java.simpleName] = second
                            second
                        }
                    if (tempSta is CapsuleShatter) tempSta else null
                }else{
                    val tempSta = shatterCache.getShatter(CapsuleShatter::class.java.simpleName)
                    if (tempSta is CapsuleShatter)tempSta else null
                }
                tempShatter
            }
        }
    }

    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        // Registration must happen before onHandlerEvent1 can receive anything; it is paired with
        // the unregister in onDestroy.
        EventBusUtils.register(this)

    }

    override fun initData(intent: Intent?) {
        super.initData(intent)

        // The observer is tied to this shatter's lifecycle and runs on every new records list. It
        // first marks the items, then submits them, then reloads the capsule.
        msgOptViewModel.chatRecordsLd.observe(this){
            // The adapter flag is nullable, and a missing parent or adapter also gives null; run
            // turns null into false, so items are marked only when the flag is explicitly true.
            if (getParent()?.adapter?.isMultipleSelectState.run {
                    this ?: false
                }){
                // Each record is flagged before submitList so the rebuilt list keeps selection
                // mode; otherwise newly loaded items would show as unselectable.
                it.forEach { chatMsgInfo -> chatMsgInfo.multiSelect = true
                    // getBottomShatter is called again for every record, so a list of 20 records
                    // costs 20 cache lookups that all return the same shatter.
                    chatMsgInfo.multiSelectFor = getBottomShatter()?.createImageBtnTag() ?: ""
                }
            }
            // The parent is looked up again here, so if it is absent the list is simply not shown.
            getParent()?.submitList(it)
            // Runs after submitList, so the capsule reload sees the list that was just submitted.
            getCapsuleShatter()?.handlerReloadCapsuleMsg()
        }

        // The request is issued after the observer is attached, so its result is delivered to the
        // observer above. role is passed as is, even when null.
        msgOptViewModel.requestChatRecords(role)
    }

    override fun onResume() {
        super.onResume()
        // A null role becomes "" here, unlike the record requests, which receive role unchanged.
        msgOptViewModel.updateAllMsgIsRead(role?: "")
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so requestChatRecords is called from
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent1(event: EventBusBean<String>?) {
        // A null event or any other key is ignored. Only this exact string triggers a reload.
        if (event?.key == "KEY_REF_CHAT_MSG") {
            msgOptViewModel.requestChatRecords(role)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A new intent reuses this shatter, so records are fetched again for the current role
        // rather than through initData.
        msgOptViewModel.requestChatRecords(role)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops bus events from reaching the shatter after it is destroyed.
        EventBusUtils.unregister(this)
    }
}
