package com.ixbevia.coslove.utils.kt

/**
 * Result of [yes]: either the value of the true branch, or [Otherwise] when the condition was
 * false and [otherwise] must supply it.
 */
sealed class BooleanExt<out T>

object Otherwise : BooleanExt<Nothing>()

class WithData<T>(val data: T) : BooleanExt<T>()

inline fun <T> Boolean.yes(block: () -> T): BooleanExt<T> = if (this) WithData(block()) else Otherwise

inline fun <T> BooleanExt<T>.otherwise(block: () -> T): T = when (this) {
    is Otherwise -> block()
    is WithData -> data
}

/**
 * Runs [block] only when the condition is false.
 */
inline fun Boolean.otherwise(block: () -> Unit) {
    if (!this) block()
}

inline fun <T> Boolean.yesOrNo(yes: () -> T, no: () -> T): T = if (this) yes() else no()
