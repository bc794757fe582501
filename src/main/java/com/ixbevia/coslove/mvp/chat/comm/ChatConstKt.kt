/*
 * Converts between the integer codes of ChatMode, their string names and Chinese display labels.
 * toChatModel maps null, empty or unknown strings to Normal. toChatModelStr inverts that, so each
 * known name survives a round trip.
 */
@file:JvmName("ChatConstKt")

package com.ixbevia.coslove.mvp.chat.comm

fun String?.toChatModel(): Int {
    if (this.isNullOrEmpty()) {
        return ChatMode.Normal.mode
    }

    return when (this) {
        "normal" -> ChatMode.Normal.mode
        "learn" -> ChatMode.Study.mode

        "fineTuned" -> ChatMode.Exquisite.mode
        "capture" -> ChatMode.Capture.mode
        "intimacy" -> ChatMode.Intimate.mode
        "immerse" -> ChatMode.Immersive.mode
        else -> ChatMode.Normal.mode
    }
}

/**
 * A null code gives "normal", and so does any unmapped integer, such as 7 or the -2 that ChatConst
 * starts with.
 */
fun Int?.toChatModelStr(): String {
    if (this == null) {
        return "normal"
    }

    return when (this) {
        ChatMode.Exquisite.mode -> "fineTuned"
        ChatMode.Intimate.mode -> "intimacy"
        ChatMode.Immersive.mode -> "immerse"
        ChatMode.Study.mode -> "learn"
        ChatMode.Capture.mode -> "capture"
        else -> "normal"
    }
}

/**
 * Null returns the English "normal", while any other unmapped code returns the Chinese label for
 * the normal mode.
 */
fun Int?.toChatModelCNStr(): String {
    if (this == null) {
        return "normal"
    }

    return when (this) {
        ChatMode.Exquisite.mode -> "精调模式"
        ChatMode.Intimate.mode -> "亲密模式"
        ChatMode.Immersive.mode -> "沉浸模式"
        ChatMode.Study.mode -> "学习模式"
        ChatMode.Capture.mode -> "攻略模式"
        else -> "普通模式"
    }
}
