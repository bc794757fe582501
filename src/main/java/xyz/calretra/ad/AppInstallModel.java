/*
 * Holds one app-install record: update time, link id and an installed flag. Fields map to JSON
 * keys through annotations, and BaseJsonModel can fill them from a JSON string.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class AppInstallModel extends BaseJsonModel {

    @JsonParseNode(key = "updateTime")
    private long updateTime;

    @JsonParseNode(key = "linkId")
    private String linkId;

    @JsonParseNode(key = "install")
    private boolean installed;

    public AppInstallModel() {}

    public AppInstallModel(String json) {
        super(json);
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getLinkId() {
        return linkId;
    }

    /**
     * The boolean is exposed as a string: "1" when installed and "0" otherwise.
     */
    public String getInstalledFlag() {
        return this.installed ? "1" : "0";
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }
}
