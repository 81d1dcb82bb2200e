/*
 * Immutable setup options; JvmOverloads generates Java constructor overloads for the defaulted
 * parameters.
 */
package unnamed

data class InitConfig
@JvmOverloads
constructor(val themeType: ThemeType, val fontConfig: FontConfig? = null, val enableDefaultDialogs: Boolean = true,
            val bannerType: BannerType, val isDebug: Boolean, val showCallRecordingConsent: Boolean = false, val showCallTransfer: Boolean = false)
