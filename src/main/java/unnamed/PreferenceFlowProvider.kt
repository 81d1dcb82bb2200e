/*
 * Reads one string preference by turning a PreferenceKey into its storage key and returning the
 * repository's SalesIQResult unchanged.
 */
package unnamed

import com.zoho.livechat.android.modules.common.result.SalesIQResult

class PreferenceFlowProvider(commonPreferencesRepository: CommonPreferencesRepository) {
    val preferencesRepository: CommonPreferencesRepository = commonPreferencesRepository

    fun getPreferenceFlow(preferenceKey: PreferenceKey): SalesIQResult<String?> {
        return preferencesRepository.getString(preferenceKey.toKey())
    }
}
