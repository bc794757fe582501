/*
 * Approximates a Gaussian blur by shrinking a copy of the bitmap to a quarter of each side, then
 * running a separable box blur three times over its pixel array. blurBitmap scales and copies the
 * image and converts the radius to downscaled pixels. It then alternates horizontal and vertical
 * boxBlur passes between two int arrays. index maps a line and a position to a row-major offset,
 * and clamp makes edge pixels repeat.
 */
package xyz.calretra.common.v2.image.tool;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 高斯模糊：在缩小的副本上做三次盒式模糊（近似高斯），原图不变
 */
public final class GaussianBlurUtil {

    private static final float SCALE = 0.25F;
    private static final int PASSES = 3;

    private GaussianBlurUtil() {
    }

    /**
     * @param radius 模糊半径（原图像素）
     * @return 模糊后的新图，大小为原图的 1/4
     */
    public static Bitmap blurBitmap(Context context, Bitmap image, float radius) {
        // Each side shrinks to a quarter but never below 1, so a 1-pixel side gives round(0.25) =
        // 0, which is lifted to 1.
        int width = Math.max(1, Math.round(image.getWidth() * SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * SCALE));
        // copy yields a new mutable ARGB_8888 bitmap, so the setPixels call below is allowed and
        // the caller's image is never written.
        Bitmap output = Bitmap.createScaledBitmap(image, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        // The radius scales with the image: radius 10 gives round(2.5) = 3, and radius 1 gives 0,
        // which is lifted to 1.
        int r = Math.max(1, Math.round(radius * SCALE));

        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pass blurs rows from pixels into buffer, then columns from buffer back into pixels,
        // so pixels holds the result when the loop ends.
        for (int i = 0; i < PASSES; i++) {
            boxBlur(pixels, buffer, width, height, r, true);
            boxBlur(buffer, pixels, width, height, r, false);
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /**
     * 一维滑动窗口平均，horizontal 为 true 时按行，否则按列；边缘取最近的像素
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // The number of samples each sum is divided by, e.g. r = 3 gives 7.
        int window = r * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, green = 0, blue = 0;
            // Seeds the sums for position 0 with samples -r..r; negative positions clamp to pixel
            // 0, so with r = 2 pixel 0 is counted three times.
            for (int k = -r; k <= r; k++) {
                int c = src[index(line, clamp(k, length), width, horizontal)];
                // The unsigned shift keeps alpha in 0..255 even when the top bit is set.
                a += c >>> 24;
                red += (c >> 16) & 0xFF;
                green += (c >> 8) & 0xFF;
                blue += c & 0xFF;
            }
            for (int pos = 0; pos < length; pos++) {
                // Integer division rounds each average down, so every channel stays within 0..255
                // and fits its byte.
                dst[index(line, pos, width, horizontal)] = ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                // Slides the window by dropping the sample at pos-r and adding the one at pos+r+1,
                // both clamped. This keeps the cost per pixel constant whatever r is.
                int out = src[index(line, clamp(pos - r, length), width, horizontal)];
                int in = src[index(line, clamp(pos + r + 1, length), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                green += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                blue += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int index(int line, int pos, int width, boolean horizontal) {
        // When horizontal, line is the row and pos the column; otherwise line is the column and
        // pos the row, in the same row-major array.
        return horizontal ? line * width + pos : pos * width + line;
    }

    private static int clamp(int pos, int length) {
        return pos < 0 ? 0 : (pos >= length ? length - 1 : pos);
    }
}
