/* Stand-in for SVGAPlayer (com.opensource.svgaplayer): an animation's canvas rectangle. */
package com.opensource.svgaplayer.utils;

public class SVGARect {

    private final double width;
    private final double height;

    public SVGARect(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
