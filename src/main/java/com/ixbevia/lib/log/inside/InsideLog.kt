/*
 * Contract for an internal logger: initialize it with the application, then log messages.
 */
package com.ixbevia.lib.log.inside

import android.app.Application

interface InsideLog {

    fun init(application: Application)

    fun log(msg: String)

    fun needLog(): Boolean
}
