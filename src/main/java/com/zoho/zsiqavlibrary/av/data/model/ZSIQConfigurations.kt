/*
 * Holds two optional flags, each null unless the caller supplies a value.
 */
package com.zoho.zsiqavlibrary.av.data.model

data class ZSIQConfigurations(
    val showCallEndAlertDialog: Boolean?=null,
    val showMissedUIChatButton: Boolean?=null
)
