/*
 * Declares an empty class with no members or behavior.
 */
package com.ixbevia.coslove.mvp.groupchat

class AIGroupUtils {
}
