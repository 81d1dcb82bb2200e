/*
 * Holds one process-wide settings object. The nested Builder, itself a singleton, builds nothing
 * new: each setter writes straight into that instance, so a change takes effect at once for every
 * later reader. Two values are resolved lazily. The current data-centre model falls back to the
 * first supported one, or to a COM model when the list is empty. The accounts base URL falls back
 * to that model's URL. setSupportedDCs clears the chosen model, so the next read picks again from
 * the new list.
 */
package com.zoho.accounts.zohoaccounts;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the accounts library: the app's OAuth client (id, redirect URI, scopes), the data
 * centres it supports and the accounts server sign-in goes to. The app changes them through Builder.
 */
public class IAMConfig {
    /**
     * Created on the first getInstance and never replaced.
     */
    private static IAMConfig instance;

    private String cid = "CLIENT_ID_PLACEHOLDER";
    private String redirectUrl = "com.zoho.salesiq://oauthredirect";
    private String scopes;
    private String appName;
    private String accountsBaseUrl;
    /**
     * When true, getUrlFor leaves the scope parameter out of the sign-in request.
     */
    private boolean skipSendingScopes;
    private boolean seamlessEnhanceScope;
    /**
     * 0 means ChromeTabUtil sets no toolbar colour and the tab keeps its default.
     */
    private int chromeTabColor;
    private List<ZIAMLoginModel> supportedDCs = new ArrayList<>();
    private ZIAMLoginModel currentZIAMModel;
    private EnvironmentType environmentType = EnvironmentType.LIVE;

    public static synchronized IAMConfig getInstance() {
        if (instance == null) {
            instance = new IAMConfig();
        }
        return instance;
    }

    public String getCid() {
        return cid;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getScopes() {
        return scopes;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * The accounts server of a new sign-in: the one chosen last, else that of the current data
     * centre, else the first data centre's.
     */
    public String getAccountsBaseUrl() {
        // An explicit URL wins over the data-centre lookup. setSupportedDCs does not clear it, so
        // a URL set earlier still applies after the list changes.
        if (accountsBaseUrl != null) {
            return accountsBaseUrl;
        }
        return getCurrentZIAMModel().getZiamdc().getUrl();
    }

    public boolean isSkipSendingScopes() {
        return skipSendingScopes;
    }

    public boolean shouldSeamlessEnhanceScope() {
        return seamlessEnhanceScope;
    }

    public int getChromeTabColor() {
        return chromeTabColor;
    }

    public List<ZIAMLoginModel> getSupportedDCs() {
        return supportedDCs;
    }

    public ZIAMLoginModel getCurrentZIAMModel() {
        // Picked once and then cached. With an empty list the default is a COM model with a null
        // second argument and an empty map.
        if (currentZIAMModel == null) {
            currentZIAMModel = supportedDCs.isEmpty()
                    ? new ZIAMLoginModel(ZIAMDC.COM, null, new java.util.HashMap<>()) : supportedDCs.get(0);
        }
        return currentZIAMModel;
    }

    public EnvironmentType getEnvironmentType() {
        return environmentType;
    }

    public static class Builder {
        /**
         * The Builder is a singleton as well, so every caller chains on the same object.
         */
        private static Builder builder;

        public static synchronized Builder getBuilder() {
            if (builder == null) {
                builder = new Builder();
            }
            return builder;
        }

        /**
         * Package-private, so apps reach it only through the SDK's init.
         */
        Builder initScopes(String scopes, String appName) {
            getInstance().scopes = scopes;
            getInstance().appName = appName;
            return this;
        }

        Builder setSupportedDCs(List<ZIAMLoginModel> dcs, EnvironmentType environmentType) {
            // The list is copied, so later changes to the caller's list do not reach the config.
            getInstance().supportedDCs = new ArrayList<>(dcs);
            getInstance().environmentType = environmentType;
            // Reset so the next getCurrentZIAMModel takes the first entry of the new list, unless
            // setCurrentZIAMLoginModel sets a model first.
            getInstance().currentZIAMModel = null;
            return this;
        }

        public Builder skipSendingScopes(boolean skip) {
            getInstance().skipSendingScopes = skip;
            return this;
        }

        public Builder setChromeTabColor(int color) {
            getInstance().chromeTabColor = color;
            return this;
        }

        public Builder setAccountsBaseUrl(String url) {
            getInstance().accountsBaseUrl = url;
            return this;
        }

        /**
         * Overrides the lazy pick; passing null makes the next read fall back to the list again.
         */
        public Builder setCurrentZIAMLoginModel(ZIAMLoginModel model) {
            getInstance().currentZIAMModel = model;
            return this;
        }
    }
}
