/*
 * Popup data in which levelUp defaults to 0 and the permission list starts empty, never null.
 */
package com.ixbevia.coslove.bean

class IntimacyPopup {
    var levelUp // 等级提升
            = 0
    var unlockPermissions: List<String> = ArrayList() // 解锁权限
}
