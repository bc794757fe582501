/*
 * Describes the SDK side of a bid request: SDK name, SDK version, tag id and an ext object. Each
 * field is bound to the JSON key named in its annotation. Only setters are exposed, so callers
 * fill it in and the AdBaseModel machinery reads the annotated fields.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public final class BidRequestInfo extends AdBaseModel {

    /**
     * SDK名称
     */
    @JsonParseNode(key = "sdk")
    private String sdkName;

    /**
     * SDK版本号
     */
    @JsonParseNode(key = "sdkver")
    private String sdkVersion;

    /**
     * tagid
     */
    @JsonParseNode(key = "tagid")
    private String tagId;

    /**
     * ext信息
     */
    @JsonParseNode(key = "ext")
    private SchemeIdsModel extInfo;

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setExtInfo(SchemeIdsModel extInfo) {
        this.extInfo = extInfo;
    }
}
