/*
 * JSON model of the requesting app's identity, version, and install and update times, filled only
 * through its setters.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * The app asking for ads, as sent in an ad request.
 */
public final class AppInfoModel extends AdBaseModel {

    /**
     * The key in each annotation is the JSON name, and several differ from the field names; for
     * example appId is sent as id and versionCode as ver.
     */
    @JsonParseNode(key = "id")
    private String appId;

    @JsonParseNode(key = "bundle")
    private String packageName;

    @JsonParseNode(key = "name")
    private String appName;

    @JsonParseNode(key = "ver")
    private String versionCode;

    @JsonParseNode(key = "installTime")
    private long installDate;

    @JsonParseNode(key = "updateTime")
    private long lastUpdateTime;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setInstallDate(long installDate) {
        this.installDate = installDate;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
