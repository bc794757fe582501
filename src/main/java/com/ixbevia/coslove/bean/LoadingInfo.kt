/*
 * Holds a loading flag that defaults to true, plus optional tips text that stays null unless
 * given.
 */
package com.ixbevia.coslove.bean

data class LoadingInfo(var loading: Boolean = true,
                  var tips: String? = null)
