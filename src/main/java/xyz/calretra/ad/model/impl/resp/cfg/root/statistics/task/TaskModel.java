/*
 * Describes one statistics task: numeric type, report and delay values, a report URL, a macros
 * string and two nested lists, one of PkgModel entries and one of TaskUrlModel entries.
 * StatisticsModel holds a list of these, so a parsed tree runs from StatisticsModel to TaskModel
 * to its PkgModel and TaskUrlModel children.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.statistics.task;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.statistics.task.pkg.PkgModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.statistics.task.taskurl.TaskUrlModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class TaskModel extends ASNPJsonResponseModel {
    public TaskModel(String responseString) {
        super(responseString);
    }
    @JsonParseNode(key = "taskType")
    private int taskType;

    @JsonParseNode(key = "taskReport")
    private int taskReport;

    @JsonParseNode(key = "pkgs")
    private List<PkgModel> pkgs;

    @JsonParseNode(key = "delay")
    private int delay;

    @JsonParseNode(key = "reportUrl")
    private String reportUrl;

    @JsonParseNode(key = "taskUrls")
    private List<TaskUrlModel> taskUrls;

    @JsonParseNode(key = "macros")
    private String macros;

    public int getDelay() {
        return delay;
    }

    /**
     * This getter and getTaskUrls both return the stored list references, so callers share those
     * lists with this object.
     */
    public List<PkgModel> getPkgs() {
        return pkgs;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public int getTaskReport() {
        return taskReport;
    }

    public int getTaskType() {
        return taskType;
    }

    public List<TaskUrlModel> getTaskUrls() {
        return taskUrls;
    }

    public String getMacros() {
        return macros;
    }
}
