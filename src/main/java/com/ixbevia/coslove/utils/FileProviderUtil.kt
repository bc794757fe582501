package com.ixbevia.coslove.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.kwai.opensdk.sdk.model.base.BaseReq
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI
import java.io.File

/**
 * Content uris for files in the app's private folders, readable by the apps a share is sent to.
 */
object FileProviderUtil {

    /** Packages of the Kuaishou apps a Kwai share request can open. */
    private val KWAI_PACKAGES = arrayOf("com.smile.gifmaker", "com.kuaishou.nebula")

    /**
     * A FileProvider uri for [file], with read access granted to the Kuaishou apps that may handle
     * [req] sent through [openAPI]; null when there is no file or the provider does not cover it.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun generateFileUriPath(context: Context, file: File?, req: BaseReq, openAPI: IKwaiOpenAPI): String? {
        if (file == null || !file.exists()) {
            return null
        }
        val uri: Uri = try {
            // The authority is the package name plus ".fileprovider" and must match the declared
            // provider's authority.
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } catch (e: IllegalArgumentException) {
            KLog.i("FileProviderUtil", "file outside provider paths: ${file.absolutePath}")
            return null
        }
        // The receiving app cannot read private files without this grant, so each package in
        // KWAI_PACKAGES gets read access.
        grantToKwaiApps(context, uri)
        return uri.toString()
    }

    private fun grantToKwaiApps(context: Context, uri: Uri) {
        for (pkg in KWAI_PACKAGES) {
            try {
                context.grantUriPermission(pkg, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: SecurityException) {
                KLog.i("FileProviderUtil", "grant to $pkg failed: ${e.message}")
            }
        }
    }
}
