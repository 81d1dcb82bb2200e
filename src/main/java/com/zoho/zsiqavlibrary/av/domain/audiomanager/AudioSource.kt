/*
 * Names the audio output routes, plus NONE for no route.
 */
package com.zoho.zsiqavlibrary.av.domain.audiomanager

enum class AudioSource {
    NONE, SPEAKER, EARPHONE, BLUETOOTH
}
