/*
 * Holds the state of one ad request. The constructor takes fixed slot data and a fresh session id.
 * Timing marks, finish and cancel flags, and error values are recorded while the request runs. Bid
 * results are copied in through updateFromBid, and currency through updateCurrency. Timestamps use
 * 0 and -1 as "not set", and error codes use -1 as "none". deepCopy makes a snapshot that keeps
 * the same session id and the same mutable helper objects.
 */
package xyz.calretra.ad;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.MediaModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.AdModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.ext.DisplayExtModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;
import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.common.v2.model.IDeepCopyModel;
import xyz.calretra.common.v2.tool.str.SerialUtil;

public class AdRequestContext implements IDeepCopyModel {

    /**
     * 开始时间 计算耗时的开始计时点 毫秒
     */
    private long startTimeMillis = -1;

    /**
     * 请求时间
     */
    private long requestTimeMillis = 0;

    /**
     * 响应时间
     */
    private long responseTimeMillis = 0;

    /**
     * 完成标记
     */
    private boolean finished = false;

    /**
     * 取消请求标记
     */
    private boolean cancelled = false;

    /**
     * 错误码
     */
    private int errorCode = -1;

    /**
     * 广告类型
     */
    private final AdType adType;

    /**
     * 广告类型Key
     */
    private final String apiKey;

    /**
     * 广告位
     */
    private final String spaceId;

    /**
     * 广告数
     */
    private final int adCount;

    /**
     * 超时时间 毫秒
     */
    private final long timeoutMillis;

    /**
     * session_id
     */
    private final String sessionId;

    /**
     * bid_id
     */
    private String bidId;

    /**
     * display ext 广告回包displayExt覆盖
     */
    private String displayExt;

    /**
     * currency
     */
    private String currencyJson;

    /**
     * 广告地址
     */
    private String displayUrl;

    /**
     * 广告类型 广告回包displayType覆盖
     */
    private String displayType;

    /**
     * adformat 广告回包adformat覆盖
     */
    private String adFormat;

    /**
     * 请求错误
     */
    private AdErrorCode requestError;

    /**
     * 广告价格
     */
    private double price;

    /**
     * impress_id 广告回包覆盖
     */
    private String impressionId;

    /**
     * 广告回包nativeUrl覆盖
     */
    private String nativeUrl;

    /**
     * 应用卡片标题
     */
    private String title;

    /**
     * 广告创意信息
     */
    private String creativeData;

    /**
     * touchTracker
     */
    private TouchTracker renderInfo;

    /**
     * 标记广告列表创意类型
     */
    private int layoutType;

    /**
     * Slot-derived values are final and taken once here, so later changes to the AdSlot do not
     * reach this context.
     */
    public AdRequestContext(AdSlot adSlot) {
        this.adType = adSlot.getAdType();
        this.apiKey = adSlot.getApiKey();
        this.spaceId = adSlot.getSpaceID();
        this.adCount = adSlot.getAdCount();
        this.timeoutMillis = adSlot.getTimeoutMillion();
        // A new session id is generated only here; the private copy constructor reuses the
        // source's id instead.
        this.sessionId = SerialUtil.generateAdRequestSessionID();
    }

    /**
     * 是否取消请求
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * 标记响应时间
     */
    public void markResponseTime() {
        // 0 means "not yet recorded", so only the first call stores a time and repeated calls
        // cannot move it later.
        if (this.responseTimeMillis == 0) {
            this.responseTimeMillis = System.currentTimeMillis();
        }
    }

    /**
     * 标记请求时间
     */
    public void markRequestTime() {
        // As with the response time, the first call wins and later calls keep the original
        // timestamp.
        if (this.requestTimeMillis == 0) {
            this.requestTimeMillis = System.currentTimeMillis();
        }
    }

    /**
     * 标记结束
     */
    public void markFinished() {
        this.finished = true;
    }

    /**
     * 标记取消
     */
    public void cancel() {
        this.cancelled = true;
    }

    /**
     * 重置startTimeMillis
     */
    public void setStartTimeMillis(long timeMillis) {
        // Passing -1 returns the context to the "no start point" state that getElapsedMillis
        // checks for.
        this.startTimeMillis = timeMillis;
    }

    public AdType getAdType() {
        return adType;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getCurrencyJson() {
        return currencyJson;
    }

    public long getElapsedMillis() {
        // -1 is the unset sentinel. For example, a start of 1000 read at 1350 gives 350 ms, while
        // an unset start returns -1 rather than a huge value.
        if (startTimeMillis != -1) {
            return System.currentTimeMillis() - startTimeMillis;
        }
        return -1;
    }

    public String getImpressionId() {
        return impressionId;
    }

    public int getRequestErrorCode() {
        // Without a recorded request error this returns -1. It is independent of the separate
        // errorCode field, which also defaults to -1.
        return this.requestError != null ? this.requestError.getCode() : -1;
    }

    public String getRequestErrorMessage() {
        // Returns an empty string rather than null when no request error has been set.
        return this.requestError != null ? this.requestError.getMessage() : "";
    }

    public long getResponseTimeMillis() {
        return responseTimeMillis;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDisplayExt() {
        return displayExt;
    }

    public TouchTracker.TouchInfo getRenderState() {
        // Yields null when no tracker has been attached through setRenderInfo.
        return this.renderInfo != null ? this.renderInfo.getTouchInfo() : null;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public double getPrice() {
        return price;
    }

    public String getBidId() {
        return bidId;
    }

    public int getAdCount() {
        return adCount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    public long getRequestTimeMillis() {
        return requestTimeMillis;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public AdRequestContext deepCopy() {
        // Delegates to the private copy constructor, so the copy keeps this context's session id
        // instead of generating a new one.
        return new AdRequestContext(this);
    }

    public String getCreativeData() {
        return creativeData;
    }

    public int getLayoutType(){
        return layoutType;
    }

    /**
     * Field-by-field copy. The Strings are immutable, but requestError and renderInfo are assigned
     * by reference, so the copy and the original share those objects.
     */
    private AdRequestContext(AdRequestContext adRequestContext) {
        this.adType = adRequestContext.adType;
        this.timeoutMillis = adRequestContext.timeoutMillis;
        this.adCount = adRequestContext.adCount;
        this.spaceId = adRequestContext.spaceId;
        this.apiKey = adRequestContext.apiKey;
        this.startTimeMillis = adRequestContext.startTimeMillis;
        this.sessionId = adRequestContext.sessionId;
        this.bidId = adRequestContext.bidId;

        this.requestTimeMillis = adRequestContext.requestTimeMillis;
        this.responseTimeMillis = adRequestContext.responseTimeMillis;
        this.finished = adRequestContext.finished;
        this.cancelled = adRequestContext.cancelled;

        this.displayExt = adRequestContext.displayExt;
        this.currencyJson = adRequestContext.currencyJson;

        this.displayUrl = adRequestContext.displayUrl;
        this.displayType = adRequestContext.displayType;
        this.adFormat = adRequestContext.adFormat;

        this.requestError = adRequestContext.requestError;
        this.price = adRequestContext.price;
        this.impressionId = adRequestContext.impressionId;

        this.errorCode = adRequestContext.errorCode;
        this.nativeUrl = adRequestContext.nativeUrl;
        this.title = adRequestContext.title;
        this.creativeData = adRequestContext.creativeData;
        this.renderInfo = adRequestContext.renderInfo;
        this.layoutType = adRequestContext.layoutType;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    /**
     * Walks bid, then media, then ad, then display, and stops at the first null level. Fields
     * below that level keep whatever values they held before. For example, a bid without media
     * updates only price and impressionId.
     */
    private void applyBid(BidModel bidModel) {
        if (bidModel == null) {
            return;
        }
        // Price and impression id are taken whenever the bid itself is non-null, even if
        // everything beneath it is missing.
        this.price = bidModel.getPrice();
        this.impressionId = bidModel.getLocalTag();
        MediaModel mediaModel = bidModel.getMedia();
        if (mediaModel == null) {
            return;
        }
        AdModel adModel = mediaModel.getAd();
        if (adModel == null) {
            return;
        }
        // The ad model's id is stored as the ad format, overriding any earlier value.
        this.adFormat = adModel.getId();

        DisplayModel displayModel = adModel.getDisplay();
        if (displayModel == null) {
            return;
        }
        // The display model's id becomes the display type. A missing ext or native info then
        // leaves only displayExt or nativeUrl unchanged.
        this.displayType = displayModel.getId();

        DisplayExtModel displayExtModel = displayModel.getExt();
        if (displayExtModel != null) {
            this.displayExt = displayExtModel.getCmd5();
        }

        NativeModel nativeModel = displayModel.getNativeInfo();
        if (nativeModel != null) {
            this.nativeUrl = nativeModel.getSchemeId();
        }
    }

    /**
     * Public entry point; a null bid is ignored and changes nothing.
     */
    public void updateFromBid(BidModel bidModel) {
        applyBid(bidModel);
    }

    public void setRenderInfo(TouchTracker renderInfo) {
        this.renderInfo = renderInfo;
    }

    /**
     * initConfig must be non-null, because getCurrency is called on it directly.
     */
    public void updateCurrency(ASNPInitConfig initConfig) {
        List<String> currency = initConfig.getCurrency();
        // This default is used only when the config's currency list is null.
        String currencyResult = "[\"CNY\"]";
        if (currency != null) {
            StringBuilder currencyBuilder = new StringBuilder("[");
            // Each entry is wrapped in double quotes with a trailing comma. For example, [USD,
            // EUR] builds ["USD","EUR", and the last comma is then replaced, giving ["USD","EUR"].
            for (String s:currency) {
                currencyBuilder.append("\"").append(s).append("\"").append(",");
            }
            // An empty list has no trailing comma to replace, so the bracket is appended instead,
            // giving [].
            if (currency.isEmpty()) {
                currencyBuilder.append("]");
            } else {
                // 用 "]" 替换末尾多余的逗号
                currencyBuilder.replace(currencyBuilder.length() - 1, currencyBuilder.length(), "]" );
            }
            currencyResult = currencyBuilder.toString();
        }
        this.currencyJson = currencyResult;
    }

    public void setRequestError(AdErrorCode requestError) {
        this.requestError = requestError;
    }

    public void setCreativeData(String creativeData) {
        this.creativeData = creativeData;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setLayoutType(int layoutType){
        this.layoutType = layoutType;
    }
}
