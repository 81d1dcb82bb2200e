/*
 * Removes cached chat forms from CacheRegistry: only the form keyed by the given status, or the
 * whole form map when status is null. It also always clears the pending form.
 */
package unnamed

class ChatFormManager(brandRepository: BrandRepository) {

    @JvmField
    val brandRepository: BrandRepositoryContract = brandRepository

    fun clearForm(status: AppStatus?) {
        if (status != null) {
            val key = AppGlobals2.formKey(status)
            CacheRegistry.getInstance().forms?.remove(key)
        }

        if (status != null) {
            val forms = CacheRegistry.getInstance().forms
            // Once removing this status's form leaves the map empty, the map itself is set to
            // null.
            if (forms != null && forms.isEmpty()) {
                CacheRegistry.getInstance().forms = null
            }
        } else {
            CacheRegistry.getInstance().forms = null
        }

        CacheRegistry.getInstance().pendingForm = null
        DataResult.success(Unit)
    }
}
