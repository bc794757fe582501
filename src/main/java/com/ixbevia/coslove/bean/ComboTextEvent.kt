/*
 * Pairs optional text with an optional TextView reference. Both default to null.
 */
package com.ixbevia.coslove.bean

import android.widget.TextView

data class ComboTextEvent(val text:String?=null, val mView: TextView?=null)
