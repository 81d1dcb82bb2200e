/*
 * Exposes the plugin id and nine command-line options as read-only properties of one object. Each
 * getter reads ComposeCommandLineOptions on every access and caches nothing. Callers can use
 * constant-style names while the definitions stay in ComposeCommandLineOptions.
 */
package unnamed

import org.jetbrains.kotlin.compiler.plugin.CliOption

object ComposePluginOptions {
    /**
     * The id is a String, unlike the other nine properties, which are CliOption values.
     */
    val PLUGIN_ID: String
        get() = ComposeCommandLineOptions.pluginId

    val LIVE_LITERALS_ENABLED_OPTION: CliOption
        get() = ComposeCommandLineOptions.liveLiteralsEnabledOption

    val LIVE_LITERALS_V2_ENABLED_OPTION: CliOption
        get() = ComposeCommandLineOptions.liveLiteralsV2EnabledOption

    val GENERATE_FUNCTION_KEY_META_CLASSES_OPTION: CliOption
        get() = ComposeCommandLineOptions.generateFunctionKeyMetaClassesOption

    val SOURCE_INFORMATION_ENABLED_OPTION: CliOption
        get() = ComposeCommandLineOptions.sourceInformationEnabledOption

    val METRICS_DESTINATION_OPTION: CliOption
        get() = ComposeCommandLineOptions.metricsDestinationOption

    val REPORTS_DESTINATION_OPTION: CliOption
        get() = ComposeCommandLineOptions.reportsDestinationOption

    val INTRINSIC_REMEMBER_OPTIMIZATION_ENABLED_OPTION: CliOption
        get() = ComposeCommandLineOptions.intrinsicRememberOptimizationEnabledOption

    val DECOYS_ENABLED_OPTION: CliOption
        get() = ComposeCommandLineOptions.decoysEnabledOption

    val SUPPRESS_KOTLIN_VERSION_CHECK_ENABLED_OPTION: CliOption
        get() = ComposeCommandLineOptions.suppressKotlinVersionCheckEnabledOption
}
