package com.teltevia.bumblebeecode.code.internal

/**
 * The method returns a Flow of what arrives: Message (incoming frames), String (text frames) or MachineState (connection state changes).
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Receive
