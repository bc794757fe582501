/* Stand-in for the Aliyun Player SDK (com.aliyun.player): VOD vid + playAuth data source. */
package com.aliyun.player.source;

import java.util.List;

public class VidAuth {

    private String vid;
    private String playAuth;
    private String region;
    private List<Definition> definition;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public List<Definition> getDefinition() {
        return definition;
    }

    public void setDefinition(List<Definition> definition) {
        this.definition = definition;
    }
}
