package xyz.calretra.ad;

import java.util.List;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * Extension of the request context: the installed apps.
 */
public final class DataSection extends AdBaseModel {

    /**
     * Read and written under the JSON key "appList".
     */
    @JsonParseNode(key = "appList")
    private List<AppListItem> appList;

    public void setAppList(List<AppListItem> appList) {
        this.appList = appList;
    }
}
