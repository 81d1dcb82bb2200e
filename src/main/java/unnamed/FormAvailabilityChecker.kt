/*
 * Decides whether a form can be shown for an app status. It looks up the cached form under a key
 * derived from that status and always wraps the answer in a successful result.
 */
package unnamed

class FormAvailabilityChecker(val brandRepository: ChatRepository) {
    fun isFormAvailable(
        appStatus: AppStatus, departmentName: String?, departmentSuggestion: String?, departmentFlag: Boolean
    ): SalesIQResult<Boolean> {
        val key = CoroutineDelayHelper.getKey(appStatus)
        val success = SalesIQResult.EMPTY
        val forms = CacheRegistry.getInstance().forms
        // A key that is present without a stored form counts as available
        val available = if (forms != null && forms.containsKey(key)) {
            val form = CacheRegistry.getInstance().forms?.get(key)
            form == null || Form.Companion.hasOnlySingleDepartment(form, departmentFlag, departmentName) ||
                    (Form.Companion.hasOnlyDepartmentsSuggestions(form) && BoolUtils.isBlank(departmentSuggestion))
        } else false
        // A null forms map, or a key that is not in it, yields false, and that is still returned
        // as a success.
        return success.success(available)
    }
}
