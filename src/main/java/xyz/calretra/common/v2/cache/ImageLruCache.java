/*
 * Lazily created singleton image cache that tells its base class where files live and the size
 * limit, 50, returned by maxCacheSizeM.
 */
package xyz.calretra.common.v2.cache;

import android.content.Context;

import java.io.File;

/**
 * 图片缓存：TEMPORARY 在缓存目录，PERMANENT 在文件目录
 */
public class ImageLruCache extends IBaseLruCache {

    private static final String IMAGE_CACHE_DIR = "calretra_image";
    private static final int MAX_CACHE_SIZE_M = 50;

    public static ImageLruCache getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected File getCacheDir(Context context, LruCacheModel model) {
        if (context == null) {
            return null;
        }
        File root = model == LruCacheModel.PERMANENT ? context.getFilesDir() : context.getCacheDir();
        if (root == null) {
            return null;
        }
        File dir = new File(root, IMAGE_CACHE_DIR);
        // A failed mkdirs on a missing directory gives null, not a directory that does not exist.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    @Override
    protected int maxCacheSizeM() {
        return MAX_CACHE_SIZE_M;
    }

    /**
     * The holder's own first call sees null and passes; any later construction, such as by
     * reflection, throws.
     */
    private ImageLruCache() {
        if (InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    /**
     * Initialized on first getInstance, so creation is lazy and made thread-safe by the JVM's
     * class initialization.
     */
    private static class InstanceHolder {
        private static ImageLruCache instance = new ImageLruCache();
    }
}
