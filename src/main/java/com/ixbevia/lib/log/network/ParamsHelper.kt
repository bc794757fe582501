/*
 * Builds OkHttp request bodies for uploads: a JSON body from any object, plus multipart parts or a
 * whole multipart body. Each part carries a file, or an empty one, under a form field.
 */
package com.ixbevia.lib.log.network

import android.webkit.MimeTypeMap

import com.google.gson.Gson

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class ParamsHelper {
    companion object {
        fun getBodyJson(bean: Any?): RequestBody {
            // A null bean serializes to the JSON text null.
            val json = Gson().toJson(bean)
            return json.toRequestBody("application/json; charset=UTF-8".toMediaTypeOrNull())
        }

        /**
         * Sends a zero-length body under field "file" with the given name, so the server sees a
         * file entry with no content.
         */
        fun getNullFilePart(fileName: String): MultipartBody.Part {
            val fileBytes = ByteArray(0)
            val imageBody = fileBytes.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )
            return MultipartBody.Part.createFormData("file", fileName, imageBody)
        }

        /**
         * The file is opened only when OkHttp writes the body, so a missing path fails at send
         * time rather than here. The part's filename is the last path segment.
         */
        fun getFileBodyPart(strPath: String): MultipartBody.Part {
            val file = File(strPath)
            val imageBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            return MultipartBody.Part.createFormData("file", file.name, imageBody)
        }

        fun getFileBodyPart(file: File): MultipartBody.Part {
            val imageBody = file.asRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )
            return MultipartBody.Part.createFormData("file", file.name, imageBody)
        }

        /**
         * Uses the platform's MIME type for the zip extension and falls back to
         * multipart/form-data when MimeTypeMap has none.
         */
        fun getZipBodyPart(file: File): MultipartBody.Part {
            val format =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("zip") ?: "multipart/form-data"
            val imageBody = file.asRequestBody(
                format.toMediaTypeOrNull()
            )
            return MultipartBody.Part.createFormData("file", file.name, imageBody)
        }

        fun getFileBodyPart(name: String, strPath: String): MultipartBody.Part {
            val file = File(strPath)
            val imageBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            return MultipartBody.Part.createFormData(name.toString(), file.name, imageBody)
        }

        /**
         * Text fields are added in the map's iteration order, and the file part always comes last,
         * under field "file".
         */
        fun getFileBodyPart(maps: Map<String, String>, file: File): RequestBody {
            val fileRQ = file.asRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )
            val builder = MultipartBody.Builder()
            for ((key, value) in maps) {
                builder.addFormDataPart(key, value)
            }
            return builder.addFormDataPart("file", file.name, fileRQ).build()
        }
    }
}
