package com.ixbevia.coslove.base.shatter

/**
 * A message sent by one shatter through its manager; every shatter of the same manager receives
 * it in [Shatter.onShatterEvent].
 */
class ShatterEvent<T>(val key: String, val data: T)
