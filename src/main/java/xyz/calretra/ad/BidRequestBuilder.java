/*
 * Builds the JSON bid request body that getKey returns. init must be called first with the slot,
 * init config, ad type and placement id; until both the slot and the init config are set, getKey
 * returns an empty string. The request context combines app info, the installed-app list, a device
 * profile, regulation flags and user data. Its single order item carries the slot's timeout and ad
 * count, plus a spec with the template keys for the ad type. Device data comes from the
 * DeviceHolder for this context and sdkKey, and template keys come from the TemplateCache.
 */
package xyz.calretra.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.common.v2.dev.DeviceInfoConstants;
import xyz.calretra.common.v2.dev.IDeviceInterface;
import xyz.calretra.common.v2.dev.info.PackageUtil;
import xyz.calretra.common.v2.tool.json.JsonUtil;

/**
 * BidRequest构造器
 */
public class BidRequestBuilder implements KeyProvider {

    private final Context context;
    private final String sdkKey;
    private ASNPInitConfig initConfig;
    private AdSlot adConfig;
    private String placementId;
    private AdType loadConfig;
    private IDeviceInterface deviceInfo;

    public BidRequestBuilder(Context context,String sdkKey) {
        this.context = context;
        this.sdkKey=sdkKey;
        // The device interface is captured once here; if no holder is returned it stays null, and
        // buildDevice then yields a null extension.
        DeviceHolder deviceHolder = AdManager2.getInstance().getOrCreateImplement(context, sdkKey);
        if(deviceHolder!=null){
            this.deviceInfo = deviceHolder.getDeviceInterface();
        }
    }

    private List<AppListItem>buildAppList(){
        // The holder is looked up again here instead of reusing the cached device interface,
        // because the installed-app items come from the holder itself.
        DeviceHolder deviceHolder = AdManager2.getInstance().getOrCreateImplement(context, sdkKey);
        List<DeviceItem> list = deviceHolder.getItems();
        // A null or empty item list gives a null app list rather than an empty one.
        if(list==null||list.isEmpty()){
            return null;
        }
        List<AppListItem> appListItems=new ArrayList<>();
        for (DeviceItem installedApp : list) {
            AppListItem appListItem=new AppListItem();

            appListItem.setPackageName(installedApp.getPackageName());
            appListItem.setAppName(installedApp.getAppName());
            appListItem.setVersion(installedApp.getVersion());
            appListItems.add(appListItem);
        }
        return appListItems;
    }

    private DataSection buildDataSection(){
        DataSection dataSection=new DataSection();
        dataSection.setAppList(buildAppList());
        return dataSection;
    }

    private AppInfoModel buildAppInfo(){
        AppInfoModel appInfo=new AppInfoModel();
        // Without an init config the app id is an empty string.
        appInfo.setAppId(initConfig!=null?initConfig.getAppId():"");
        appInfo.setPackageName(context.getPackageName());
        appInfo.setInstallDate(PackageUtil.getAppInstallDate(context));
        appInfo.setAppName(PackageUtil.getAppName(context));
        appInfo.setLastUpdateTime(PackageUtil.getAppLastUpdateTime(context));
        appInfo.setVersionCode(PackageUtil.getAppVersionCode(context));
        return appInfo;
    }

    private BidRequestModel buildDeviceContext(){
        BidRequestModel bidRequestModel=new BidRequestModel();
        bidRequestModel.setApp(buildAppInfo());
        bidRequestModel.setExt(buildDataSection());
        bidRequestModel.setDevice(buildDeviceProfile());
        bidRequestModel.setRegs(buildRegulations());
        bidRequestModel.setUser(buildUser());
        return bidRequestModel;
    }

    private DeviceInfo buildDeviceProfile(){
        DeviceInfo deviceModel=new DeviceInfo(deviceInfo);
        deviceModel.setExtension(buildDevice(deviceInfo));
        // Tracking is unlimited (0) only when personal recommendation is enabled; it is 1
        // otherwise, including when there is no init config.
        if(initConfig!=null&&initConfig.getPersonalRecommend()){
            deviceModel.setLimitAdTracking(0);
        }else{
            deviceModel.setLimitAdTracking(1);
        }
        return deviceModel;
    }

    private List<OrderItem>buildImpressions(){
        List<OrderItem>orderItems=new ArrayList<>();
        // Without an init config the order list is empty.
        if(this.initConfig==null){
            return orderItems;
        }
        OrderItem orderItem=new OrderItem();

        orderItem.setDelivery(1);
        // Without a slot, expire defaults to 5000 and quantity defaults to 1.
        orderItem.setExpire(adConfig!=null?adConfig.getTimeoutMillion():5000);
        orderItem.setQuantity(adConfig!=null?adConfig.getAdCount():1);
        orderItem.setSpec(buildSpec());
        orderItems.add(orderItem);
        return orderItems;
    }
    private Regulations buildRegulations(){
        Regulations regulations=new Regulations();
        if(initConfig!=null){
            regulations.setCcpa(initConfig.getCCPAAuthorise());
            regulations.setCoppa(initConfig.getCOPPAAuthorise());
            regulations.setGdpr(initConfig.getGDPRAuthorise());
        }
        return regulations;
    }
    private UserModel buildUser(){
        UserModel userContext=new UserModel();
        userContext.setUserId(initConfig!=null?initConfig.getUserId():"");
        userContext.setOptionFields(buildOptionFields(initConfig));
        return userContext;
    }
    private SchemeIdsModel buildSchemes(){
        SchemeIdsModel scheme=new SchemeIdsModel();
        TemplateCache templateCache=AdHelperManager.getInstance().getOrCreateImplement(context,sdkKey);
        if(templateCache!=null){
            // Only template keys for the ad type passed to init are listed; with no cache the
            // scheme list stays unset.
            scheme.setSchemeIds(templateCache.listTemplateKeys(this.loadConfig));
        }
        return scheme;
    }
    private OrderSpec buildSpec(){
        OrderSpec orderSpec=new OrderSpec();
        orderSpec.setSchemes(buildSchemes());
        // Without an init config the api key falls back to sdkKey.
        orderSpec.setApiKey(initConfig!=null?initConfig.getApiKey():sdkKey);
        orderSpec.setSdkVersion(SdkUtil.getSdkVersion());
        orderSpec.setSpaceId(adConfig!=null?adConfig.getSpaceID():"");
        return orderSpec;
    }


    /**
     * Must run before getKey; it stores its arguments and builds nothing.
     */
    public void init(AdSlot adConfig,ASNPInitConfig initConfig, AdType loadConfig,String  placementId) {
        this.adConfig=adConfig;
        this.initConfig=initConfig;
        this.placementId=placementId;
        this.loadConfig=loadConfig;

    }

    @Override
    public String getKey() {
        // Both the slot and the init config are required, otherwise the result is an empty string
        // instead of JSON.
        if(adConfig==null||initConfig==null){
            return "";
        }
        BidRequest bidRequest=new BidRequest();

        bidRequest.setAuctionType(1);
        bidRequest.setContext(buildDeviceContext());
        bidRequest.setCurrencies(initConfig.getCurrency());
        // The placement id from init is used as the request id.
        bidRequest.setRequestId(this.placementId);
        bidRequest.setItems(buildImpressions());
        // The country code prefers the init config, then device info, then the China type code.
        int countryCode;
        if(initConfig!=null){
            countryCode=initConfig.getCountryCN();
        }else if(this.deviceInfo!=null){
            countryCode=this.deviceInfo.getCountryCN();
        }else{
            countryCode= DeviceInfoConstants.CountryType.COUNTRY_CHINA_TYPE.getCode();
        }
        bidRequest.setCountryCode(countryCode);
        bidRequest.setTest((initConfig!=null&&initConfig.getIsTestAd())?1:0);
        // The request timeout is a fixed 5000 and does not depend on the slot timeout.
        bidRequest.setTimeout(5000);


        return bidRequest.toJsonString();
    }

    /**
     * Converts the option field map to a JSON array through JsonUtil using the keys id and name; a
     * null config or an empty map gives an empty array.
     */
    private JSONArray buildOptionFields(ASNPInitConfig initConfig) {
        if(initConfig!=null){
            Map<String,String> optionFields=initConfig.getOptionFields();
            if(optionFields!=null&&!optionFields.isEmpty()){
                return JsonUtil.parseMap2JsonByKeys(optionFields,"id","name");
            }
        }

        return JsonUtil.emptyJSONArray();

    }


    /**
     * Returns null when there is no device interface. COAID is filled only when personal
     * recommendation is enabled, and is an empty string otherwise.
     */
    private DeviceInfoModel buildDevice(IDeviceInterface deviceInterface) {

        if(deviceInterface!=null){
            DeviceInfoModel deviceInfoModel=new DeviceInfoModel();
            deviceInfoModel.setDeviceName(deviceInterface.getDeviceName());
            deviceInfoModel.setOaid(deviceInterface.getOAID());

            deviceInfoModel.setFileMark(deviceInterface.getFileMark());
            deviceInfoModel.setPhysicalMemory(deviceInterface.getPhysicalMemory());
            deviceInfoModel.setUpdateMark(deviceInterface.getDeviceUpdateMark());
            deviceInfoModel.setHarddiskSize(deviceInterface.getHardDisk());
            deviceInfoModel.setSaid(SdkUtil.getSaid(context));
            if(initConfig!=null&&initConfig.getPersonalRecommend()){
                deviceInfoModel.setCoaid(initConfig.getCustomOAID());
            }else{
                deviceInfoModel.setCoaid("");
            }


            return deviceInfoModel;

        }
        return null;
    }
}
