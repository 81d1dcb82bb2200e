package unnamed

import android.app.Activity

/**
 * Whether this is the call module's call screen. The same check stands as
 * AbstractObservableUtils.isCallActivity for the host's Java callers.
 */
fun Activity.isCallActivity(): Boolean = localClassName == "com.zoho.zsiqavlibrary.ui.CallActivity"
