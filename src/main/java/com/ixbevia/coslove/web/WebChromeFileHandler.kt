/*
 * Bridges a WebView file chooser request to the system content picker. chooseFile keeps the
 * WebView's callback and starts the picker. The host Activity must forward its onActivityResult
 * here so the callback receives the parsed Uris. Only one callback is held at a time.
 */
package com.ixbevia.coslove.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

class WebChromeFileHandler {

    companion object {
        const val FILE_CHOOSER_RESULT_CODE = 9192
    }

    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null

    fun chooseFile(
        context: Activity,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        // Any earlier pending callback is answered with null first, releasing that request before
        // the new callback replaces it.
        mFilePathCallback?.onReceiveValue(null)
        mFilePathCallback = null
        mFilePathCallback = filePathCallback
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = if (fileChooserParams?.acceptTypes?.getOrNull(0)
                .isNullOrEmpty()
        ) "*/*" else fileChooserParams?.acceptTypes?.getOrNull(0) ?: "*/*"
        try {
            context.startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE)

        } catch (e: Exception) {
            e.printStackTrace()
            if (intent.type != "*/*") {
                intent.type = "*/*"
                try {
                    context.startActivityForResult(
                        intent,
                        FILE_CHOOSER_RESULT_CODE
                    )
                } catch (e: Exception) {
                    mFilePathCallback?.onReceiveValue(null)
                    mFilePathCallback = null
                    e.printStackTrace()
                }
            } else {
                mFilePathCallback?.onReceiveValue(null)
                mFilePathCallback = null
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            mFilePathCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    resultCode,
                    intent
                )
            )
            mFilePathCallback = null
        }

    }
}
