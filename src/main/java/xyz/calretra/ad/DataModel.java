/*
 * Pairs an id with a raw JSON array under the keys "id" and "data". Only setters are exposed.
 */
package xyz.calretra.ad;

import org.json.JSONArray;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public final class DataModel extends AdBaseModel {

    @JsonParseNode(key = "id")
    private String itemId;

    @JsonParseNode(key = "data")
    private JSONArray dataItems;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setDataItems(JSONArray dataItems) {
        this.dataItems = dataItems;
    }
}
