/*
 * Works out the accounts, login, service and signup URLs for the data center the app resolves to.
 * getDataCenter caches a region in datacenterlocation: China when SalesIQUtil.isChinese() holds,
 * US otherwise. The host builders combine that region with the dcl_pfx and dcl_bd values from
 * shared preferences. baseUrl is filled once by the static initializer and changes only through
 * refreshBaseUrl, which must be called again after those preferences or the region change. A dev
 * setup moves login to the China accounts host and the service URL to http.
 */
package com.zoho.salesiq.constants;

import android.os.Build;
import android.util.Log;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.util.SalesIQUtil;

public class SSOConstants {

    public static final String COOKIE_TOKEN = "IAMAUTHTOKEN";
    public static final String COOKIE_DCLBD = "dcl_bd";
    public static final String COOKIE_DCLPFX = "dcl_pfx";
    public static final String COOKIE_ISPFX = "is_pfx";


    public static String datacenterlocation = null;
    private static final String CN_BD = "vendor-cn.example";
    private static final String US_BD = "vendor.example";
    private static final String EU_BD = "vendor-eu.example";

    private static String baseUrl = "";
    private static final String IDC_PRDID = "LD";
    private static final String IDC_CN_ACCOUNTS_URL = "https://accounts.vendor-cn.example/";

    private static String idc_accounts_url = "https://accounts.vendor.example/";

    private static final String IDC_SERVICENAME = "SalesIQ";

    /**
     * Region codes are compared with equals against datacenterlocation. The methods here test only
     * for CHINA, so any other value takes the non-China path.
     */
    public class DataCenters {
        public static final String US = "us";
        public static final String EU = "eu";
        public static final String CHINA = "zh";
    }




    public static final String SIGNUPURL = "https://www.vendor.example/salesiq/m-signup.html?";

    private static String idc_subdomain = "salesiq";



    /**
     * getDataCenter runs first even in a dev setup, so the region gets cached. The dev check then
     * overrides the region and returns the China accounts host.
     */
    public static String getAccountsUrl() {
        String dcregion = getDataCenter();
        if (SalesIQUtil.isDevSetup())
        {
            return IDC_CN_ACCOUNTS_URL;
        }
        if (DataCenters.CHINA.equals(dcregion)) {
            //Chinese domain
            return IDC_CN_ACCOUNTS_URL;
        } else {
            return idc_accounts_url;
        }
    }
    public static String getLoginurl() {
        String url = getAccountsUrl() + "login?appname=";
        String appname = "ZohoSalesIQ/"+ Build.VERSION.RELEASE;
        String scope = getServiceName()+"/InternalAPI," + getServiceName()+"/Settings";
        String callback = getServiceUrl();
        if (SalesIQUtil.isDevSetup()) {
            return url + appname + "&hide_remember=true&hide_signup=true&scopes=" + scope + "&serviceurl=" + callback;
        }
        // Outside a dev setup and outside China, the scope ends up as
        // SalesIQ/InternalAPI,SalesIQ/Settings,ZohoGadgets/gadgetsapi. China and the dev branch
        // keep only the first two scopes.
        scope = scope + (DataCenters.CHINA.equals(getDataCenter()) ? "" : ",ZohoGadgets/gadgetsapi")
                ;
        return url + appname + "&hidegooglesignin=false&hideyahoosignin=true&hidefbconnect=false&hidetwitter=false&hidelinkedin=false&hideazure=true" +
                "&hide_remember=true&hide_signup=true" +
                "&scopes=" + scope + "&serviceurl=" + callback;


    }

    /**
     * With dcl_pfx set to eu, no dcl_bd stored and a US region, this yields
     * eu-salesiq.vendor.example. With no prefix stored, it yields salesiq.vendor.example.
     */
    public static String getScheme() {

        String scheme = null;
        String dcprefix = getDCPrefix();
        if (dcprefix != null) {
            scheme = dcprefix + "-" + idc_subdomain;
        } else {
            scheme = idc_subdomain;
        }
        String domain = getDCBaseDomain();
        return scheme + "." + domain;

    }
    public static String getServiceUrl(){
        String prefix = "https://";
        if (SalesIQUtil.isDevSetup())
        {
            prefix = "http://";
        }
        return prefix + getScheme() + "/";
    }
    public static String getBaseUrl(){
        return baseUrl;
    }
    public static void refreshBaseUrl(){
        baseUrl = getServiceUrl();
    }

    public static String getDCPrefix() {
        return SalesIQApplication.getSharedPref().getString(COOKIE_DCLPFX, null);
    }

    /**
     * The China domain is only a fallback: a stored dcl_bd takes precedence over the region
     * whenever it exists.
     */
    public static String getDCBaseDomain(){
        String dcsource = getDataCenter();
        String defaultBD = US_BD;
        if (dcsource != null && dcsource.equals(DataCenters.CHINA)) {
            defaultBD = CN_BD;
        }
        return SalesIQApplication.getSharedPref().getString(COOKIE_DCLBD, defaultBD);
    }


    static {
        baseUrl = getServiceUrl();
    }

    /**
     * The region is computed once. After the first call, the cached value stays until something
     * assigns the public field, and whatever is assigned is used as-is.
     */
    private static String getDataCenter() {

        if (datacenterlocation == null) {
            if (SalesIQUtil.isChinese()) {
                datacenterlocation= DataCenters.CHINA;
            }
            else {
                datacenterlocation= DataCenters.US;
            }
        }
        return datacenterlocation;
    }


    public static String getSignupUrl(boolean withapos)
    {
        if(withapos) {

            return "https://www.vendor-cn.example/salesiq/m-signup.html?";
        }
        String domain = getCookieDclbd();

        return "https://www."+domain+"/salesiq/signup.html?ismobilesignup=true";
    }

    /**
     * Any exception while reading preferences is logged and turned into an empty domain instead of
     * being thrown to the caller.
     */
    public static String getCookieDclbd()
    {
        try
        {
            return SalesIQApplication.getSharedPref().getString("dcl_bd", "vendor.example");
        }
        catch (Exception ex)
        {
            Log.e("DCLBD ERROR",ex.toString());
            return "";
        }
    }
    public static String getPrdID(){
        return IDC_PRDID;
    }
    public static String getServiceName(){
        return IDC_SERVICENAME;
    }


}
