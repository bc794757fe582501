package com.teltevia.bumblebeecode.code.internal

/**
 * Sends the single argument of the method as a frame and returns whether it was queued.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Send
