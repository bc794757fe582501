/*
 * Carries a single needCheck flag, which defaults to true when no value is passed.
 */
package com.ixbevia.coslove.bean

data class CheckQueueEvent(val needCheck:Boolean=true)
