/*
 * Lets AudioTapeDetailBean name the same type as AudioTapeDetail.
 */
package com.ixbevia.coslove.mvp.audiotape

import com.ixbevia.coslove.bean.AudioTapeDetail

typealias AudioTapeDetailBean = AudioTapeDetail
