/*
 * Carries the fields of one chat request as a mutable bean: name, email, question, cpage, se, sm,
 * country, department, CRM fields, source, times and a details table. Strings and the table stay
 * null, and numbers stay 0, until they are set. The three boolean flags can only be turned on,
 * never off.
 */
package com.zoho.salesiq.model;

import java.util.Hashtable;

public class ChatRequestModel {

    String name;
    String email;
    String question;
    String se;
    String sm;
    String cpage;
    String country;
    String departmentName;
    String crmtype;
    String potentialAmount;
    String potentialClosingDate;
    /**
     * The field and its accessors keep the spelling probablility, so callers must use
     * getProbablility and setProbablility.
     */
    String probablility;
    /**
     * Stored by reference: the setter keeps the caller's table and the getter returns that same
     * table, so edits on either side show in both.
     */
    Hashtable chatRequestDetails;
    /**
     * source defaults to 0, and setSource accepts any int.
     */
    int source;
    /**
     * intime and lsid are plain longs with no unit or range check.
     */
    long intime;
    long lsid;
    /**
     * Each flag starts false, and its set method can only make it true, so a flag cannot be
     * cleared on the same instance.
     */
    boolean isProActive = false;
    boolean isTriggerReply = false;
    boolean isAutoAssign = false;

    public boolean isAutoAssign() {
        return isAutoAssign;
    }

    public boolean isProActive() {
        return isProActive;
    }

    public boolean isTriggerReply() {
        return isTriggerReply;
    }

    /**
     * Takes no argument and cannot be undone; calling it twice has the same effect as calling it
     * once.
     */
    public void setProActive() {
        this.isProActive = true;
    }

    public void setTriggerReply() {
        this.isTriggerReply = true;
    }

    public void setAutoAssign() {
        this.isAutoAssign = true;
    }

    public Hashtable getChatRequestDetails() {
        return chatRequestDetails;
    }

    public void setChatRequestDetails(Hashtable chatRequestDetails) {
        this.chatRequestDetails = chatRequestDetails;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCpage() {
        return cpage;
    }

    public void setCpage(String cpage) {
        this.cpage = cpage;
    }

    public String getCrmtype() {
        return crmtype;
    }

    public void setCrmtype(String crmtype) {
        this.crmtype = crmtype;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getIntime() {
        return intime;
    }

    public void setIntime(long intime) {
        this.intime = intime;
    }

    public long getLsid() {
        return lsid;
    }

    public void setLsid(long lsid) {
        this.lsid = lsid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPotentialAmount() {
        return potentialAmount;
    }

    public void setPotentialAmount(String potentialAmount) {
        this.potentialAmount = potentialAmount;
    }

    public String getPotentialClosingDate() {
        return potentialClosingDate;
    }

    public void setPotentialClosingDate(String potentialClosingDate) {
        this.potentialClosingDate = potentialClosingDate;
    }

    public String getProbablility() {
        return probablility;
    }

    public void setProbablility(String probablility) {
        this.probablility = probablility;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getSe() {
        return se;
    }

    public void setSe(String se) {
        this.se = se;
    }

    public String getSm() {
        return sm;
    }

    public void setSm(String sm) {
        this.sm = sm;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
