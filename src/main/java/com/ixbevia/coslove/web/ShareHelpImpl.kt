/*
 * Fluent builder that fills the shared ShareSpec object before a share runs.
 * ShareHelper.setPlatform calls create, which stores the helper, resets ShareSpec and sets its
 * platform. The caller then chains setters or parseShareBean; each one writes one ShareSpec
 * property and returns this same singleton. The chain ends with share, which hands control to the
 * ShareHelper.share extension that reads ShareSpec back. Because this object and ShareSpec are
 * both single shared instances, a second create replaces the helper and wipes every value set for
 * an earlier share.
 */
package com.ixbevia.coslove.web

import com.ixbevia.coslove.web.bean.ShareBean
import java.io.File

/**
 * Being an object, it keeps one helper and one spec for the whole process, so two share flows
 * built at the same time write into the same fields.
 */
object ShareHelpImpl {
    /**
     * Both fields are lateinit, so calling any setter or share before create throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var helper: ShareHelper
    private lateinit var shareSpec: ShareSpec

    fun create(helper: ShareHelper, platform: String): ShareHelpImpl {
        this.helper = helper
        // reset runs before platform is assigned, so values from a previous share do not carry
        // over. apply returns ShareSpec itself, so this field points at the same object that
        // ShareHelper.share and ShareHelper.reset read directly.
        shareSpec =
            ShareSpec.apply {
                reset()
                this.platform = platform
            }
        return this
    }

    /**
     * Only keys present in bean.params are copied. A missing key leaves the property at its
     * post-reset value, a null value becomes "", and a non-String value makes the as String? cast
     * throw ClassCastException. The "url" key lands in line. imageFile, videoFile, imagePath and
     * permissionAction are never set here and need their direct setters.
     */
    fun parseShareBean(bean: ShareBean): ShareHelpImpl {
        val shareType = bean.type
        setShareType(shareType)

        if (bean.params.containsKey("url")) {
            setLine(bean.params["url"] as String? ?: "")
        }

        if (bean.params.containsKey("title")) {
            setTitle(bean.params["title"] as String? ?: "")
        }

        if (bean.params.containsKey("description")) {
            setDesc(bean.params["description"] as String? ?: "")
        }

        if (bean.params.containsKey("path")) {
            setPath(bean.params["path"] as String? ?: "")
        }

        // showToast stays a string; ShareHelper.share shows toasts only when it is exactly "1".
        if (bean.params.containsKey("showToast")) {
            isShowToast(bean.params["showToast"] as String? ?: "")
        }

        if (bean.params.containsKey("userName")) {
            setUserName(bean.params["userName"] as String? ?: "")
        }

        if (bean.params.containsKey("imageUrl")) {
            setImageUrl(bean.params["imageUrl"] as String? ?: "")
        }

        if (bean.params.containsKey("imageData")) {
            setImageData(bean.params["imageData"] as String? ?: "")
        }

        if (bean.params.containsKey("compressStyle")) {
            setCompressStyle(bean.params["compressStyle"] as String? ?: "")
        }

        if (bean.params.containsKey("text")) {
            setText(bean.params["text"] as String? ?: "")
        }

        if (bean.params.containsKey("videoUrl")) {
            setVideoUrl(bean.params["videoUrl"] as String? ?: "")
        }

        if (bean.params.containsKey("musicUrl")) {
            setMusicUrl(bean.params["musicUrl"] as String? ?: "")
        }

        if (bean.params.containsKey("targetUrl")) {
            setTargetUrl(bean.params["targetUrl"] as String? ?: "")
        }

        if (bean.params.containsKey("emojiUrl")) {
            setEmojiUrl(bean.params["emojiUrl"] as String? ?: "")
        }

        if (bean.params.containsKey("thumb")) {
            setThumb(bean.params["thumb"] as String? ?: "")
        }

        return this
    }

    /**
     * 设置分享类型
     */
    fun setShareType(type: String):ShareHelpImpl {
        // The setters below assign ShareSpec's properties: inside apply, a call such as
        // setShareType(type) resolves to this object's own setter and recurses.
        shareSpec.apply {
            this.shareType = type
        }
        return this
    }

    fun setPermissionAction(action: String): ShareHelpImpl {
        shareSpec.apply {
            this.permissionAction = action
        }
        return this
    }

    fun setImageFile(file: File):ShareHelpImpl {
        shareSpec.apply {
            this.imageFile = file
        }
        return this
    }

    fun setVideoFile(file: File):ShareHelpImpl {
        shareSpec.apply {
            this.videoFile = file
        }
        return this
    }

    fun setThumb(thumb: String):ShareHelpImpl {
        shareSpec.apply {
            this.thumb = thumb
        }
        return this
    }

    fun setImageUrl(url: String):ShareHelpImpl {
        shareSpec.apply {
            this.imageUrl = url
        }
        return this
    }

    fun setImageData(data: String):ShareHelpImpl {
        shareSpec.apply {
            this.imageData = data
        }
        return this
    }

    fun setImagePath(path: String):ShareHelpImpl {
        shareSpec.apply {
            this.imagePath = path
        }
        return this
    }

    fun setTitle(title: String):ShareHelpImpl {
        shareSpec.apply {
            this.title = title
        }
        return this
    }

    fun setDesc(desc: String):ShareHelpImpl {
        shareSpec.apply {
            description = desc
        }
        return this
    }

    fun setLine(line: String):ShareHelpImpl {
        shareSpec.apply {
            this.line = line
        }
        return this
    }

    fun  setUserName(userName: String):ShareHelpImpl {
        shareSpec.apply {
            this.userName = userName
        }
        return this
    }

    fun setPath(path: String):ShareHelpImpl {
        shareSpec.apply {
            this.path = path
        }
        return this
    }

    fun setText(text: String):ShareHelpImpl  {
        shareSpec.apply {
            this.text = text
        }
        return this
    }

    fun isShowToast(showToast: String):ShareHelpImpl  {
        shareSpec.apply {
            this.showToast = showToast
        }
        return this
    }

    fun setVideoUrl(url: String):ShareHelpImpl  {
        shareSpec.apply {
            this.videoUrl = url
        }
        return this
    }

    fun setMusicUrl(url: String):ShareHelpImpl  {
        shareSpec.apply {
            this.musicUrl = url
        }
        return this
    }

    fun setTargetUrl(url: String):ShareHelpImpl  {
        shareSpec.apply {
            this.targetUrl = url
        }
        return this
    }

    fun setEmojiUrl(url: String):ShareHelpImpl {
        shareSpec.apply {
            this.emojiUrl = url
        }
        return this
    }

    fun setCompressStyle(style: String):ShareHelpImpl  {
        shareSpec.apply {
            this.compressStyle = style
        }
        return this
    }

    /**
     * Calls the ShareHelper.share extension on the helper stored by create; that call reads
     * ShareSpec, not this object's fields.
     */
    fun share() {
        helper.share()
    }
}
