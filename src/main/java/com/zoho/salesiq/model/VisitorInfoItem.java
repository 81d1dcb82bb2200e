/*
 * Describes one row of visitor info: a key name, a plain or styled value, and flags for click,
 * font-icon and multi-line display. Company and user objects and a source string can be attached
 * after construction. A click type and its data are set together as a pair.
 */
package com.zoho.salesiq.model;

import android.text.SpannableString;

import unnamed.AppUtils;

public class VisitorInfoItem {
    private String value;
    private String keyname;
    private boolean isClickable;
    private boolean isFontIcon;
    /**
     * Multi-line display stays off until allowMultiLines(true) is called.
     */
    private boolean allowmultilines = false;
    private Object clickableInfo;
    private int clickabletype;
    private boolean isPotential;
    private String source;
    private ClearBit.Company company;
    private ClearBit.User user;
    private SpannableString spannableStringValue;


    /**
     * The plain-text constructor leaves spannableStringValue null.
     */
    public VisitorInfoItem(String k, String v, boolean isc, boolean isFontIcon) {
        this.keyname = k;
        this.value = v;
        this.isClickable = isc;
        this.isFontIcon = isFontIcon;
    }

    /**
     * The styled-text constructor leaves value null, so getValue passes null to the unescaping
     * helper.
     */
    public VisitorInfoItem(String k, SpannableString vv, boolean isc, boolean isFontIcon) {
        this.keyname = k;
        this.spannableStringValue = vv;
        this.isClickable = isc;
        this.isFontIcon = isFontIcon;
    }

    /**
     * Returns true once setCompany has received a non-null company; containsUser does the same
     * check for the user.
     */
    public boolean containsCompany() {
        return this.company != null;
    }

    public boolean containsUser() {
        return this.user != null;
    }

    public Object getClickableInfo() {
        return this.clickableInfo;
    }

    public int getClickabletype() {
        return this.clickabletype;
    }

    public ClearBit.Company getCompany() {
        return this.company;
    }

    public String getKeyname() {
        return this.keyname;
    }

    public String getSource() {
        return this.source;
    }

    public SpannableString getSpannableStringValue() {
        return this.spannableStringValue;
    }

    public ClearBit.User getUser() {
        return this.user;
    }

    /**
     * Unescapes on every call, so the raw value is kept exactly as it was given.
     */
    public String getValue() {
        return AppUtils.toUnescapedString(this.value);
    }

    public boolean isAllowMultiLines() {
        return this.allowmultilines;
    }

    public boolean isClickable() {
        return this.isClickable;
    }

    public boolean isFontIcon() {
        return this.isFontIcon;
    }

    public boolean isPotentialData() {
        return this.isPotential;
    }

    public void allowMultiLines(boolean allow) {
        this.allowmultilines = allow;
    }

    /**
     * Sets type and data together. Until this is called, clickabletype is 0, a value that none of
     * the constants at the end of this class use.
     */
    public void setClickableData(int type, Object data) {
        this.clickabletype = type;
        this.clickableInfo = data;
    }

    public void setCompany(ClearBit.Company company) {
        this.company = company;
    }

    public void setPotential(boolean potential) {
        this.isPotential = potential;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUser(ClearBit.User user) {
        this.user = user;
    }

    public static final int URL = 1;
    public static final int PREVIOUSCHAT = 2;
    public static final int PHONE = 3;
    public static final int EMAIL = 4;
    public static final int CRM = 5;
    public static final int CAMPAIGN = 6;
}
