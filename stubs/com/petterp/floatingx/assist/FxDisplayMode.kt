/* Stand-in for the FloatingX library (com.petterp.floatingx), which Maven Central does not serve. */
package com.petterp.floatingx.assist

enum class FxDisplayMode {
    Normal, ClickOnly
}
