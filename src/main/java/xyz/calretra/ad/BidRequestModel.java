/*
 * Holds the top-level sections of a bid request: app, user, device, regs and ext. Each is bound by
 * JsonParseNode to the JSON key of the same name and filled through its setter.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public final class BidRequestModel extends AdBaseModel {
    @JsonParseNode(key = "app")
    private AppInfoModel app;

    @JsonParseNode(key = "user")
    private UserModel user;

    @JsonParseNode(key = "device")
    private DeviceInfo device;

    @JsonParseNode(key = "regs")
    private Regulations regs;

    @JsonParseNode(key = "ext")
    private DataSection ext;

    public void setApp(AppInfoModel app) {
        this.app = app;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public void setRegs(Regulations regs) {
        this.regs = regs;
    }

    public void setExt(DataSection ext) {
        this.ext = ext;
    }
}
