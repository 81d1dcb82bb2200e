/*
 * Builds the app's server host name, base URL and signup URL from stored preferences, the user
 * language and the package name. Region is decided once and cached in a static field. Every getter
 * rebuilds the URL from the current preferences, while baseUrl is a snapshot taken when the class
 * loads. The class initializer therefore needs the application context and shared preferences
 * ready before first use.
 */
package unnamed;

import android.content.Context;

import com.zoho.salesiq.SalesIQApplication;

import java.net.URLEncoder;

public abstract class ServerUrls {

    public static String region = null, baseUrl = "";

    static {
        baseUrl = buildBaseUrl(true);
    }

    public static String buildHostName() {
        String prefix = "support";
        // A stored prefix p turns the label into "p-support"; without one the label stays
        // "support".
        if (SalesIQApplication.getSharedPref().getString("dcl_pfx", null) != null) {
            prefix = SalesIQApplication.getSharedPref().getString("dcl_pfx", null) + "-support";
        }

        String domain = "vendor.example";
        // Region is chosen on the first call only: "zh" for a zh user language, otherwise "us".
        // This class never resets it.
        if (ServerUrls.region == null) {
            if("zh".equals(AppUtils.getUserLanguage()))
                ServerUrls.region = "zh";
            else
                ServerUrls.region = "us";
        }

        if(ServerUrls.region != null && ServerUrls.region.equals("zh"))
            domain = "vendor-cn.example";

        // A stored dcl_bd value replaces the region's domain entirely, so the result is label +
        // "." + domain.
        domain = SalesIQApplication.getSharedPref().getString("dcl_bd", domain);
        return prefix + "." + domain;
    }

    public static String buildBaseUrl(boolean isServerTimeSync) {
        String server = isServerTimeSync ? "/" : "";

        // Any package name containing "dev" gets plain http. The flag only decides whether a
        // trailing "/" is appended.
        if (SalesIQApplication.getAppContext().getPackageName().contains("dev")) {
            return "http://"+buildHostName()+ server;
        }
        return "https://"+buildHostName()+ server;
    }

    /*
     * The names the app's callers use for the base URL and the host name.
     */
    public static final String TAG = "ServerUrls";

    public static String getBaseUrl(boolean isServerTimeSync) {
        return buildBaseUrl(isServerTimeSync);
    }

    public static String getServerUrl(boolean isServerTimeSync) {
        return buildBaseUrl(isServerTimeSync);
    }

    public static String getServiceUrl(boolean isServerTimeSync) {
        return buildBaseUrl(isServerTimeSync);
    }

    public static String getStatusSyncBaseUrl(boolean isServerTimeSync) {
        return buildBaseUrl(isServerTimeSync);
    }

    /**
     * Returns the bare host name, with no scheme or path.
     */
    public static String getScheme() {
        return buildHostName();
    }

    public static String buildSignupUrl(Region region) {
        String signUpUrl = null;
        switch (region) {
            case CN:
                signUpUrl = "https://www.vendor-cn.example/support/signup.html?ismobilesignup=true";
                break;
            case UAE:
                signUpUrl = "https://www.vendor-ae.example/support/signup.html?ismobilesignup=true";
                break;
            default:
                String domain = "";
                try {
                    domain = SalesIQApplication.getSharedPref().getString("dcl_bd", "vendor.example");
                } catch (Exception e) {}
                signUpUrl = "https://www."+ domain +"/support/signup.html?ismobilesignup=true";
                break;
        }
        // Each hard-coded signup URL ends in a parameter, so "&" goes before devicetype.
        String startIndex = signUpUrl.endsWith("?") || signUpUrl.endsWith("&") ? "" : "&";
        String getTicketUrl = signUpUrl + startIndex + "devicetype=";
        String url = "";
        Context context = SalesIQApplication.getAppContext();
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // Known store installer packages map to fixed labels; any other installer, or none, maps
        // to "Others".
        if (installerPackageName != null) {
            if (installerPackageName.equals("com.android.vending")) {
                url = "GooglePlay";
            } else if (installerPackageName.equals("com.amazon.venezia")) {
                url = "Amazon";
            } else if (installerPackageName.equals("com.sec.android.app.samsungapps") || installerPackageName.equals("com.sec.knox.containeragent")) {
                url = "Samsung";
            } else if (installerPackageName.equals("com.xiaomi.market") || installerPackageName.equals("com.miui.miuilite")) {
                url = "Xiaomi";
            } else {
                url = "Others";
            }
        } else {
            url = "Others";
        }
        try {
            // UTF-8 URL encoding turns the pipe into %7C, as in "Android%7COthers". If encoding
            // fails, the bare label is kept without the prefix.
            url = URLEncoder.encode("Android|" + url,"UTF-8");
        } catch (Exception e) {}
        return  getTicketUrl + url + "&getticket=true";
    }

}
