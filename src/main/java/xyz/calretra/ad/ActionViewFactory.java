/*
 * Creates a new action handler for an action type string, and falls back to the action's position
 * when the type is not one of the named kinds.
 */
package xyz.calretra.ad;

import android.text.TextUtils;

public class ActionViewFactory {

    public static ActionHandler createActionView(String type, int actionIndex) {
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "complain":
                    return new ComplainActionHandler();
                case "close":
                    return new CloseActionHandler();
                case "voiceswitch":
                    return new VideoPlayHandler();
                case "downloadInfo":
                    return new NativeDownloadHandler();
                // Unknown types are chosen by index: 0 gives the primary, 1 the secondary and 2
                // the click handler. Any other index falls out of the switch and returns null, as
                // does a null or empty type.
                default:
                    if(actionIndex == 0){
                        return new PrimaryActionHandler();
                    } else if(actionIndex == 1){
                        return new SecondaryActionHandler();
                    } else if(actionIndex == 2){
                        return new ClickHandler();
                    }
            }
        }
        return null;
    }
}
