/*
 * Supplies the tab configuration to callers through a single CallBack. getTab answers from
 * TabDataManager's in-memory cache when one exists; otherwise initTab asks the server. A usable
 * server reply has its test-domain URLs rewritten for the current environment, is saved as JSON in
 * DataServer, sets the banana flag and is handed to the callback. An empty reply or a failed
 * request falls back to the bundled tabs.json asset instead. A separate helper downloads a card
 * video once and records its state in DownLoadDataManager, keyed by the MD5 of the URL.
 */
package com.ixbevia.coslove.utils;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ixbevia.coslove.base.kvpre.KvModel;
import com.ixbevia.coslove.bean.DownLoadFileEntity;
import com.ixbevia.coslove.bean.DownLoadStatus;
import com.ixbevia.coslove.bean.TabData;
import com.ixbevia.coslove.http.api.TabApi;
import com.ixbevia.coslove.manager.DownLoadDataManager;
import com.ixbevia.coslove.manager.EnvTagManager;
import com.ixbevia.coslove.manager.SingleVideoDownloadManager;
import com.ixbevia.coslove.manager.TabDataManager;
import com.ixbevia.coslove.manager.TimeManager;
import com.ixbevia.coslove.utils.config.LogUtils;
import com.ixbevia.lib.common.bean.BaseHttpData;
import com.ixbevia.lib.common.utils.AppUtils;
import com.ixbevia.lib.common.utils.JsonUtil;
import com.ixbevia.lib.common.utils.MD5Utils;
import com.ixbevia.lib.data.DataServer;
import com.ixbevia.lib_tab.bean.TabBean;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.listener.OnHttpListener;

import java.io.File;
import java.util.Objects;

public class TabUtil {

    private static final String SP_KEY_TABS = "SP_KEY_TABS";
    private static final String ASSET_FILE_NAME = "tabs.json";
    private static final String ONLINE_DATA_SUCCESS_KEY = "online_data_success_key";

    /**
     * Created when the singleton is first built, so it binds to the Looper of the thread that
     * first calls getInstance.
     */
    private final Handler mHandler = new Handler();
    private boolean mHasCallBack;

    public interface CallBack {
        void onFinishedRequestCallback(TabData tabData);
    }

    /**
     * The holder class is loaded only on first access to INSTANCE, so the JVM's
     * class-initialisation rules give lazy, single construction without locking.
     */
    private static class Holder {
        private static final TabUtil INSTANCE = new TabUtil();
    }

    public static TabUtil getInstance() {
        return Holder.INSTANCE;
    }

    private TabUtil() {
    }

    /**
     * The in-memory cache wins. The callback runs synchronously on the caller's thread, and no
     * network request is made when the cache is present.
     */
    public void getTab(LifecycleOwner owner, CallBack callBack) {
        if (TabDataManager.INSTANCE.getCacheTabData() != null) {
            callBack.onFinishedRequestCallback(TabDataManager.INSTANCE.getCacheTabData());
            return;
        }
        initTab(owner, callBack);
    }

    private void initTab(LifecycleOwner owner, CallBack callBack) {
        // Tying the request to owner lets EasyHttp bind the call to that lifecycle. The channel
        // and version name go to the server, which chooses which tabs to return.
        EasyHttp.get(owner)
                .api(new TabApi()
                        .setAppMarket(ChannelUtils.Companion.getChannel())
                        .setAppVersion(AppUtils.getVersionName()))
                .request(new OnHttpListener<BaseHttpData<TabData>>() {
                    @Override
                    public void onSucceed(BaseHttpData<TabData> data) {
                        // Clears every pending callback and message on mHandler before answering,
                        // so nothing queued earlier can fire after this result.
                        mHandler.removeCallbacksAndMessages(null);

                        TabData tabData = data.getData();
                        // A null body, null list or empty list all count as no data, and the
                        // bundled asset is used instead.
                        if (tabData == null || tabData.getTabs() == null || tabData.getTabs().isEmpty()) {
                            callBackInnerData(callBack);
                        } else {
                            // 动态替换tab链接里的 test 环境，用于切换环境
                            if (tabData.getTabs() != null) {
                                for (TabBean itemTabBean : tabData.getTabs()) {
                                    if (!TextUtils.isEmpty(itemTabBean.getUrl()) && itemTabBean.getUrl().contains("test-web-m.example")) {
                                        String env = EnvTagManager.Companion.getDomainPrefix();
                                        String curUrl = itemTabBean.getUrl();
                                        String realUrl = curUrl.replace("test-web-m.example",
                                                env + "web-m.example");
                                        if (!Objects.equals(itemTabBean.getUrl(), realUrl)) {
                                            itemTabBean.setUrl(realUrl);
                                        }
                                    }
                                }
                            }
                            // Persisting and setting the flag come before the callback, so the
                            // callback already sees the updated stored state.
                            updateLocalCache(tabData);
                            KvModel.INSTANCE.setBanana(tabData.getIsBanana());
                            callBack.onFinishedRequestCallback(tabData);
                        }
                        // Runs for both success branches, including the fallback to the asset. It
                        // does not run on failure, because there is no server time to sync then.
                        TimeManager.syncServerTime(data.getServerTime());
                    }

                    @Override
                    public void onFail(Exception e) {
                        mHandler.removeCallbacksAndMessages(null);
                        // Failure never reaches the caller as an error. It always gets the bundled
                        // tabs instead.
                        callBackInnerData(callBack);
                    }
                });
    }

    private void checkForDownloadVideo(final String videoUrl) {

        if (videoUrl == null || videoUrl.isEmpty()) {
            return;
        }
        final SingleVideoDownloadManager singleVideoDownloadManager = SingleVideoDownloadManager.Companion.getInstance();
        final DownLoadDataManager downLoadDataManager = DownLoadDataManager.Companion.getInstance();
        final String curPath = singleVideoDownloadManager.getVideoSavePath(videoUrl);
        // Only the first completed card-type entry is compared, so a single cached card video is
        // tracked at a time.
        DownLoadFileEntity downLoadFileEntity = downLoadDataManager.firstCompleteCardType();

        LogUtils.i("抽卡视频url:" + videoUrl);

        // All four checks must hold to skip the download. They are: an entry exists, its code
        // matches this URL's MD5, its status is finish, and the file is still on disk.
        if (downLoadFileEntity != null
                && TextUtils.equals(downLoadFileEntity.getCode(), MD5Utils.toMD5(videoUrl))
                && downLoadFileEntity.getStatus() == DownLoadStatus.INSTANCE.getFinish()  //  有完成下载的抽卡视频
                && FileUtils.isFileExists(downLoadFileEntity.getFilePath())) {                      //  确定有文件存在
            LogUtils.i("该抽卡视频已经下载，无需再次下载:" + videoUrl);
            LogUtils.i("再次确定文件存在么路径：" + curPath);
            LogUtils.i("再次确定文件存在么：" + FileUtils.isFileExists(downLoadFileEntity.getFilePath()));
        } else {
            // 进行视频下载缓存
            LogUtils.i("该抽卡视频未下载，进行下载:" + videoUrl);
            singleVideoDownloadManager.downloadVideo(videoUrl, new OnDownloadListener() {
                @Override
                public void onStart(File file) {
                    String path = file.getAbsolutePath();
                    LogUtils.i("开始：保存视频到磁盘:" + path);
                    // The start state is recorded under the URL's MD5, so an interrupted download
                    // is never treated as finished by the check above.
                    DownLoadFileEntity downLoadFileEntity = new DownLoadFileEntity(MD5Utils.toMD5(videoUrl), path, DownLoadStatus.INSTANCE.getStart(), "type_card_video");
                    downLoadDataManager.addOrUpdateAndSave(downLoadFileEntity);
                }

                @Override
                public void onProgress(File file, int i) {
                }

                @Override
                public void onComplete(File file) {
                    String path = file.getAbsolutePath();
                    LogUtils.i("完成：保存视频到磁盘:" + path);
                    DownLoadFileEntity downLoadFileEntity = new DownLoadFileEntity(MD5Utils.toMD5(videoUrl), path, DownLoadStatus.INSTANCE.getFinish(), "type_card_video");
                    // On completion, all older card-type entries are replaced by this one. This
                    // keeps firstCompleteCardType pointing at the latest video.
                    downLoadDataManager.deleteAllCardTypeAndSaveNew(downLoadFileEntity);
                }

                @Override
                public void onError(File file, Exception e) {

                }

                @Override
                public void onEnd(File file) {

                }
            });
        }
    }

    private void callBackInnerData(CallBack callBack) {
        // Reads and parses tabs.json from assets. It does not touch the stored cache or the banana
        // flag.
        TabData tabData = JsonUtil.fromJsonString(ResourceUtils.readAssets2String(ASSET_FILE_NAME), TabData.class);
        callBack.onFinishedRequestCallback(tabData);
        LogUtils.e("使用内置数据");

    }

    private void updateLocalCache(TabData tabData) {
        // Stores the full tab data as a JSON string and marks that online data was saved at least
        // once.
        DataServer.Companion.getInstance().putString(SP_KEY_TABS, JsonUtil.toJsonString(tabData));
        DataServer.Companion.getInstance().putBool(ONLINE_DATA_SUCCESS_KEY, true);
        LogUtils.e("使用网络数据更新本地缓存");
    }


    private boolean canUseLocalCache() {
        // Reports false until updateLocalCache has succeeded at least once.
        return DataServer.Companion.getInstance().getBool(ONLINE_DATA_SUCCESS_KEY, false);
    }


}
