/*
 * Holds whether the status bar should be dark, which defaults to true.
 */
package com.ixbevia.coslove.bean

data class StatusBarModeEvent(var isDark: Boolean = true)
