/*
 * Carries one event configuration entry and exposes it through the IEventConfigModel interface.
 * Code typed against that interface can read the codes, upload URL, macros, count, time and
 * acceptEncrypt value without knowing this class.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.statistics.event;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.analyse.publish.IEventConfigModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ConfigEventModel extends ASNPJsonResponseModel implements IEventConfigModel {
    public ConfigEventModel(String responseString) {
        super(responseString);
    }
    @JsonParseNode(key = "acceptEncrypt")
    private String acceptEncrypt;

    @JsonParseNode(key = "codes")
    private List<String> codes;

    @JsonParseNode(key = "uploadUrl")
    private String uploadUrl;

    @JsonParseNode(key = "macros")
    private String macros;

    /**
     * As a Java int this defaults to 0 when no value is assigned.
     */
    @JsonParseNode(key = "count")
    private int count;

    @JsonParseNode(key = "time")
    private String time;

    @Override
    public String getAcceptEncrypt() {
        return acceptEncrypt;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    @Override
    public List<String> getCodes() {
        return codes;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public String getMacros() {
        return macros;
    }

    @Override
    public String getTime() {
        return time;
    }

    /**
     * The getter name spells URL in capitals to match the interface, while the field and its JSON
     * key use uploadUrl.
     */
    @Override
    public String getUploadURL() {
        return uploadUrl;
    }
}
