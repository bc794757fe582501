package com.teltevia.bumblebeecode.code.internal

/**
 * Closes the connection and stops reconnecting; returns true.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConnectionShutdown
