package com.ixbevia.coslove.mvp.chat.comm

/**
 * The numeric mode is the value stored in ChatConst and mapped to and from strings, so changing a
 * number breaks those mappings.
 */
enum class ChatMode(val mode: Int) {
    Normal(0),

    //精调模式
    Exquisite(1),

    //亲密模式
    Intimate(2),

    //沉浸模式
    Immersive(3),

    //学习模式
    Study(4),

    //攻略模式
    Capture(5)
}
