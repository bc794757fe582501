package xyz.calretra.ad;

import org.json.JSONArray;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * The user of the app, as sent in an ad request.
 */
public final class UserModel extends AdBaseModel {

    /**
     * Sent as "id" and "data". data goes out as the JSON array given.
     */
    @JsonParseNode(key = "id")
    private String userId;

    @JsonParseNode(key = "data")
    private JSONArray optionFields;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOptionFields(JSONArray optionFields) {
        this.optionFields = optionFields;
    }
}
