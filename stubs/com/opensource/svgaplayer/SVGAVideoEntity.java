/* Stand-in for SVGAPlayer (com.opensource.svgaplayer): parsed animation; the stand-in parser never produces one. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final int frames;

    SVGAVideoEntity(int frames) {
        this.frames = frames;
    }

    public int getFrames() {
        return frames;
    }
}
