/* Stand-in for SVGAPlayer (com.opensource.svgaplayer), which Maven Central does not serve: playback callback. */
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
