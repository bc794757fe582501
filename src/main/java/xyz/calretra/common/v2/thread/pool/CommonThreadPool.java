/*
 * Process-wide executor for resource downloads and cache cleanup, created lazily through a holder
 * class. Each non-null task is wrapped in SafeRunnable, so an exception is logged rather than
 * ending a worker thread.
 */
package xyz.calretra.common.v2.thread.pool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 与key无关的公共线程池
 */
public class CommonThreadPool {

    private static final int RESOURCE_POOL_SIZE = 3;

    private final ThreadPoolExecutor mResourceExecutor;

    public static CommonThreadPool getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 资源下载与缓存清理
     */
    public void executeResourceCacheTask(Runnable task) {
        if (task != null) {
            mResourceExecutor.execute(new ScopeThreadPool.SafeRunnable(task));
        }
    }

    private CommonThreadPool() {
        if (InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
        // Three fixed threads share an unbounded queue, so extra tasks wait instead of being
        // rejected. allowCoreThreadTimeOut lets even core threads end after 30 idle seconds.
        mResourceExecutor = new ThreadPoolExecutor(RESOURCE_POOL_SIZE, RESOURCE_POOL_SIZE, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ScopeThreadPool.ScopeThreadFactory("common", "resource"));
        mResourceExecutor.allowCoreThreadTimeOut(true);
    }

    private static class InstanceHolder {
        private static CommonThreadPool instance = new CommonThreadPool();
    }
}
