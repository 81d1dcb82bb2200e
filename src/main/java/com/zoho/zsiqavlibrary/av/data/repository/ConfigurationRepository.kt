/*
 * Exposes the configured UI options and sound from ConfigurationDataSource through pass-through
 * getters, and clearUserData forwards to the data source's clearData.
 */
package com.zoho.zsiqavlibrary.av.data.repository

import com.zoho.zsiqavlibrary.av.data.dataSource.ConfigurationDataSource
import com.zoho.zsiqcore.av.model.ZSIQConfigurations.Sound

class ConfigurationRepository (private val dataSource: ConfigurationDataSource) {

    val showMissedUIChatButton: Boolean
        get() = dataSource.showMissedUIChatButton
    val showCallAgainUIButton: Boolean
        get() = dataSource.showCallAgainUIButton
    /**
     * Null when no sound is configured.
     */
    val sound: Sound?
        get() = dataSource.sound

    val showCallEndAlertDialog: Boolean
        get() = dataSource.showCallEndAlertDialog

    fun clearUserData(){
        dataSource.clearData()
    }
}
