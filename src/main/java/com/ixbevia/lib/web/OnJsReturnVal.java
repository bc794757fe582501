/*
 * Callback for a value produced by a page event, tagged with one of the listed event type names.
 */
package com.ixbevia.lib.web;

public interface OnJsReturnVal<T> {

    String PAUSE = "pause";
    String RESUME = "resume";
    String BACK = "back";
    String OPTIONMENU="optionMenu";
    String RIGHTBARBTNCLICKACTION="rightBarBtnClickAction";

    void onReturnVal(String type, T val);
}
