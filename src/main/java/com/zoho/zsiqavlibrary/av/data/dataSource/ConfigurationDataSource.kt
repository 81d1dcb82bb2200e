/*
 * Holds call sound and call-screen UI settings that callers set and read.
 */
package com.zoho.zsiqavlibrary.av.data.dataSource

import com.zoho.zsiqcore.av.model.ZSIQConfigurations

class ConfigurationDataSource() {

    var sound : ZSIQConfigurations.Sound? = null
        set(value) {
            field = field?.copy(
                ringtone = value?.ringtone ?: field?.ringtone,
                ping = value?.ping ?: field?.ping,
                buzz = value?.buzz ?: field?.buzz,
                hold = value?.hold ?:field?.hold,
                waiting = value?.waiting ?: field?.waiting,
                shortNotification = value?.shortNotification ?: field?.shortNotification,
            ) ?: value
        }

    var showCallEndAlertDialog : Boolean = false

    var showMissedUIChatButton : Boolean = true
    var showCallAgainUIButton : Boolean = true

    /**
     * Leaves sound and showCallAgainUIButton untouched.
     */
    fun clearData(){
        showCallEndAlertDialog = false
        showMissedUIChatButton = true
    }

}
