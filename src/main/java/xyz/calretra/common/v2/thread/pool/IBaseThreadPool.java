package xyz.calretra.common.v2.thread.pool;

import java.util.concurrent.TimeUnit;

/**
 * 按任务类别分开执行的线程池
 */
public interface IBaseThreadPool {

    /** 一般的后台任务 */
    void executeBasicAsyncTask(Runnable task);

    /** 网络请求 */
    void executeRequestAsyncTask(Runnable task);

    /** 本地读写，依次执行 */
    void executeLocalAsyncTask(Runnable task);

    /** 统计日志上报，依次执行 */
    void executeAnalyseAsyncTask(Runnable task);

    /** 延时执行一次 */
    void scheduleAsyncTask(Runnable task, long delay, TimeUnit unit);
}
