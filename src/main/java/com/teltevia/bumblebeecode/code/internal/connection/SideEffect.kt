/*
 * Empty class used as the state machine's side-effect type.
 */
package com.teltevia.bumblebeecode.code.internal.connection

class SideEffect
