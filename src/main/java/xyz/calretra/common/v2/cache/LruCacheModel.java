package xyz.calretra.common.v2.cache;

/**
 * 缓存方式：TEMPORARY 可被清理，PERMANENT 长期保存
 */
public enum LruCacheModel {
    /**
     * Chooses between the cache dir and the files dir in ImageLruCache.
     */
    TEMPORARY,
    PERMANENT
}
