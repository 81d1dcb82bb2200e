/*
 * Acts as a single-argument function whose behaviour is picked by caseIndex, with target holding
 * the captured value that case needs. Each case casts target and the argument to its own types, so
 * a wrong pairing fails with ClassCastException. Many cases forward to a static handler or update
 * a view, view model or layer and return Unit, while cases 0 and 2 render collection and map
 * elements, 10 reads a map with a 0 default, and 14 and 27 return Booleans. An index without its
 * own case returns a new EntryDispatchLambda without invoking it.
 */
package unnamed

import androidx.sqlite.SQLiteConnection as DbConnection
import android.content.Context
import android.content.Intent
import android.graphics.Picture
import androidx.constraintlayout.widget.ConstraintLayout
import velrenex.media.editor.EditorViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.ui.fragments.ConversationFragment
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.databinding.OutlineTextfieldBinding
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo
import com.zoho.salesiq.pexhandlers.processors.ForwardSupportProcessor
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.BottomSheetFragment
import com.zoho.salesiq.presentation.conversations.fragments.ConversationInfoFragment
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment
import com.zoho.salesiq.presentation.mainActivity.composables.bindTextField
import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment
import com.zoho.salesiq.presentation.resources.fragments.CannedCategoryFragment
import com.zoho.salesiq.presentation.resources.fragments.CannedReplyFragment
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet
import java.util.Hashtable
import java.util.concurrent.Callable
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlin.jvm.internal.Ref
import android.app.Notification
import android.os.Build
import androidx.navigation.fragment.FragmentNavigator
import com.zoho.salesiq.BaseActivity
import com.zoho.salesiq.notification.workers.ChatNotificationWorker

/**
 * The kinds of the merged lambda DispatchLambda that no file constructs (the screens they name run
 * their own lambdas now), and its fallback; 3 and 22 are DispatchLambda's.
 */
class DispatchLambdaRest(val target: Any?, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when(caseIndex) {
            // The identity check keeps a collection that contains itself from recursing forever
            // while rendering; such an element prints as "(this Collection)".
            0 -> if (it === (target as AbstractCollection<*>)) "(this Collection)" else it.toString()

            1 -> {
                val encoder = target as TreeEncoder
                val node = it as JsonNode
                // The node is stored under the last entry of the encoder's tag stack, which must
                // be a String or null.
                encoder.putElement(node, CollectionHelpers.lastElement(encoder.tags) as String?)
                Unit
            }

            2 -> {
                val map = target as AbstractMap<*, *>
                val entry = it as Map.Entry<*, *>
                // The same self-reference guard applies to keys and values, and each entry renders
                // as key=value, e.g. "a=1".
                val key = entry.key.let { if (it === map) "(this Map)" else it.toString() }
                val value = entry.value.let { if (it === map) "(this Map)" else it.toString() }
                "$key=$value"
            }

            4 -> BottomSheetFragment.getTextToSpeechInstance(target as BottomSheetFragment, it as Int?)
            5 -> BottomSheetFragment.matchParentLayout(target as ConstraintLayout, it as Context)
            6 -> CannedCategoryFragment.onCannedRepliesChanged(target as CannedCategoryFragment, it as List<Nothing>)
            7 -> CannedReplyFragment.onCannedRepliesChanged(target as CannedReplyFragment, it as List<Nothing>)
            8 -> {
                val status = it as Int
                val adapter =  target as StatusSelectedFunctionAdapter
                adapter.fragment.onStatusSelected(status)
                Unit
            }
            9 -> PushRegistrationManager.Companion.onOldFlowRegistered(target as PexConnectionManager, it as String?)
            // An absent key and a key stored with a null value both yield 0L.
            10 -> (target as Map<Int, Long?>)[it as Int] ?: 0L
            12 -> ChatTranscriptFragment.onExpandChanged(target as BottomSheetBehavior<*>, it as Boolean?)
            13 -> {
                val carouselIndex = target as Ref.IntRef
                val lazyListScope = it  as ListContentScope
                // The carousel index is read from the IntRef at call time, so changes to the ref
                // show up on the next invocation.
                LazyListItems.addGroupWithContent(
                    lazyListScope,
                    carouselIndex.element,
                    null,
                    ListItemContents.content,
                    6
                )
                Unit
            }
            14 -> {
                val adapter = target as ConversationListAdapter
                val item = it as SalesIQChat
                val selectedChat = adapter.selectedChat
                // True only when a chat is selected and its chid equals this item's; with no
                // selection every item reports false.
                if (selectedChat != null) item.chid.equals(selectedChat.chid) else false
            }
            15 -> {
                val fragment = target as ConversationFragment
                val chats = it as List<SalesIQChat?>
                val adapter = fragment.a
                // The adapter's list is swapped and fully redrawn before fragment.p() runs.
                adapter.chats = chats
                adapter.notifyDataSetChanged()
                fragment.p()
                Unit
            }
            16 -> ConversationInfoFragment.onVisitorInfoChanged(target as ConversationInfoFragment, it as ConversationVisitorInfo?)
            17 -> ConversationTagsBottomSheet.onTagInput(target as ConversationTagsBottomSheet, it as String?)
            18 -> ConversationsFragment.onConversationsChanged(target as ConversationsFragment, it as MutableList<SalesIQChat>)
            19 -> CallableRunner.call(target as Callable<*>, it as DbConnection)
            20 -> CreatePortalFragment.onStateChanged(target as CreatePortalFragment, it as Boolean?)
            21 -> bindTextField(target as OutlineTextfieldBinding, it as Context)
            23 -> {
                val image = target as Picture
                val drawScope = it as DrawScope2
                // The size packs width in the high and height in the low 32 bits
                val width = Float.fromBits((drawScope.cacheParams.size() shr 32).toInt())
                // The bits are reinterpreted as floats, not converted; e.g. 0x4480000043C80000
                // gives width 1024.0 and height 400.0.
                val height = Float.fromBits((drawScope.cacheParams.size() and 0xffffffffL).toInt())
                drawScope.onDraw(PictureDrawer(image, width, height))
            }
            24 -> {
                val scale = target as Ref.FloatRef
                val graphicsLayer2 = it as LayerScope
                val value = scale.element
                val layer = graphicsLayer2 as LayerScopeImpl
                // Both axes take the same scale around the top-left corner, so the layer grows
                // right and down from its origin.
                layer.setScaleX(value)
                layer.setScaleY(scale.element)
                layer.setTransformOrigin(TransformOrigins.of(0.0f, 0.0f))
                Unit
            }
            26 -> {
                val imageTransformState = it as ImageTransformState
                val viewModel = target as EditorViewModel
                viewModel.addCropState(imageTransformState)
                Unit
            }
            27 -> {
                val interfaces = target as Set<*>
                val string = it as String
                // True when matchCount finds at least one entry of the set in the string.
                CollectionHelpers.matchCount(string, interfaces) > 0
            }
            28 -> ForwardSupportProcessor.processIntent(target as Hashtable<*, *>, it as Intent)
            11 -> {
                // Runs when the notification job finishes, with or without an error: the worker is
                // released, its receiver unregistered and the job cancelled and cleared before the
                // re-post check.
                val worker = target as ChatNotificationWorker
                val error = it as Throwable?
                Logs.debug("Notification job complete.")
                worker.release()
                val notificationId = worker.notificationId
                val context = worker.context
                LocalBroadcasts.getInstance(context).unregisterReceiver(worker.receiver)
                val job = worker.job
                if (job != null) {
                    job.cancel(null)
                }
                worker.job = null
                // Re-post the stored notification if it is no longer shown
                if (!worker.dismissed && !NotificationStore.isActive(notificationId)) {
                    val notification = NotificationStore.notifications.get(notificationId) as Notification?
                    if (notification != null && (Build.VERSION.SDK_INT < 33
                            || PermissionChecks.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0)) {
                        // Re-posting needs the stored notification and, from API level 33, a
                        // granted POST_NOTIFICATIONS permission (0 is PERMISSION_GRANTED); it
                        // posts under a null tag with the stored id.
                        NotificationStore.manager.notify(null, notificationId, notification)
                    }
                }
                Unit
            }
            25 -> {
                val widget = target as ColorPalette
                val drawScope = it as CanvasDrawScope
                val path = PathFactory.create()
                val offsets = Offsets.companion
                // Both shapes cover the same bounds, and with the even-odd fill set next, areas
                // inside both cancel, so only the part of the rectangle outside the second shape
                // is painted.
                PathOps.addRect(path, CommonUtils.rectOf(offsets.zero, drawScope.size()))
                PathOps.addRoundRect(path, CommonUtils.rectOf(offsets.zero, drawScope.size()))
                path.setFillType(FillTypeHelper.companion.evenOdd)
                DrawScopeHelper.drawPath(drawScope, path, Color3.copy(widget.baseColor, 0.8f, 0.0f, 0.0f, 0.0f, 14), 0.0f, null, 60)
                Unit
            }
            3, 22 -> DispatchLambda(target, caseIndex).invoke(it)
            else -> {
                val fragmentNavigator = target as FragmentNavigator
                val backStackEntry = it as ArticleEntry
                // The entry lambda is returned, not invoked, so the caller decides when it runs.
                EntryDispatchLambda(1, fragmentNavigator, backStackEntry)
            }
        }
    }
}
