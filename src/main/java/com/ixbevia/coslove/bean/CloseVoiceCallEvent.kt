/*
 * Carries a Long delay that defaults to 0 and an optional tip message that defaults to null.
 */
package com.ixbevia.coslove.bean

data class CloseVoiceCallEvent(
    val delayTime:Long=0L,
    val msgTips:String?=null);
