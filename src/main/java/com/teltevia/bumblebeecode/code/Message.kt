package com.teltevia.bumblebeecode.code

/**
 * A WebSocket frame: a text frame or a binary frame.
 */
sealed class Message {

    data class Text(val value: String) : Message()

    class Bytes(val value: ByteArray) : Message() {
        operator fun component1(): ByteArray = value

        override fun toString(): String = "Bytes(size=${value.size})"
    }
}
