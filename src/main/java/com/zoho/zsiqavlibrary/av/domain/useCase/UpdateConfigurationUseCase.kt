/*
 * Copies each non-null option from the given configurations onto the configuration data source. A
 * null option leaves the stored value unchanged, so callers can update just some settings.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase

import com.zoho.zsiqavlibrary.av.data.dataSource.ConfigurationDataSource
import unnamed.ZsiqConfigurations

class UpdateConfigurationUseCase(private val dataSource: ConfigurationDataSource) {

    operator fun invoke(zsiqConfigurations: ZsiqConfigurations) {
        zsiqConfigurations.showCallEndAlertDialog?.let {
            dataSource.showCallEndAlertDialog = it
        }

        zsiqConfigurations.showMissedUIChatButton?.let {
            dataSource.showMissedUIChatButton = it
        }

        zsiqConfigurations.showCallAgainUIButton?.let {
            dataSource.showCallAgainUIButton = it
        }

        zsiqConfigurations.sound?.let {
            dataSource.sound = it
        }
    }
}
