/*
 * Holds a string key constant; the escaped dollar makes its value begin with a literal $.
 */
package com.ixbevia.coslove.manager.report

object GEKey {
    /**广告触发类型*/
    const val ad_trigger_type = "\$ad_trigger_type"

}
