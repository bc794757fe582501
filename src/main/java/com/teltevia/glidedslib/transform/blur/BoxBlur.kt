package com.teltevia.glidedslib.transform.blur

import android.graphics.Bitmap

/**
 * Approximates a Gaussian blur with three passes of a box blur, each split into a horizontal and a
 * vertical sweep with a running sum, so the cost per pixel does not grow with the radius. Edges
 * repeat their border pixels.
 */
internal object BoxBlur {

    /**
     * Blurs [bitmap] in place; it must be mutable. A radius below 1 leaves it unchanged.
     */
    fun blur(bitmap: Bitmap, radius: Int) {
        if (radius < 1) return
        val width = bitmap.width
        val height = bitmap.height
        // Two full-size int arrays, which means 8 extra bytes per pixel while the blur runs.
        val pixels = IntArray(width * height)
        val buffer = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // Three boxes of radius r have a variance of about r * (r + 1), close to (radius / 2)².
        val boxRadius = (radius + 1) / 2
        repeat(3) {
            sweep(pixels, buffer, width, height, boxRadius, horizontal = true)
            // Each round ends by writing back into pixels, so after the third vertical sweep the
            // result is in pixels, which setPixels reads.
            sweep(buffer, pixels, width, height, boxRadius, horizontal = false)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    }

    private fun sweep(src: IntArray, dst: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val step = if (horizontal) 1 else width
        val window = 2 * r + 1
        for (line in 0 until lines) {
            val start = if (horizontal) line * width else line
            var a = 0
            var red = 0
            var green = 0
            var blue = 0
            for (i in -r..r) {
                // Clamping the index repeats the edge pixel for positions before the start of the
                // line.
                val p = src[start + i.coerceIn(0, length - 1) * step]
                // ushr keeps alpha unsigned. shr would sign-extend and make opaque alpha negative.
                a += p ushr 24
                red += (p shr 16) and 0xFF
                green += (p shr 8) and 0xFF
                blue += p and 0xFF
            }
            for (i in 0 until length) {
                dst[start + i * step] = ((a / window) shl 24) or
                    ((red / window) shl 16) or
                    ((green / window) shl 8) or
                    (blue / window)
                // Slides the window one step by dropping i - r and adding i + r + 1, both clamped
                // to the line.
                val leaving = src[start + (i - r).coerceIn(0, length - 1) * step]
                val entering = src[start + (i + r + 1).coerceIn(0, length - 1) * step]
                a += (entering ushr 24) - (leaving ushr 24)
                red += ((entering shr 16) and 0xFF) - ((leaving shr 16) and 0xFF)
                green += ((entering shr 8) and 0xFF) - ((leaving shr 8) and 0xFF)
                blue += (entering and 0xFF) - (leaving and 0xFF)
            }
        }
    }
}
