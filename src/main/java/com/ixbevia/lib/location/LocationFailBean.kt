/*
 * Serializable failure details; all three fields start null, so readers must check them.
 */
package com.ixbevia.lib.location

import java.io.Serializable

class LocationFailBean : Serializable {
    var locationDetail //错误信息，便于开发人员debug
            : String? = null
    var errorCode //错误码
            : Int? = null
    var errorInfo //错误说明
            : String? = null
}
