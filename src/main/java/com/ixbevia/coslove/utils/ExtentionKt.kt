/*
 * checkPhone requires the whole string to be 1, then a digit 3–9, then nine more digits.
 * getQueryValue returns null for opaque URIs instead of querying them.
 */
@file:JvmName("ExtentionKt")

package com.ixbevia.coslove.utils

import android.net.Uri

const val PHONE_PATTERN = "1[3-9]\\d{9}"
fun checkPhone(phone: String): Boolean {
    val regex = Regex(PHONE_PATTERN)
    return regex.matches(phone)
}
fun Uri.getQueryValue(key: String): String? {
    return if (this.isOpaque) {
        null
    } else this.getQueryParameter(key)
}
