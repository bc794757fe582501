/*
 * Immutable event that carries one boolean state; equality compares only that flag.
 */
package com.ixbevia.coslove.bean

data class InterceptBackGestureEvent(val state: Boolean)
