/*
 * Parses one data-centre entry of location metadata JSON into domain, server URL and regex fields.
 * getTargetDCLData scans an array of such entries and returns the first whose location matches.
 * The constructor turns the comma-separated equivalent base domains into alternation regexes.
 */
package com.zoho.accounts.zohoaccounts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName: DCLData
 * DCLData has the domain related metadata of particular
 * domain AND other helpful information to work with DC Specific environment
 */
public class DCLData {

    private String baseDomain = null;
    /**
     * These "$d" defaults remain when equivalent_basedomains is empty.
     */
    private String equivalentBasedomains = "$d";
    private String domainRegex = "$d";

    private String serverURL = null;
    private String location = null;
    private String readableDcName = null;
    private boolean isPrefixed = false;
    private JSONArray dcCustomDomains = null;

    public DCLData(JSONObject dclData) throws JSONException {
        // The keys read with getString are required and throw JSONException if missing.
        // description falls back to an empty string and dCCustomDomains to null.
        baseDomain = dclData.getString("basedomain");
        serverURL = dclData.getString("server_url");
        isPrefixed = dclData.getBoolean("is_prefixed");
        location = dclData.getString("location");
        readableDcName = dclData.optString("description");
        // For example, "a.com,b.org" becomes "([^.]*a\.com$)|([^.]*b\.org$)" after the trailing
        // '|' is cut off. domainRegex widens each [^.] to ".", giving "(.*a\.com$)|(.*b\.org$)".
        String eqBaseDomain = dclData.getString("equivalent_basedomains");
        if(eqBaseDomain!=null && !eqBaseDomain.isEmpty()){
            String[] domainElem = eqBaseDomain.split(",");
            eqBaseDomain = "";
            for (String element: domainElem){
                eqBaseDomain = eqBaseDomain.concat("([^.]*"+element.replace(".","\\.")+"$)|");
            }
            equivalentBasedomains = eqBaseDomain.substring(0,eqBaseDomain.length() - 1);
            domainRegex = equivalentBasedomains.replace("[^.]",".");
        }

        dcCustomDomains = dclData.optJSONArray("dCCustomDomains");
    }

    /**
     * Entries that fail to parse are logged and skipped. The result is null when locationMeta is
     * null or nothing matches, and targetDC must not be null.
     */
    public static DCLData getTargetDCLData(JSONArray locationMeta, String targetDC){
        if (locationMeta!=null){
            for (int i = 0; i < locationMeta.length(); i++) {
                DCLData dclData = null;
                try {
                    dclData = new DCLData(locationMeta.getJSONObject(i));
                    if(targetDC.equals(dclData.getLocation())){
                        return dclData;
                    }
                } catch (JSONException e) {
                    LogUtil.sendLogs(e);
                }
            }
        }
        return null;
    }

    public String getAccountsUrl() {
        return serverURL;
    }

    public String getBaseDomain() {
        return baseDomain;
    }

    public String getEquivalentBasedomains() {
        return equivalentBasedomains;
    }

    public boolean isPrefixed() {
        return isPrefixed;
    }

    public JSONArray getDcCustomDomains() {
        return dcCustomDomains;
    }

    public String getLocation() {
        return location;
    }

    public String getDomainRegex() {
        return domainRegex;
    }

    public String getReadableDcName(){
        return readableDcName;
    }
}
