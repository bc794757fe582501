/*
 * Turns a target string into navigation inside the app. A string starting with "http" opens
 * BrowserActivity with the address under "browser_url". A string starting with ROUTER_HOST has
 * that prefix removed, its query read into a parameter map, and its bare path matched against a
 * fixed list. turnPage starts the screen right away, mostly through ARouter paths with a Bundle of
 * the query values, and reports whether anything matched. getIntent only builds an explicit Intent
 * for an overlapping but different set of paths. The class keeps no state between calls.
 */
package com.ixbevia.coslove.schemalaunch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.mvp.audiotape.AudioTapePlayingActivity
import com.ixbevia.coslove.mvp.capsule.CapsuleDetailActivity
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.mvp.dynamic.DynamicDetailActivity
import com.ixbevia.coslove.mvp.groupchat.AIGroupChatActivity
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsLaunch
import com.ixbevia.coslove.mvp.live.chatworld.WorldChatActivity
import com.ixbevia.coslove.mvp.record.SoundResultActivity
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatDetailActivity
import com.ixbevia.coslove.mvp.storychat.detail.StoryDetailActivity
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.eventBus
import com.ixbevia.coslove.utils.kt.getUrlParams
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.web.BrowserActivity
import com.ixbevia.lib_router.ARouterUtils
import java.net.URLDecoder

/**
 * Both entry points reject a null context or an empty target before any parsing.
 */
class UriServiceImpl : IUriService {
    companion object{
        const val ROUTER_HOST="blackcoslove://com.ixbevia.coslove"
    }
    /**
     * 跳转页面
     */
    override fun turnPage(context: Context?, target: String?): Boolean {
        // false tells the caller the target was not handled.
        if (context == null) {
            return false
        }
        if (target.isNullOrEmpty()) {
            return false
        }
        // Also matches "https". The web branch always reports true, while the router branch passes
        // on turnToActivity's result.
        if (target.startsWith("http")) {
            turnToWeb(target)
        } else {
            return turnToActivity(context, target)
        }
        return true
    }

    /**
     * Returns null for a null context, an empty target, a prefix other than "http" or ROUTER_HOST,
     * or an unmatched path.
     */
    override fun getIntent(context: Context?, target: String?): Intent? {
        if (context == null) return null
        if (target.isNullOrEmpty()) {
            return null
        }

        return if (target.startsWith("http")) {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra("browser_url", target)
            intent
        } else {
            getIntentImpl(context, target)
        }
    }

    private fun turnToWeb(url: String) {
        val bundle = Bundle()
        bundle.putString("browser_url",url)
        // Uses the same "browser_url" key that getIntent puts on its BrowserActivity intent.
        ARouterUtils.go("/web/BrowserActivity",bundle)
    }

    private fun turnToActivity(context: Context, skipUrl: String): Boolean {

        // Any other scheme is reported as unhandled, so turnPage returns false.
        if (!skipUrl.startsWith(ROUTER_HOST)) return false
        var target = skipUrl.removePrefix(ROUTER_HOST)
        // Parameters are read before the query is cut off below, so the string passed here still
        // holds its "?" part.
        val params = getUrlParams(target)
        // The avatarUrl value is copied to avatar before the bundle is filled, so destinations
        // receive both keys.
        if (params.containsKey("avatarUrl")) {
            params["avatar"] = params.getValue("avatarUrl")
        }
        val bundle = Bundle()
        val iterator = params.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Every query value goes into the bundle that the ARouter branches pass on unchanged.
            put(bundle,next.key, next.value)
        }
        // Reduces "/chat?role=7" to "/chat". The when below compares exact strings, so a trailing
        // slash or different case falls through to false.
        if (target.contains("?")) {
            target = target.substring(0, target.indexOf("?"))
        }
        when (target) {
            "/main/MainActivity" -> {
                // MainActivity is started directly with the raw parameters as extras, not with the
                // bundle. NEW_TASK lets a context that is not an Activity start it.
                val intent = Intent(context, MainActivity::class.java)
                val itor = params.iterator()
                while (itor.hasNext()) {
                    val entry = itor.next()
                    intent.putExtra(entry.key, entry.value)
                    LogUtils.i("放进去的键值对是" + entry.key + "," + entry.value)
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return true
            }
            "/chat" -> {
                if (params.containsKey("role")) {
                    // The event is posted only when a role is present, and it is posted before the
                    // chat screen opens.
                    val role = params["role"] as String
                    eventBus<String>(
                        "KEY_REDUCE_UN_READ_NUM",role)
                    KLog.i("UriService", "UriService router to chat detail role=$role")
                }
                ARouterUtils.go("/main/ChatDetailActivity", bundle)
                return true
            }

            "/circleChat" -> {
                ARouterUtils.go("/main/WorldChatActivity", bundle)
                return true
            }
            "/teenager/open" -> {
                ARouterUtils.go("/main/TeenagerOpenActivity", bundle)
                return true
            }
            "/main/image/preview" -> {
                // "position" arrives as a string and is replaced by an Int, defaulting to "0" when
                // absent. A non-numeric value makes parseInt throw.
                put(
                    bundle, "position",
                    Integer.parseInt(orEmpty(bundle.getString("position"),"0"))
                )
                val imageUrlsStr = bundle.getString("imageUrls")
                val imageUrls: MutableList<String> = ArrayList()
                // A missing or empty value leaves an empty list. "a%2Fb,c" becomes ["a/b", "c"].
                // Splitting happens before decoding, so an encoded comma (%2C) inside one address
                // stays in that address.
                if (imageUrlsStr.isNullOrEmpty()) {

                } else if (imageUrlsStr.contains(",")) {
                    val split = imageUrlsStr.split(",")
                    split.forEach {
                        val url = URLDecoder.decode(it)
                        imageUrls.add(url)
                    }
                } else {
                    val url = URLDecoder.decode(imageUrlsStr)
                    imageUrls.add(url)
                }
                // The decoded list replaces the original string under the same key.
                put(bundle, "imageUrls", imageUrls)
                ARouterUtils.go("/main/PictureDetailPreviewActivity", bundle)
                return true
            }
            "/voiceClone/successPage" -> {
                // The query parameters are ignored, and a fixed web page opens.
                navToWebPager(WebUrl.ROLE_BUILD_PAGE)
                return true
            }
            "/voiceClone/failPage" -> {
                // voiceId is passed on as taskId. These fixed values are put after the query
                // values, so they overwrite any same-named query keys.
                val taskId = params["voiceId"]
                val name = params["name"]
                put(bundle, "state", "1")
                put(bundle, "name", name)
                put(bundle, "taskId", taskId)
                put(bundle, "needOpen", true)
                ARouterUtils.go("/main/SoundBuildActivity", bundle)
                return true
            }

            "/main/story/detail" -> {
                ARouterUtils.go("/main/StoryDetailActivity", bundle)
                return true
            }
            "/infiniteTheater/detail" -> {
                // Both story paths open the same destination with the same bundle.
                ARouterUtils.go("/main/StoryDetailActivity", bundle)
                return true
            }
            "/main/story/chat" -> {
                ARouterUtils.go("/main/StoryChatDetailActivity", bundle)
                return true
            }
            "/main/AIGroupChat" -> {
                ARouterUtils.go("/main/AIGroupChatActivity", bundle)
                return true
            }
            "/memoryCapsule/preview" -> {
                ARouterUtils.go("/main/CapsuleDetailActivity", bundle)
                return true
            }
            "/heartBeatMoment/chat" -> {
                // A missing novelId is passed to launch as an empty string.
                val novelId = bundle.getString("novelId").orEmpty()
                HeartMomentsLaunch.launch(novelId)
                return true
            }
            "/audioTape/detail" -> {
                // ARouter is called directly to attach slide-in and slide-out animations.
                // Navigation starts from currentActivity(), not from the context argument.
                ARouter.getInstance().build("/main/AudioTapePlayingActivity")
                    .with(bundle)
                    .withTransition(R.anim.slide_in_bottom,R.anim.slide_out_bottom)
                    .navigation(currentActivity() as Context)
                return true
            }

        }
        // A path with no matching branch reaches here and is reported as unhandled.
        return false
    }

    /**
     * Shares the parsing rules of turnToActivity but covers a different path set.
     * "/main/dynamic/detail" exists only here, while image preview, teenager, heartBeatMoment and
     * infiniteTheater exist only in turnPage.
     */
    private fun getIntentImpl(context: Context, skipUrl: String): Intent? {
        if (!skipUrl.startsWith(ROUTER_HOST)) return null
        var target = skipUrl.removePrefix(ROUTER_HOST)
        val params: HashMap<String, String> = getUrlParams(target)
        var intent: Intent? = null
        if (target.contains("?")) {
            target = target.substring(0, target.indexOf("?"))
        }
        when (target) {
            "/main/MainActivity" -> {
                intent = Intent(context, MainActivity::class.java)
            }
            "/chat" -> {
                val role = params["role"]
                intent = Intent(context, ChatDetailActivity::class.java)
            }

            "/voiceClone/successPage" -> {
                intent = Intent(context, BrowserActivity::class.java)
                intent.putExtra("browser_url", WebUrl.ROLE_BUILD_PAGE)
            }
            "/main/story/detail" -> {
                intent = Intent(context, StoryDetailActivity::class.java)
                intent.putExtra("storyId", params["storyId"])
            }
            "/main/story/chat" -> {
                intent = Intent(context, StoryChatDetailActivity::class.java)
                intent.putExtra("aiGroupId", params["aiGroupId"])
            }
            "/main/AIGroupChat" -> {
                intent = Intent(context, AIGroupChatActivity::class.java)
                intent.putExtra("aiGroupId", params["aiGroupId"])
            }
            "/circleChat" -> {
                intent = Intent(context, WorldChatActivity::class.java)
                intent.putExtra("groupId", params["groupId"])
                intent.putExtra("avatar", params["avatar"])
                intent.putExtra("title", params["title"])
            }
            "/voiceClone/failPage" -> {
                intent = Intent(context, SoundResultActivity::class.java)
                val taskId = params["voiceId"]
                val name = params["name"]
                // These extras are put before the copy loop below, so a same-named query key
                // overwrites them. This is the opposite order from turnToActivity.
                intent.putExtra("state", "1")
                intent.putExtra("name", name)
                intent.putExtra("taskId", taskId)
                intent.putExtra("needOpen", true)
            }
            "/main/dynamic/detail" -> {
                intent = Intent(context, DynamicDetailActivity::class.java)
                intent.putExtra("dynamicId", params["dynamicId"])
            }
            "/memoryCapsule/preview" -> {
                intent = Intent(context, CapsuleDetailActivity::class.java)
            }
            "/audioTape/detail" -> {
                intent = Intent(context, AudioTapePlayingActivity::class.java)
            }
        }
        // Every query value is added as a string extra, including keys already put above. When no
        // path matched, the safe call skips this and the intent stays null.
        val iterator = params.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            intent?.putExtra(next.key, next.value)
        }
        // The avatarUrl copy happens after the extras are set here, while turnToActivity does it
        // on the map first. Both give the same keys.
        if (intent != null && intent.hasExtra("avatarUrl")) {
            intent.putExtra("avatar", intent.getStringExtra("avatarUrl"))
        }
        // Null here means the path was unmatched. The caller cannot tell this apart from a
        // rejected prefix.
        return intent
    }
}
