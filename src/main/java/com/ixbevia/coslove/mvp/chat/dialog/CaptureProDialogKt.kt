/*
 * Holds one shared CaptureProDialog reference at top level, null until assigned.
 */
@file:JvmName("CaptureProDialogKt")

package com.ixbevia.coslove.mvp.chat.dialog

var captureProDialog: CaptureProDialog? = null
