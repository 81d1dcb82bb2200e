/*
 * Holds one call's state in a single lazily created instance: five chat identity strings, whether
 * this side started the call, and an integer status. Identity is loaded from arguments or a
 * Hashtable, read back singly or as a Hashtable, and cleared by reinit, which leaves the initiator
 * flag and status untouched.
 */
package com.zoho.salesiq.webrtc;

import java.util.Hashtable;

public class SalesIQCallSession {
    private static SalesIQCallSession salesIQCallSession;
    private String chid;
    private String wmsid;
    private String cuid;
    private String email;
    private String name;
    private boolean initiated_by_me;
    private int call_status;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SalesIQCallSession getInstance(){
        if(salesIQCallSession == null){
            salesIQCallSession = new SalesIQCallSession();
        }
        return salesIQCallSession;
    }
    public void setChatInfo(String chid, String wmsid, String cuid, String email, String name){
        this.chid = chid;
        this.wmsid = wmsid;
        this.cuid = cuid;
        this.email = email;
        this.name = name;
    }

    public void setInitiatedByMe(boolean initiated_by_me){
        this.initiated_by_me = initiated_by_me;
    }

    /**
     * A key missing from the table sets its field to null, and a non-String value under a key
     * throws ClassCastException.
     */
    public void setChatInfo(Hashtable chatInfo){
        chid = (String)chatInfo.get("chid");
        wmsid = (String)chatInfo.get("wmsid");
        cuid = (String)chatInfo.get("cuid");
        email = (String)chatInfo.get("email");
        name = (String)chatInfo.get("name");
    }

    public void reinit(){
        chid = null;
        wmsid = null;
        cuid = null;
        email = null;
        name = null;
    }
    public String getChid(){
        return chid;
    }

    public String getCuid() {
        return cuid;
    }

    public String getWmsid() {
        return wmsid;
    }
    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    /**
     * Null fields are left out, so after reinit this returns an empty table; passing the result
     * back to setChatInfo restores the same values.
     */
    public Hashtable getChatInfo(){
        Hashtable chatInfo = new Hashtable();
        if(chid != null) {
            chatInfo.put("chid", chid);
        }
        if(wmsid != null) {
            chatInfo.put("wmsid", wmsid);
        }
        if(cuid != null) {
            chatInfo.put("cuid", cuid);
        }
        if(email != null) {
            chatInfo.put("email", email);
        }
        if(name != null) {
            chatInfo.put("name", name);
        }
        return chatInfo;
    }
    public boolean isInitiatedByMe(){
        return initiated_by_me;
    }

    public void setCallStatus(int call_status){
        this.call_status = call_status;
    }

    public int getCallStatus() {
        return call_status;
    }
}
