/*
 * Groups theme, font, dialog, banner and call settings into one value object.
 */
package com.zoho.zsiqavlibrary.av.data.model

import unnamed.BannerType
import unnamed.FontConfig
import unnamed.ThemeType

/**
 * Only the two call flags can be changed after construction; changing the other fields needs
 * copy().
 */
data class ZSIQInitConfig(
    val themeType: ThemeType,
    val fontConfig: FontConfig,
    val enableDefaultDialogs: Boolean,
    val bannerType: BannerType,
    var showCallRecordingConsent: Boolean,
    var showCallTransfer: Boolean
)
