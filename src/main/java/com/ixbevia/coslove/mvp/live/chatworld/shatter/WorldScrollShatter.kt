/*
 * Relays RecyclerView scroll events from the world chat list to the title and bulletin shatters.
 * It looks both up once by name in the shared shatter cache during initView, and the two scroll
 * callbacks forward each event to them.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.mvp.live.chatworld.WorldMsgViewModel
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveChatScrollListener

class WorldScrollShatter : Shatter(), ILiveChatScrollListener {

    /**
     * Resolved on first read, so it gets the activity-scoped instance shared with other components
     * of the same activity.
     */
    private val viewModel: WorldMsgViewModel by lazy {
        activity.viewModels<WorldMsgViewModel>().value
    }

    /**
     * Null until initView runs, or if the cache lacks the entry or holds another type; forwarding
     * then skips it.
     */
    private var titleShatter: WorldTitleShatter? = null
    private var bulletinShatter: WorldBulletinShatter? = null

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)

        // Uses the fragment's shatter manager when hosted in a fragment, otherwise the activity's.
        val shatterCache: ShatterCache? = if (fragment == null) {
            shatterManager?.shatterCache
        } else {
            shatterManagerFragment?.shatterCache
        }

        // Sibling shatters are registered under their simple class name
        titleShatter = shatterCache?.getShatter(WorldTitleShatter::class.java.simpleName) as? WorldTitleShatter
        bulletinShatter = shatterCache?.getShatter(WorldBulletinShatter::class.java.simpleName) as? WorldBulletinShatter
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Title receives each event before bulletin; scrolls before initView reach neither.
        titleShatter?.onScrollStateChanged(recyclerView, newState)
        bulletinShatter?.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        titleShatter?.onScrolled(recyclerView, dx, dy)
        bulletinShatter?.onScrolled(recyclerView, dx, dy)
    }

}
