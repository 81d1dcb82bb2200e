/*
 * Dispatches on kind. Most kinds only check the incoming value's type, call the callback and
 * return Unit. Kind 5 merges remote config into the feature-flag defaults, stores them as JSON,
 * drops archived logs when archiving is off and rechecks the push provider. Kind 10 also passes
 * media info to the templates view model.
 */
package unnamed

import androidx.sqlite.SQLiteConnection as DbConnection
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RemoteConfigCallback(private val callback: () -> Any?, private val kind: Int) : (Any) -> Any? {
    override fun invoke(value: Any): Any? =
        when (kind) {
            0 -> {
                // The cast only checks the value's type and throws ClassCastException on a
                // mismatch.
                value as Throwable
                callback()
                Unit
            }
            1 -> {
                value as Throwable
                callback()
                Unit
            }
            2 -> {
                value as Location
                callback()
                Unit
            }
            3 -> {
                value as Location
                callback()
                Unit
            }
            4 -> {
                value as Boolean
                callback()
                Unit
            }
            5 -> {
                value as HashMap<*, *>

                // Holding the defaultsMap lock keeps the merge and its serialization together, so
                // the stored JSON reflects one consistent map.
                val json = synchronized(FeatureFlags2.defaultsMap) {
                    FeatureFlags2.defaultsMap.putAll(
                        value.filterValues { it != null }
                            .map { (key, entryValue) -> (key as String).trim() to (entryValue as String?)?.trim()!! }
                    )
                    FeatureFlags2.gson.m(FeatureFlags2.defaultsMap)
                }
                // Without shared preferences the merged flags stay in memory only.
                val sharedPref = SalesIQApplication.getSharedPref()
                if (sharedPref != null) {
                    val editor = sharedPref.edit()
                    editor.putString("remote_config", json)
                    editor.apply()
                }

                // Turning archiving off clears in-memory entries at once and deletes archived
                // files in the background.
                if (!FeatureFlags2.isLogArchiveEnabled()) {
                    LogArchiver.entries.update { emptyList() }
                    LogArchiver.scope.launch {
                        LogArchiver.deleteArchivedLogs()
                    }
                }
                PushNotificationServiceProviderUtil.switchServiceProviderIfDcChanged(SalesIQApplication.getAppContext())
                callback?.invoke()
                Unit
            }
            // Kinds 6 and 7 return the callback's own result instead of Unit.
            6 -> {
                value as DbConnection
                callback()
            }
            7 -> {
                callback()
            }
            8 -> {
                value as ActionEvent
                callback()
                Unit
            }
            9 -> {
                value as ActionEvent
                callback()
                Unit
            }
            10 -> {
                value as MediaInfo
                WhatsappTemplatesViewModel.setBitmapSourceFromMediaInfo(value)
                callback()
                Unit
            }
            11 -> {
                value as KeyboardScope
                callback()
                Unit
            }
            else -> {
                value as KeyboardScope
                callback()
                Unit
            }
        }
}
