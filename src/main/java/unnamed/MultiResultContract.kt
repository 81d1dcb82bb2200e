/*
 * Packs five activity-result contracts into one class, selected by contractType: 0 picks openable
 * content of one MIME type, 1 opens a document matching several MIME types, 2 requests a single
 * permission, 3 captures an image into a given Uri, and any other value launches an intent-sender
 * request. Each branch casts the argument to the type its contract needs, so a mismatched argument
 * throws ClassCastException. createIntent builds the launch intent, getSynchronousResult can
 * answer the permission case without launching, and parseResult turns the returned intent and
 * result code into a Uri, a Boolean or the value from wa.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

class MultiResultContract(val contractType: Int) : IntentResultContract() {
    override fun createIntent(context: Context, argument: Any?): Intent {
        when (contractType) {
            0 ->{
                val input = argument as String
                val intent = Intent("android.intent.action.GET_CONTENT")
                    .addCategory("android.intent.category.OPENABLE")
                    .setType(input)
                return intent
            }
            1 -> {
                val input = argument as Array<String>
                return Intent("android.intent.action.OPEN_DOCUMENT")
                    .putExtra("android.intent.extra.MIME_TYPES", input)
                    .setType("*/*")
            }
            2 -> {
                val input = argument as String
                // The single permission is wrapped in a one-element array for the
                // multiple-permissions intent.
                val intent = RequestMultiplePermissionsContract.Companion.createIntent(arrayOf(input))
                return intent
            }
            3 -> {
                val input = argument as Uri
                // The output extra tells the camera app where to write the full-size image.
                return Intent("android.media.action.IMAGE_CAPTURE")
                    .putExtra("output", input)
            }
            else -> {
                // Declared var so the request can be rebuilt without its fill-in intent further
                // down.
                var input = argument as SenderRequest
                val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                val fillInIntent = input.fillInIntent
                if (fillInIntent != null) {
                    // An options bundle found on the fill-in intent is moved onto the outer intent
                    // and removed from the fill-in intent.
                    val bundle = fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                    if (bundle != null) {
                        intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", bundle)
                        fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                        // When the fragment flag is also set, the request is rebuilt with a null
                        // fill-in intent, keeping the sender and both flag values.
                        if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                            val sender = input.sender
                            val flagsMask = input.flagsMask
                            val flagsValues = input.flagsValues
                            input = SenderRequest(sender, null, flagsValues, flagsMask)
                        }
                    }
                }
                intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
                // The created intent is logged only when FragmentManager logging is enabled at
                // level 2.
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "CreateIntent created the following intent: $intent")
                }
                return intent
            }
        }
    }

    /**
     * Only the permission contract can return early; every other type returns null or the parent's
     * answer, so the intent is launched.
     */
    override fun getSynchronousResult(context: Context, argument: Any?): p49? {
        when (contractType) {
            0 -> return null
            1 -> return null
            2 ->{
                val input = argument as String
                // A value of 0 from PermissionUtils.u yields an immediate p49(true, 4), and any
                // other value lets the request launch.
                var granted = PermissionUtils.u(context, input) == 0
                if (granted) {
                    return p49(true, 4)
                }
                return null
            }
            3 -> return null
            else -> return super.getSynchronousResult(context, argument)
        }
    }


    /**
     * A result code of -1 is Activity.RESULT_OK, the only code treated as success.
     */
    override fun parseResult(intent: Intent?, resultCode: Int): Any? {
        var it: Intent?
        when (contractType) {
            0 -> {
                it = intent
                // On any other result code the intent is dropped, so the Uri is null.
                if (resultCode != -1) {
                    it = null
                }

                var uri = it?.data
                return uri
            }
            1 -> {
                it = intent
                if (resultCode != -1) {
                    it = null
                }
                var uri = it?.data
                return uri
            }
            2 -> {
                var granted = false
                it = intent
                // Granted is true if any entry in the grant results is 0; a missing intent, a
                // missing or empty array, or a non-OK result code gives false.
                if (it != null && resultCode == -1) {
                    var grantResultsExtra = it.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                    var grantResults = grantResultsExtra
                    if (grantResults != null) {
                        for (grantResult in grantResults) {
                            if (grantResult == 0) {
                                granted = true
                                break
                            }
                        }
                    }
                }
                var result = granted
                return result
            }
            3 -> {
                // The image is written to the Uri passed at launch, so only success or failure is
                // reported.
                var result = resultCode == -1
                return result
            }
            else -> {
                // Intent-sender requests hand both the intent and result code to wa unchanged.
                var result = wa(intent, resultCode)
                return result
            }
        }
    }
        
}
