/*
 * Holds one process-wide record of the current audio or video call: its media type, mode, numeric
 * call id, a string map of session info, and whether this side started the call. MediaSignalling
 * reads the id to build every per-call URL and reads the "chid" entry of the info map to start a
 * call.
 */
package com.zoho.salesiq.media;

import com.zoho.salesiq.apprtc.MediaType;

import java.util.HashMap;
import java.util.Map;

public class MediaSession {
    private static MediaSession mediaSession;
    private MediaType type;
    private MediaMode mode;
    private long id;
    private Map<String,String> sessionInfo = new HashMap<>();
    private boolean initiated_by_me;

    /**
     * Creates the instance on first use and returns that same instance on every later call.
     */
    public static MediaSession getInstance() {
        if(mediaSession == null) {
            mediaSession = new MediaSession();
        }

        return mediaSession;
    }

    public void setType(MediaType type) {
        this.type = type;
    }

    public MediaType getType() {
        return type;
    }

    public void setMode(MediaMode mode) {
        this.mode = mode;
    }

    public MediaMode getMode() {
        return mode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    /**
     * The given map replaces the current one as it is; it is not copied.
     */
    public void setSessionInfo(Map<String, String> data) {
        sessionInfo = data;
    }

    public Map<String, String> getSessionInfo() {
        return sessionInfo;
    }

    public void setInitiatedByMe(boolean initiated_by_me) {
        this.initiated_by_me = initiated_by_me;
    }

    /**
     * Clears the info map and sets the id back to 0, but keeps type, mode and the initiated flag.
     * Until a new id is set, per-call URLs carry 0, for example ".../media/0/end".
     */
    public void reinit () {
        sessionInfo = new HashMap<>();
        id = 0l;
    }

    public boolean isInitiatedByMe() {
        return initiated_by_me;
    }
}
