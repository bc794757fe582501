/*
 * Loads an image for a URL through ImageLruCache and hands the decoded Bitmap back on the main
 * thread. loadImage wraps the caller's IBitmapResult in a main-looper BitmapHandler and gives the
 * cache a ResourceCacheCallback. When the cache yields a file, the callback decodes it and posts a
 * LOADED_DONE message carrying the Bitmap or a LOADED_FAILED message, which the handler turns into
 * onImageLoaded or onImageLoadFailed.
 */
package xyz.calretra.common.v2.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import xyz.calretra.common.v2.cache.IResourceLruCache;
import xyz.calretra.common.v2.cache.ImageLruCache;
import xyz.calretra.common.v2.cache.LruCacheModel;

/**
 * Bitmap解码
 */
public class BitmapDecode {

    public static void loadImage(Context context, String url, boolean saveTemp, IBitmapResult bitmapResult) {
        BitmapHandler bitmapHandler = new BitmapHandler(bitmapResult);

        ResourceCacheCallback cacheCallback = new ResourceCacheCallback(bitmapHandler);
        // saveTemp picks the cache model: true asks for TEMPORARY storage, false for PERMANENT.
        ImageLruCache.getInstance().getCacheResource(context, url, saveTemp ? LruCacheModel.TEMPORARY : LruCacheModel.PERMANENT, cacheCallback);
    }

    private static class ResourceCacheCallback implements IResourceLruCache.IResourceCacheCallback {

        private final Handler mHandler;

        private ResourceCacheCallback(Handler handler) {
            mHandler = handler;
        }

        @Override
        public void onCacheDone(File result) {
            if (result.exists()) {
                try {
                    // Stamps the file with the current time on each hit; the
                    // IllegalArgumentException that setLastModified throws for a negative time is
                    // swallowed so decoding still goes ahead.
                    result.setLastModified(System.currentTimeMillis());
                } catch (IllegalArgumentException ignored) {
                }
                try (FileInputStream input = new FileInputStream(result)) {
                    // decodeStream returns null for data it cannot decode, which is reported as a
                    // failure rather than passed on.
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    if (bitmap != null) {
                        Message message = Message.obtain();
                        message.what = BitmapHandler.LOADED_DONE;
                        message.obj = bitmap;
                        mHandler.sendMessage(message);
                    } else {
                        mHandler.sendEmptyMessage(BitmapHandler.LOADED_FAILED);
                    }
                } catch (FileNotFoundException ignored) {
                    mHandler.sendEmptyMessage(BitmapHandler.LOADED_FAILED);
                } catch (IOException ignored) {
                }
            } else {
                mHandler.sendEmptyMessage(BitmapHandler.LOADED_FAILED);
            }
        }


        @Override
        public void onCacheException() {
            mHandler.sendEmptyMessage(BitmapHandler.LOADED_FAILED);
        }
    }

    private static class BitmapHandler extends Handler {

        private static final int LOADED_DONE = 1;
        private static final int LOADED_FAILED = 99;
        private final IBitmapResult mCallback;

        private BitmapHandler(IBitmapResult callback) {
            // Binding to the main looper makes both callbacks run on the UI thread, whatever
            // thread the cache invokes onCacheDone on.
            super(Looper.getMainLooper());
            mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOADED_DONE) {
                mCallback.onImageLoaded((Bitmap) msg.obj);
            }
            if (msg.what == LOADED_FAILED) {
                mCallback.onImageLoadFailed();
            }
        }
    }

    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private BitmapDecode() {
    }
}
