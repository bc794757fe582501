/*
 * Event name constants used when reporting page views, shows, clicks, requests and performance.
 */
package com.ixbevia.coslove.manager.report

/**
 * =====================================================================================
 *
 * Describe：埋点key
 *
 *
 * =====================================================================================
 */
object ReportKey {

    const val PageView = "page_view"
    const val Show = "show"
    const val Click = "click"
    const val Request = "request"
    const val Performance = "performance"

}
