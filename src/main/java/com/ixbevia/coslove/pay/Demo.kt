/*
 * Holds one no-argument pay method; calling it has no effect.
 */
package com.ixbevia.coslove.pay

class Demo {
    fun pay() {}
}
