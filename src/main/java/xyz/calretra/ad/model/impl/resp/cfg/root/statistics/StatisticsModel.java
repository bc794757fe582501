/*
 * Groups two lists from a statistics response: task entries under the key task and event entries
 * under the key event, each element being a nested model of its own. The getters return the stored
 * list references rather than copies, so any change a caller makes to a list shows up in this
 * object too.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.statistics;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.statistics.event.ConfigEventModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.statistics.task.TaskModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class StatisticsModel extends ASNPJsonResponseModel {
    public StatisticsModel(String responseString) {
        super(responseString);
    }

    @JsonParseNode(key = "task")
    private List<TaskModel> tasks;

    @JsonParseNode(key = "event")
    private List<ConfigEventModel> events;

    public List<ConfigEventModel> getEvents() {
        return events;
    }

    public List<TaskModel> getTasks() {
        return tasks;
    }
}
