/*
 * JSON model of one installed app, with package, name and version sent under the keys pkg, name
 * and ver, and filled only through its setters.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * An installed app as sent in an ad request.
 */
public final class AppListItem extends AdBaseModel {

    @JsonParseNode(key = "pkg")
    private String packageName;

    @JsonParseNode(key = "name")
    private String appName;

    @JsonParseNode(key = "ver")
    private String version;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
