/*
 * Plugin-error record typed "pluginError", holding the action, error message and arguments, and
 * the browser URL double-encoded under "browserUrl".
 */
package com.ixbevia.lib.sls.info;

public class PluginInfo extends BaseSlsInfo {

    @Override
    protected String getSlsType() {
        return "pluginError";
    }

    public void setAction(String action) {
        append("action", action);
    }

    public void setErrorMessage(String errorMessage) {
        append("errorMsg", errorMessage, true);
    }

    public void setArguments(String arguments) {
        append("arguments", arguments, true);
    }

    /**
     * Double encoding means a URL that carries its own query, such as "a?b=1", stays one opaque
     * value after the receiver decodes once.
     */
    public void setUrl(String url) {
        appendDouble("browserUrl", url, true);
    }
}
