/*
 * Display part of an ad. Its id, native content, event list, report and ext are tagged with JSON
 * keys. eventsMd5 gives a digest of the raw event array, so two displays can be compared by their
 * event sets.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.event.EventModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.ext.DisplayExtModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel;
import xyz.calretra.common.v2.encrypt.impl.MD5Util;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;
import xyz.calretra.common.v2.tool.json.JsonUtil;

public class DisplayModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "id")
    private String id;

    @JsonParseNode(key = "native")
    private NativeModel nativeInfo;

    @JsonParseNode(key = "event")
    private List<EventModel> events;

    @JsonParseNode(key = "report")
    private ReportModel report;

    @JsonParseNode(key = "ext")
    private DisplayExtModel ext;

    public DisplayModel(String jsonStr) {
        super(jsonStr);
    }

    public List<EventModel> getEvents() {
        return events;
    }

    public DisplayExtModel getExt() {
        return ext;
    }

    public String getId() {
        return id;
    }

    public NativeModel getNativeInfo() {
        return nativeInfo;
    }

    public ReportModel getReport() {
        return report;
    }

    /**
     * Hashes the event array as org.json re-serialises it from the inherited mJsonObject, not the
     * parsed events list. The digest therefore follows that serialised text, not the original
     * string.
     */
    public String eventsMd5() {
        JSONObject jsonObject = this.mJsonObject;
        // A null JSON object and a null event array both fall through to the same fixed digest, so
        // every display without events yields one constant value.
        if (jsonObject != null) {
            JSONArray jsonArray = JsonUtil.getJSONArray(jsonObject, "event");
            if (jsonArray != null) {
                return MD5Util.md5(jsonArray.toString());
            }
        }
        // default event.
        return MD5Util.md5("DEFAULT_EVENT");
    }
}
