package com.zoho.livechat.android.models;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

/**
 * One department of the app's "android_channel" configuration ({id, name, status, ...}); status
 * is merged in from the presence reply (GetAppStatus).
 */
public class Department {

    private final String id;
    private final String name;
    private final String status;

    public Department(Hashtable department) {
        this.id = LiveChatUtil.getString(department.get("id"));
        this.name = LiveChatUtil.getString(department.get("name"));
        this.status = LiveChatUtil.getString(department.get("status"));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * True when the department's last known status is "available" (any letter case).
     */
    public boolean isAvailable() {
        return "available".equalsIgnoreCase(status);
    }
}
