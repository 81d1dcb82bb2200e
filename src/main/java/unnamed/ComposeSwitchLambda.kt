/*
 * Packs twenty-three numbered behaviours into one two-argument function. caseIndex picks the
 * branch, valueB and valueC are fixed when the object is built, and p1 and p2 are the call
 * arguments, each cast to the type its branch expects. Most branches take a composer and an Int
 * flag word and either forward to another function or build layout inline. Case 3 fills a
 * CoroutineContext array, case 14 reacts to a department's online status for PrechatFormFragment,
 * and any other index goes to ZohoSalesIQ.Chat.c. A value of the wrong type in any slot fails at
 * its cast with ClassCastException.
 */
package unnamed

import android.content.Context
import com.zoho.livechat.android.listeners.ConversationListener
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.presentation.fileUpload.FileUploadActivity
import com.zoho.salesiq.presentation.widgets.customviews.NavigationBottomSheet
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.zsiqavlibrary.ui.component.pip.ZSIQFloatingWindow
import com.zoho.zsiqavlibrary.ui.component.statusBar.CallStatusBar
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import java.io.File
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * One class stands for many different closures: an instance is identified only by caseIndex plus
 * the two captured values, so the same index must always be paired with values of the types its
 * branch casts to.
 */
class ComposeSwitchLambda(
    val caseIndex: Int,
    val valueB: Any?,
    val valueC: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Cases 1, 8, 11, 16, 21, 22 and the fallback return their callee's result, and case 14
     * returns null. Every other case leaves the when and returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 ->
                {
                    // valueB is chained into the row's modifier and valueC is the content invoked
                    // inside the row.
                    val layoutEmailBorderModifier = valueB as teb
                    val emailContent = valueC as rv2
                    val composer = p1 as u03
                    val i = p2 as Int
                    // The body runs only when composer.N returns true. N gets bit 0 of i and
                    // whether the low two bits differ from 2: i = 2 gives (0, false) and i = 3
                    // gives (1, true). Otherwise composer.Q() is called and the row is not built.
                    if(composer.N(i and 1, i and 3 != 2))
                    {
                        // layout.d.a applies vf1.b and vf1.c to hda.S0, and layout.a.l then chains
                        // layoutEmailBorderModifier onto that result.
                        val combinedModifier = androidx.compose.foundation.layout.a.l(
                            androidx.compose.foundation.layout.d.a(
                                hda.S0,
                                vf1.b,
                                vf1.c),
                            layoutEmailBorderModifier
                        )

                        // The value from s5d.a, built from s90.e, vertical centering and flag 54,
                        // is handed to bo2.A when the node is set up.
                        val contentAlignment = s5d.a(
                            s90.e,
                            ci.a.getCenterVertically(),
                            composer,
                            54
                        )

                        // R is read before the node opens and is compared with composer.I() after
                        // the node's setup, while l() is passed to bo2.A.
                        val compositionLocalMap = composer.R
                        val materializeModifier = composer.l()
                        val materialized = hgi.E(
                            composer,
                            combinedModifier
                        )
                        val applierCompanion = qz2.a0
                        val constructorLambda = applierCompanion.getConstructor()
                        // a0 opens the node. If composer.Q is true the node is built with the
                        // companion's constructor through k, otherwise k0 is called. The matching
                        // p(true) at the end of the branch closes it, so these calls must stay
                        // paired and in this order.
                        composer.a0()
                        if(composer.Q)
                        {
                            composer.k(constructorLambda)
                        }
                        else
                            composer.k0()

                        val initializeLambda = bo2.A(
                            applierCompanion,
                            composer,
                            contentAlignment,
                            composer,
                            materializeModifier
                        )
                        // r4.w runs when composer.Q is true or when I() no longer equals the R
                        // value read above. It receives R twice and the lambda returned by bo2.A.
                        if(composer.Q || !(composer.I()==compositionLocalMap))
                            r4.w(
                                compositionLocalMap,
                                composer,
                                compositionLocalMap,
                                initializeLambda
                            )
                        // The modifier materialized by hgi.E is applied through the companion's
                        // setter only after the node exists.
                        c6c.s(composer,materialized,applierCompanion.getSetModifier())
                        // The content runs inside the open node with w5d.a and flag 6.
                        emailContent.invoke(
                            w5d.a,
                            composer,
                            6
                        )

                        // Closes the node opened by a0, and must come after all content is
                        // emitted.
                        composer.p(true)
                    }
                    else composer.Q()
                }
            // Returns CallStatusBar.b's result with the raw Int, without dyb.B.
            1 -> return CallStatusBar.b(valueB as CallState,valueC as CallStatusBar,p1 as j03,p2 as Int)
            2 ->
                {
                    val layoutRootViewLambda = valueB as q22
                    val onScrollChangeCallback = valueC as Function1<*, *>
                    val composer = p1 as j03
                    // rp7.a always receives dyb.B(1) as its flag argument, whatever p2 holds.
                    rp7.a(layoutRootViewLambda,
                        onScrollChangeCallback,
                        composer,
                        dyb.B(1)
                    )
                }
            3 ->
                {
                     val collectedContextElements = valueB as Array<CoroutineContext>
                    val elementIndexRef = valueC as Ref.IntRef
                    val unit = p1 as Unit
                    val element = p2 as CoroutineContext.Element

                    // Writes element into the slot named by the shared counter and then advances
                    // it, so repeated calls fill the array in call order. With the counter at 0
                    // the first element lands at index 0 and the counter becomes 1. More calls
                    // than array slots throw ArrayIndexOutOfBoundsException.
                    collectedContextElements[elementIndexRef.element++] = element
                }
            4 ->
                {
                    // The secondary two-argument constructor builds this case.
                    val layoutEmailLambda = valueC as rv2
                    val stateSnapshotList = valueB as ArrayList<*>
                    val composer = p1 as u03
                    val i = p2 as Int

                    if (composer.N(i and 1, i and 3 != 2))
                    {
                        // The whole ArrayList is handed to the rv2 content with flag 0.
                        layoutEmailLambda.invoke(
                            stateSnapshotList,
                            composer, 0
                        )
                    }
                    else composer.Q()
                }
            5 ->
                {
                    val screenTypes = valueB as List<*>
                    val broadcastModes = valueC as Collection<*>
                    val composer = p1 as j03
                    // g74.d always receives dyb.B(1) as its flag argument.
                    g74.d(
                        screenTypes,
                        broadcastModes,
                        composer,
                        dyb.B(1)
                    )
                }
            6->
                {
                    val themeWrapper = valueB as ye9
                    val enableDynamicTheme = valueC as qv3
                    val composer = p1 as u03
                    val i = p2 as Int
                    if(composer.N(i and 1, i and 3 != 2))
                    {
                        // h() and b() are read again on every pass that is not skipped, so a
                        // changed wrapper is reflected at once.
                        val screenTypeWithRole = themeWrapper.h()
                        val themeMode = themeWrapper.b()
                        val ludoThemeMode = (themeMode as? we5)
                        // When b() is a we5 its a field is used. Any other value, null included,
                        // falls back to every entry of ekf.
                        val supportedNightModesArg = ludoThemeMode?.a ?: ekf.entries
                        // The non-short-circuit or makes both h calls run on every pass, so the
                        // sequence of calls stays the same whichever key changed.
                        val rememberedObject = composer.h(enableDynamicTheme ) or composer.h(themeWrapper)
                        var rememberedObject2 = composer.I()


                        // The na(12, …) object is rebuilt and stored with h0 only when a key
                        // changed or the slot still holds j03.a.getEmpty(). Otherwise the object
                        // stored earlier, returned by I(), is reused.
                        if(rememberedObject || rememberedObject2 == j03.a.getEmpty() )
                        {
                            rememberedObject2 = na(12,enableDynamicTheme,themeWrapper)
                            composer.h0(rememberedObject2)
                        }
                        // e8h.c gets the screen value, the night-mode set and the remembered
                        // callback, with null for the other two slots and flag 0.
                        e8h.c(
                            screenTypeWithRole,
                            null,
                            supportedNightModesArg,
                            null,
                            rememberedObject2 as Function1<*, *>,
                            composer,
                            0
                        )
                    }
                    else composer.Q()
                }
            7 ->
                {
                    val monitoringStateController = valueB as hda
                    val updateModeCallback = valueC as Function0<*>
                    val composer = p1 as j03
                    // qv6.i always receives dyb.B(1) as its flag argument.
                    qv6.i(monitoringStateController,
                        updateModeCallback,
                        composer,
                        dyb.B(1)
                    )
                }
            8 ->
                {
                    val fileName = valueB as FileUploadActivity
                    val imagesInfo = valueC as File
                    val fileSize = p1 as String
                    val fileId = p2 as File
                    // Passes the activity, the captured File, the String from p1 and the File from
                    // p2 to FileUploadActivity.o in that order, and returns its result.
                    return FileUploadActivity.o(fileName,imagesInfo,fileSize,fileId)
                }
            9 ->
                {
                    val callInfo = valueB as String
                    val itemString = valueC as Function1<*, *>
                    val composer = p1 as j03
                    // This forward uses the constant 49 through dyb.B, not the 1 used by most
                    // other forwarding cases.
                    id.k(
                        callInfo,
                        itemString,
                        composer,
                        dyb.B(49)
                    )
                }
            10 ->
                {
                    val update = valueB as ArrayList<*>
                    val isExpanded = valueC as Function1<*, *>
                    val composer = p1 as j03
                    // id.o always receives dyb.B(1) as its flag argument.
                    id.o(
                        update,
                        isExpanded,
                        composer,
                        dyb.B(1)
                    )
                }
            11 ->
                {
                    val toggleOverlayCallback = valueB as MainActivity
                    val initialPosition = valueC as Function0<*>
                    val composer = p1 as j03
                    val i = p2 as Int
                    // The raw Int i is passed on as is, without dyb.B, and MainActivity.R's result
                    // is returned.
                    return MainActivity.R(
                        toggleOverlayCallback,
                        initialPosition,
                        composer,
                        i
                    )
                }
            12 ->
                {
                    val modifier = valueB as sdd
                    val content = valueC as rv2
                    val composer = p1 as j03
                    val i = p2 as Int
                    // pv6.N gets dyb.B(1) as its flag argument, not the incoming i.
                    pv6.N(
                        modifier,
                        content,
                        composer,
                        dyb.B(1)
                    )
                }
            13 ->
                {
                    val sectionData = valueB as Widget
                    val details = valueC as NavigationBottomSheet
                    val composer = p1 as u03
                    val i = p2 as Int
                    if(composer.N(i and 1, i and 3 != 2))
                    {
                        // A null sections list opens group 1932802075 and emits nothing in it,
                        // while a non-null list uses group 1932802076 for the whole list. W gets a
                        // different key for each path, and both paths close with p(false).
                        val orientation = sectionData.getDetails()?.getSections()
                        if(orientation == null)
                        {
                            composer.W(1932802075)
                        }
                        else
                        {
                            composer.W(1932802076)
                            // The scroll state comes from b6c.i(6, composer, 0). Its a.B() value
                            // is copied into details.scrollOffset on every pass that is not
                            // skipped, so the sheet holds the offset as of the latest pass.
                            val rememberScrollState = b6c.i(
                                6,
                                composer,
                                0
                            )

                            details.scrollOffset = rememberScrollState.a.B()
                            // hda.S0 goes through layout.d.d with 1.0f, then foundation.a.b adds
                            // the value l6c.d returns for the widget_list_background attribute
                            // together with u69.g.
                            val scrollModifierElement = androidx.compose.foundation.a.b(
                                androidx.compose.foundation.layout.d.d(
                                    hda.S0,
                                    1.0f
                                ),
                                l6c.d(
                                    com.zoho.salesiq.R.attr.widget_list_background,
                                    null,
                                    composer,
                                    2
                                ),
                                u69.g
                            )
                            // gestures.b.b ties the modifier from layout.a.q to
                            // rememberScrollState on the jbb.Vertical axis, with two false flags,
                            // null and mask 60.
                            val lazyListScrollModifier = androidx.compose.foundation.gestures.b.b(
                                androidx.compose.foundation.layout.a.q(
                                    scrollModifierElement,
                                    0f,
                                    12,   // 0xC,
                                    0f,
                                    0f,
                                    13,   // 0xD
                                ),
                                rememberScrollState,
                                jbb.Vertical,
                                false,
                                false,
                                null,
                                60,
                            )
                            // All three h calls run on every pass because or does not
                            // short-circuit, so any one changed key forces a rebuild.
                            val rememberedObject = composer.h(orientation) or composer.h(sectionData) or composer.h(details)
                            var lambdaBlock = composer.I()
                            if(rememberedObject || lambdaBlock == j03.a.getEmpty())
                            {
                                // The list-content lambda captures the sections, the widget and
                                // the sheet, and is stored with h0 so later passes reuse it until
                                // a key changes.
                                lambdaBlock = vc0(orientation,15,sectionData,details)
                                composer.h0(lambdaBlock)
                            }
                            // e49.g receives the scroll-aware modifier and the remembered content
                            // lambda, with defaults in the other slots and flags 0 and 510.
                            e49.g(
                                lazyListScrollModifier,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null,
                                false,
                                null,
                                lambdaBlock as Function1<*, *>,
                                composer,
                                0,
                                510,
                            )
                        }
                        // Closes whichever W group was opened above.
                        composer.p(false)
                    }
                    else
                        composer.Q()
                }
            14 ->
                {
                    val fragment = valueB as PrechatFormFragment
                    val channel = valueC as lxb
                    val department = p1 as Channel.Department?
                    val statusEvent = p2 as Function0<*>
                    // A null department skips all status handling and only runs statusEvent.
                    if(department != null)
                    {
                        val isOnline = department.isOnline()
                        var unenforcedUpdate:Boolean
                        // unenforcedUpdate is true when fragment.t does not already match the
                        // department's side. For an online department it is false if t is Online
                        // or CallOnline, and for any other department it is false if t is Offline
                        // or CallOffline. An isOnline() value other than true counts as offline.
                        if(isOnline == true)
                        {
                            val currentStatus = fragment.t
                            unenforcedUpdate = !(currentStatus == u70.Online || currentStatus == u70.CallOnline)
                        }
                        else
                        {
                            val currentStatus = fragment.t
                            unenforcedUpdate = !(currentStatus == u70.Offline || currentStatus == u70.CallOffline)
                        }
                        // isOnline() is read again here. Each side asks fragment.p for the new
                        // status, passing true or false to match.
                        if(department.isOnline() == true)
                        {
                            val newStatus = fragment.p(true)
                            // A status that needs updating and is not in fragment.I is synced
                            // asynchronously. jp1 receives the fragment, new status, channel,
                            // department and statusEvent, so statusEvent is not run on this path.
                            // Every other combination applies the status at once.
                            if (unenforcedUpdate)
                            {
                                if (!fragment.I.contains(newStatus))
                                {
                                     // fragment.s selects ab1.Call, otherwise ab1.Chat.
                                     val sdkRtcMode = if (fragment.s) ab1.Call else ab1.Chat
                                     fragment.w.syncFormsForAppStatusChangeAsync(
                                         sdkRtcMode,
                                         newStatus,
                                         jp1(fragment, newStatus, channel, department, statusEvent, 6)
                                     )
                                } else {
                                    // Applies the status immediately in this order: it stores the
                                    // status in t, calls w(channel, department) and reads the
                                    // "question" argument. It then queues ii9 on the executor,
                                    // calls D() and runs statusEvent last. The !! throws if the
                                    // fragment has no arguments, and the question itself may be
                                    // null.
                                    fragment.t = newStatus
                                    fragment.w(channel, department)

                                     val question = fragment.getArguments()!!.getString("question", null)

                                     LiveChatUtil.submitTaskToExecutorServiceSafely(
                                         ii9(fragment, 16, department, question)
                                     )
                                     fragment.D()
                                     statusEvent.invoke()
                                }
                            } else {
                                // This is the same immediate application, taken when t already
                                // matches the online side.
                                fragment.t = newStatus
                                fragment.w(channel, department)

                                 val question = fragment.getArguments()!!.getString("question", null)

                                 LiveChatUtil.submitTaskToExecutorServiceSafely(
                                     ii9(fragment, 16, department, question)
                                 )
                                 fragment.D()
                                 statusEvent.invoke()
                            }
                        }
                        else
                        {
                            // The offline side mirrors the online one, with fragment.p(false)
                            // supplying the status.
                            val newStatus = fragment.p(false)
                            if (unenforcedUpdate) {
                                if (!fragment.I.contains(newStatus)) {
                                     val sdkRtcMode = if (fragment.s) ab1.Call else ab1.Chat
                                     fragment.w.syncFormsForAppStatusChangeAsync(
                                         sdkRtcMode,
                                         newStatus,
                                         jp1(fragment, newStatus, channel, department, statusEvent, 6)
                                     )
                                } else {
                                    // This is the immediate application for a status already
                                    // present in fragment.I.
                                    fragment.t = newStatus
                                    fragment.w(channel, department)

                                     val question = fragment.getArguments()!!.getString("question", null)

                                     LiveChatUtil.submitTaskToExecutorServiceSafely(
                                         ii9(fragment, 16, department, question)
                                     )
                                     fragment.D()
                                     statusEvent.invoke()
                                }
                            } else {
                                // This is the immediate application for a t that already matches
                                // the offline side.
                                fragment.t = newStatus
                                fragment.w(channel, department)

                                 val question = fragment.getArguments()!!.getString("question", null)

                                 LiveChatUtil.submitTaskToExecutorServiceSafely(
                                     ii9(fragment, 16, department, question)
                                 )
                                 fragment.D()
                                 statusEvent.invoke()
                            }
                        }
                    }
                    else statusEvent.invoke()
                    // Returns null on every path, whether the status was applied, the sync was
                    // queued or only statusEvent ran.
                    return null
                }
            15 ->
                {
                    val targetCos = valueB as String
                    val param = valueC as rv2
                    val composer = p1 as j03
                    // g4c.c always receives dyb.B(55) as its flag argument.
                    g4c.c(
                        targetCos,
                        param,
                        composer,
                        dyb.B(55)
                    )
                }
            16 ->
                {
                    val book = valueB as String
                    val parts = valueC as ika
                    val data = p1 as dre
                    val index = p2 as b83
                    // book is wrapped by ou0 with 12, then placed in an rv2 with true and key
                    // 1573697301, which is passed to data.i under "measure".
                    val book1 = ou0(book, 12)
                    val constraints = rv2(book1, true, 1573697301)
                    // The wm2.B0 result must be a qa9, or the cast throws. J is called on it with
                    // index.a, and the resulting a_3 is written into the parts state through
                    // setValue.
                    parts.setValue((wm2.B0(data.i("measure", constraints)) as qa9).J(index.a).a_3)
                    // The returned value comes from q39.j with data, two zeros and rxc(25).
                    return q39.j(data, 0, 0, rxc(25))
                }
            17 ->
                {
                    val handleUnauthorizedException = valueB as kc2
                    val appConfigurationUpdate = valueC as kc2
                    val composer = p1 as u03
                    val i = p2 as Int
                    if(composer.N(i and 1, i and 3 != 2))
                    {
                        // On the first pass the slot holds j03.a.getEmpty(), so xxb.x(true) is
                        // created and stored. Later passes get the same ika back from I().
                        var isTopActivityRtl = composer.I()
                        if(isTopActivityRtl == j03.a.getEmpty())
                        {
                            isTopActivityRtl = xxb.x(true)
                            composer.h0(isTopActivityRtl)
                        }
                        val layoutDirectionProvider = isTopActivityRtl as ika
                        // The block runs only while the stored value is true and p7c.b is still
                        // false. Setting p7c.b right away sends every later pass to the else
                        // branch, so agf.a is called at most once while p7c.b stays true.
                        if ((layoutDirectionProvider.getValue() as Boolean) && !p7c.b)
                        {
                            composer.W(-276788997)
                            p7c.b = true
                            val themeProvider = c80.a

                            // Each flag is true only for the value 1: a theme mode of 0 or 2 gives
                            // false, and likewise for the font type.
                            val isDarkTheme = themeProvider.getThemeMode() == 1

                            val iSRLoadedState = themeProvider.getFontType() == 1
                            val backgroundColor = isDarkTheme

                            // agf.a gets the theme colour preference, the two flags and content
                            // from of1.Z with key -239151757. That content wraps ng1, which
                            // captures the ika and both kc2 values. The last argument is flag
                            // 3072.
                            agf.a(
                                themeProvider.getThemeColorPref(),
                                backgroundColor,
                                iSRLoadedState,
                                of1.Z(
                                    -239151757,
                                    composer,
                                    ng1(layoutDirectionProvider, 12, handleUnauthorizedException, appConfigurationUpdate)
                                ),
                                composer,
                                3072
                            )
                        } else
                            composer.W(-281260561)
                        // Closes the group from either W call, so both branches leave the composer
                        // balanced.
                        composer.p(false)
                    }
                    else composer.Q()
                }
            18 ->
                {
                    val newTabArea = valueB as hda
                    val targetTabUuid = valueC as String
                    val composer = p1 as u03
                    val i = p2 as Int
                    if(composer.N(i and 1, i and 3 != 2))
                    {
                        // layout.d.e applies 1f to the captured area modifier before it is
                        // materialized.
                        val modifier = androidx.compose.foundation.layout.d.e(
                            newTabArea,
                            1f
                        )

                        // kq2.a with s90.e, start alignment and flag 6 supplies the value given to
                        // bo2.y, where the other inline nodes use bo2.A.
                        val alignment = kq2.a(
                            s90.e,
                            ci.a.getStart(),
                            composer,
                            6
                        )

                        val compositeKeyHash = composer.R
                        val localMap = composer.l()
                        val materializedModifier = hgi.E(
                            composer,
                            modifier
                        )
                        val nodeCompanion = qz2.a0
                        val nodeConstructor = nodeCompanion.getConstructor()
                        // As in the other inline nodes, the a0/k or k0/p(true) sequence must stay
                        // in this order around the content.
                        composer.a0()
                        if(composer.Q)
                        {
                            composer.k(nodeConstructor)
                        }
                        else
                            composer.k0()

                        val setKeyHash = bo2.y(
                            nodeCompanion,
                            composer,
                            alignment,
                            composer,
                            localMap
                        )
                        // r4.w runs on a new node or when I() differs from the R value read before
                        // the node opened.
                        if(composer.Q || !(composer.I()==compositeKeyHash))
                            r4.w(
                                compositeKeyHash,
                                composer,
                                compositeKeyHash,
                                setKeyHash
                            )
                        c6c.s(composer,materializedModifier,nodeCompanion.getSetModifier())

                        val modifier3 = b7c.o(18)

                        val modifier6 = b7c.o(24)

                        // pcf.b shows targetTabUuid using the b7c.o(18) and b7c.o(24) values and
                        // nd6.b.getMedium(), with flags 199680, 6 and 130006.
                        pcf.b(
                            targetTabUuid,
                            null,
                            0L,
                            modifier3,
                            null,
                            nd6.b.getMedium(),
                            null,
                            0L,
                            null,
                            null,
                            modifier6,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            199680,
                            6,
                            130006
                        )

                        composer.p(true)
                    }
                    else composer.Q()
                }
            19 ->
                {
                    val onClick = valueB as qef
                    val captchaHint = valueC as String
                    val composer = p1 as u03
                    val i = p2 as Int
                    if(composer.N(i and 1, i and 3 != 2))
                    {
                        // This row uses s90.a, vertical centering and flag 48, and the node's
                        // modifier is plain hda.S0.
                        val layoutModifier = s5d.a(
                            s90.a,
                            ci.a.getCenterVertically(),
                            composer,
                            48
                        )

                        val compositionLocalMap4 = composer.R
                        val compositionLocalMap5 = composer.l()
                        val modifier2 = hda.S0
                        val modifier = hgi.E(
                            composer,
                            modifier2
                        )
                        val constructor4 = qz2.a0
                        val functionRef4 = constructor4.getConstructor()
                        composer.a0()
                        if(composer.Q)
                        {
                            composer.k(functionRef4)
                        }
                        else composer.k0()

                        val setAttributesLambda3 = bo2.A(
                            constructor4,
                            composer,
                            layoutModifier,
                            composer,
                            compositionLocalMap5
                        )
                        if(composer.Q || !(composer.I()==compositionLocalMap4))
                        {
                            r4.w(
                                compositionLocalMap4,
                                composer,
                                compositionLocalMap4,
                                setAttributesLambda3
                            )
                        }
                        c6c.s(composer,modifier,constructor4.getSetModifier())

                        // The label is built inside its own W group, closed with p(false) before
                        // pcf.c runs.
                        composer.W(-1061715217)
                        // captchaHint is appended unstyled. The style built from
                        // agf.b(composer).b.d is pushed, y.e returns its index, and " *" is
                        // appended under that style.
                        val y = z10()
                        y.c(captchaHint)
                        val spanStylePushedIndex = y.e(
                            iee(
                                agf.b(composer).b.d,
                                0L,
                                null,
                                null,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                65534
                            )
                        )
                        // finally pops the pushed style with d(index) even if appending throws, so
                        // f() always gets a balanced builder.
                        try
                        {
                            y.c(" *")

                        }
                        finally
                        {
                            y.d(spanStylePushedIndex)
                        }

                        val annotatedString = y.f()

                        composer.p(false)

                        val starLabelText = annotatedString
                        // pcf.c gets the built text, onClick and mask 131070, with defaults
                        // elsewhere.
                        pcf.c(
                            starLabelText,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            onClick,
                            composer,
                            0,
                            0,
                            131070
                        )

                        composer.p(true)
                    }
                    else composer.Q()
                }
            20 ->
                {
                    val isFromPreChat = valueB as ArrayList<*>
                    val deviceBinder = valueC as hda
                    val composer = p1 as j03
                    // cyb.o always receives dyb.B(1) as its flag argument.
                    cyb.o(
                        isFromPreChat,
                        deviceBinder,
                        composer,
                        dyb.B(1)
                    )
                }
            21 ->
                {
                    val context = valueB as Context
                    val windowManager = valueC as ZSIQFloatingWindow
                    val composer = p1 as j03
                    val i = p2 as Int
                    // The raw Int is forwarded, and the window's result is returned.
                    return ZSIQFloatingWindow.d(context,windowManager,composer,i)
                }
            22 ->
                {
                    val proto = valueB as ZSIQFloatingWindow
                    val loop = valueC as Function2<*, *, *>
                    val composer = p1 as j03
                    val i = p2 as Int
                    // The captured Function2 is passed with the raw Int, and the result is
                    // returned.
                    return ZSIQFloatingWindow.a(
                        proto,
                        loop,
                        composer,
                        i
                    )
                }
            else ->
                return ZohoSalesIQ.Chat.c(valueB as tf3, valueC as ConversationListener, p1 as Boolean?, p2 as String?)
        }
        // Cases without their own return end here with Unit.
        return Unit
    }
    /**
     * Shortcut for case 4: the rv2 is taken first but stored as valueC, and the list is stored as
     * valueB.
     */
    constructor(
        valueC: rv2,
        valueB: ArrayList<*>,
    ) : this(4, valueB, valueC)

    /**
     * The Int placed before caseIndex is discarded.
     */
    constructor(
        valueB: Any?,
        valueC: Any?,
        ignored: Int,
        caseIndex: Int,
    ) : this(caseIndex, valueB, valueC)
}
