/*
 * Groups six optional sound settings as nullable strings, each null by default, in a nested data
 * class.
 */
package com.zoho.zsiqcore.av.model

import androidx.annotation.Keep

class ZSIQConfigurations {

    /**
     * Keep stops code shrinking from removing or renaming this class and its members.
     */
    @Keep
    data class Sound(
        var ringtone: String? = null,
        var ping: String? = null,
        var buzz: String? = null,
        var hold: String? = null,
        var waiting: String? = null,
        var shortNotification: String? = null
    )
}
