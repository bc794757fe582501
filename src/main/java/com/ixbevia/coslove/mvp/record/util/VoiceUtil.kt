/*
 * Keeps one voice draft per member in KvModel and helps name and copy picked files. A type of 1
 * selects the upload draft keys, and any other value selects the record draft keys. Each draft
 * stores a name plus a JSON object whose "list" array holds VoiceEntityBean items. saveDraft
 * writes that object with fastjson, getDraft reads each item back with Gson and falls back to
 * fastjson, and clearDraft writes empty strings to both keys.
 */
package com.ixbevia.coslove.mvp.record.util

import ando.file.core.FileUtils
import android.content.Context
import android.net.Uri
import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.VoiceEntityBean
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.FileIOUtils
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.lib.common.utils.AppUtils
import com.luck.picture.lib.utils.ToastUtils
import org.json.JSONObject

object VoiceUtil {

    fun getFileName(uri: Uri?, obj: JSONObject?): String {
        return try {
            val fileName = FileUtils.getFileNameFromUri(uri) ?: ""
            var name = "未知"
            if (fileName.isNotEmpty())
                // Drops the last extension, so "song.mp3" gives "song"; a name without a dot makes
                // lastIndexOf return -1, substring throws, and the catch returns "未知".
                name = fileName.substring(0, fileName.lastIndexOf("."))
            name
        } catch (e: Exception) {
            "未知"
        }
    }

    /**
     * uri 复制文件
     * @param uri 源文件
     * @param filePath 目标文件
     */
    fun copyFileByUri(context: Context, uri: Uri?, filePath: String?): Boolean {
        // Returns false without opening anything when there is no source or the target path is
        // blank.
        return if (uri == null || filePath == null || filePath.isBlank()) {
            false
        } else {
            // 复制文件
            try {
                val io = context.contentResolver.openInputStream(uri)
                // The result is the writer's own return value; any exception from opening or
                // writing is turned into false.
                FileIOUtils.writeFileFromIS(filePath, io, false)
            } catch (e: Exception) {
                false
            }
        }
    }


    /**
     * Returns the stored draft name with its voices; both KvModel reads are forced non-null, so a
     * null value throws here rather than giving an empty draft.
     */
    fun getDraft(type: Int): Pair<String, List<VoiceEntityBean>> {
        // 根据类型区分 上传 录制 草稿
        val json = if (type == 1) {
            KvModel.soundUploadDraft.get(UserManager.instance.memberId)
        } else {
            KvModel.soundRecordDraft.get(UserManager.instance.memberId)
        }!!

        val name = if (type == 1) {
            KvModel.soundUploadDraftName.get(UserManager.instance.memberId)
        } else {
            KvModel.soundRecordDraftName.get(UserManager.instance.memberId)
        }!!

        // A blank draft still returns its stored name, paired with an empty list.
        if (json.isBlank())
            return Pair(name, ArrayList())

        //使用fastjson解析
        val obj = JSON.parseObject(json)
        //声明返回值
        val results = ArrayList<VoiceEntityBean>()

        val list = obj.getJSONArray("list")
        if (list != null) {
            for (i in 0 until list.size) {
                val item = list[i]
                // Entries in the array that are not JSON objects are skipped.
                if (item is com.alibaba.fastjson.JSONObject) {
                    // 先用 Google Gson 解析
                    val jsonStr = item.toJSONString()
                    // Gson is tried first; if it throws, the same item text is parsed again with
                    // fastjson, and a failure there is not caught.
                    val info = try {
                        GsonUtil.gson.fromJson(jsonStr, VoiceEntityBean::class.java)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                        val bean = JSON.parseObject(jsonStr, VoiceEntityBean::class.java)
                        KLog.i("fromJson", "换成 FastJson 解析 = $bean")
                        bean
                    }

                    results.add(info)
                }
            }
        }

        return Pair(name, results)
    }

    fun saveDraft(
        type: Int,
        voiceName: String,
        voices: List<VoiceEntityBean>,
        needToast: Boolean = false
    ) {
        val obj = com.alibaba.fastjson.JSONObject()
        //创建一个JSONArray 数组
        val list = com.alibaba.fastjson.JSONArray()

        // Beans go in as objects, and fastjson turns them into JSON when obj.toString() runs.
        for (vo in voices) list.add(vo)

        obj.put("list", list)

        // 根据类型区分 上传 录制 草稿
        if (type == 1) {
            // Uses the same type rule as getDraft, so a draft saved with type 1 is read back only
            // with type 1.
            KvModel.soundUploadDraftName.set(UserManager.instance.memberId, voiceName)
            KvModel.soundUploadDraft.set(UserManager.instance.memberId, obj.toString())
        } else {
            KvModel.soundRecordDraftName.set(UserManager.instance.memberId, voiceName)
            KvModel.soundRecordDraft.set(UserManager.instance.memberId, obj.toString())
        }

        if (needToast) {
            // The draft is always written, but the toast shows only when a name or at least one
            // voice was saved.
            if (voiceName.length > 0 || voices.size != 0) {
                ToastUtils.showToast(AppUtils.getContext(), "草稿已保存")
            }
        }
    }


    /**
     * After this, getDraft hits its blank check and returns an empty name with an empty list.
     */
    fun clearDraft(type: Int) {
        // 根据类型区分 上传 录制 草稿
        if (type == 1) {
            KvModel.soundUploadDraftName.set(UserManager.instance.memberId, "")
            KvModel.soundUploadDraft.set(UserManager.instance.memberId, "")
        } else {
            KvModel.soundRecordDraftName.set(UserManager.instance.memberId, "")
            KvModel.soundRecordDraft.set(UserManager.instance.memberId, "")
        }
    }

}
