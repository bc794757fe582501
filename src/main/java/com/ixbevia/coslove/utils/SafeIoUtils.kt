/*
 * Closes a possibly null Closeable, printing any IOException instead of throwing it.
 */
package com.ixbevia.coslove.utils

import java.io.Closeable
import java.io.IOException

fun Closeable?.safeClose(){
    try {
        this?.close()
    }catch (e: IOException){
        e.printStackTrace()
    }
}
