package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * An activity result contract to request permissions.
 *
 * Result returned by this contract is a map where the keys are the requested permissions while
 * the entries are the grant results of those permissions (`true` if it's allowed or `false` if
 * it's denied).
 */
class RequestMultiplePermissionsContract : AR<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>) = Companion.createIntent(input)

    /**
     * A non-null result skips launching the request. That happens for an empty input or when every
     * permission is already granted. Null means the activity must be asked.
     */
    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? = when {
        input.isEmpty() -> SynchronousResult(emptyMap(), 4)
        input.all {
            SelfPermissionChecker.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        } -> SynchronousResult(input.associateWith { true }, 4)
        else -> null
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, Boolean> {
        // Cancelled or failed requests give an empty map rather than marking each permission
        // denied.
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }
        // RESULT_OK should contains EXTRA_PERMISSIONS and EXTRA_PERMISSION_GRANT_RESULTS,
        // if it doesn't, then it's a malformed result.
        if (intent == null) {
            return emptyMap()
        }
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        if (grantResults == null || permissions == null) {
            return emptyMap()
        }
        val results = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // zip stops at the shorter array. A permission listed twice keeps the grant result of its
        // last occurrence.
        return permissions.toList().zip(results).toMap()
    }

    internal companion object {
        internal const val ACTION_REQUEST_PERMISSIONS =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"

        internal const val EXTRA_PERMISSIONS =
            "androidx.activity.result.contract.extra.PERMISSIONS"

        internal const val EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"

        /**
         * Only the permission names travel in the intent; grant results come back in the result
         * extras.
         */
        internal fun createIntent(input: Array<String>) =
            Intent(ACTION_REQUEST_PERMISSIONS)
                .putExtra(EXTRA_PERMISSIONS, input)
    }
}
