/*
 * Documented marker annotation with no parameters, kept only in source code.
 */
package com.ixbevia.coslove.player

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class StreamType
