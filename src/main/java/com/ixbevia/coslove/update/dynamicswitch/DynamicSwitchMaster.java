/*
 * Keeps a process-wide cache of feature switch configs fetched from the server and answers lookups
 * by switch code and id. init restores the last saved full response from DataServer, then requests
 * all configs. A successful response replaces the in-memory list, is saved as JSON under one key,
 * and sets the flag that decides where lookups read from. A failed request starts a timer that
 * re-requests every 10 seconds until that flag is set. Lookups read the in-memory list once a
 * fetch has succeeded, and otherwise parse the saved JSON on each call. The three query methods
 * ask the server directly and hand results to a listener without touching the cache, while reset
 * clears the flag, the saved JSON, the list and the timer.
 */
package com.ixbevia.coslove.update.dynamicswitch;

import android.text.TextUtils;

import com.ixbevia.coslove.http.HttpDataUtil;
import com.ixbevia.coslove.http.SwitchHttpData;
import com.ixbevia.coslove.http.api.SwitchIdApi;
import com.ixbevia.coslove.http.api.SwitchVersionApi;
import com.ixbevia.coslove.manager.UserManager;
import com.ixbevia.coslove.utils.DateUtils;
import com.ixbevia.lib.common.utils.AppUtils;
import com.ixbevia.lib.common.utils.JsonUtil;
import com.ixbevia.lib.data.DataServer;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Single instance created lazily by getInstance, so its state is shared by every caller; the retry
 * timer also runs syncNewConfigData on the Timer's own thread.
 */
public class DynamicSwitchMaster {
    /**
     * Storage key for the whole last successful all-config response as JSON; written by
     * syncNewConfigData and reset, read by getLastNewDataFromSP and both cache lookups.
     */
    private String ALL_SWITCH_KEY="all_switch_key";

    private static DynamicSwitchMaster sDynamicSwitchMaster;

    /**
     * Decides where lookups read: true after the first successful full fetch (until reset) makes
     * them use mSwitchConfigList, false makes them parse the stored JSON instead.
     */
    private static boolean hasSuccessInitRequest;

    /**
     * Set at the end of init so later init calls skip the restore and fetch unless the data has
     * gone stale; it is set as soon as the request is started, not when it succeeds.
     */
    private boolean hasInit;

    private List<SwitchResposeBean.ConfigBean> mSwitchConfigList=new ArrayList<>();

    /**
     * Time in ms of the last successful full fetch; 0 means none yet, which init treats as not
     * stale.
     */
    private long mLastSuccessTimeStamp=0L;

    //一次获取数据请求响应后的有效期为3分钟
    private long renewSwitchConfigTime=180000L;

    /**
     * Non-null together with timerTask while a retry loop is active; retrySyncConfigData uses the
     * pair as its guard and cancelTimeTask nulls both.
     */
    private Timer timer;

    private TimerTask timerTask;

    /**
     * Matches a leading three-part numeric version, e.g. "2.3.14" at the start of "2.3.14-beta".
     */
    Pattern pattern = Pattern.compile("^\\d+\\.\\d+\\.\\d+");

    /**
     * Creates the instance on first call under the class lock; the inner null check stops two
     * threads that both saw null from each creating an instance.
     */
    public static DynamicSwitchMaster getInstance(){
        if(sDynamicSwitchMaster==null){
            synchronized (DynamicSwitchMaster.class) {
                if (sDynamicSwitchMaster == null) {
                    sDynamicSwitchMaster = new DynamicSwitchMaster();
                }
            }
        }
        return sDynamicSwitchMaster;
    }

    private DynamicSwitchMaster(){

    }
    /**
     * Restores saved data and starts a full fetch on the first call. Later calls repeat this only
     * when a fetch has already succeeded and DateUtils.isOverTime reports the renew window as
     * passed; otherwise they return at once.
     */
    public void init(){
        if(hasInit){  //如果初始化了，但是本地数据已经过期,重新同步服务器数据
            // The empty branch is the go-ahead path: it falls through to the restore and fetch
            // below.
            if(mLastSuccessTimeStamp>0&&DateUtils.isOverTime(renewSwitchConfigTime,mLastSuccessTimeStamp)){

            }else{
                return;
            }
        }
        // 从sp里面恢复数据
        getLastNewDataFromSP();
        // 从网络中重新同步数据
        syncNewConfigData();
        hasInit=true;
    }

    /**
     * Requests every config for endpoint type "1" and version "ALL" for the current member. A
     * success status replaces the list rather than merging, stores the full result as JSON, and
     * sets the timestamp and flag. A non-success status changes nothing, while a transport failure
     * starts the retry loop.
     */
    private void syncNewConfigData(){

        String userId = UserManager.Companion.getInstance().getMemberId();

        EasyHttp.get(ApplicationLifecycle.getInstance())
                .api(new SwitchVersionApi()
                        .setEndPointVersion("ALL")
                        .setEndPointType("1")
                        .setUid(userId))
                .request(new OnHttpListener<SwitchHttpData<List<SwitchResposeBean.ConfigBean>>>() {
                    @Override
                    public void onSucceed(SwitchHttpData<List<SwitchResposeBean.ConfigBean>> result) {
                        int status=result.getStatus();
                        if(HttpDataUtil.INSTANCE.isRequestSucceed(status)){
                            List<SwitchResposeBean.ConfigBean>  configBeans=result.getConfig();
                            // 用新数据替换旧数据，避免重复和过期配置
                            mSwitchConfigList.clear();
                            mSwitchConfigList.addAll(configBeans);
                            // 将数据保存到sp
                            DataServer.Companion.getInstance().putString(ALL_SWITCH_KEY,JsonUtil.toJsonString(result));
                            // 更新时间
                            mLastSuccessTimeStamp=System.currentTimeMillis();
                            // 更新状态
                            hasSuccessInitRequest=true;
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        retrySyncConfigData();
                    }
                });
    }
    private String mVersionName;
    private String getCurrentAppVersion(){
        if(TextUtils.isEmpty(mVersionName)){
            mVersionName =   AppUtils.getVersionName();
            Matcher m = pattern.matcher(mVersionName );
            if(m.find()){
                mVersionName =m.group();
            }
        }
        return mVersionName;
    }

    /**
     * Starts a loop that runs at once and then every 10000 ms: each run stops the loop if a full
     * fetch has succeeded, or else issues another fetch. Each failed fetch calls back here, so the
     * early return keeps failures from stacking extra loops while one exists.
     */
    private void retrySyncConfigData(){
        if(timer!=null&&timerTask!=null){
            return;
        }
        try {
            if(timer==null){
                timer=new Timer();
            }
            if(timerTask==null){
                timerTask=new TimerTask() {
                    @Override
                    public void run() {
                        if(hasSuccessInitRequest){
                            cancelTimeTask();
                        }else{
                            syncNewConfigData();
                        }
                    }
                };
            }
            timer.schedule(timerTask,0,10000);
        }catch (Exception e){

        }

    }

    /**
     * Same lookup, but -1 (no match or no data) becomes defaultStatus, so a stored status of
     * exactly -1 is also replaced by the default.
     */
    public int getCacheConfig(String switchCode,int switchId,int defaultStatus){
        int cacheConfig = getCacheConfig(switchCode, switchId);
        if(cacheConfig==-1){
            return defaultStatus;
        }
        return cacheConfig;
    }
    /**
     * Returns the status of the first entry whose switchCode and switchId both match, or -1. Until
     * a fetch succeeds, it re-reads and parses the stored JSON on every call rather than reading
     * mSwitchConfigList.
     */
    public int getCacheConfig(String switchCode,int switchId){
        if(hasSuccessInitRequest){
            if(mSwitchConfigList!=null&&mSwitchConfigList.size()>0){
                for(SwitchResposeBean.ConfigBean configBean : mSwitchConfigList){
                    if(TextUtils.equals(configBean.getSwitchCode(),switchCode)
                    &&configBean.getSwitchId()==switchId){
                        return configBean.getSwitchStatus();
                    }
                }
            }
        }else{
            // 直接从sp中获取
            String config = DataServer.Companion.getInstance().getString(ALL_SWITCH_KEY, null);
            // An empty string, as written by reset, counts as no data here.
            if(!TextUtils.isEmpty(config)){
                SwitchsResposeBean switchsResposeBean = JsonUtil.fromJsonString(config, SwitchsResposeBean.class);
                if(switchsResposeBean!=null&&switchsResposeBean.getConfig()!=null&&switchsResposeBean.getConfig().size()>0){
                    for(SwitchResposeBean.ConfigBean configBean : switchsResposeBean.getConfig()){
                        if(TextUtils.equals(configBean.getSwitchCode(),switchCode)
                                &&configBean.getSwitchId()==switchId){
                            return configBean.getSwitchStatus();
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Collects every entry with the given switchCode from the same source that getCacheConfig
     * uses, and returns null rather than an empty list when none match.
     */
    public List<SwitchResposeBean.ConfigBean> getCacheConfigList(String switchCode){
        List<SwitchResposeBean.ConfigBean> configBeans=new ArrayList<>();
        if(hasSuccessInitRequest){
            if(mSwitchConfigList!=null&&mSwitchConfigList.size()>0){
                for(SwitchResposeBean.ConfigBean configBean : mSwitchConfigList){
                    if(TextUtils.equals(configBean.getSwitchCode(),switchCode)){
                       configBeans.add(configBean);
                    }
                }
            }
        }else{
            // 直接从sp中获取
            String config = DataServer.Companion.getInstance().getString(ALL_SWITCH_KEY, null);
            if(!TextUtils.isEmpty(config)){
                SwitchsResposeBean switchsResposeBean = JsonUtil.fromJsonString(config, SwitchsResposeBean.class);
                if(switchsResposeBean!=null&&switchsResposeBean.getConfig()!=null&&switchsResposeBean.getConfig().size()>0){
                    for(SwitchResposeBean.ConfigBean configBean : switchsResposeBean.getConfig()){
                        if(TextUtils.equals(configBean.getSwitchCode(),switchCode)){
                            configBeans.add(configBean);
                        }
                    }
                }
            }
        }
        return configBeans.size()>0?configBeans:null;
    }

    /**
     * 根据switchCode和id   switchId 来获取对应数据
     * switchCode对应业务对应的code
     * switchId 运营对应的status
     * endPointVersion 业务识别对应的版本
     */
    public void getNetConfigByCodeAndId(String switchCode,String switchId,String endPointVersion,OnConfigQueryListen onConfigQueryListen){
        String userId = UserManager.Companion.getInstance().getMemberId();
        // A null or empty version falls back to the trimmed app version from getCurrentAppVersion.
        if(TextUtils.isEmpty(endPointVersion)){
            endPointVersion=getCurrentAppVersion();
        }
        // Posts one code/id query; a non-success server status is passed to onError as is, while
        // any transport failure reaches onError as 404.
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new SwitchIdApi()
                        .setSwitchCode(switchCode)
                        .setSwitchId(switchId)
                        .setEndPointVersion(endPointVersion)
                        .setEndPointType("1")
                        .setUid(userId))
                .request(new OnHttpListener<SwitchHttpData<SwitchResposeBean.ConfigBean>>() {
                    @Override
                    public void onSucceed(SwitchHttpData<SwitchResposeBean.ConfigBean> result) {
                        int status=result.getStatus();
                        if(HttpDataUtil.INSTANCE.isRequestSucceed(status)){
                            onConfigQueryListen.onSuccess(result.getConfig());
                        }else{
                            onConfigQueryListen.onError(status);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        onConfigQueryListen.onError(404);
                    }
                });

    }

    /**
     * 批量根据 switchCode 和 switchId 来获取对应数据
     * configs 要查询的配置列表
     * endPointVersion 业务识别对应的版本
     */
    public void getBatchDynamicConfigByCodeAndId(List<SwitchResposeBean> configs,String endPointVersion, OnConfigsQueryListen onConfigQueryListen){
        String userId = UserManager.Companion.getInstance().getMemberId();

        if(TextUtils.isEmpty(endPointVersion)){
            endPointVersion=getCurrentAppVersion();
        }
        EasyHttp.get(ApplicationLifecycle.getInstance())
                .api(new SwitchIdApi()
                        .setConfigs(JsonUtil.toJsonString(configs))
                        .setEndPointVersion(endPointVersion)
                        .setEndPointType("1")
                        .setUid(userId))
                .request(new OnHttpListener<SwitchHttpData<List<SwitchResposeBean.ConfigBean>>>() {
                    @Override
                    public void onSucceed(SwitchHttpData<List<SwitchResposeBean.ConfigBean>> result) {
                        int status=result.getStatus();
                        if(HttpDataUtil.INSTANCE.isRequestSucceed(status)){
                            onConfigQueryListen.onSuccess(result.getConfig());
                        }else{
                            onConfigQueryListen.onError(status);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        onConfigQueryListen.onError(404);
                    }
                });

    }

    /**
     * 获取当前端类型下指定版本的所有配置
     * @param endPointVersion 版本，为空时使用当前应用版本
     * @param uid 用户id，为空时使用当前登录用户
     */
    public void getDynamicConfigByTypeAndVersion(String endPointVersion,String uid,OnConfigsQueryListen onConfigsQueryListen){

        String userId = TextUtils.isEmpty(uid)?
                UserManager.Companion.getInstance().getMemberId():uid;

        if(TextUtils.isEmpty(endPointVersion)){
            endPointVersion=getCurrentAppVersion();
        }
        // Same request shape as syncNewConfigData, but with a caller-chosen version and uid;
        // results go only to the listener, and failures are not retried.
        EasyHttp.get(ApplicationLifecycle.getInstance())
                .api(new SwitchVersionApi()
                        .setEndPointVersion(endPointVersion)
                        .setEndPointType("1")
                        .setUid(userId))
                .request(new OnHttpListener<SwitchHttpData<List<SwitchResposeBean.ConfigBean>>>() {
                    @Override
                    public void onSucceed(SwitchHttpData<List<SwitchResposeBean.ConfigBean>> result) {
                        int status=result.getStatus();
                        if(HttpDataUtil.INSTANCE.isRequestSucceed(status)){
                            onConfigsQueryListen.onSuccess(result.getConfig());
                        }else{
                            onConfigsQueryListen.onError(status);
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        onConfigsQueryListen.onError(404);
                    }
                });
    }

    // 清除缓存数据
    public void reset(){
        // Clearing hasInit lets the next init restore and fetch again. The stored JSON is
        // overwritten with an empty string, which both lookups and getLastNewDataFromSP treat as
        // no data, and any retry loop is stopped.
        hasInit=false;
        hasSuccessInitRequest=false;
        DataServer.Companion.getInstance().putString(ALL_SWITCH_KEY,"");
        if(mSwitchConfigList!=null){
            mSwitchConfigList.clear();
        }
        cancelTimeTask();

    }

    /**
     * Adds the stored configs to mSwitchConfigList only when the saved JSON parses, its status is
     * 200 and its list is non-empty.
     */
    private void getLastNewDataFromSP(){
        String lastData = DataServer.Companion.getInstance().getString(ALL_SWITCH_KEY, null);
        if(!TextUtils.isEmpty(lastData)){
            SwitchsResposeBean switchResposeBean = JsonUtil.fromJsonString(lastData, SwitchsResposeBean.class);
            if(switchResposeBean!=null&&switchResposeBean.getStatus()==200){
                List<SwitchResposeBean.ConfigBean> config = switchResposeBean.getConfig();
                if(config!=null&&config.size()>0){
                    mSwitchConfigList.addAll(config);
                }
            }
        }
    }

    /**
     * Stops the timer and its task and nulls both fields, which lets retrySyncConfigData start a
     * fresh loop later.
     */
    private void cancelTimeTask(){
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        if(timerTask!=null){
            timerTask.cancel();
            timerTask=null;
        }
    }

}
