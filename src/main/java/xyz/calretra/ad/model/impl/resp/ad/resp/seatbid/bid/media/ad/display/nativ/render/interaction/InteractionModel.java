/*
 * Carries the interaction settings for a rendered element: event binding, execution, timing
 * values, feedback and auto-close flags, and optional shake, Euler-angle and slide gesture models.
 * Most getters return their fields untouched. getBindEvent and isAutoClose are the exceptions:
 * they normalise the raw values.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction;

import android.text.TextUtils;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.EulerAngleModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.ShakeModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.SlideModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class InteractionModel extends ASNPJsonResponseModel {


    public InteractionModel(String json) {
        super(json);
    }

    @JsonParseNode(key = "bindEvent")
    private String bindEvent;

    @JsonParseNode(key = "execution")
    private String execution;

    /**
     * countDownTime is an int while the passivation, protect and cool times are longs; the class
     * fixes no unit for any of them.
     */
    @JsonParseNode(key = "countDownTime")
    private int countDownTime;

    @JsonParseNode(key = "passivationType")
    private int passivationType;

    @JsonParseNode(key = "passivationTime")
    private long passivationTime;

    @JsonParseNode(key = "protectTime")
    private long protectTime;

    @JsonParseNode(key = "coolTime")
    private long coolTime;

    @JsonParseNode(key = "feedbackAnimation")
    private int feedbackAnimation;

    @JsonParseNode(key = "autoClose")
    private int autoClose;

    /**
     * Each gesture model is returned as stored and is null when unset, so callers must check
     * before use.
     */
    @JsonParseNode(key = "shake")
    private ShakeModel shake;

    @JsonParseNode(key = "eulerAngle")
    private EulerAngleModel eulerAngle;

    @JsonParseNode(key = "slide")
    private SlideModel slide;

    /**
     * Collapses null, empty and "none" in any letter case to the empty string, so callers need
     * only one emptiness check. For example, "NONE" returns "" while "click" is returned
     * unchanged.
     */
    public String getBindEvent() {
        return (TextUtils.isEmpty(bindEvent) || "none".equalsIgnoreCase(bindEvent)) ? "" : bindEvent;
    }

    public long getCoolTime() {
        return coolTime;
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public EulerAngleModel getEulerAngle() {
        return eulerAngle;
    }

    public String getExecution() {
        return execution;
    }

    public int getFeedbackAnimation() {
        return feedbackAnimation;
    }

    public long getPassivationTime() {
        return passivationTime;
    }

    public int getPassivationType() {
        return passivationType;
    }

    public long getProtectTime() {
        return protectTime;
    }

    public ShakeModel getShake() {
        return shake;
    }

    public SlideModel getSlide() {
        return slide;
    }

    /**
     * Only the exact value 1 counts. A value of 0 or 2, or an unset field (int default 0), returns
     * false.
     */
    public boolean isAutoClose() {
        return autoClose == 1;
    }
}
