package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * Top-level request body. Each field is written under its JsonParseNode key, such as "app" and
 * "device".
 */
public final class BidRequestModel extends JsonModel {
    @JsonParseNode(key = "app")
    private AppInfoModel app;

    @JsonParseNode(key = "user")
    private UserInfoModel user;

    @JsonParseNode(key = "device")
    private DeviceModel device;

    @JsonParseNode(key = "regs")
    private RegsModel regs;

    @JsonParseNode(key = "ext")
    private RequestExtModel ext;

    public void setApp(AppInfoModel app) {
        this.app = app;
    }

    public void setUser(UserInfoModel user) {
        this.user = user;
    }

    public void setDevice(DeviceModel device) {
        this.device = device;
    }

    public void setRegs(RegsModel regs) {
        this.regs = regs;
    }

    public void setExt(RequestExtModel ext) {
        this.ext = ext;
    }
}
