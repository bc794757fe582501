/*
 * Keeps a disk cache of downloaded URL resources, with one directory per LruCacheModel supplied by
 * subclasses and each file named from the MD5 of its URL plus the URL's suffix. cacheResource
 * registers a ResourceCacheTask in a key-to-task map and hands it to the shared thread pool.
 * getCacheResource does one of three things: it reports an existing file at once, attaches its
 * callback to a running task, or starts a download and then attaches. The map is guarded by this
 * instance's lock, which a task also takes when it finishes. releaseCacheDirMemory trims the
 * temporary directory by age and then by total size, with deletions running on the pool.
 */
package xyz.calretra.common.v2.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.conn.http.CommonRequestBuilder;
import xyz.calretra.common.v2.conn.http.exec.IBaseHttpExecutor;
import xyz.calretra.common.v2.encrypt.impl.MD5Util;
import xyz.calretra.common.v2.persistent.file.FileUtils;
import xyz.calretra.common.v2.thread.pool.CommonThreadPool;
import xyz.calretra.common.v2.tool.date.DateUtil;
import xyz.calretra.common.v2.tool.str.StringUtil;

public abstract class IBaseLruCache implements IResourceLruCache {
    private final String TASK_HOLDER_KEY_FORMAT = "%s_%s";
    private final long M2BYTE = 1024 * 1024;
    /**
     * Computed during base-class construction by calling the subclass's maxCacheSizeM(), so the
     * override must not depend on the subclass's own fields, which are not yet set at that point.
     * The int result is widened to long before multiplying, so 50 gives 52,428,800 bytes.
     */
    private final long mMaxCacheSizeByte = maxCacheSizeM() * M2BYTE;
    /**
     * Plain HashMap; every access holds this instance's lock, including the removal in the
     * download task's completion path.
     */
    private final Map<String, ResourceCacheTask> cacheTaskHolder = new HashMap<>();

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    IBaseLruCache() {
    }

    /**
     * If a download for this URL and model is registered, the callback is attached to it.
     * Otherwise an existing file is reported immediately on the calling thread while the lock is
     * held. Otherwise a download is started and the method calls itself once, so that it finds the
     * new task and attaches the callback.
     */
    public synchronized void getCacheResource(Context context, String url, LruCacheModel cacheModel, IResourceCacheCallback callback){
        if(isCaching(url, cacheModel)){
            ResourceCacheTask task = getCacheTask(url, cacheModel);
            if(task != null){
                // Replaces any callback already set on the task, so only the most recently
                // attached caller is notified. The task's completion path needs this same lock
                // before it notifies, so a task on another thread cannot report until this call
                // has returned.
                task.injectCacheCallback(callback);
            }
        }else {
            File cacheDir = getCacheDir(context, cacheModel);
            if(cacheDir != null){
                String name = getCacheFileName(url);
                File cacheFile = new File(cacheDir, name);

                if(cacheFile.exists()){
                    if(callback != null){
                        callback.onCacheDone(cacheFile);
                    }
                }else {
                    cacheResource(context, url, cacheModel);

                    // Relies on cacheResource having put the task in the holder; the lock is
                    // reentrant, so the nested call proceeds on the same thread.
                    getCacheResource(context, url, cacheModel, callback);
                }
            }
        }
    }

    /**
     * Only the TEMPORARY directory is trimmed: first files older than seven days, then half of the
     * files if the directory exceeds the size limit. Both deletions run on the pool, so the size
     * check can still count files the expiry task has not removed yet.
     */
    public void releaseCacheDirMemory(Context context) {
        File cacheDir = getCacheDir(context, LruCacheModel.TEMPORARY);

        if(cacheDir != null){
            clearExpireResource(cacheDir, 7);

            clearOutOfMemoryResource(cacheDir);
        }
    }

    private void clearExpireResource(File dir, int days) {
        // Cutoff time the given number of days back; files older than it are passed to the delete
        // task.
        long timeMillisBeforeDay = DateUtil.getTimeMillisBeforeDay(days);

        File[] deleteFiles = FileUtils.filterFileByExpire(dir, timeMillisBeforeDay);

        ResourceDeleteTask resourceDeleteTask = new ResourceDeleteTask(deleteFiles);

        CommonThreadPool.getInstance().executeResourceCacheTask(resourceDeleteTask);
    }

    private void clearOutOfMemoryResource(File dir){
        if(dir == null || !dir.exists() || !dir.isDirectory()){
            return;
        }

        // Compared with the limit from maxCacheSizeM(); at or below the limit nothing is deleted.
        long dirLength = FileUtils.getFolderSizeByte(dir);

        if(dirLength > mMaxCacheSizeByte){
            List<File> allFile = new ArrayList<File>();

            // Only direct children are listed and sorted; a null listing, which listFiles returns
            // on an I/O error, skips the trim.
            File[] files = dir.listFiles();

            if(files != null){
                Collections.addAll(allFile, files);

                // Sorts oldest first by modification time. Equal timestamps compare as equal.
                Collections.sort(allFile, (o1, o2) -> {
                    return Long.compare(o1.lastModified(), o2.lastModified());

                });

                // Deletes half of the entries, taken from the front of the oldest-first list. With
                // 5 files, 2 are removed. A single file is never deleted.
                int deleteCount = allFile.size() / 2;

                if(deleteCount > 0){
                    File[] delete = new File[deleteCount];

                    for(int i = 0; i < deleteCount; i++){
                        delete[i] = allFile.get(i);
                    }

                    ResourceDeleteTask resourceDeleteTask = new ResourceDeleteTask(delete);

                    CommonThreadPool.getInstance().executeResourceCacheTask(resourceDeleteTask);
                }
            }
        }
    }

    /**
     * Callers treat a null directory as nothing to do: no download, no callback, no trim.
     */
    protected abstract File getCacheDir(Context context, LruCacheModel model);

    /**
     * Cache size limit in megabytes; it is read once, during construction.
     */
    protected abstract int maxCacheSizeM();

    /**
     * Starts a download only when the URL is non-empty, no file for it exists in the model's
     * directory, no task for the same key is registered, and the directory is non-null; otherwise
     * it returns silently.
     */
    public synchronized void cacheResource(Context context, String url, LruCacheModel cacheModel){
        if(!TextUtils.isEmpty(url)){
            if(!hasCache(context, url, cacheModel)){
                if(!isCaching(url, cacheModel)){
                    String filename = getCacheFileName(url);

                    File dir = getCacheDir(context, cacheModel);

                    if(dir != null){
                        String key = getCacheTaskKey(url, cacheModel);

                        ResourceCacheTask resourceCacheTask = new ResourceCacheTask(url, new File(dir, filename), key) {
                            @Override
                            void onCacheFinished(String key, File file) {
                                //移除正在下载的任务
                                synchronized (IBaseLruCache.this) {
                                    // Removing the key before notifying lets a later request start
                                    // a fresh download or find the finished file on disk; the
                                    // notification itself runs outside the lock.
                                    cacheTaskHolder.remove(key);
                                }

                                // A success still reports an exception if the file is missing
                                // afterward; failures pass null and take this path as well.
                                if(file != null && file.exists()){
                                    callbackCacheDone(file);
                                }else {
                                    callbackCacheException();
                                }
                            }
                        };

                        // Registered before submission, so a concurrent or nested call sees
                        // isCaching as true and attaches to this task instead of starting another.
                        cacheTaskHolder.put(key, resourceCacheTask);

                        CommonThreadPool.getInstance().executeResourceCacheTask(resourceCacheTask);
                    }
                }
            }
        }
    }

    /**
     * Both this lookup and isCaching are called only from synchronized methods, so the holder is
     * read under the instance lock.
     */
    private ResourceCacheTask getCacheTask(String url, LruCacheModel cacheModel){
        if(cacheTaskHolder != null){
            String key = getCacheTaskKey(url, cacheModel);

            return cacheTaskHolder.get(key);
        }

        return null;
    }

    /**
     * Joins the cache file name and the model name. For example, a URL ending in .png under
     * TEMPORARY gives "<md5>.png_TEMPORARY", so one URL in two models runs two tasks. URLs with no
     * suffix get an empty file name and therefore share one key per model.
     */
    private String getCacheTaskKey(String url, LruCacheModel cacheModel){
        return String.format(TASK_HOLDER_KEY_FORMAT, getCacheFileName(url), cacheModel.name());
    }

    private boolean isCaching(String url, LruCacheModel cacheModel) {
        if(cacheTaskHolder != null){
            String key = getCacheTaskKey(url, cacheModel);

            return cacheTaskHolder.containsKey(key);
        }

        return false;
    }

    private boolean hasCache(Context context, String url, LruCacheModel cacheModel) {
        File cacheDir = getCacheDir(context, cacheModel);

        if(cacheDir != null && cacheDir.exists()){
            String filename = getCacheFileName(url);

            return FileUtils.hasFile(cacheDir, filename);
        }

        return false;
    }

    /**
     * Builds the name from the MD5 of the full URL, a dot, and the suffix taken from the URL; an
     * empty or suffix-less URL gives an empty string.
     */
    private String getCacheFileName(String url) {
        if(!TextUtils.isEmpty(url)){
            String suffix = StringUtil.getFileSuffixFromURL(url);
            if(!TextUtils.isEmpty(suffix)){
                String md5 = MD5Util.md5(url);

                return (md5 + "." + suffix);
            }
        }

        return "";
    }

    /**
     * Deletes each given file on a pool thread and ignores the delete() results; a null array does
     * nothing.
     */
    private static class ResourceDeleteTask implements Runnable{
        private final File[] mDeleteFiles;

        ResourceDeleteTask(File[] mDeleteFiles) {
            this.mDeleteFiles = mDeleteFiles;
        }

        @Override
        public void run() {
            if(mDeleteFiles != null){
                for(File del: mDeleteFiles){
                    del.delete();
                }
            }
        }
    }

    /**
     * Downloads one URL to its cache file; the subclass created in cacheResource decides what
     * completion does, and the task holds at most one callback.
     */
    private abstract static class ResourceCacheTask implements Runnable{
        private final String mURL;
        private final File mCacheFile;
        private final String mTaskKey;

        private IResourceCacheCallback mCallback;

        private ResourceCacheTask(String mURL, File mCacheFile, String mTaskKey) {
            this.mURL = mURL;
            this.mCacheFile = mCacheFile;
            this.mTaskKey = mTaskKey;
        }

        @Override
        public void run() {
            // The download follows redirects regardless of other request settings.
            CommonRequestBuilder builder = new CommonRequestBuilder()
                    .autoRedirected(true)
                    .concern(new IBaseHttpResponseCallback() {
                        @Override
                        public void successCallback(IBaseHttpResponse result) {
                            // Success passes the target file without checking it; onCacheFinished
                            // checks that the file exists before reporting it as done.
                            onCacheFinished(mTaskKey, mCacheFile);
                        }

                        @Override
                        public void failCallback(IHttpRequestError error) {
                            // On failure the task is removed from the holder, so later requests
                            // for this key start a new download.
                            onCacheFinished(mTaskKey, null);
                        }
                    });

            builder.download(mURL, mCacheFile);

            IBaseHttpExecutor iBaseHttpExecutor = builder.performLocalIO();

            // The executor is run directly on the current thread, so the download occupies the
            // pool thread running this task.
            iBaseHttpExecutor.run();
        }

        private void injectCacheCallback(IResourceCacheCallback callback){
            this.mCallback = callback;
        }

        void callbackCacheDone(File file){
            if(mCallback != null){
                mCallback.onCacheDone(file);
            }
        }

        void callbackCacheException(){
            if(mCallback != null){
                mCallback.onCacheException();
            }
        }

        abstract void onCacheFinished(String key, File file);
    }
}
