/* Stand-in for the Toaster library (com.hjq.toast), which Maven Central does not serve: shows android.widget.Toast. */
package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

public interface IToastStyle {

    /** The toast's view; its TextView (the view itself or the first one inside it) shows the text. */
    View createView(Context context);

    int getGravity();

    int getXOffset();

    int getYOffset();

    float getHorizontalMargin();

    float getVerticalMargin();
}
