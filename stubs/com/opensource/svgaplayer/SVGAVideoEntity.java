/* Stand-in for SVGAPlayer (com.opensource.svgaplayer): a parsed animation, its canvas size and frame count as the file gives them; the stand-in has no frames to draw. */
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

public class SVGAVideoEntity {

    private final int frames;
    private final SVGARect videoSize;

    SVGAVideoEntity(int frames, SVGARect videoSize) {
        this.frames = frames;
        this.videoSize = videoSize;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getFrames() {
        return frames;
    }
}
