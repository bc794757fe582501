package com.ixbevia.coslove.net

import com.ixbevia.coslove.manager.EnvTagManager

/**
 * H5 addresses opened in the in-app browser. The host carries the environment prefix, like
 * WebUrl's pages, and is read on every access so an environment switch is picked up.
 */
object ApiConstant {

    /**
     * H5 host, ending with "/"; a page path from below is appended directly.
     */
    val HTML_HOST: String
        get() = "https://" + EnvTagManager.domainPrefix + "web-m.app-host.example/"

    /**
     * Stone-unlock page of a locked theater option; it takes the serialized WebStoneLock as the
     * `data` query parameter.
     */
    const val HTML_STONE_LOCK = "stone-lock/index.html"
}
