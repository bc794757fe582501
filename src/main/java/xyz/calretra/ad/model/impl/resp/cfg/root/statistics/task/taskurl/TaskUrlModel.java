/*
 * Describes one entry of a TaskModel's taskUrls list: a URL, an implement string and two long time
 * values under the keys nextTime and randomTime.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.statistics.task.taskurl;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class TaskUrlModel extends ASNPJsonResponseModel {
    public TaskUrlModel(String responseString) {
        super(responseString);
    }
    @JsonParseNode(key = "url")
    private String url;

    @JsonParseNode(key = "implement")
    private String implement;

    /**
     * Both time fields are long, so they can hold values beyond the int range. This class does not
     * fix their unit, and they are 0 when unassigned.
     */
    @JsonParseNode(key = "nextTime")
    private long nextTime;

    @JsonParseNode(key = "randomTime")
    private long randomTime;

    public String getImplement() {
        return implement;
    }

    public long getNextTime() {
        return nextTime;
    }

    public long getRandomTime() {
        return randomTime;
    }

    public String getUrl() {
        return url;
    }
}
