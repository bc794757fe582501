/*
 * Maps emoji meanings to EmojiInfo entries and produces square bitmaps scaled to a requested size.
 * setList fills list and emojiMap. getEmojiBitmap looks up the meaning and tries, in order,
 * emojiBitmapCache, then a file in the sandbox ".emoji" directory, then loading the emoji field
 * through loadImage. Each scaled bitmap is cached under its file name.
 */
package com.ixbevia.coslove.manager

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ixbevia.coslove.bean.EmojiInfo
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.kt.imageScale
import com.ixbevia.coslove.utils.kt.md5
import com.ixbevia.lib.common.utils.AppUtils
import com.teltevia.glidedslib.loadImage
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

object EmojiManager {

    var list: CopyOnWriteArrayList<EmojiInfo> = CopyOnWriteArrayList()
    var emojiMap: HashMap<String, EmojiInfo> = HashMap()

    val code = '\u2005'.toString()

    /**
     * Matches "@", then the shortest text up to the next code character.
     */
    var aitPattern: Pattern? = Pattern.compile("@(.*?)$code")

    internal val emojiBitmapCache = HashMap<String, Bitmap>()

    private var emojiPath: String = AppDirUtils.getSandboxPath(".emoji")

    /**
     * Captures the shortest text between a "[" and the next "]".
     */
    val regex = Regex("\\[(.*?)\\]")

    /**
     * emojiMap is not cleared, so meanings from earlier lists stay, and a repeated meaning keeps
     * the last entry.
     */
    fun setList(emojiList: List<EmojiInfo>) {
        list.clear()
        list.addAll(emojiList)
        emojiList.forEach { info ->
            info.meaning?.let { emojiMap[it] = info }
        }
    }

    /**
     * An unknown meaning calls callback with null right away.
     */
    fun getEmojiBitmap(meaning: String, emojiSize: Int, callback: (Bitmap?) -> Unit) {
        emojiMap[meaning]?.let { emojiInfo ->
            val fileName = "${emojiInfo.emoji?.md5()}_${meaning}.jpg"
            val path = emojiPath + File.separator + fileName
            val emojiFile = File(path)
            if (emojiBitmapCache.containsKey(fileName)) {
                callback(emojiBitmapCache[fileName])
            } else {
                if (emojiFile.exists()) {
                    val bitmap = BitmapFactory.decodeFile(path)
                    val scaledBitmap = bitmap.imageScale(emojiSize, emojiSize)
                    emojiBitmapCache[fileName] = scaledBitmap
                    callback(scaledBitmap)
                } else {
                    // Asynchronous: callback runs only from onBitmapSuccess, and the loaded bitmap
                    // goes to the memory cache, not to emojiFile.
                    AppUtils.getContext().loadImage(emojiInfo.emoji) {
                        asBitmap()
                        onBitmapSuccess { bitmap ->
                            val scaledBitmap = bitmap.imageScale(emojiSize, emojiSize)
                            emojiBitmapCache[fileName] = scaledBitmap
                            callback(scaledBitmap)
                        }
                    }
                }
            }
        } ?: callback(null)
    }
}
