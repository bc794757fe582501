/*
 * Class with no properties, so any instance carries meaning only through its type.
 */
package com.ixbevia.coslove.bean

class ShowUnlockTipsEvent
