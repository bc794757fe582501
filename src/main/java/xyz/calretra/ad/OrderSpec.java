package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * What one requested item is for: the space, the app key, the SDK version and the templates
 * already stored.
 */
public final class OrderSpec extends AdBaseModel {

    /**
     * Each JsonParseNode key is the name sent in the request. Renaming one changes what the server
     * receives.
     */
    @JsonParseNode(key = "tagid")
    private String spaceId;

    @JsonParseNode(key = "apikey")
    private String apiKey;

    @JsonParseNode(key = "sdkver")
    private String sdkVersion;

    /**
     * Sent as "ext": the scheme ids of the templates already stored.
     */
    @JsonParseNode(key = "ext")
    private SchemeIdsModel schemes;

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSchemes(SchemeIdsModel schemes) {
        this.schemes = schemes;
    }
}
