/*
 * Bitmap and image-file helpers for Base64 conversion, size-bounded decoding, re-sampling, saving,
 * cropping, corner rounding and mirroring. Most methods return null or "" on null or empty input
 * rather than throw. decodeFile recycles only the bitmaps it created itself. compressBySampleSize
 * recycles the caller's bitmap only when asked to.
 */
package com.ixbevia.coslove.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;

public class ImageUtils {

    /**
     * The file's bytes as Base64 without line breaks, or "" when it cannot be read.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The whole file is buffered in memory before encoding, so memory use grows with the file
        // size plus its Base64 text, which is about a third larger.
        try (InputStream is = new FileInputStream(path);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Decodes an image file scaled to fit within maxWidth x maxHeight (keeping its ratio), then
     * re-encodes it in the given format at quality 80 and decodes that.
     */
    public static Bitmap decodeFile(String path, int maxWidth, int maxHeight, Bitmap.CompressFormat format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeFile(path, options);
        if (src == null) {
            return null;
        }
        Bitmap scaled = src;
        // Sampling only halves, so exact scaling follows. For example, a 4000x3000 file with
        // bounds 1000x1000 is sampled by 2 to 2000x1500. The scale is then min(0.5, 0.667) = 0.5,
        // which gives 1000x750. Math.max keeps each side at least 1 px.
        if (maxWidth > 0 && maxHeight > 0 && (src.getWidth() > maxWidth || src.getHeight() > maxHeight)) {
            float scale = Math.min((float) maxWidth / src.getWidth(), (float) maxHeight / src.getHeight());
            scaled = Bitmap.createScaledBitmap(src, Math.max(1, (int) (src.getWidth() * scale)),
                    Math.max(1, (int) (src.getHeight() * scale)), true);
            // createScaledBitmap can return the same object, so the source is recycled only when a
            // new bitmap was made.
            if (scaled != src) {
                src.recycle();
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoding at quality 80 and decoding again makes the result carry that format's
        // compression. If the re-decode fails, the scaled bitmap is returned instead.
        scaled.compress(format, 80, out);
        byte[] bytes = out.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (result != null && result != scaled) {
            scaled.recycle();
            return result;
        }
        return scaled;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Bounds of zero or less mean no limit: there is no sampling here and no scaling in
        // decodeFile.
        if (maxWidth <= 0 || maxHeight <= 0) {
            return inSampleSize;
        }
        // Halving stops before either side would drop below its bound. For 4000x3000 with bounds
        // 1000x1000, halving gives 2000x1500, but 1000x750 would be too small, so the loop ends
        // with 2.
        while (height / 2 >= maxHeight && width / 2 >= maxWidth) {
            height /= 2;
            width /= 2;
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * The bitmap encoded at quality 100 as Base64 without line breaks; "" for a null bitmap.
     */
    public static String bitmap2Base64String(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Decodes Base64 image data (without a data URL header); null when it is not an image.
     */
    public static Bitmap base64String2Bitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            // DEFAULT accepts line breaks. Bad Base64 makes decode throw IllegalArgumentException,
            // while bytes that are not an image make decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * A file name for image data of the given media type, e.g. "1700000000000.png"; ".jpg" when
     * the type names no image subtype.
     */
    public static String getFileName(String name, MediaType mediaType) {
        // For example, image/PNG gives ".png", while image/bmp or text/plain keep ".jpg". The name
        // is prefixed without any check.
        String suffix = ".jpg";
        if (mediaType != null && "image".equals(mediaType.type())) {
            String subtype = mediaType.subtype();
            if ("png".equalsIgnoreCase(subtype)) {
                suffix = ".png";
            } else if ("gif".equalsIgnoreCase(subtype)) {
                suffix = ".gif";
            } else if ("webp".equalsIgnoreCase(subtype)) {
                suffix = ".webp";
            }
        }
        return name + suffix;
    }

    public static Bitmap getBitmap(Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }

    public static Bitmap getBitmap(File file) {
        if (file == null) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * The bitmap re-sampled to 1/sampleSize of each side (through a JPEG at quality 100).
     */
    public static Bitmap compressBySampleSize(Bitmap src, int sampleSize, boolean recycle) {
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The JPEG bytes are fully produced before the source may be recycled, which is why
        // recycling comes after compress. JPEG drops any alpha channel.
        src.compress(Bitmap.CompressFormat.JPEG, 100, out);
        byte[] bytes = out.toByteArray();
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * Saves the bitmap at quality 100, replacing the file.
     *
     * @return whether it was written
     */
    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        if (src == null || src.isRecycled() || TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // The mkdirs result is ignored. If it fails, FileOutputStream throws
        // FileNotFoundException, an IOException, and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            // The result is compress's own success flag, so an encoder failure also gives false.
            return src.compress(format, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bitmap clip(Bitmap src, int x, int y, int width, int height) {
        if (src == null) {
            return null;
        }
        // The rectangle must lie within the source; Bitmap.createBitmap throws
        // IllegalArgumentException otherwise.
        return Bitmap.createBitmap(src, x, y, width, height);
    }

    /**
     * A copy of the bitmap with all four corners rounded by the radius in pixels.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawARGB(0, 0, 0, 0);
        // The order matters: the rounded rectangle is painted first as a mask, and SRC_IN then
        // keeps source pixels only where the mask is, so the corners stay transparent.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * The bitmap mirrored left to right and scaled to width x height.
     */
    public static Bitmap getHorizonMirror(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Scaling x by -1 mirrors the image. createBitmap with a matrix offsets the mapped bounds
        // back to the origin, so no translate is needed.
        matrix.postScale(-1f, 1f);
        Bitmap mirrored = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // When the size is zero or less, or already matches, the mirrored bitmap is returned
        // without a second scaling pass.
        if (width <= 0 || height <= 0 || (mirrored.getWidth() == width && mirrored.getHeight() == height)) {
            return mirrored;
        }
        return Bitmap.createScaledBitmap(mirrored, width, height, true);
    }
}
