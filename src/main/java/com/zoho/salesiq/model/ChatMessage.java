/*
 * A plain holder for one chat message, with its stored data (ids, time, raw text, sender, status,
 * category, metadata) and its display state (styled text, time string, screen side, attached
 * FileData, and visibility flags for the display name, avatar, loader, call-again option and sub
 * data). The methods only get or set fields. They do no checks, and no setter changes any other
 * field.
 */
package com.zoho.salesiq.model;

import android.text.SpannableStringBuilder;

public class ChatMessage {
    private int msgType;
    private int id;
    private String meta;
    private String chid;
    private String msgId;
    /**
     * Boxed Long, so soid and time stay null until set, and unboxing them into a long before that
     * throws.
     */
    private Long soid;
    private Long time;
    private String msg;
    private String msguid;
    private String dName;
    private int status;
    /**
     * The styled forms (sbMsg, sbInfoMsg, messageSubData) are stored apart from the plain msg
     * string, so setting msg leaves sbMsg as it was; each must be set on its own.
     */
    private SpannableStringBuilder sbMsg;
    private SpannableStringBuilder sbInfoMsg;
    private SpannableStringBuilder messageSubData;
    private String sender;
    private int msgCategory;
    /**
     * One of LEFT, RIGHT or CENTER once set, and null on a new instance.
     */
    private SIDE side;
    private String timeString;
    /**
     * showDName, showDp, showCallAgain and isShowSubData are boxed Booleans that start null;
     * callers should check for null before unboxing.
     */
    private Boolean showDName;
    private Boolean showDp;

    private Boolean showCallAgain;

    public Boolean getShowLoader() {
        return isShowLoader;
    }

    public void setShowLoader(Boolean showLoader) {
        isShowLoader = showLoader;
    }

    /**
     * The only field with an initial value: a new message reports true for the loader until
     * setShowLoader changes it.
     */
    private Boolean isShowLoader=true;

    public Boolean getShowCallAgain() {
        return showCallAgain;
    }

    public void setShowCallAgain(Boolean showCallAgain) {
        this.showCallAgain = showCallAgain;
    }

    private FileData fileData;

    public FileData getFileData() {
        return fileData;
    }

    public void setFileData(FileData fileData) {
        this.fileData = fileData;
    }

    public SpannableStringBuilder getSbInfoMsg() {
        return sbInfoMsg;
    }

    public void setSbInfoMsg(SpannableStringBuilder sbInfoMsg) {
        this.sbInfoMsg = sbInfoMsg;
    }

    public SpannableStringBuilder getMessageSubData(){ return messageSubData; }

    public void setMessageSubData(SpannableStringBuilder subData){ messageSubData = subData; }

    private Boolean isShowSubData;

    public Boolean getShowSubData() {
        return isShowSubData;
    }

    public void setShowSubData(Boolean showSubData) {
        isShowSubData = showSubData;
    }

    private String statusString;

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    /**
     * Returns the boxed field as it is, so this is null rather than false until setShowDName is
     * called.
     */
    public Boolean isShowDName() { return showDName; }

    public void setShowDName( Boolean showDName ) { this.showDName = showDName; }

    public Boolean isShowDp() { return showDp; }

    public void setShowDp( Boolean showDp ) { this.showDp = showDp; }

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public enum SIDE {LEFT, RIGHT, CENTER}


	public SIDE getSide() {
		return side;
	}

	public void setSide(SIDE side) {
		this.side = side;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Long getSoid() {
		return soid;
	}

	public void setSoid(Long soid) {
		this.soid = soid;
	}

	public String getChid() {
		return chid;
	}

	public void setChid(String chid) {
		this.chid = chid;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}


	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

    public SpannableStringBuilder getSbMsg() {
        return sbMsg;
    }

    public void setSbMsg(SpannableStringBuilder sbMsg) {
        this.sbMsg = sbMsg;
    }

	/**
	 * msgType, msgCategory, id and status are primitive ints, so they read 0 until set and can't
	 * tell "unset" apart from a real 0.
	 */
	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int type) {
		this.msgType = type;
	}

	public int getMsgCategory() {
		return msgCategory;
	}

	public void setMsgCategory(int category) {
		this.msgCategory = category;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getdName() {
		return dName;
	}

	public void setdName(String dName) {
		this.dName = dName;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getMeta() {
		return meta;
	}

	public void setMeta(String meta) {
		this.meta = meta;
	}

	public String getMsguid() {
		return msguid;
	}

	public void setMsguid(String msguid) {
		this.msguid = msguid;
	}
}
