/*
 * Carries device identifiers and hardware details as strings. Each field is bound by JsonParseNode
 * to a JSON key with the field's own name and is set through a plain setter.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class DeviceInfoModel extends AdBaseModel {
    @JsonParseNode(key = "oaid")
    private String oaid;

    @JsonParseNode(key = "coaid")
    private String coaid;

    @JsonParseNode(key = "said")
    private String said;

    @JsonParseNode(key = "updateMark")
    private String updateMark;

    @JsonParseNode(key = "fileMark")
    private String fileMark;

    /**
     * Memory and disk sizes are kept as strings, so this model does no numeric conversion or unit
     * handling.
     */
    @JsonParseNode(key = "physicalMemory")
    private String physicalMemory;

    @JsonParseNode(key = "harddiskSize")
    private String harddiskSize;

    @JsonParseNode(key = "deviceName")
    private String deviceName;

    public void setCoaid(String coaid) {
        this.coaid = coaid;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFileMark(String fileMark) {
        this.fileMark = fileMark;
    }

    public void setHarddiskSize(String harddiskSize) {
        this.harddiskSize = harddiskSize;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setPhysicalMemory(String physicalMemory) {
        this.physicalMemory = physicalMemory;
    }

    public void setSaid(String said) {
        this.said = said;
    }

    public void setUpdateMark(String updateMark) {
        this.updateMark = updateMark;
    }
}
