/*
 * Compresses images either in the background or on the calling thread, configured through Builder.
 * Builder collects InputStreamProviders and options, and launch or get builds a Luban that shares
 * the Builder's provider list and removes each provider as it is taken. For each provider,
 * compressReal picks an output file in the target or cache directory, applies the filter and size
 * threshold, and hands accepted images to Engine. Engine picks a sample size, decodes, turns JPEGs
 * upright from EXIF and writes the result. Background results travel from the single-thread
 * executor to the main thread as Handler messages, which handleMessage turns into listener calls.
 */
package com.ixbevia.coslove.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image compression after the Luban algorithm: the image is sampled down to about the size of a
 * 1280px long side (more for very long images), rotated upright from its EXIF orientation, and
 * saved as JPEG quality 60 (PNG with {@link Builder#setFocusAlpha(boolean)}).
 *
 * Images not larger than {@link Builder#ignoreBy(int)} KB, or refused by
 * {@link Builder#filter(CompressionPredicate)}, are returned as they are.
 */
public class Luban implements Handler.Callback {
    private static final String TAG = "Luban";
    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";

    /**
     * Message codes posted from the executor tasks to mHandler; handleMessage maps them onto
     * onSuccess, onStart and onError of the listener.
     */
    private static final int MSG_COMPRESS_SUCCESS = 0;
    private static final int MSG_COMPRESS_START = 1;
    private static final int MSG_COMPRESS_ERROR = 2;

    /**
     * Runs {@link Builder#launch()} compressions one after another, off the main thread.
     */
    private static final ExecutorService SERIAL_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Not final: when the Builder gave no directory, the first output-file lookup stores the
     * resolved cache directory here, and later images reuse it.
     */
    private String mTargetDir;
    private final boolean focusAlpha;
    private final int mLeastCompressSize;
    private final OnRenameListener mRenameListener;
    private final OnCompressListener mCompressListener;
    private final CompressionPredicate mCompressionPredicate;
    /**
     * The Builder's own list, not a copy, since the constructor assigns the same reference. launch
     * and get remove each provider once it is taken, so a Builder that has already run has nothing
     * left to compress.
     */
    private final List<InputStreamProvider> mStreamProviders;
    private final Handler mHandler;

    private Luban(Builder builder) {
        this.mTargetDir = builder.mTargetDir;
        this.mRenameListener = builder.mRenameListener;
        this.mStreamProviders = builder.mStreamProviders;
        this.mCompressListener = builder.mCompressListener;
        this.mLeastCompressSize = builder.mLeastCompressSize;
        this.mCompressionPredicate = builder.mCompressionPredicate;
        this.focusAlpha = builder.focusAlpha;
        // Bound to the main looper, so listener calls happen on the main thread whichever thread
        // sends the message.
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * The directory is created if missing, and the context's cache root is used when no cache
     * directory could be resolved. The name joins the current millis, a random 0-999 number and
     * the suffix, e.g. millis 5000, random 42 and ".png" give "500042.png"; an empty suffix
     * becomes ".jpg".
     */
    private File getImageCacheFile(Context context, String suffix) {
        if (TextUtils.isEmpty(mTargetDir)) {
            File dir = getImageCacheDir(context);
            if (dir != null) {
                mTargetDir = dir.getAbsolutePath();
            }
        }
        File dir = new File(mTargetDir == null ? context.getCacheDir().getAbsolutePath() : mTargetDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = System.currentTimeMillis() + "" + (int) (Math.random() * 1000)
                + (TextUtils.isEmpty(suffix) ? ".jpg" : suffix);
        return new File(dir, name);
    }

    /**
     * Resolves the directory the same way as getImageCacheFile, but the name comes unchanged from
     * the rename listener, with no timestamp or suffix added.
     */
    private File getImageCustomFile(Context context, String filename) {
        if (TextUtils.isEmpty(mTargetDir)) {
            File dir = getImageCacheDir(context);
            if (dir != null) {
                mTargetDir = dir.getAbsolutePath();
            }
        }
        File dir = new File(mTargetDir == null ? context.getCacheDir().getAbsolutePath() : mTargetDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, filename);
    }

    /**
     * Prefers the external cache directory and falls back to the internal one. mkdirs returns
     * false for a folder that already exists, so the exists and isDirectory checks keep an
     * existing luban_disk_cache folder usable; null means it could neither be found nor created.
     */
    private static File getImageCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir != null) {
            File result = new File(cacheDir, DEFAULT_DISK_CACHE_DIR);
            if (!result.mkdirs() && (!result.exists() || !result.isDirectory())) {
                return null;
            }
            return result;
        }
        Log.e(TAG, "default disk cache dir is null");
        return null;
    }

    private void launch(final Context context) {
        // With nothing loaded the listener gets a single onError and no onStart.
        if (mStreamProviders == null || mStreamProviders.isEmpty()) {
            if (mCompressListener != null) {
                mCompressListener.onError(new NullPointerException("image file cannot be null"));
            }
            return;
        }
        Iterator<InputStreamProvider> iterator = mStreamProviders.iterator();
        while (iterator.hasNext()) {
            final InputStreamProvider path = iterator.next();
            // Each image is its own task. The single-thread executor runs them in load order and
            // the main-thread handler delivers messages in the order sent, so each image's onStart
            // comes before its onSuccess or onError, and the callbacks of different images don't
            // interleave.
            SERIAL_EXECUTOR.execute(() -> {
                try {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_COMPRESS_START));
                    File result = compress(context, path);
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_COMPRESS_SUCCESS, result));
                } catch (Throwable e) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_COMPRESS_ERROR, e));
                }
            });
            // The queued task already holds path, so removing it here only empties the shared
            // list.
            iterator.remove();
        }
    }

    /**
     * Used by Builder.get(String): it skips the rename listener, the filter and the ignoreBy
     * threshold, and always compresses into a new cache file. The provider is closed even when
     * Engine throws.
     */
    private File get(InputStreamProvider input, Context context) throws IOException {
        try {
            return new Engine(input, getImageCacheFile(context, Checker.extSuffix(input)), focusAlpha).compress();
        } finally {
            input.close();
        }
    }

    /**
     * The first IOException propagates and ends the loop; images already done stay removed from
     * the list, and the rest remain loaded.
     */
    private List<File> get(Context context) throws IOException {
        List<File> results = new ArrayList<>();
        if (mStreamProviders == null) {
            return results;
        }
        Iterator<InputStreamProvider> iterator = mStreamProviders.iterator();
        while (iterator.hasNext()) {
            results.add(compress(context, iterator.next()));
            iterator.remove();
        }
        return results;
    }

    /**
     * Closes the provider's last opened stream whether compression succeeds or throws.
     */
    private File compress(Context context, InputStreamProvider path) throws IOException {
        try {
            return compressReal(context, path);
        } finally {
            path.close();
        }
    }

    private File compressReal(Context context, InputStreamProvider path) throws IOException {
        // A cache file is picked first even when the rename listener then replaces it. Its suffix
        // follows the decoded MIME type, such as ".png" for image/png.
        File outFile = getImageCacheFile(context, Checker.extSuffix(path));
        if (mRenameListener != null) {
            String filename = mRenameListener.rename(path.getPath());
            outFile = getImageCustomFile(context, filename);
        }
        // A null filter accepts every path. Images the filter refuses, images not above the
        // threshold and, with a positive threshold, paths that are not existing files all come
        // back uncompressed, as a File for the source path.
        boolean accepted = mCompressionPredicate == null || mCompressionPredicate.apply(path.getPath());
        if (accepted && Checker.needCompress(mLeastCompressSize, path.getPath())) {
            return new Engine(path, outFile, focusAlpha).compress();
        }
        return new File(path.getPath());
    }

    /**
     * Returning false lets the Handler run its own handleMessage as well. With no listener set,
     * nothing is reported.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (mCompressListener == null) {
            return false;
        }
        switch (msg.what) {
            case MSG_COMPRESS_START:
                mCompressListener.onStart();
                break;
            case MSG_COMPRESS_SUCCESS:
                mCompressListener.onSuccess((File) msg.obj);
                break;
            case MSG_COMPRESS_ERROR:
                mCompressListener.onError((Throwable) msg.obj);
                break;
            default:
                break;
        }
        return false;
    }

    public static class Builder {
        private final Context context;
        private String mTargetDir;
        private boolean focusAlpha;
        /**
         * Threshold in KB. The default of 100 means files of 102400 bytes or less are returned
         * unchanged.
         */
        private int mLeastCompressSize = 100;
        private OnRenameListener mRenameListener;
        private OnCompressListener mCompressListener;
        private CompressionPredicate mCompressionPredicate;
        private final List<InputStreamProvider> mStreamProviders;

        Builder(Context context) {
            this.context = context;
            this.mStreamProviders = new ArrayList<>();
        }

        private Luban build() {
            return new Luban(this);
        }

        public Builder load(InputStreamProvider inputStreamProvider) {
            mStreamProviders.add(inputStreamProvider);
            return this;
        }

        /**
         * Each open closes the stream from the previous open, because one compression opens the
         * file several times (suffix, bounds, decode, JPEG check, EXIF). Only the last stream
         * stays open until close.
         */
        public Builder load(final File file) {
            mStreamProviders.add(new InputStreamProvider() {
                private InputStream stream;

                @Override
                public InputStream open() throws IOException {
                    close();
                    stream = new FileInputStream(file);
                    return stream;
                }

                @Override
                public void close() {
                    closeQuietly(stream);
                    stream = null;
                }

                @Override
                public String getPath() {
                    return file.getAbsolutePath();
                }
            });
            return this;
        }

        public Builder load(final String string) {
            return load(new File(string));
        }

        /**
         * Loads each element, a String path or a File.
         */
        public <T> Builder load(List<T> list) {
            // An element of any other type throws partway through, after the earlier elements have
            // already been added.
            for (T src : list) {
                if (src instanceof String) {
                    load((String) src);
                } else if (src instanceof File) {
                    load((File) src);
                } else {
                    throw new IllegalArgumentException("Incoming data type exception, it must be String or File");
                }
            }
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            this.mRenameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.mCompressListener = listener;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.mTargetDir = targetDir;
            return this;
        }

        /**
         * Keeps transparency by saving as PNG instead of JPEG.
         */
        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        /**
         * Images of at most this many KB are not compressed.
         */
        public Builder ignoreBy(int size) {
            this.mLeastCompressSize = size;
            return this;
        }

        /**
         * Only paths the predicate accepts are compressed; the others are returned as they are.
         */
        public Builder filter(CompressionPredicate compressionPredicate) {
            this.mCompressionPredicate = compressionPredicate;
            return this;
        }

        /**
         * Compresses every loaded image in the background; the listener is called on the main
         * thread for each one.
         */
        public void launch() {
            // Returns at once; results arrive only through the compress listener.
            build().launch(context);
        }

        /**
         * Compresses one image at once on the calling thread.
         */
        public File get(final String path) throws IOException {
            // The path is not added to the loaded list. As in load(File), each open closes the
            // previous stream.
            return build().get(new InputStreamProvider() {
                private InputStream stream;

                @Override
                public InputStream open() throws IOException {
                    close();
                    stream = new FileInputStream(path);
                    return stream;
                }

                @Override
                public void close() {
                    closeQuietly(stream);
                    stream = null;
                }

                @Override
                public String getPath() {
                    return path;
                }
            }, context);
        }

        /**
         * Compresses every loaded image at once on the calling thread, in the order loaded.
         */
        public List<File> get() throws IOException {
            return build().get(context);
        }
    }

    /**
     * Accepts null, since close can run before the first open.
     */
    private static void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Format checks on the source image.
     */
    private static final class Checker {
        /**
         * The first three bytes of a JPEG file: the start-of-image marker and the lead byte of the
         * next marker.
         */
        private static final byte[] JPEG_SIGNATURE = new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF};

        /**
         * Reads from the stream's current position, so it needs a freshly opened stream. A short
         * read or an I/O error counts as not JPEG.
         */
        private static boolean isJPG(InputStream is) {
            try {
                byte[] header = new byte[3];
                int read = is.read(header, 0, 3);
                return read == 3 && header[0] == JPEG_SIGNATURE[0] && header[1] == JPEG_SIGNATURE[1]
                        && header[2] == JPEG_SIGNATURE[2];
            } catch (IOException e) {
                return false;
            }
        }

        /**
         * Only the three pure rotations are mapped. Mirrored orientations and unreadable EXIF give
         * 0, so those images are left as decoded.
         */
        private static int getOrientation(InputStream is) {
            try {
                ExifInterface exif = new ExifInterface(is);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }

        /**
         * Decodes only the header to learn the MIME type, e.g. image/webp gives ".webp". An
         * unknown type, or any failure including a failure to open the stream, gives ".jpg".
         */
        private static String extSuffix(InputStreamProvider input) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(input.open(), null, options);
                if (options.outMimeType == null) {
                    return ".jpg";
                }
                return options.outMimeType.replace("image/", ".");
            } catch (Exception e) {
                return ".jpg";
            }
        }

        /**
         * The threshold is in KB. Shifting a long left by 10 multiplies by 1024 without int
         * overflow, e.g. 100 gives 102400 bytes. A threshold of 0 or less compresses every image.
         */
        private static boolean needCompress(int leastCompressSize, String path) {
            if (leastCompressSize > 0) {
                File source = new File(path);
                return source.exists() && source.length() > ((long) leastCompressSize << 10);
            }
            return true;
        }
    }

    /**
     * The compression itself.
     */
    private static final class Engine {
        private final InputStreamProvider srcImg;
        private final File tagImg;
        private int srcWidth;
        private int srcHeight;
        private final boolean focusAlpha;

        /**
         * Reads only the dimensions. If the source can't be decoded they are not positive, and
         * computeSize then returns 1.
         */
        Engine(InputStreamProvider srcImg, File tagImg, boolean focusAlpha) throws IOException {
            this.tagImg = tagImg;
            this.srcImg = srcImg;
            this.focusAlpha = focusAlpha;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            BitmapFactory.decodeStream(srcImg.open(), null, options);
            this.srcWidth = options.outWidth;
            this.srcHeight = options.outHeight;
        }

        /**
         * Odd sides are first rounded up to even. For near-square ratios in (0.5625, 1] the step
         * depends on the long side: 3000x4000 has ratio 0.75 and long side 4000, which is under
         * 4990, so the result is 2. Ratios in (0.5, 0.5625] use long side / 1280, e.g. 1000x1800
         * gives 1. Longer images use ceil(longSide * ratio / 1280), about the short side over
         * 1280, e.g. 1080x2400 gives ceil(0.84) = 1.
         */
        private int computeSize() {
            srcWidth = srcWidth % 2 == 1 ? srcWidth + 1 : srcWidth;
            srcHeight = srcHeight % 2 == 1 ? srcHeight + 1 : srcHeight;
            int longSide = Math.max(srcWidth, srcHeight);
            int shortSide = Math.min(srcWidth, srcHeight);
            if (longSide <= 0) {
                return 1;
            }
            float scale = ((float) shortSide / longSide);
            if (scale <= 1 && scale > 0.5625) {
                if (longSide < 1664) {
                    return 1;
                } else if (longSide < 4990) {
                    return 2;
                } else if (longSide < 10240) {
                    return 4;
                } else {
                    return longSide / 1280 == 0 ? 1 : longSide / 1280;
                }
            } else if (scale <= 0.5625 && scale > 0.5) {
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            } else {
                return (int) Math.ceil(longSide / (1280.0 / scale));
            }
        }

        /**
         * Rotates about the origin; createBitmap fits the rotated bounds, so a 90 or 270 turn
         * swaps width and height. Filtering smooths the turned pixels.
         */
        private Bitmap rotatingImage(Bitmap bitmap, int angle) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        File compress() throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // computeSize can yield 0 when the short side is 0, since the last branch then divides
            // by infinity; max keeps the sample size at 1 or more.
            options.inSampleSize = Math.max(1, computeSize());
            Bitmap tagBitmap = BitmapFactory.decodeStream(srcImg.open(), null, options);
            if (tagBitmap == null) {
                throw new IOException("cannot decode image " + srcImg.getPath());
            }
            // Each check opens the source again, because the decode above consumed the previous
            // stream.
            if (Checker.isJPG(srcImg.open())) {
                int angle = Checker.getOrientation(srcImg.open());
                if (angle != 0) {
                    tagBitmap = rotatingImage(tagBitmap, angle);
                }
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 60 applies only to JPEG; PNG is lossless and ignores it.
            tagBitmap.compress(focusAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, stream);
            // Only the encoded bytes are needed after this, so the bitmap's pixels are freed
            // before the file is written.
            tagBitmap.recycle();
            FileOutputStream fos = new FileOutputStream(tagImg);
            try {
                fos.write(stream.toByteArray());
                fos.flush();
            } finally {
                fos.close();
                stream.close();
            }
            return tagImg;
        }
    }
}
