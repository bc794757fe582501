/*
 * Mutable level entry whose two integer fields default to 0 and whose nickname defaults to null.
 */
package com.ixbevia.coslove.bean

class IntimacyLevel {


    var nextLevelIntimacy = 0

    var percent = 0

    var nickname: String? = null

}
