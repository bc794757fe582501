/*
 * Ad model whose install-tracking entries are read from the JSON key "appInstall"; the setter can
 * also replace the list.
 */
package xyz.calretra.ad;

import java.util.List;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class AppInstallListModel extends AdBaseModel {

    @JsonParseNode(key = "appInstall")
    private List<InstallTrackInfo> appInstallList;

    public void setAppInstallList(List<InstallTrackInfo> appInstalls) {
        this.appInstallList = appInstalls;
    }

}
