/*
 * Immutable start-up settings for the SDK, made only through the nested Builder: callers chain
 * setters, each returning the same Builder, and build copies every Builder field into the final
 * fields of a new config. Values never set keep the Builder's defaults. Nothing is validated, so
 * app id, API key, currency and option fields stay null unless given. The list and map references
 * are assigned as passed, without a copy.
 */
package xyz.calretra.ad.publish;

import java.util.List;
import java.util.Map;

/**
 * 商业调用：
 * SDK 初始化配置，通过 {@link Builder} 创建
 */
public final class ASNPInitConfig {

    private final String appId;
    private final String apiKey;
    private final String userId;
    private final String customOAID;
    private final List<String> currency;
    private final Map<String, String> optionFields;
    private final boolean personalRecommend;
    private final boolean testAd;
    private final boolean useHttps;
    private final int countryCN;
    private final int ccpa;
    private final int coppa;
    private final int gdpr;

    /**
     * Private, so configs come only from Builder.build. Each field is read once here, so calling
     * setters on the same Builder afterwards changes later builds, not this one.
     */
    private ASNPInitConfig(Builder builder) {
        this.appId = builder.appId;
        this.apiKey = builder.apiKey;
        this.userId = builder.userId;
        this.customOAID = builder.customOAID;
        this.currency = builder.currency;
        this.optionFields = builder.optionFields;
        this.personalRecommend = builder.personalRecommend;
        this.testAd = builder.testAd;
        this.useHttps = builder.useHttps;
        this.countryCN = builder.countryCN;
        this.ccpa = builder.ccpa;
        this.coppa = builder.coppa;
        this.gdpr = builder.gdpr;
    }

    public String getAppId() {
        return appId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getCustomOAID() {
        return customOAID;
    }

    public List<String> getCurrency() {
        return currency;
    }

    public Map<String, String> getOptionFields() {
        return optionFields;
    }

    public boolean getPersonalRecommend() {
        return personalRecommend;
    }

    public boolean getIsTestAd() {
        return testAd;
    }

    public boolean isUseHttps() {
        return useHttps;
    }

    public int getCountryCN() {
        return countryCN;
    }

    public int getCCPAAuthorise() {
        return ccpa;
    }

    public int getCOPPAAuthorise() {
        return coppa;
    }

    public int getGDPRAuthorise() {
        return gdpr;
    }

    /**
     * Mutable and holds no lock; one Builder may build several configs, each a snapshot of the
     * fields at the moment build runs.
     */
    public static class Builder {
        private String appId;
        private String apiKey;
        /**
         * Defaults to an empty string rather than null, as does customOAID below, so their getters
         * return "" when never set; passing null to a setter still stores null.
         */
        private String userId = "";
        private String customOAID = "";
        private List<String> currency;
        private Map<String, String> optionFields;
        /**
         * Personal recommendation and HTTPS default to true, test ads to false.
         */
        private boolean personalRecommend = true;
        private boolean testAd;
        private boolean useHttps = true;
        /**
         * Defaults to 1, the code DeviceInfoConstants.CountryType gives COUNTRY_CHINA_TYPE; 0 is
         * its other-country code.
         */
        private int countryCN = 1;
        /**
         * The three consent ints default to 0 and accept any int, negative included.
         */
        private int ccpa;
        private int coppa;
        private int gdpr;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCustomOAID(String customOAID) {
            this.customOAID = customOAID;
            return this;
        }

        public Builder setCurrency(List<String> currency) {
            this.currency = currency;
            return this;
        }

        public Builder setOptionFields(Map<String, String> optionFields) {
            this.optionFields = optionFields;
            return this;
        }

        public Builder setPersonalRecommend(boolean personalRecommend) {
            this.personalRecommend = personalRecommend;
            return this;
        }

        public Builder setTestAd(boolean testAd) {
            this.testAd = testAd;
            return this;
        }

        public Builder setUseHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Builder setCountryCN(int countryCN) {
            this.countryCN = countryCN;
            return this;
        }

        public Builder setCCPAAuthorise(int ccpa) {
            this.ccpa = ccpa;
            return this;
        }

        public Builder setCOPPAAuthorise(int coppa) {
            this.coppa = coppa;
            return this;
        }

        public Builder setGDPRAuthorise(int gdpr) {
            this.gdpr = gdpr;
            return this;
        }

        /**
         * Performs no checks, so a config can be built with a null app id or API key.
         */
        public ASNPInitConfig build() {
            return new ASNPInitConfig(this);
        }
    }
}
