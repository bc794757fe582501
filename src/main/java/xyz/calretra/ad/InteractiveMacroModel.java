/*
 * Captures the values used to fill macros in tracking URLs when a report task is created; each
 * MacrosReplace field supplies the text for its macro through the map that IBaseMacrosMappingModel
 * builds. The constructor records the event code, the context's session id, the current time and
 * the trigger type, then, if the context holds touch info, the view position and size and the
 * touch down and up points, each in pixels and in dip via ScreenUtil. Touch points are filled in
 * only for click or gesture triggers; other triggers get defaultValue, and fields never assigned
 * stay null.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.model.IBaseMacrosMappingModel;
import xyz.calretra.common.v2.model.annotation.MacrosReplace;

public class InteractiveMacroModel extends IBaseMacrosMappingModel {
    /**
     * Placeholder written into every touch-coordinate field when the trigger is neither click nor
     * gesture.
     */
    private final String defaultValue = "-999";
    /**
     * Stores the application context, which toDip uses for pixel-to-dip conversion.
     */
    private final Context context;

    @MacrosReplace(macros = "__ACTION__")
    private final String action;

    @MacrosReplace(macros = "__REQUESTUUID__")
    private final String requestUuid;

    @MacrosReplace(macros = "__TS__")
    private final String timestamp;

    @MacrosReplace(macros = "__INTERACTIVE__")
    private String interactive;

    /**
     * Not a macro itself: it selects whether touch coordinates are recorded, and is -1 when no
     * request context is given.
     */
    private int triggerType;

    @MacrosReplace(macros = "__ABS_ADX__") private String absAdX;
    @MacrosReplace(macros = "__ABS_ADY__") private String absAdY;
    @MacrosReplace(macros = "__ADX__") private String adX;
    @MacrosReplace(macros = "__ADY__") private String adY;
    @MacrosReplace(macros = "__WIDTH__") private String width;
    @MacrosReplace(macros = "__HEIGHT__") private String height;
    @MacrosReplace(macros = "__ABS_WIDTH__") private String absWidth;
    @MacrosReplace(macros = "__ABS_HEIGHT__") private String absHeight;

    @MacrosReplace(macros = "__DOWN_TS__") private String downTs;
    @MacrosReplace(macros = "__UP_TS__") private String upTs;
    @MacrosReplace(macros = "__SRC_DOWN_X__") private String srcDownX;
    @MacrosReplace(macros = "__SRC_DOWN_Y__") private String srcDownY;
    @MacrosReplace(macros = "__SRC_UP_X__") private String srcUpX;
    @MacrosReplace(macros = "__SRC_UP_Y__") private String srcUpY;
    @MacrosReplace(macros = "__AD_DOWN_X__") private String adDownX;
    @MacrosReplace(macros = "__AD_DOWN_Y__") private String adDownY;
    @MacrosReplace(macros = "__AD_UP_X__") private String adUpX;
    @MacrosReplace(macros = "__AD_UP_Y__") private String adUpY;
    @MacrosReplace(macros = "__MAT_DOWN_X__") private String matDownX;
    @MacrosReplace(macros = "__MAT_DOWN_Y__") private String matDownY;
    @MacrosReplace(macros = "__MAT_UP_X__") private String matUpX;
    @MacrosReplace(macros = "__MAT_UP_Y__") private String matUpY;

    @MacrosReplace(macros = "__ABS_SRC_DOWN_X__") private String absSrcDownX;
    @MacrosReplace(macros = "__ABS_SRC_DOWN_Y__") private String absSrcDownY;
    @MacrosReplace(macros = "__ABS_SRC_UP_X__") private String absSrcUpX;
    @MacrosReplace(macros = "__ABS_SRC_UP_Y__") private String absSrcUpY;
    @MacrosReplace(macros = "__ABS_AD_DOWN_X__") private String absAdDownX;
    @MacrosReplace(macros = "__ABS_AD_DOWN_Y__") private String absAdDownY;
    @MacrosReplace(macros = "__ABS_AD_UP_X__") private String absAdUpX;
    @MacrosReplace(macros = "__ABS_AD_UP_Y__") private String absAdUpY;
    @MacrosReplace(macros = "__ABS_MAT_DOWN_X__") private String absMatDownX;
    @MacrosReplace(macros = "__ABS_MAT_DOWN_Y__") private String absMatDownY;
    @MacrosReplace(macros = "__ABS_MAT_UP_X__") private String absMatUpX;
    @MacrosReplace(macros = "__ABS_MAT_UP_Y__") private String absMatUpY;

    /**
     * The context and event type must be non-null, since both are dereferenced at once.
     */
    InteractiveMacroModel(Context context, EventType eventType, AdRequestContext adRequestContext) {
        this.context = context.getApplicationContext();
        this.action = eventType.getEventCode()+"";
        this.requestUuid = adRequestContext != null ? adRequestContext.getSessionId() : null;
        this.timestamp = System.currentTimeMillis()+"";
        // The trigger type is read from the context's getErrorCode value.
        this.triggerType = adRequestContext != null ? adRequestContext.getErrorCode() : -1;
        // Example: trigger type 1 gives "1"; -1 gives an empty string.
        this.interactive = this.triggerType!=-1 ? this.triggerType+"" : "";

        // With no touch info every position, size and touch field stays null, not defaultValue.
        TouchTracker.TouchInfo touchInfo = adRequestContext != null ? adRequestContext.getRenderState() : null;
        if(touchInfo != null){
            applyAdX(touchInfo);
            applyAdY(touchInfo);
            applyWidth(touchInfo);
            applyHeight(touchInfo);
            applyDownX(touchInfo);
            applyDownY(touchInfo);
            applyUpX(touchInfo);
            applyUpY(touchInfo);
        }
    }

    /**
     * For click or gesture triggers, the ad and material X fields both take the raw down X and the
     * source fields take getDownX; e.g. a raw value of 540f becomes "540.0". The down timestamp is
     * set only here and only in that branch.
     */
    private void applyDownX(TouchTracker.TouchInfo touchInfo) {
        float rawDownX = touchInfo.getRawDownX();
        float adjustedDownX = touchInfo.getDownX();
        if(triggerType != InteractiveTriggerListener.TriggerType.CLICK_INTERACTIVE_TRIGGER.getEventCode() && triggerType != InteractiveTriggerListener.TriggerType.GESTURE_INTERACTIVE_TRIGGER.getEventCode()){
            adDownX = defaultValue;
            absAdDownX = defaultValue;
            matDownX = defaultValue;
            absMatDownX = defaultValue;
            srcDownX = defaultValue;
            absSrcDownX = defaultValue;
        } else {
            downTs = touchInfo.getDownTime()+"";
            adDownX = rawDownX+"";
            absAdDownX = toDip(rawDownX);

            matDownX = rawDownX+"";
            absMatDownX = toDip(rawDownX);

            srcDownX = adjustedDownX+"";
            absSrcDownX = toDip(adjustedDownX);
        }

    }

    /**
     * Same branches as applyDownX, without a timestamp.
     */
    private void applyDownY(TouchTracker.TouchInfo touchInfo) {
        float rawDownY = touchInfo.getRawDownY();
        float adjustedDownY = touchInfo.getDownY();
        if(triggerType != InteractiveTriggerListener.TriggerType.CLICK_INTERACTIVE_TRIGGER.getEventCode() && triggerType != InteractiveTriggerListener.TriggerType.GESTURE_INTERACTIVE_TRIGGER.getEventCode()){
            adDownY = defaultValue;
            absAdDownY = defaultValue;
            matDownY = defaultValue;
            absMatDownY = defaultValue;
            srcDownY = defaultValue;
            absSrcDownY = defaultValue;
        } else {
            adDownY = rawDownY+"";
            absAdDownY = toDip(rawDownY);

            matDownY = rawDownY+"";
            absMatDownY = toDip(rawDownY);

            srcDownY = adjustedDownY+"";
            absSrcDownY = toDip(adjustedDownY);
        }
    }

    /**
     * The raw up X comes from getLastX and the source X from getUpX; the up timestamp is set only
     * in the click or gesture branch.
     */
    private void applyUpX(TouchTracker.TouchInfo touchInfo) {
        float rawUpX = touchInfo.getLastX();
        float adjustedUpX = touchInfo.getUpX();
        if(triggerType != InteractiveTriggerListener.TriggerType.CLICK_INTERACTIVE_TRIGGER.getEventCode() && triggerType != InteractiveTriggerListener.TriggerType.GESTURE_INTERACTIVE_TRIGGER.getEventCode()){
            adUpX = defaultValue;
            absAdUpX = defaultValue;
            matUpX = defaultValue;
            absMatUpX = defaultValue;
            srcUpX = defaultValue;
            absSrcUpX = defaultValue;
        } else {
            upTs = touchInfo.getUpTime()+"";

            adUpX = rawUpX+"";
            absAdUpX = toDip(rawUpX);

            matUpX = rawUpX+"";
            absMatUpX = toDip(rawUpX);

            srcUpX = adjustedUpX+"";
            absSrcUpX = toDip(adjustedUpX);
        }
    }

    /**
     * Mirrors applyUpX for Y, without a timestamp.
     */
    private void applyUpY(TouchTracker.TouchInfo touchInfo) {
        float rawUpY = touchInfo.getLastY();
        float adjustedUpY = touchInfo.getUpY();
        if(triggerType != InteractiveTriggerListener.TriggerType.CLICK_INTERACTIVE_TRIGGER.getEventCode() && triggerType != InteractiveTriggerListener.TriggerType.GESTURE_INTERACTIVE_TRIGGER.getEventCode()){
            adUpY = defaultValue;
            absAdUpY = defaultValue;
            matUpY = defaultValue;
            absMatUpY = defaultValue;
            srcUpY = defaultValue;
            absSrcUpY = defaultValue;
        } else {
            adUpY = rawUpY+"";
            absAdUpY = toDip(rawUpY);

            matUpY = rawUpY+"";
            absMatUpY = toDip(rawUpY);

            srcUpY = adjustedUpY+"";
            absSrcUpY = toDip(adjustedUpY);
        }
    }

    /**
     * Position and size are recorded whatever the trigger type.
     */
    private void applyHeight(TouchTracker.TouchInfo touchInfo) {
        float viewHeight = touchInfo.getViewHeight();
        height = viewHeight+"";
        absHeight = toDip(viewHeight);
    }

    private void applyWidth(TouchTracker.TouchInfo touchInfo) {
        float viewWidth = touchInfo.getViewWidth();
        width = viewWidth+"";
        absWidth = toDip(viewWidth);
    }

    private void applyAdX(TouchTracker.TouchInfo touchInfo) {
        float viewX = touchInfo.getViewX();
        adX = viewX+"";
        absAdX = toDip(viewX);
    }

    private void applyAdY(TouchTracker.TouchInfo touchInfo) {
        float viewY = touchInfo.getViewY();
        adY = viewY+"";
        absAdY = toDip(viewY);
    }

    /**
     * Appends the result of ScreenUtil's px2dip to an empty string, giving the dip form of a pixel
     * value.
     */
    private String toDip(float adX){
        return ScreenUtil.Calculate.px2dip(context, adX)+"";
    }
}
