/*
 * Saves remote images into the app's external Pictures directory and registers them with the
 * system gallery, running one pool task per URL. Each task reuses a file already saved under the
 * same derived name; otherwise it downloads the original-size image through Glide and copies it
 * out of Glide's cache. saveToGallery counts finished tasks under a lock and fires its listener
 * once, from whichever task finishes last. downloadToGalleryWithProgress instead reports each
 * task's start and end, so the caller can follow progress.
 */
package com.ixbevia.coslove.utils.image;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.ixbevia.coslove.utils.FileUtils;
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor;
import com.ixbevia.lib.common.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class CircleDownloadHelper {

    /**
     * 下载图片到本地
     * @param context context
     * @param urls  图片链接集合
     * @param circleDownListener 下载完成回调
     */
    public static void saveToGallery(Context context, List<String> urls, CircleDownListener circleDownListener){
        final List<String> imgPathsList = new ArrayList<>();
        // An empty urls list starts no task, so the listener is never called.
        final int size = urls.size();
        // Shared counter across pool threads; updated under its own lock when a task completes.
        final int[] successCount = {0};
        for (String url : urls) {

            CosThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    String fileName = getImageFileName(url);
                    final File file = new File(fileName);
                    // A file with the derived name counts as already saved: it is announced to the
                    // gallery again but not downloaded.
                    if (file.exists()){

                        notifyGallery(context, file);

                        if (countDone(successCount, imgPathsList, file.getAbsolutePath(), size)) {
                            CosThreadExecutor.runOnUiThread(()->{
                                circleDownListener.onSuccess(imgPathsList);
                            });
                        }

                        return;
                    };
                    // downloadOnly at SIZE_ORIGINAL fetches the unscaled image into Glide's disk
                    // cache, and get() blocks this pool thread until that finishes or fails.
                    FutureTarget<File> futureTarget = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    try {
                        File cacheFile = futureTarget.get();
                        //把 Glide 缓存文件复制到图片目录
                        FileUtils.copyFile(cacheFile.getAbsoluteFile(), file);
                        //通知系统相册刷新
                        notifyGallery(context, file);
                        if (countDone(successCount, imgPathsList, file.getAbsolutePath(), size)) {
                            CosThreadExecutor.runOnUiThread(()->{
                                circleDownListener.onSuccess(imgPathsList);
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure adds no path but still counts toward size. If the failing task
                        // is the last to finish, the listener receives null rather than the paths
                        // gathered by the others.
                        if (countDone(successCount, imgPathsList, null, size)) {
                            CosThreadExecutor.runOnUiThread(()->{
                                circleDownListener.onSuccess(null);
                            });
                        }
                    }
                }
            });

        }
    }

    /**
     * Adds the optional path and increments the shared count in one synchronized block, and
     * returns true for exactly one caller. For example, with 3 URLs the counts go 1, 2, 3, and
     * only the call that reaches 3 returns true.
     */
    private static boolean countDone(int[] count, List<String> paths, String path, int size) {
        synchronized (count) {
            if (path != null) {
                paths.add(path);
            }
            return ++count[0] == size;
        }
    }

    /**
     * Registers the file twice: it inserts an entry through MediaStore, then either runs a media
     * scan (API 19 and up) or, on older versions, sends a media-mounted broadcast for the file's
     * folder.
     */
    public static void notifyGallery(Context context,File file){
        try {
            //把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(),file.getAbsolutePath(),file.getName(),null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //Android 4.4 及以上使用媒体扫描
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            //高版本
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, (path, uri) -> {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(uri);
                context.sendBroadcast(mediaScanIntent);
            });
        } else {
            //低版本
            String relationDir = file.getParent();
            File file1 = new File(relationDir);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.fromFile(file1.getAbsoluteFile())));
        }
    }

    private static String getImageFileName(String url) {
        String fileName = "";
        try{
            // Keeps the URL's last segment, drops its extension and forces .png. For example, a
            // URL ending in /img/cat.jpg becomes Pictures/cat.png, so URLs that share a base name
            // map to the same file.
            fileName = AppUtils.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf(".")) + ".png";

        }catch (Exception e){
            // If the last '.' comes before the last '/' or is missing, substring throws, and a
            // millisecond timestamp becomes the name instead.
            fileName = AppUtils.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + System.currentTimeMillis() + ".png";
        }
        return fileName;
    }

    /**
     * 下载图片到本地 带进度条
     * @param context context
     * @param urls  图片链接集合
     * @param downGalleryListener 下载完成回调
     */
    public static void downloadToGalleryWithProgress(Context context, List<String> urls, List<File> files, DownGalleryListener downGalleryListener){
        for (String url : urls) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    String fileName = getImageFileName(url);
                    final File file = new File(fileName);
                    if (file.exists()){
                        // files is filled in the order tasks complete, not in URL order.
                        files.add(file);
                        CosThreadExecutor.runOnUiThread(()->{
                            downGalleryListener.onFinish(this);
                        });
                    } else {
                        FutureTarget<File> futureTarget = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        try {
                            File cacheFile = futureTarget.get();
                            //把 Glide 缓存文件复制到图片目录
                            FileUtils.copyFile(cacheFile.getAbsoluteFile(), file);
                            files.add(file);
                            CosThreadExecutor.runOnUiThread(()->{
                                downGalleryListener.onFinish(this);
                            });
                        } catch (Exception e) {
                            // A failed download adds nothing to files but still reports onFinish,
                            // so each onStart is matched by exactly one onFinish.
                            e.printStackTrace();
                            CosThreadExecutor.runOnUiThread(()->{
                                downGalleryListener.onFinish(this);
                            });
                        }
                    }
                }
            };
            // onStart runs before the task is queued, so the listener always sees a task start
            // before its onFinish can arrive.
            downGalleryListener.onStart(runnable);
            CosThreadExecutor.execute(runnable);
        }
    }

}
