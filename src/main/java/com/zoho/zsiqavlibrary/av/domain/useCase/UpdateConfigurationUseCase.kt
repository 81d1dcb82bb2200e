package com.zoho.zsiqavlibrary.av.domain.useCase

import com.zoho.zsiqavlibrary.av.data.dataSource.ConfigurationDataSource
import unnamed.ZsiqConfigurations

class UpdateConfigurationUseCase(private val dataSource: ConfigurationDataSource) {

    /**
     * Only non-null settings are applied. A null field leaves the stored value unchanged.
     */
    operator fun invoke(zsiqConfigurations: ZsiqConfigurations) {
        zsiqConfigurations.showCallEndAlertDialog?.let {
            dataSource.setShowCallEndAlertDialog(it)
        }

        zsiqConfigurations.showMissedUIChatButton?.let {
            dataSource.setShowMissedUIChatButton(it)
        }

        zsiqConfigurations.showCallAgainUIButton?.let {
            dataSource.setShowCallAgainUIButton(it)
        }

        zsiqConfigurations.sound?.let {
            dataSource.setSound(it)
        }
    }
}
