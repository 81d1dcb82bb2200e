/*
 * Extension functions turn an optional Sound configuration into playable Uris for the on-hold,
 * ringtone and waiting sounds, each falling back to a raw resource bundled with the library.
 */
package com.zoho.zsiqavlibrary.av.domain.audiomanager.ktx

import android.content.ContentResolver
import android.net.Uri
import androidx.annotation.RawRes
import androidx.core.net.toUri
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqcore.av.model.ZSIQConfigurations.Sound

private fun getDefaultPath(packageName: String, @RawRes resourceId: Int): String {
    return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${packageName}/$resourceId"
}

fun Sound?.getOnHoldUri(packageName: String): Uri {
    // A null receiver, a null field and an empty string all fall through to the bundled default
    // resource Uri.
    val path = this?.hold?.ifEmpty { null }
        ?: getDefaultPath(packageName, R.raw.salesiq_sound_on_hold)

    return path.toUri()
}

fun Sound?.getRingtoneUri(packageName: String): Uri {
    val path = this?.ringtone?.ifEmpty { null }
        ?: getDefaultPath(packageName, R.raw.zohocalls_ringtone_default)

    return path.toUri()
}

fun Sound?.getWaitingUri(packageName: String): Uri {
    val path = this?.waiting?.ifEmpty { null }
        ?: getDefaultPath(packageName, R.raw.call_feedback)

    return path.toUri()
}
