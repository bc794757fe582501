/*
 * Contract for a file cache of resources addressed by URL, in TEMPORARY or PERMANENT storage.
 * Lookups answer through a callback with either the file or a bare exception signal.
 */
package xyz.calretra.common.v2.cache;

import android.content.Context;

import java.io.File;

/**
 * 资源文件缓存
 */
public interface IResourceLruCache {

    void getCacheResource(Context context, String url, LruCacheModel cacheModel, IResourceCacheCallback callback);

    void cacheResource(Context context, String url, LruCacheModel cacheModel);

    interface IResourceCacheCallback {

        void onCacheDone(File result);

        void onCacheException();
    }
}
