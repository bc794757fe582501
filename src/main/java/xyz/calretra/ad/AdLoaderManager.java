/*
 * Loads native ads for one space by racing a network bid request against a cached response, then
 * hands the outcome to a listener through a message handler. load stores the init config and slot
 * and runs a LoadRunnable on the thread pool. That runnable reports the load, starts an
 * HttpLoadTask and a LocalLoadTask on separate pool queues, and blocks on a latch with a count of
 * two; each task releases one count. A shared LoaderCoordinator lets whichever task wins first
 * cancel the other, and a cancelled task also gives up its count. The runnable then prefers the
 * network response, turns its bids into INativeAdItem objects, posts success or an error code, and
 * may start a background request that only refills the cache.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import xyz.calretra.ad.model.impl.db.AdvertisingDBModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.AdResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.ext.ResponseExtModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.SeatBidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.model.impl.resp.basic.ASNPResponse;
import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.StrategyModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.cache.AdCacheModel;
import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.ad.publish.ad.nativead.INativeAdItem;
import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.encrypt.ILinkedEncrypt;
import xyz.calretra.common.v2.encrypt.LinkedEncryptManager;
import xyz.calretra.common.v2.encrypt.impl.Base64Util;
import xyz.calretra.common.v2.log.SDKLog;
import xyz.calretra.common.v2.thread.pool.IBaseThreadPool;
import xyz.calretra.common.v2.thread.pool.ScopeThreadPoolManager;
import xyz.calretra.common.v2.thread.timer.task.ICommonTimeoutTask;
import xyz.calretra.common.v2.tool.collection.CollectionFetch;
import xyz.calretra.common.v2.tool.collection.ICollectionFetchCompare;
import xyz.calretra.common.v2.tool.json.JsonUtil;

public final class AdLoaderManager extends BaseAdManager implements AdLoader {
    private final AdResultHandler handler;
    /**
     * Passed to BidRequestBuilder.init on every request this manager sends.
     */
    private final AdType eventReporter;
    /**
     * initConfig and adSlot are set by load before the runnable exists. The tasks and
     * findCacheModel read these outer fields while they run, so a second load replaces them for a
     * race that is still running.
     */
    private ASNPInitConfig initConfig;
    private final IBaseThreadPool threadPool;
    private AdSlot adSlot;

    /**
     * Turns loader messages into listener calls: what 1 carries the ad list and what 0 an
     * AdErrorCode. Other codes, a null message, a wrong payload type or no listener are dropped.
     */
    private static class AdResultHandler extends WeakContextHandler {
        private AdLoadListener listener;

        private AdResultHandler(Context context) {
            super(context);
        }

        private void setListener(AdLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onMessage(Message msg) {
            if (msg == null || listener == null) return;
            switch (msg.what) {
                case 1:
                    if (msg.obj instanceof List) {
                        listener.onAdLoaded((List<INativeAdItem>) msg.obj);
                    }
                    break;
                case 0:
                    if (msg.obj instanceof AdErrorCode) {
                        listener.onAdError((AdErrorCode) msg.obj);
                    }
                    break;
            }
        }
    }

    // ──────────── 加载协调器 ────────────

    private static class LoaderCoordinator {
        /**
         * Holds the two tasks of one race, keyed RunHttp and RunLocal, behind a single lock.
         */
        private final Object lock = new Object();
        private final Map<String, BaseLoadTask> loaderMap;

        private LoaderCoordinator(Map<String, BaseLoadTask> loaders) {
            this.loaderMap = loaders;
        }

        /**
         * Cancels the named task and empties the map under the lock, so only the first winner
         * cancels anything and a later call finds no task. For example, once the HTTP task has won
         * and cancelled RunLocal, the local timeout firing afterwards cannot cancel the HTTP task.
         */
        private void cancelLoader(String tag) {
            synchronized (lock) {
                if (loaderMap == null) return;
                BaseLoadTask task = loaderMap.get(tag);
                if (task != null) {
                    task.cancel();
                    loaderMap.clear();
                }
            }
        }
    }

    // ──────────── 基础加载任务 ────────────

    private static abstract class BaseLoadTask implements Runnable {
        /**
         * Written by cancel and read from network callbacks and from setResponse, which can run on
         * other threads.
         */
        protected volatile boolean canceled = false;

        protected Context context;
        protected ConfigResponseModel config;
        protected AdRequestContext adRequest;
        protected AdSlot slot;
        /**
         * Shared race latch. It is nulled after the first countDown, so each task subtracts at
         * most one count however many of success, error, timeout or cancel fire. It is null for
         * the refresh task, which turns releases into no-ops.
         */
        protected CountDownLatch latch;

        private AdResponseModel response;
        private AdErrorCode error;
        private LoaderCoordinator coordinator;

        BaseLoadTask(Context ctx, ConfigResponseModel adCfg,
                     AdRequestContext adRequest, AdSlot adSlot, CountDownLatch latch) {
            this.context = ctx;
            // Each task works on its own deep copy of the config. A null adCfg throws
            // NullPointerException here.
            this.config = adCfg.deepCopy();
            this.adRequest = adRequest;
            this.slot = adSlot;
            this.latch = latch;
        }

        void setCoordinator(LoaderCoordinator coordinator) {
            this.coordinator = coordinator;
        }

        AdResponseModel getResponse() {
            return response;
        }

        /**
         * Cancels the opposite task. HttpLoadTask's isRemote returns false, so it names RunLocal;
         * LocalLoadTask's returns true, so it names RunHttp.
         */
        void notifyCoordinator() {
            if (coordinator != null) {
                coordinator.cancelLoader(isRemote() ? "RunHttp" : "RunLocal");
            }
        }

        /**
         * Marks the task as lost and gives up its latch count, so the waiting runnable does not
         * wait on it.
         */
        protected synchronized void cancel() {
            canceled = Boolean.TRUE;
            releaseLatch();
        }

        protected void releaseLatch() {
            if (latch != null) {
                latch.countDown();
                latch = null;
            }
        }

        /**
         * Ignored once cancelled, so a losing task cannot overwrite the result after the race is
         * decided.
         */
        protected void setResponse(AdResponseModel response) {
            if (!canceled) {
                this.response = response;
            }
        }

        void setError(AdErrorCode adErrorCode) {
            this.error = adErrorCode;
        }

        AdErrorCode getError() {
            return error;
        }

        protected abstract boolean isRemote();
    }

    // ──────────── HTTP 加载任务 ────────────

    private class HttpLoadTask extends BaseLoadTask {
        /**
         * True only for the background refresh. Its failures are ignored, and any parsed response
         * goes to the cache instead of becoming the result.
         */
        private final boolean fromCache;
        private ICommonTimeoutTask timeoutTask;
        /**
         * Set only when this task's response became the race result; maybeRefresh reads it after
         * the race.
         */
        private boolean responded = false;

        HttpLoadTask(Context ctx, ConfigResponseModel adCfg,
                     AdRequestContext adRequest, AdSlot adSlot,
                     CountDownLatch latch, boolean fromCache) {
            super(ctx, adCfg, adRequest, adSlot, latch);
            this.fromCache = fromCache;
            // The timeout is built here but only starts counting in run.
            startTimeout(adSlot);
        }

        @Override
        public void run() {
            responded = Boolean.FALSE;
            if (timeoutTask != null) {
                timeoutTask.startCountDown();
            }
            String requestUrl = resolveUrl(config);
            BidRequestBuilder builder = new BidRequestBuilder(context, spaceId);
            builder.init(slot, initConfig, eventReporter, adRequest.getSessionId());

            IBaseHttpResponseCallback callback = new IBaseHttpResponseCallback() {
                @Override
                public void failCallback(IHttpRequestError iHttpRequestError) {
                    // A refresh failure is silent: no error is recorded and there is no latch to
                    // release.
                    if (fromCache) {
                        return;
                    }
                    setError(AdErrorCode.ERROR_REQUEST_FAILED);
                    releaseLatch();
                }

                @Override
                public void successCallback(IBaseHttpResponse iBaseHttpResponse) {
                    AdErrorCode[] errs = new AdErrorCode[1];
                    AdResponseModel resp = parseResponse(iBaseHttpResponse.getResponseResult(), errs);
                    if (resp != null) {
                        // Late responses from a cancelled task and refresh responses are kept for
                        // the next load. They are stored in memory and in the database under the
                        // slot's space ID, in the cache found by the manager's spaceId.
                        if (canceled || fromCache) {
                            // 已被取消或为缓存刷新请求——写入缓存备用
                            AdCache cache = AdCacheManager.getInstance()
                                    .getOrCreateImplement(context, getOuterManager().spaceId);
                            if (cache != null) {
                                cache.putMemoryResponse(slot.getSpaceID(), resp);
                                cache.saveDbResponse(initConfig.getAppId(), slot.getSpaceID(), resp);
                            }
                        } else {
                            // Winning path: record the result, then cancel the local task.
                            // Cancelling clears the local task's cached response, so onResponses
                            // uses this one.
                            responded = Boolean.TRUE;
                            setResponse(resp);
                            notifyCoordinator();
                        }
                        releaseLatch();
                    } else {
                        // errs[0] was filled by parseResponse with either the request failure or
                        // the parse failure.
                        setError(errs[0]);
                        releaseLatch();
                    }
                }
            };

            AdLoaderManager.this.sendRequest(requestUrl, builder, callback);
        }

        private void startTimeout(AdSlot adSlot) {
            if (adSlot == null) return;
            // Defaults to ten seconds, and a positive slot timeout replaces it. For example, 3000
            // gives 3000 ms, while 0 or a negative value keeps 10000.
            long timeout = 10000L;
            if (adSlot.getTimeoutMillion() > 0L) {
                timeout = adSlot.getTimeoutMillion();
            }
            timeoutTask = new ICommonTimeoutTask(timeout) {
                @Override
                protected void onScheduleTimeout() {
                    // On expiry the error is recorded and this task's count is released, so the
                    // race can end without a network reply.
                    setError(AdErrorCode.ERROR_REQUEST_TIME_OUT);
                    timeoutTask.cancelCountDown();
                    releaseLatch();
                }
            };
        }

        /**
         * Returns the decoded model, or null with errorHolder[0] set. ERROR_RESPONSE_PARSE_FAILED
         * means the decrypted JSON would not parse into the model. ERROR_REQUEST_FAILED covers
         * empty input, an unsuccessful envelope, and decrypted text that is empty or not JSON.
         */
        private AdResponseModel parseResponse(String raw, AdErrorCode[] errorHolder) {
            if (!TextUtils.isEmpty(raw)) {
                ASNPResponse asnpResp = new ASNPResponse(raw);
                if (asnpResp.isSuccess()) {
                    String data = asnpResp.getData();
                    // The decryption key is the space's stored asnpAdPattern value, with a fixed
                    // default when none is stored.
                    String key = StorageHelper.getString(context,
                            StorageHelper.getFileName(spaceId), "asnpAdPattern", "101,1001");
                    ILinkedEncrypt enc = LinkedEncryptManager.getInstance()
                            .getOrCreateImplement(context, spaceId);
                    String json = enc.decrypt(data, key, ILinkedEncrypt.B64Model.STEP_BY_STEP, false);
                    if (!TextUtils.isEmpty(json) && JsonUtil.isValidJson(json)) {
                        AdResponseModel resp = new AdResponseModel(json);
                        if (resp.hasParseException()) {
                            if (errorHolder != null && errorHolder.length > 0) {
                                errorHolder[0] = AdErrorCode.ERROR_RESPONSE_PARSE_FAILED;
                            }
                            resp = null;
                        }
                        return resp;
                    }
                }
            }
            if (errorHolder != null && errorHolder.length > 0) {
                errorHolder[0] = AdErrorCode.ERROR_REQUEST_FAILED;
            }
            return null;
        }

        /**
         * Fallback request address: one of two fixed Base64 strings, picked by the instance's
         * isUseHttps. It is null when no AdInstance exists for the space.
         */
        private String getDefaultUrl() {
            AdInstance m = (AdInstance) AdInstanceManager.getInstance()
                    .getOrCreateImplement(context, spaceId);
            if (m != null) {
                ASNPInitConfig cfg = m.getInitConfig();
                if (cfg != null && cfg.isUseHttps()) {
                    return Base64Util.decodeToString("aHR0cHM6Ly9zZGstYXBpLmFkbi1wbHVzLmNvbS5jbi9hcGkvdjIvYWQvZ2V0QWQ="
                            .getBytes());
                }
                return Base64Util.decodeToString("aHR0cDovL3Nkay1hcGkuYWRuLXBsdXMuY29tLmNuL2FwaS92Mi9hZC9nZXRBZA=="
                        .getBytes());
            }
            return null;
        }

        /**
         * A non-empty ad URL from the config is used; otherwise the built-in default is used.
         */
        private String resolveUrl(ConfigResponseModel adCfg) {
            String url = null;
            if (adCfg != null && adCfg.getRequestUrl() != null) {
                url = adCfg.getRequestUrl().getAdUrl();
            }
            if (TextUtils.isEmpty(url)) {
                url = getDefaultUrl();
            }
            return url;
        }

        @Override
        protected boolean isRemote() {
            return Boolean.FALSE;
        }

        final AdLoaderManager getOuterManager() {
            return AdLoaderManager.this;
        }
    }

    // ──────────── 本地缓存加载任务 ────────────

    private class LocalLoadTask extends BaseLoadTask {
        private final AdCache localCache;
        private AdCacheModel cacheModel;
        private AdvertisingDBModel dbModel;
        /**
         * Becomes true once a cached response is found and stays true even if the task is later
         * cancelled; maybeRefresh skips the refresh when it is set.
         */
        private boolean hit = false;
        /**
         * Exists only when the space's cache config has a positive reqAdTimeLimit. It is how long
         * a cache hit waits for the network before it wins.
         */
        private ICommonTimeoutTask timeoutTask;

        LocalLoadTask(Context ctx, ConfigResponseModel adCfg,
                      AdRequestContext adRequest, AdSlot adSlot,
                      CountDownLatch latch) {
            super(ctx, adCfg, adRequest, adSlot, latch);
            initCache(adCfg);
            localCache = AdCacheManager.getInstance()
                    .getOrCreateImplement(ctx, spaceId);
        }

        /**
         * Clears the response before super.cancel sets the flag, because setResponse ignores
         * writes once cancelled. The database row taken in run is then handed back to the cache.
         */
        @Override
        protected void cancel() {
            setResponse((AdResponseModel) null);
            if (dbModel != null && localCache != null) {
                localCache.releaseDbModel(dbModel);
            }
            super.cancel();
        }

        @Override
        public void run() {
            hit = Boolean.FALSE;
            // Caching is off or unconfigured for this space, so the count is released at once and
            // the race depends on the network alone.
            if (!isCacheValid(cacheModel)) {
                releaseLatch();
                return;
            }
            AdCache cache = localCache;
            if (cache != null) {
                // Memory is checked first, then the database row for the app and space. Unparsable
                // content counts as a miss.
                AdResponseModel resp = cache.getMemoryResponse(slot.getSpaceID());
                if (resp == null) {
                    dbModel = cache.queryDbModel(initConfig.getAppId(), slot.getSpaceID());
                    if (dbModel != null && !TextUtils.isEmpty(dbModel.getContent())) {
                        resp = new AdResponseModel(dbModel.getContent());
                        if (resp.hasParseException()) {
                            resp = null;
                        }
                    }
                }
                if (resp != null) {
                    setResponse(resp);
                    hit = Boolean.TRUE;
                    // With a grace period, the hit waits for the network. For example, with a
                    // limit of 500 and a hit at 10 ms, an HTTP reply at 300 ms wins and clears
                    // this response; if the reply comes at 800 ms, the timeout at 510 ms cancels
                    // HTTP and the late reply is only cached. Without a grace period, the cache
                    // wins immediately.
                    if (timeoutTask != null) {
                        timeoutTask.startCountDown();
                    } else {
                        notifyCoordinator();
                        releaseLatch();
                    }
                    return;
                }
            }
            releaseLatch();
        }

        private void initCache(ConfigResponseModel adCfg) {
            if (adCfg == null) return;
            cacheModel = findCacheModel(adCfg);
            if (cacheModel != null) {
                long timeout = cacheModel.getReqAdTimeLimit();
                if (timeout > 0L) {
                    timeoutTask = new ICommonTimeoutTask(timeout) {
                        @Override
                        protected void onScheduleTimeout() {
                            // Grace period over: cancel the HTTP task and release this count. If
                            // HTTP already won, the coordinator's map is empty and the latch
                            // reference is null, so both calls do nothing.
                            notifyCoordinator();
                            releaseLatch();
                        }
                    };
                }
            }
        }

        @Override
        protected boolean isRemote() {
            return Boolean.TRUE;
        }
    }

    // ──────────── 构造 & 公开方法 ────────────

    public AdLoaderManager(Context context, String spaceId, AdType reporter) {
        super(context, spaceId);
        // Each manager gets one handler, and its pool is scoped to this context and spaceId.
        this.handler = new AdResultHandler(context);
        this.eventReporter = reporter;
        threadPool = ScopeThreadPoolManager.getInstance()
                .getOrCreateImplement(this.context, this.spaceId);
    }

    @Override
    public void setListener(AdLoadListener adLoadListener) {
        handler.setListener(adLoadListener);
    }

    @Override
    public void load(ASNPInitConfig initConfig, ConfigResponseModel adCfg,
                     AdSlot adSlot, AdRequestContext adRequest) {
        // Order matters here. LoadRunnable's constructor reads initConfig, and the local task's
        // cache lookup reads adSlot, so both are stored first.
        this.initConfig = initConfig;
        this.adSlot = adSlot;
        LoadRunnable loadRunnable = new LoadRunnable(adCfg, adSlot, adRequest);
        // Without a pool nothing runs, and the listener is never called.
        if (threadPool != null) {
            threadPool.executeBasicAsyncTask(loadRunnable);
        }
    }

    // ──────────── 内部执行体 ────────────

    private class LoadRunnable implements Runnable {
        /**
         * Reports request events through an implementation looked up by the slot's apiKey.
         */
        private final AdLoader2 reporter;
        private final ConfigResponseModel config;
        private final AdSlot slot;
        private final AdRequestContext adRequest;

        private LoadRunnable(ConfigResponseModel adCfg, AdSlot adSlot,
                             AdRequestContext adRequest) {
            // Works on a deepCopy of the request context, updated with the init config's currency
            // and stamped with the load's start time.
            this.adRequest = adRequest.deepCopy();
            this.adRequest.updateCurrency(initConfig);
            this.adRequest.setStartTimeMillis(System.currentTimeMillis());
            this.config = adCfg;
            this.slot = adSlot;
            reporter = AdLoaderManager2.getInstance()
                    .getOrCreateImplement(context, adSlot.getApiKey());
        }

        @Override
        public void run() {
            // 上报加载开始
            HelperManager.getInstance()
                    .getOrCreateImplement(context, spaceId)
                    .reportEvent(slot.getSpaceID(), AdRequest.EVENT_REPORT_LOAD_CODE);
            reporter.reportRequestEvent(AdRequest.EVENT_REPORT_REQUEST_CODE, adRequest);

            // 创建加载任务（竞争模式）
            CountDownLatch latch = new CountDownLatch(2);
            HttpLoadTask httpTask = new HttpLoadTask(context, config, adRequest, slot, latch, false);
            LocalLoadTask localTask = new LocalLoadTask(context, config, adRequest, slot, latch);
            Map<String, BaseLoadTask> raceLoaders = new ArrayMap<>();
            raceLoaders.put("RunHttp", httpTask);
            raceLoaders.put("RunLocal", localTask);

            LoaderCoordinator coordinator = new LoaderCoordinator(raceLoaders);
            httpTask.setCoordinator(coordinator);
            localTask.setCoordinator(coordinator);

            // 并发执行
            if (threadPool != null) {
                threadPool.executeRequestAsyncTask(httpTask);
                threadPool.executeLocalAsyncTask(localTask);
            }

            try {
                // Blocks this pool thread until both counts are released. An interrupt is only
                // logged, and the responses are read as they stand.
                latch.await();
            } catch (InterruptedException e) {
                SDKLog.stack(e);
            }

            onResponses(httpTask, localTask, adRequest);
            // Runs after delivery, so a refresh never delays the listener.
            maybeRefresh(httpTask, localTask);

        }

        /**
         * Runs a second HTTP task, with fromCache true and no latch, when caching is enabled, the
         * network answered and nothing was cached. The next load can then hit the cache; this
         * refresh's response is stored, never delivered.
         */
        private void maybeRefresh(HttpLoadTask httpTask, LocalLoadTask localTask) {
            // 缓存开启、网络已返回且本地未命中时——后台异步刷新
            if (isCacheValid(findCacheModel(config)) && httpTask.responded && !localTask.hit) {
                HttpLoadTask refreshTask =
                        new HttpLoadTask(context, config, adRequest, slot, null, true);
                if (threadPool != null) {
                    threadPool.executeRequestAsyncTask(refreshTask);
                }
            }
        }

        /**
         * Prefers the network response. If neither task has a response, the HTTP task's error is
         * sent (request failure, parse failure or timeout), or ERROR_REQUEST_FAILED when it has
         * none; the local task's outcome is never reported as an error.
         */
        private void onResponses(HttpLoadTask httpTask, LocalLoadTask localTask,
                                 AdRequestContext adRequest) {
            AdResponseModel httpResp = httpTask.getResponse();
            AdResponseModel cacheResp = localTask.getResponse();

            if (httpResp == null && cacheResp == null) {
                if (httpTask.getError() != null) {
                    deliverFailure(httpTask.getError());
                    return;
                }
                deliverFailure(AdErrorCode.ERROR_REQUEST_FAILED);
                return;
            }

            AdResponseModel result = httpResp != null ? httpResp : cacheResp;
            if (result.hasParseException()) {
                deliverFailure(AdErrorCode.ERROR_REQUEST_FAILED);
                return;
            }

            // A response without any bids counts as no fill.
            List<INativeAdItem> items = convertBids(result, slot, adRequest);
            if (items == null || items.isEmpty()) {
                deliverFailure(AdErrorCode.ERROR_NO_FILL);
                return;
            }

            deliverSuccess(items);
            // The config update check runs only after a successful delivery.
            applyCacheStrategy(result);
        }

        /**
         * Reports success, then posts what 1 with the item list to the handler.
         */
        private void deliverSuccess(List<INativeAdItem> items) {
            reporter.reportRequestEvent(AdRequest.EVENT_REPORT_REQUEST_SUCCESS_CODE, adRequest);
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = items;
            handler.sendMessage(msg);
        }

        /**
         * Records the code on the request context before reporting it, then posts what 0.
         */
        private void deliverFailure(AdErrorCode errCode) {
            adRequest.setRequestError(errCode);
            reporter.reportRequestEvent(AdRequest.EVENT_REPORT_REQUEST_FAIL_CODE, adRequest);
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = errCode;
            handler.sendMessage(msg);
        }

        private List<INativeAdItem> convertBids(AdResponseModel resp, AdSlot adSlot,
                                                AdRequestContext adRequest) {
            List<BidModel> bids = extractBids(resp);
            if (bids == null || bids.isEmpty()) return null;
            return toNativeAds(bids, adSlot, adRequest);
        }

        /**
         * Calls updateConfig when the response ext asks for it and its update time is later than
         * the instance's config time. For example, 200 against 100 updates, while 100 against 100
         * does not.
         */
        private void applyCacheStrategy(AdResponseModel resp) {
            if (resp != null && resp.getExt() != null) {
                ResponseExtModel ext = resp.getExt();
                if (ext.getUpdateCfg()) {
                    AdInstance m = (AdInstance) AdInstanceManager.getInstance()
                            .getOrCreateImplement(context, spaceId);
                    if (m != null && m.getConfigUpdateTime() < ext.getUpdateTime()) {
                        m.updateConfig();
                    }
                }
            }
        }
    }

    // ──────────── 工具方法 ────────────

    private AdCacheModel findCacheModel(ConfigResponseModel cfg) {
        // Takes the first space strategy whose spaceId equals the slot's space ID, skipping null
        // entries, and returns its cache settings. A null config or no match gives null.
        if (cfg == null) return null;
        StrategyModel match = CollectionFetch.fetchFirstFromList(
                cfg.getSpaceStrategy(), adSlot.getSpaceID(),
                new ICollectionFetchCompare<StrategyModel, String>() {
                    @Override
                    public boolean fetch(StrategyModel strategyModel, String spaceId) {
                        if (strategyModel != null) {
                            return spaceId.equals(strategyModel.getSpaceId());
                        }
                        return Boolean.FALSE;
                    }
                }
        );
        return match != null ? match.getAdCache() : null;
    }

    private boolean isCacheValid(AdCacheModel cacheModel) {
        // Caching counts as on only when enable equals 1.
        return cacheModel != null && cacheModel.getEnable() == 1;
    }

    /**
     * Flattens every seat's bids into one list and tags each bid with its seat ext uid and name,
     * or empty strings when the seat has no ext. Seats without bids are skipped, and having no
     * seats at all gives null rather than an empty list.
     */
    private List<BidModel> extractBids(AdResponseModel resp) {
        if (resp.getSeatBids() == null || resp.getSeatBids().isEmpty()) {
            return null;
        }
        List<BidModel> result = new ArrayList<>();
        for (SeatBidModel seat : resp.getSeatBids()) {
            if (seat.getBids() == null || seat.getBids().isEmpty()) continue;
            for (BidModel bid : seat.getBids()) {
                bid.setLocalTag(seat.getSeatExt() != null ? seat.getSeatExt().getUid() : "");
                bid.setLocalExtra(seat.getSeatExt() != null ? seat.getSeatExt().getName() : "");
                result.add(bid);
            }
        }
        return result;
    }

    private List<INativeAdItem> toNativeAds(List<BidModel> bids, AdSlot adSlot,
                                            AdRequestContext adRequest) {
        List<INativeAdItem> list = new ArrayList<>();
        for (BidModel bid : bids) {
            // Each ad gets its own deepCopy of the request context, updated from its bid.
            AdRequestContext copy = adRequest.deepCopy();
            copy.updateFromBid(bid);
            list.add(new NativeAdImpl(context, bid, adSlot, copy));
        }
        return list;
    }
}
