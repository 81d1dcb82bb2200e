/*
 * Packs many unrelated one-argument callbacks into a single Function1 class. The kind fixed at
 * construction selects the branch that each invoke runs. Every branch casts its argument to the
 * type it expects. A wrong type throws ClassCastException, and null passed where the cast is to a
 * non-null type throws NullPointerException. Some branches return a constant or Unit and ignore
 * the argument's value. Others forward to helpers in other classes and return what those give.
 * Several kinds share identical bodies, and kind values above 28 or below 0 all reach the final
 * branch.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.zoho.media.ktx.unitForBlockedDialog
import com.zoho.media.ktx.unitForPermissionDialog
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet
import com.zoho.zsiqavlibrary.theme.BackgroundKt
import com.zoho.zsiqavlibrary.ui.main.CallViewModel

/**
 * Single function object serving several callbacks; [kind] selects which one runs.
 */
class MultiDispatchLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * The branch is chosen on each call, but kind is a val, so one instance always runs the same
     * branch.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val context = p as Context
            // Unwraps only one level; a context that is not a ContextWrapper yields null.
            if (context is ContextWrapper) context.baseContext else null
        }

        1 -> {
            // The cast only checks the type; the result is 52 whatever the value.
            p as Int
            52
        }

        2 -> View.inflate(p as Context, R.layout.shimmer_loader, null)
        // Expects a view that contains shimmer_compose_view, such as one inflated by kind 2, and
        // returns Unit after setting its content.
        3 -> Unit.also {
            (p as View).findViewById<ComposeView>(R.id.shimmer_compose_view)
                .setContent(ShimmerComposables.loaderContent)
        }

        4 -> BackgroundKt.applyBackground(p as Modifier2)
        5 -> BroadcastHelper.chatRequestIntentIgnored(p as Intent)
        6 -> BroadcastHelper.chatWindowIntentIgnored(p as Intent)
        7 -> CallViewModel.permissionSeparator(p as String)
        8 -> {
            // Like kind 1, the Int is only type-checked, and the result is always 0L.
            p as Int
            0L
        }

        9 -> PushRegistrationManager.Companion.onReinitializeCallback(p as String)
        10 -> ChatTranscriptFragment.onTranscriptError(p as SiqError)
        11 -> ChatTranscriptFragment.onTranscriptLoadError(p as SiqError)
        12 -> ChatTranscriptFragment.onTranscriptSendError(p as SiqError)
        // Kinds 13 to 20 run the same draw call and return Unit.
        13 -> Unit.also { ThemeUtils.drawBackground(p as DrawingScope) }
        14 -> Unit.also { ThemeUtils.drawBackground(p as DrawingScope) }
        15 -> Unit.also { ThemeUtils.drawBackground(p as DrawingScope) }
        16 -> Unit.also { ThemeUtils.drawBackground(p as DrawingScope) }
        17 -> Unit.also { ThemeUtils.drawBackground(p as DrawingScope) }
        18 -> Unit.also { ThemeUtils.drawBackground(p as DrawingScope) }
        19 -> Unit.also { ThemeUtils.drawBackground(p as DrawingScope) }
        20 -> Unit.also { ThemeUtils.drawBackground(p as DrawingScope) }
        // Kinds 21 to 23 only check the argument's type and return Unit; kind 23 also accepts
        // null.
        21 -> Unit.also { p as Int }
        22 -> Unit.also { p as Event }
        23 -> Unit.also { p as Boolean? }
        24 -> unitForBlockedDialog(p as Boolean)
        25 -> unitForPermissionDialog(p as Boolean)
        // Same as kind 2; its pair, kind 27, fills the view with different content than kind 3.
        26 -> View.inflate(p as Context, R.layout.shimmer_loader, null)
        27 -> Unit.also {
            (p as View).findViewById<ComposeView>(R.id.shimmer_compose_view)
                .setContent(UtilityHelpers.defaultHashSettings)
        }

        // Any kind not matched above, including negative values, runs navHostContent.
        28 -> ConversationTagsBottomSheet.configureNavHost(p as NavHostBuilder)
        else -> ConversationTagsBottomSheet.navHostContent(p as NavHostBuilder)
    }
}
