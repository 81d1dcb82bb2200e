/*
 * A mutable holder for one conversation's fields. Only convID, visitorid and time are fixed after
 * construction, since they have getters but no setters; every other field is read and written
 * through its own accessor pair. Getters return fields as stored. Only getBotId derives its value,
 * from the bot-attender flag and attenderid, and only setQueueData writes two fields at once, from
 * a pushed table. Fields not set by a constructor start at Java defaults: null strings, 0 numbers
 * and false flags.
 */
package com.zoho.livechat.android.models;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

/**
 * One of the visitor's conversations as kept in the library's older store (table
 * SIQ_CONVERSATIONS, see ZohoLDContract.ConversationColumns): its ids, attender, state and queue.
 */
public class SalesIQChat {

    private String convID;
    private String chid;
    private String rchatid;
    private String visitorid;
    private String visitid;
    /**
     * Fixed at construction, with no setter. Like the other time fields, it is a plain long with
     * no unit or range check.
     */
    private long time;
    private int status;
    private String question;
    private String deptid;
    private String departmentName;
    private String attenderName;
    private String attenderid;
    private String attenderEmail;
    private String attenderImgkey;
    /**
     * Read only through getBotId and isBotAttender. While it is false, a set attenderid is not
     * reported as a bot id.
     */
    private boolean isBotAttender;
    private String lastMessage;
    private long lastmsgtime;
    /**
     * Any int is accepted, including negatives; nothing here bounds it or resets it.
     */
    private int unreadCount;
    private String feedback;
    private int rating;
    private boolean showQueue;
    /**
     * Held apart from showQueue, so setShowQueue(false) leaves the last position in place.
     */
    private int queuePosition;
    /**
     * The three timer fields are independent longs; nothing here checks that a start comes before
     * an end. Each stays 0 until its setter is called.
     */
    private long waitingTimerStartTime;
    private long timerStartTime;
    private long timerEndTime;
    private long chatLastInitiatedTime;

    /**
     * Sets the five fields every chat starts with. Until their setters run, a new chat has no
     * attender or department, an unread count of 0 and showQueue false.
     */
    public SalesIQChat(String convID, String chid, String visitorid, long time, int status) {
        this.convID = convID;
        this.chid = chid;
        this.visitorid = visitorid;
        this.time = time;
        this.status = status;
    }

    /**
     * Used for a chat that has no convID yet. It passes null, and because there is no setter,
     * getConvID returns null for the life of this object.
     */
    public SalesIQChat(String chid, String visitorid, long time, int status) {
        this(null, chid, visitorid, time, status);
    }

    public String getConvID() {
        return convID;
    }

    public String getChid() {
        return chid;
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public String getRchatid() {
        return rchatid;
    }

    public void setRchatid(String rchatid) {
        this.rchatid = rchatid;
    }

    public String getVisitorid() {
        return visitorid;
    }

    public String getVisitid() {
        return visitid;
    }

    public void setVisitid(String visitid) {
        this.visitid = visitid;
    }

    public long getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getAttenderName() {
        return attenderName;
    }

    public void setAttenderName(String attenderName) {
        this.attenderName = attenderName;
    }

    public String getAttenderid() {
        return attenderid;
    }

    public void setAttenderid(String attenderid) {
        this.attenderid = attenderid;
    }

    public String getAttenderEmail() {
        return attenderEmail;
    }

    public void setAttenderEmail(String attenderEmail) {
        this.attenderEmail = attenderEmail;
    }

    public String getAttenderImgkey() {
        return attenderImgkey;
    }

    public void setAttenderImgkey(String attenderImgkey) {
        this.attenderImgkey = attenderImgkey;
    }

    /**
     * The bot the chat is with (its attender, when that is a bot), or null.
     */
    public String getBotId() {
        // Example: with the flag true and attenderid "b1", it returns "b1". With the flag false,
        // it returns null whatever attenderid holds.
        return isBotAttender() ? getAttenderid() : null;
    }

    public boolean isBotAttender() {
        return isBotAttender;
    }

    public void setBotAttender(boolean botAttender) {
        // Flipping only this flag changes what getBotId returns, even though attenderid is
        // untouched.
        isBotAttender = botAttender;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getLastmsgtime() {
        return lastmsgtime;
    }

    public void setLastmsgtime(long lastmsgtime) {
        this.lastmsgtime = lastmsgtime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getQueuePosition() {
        return queuePosition;
    }

    public void setQueuePosition(int queuePosition) {
        this.queuePosition = queuePosition;
    }

    /**
     * True while the conversation waits in the queue (SHOW_QUEUE); its position is read
     * separately, and may be 0.
     */
    public boolean canShowQueue() {
        return showQueue;
    }

    public void setShowQueue(boolean showQueue) {
        this.showQueue = showQueue;
    }

    /**
     * Takes the queue details of a "chat_queue" push (its "current_position"): the conversation
     * then shows the queue from now on.
     */
    public void setQueueData(Hashtable queueData) {
        // queueData must not be null, since the get call on it would throw. The flag is set true
        // here; only setShowQueue(false) clears it again.
        this.showQueue = true;
        // The position is whatever LiveChatUtil.getInteger makes of the "current_position" entry.
        // It overwrites any position set earlier.
        this.queuePosition = LiveChatUtil.getInteger(queueData.get("current_position"));
    }

    public long getWaitingTimerStartTime() {
        return waitingTimerStartTime;
    }

    public void setWaitingTimerStartTime(long waitingTimerStartTime) {
        this.waitingTimerStartTime = waitingTimerStartTime;
    }

    public long getTimerStartTime() {
        return timerStartTime;
    }

    public void setTimerStartTime(long timerStartTime) {
        this.timerStartTime = timerStartTime;
    }

    public long getTimerEndTime() {
        return timerEndTime;
    }

    public void setTimerEndTime(long timerEndTime) {
        this.timerEndTime = timerEndTime;
    }

    public long getChatLastInitiatedTime() {
        return chatLastInitiatedTime;
    }

    public void setChatLastInitiatedTime(long chatLastInitiatedTime) {
        this.chatLastInitiatedTime = chatLastInitiatedTime;
    }
}
