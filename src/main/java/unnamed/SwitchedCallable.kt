/*
 * Dispatches a single parameterless call on one stored target chosen by an integer mode. It casts
 * the target to the type that mode needs, so a target of the wrong type fails the cast. Most modes
 * forward to one helper and return its result, and a few run an action and return Unit. Mode 5
 * builds a navigation controller for a nav host fragment, registers its navigators, restores saved
 * state and picks a graph, and modes 8 and 10 build serial descriptors.
 */
package unnamed

import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment

import com.zoho.media.player.MediaPlayerController
import com.zoho.salesiq.ViewCampaignFragment
import com.zoho.salesiq.customview.onActionPerformed
import com.zoho.salesiq.presentation.fileUpload.ImageEditorLayout
import com.zoho.salesiq.presentation.fileUpload.togglePlayback
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.presentation.notifications.fragments.ResolveNotificationsFragment
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import com.zoho.salesiq.presentation.reports.fragment.ReportExportFragment
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment
import com.zoho.salesiq.presentation.settings.SettingsFragment
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet
import com.zoho.zsiqavlibrary.av.domain.ServiceListenerImpl

import java.util.ArrayList
import java.util.concurrent.Callable

import kotlin.reflect.KType

// Runs one of several deferred actions on target, chosen by mode.
class SwitchedCallable(@JvmField val target: Any?, @JvmField val mode: Int): () ->Any? {

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                return ImageEditorLayout.onEditorAction(target as GenericEditor)
            }
            1 -> {
                // Mode 1 yields true unless the database is both in compatibility mode and not
                // open. For example, compatibility mode on with the database closed gives false.
                val registry = target as TableObserverRegistry
                return !registry.database.inCompatibilityMode() || registry.database.`isOpenInternal$room_runtime`()
            }
            2 -> {
                return MediaPlayerController.createDatabaseProvider(target as MediaPlayerController)
            }
            3 -> {
                return MessagesUtil.Companion.bindShowSummaryClick(target as InfoMessageClickListener)
            }
            4 -> {
                return (target as ChatEntry).provider.get()
            }
            5-> {
                val fragment: NavHostFragment = target as NavHostFragment
                // Mode 5 needs an attached fragment, and a null context throws before anything is
                // built.
                val context = fragment.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")

                val navController = NavControllerBinder(context)
                // The controller takes the fragment as its lifecycle owner and its view model
                // store before any navigators are added.
                navController.setLifecycleOwner(fragment)
                navController.setViewModelStore(fragment.viewModelStore)
                val impl = navController.impl
                impl.navigatorProvider.addNavigator(FragmentDialogNavigator(
                    fragment.requireContext(),
                    fragment.childFragmentManager
                ))
                val id = fragment.id
                // A fragment id of 0 or -1 falls back to R.id.nav_host_fragment_container as the
                // container id, and any other id is used as is.
                impl.navigatorProvider.addNavigator(
                    FragmentNavigator(
                        fragment.requireContext(),
                        fragment.childFragmentManager,
                        if (id == 0 || id == -1) com.zoho.salesiq.R.id.nav_host_fragment_container else id
                    )
                )
                // When a non-null bundle is stored under the controller-state key, it is passed to
                // restoreState before the saver for that key is registered.
                val savedNavController = fragment.savedStateRegistry.a("android-support-nav:fragment:navControllerState")
                if (savedNavController != null) {
                    navController.restoreState(savedNavController)
                }

                fragment.savedStateRegistry.c("android-support-nav:fragment:navControllerState", StateSaver(navController, 3))
                // A saved graph id bundle, when present, overwrites fragment.c with the int stored
                // under the same key.
                val savedGraphState = fragment.savedStateRegistry.a("android-support-nav:fragment:graphId")
                if (savedGraphState != null) {
                    fragment.c = savedGraphState.getInt("android-support-nav:fragment:graphId")
                }

                fragment.savedStateRegistry.c("android-support-nav:fragment:graphId", StateSaver(fragment, 4))
                val savedGraphId = fragment.c
                // A nonzero fragment.c wins. Otherwise the graph id and start-destination args
                // come from the fragment arguments, and if both sources give a zero id, no graph
                // is set.
                if (savedGraphId != 0) {
                    impl.setGraph(navController.getNavInflater().inflate(savedGraphId), null)
                } else {
                    val args = fragment.arguments
                    val graphId = if (args != null) args.getInt("android-support-nav:fragment:graphId") else 0
                    val startDestinationArgs = if (args != null) args.getBundle("android-support-nav:fragment:startDestinationArgs") else null
                    if (graphId != 0) {
                        impl.setGraph(navController.getNavInflater().inflate(graphId), startDestinationArgs)
                    }
                }
               return navController
            }
            6-> {
                val state = target as EntriesState
                // Each element must be a ChatEntry, and only entries whose destination's navigator
                // name is composable are kept, in their original order.
                return (state.value as List<*>).filter {
                    (it as ChatEntry).destination.navigatorName == "composable"
                }
            }
            7 -> {
                (target as SessionStore).replaceAll(emptyMap())
                return Unit
            }
            8-> {
                val serializer: ObjectSerializer = target as ObjectSerializer
                // Builds an object-kind descriptor named kotlin.Unit with no element descriptors,
                // passing a SwitchLambda over the serializer in mode 10.
                return SerialUtils.buildDescriptor(
                    "kotlin.Unit",
                    StructureKinds.OBJECT,
                    arrayOf<SerialDescriptor>(),
                    SwitchLambda(serializer, 10)
                )
            }
            9-> {
                val pending: PendingResult = target as PendingResult
                return pending.source.resolve(pending.key)
            }
            10-> {
                val context: PolymorphicContext = target as PolymorphicContext
                // Builds an open polymorphic descriptor the same way, then wraps it with the
                // context's base class.
                return KClassDescriptor(
                    SerialUtils.buildDescriptor(
                        "kotlinx.serialization.Polymorphic",
                        PolymorphicKind.OPEN,
                        arrayOf<SerialDescriptor>(),
                        SwitchLambda(context, 13)
                    ), context.baseClass
                )
            }
            11-> {
                return ReassignChatBottomSheet.clearSearchText(target as ReassignChatBottomSheet)
            }
            12-> {
                return ReportExportFragment.dismissFragment(target as ReportExportFragment)
            }
            13-> {
                return ReportFragment.refreshReports(target as ReportFragment)
            }
            14-> {
                return ResolveNotificationsFragment.onBackClicked(target as ResolveNotificationsFragment)
            }
            15-> {
                (target as Runnable).run()
                return Unit
            }
            16-> {
                // Any exception thrown by call propagates out of invoke.
                return (target as Callable<*>).call()
            }
            17-> {
                return StoreOwners.lookup(target as StoreOwner)
            }
            18-> {
               return EntryFactory.create(target as EntrySource)
            }
            19-> {
                // Mode 19 returns the target itself, null included.
                return target
            }
            20-> {
                val descriptor: SerialDescriptorImpl = target as SerialDescriptorImpl
                return UiHelpers.compute(descriptor, descriptor.typeDescriptors)
            }
            21-> {
              // The target must be a non-empty list whose first element is a KType.
              return (((target as ArrayList<*>).get(0)) as KType).a()
            }
            22-> {
                return ServiceListenerImpl.playIncomingCallAudioFor(target as ServiceListenerImpl)
            }
            23-> {
                return SettingsFragment.runRefreshOnUiThread(target as SettingsFragment)
            }
            24-> {
                (target as ActionRunnable2).run()
                return Unit
            }
            25-> {
                return (target as StatementProvider).get()
            }
            26-> {
                return onActionPerformed(target as ListItem)
            }
            27-> {
                return TransferChatBottomSheet.handleAction(target as TransferChatBottomSheet)
            }
            28-> {
                return togglePlayback(target as PlayerState)
            }
            else -> {
                // Every mode outside 0 to 28, negatives included, lands here.
                return ViewCampaignFragment.invokeErrorNavigateBack(target as ViewCampaignFragment)
            }
        }
    }

}
