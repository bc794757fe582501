/*
 * Contract for a sized container that renders an ad node: the renderer sets width, height and a
 * listener before render, and reads getLayoutParams when attaching views.
 */
package xyz.calretra.ad;

import android.widget.RelativeLayout;

public interface ExpressContainer {

    int getWidth();

    void setWidth(int width);

    int getHeight();

    void setHeight(int height);

    int getMargin();

    void setMargin(int margin);

    void setListener(ExpressCallback listener);

    void setDescription(String title, String desc);

    void render();

    RelativeLayout.LayoutParams getLayoutParams();

    int getOrientation();

    int getCornerRadius();

    int getAlpha();

    int getDuration();

    /**
     * onReady hands over a node to attach into the view tree; onRetry makes the renderer move to
     * its next template and render again.
     */
    interface ExpressCallback {

        void onRetry(AdNode expressNode);

        void onReady(AdNode expressNode);
    }

}
