/*
 * Sink for tagged log messages from the web layer.
 */
package com.ixbevia.lib.web

interface IWebLog {

    fun log(tag: String,msg: String)

}
