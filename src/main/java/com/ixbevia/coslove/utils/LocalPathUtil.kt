/*
 * Builds directory paths under the external files directory's "Sandbox" folder, creating each
 * directory if it is missing. Every returned path ends with a separator, so callers can append
 * file names directly. The temporary sub-folders nest under temp/: each getter goes through
 * getTempPath and then getSandboxPath, so missing parents are created first. The !! on
 * getExternalFilesDir means these calls throw when that directory is unavailable.
 */
package com.ixbevia.coslove.utils

import com.ixbevia.lib.common.utils.AppUtils
import java.io.File

class LocalPathUtil {
    companion object {
        /**
        沙河
         **/
        private fun getSandboxPath(): String {
            // 优先保存到SD卡中
            val path = File(AppUtils.getContext().getExternalFilesDir("")!!.absolutePath, "Sandbox")
            if (!path.exists()) {
                path.mkdirs()
            }
            // The trailing separator lets callers concatenate names such as "temp/" without
            // inserting one.
            return "${path.absolutePath}${File.separator}"
        }

        /**
         * 获取App安装包安全路径:Android系统中应用的私有目录：files目录。
         */
        @Deprecated("统一用上面的沙盒")
        private fun getFilesPath(): String {
            return if (FilePathUtil.checkExternalAble()) {
                FilePathUtil.with(AppUtils.getContext()).EXTERNAL_FILES_DIR + File.separator
            } else {
                FilePathUtil.with(AppUtils.getContext()).FILES_DIR + File.separator
            }
        }


        fun getTempPath(): String {
            // For example, this gives ".../files/Sandbox/temp/", and FileUtils creates it if
            // absent.
            val path = getSandboxPath() + "temp/"
            FileUtils.createOrExistsDir(path)
            return path
        }

        //match用于匹配图片
        fun getMatchImagePath(): String {
            // For example, this gives ".../Sandbox/temp/match/". The card, scene and voice getters
            // below follow the same pattern.
            val path = getTempPath() + "match/"
            FileUtils.createOrExistsDir(path)
            return path
        }

        //卡片临时缓存目录
        fun getTemCardPath(): String {
            val path = getTempPath() + "card/"
            FileUtils.createOrExistsDir(path)
            return path
        }

        //scene用于缓存临时场景图片等
        fun getTempSceneResPath(): String {

            val path = getTempPath() + "scene/"
            FileUtils.createOrExistsDir(path)
            return path
        }

        //voice用于缓存临时语音消息
        fun getTempVoicePath(): String {

            val path = getTempPath() + "voice/"
            FileUtils.createOrExistsDir(path)
            return path
        }
    }
}
