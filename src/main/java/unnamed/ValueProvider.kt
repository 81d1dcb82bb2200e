/*
 * Produces a value chosen by an integer variant, so one lambda type can serve as many providers.
 * Some variants return existing instances or Unit. Others build a new object on every call, such
 * as the HTTP client, the regex, a ConnectionProvider or the parsed remote config. Variants 11 and
 * 12 throw instead of returning, to report a missing composition local.
 */
package unnamed

import com.zoho.media.picker.MediaPicker
import com.zoho.salesiq.`RemoteConfig$remoteConfig$2$mapType$1`
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.pexhandlers.LegacyPortalMessageHandler
import com.zoho.salesiq.pexhandlers.`MyConnectionHandler$fetchPortalUsers$1`
import com.zoho.salesiq.pexhandlers.PortalMessageHandler
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment
import com.zoho.zsiqavlibrary.ui.component.pip.defaultLocalFloatingWindow
import com.zoho.zsiqavlibrary.ui.component.pip.returnUnitForEmptyContent
import com.zoho.zsiqavlibrary.ui.main.emptyUnitAction
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class ValueProvider(val variant: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Negative variants and variants above 28 fall to the else branch and get the fallback
        // value.
        return when (variant) {
            0 -> Unit
            1 -> Unit
            2 -> PrimitiveElementHolder.INSTANCE
            3 -> ContextHolderB.INSTANCE
            4 -> LiteralElementHolder.INSTANCE
            5 -> MapValueSerializer.INSTANCE
            6 -> ListElementHolder.INSTANCE
            7 -> LegacyPortalMessageHandler.resetFlowState()
            // The entry point is looked up from the application context on every call and never
            // cached.
            8 -> (EntryPointAccessor.fromContext(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java) as SiqSharedEntryPoint).liveVisitorUtil()
            9 -> defaultLocalFloatingWindow()
            10 -> returnUnitForEmptyContent()
            11 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            12 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            13 -> null
            // Each call builds a separate client with a 30-second connect timeout and 60-second
            // read and write timeouts.
            14 -> OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).build()
            15 -> emptyUnitAction()
            // Matches bracketed link text followed by an http, https or www URL in parentheses
            // that ends at the end of the text, at whitespace or at a period. It also matches
            // triple- and single-backtick code and spans wrapped in *, __, _ or ~. Triple
            // backticks are tried before single ones, and __ before _.
            16 -> Regex("(\\[(.+?)\\]\\(((https?://(?:www\\.)?|www\\.)[a-z0-9][^@ ]*?)\\)(?=$|\\s|\\.))|(`{3}[^`]+`{3})|(`[^`]+`)|(\\*[^*]+\\*)|(_{2}[^_]+_{2})|(_[^_]+_)|(~[^~]+~)")
            17 -> MediaPicker.closeBitmapStreamChannel()
            18 -> MessagesUtil.getInstance()
            19 -> `MyConnectionHandler$fetchPortalUsers$1`.defaultValue()
            20 -> ConnectionProvider()
            21 -> PortalMessageHandler.getSharedDispatcher()
            22 -> (EntryPointAccessor.fromContext(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java) as SiqSharedEntryPoint).portalsUtil()
            23 -> Unit
            24 -> Unit
            25 -> Unit
            26 -> Unit
            27 -> {
                // The anonymous subclass keeps the generic map type, which Gson needs to decode
                // into a typed map.
                val type = `RemoteConfig$remoteConfig$2$mapType$1`().type
                // Falls back to the default values when the stored remote config is missing or unreadable
                val result = runCatching {
                    FeatureFlags2.gson.fromJson<Any>(SalesIQApplication.getSharedPref()?.getString("remote_config", null), type) as HashMap<*, *>?
                }
                // A missing key gives Gson a null string and a null result, and a value that is
                // not a map fails the cast inside runCatching, so both cases yield the defaults.
                result.getOrNull() ?: FeatureFlags2.defaultValues()
            }
            28 -> ReportFragment.createInitialValue()
            else -> ReportFragment.createFallbackValue()
        }
    }

    /**
     * The owner is accepted but not stored, and only the variant decides the result.
     */
    constructor(owner: ProviderOwner, variant: Int) : this(variant)
}
