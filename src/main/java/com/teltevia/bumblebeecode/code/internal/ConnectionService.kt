package com.teltevia.bumblebeecode.code.internal

/**
 * Starts connecting (and keeps reconnecting under the backoff strategy); returns true.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConnectionService
