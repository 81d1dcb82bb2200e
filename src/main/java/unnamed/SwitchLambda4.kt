/*
 * Packs many small one-argument lambdas into one class. kind selects a branch, first and second
 * hold the values that branch captured, and p1 is the call's argument. Each branch casts these to
 * the types it expects, then either works inline or forwards to a named helper. It returns Unit, a
 * dispose handle, a back-stack entry, a string or the helper's result. Values of the wrong type
 * raise ClassCastException when cast, except inside kind 9's runCatching. Every kind outside 0 to
 * 28 runs the final template-insert branch.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.animation.Animator
import android.content.Context
import android.content.IntentFilter

import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.UserDao_Impl
import com.zoho.salesiq.TransferChatFragment
import com.zoho.salesiq.data.tags.datasources.local.entities.TagsEntity
import com.zoho.salesiq.data.whatappTemplates.dataSoruce.local.WhatsappTemplateEntity
import com.zoho.salesiq.presentation.fileUpload.createPlayerView
import com.zoho.salesiq.presentation.operatorprofile.OperatorProfileViewModel
import com.zoho.salesiq.presentation.operatorprofile.composables.OperatorProfileReceiver
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet
import com.zoho.zsiqavlibrary.av.domain.useCase.RingingValueUseCase
import com.zoho.zsiqavlibrary.ui.component.dialog.onSheetHideFinished
import com.zoho.zsiqavlibrary.ui.component.pip.updatePositionFromCoordinates
import com.zoho.zsiqavlibrary.ui.component.sample.drawArcs
import com.zoho.zsiqavlibrary.ui.main.CallViewModel
import com.zoho.zsiqavlibrary.ui.main.callActions.onGoingActions.onCallToggleChanged

import java.util.Locale

import kotlin.coroutines.Continuation

/**
 * kind is fixed at construction, so each instance always runs the same branch; first and second
 * keep the values that branch uses.
 */
class SwitchLambda4(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Resets optionsBuilder f and g to 0. Then, only for an nna destination, walks its
            // hierarchy until an entry equals c_2 of the controller's current destination. When
            // none matches and qma.i is set, it writes into d a value read from the start
            // destination found via controller.h() and sets e. Returns Unit.
            0 -> {
                val destination = first as ina
                val controller = (second as qma).b
                val navOptions = p1 as foa
                val optionsBuilder = navOptions.a
                optionsBuilder.f = 0
                optionsBuilder.g = 0
                if (destination is nna) {
                    val hierarchy = ina.f.getHierarchy(destination).iterator()
                    while (true) {
                        if (!hierarchy.hasNext()) {
                            // Went through the whole hierarchy without a match.
                            if (qma.i) {
                                navOptions.d = nna.i.findStartDestination(controller.h()).b.a
                                navOptions.e = true
                            }
                            break
                        }
                        val next = hierarchy.next()
                        val current = controller.g()
                        if (next == current?.c_2) {
                            break
                        }
                    }
                }
                Unit
            }

            // Only builds a DisposeAction tagged 7 over holder and observer; p1 is ignored.
            1 -> {
                val holder = first as ActivityHolder
                val observer = second as EffectObserver
                DisposeAction(7, holder, observer)
            }

            // Calls m on the binder with the observer at once, then returns a DisposeHandler
            // tagged 2.
            2 -> {
                val navControllerBinder = first as rna
                val observer = second as dn8
                navControllerBinder.m(observer)
                DisposeHandler(2)
            }

            // Returns null when the entry has no destination or navigator.c yields null. Returns
            // the same entry when c gives back the same destination. Otherwise returns a new entry
            // from navigator.b().b, built from the returned destination and its f applied to
            // entryState.a().
            3 -> {
                val navigator = first as dqa
                val navOptions3 = second as eoa
                val backStackEntry = p1 as ema
                val entryState = backStackEntry.h
                val destination = backStackEntry.b
                var result: ema? = null
                if (destination != null) {
                    val navigated = navigator.c(destination, entryState.a(), navOptions3)
                    if (navigated != null) {
                        result = if (navigated == destination) {
                            backStackEntry
                        } else {
                            navigator.b().b(navigated, navigated.f(entryState.a()))
                        }
                    }
                }
                result
            }

            4 -> onCallToggleChanged(
                first as CallViewModel,
                second as ActivityHolder,
                p1 as Boolean
            )

            // Registers an OperatorProfileReceiver on the context's LocalBroadcastManager for the
            // fixed action. Returns a DisposeAction tagged 8 holding the context and receiver,
            // which is the only reference kept to the receiver.
            5 -> {
                val context = first as Context
                val viewModel = second as OperatorProfileViewModel
                val receiver = OperatorProfileReceiver(viewModel)
                LocalBroadcastManager.getInstance(context)
                    .registerReceiver(receiver, IntentFilter("SALESIQRECEIVER"))
                DisposeAction(8, context, receiver)
            }

            6 -> {
                onSheetHideFinished(
                    first as n1e,
                    second as ika,
                    p1 as Throwable?
                )
            }

            7 -> {
                updatePositionFromCoordinates(
                    first as oia,
                    second as oia,
                    p1 as qa8
                )
            }

            // Adds items.size entries to the lazy list through nt5.n, with keys from ListKeyLambda
            // and item content from ListItemLambda, both built over the same items list.
            8 -> {
                val items = first as List<*>
                val itemContent = second as (Any?) -> Any?
                val lazyColInsert = p1 as LazyListScope
                val size = items.size
                val key = ListKeyLambda(items, 2)
                val content = ListItemLambda(itemContent, 1, items)
                nt5.n(lazyColInsert, size, key, rv2(content, true, -1299034099), 4)
                Unit
            }

            // The gv cast sits inside runCatching, so a handler of another type, or any failure in
            // a, is swallowed silently.
            9 -> {
                val handler = first as y9g
                val link = second as String
                runCatching {
                    (handler as gv).a(link)
                }
                Unit
            }

            // Accepts text of at most six hex digits in either case and reports it uppercased;
            // anything longer, or with any other character, is ignored with no callback.
            10 -> {
                val onValueChange = first as (String) -> Unit
                val onColorChange = second as (ym2) -> Unit
                p1 as String
                // Matches any single character that is not a hex digit.
                val regex = """[^0-9A-Fa-f]""".toRegex()
                if (p1.length <= 6 && !regex.containsMatchIn(p1)) {
                    onValueChange(p1.uppercase(Locale.ROOT))
                    // Only a full six-digit value produces a color. For example, 1a2B3c gives r
                    // 26, g 43 and b 60, passed to ov6.H with 255 as the fourth argument.
                    if (p1.length == 6) {
                        if (p1.length != 6) {
                            throw IllegalArgumentException("Invalid hex color length")
                        }
                        val r = p1.substring(0..1)
                            .toInt(16)
                        val g = p1.substring(2..3)
                            .toInt(16)
                        val b = p1.substring(4..5)
                            .toInt(16)
                        val argb = ov6.H(r, g, b, 255)
                        onColorChange(ym2(argb))
                    }
                }
                Unit
            }

            11 -> {
                ReassignChatBottomSheet.registerOperatorReceiver(
                    first as Context,
                    second as ReassignChatBottomSheet,
                    p1 as DisposableEffectScope
                )
            }

            12 -> {
                ReassignChatBottomSheet.operatorLazyColumnContent(
                    first as ReassignChatBottomSheet,
                    second as (Any?, Any?) -> Any?,
                    p1 as LazyListScope
                )
            }

            13 -> {
                ReassignChatBottomSheet.createDepartmentDisposable(
                    first as ReassignChatBottomSheet,
                    second as gk8,
                    p1 as DisposableEffectScope
                )
            }

            // Passes the connection and department list to the adapter's y and returns Unit.
            14 -> {
                (first as ResourcesDaoImpl).entityAdapter.y(
                    p1 as SQLiteConnection, (second as List<DepartmentDataEntity>)
                )
                Unit
            }

            15 -> RingingValueUseCase.onRingingAnimationEnd(
                first as RingingValueUseCase,
                second as (Any?, Any?) -> Any?,
                p1 as Animator
            )

            // Builds text such as SOID 5 (a,b) from the soid and the chunk, with each chunk item
            // mapped through ChunkItemTransform over arguments; an empty chunk gives empty
            // parentheses.
            16 -> {
                val soid = first as String
                val arguments = second as ArrayList<*>
                val chunk = p1 as List<*>
                val transform = ChunkItemTransform(arguments, 1) as (Any?) -> CharSequence
                "SOID " + soid + " (" + chunk.joinToString(",", transform = transform) + ")"
            }

            // Passes the connection and tag list to the adapter's B; the result is whatever B
            // returns.
            17 -> {
                (first as TagsDaoImpl).entityAdapter.B(
                    p1 as SQLiteConnection, (second as List<TagsEntity>)
                )
            }

            // Same as above, for a single tag through A.
            18 -> {
                (first as TagsDaoImpl).entityAdapter.A(p1 as SQLiteConnection, (second as TagsEntity))
            }

            // Runs exactly one of the two runnables, chosen by p1.
            19 -> {
                val thenRun = first as Runnable
                val elseRun = second as Runnable
                if (p1 as Boolean) {
                    thenRun.run()
                } else {
                    elseRun.run()
                }
            }
            20 -> drawArcs(first as ActivityHolder, second as ika, p1 as k35)
            // Updates the animated value through cce.C before calling onValueChange with the same
            // float; for example, 3 becomes 3.0.
            21 -> {
                val animatedValue = first as oia
                val onValueChange = second as (Float) -> Unit
                val value = (p1 as Int).toFloat()
                (animatedValue as cce).C(value)
                onValueChange(value)
            }
            22 -> {
                TransferChatBottomSheet.registerOperatorReceiver(
                    first as Context,
                    second as TransferChatBottomSheet,
                    p1 as DisposableEffectScope
                )
            }

            23 -> TransferChatBottomSheet.createDepartmentDisposable(
                first as TransferChatBottomSheet,
                second as gk8,
                p1 as DisposableEffectScope
            )

            24 -> TransferChatBottomSheet.operatorLazyColumnContent(
                first as TransferChatBottomSheet,
                second as (Any?, Any?) -> Any?,
                p1 as LazyListScope
            )

            25 -> TransferChatFragment.onTransferMessageChanged(
                first as TransferChatFragment,
                second as String,
                p1 as CallState
            )

            // Forwards with p1 as the continuation, so the result is whatever saveUserInfo returns
            // for it.
            26 -> UserDao_Impl.saveUserInfo(
                first as UserDao_Impl,
                second as AppticsUserInfo,
                p1 as Continuation<Any?>
            )

            27 -> {
                createPlayerView(
                    first as Context,
                    second as qr5,
                    p1 as Context,
                )
            }

            28 -> {
                (first as VisitorHistoryViewsDaoImpl).entityAdapter.y(
                    p1 as SQLiteConnection,
                    (second as List<VisitorHistoryViewsEntity>),
                )
                Unit
            }

            else -> {
                // Writes each non-null template with one prepared INSERT OR REPLACE statement, so
                // a row that conflicts on a unique key replaces the old one.
                val dao = first as WhatsappTemplateDaoImpl
                val waTemplates = second as Array<WhatsappTemplateEntity?>
                val _connection = p1 as SQLiteConnection
                val adapter = dao.entityAdapter

                val _stmt = _connection.prepare(
                    "INSERT OR REPLACE INTO `whatsapp_template` (" +
                            "`id`,`soid`,`app_id`,`message`,`title`,`category`," +
                            "`components`,`message_placeholders`,`recent_time`" +
                            ") VALUES (?,?,?,?,?,?,?,?,?)"
                )
                // use closes the statement even if binding or a step throws; an empty array
                // prepares and closes it without writing.
                _stmt.use {
                    for (waTemplate in waTemplates) {
                        // Null entries are skipped without touching the statement.
                        if (waTemplate != null) {
                            adapter.h(_stmt, waTemplate)
                            _stmt.step()
                            // reset lets the same statement step again with the next template's
                            // values.
                            _stmt.reset()
                        }
                    }
                }
                Unit
            }

        }
    }
}
