/* Stand-in for YYEVA (com.yy.yyeva): scale modes for the animation view. */
package com.yy.yyeva.util;

public enum ScaleType {
    CENTER_CROP
}
