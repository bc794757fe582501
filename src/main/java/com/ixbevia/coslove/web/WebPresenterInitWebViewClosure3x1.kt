/*
 * A no-argument callable that, when invoked, sends one tracking entry through SlsManager. The
 * entry's data is the query string built from the presenter WebView's original URL and the given
 * action, arguments and error message.
 */
package com.ixbevia.coslove.web

import com.ixbevia.lib.sls.SlsManager
import com.ixbevia.lib.sls.info.PluginInfo
import com.ixbevia.lib.sls.info.SlsEntity

internal class WebPresenterInitWebViewClosure3x1(
    private val presenter: WebPresenter,
    private val action: String,
    private val arg: String,
    private val error: String,
) : () -> Unit {
    override fun invoke() {
        SlsManager.getInstance().track(SlsEntity().also {
            val pluginInfo = PluginInfo()
            pluginInfo.setUrl(presenter.mWebView.originalUrl)
            pluginInfo.setAction(action)
            pluginInfo.setArguments(arg)
            pluginInfo.setErrorMessage(error)
            it.data = pluginInfo.queryString
        })
    }
}
