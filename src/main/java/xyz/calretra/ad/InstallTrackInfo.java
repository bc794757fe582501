/*
 * Holds install-tracking data filled from the JSON keys install, linkId and updateTime through the
 * field annotations; it has setters but no getters.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class InstallTrackInfo extends AdBaseModel {

    @JsonParseNode(key = "install")
    private String install;

    @JsonParseNode(key = "linkId")
    private String linkId;

    @JsonParseNode(key = "updateTime")
    private long updateTime;

    public void setInstall(String install) {
        this.install = install;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
