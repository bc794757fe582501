/*
 * Event carrying one flag, dark, which is true unless set otherwise.
 */
package com.ixbevia.coslove.bean

data class CenterBarEvent(var dark: Boolean = true)
