/*
 * Holds one notification type's settings: on/off status, sound URI, vibration and an optional meta
 * table. One constructor takes the values directly. The other reads them from the current row of a
 * database cursor.
 */
package com.zoho.salesiq.model;

import android.database.Cursor;

import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

public class NotificationSetting {

    private int type;
    private boolean status;
    private String soundUri;
    private boolean vibrate_status;
    private Hashtable meta;

    public NotificationSetting(int type, boolean status, String soundUri, boolean vibrate_status, Hashtable meta) {
        this.type = type;
        this.status = status;
        this.soundUri = soundUri;
        this.vibrate_status = vibrate_status;
        this.meta = meta;
    }

    public Hashtable getMeta() {
        return meta;
    }

    public String getSoundUri() {
        return soundUri;
    }

    public boolean getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean getVibrateStatus() {
        return vibrate_status;
    }

    public void setMeta(Hashtable meta) {
        this.meta = meta;
    }

    public void setSoundUri(String soundUri) {
        this.soundUri = soundUri;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setVibrateStatus(boolean vibrate) {
        this.vibrate_status = vibrate;
    }

    public NotificationSetting(Cursor cursor) {
        this.type = cursor.getInt(cursor.getColumnIndex("TYPE"));
        // Only an integer 1 counts as enabled, so 0, 2 or any other value reads as false.
        // VIBRATE_STATUS follows the same rule.
        this.status = cursor.getInt(cursor.getColumnIndex("STATUS")) == 1;
        this.soundUri = cursor.getString(cursor.getColumnIndex("SOUND_URI"));
        this.vibrate_status = cursor.getInt(cursor.getColumnIndex("VIBRATE_STATUS")) == 1;
        // Only the META read is guarded; a failure in the four reads above propagates to the
        // caller.
        try {
            String metaData = cursor.getString(cursor.getColumnIndex("META"));
            if(metaData != null) {
                // Null or blank text, such as "   ", leaves meta null; any other text is parsed,
                // and the result must be a Hashtable.
                if (metaData.trim().length() > 0) {
                    this.meta = (Hashtable) HttpDataWraper.getObject(metaData);
                }
            }
        }catch (Exception e) {
            // A parse or cast failure is printed and swallowed, which leaves meta null while the
            // other fields keep their values.
            e.printStackTrace();
        }
    }
}
