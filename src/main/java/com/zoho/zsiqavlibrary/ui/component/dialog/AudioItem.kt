/*
 * Pairs an AudioSource with its icon, name and checked flag; only the name can be changed.
 */
package com.zoho.zsiqavlibrary.ui.component.dialog

import com.zoho.zsiqavlibrary.av.domain.audiomanager.AudioSource

data class AudioItem(
    val icon:Int,
    var audioSourceName: String,
    val isChecked:Boolean,
    val audioSource: AudioSource)
