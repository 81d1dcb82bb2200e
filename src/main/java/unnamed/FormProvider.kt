/*
 * Returns, always as a success, the shared store's form for an app status, or null when none is
 * stored.
 */
package unnamed

import com.zoho.livechat.android.modules.common.domain.entities.Form

internal class FormProvider(private val brandRepository: ChatRepository) {
    fun getForm(appStatus: AppStatus): ValueOrFailure {
        val forms = AppDataStore.getInstance().forms
        return ValueOrFailure.success(forms?.get(appStatus.toKey()) as Form?)
    }
}
