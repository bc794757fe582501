/* Stand-in for SVGAPlayer (com.opensource.svgaplayer): per-drawable dynamic replacements, empty here. */
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
}
