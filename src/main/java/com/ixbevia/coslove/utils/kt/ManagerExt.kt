/*
 * Returns true when the manager returns a non-empty activity list for the class, and treats a null
 * list as none.
 */
package com.ixbevia.coslove.utils.kt

import com.ixbevia.lib.common.utils.ActivityManager

fun ActivityManager.containAct(clazz: Class<*>): Boolean {
    return !getActivities(clazz, false).isNullOrEmpty()
}
