/*
 * Class with no properties or methods, so its instances hold no data.
 */
package com.ixbevia.coslove.bean

class TheaterCommentItemData {
}
