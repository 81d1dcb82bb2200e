package unnamed

import com.zoho.zsiqavlibrary.ui.main.state.MissedCallState

import com.zoho.zsiqavlibrary.ui.main.callActions.onMissedCallItemClick

import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorEntity

import androidx.sqlite.SQLiteConnection as DbConnection
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap

import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDaoDefaults
import com.zoho.media.picker.ui.fragments.MediaUploadPreviewItemFragment
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.InviteUserFragment
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationVisitorInfoEntity
import com.zoho.salesiq.data.integrations.datasources.local.entities.IntegrationEntity
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.conversations.entities.ConversationThread
import com.zoho.salesiq.domain.faqs.entities.Faq
import com.zoho.salesiq.pexhandlers.processors.mtype.MessageDeletionProcessor
import com.zoho.salesiq.presentation.chatTranscript.fragments.ChatActionBottomSheetFragment
import com.zoho.salesiq.presentation.mainActivity.composables.onTextChanged
import com.zoho.salesiq.presentation.mainActivity.composables.DrawerHeaderDpState
import com.zoho.salesiq.presentation.mainActivity.composables.TextFieldConfig

import java.io.File

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * The kinds of the merged class MultiplexFunction1 that no file of the start set constructs, and its
 * fallback; 0, 26 and 28 are MultiplexFunction1's.
class MultiplexFunction1Rest(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseId) {
        1 -> {
            val articlesState = first as ActivityHolder<*>?
            val faqsState = second as ActivityHolder<*>?
            val index = p1 as Int
            // The article list wins whenever it is non-null, and an index past its end throws
            // instead of falling back. The FAQ list is used only when the article list or its
            // entry is null, and then its holder and value must be non-null or !! throws.
            val articles = articlesState?.value as List<*>?
            val article = articles?.get(index) as Article?
            if (article != null) {
                article.id
            } else {
                ((faqsState!!.value!! as List<*>)[index] as Faq).id
            }
        }
        2 -> {
            val dao = first as ArticlesDaoImpl
            val articles = second as List<Article>
            val connection = p1 as DbConnection
            // The whole list is written through the caller's connection in one insertAll call.
            dao.insertAdapter.insertAll(connection, articles)
            Unit
        }
        3 -> {
            val editor = first as SharedPreferences.Editor
            val installationId = p1 as String?
            editor.putString("insid", null)
            // The "insid" key is removed and apply() is queued on every call, even when p1 brings
            // no new id.
            editor.apply()
            // A new installation id is stored and logged only when one arrived.
            if (installationId != null) {
                PexConnectionManager.storeInstallationId(installationId)
                DebugLog.write(
                    "{\"type\" : \"device_register\", \"message\": \"new_flow\", \"newInstallationId\" : " + installationId
                            + ", \"type\" : \"new register success\"}"
                )
            }
            // This runs on both paths, so the unregister flag is cleared even when no id came
            // back.
            RegistrationStatus.current.setOnUnregister(false)
            Unit
        }
        4 -> ChatActionBottomSheetFragment.selectChatAction(
            first as ChatActionBottomSheetFragment,
            second as ChatTranscriptFragment,
            p1 as ChatAction
        )
        5 -> {
            val stagesRef = first as Ref.ObjectRef<Any?>
            val onItemClick = second as Function1<Any?, Any?>
            val scope = p1 as sj8
            // stagesRef.element must be a Pair whose second value is a List. Its size is the item
            // count.
            val size = ((stagesRef.element as Pair<*, *>).second as List<*>).size
            val itemKey = ItemKeyLambda(stagesRef, 0)
            val itemContent = ItemContentLambda(onItemClick, 0, stagesRef)
            LazyItemsDsl.addItems(scope, size, itemKey, ComposableBlock(itemContent, true, -1552562748), 4)
            Unit
        }
        6 -> {
            val onOffsetChange = first as Function1<Any?, Any?>?
            val state = second as tia
            val coordinates = p1 as AlignmentDefaults
            // This is the low 32 bits of packedValue as an Int, minus the state's current int. For
            // example, a low half of 120 and a state of 20 send 100. A null callback gets nothing.
            onOffsetChange?.invoke((coordinates.packedValue and 0xffffffffL).toInt() - (state as IntStateValue).currentInt())
            Unit
        }
        7 -> {
            val thread = first as ConversationThread
            val onAction = second as Function3<Any?, Any?, Any?, Any?>
            val checked = p1 as Boolean
            val threadId = thread.threadId
            // Threads without a threadId are skipped. The callback receives threadId, id and the
            // checked flag in that order.
            if (threadId != null) {
                onAction.invoke(threadId, thread.id, checked)
            }
            Unit
        }
        8 -> {
            val dao = first as ConversationsDaoImpl
            val entity = second as ConversationVisitorInfoEntity
            val connection = p1 as DbConnection
            // This case returns insertReturning's result instead of Unit.
            dao.visitorInfoAdapter.insertReturning(connection, entity)
        }
        9 -> onTextChanged(
            first as TextFieldConfig,
            second as tia,
            p1 as CharSequence
        )
        10 -> {
            val trails = first as InlineList<LaserTrail>
            val scope = second as qv3
            val pathStyle = p1 as PathStyle
            val trail = LaserTrail(pathStyle)
            // The trail joins trails before the task that is given both is launched. The case
            // returns the launch result.
            trails.add(trail)
            CoroutineLauncher.launchDefault(scope, null, null, LaserTrailTask(trail, trails, null), 3)
        }
        11 -> {
            val enter = first as TransitionHolder
            val exit = second as ExitTransitionHolder
            androidx.compose.animation.a.c(
                androidx.compose.animation.c.f(null, 3).a(enter),
                androidx.compose.animation.c.g(null, 3).a(exit)
            )
        }
        12 -> {
            val scope = first as qv3
            val viewModel = second as ComposeToolViewModel
            val tab = p1 as EditorMode
            CoroutineLauncher.launchDefault(scope, null, null, TabSelectTask(viewModel, tab, null), 3)
            Unit
        }
        13 -> {
            val viewModel = first as ComposeToolViewModel
            val highlighterColorApplied = second as ika<Any?>
            val toolState = p1 as ToolState
            val toolType = toolState.toolType
            val onToolTypeChange = viewModel.onToolTypeChange
            if (onToolTypeChange != null) {
                onToolTypeChange.invoke(toolType)
            }
            // The first switch to the highlighter picks its default palette colour
            if (toolType == PenType.Highlighter && !(highlighterColorApplied.value as Boolean)) {
                // Palette index 2 is the default, so ToolPalette.colors needs at least three
                // entries.
                val color = (ToolPalette.colors[2] as ColorValue).packed
                val onColorChange = viewModel.onColorChange
                if (onColorChange != null) {
                    onColorChange.invoke(ColorValue(color))
                }
                // Setting the flag means later switches back to the highlighter do not reset the
                // colour again.
                highlighterColorApplied.value = true
            }
            Unit
        }
        14 -> {
            val cropShape = first as CropShape
            val editorType = second as EditorType
            val scope = p1 as k35
            val isCircle = cropShape == CropShape.Circle
            // packedSize carries width as float bits in the high 32 and height in the low 32, the
            // same layout packFloats builds.
            val width = Float.fromBits((scope.packedSize() shr 32).toInt())
            val height = Float.fromBits((scope.packedSize() and 0xffffffffL).toInt())
            val isCropMode = editorType is CropEditorType
            if (isCropMode) {
                // Rule-of-thirds guides: a dark line drawn under a lighter one
                var column = 0
                // column is incremented before use, so the lines fall at one and two thirds of the
                // width. A width of 300 gives x = 100 and x = 200.
                while (column < 2) {
                    val black = ColorValue.defaults.getBlack_0d7_KjU()
                    column++
                    val x = width / 3 * column
                    DrawOps.drawLineDefault(scope, black, packFloats(x, 0.0f), packFloats(x, height), 4.5f, 0, null, 0.24f, 432)
                    DrawOps.drawLineDefault(
                        scope, ColorValue.defaults.getWhite_0d7_KjU(),
                        packFloats(x, 0.0f), packFloats(x, height), 3.0f, 0, null, 0.6f, 432
                    )
                }
                var row = 0
                // Rows work the same way. A height of 600 gives y = 200 and y = 400.
                while (row < 2) {
                    val black = ColorValue.defaults.getBlack_0d7_KjU()
                    row++
                    val y = height / 3 * row
                    DrawOps.drawLineDefault(scope, black, packFloats(0.0f, y), packFloats(width, y), 4.5f, 0, null, 0.24f, 432)
                    DrawOps.drawLineDefault(
                        scope, ColorValue.defaults.getWhite_0d7_KjU(),
                        packFloats(0.0f, y), packFloats(width, y), 3.0f, 0, null, 0.6f, 432
                    )
                }
            }
            // The guides also draw for a circle crop. The rectangular border is drawn only for
            // non-circle shapes in crop mode.
            if (!isCircle && isCropMode) {
                val border = PathFactory.newPath()
                border.moveTo(0.0f, 0.0f)
                border.lineTo(width, 0.0f)
                border.lineTo(width, height)
                border.lineTo(0.0f, height)
                border.lineTo(0.0f, 0.0f)
                DrawOps.drawPathDefault(
                    scope, border, ColorValue.defaults.getWhite_0d7_KjU(), 0.0f,
                    StrokeSpec(1.5f, 0.0f, 0, 0, null, 30), 52
                )
            }
            Unit
        }
        15 -> {
            val dao = first as FaqsDaoImpl
            val faqs = second as List<Faq>
            val connection = p1 as DbConnection
            dao.insertAdapter.insertAll(connection, faqs)
            Unit
        }
        16 -> {
            val selected = first as Set<*>
            val input = second as Form.Input
            val option = p1 as String
            // This is true once indexOfItem's result reaches maxSelections. With maxSelections 3,
            // a result of 3 or more is true. maxSelections must be non-null.
            CollectionLookup.indexOfItem(option, selected) > input.maxSelections!! - 1
        }
        17 -> {
            val scheduler = first as l07
            val callback = second as CallAppRemoted
            scheduler.handler.removeCallbacks(callback)
            Unit
        }
        18 -> {
            val dao = first as WmsIntegrationDaoImpl
            val entity = second as IntegrationEntity
            val connection = p1 as DbConnection
            dao.insertAdapter.insert(connection, entity)
            Unit
        }
        19 -> InviteUserFragment.handleInviteResult(
            first as InviteUserFragment,
            second as String,
            p1 as LoadResult
        )
        22 -> MainActivity.updateDrawerHeader(
            first as MainActivity,
            second as DrawerHeaderDpState,
            p1 as LoadResult
        )
        23 -> {
            val onBitmap = first as Function1<Any?, Any?>
            val fallback = second as Bitmap?
            val loaded = p1 as Bitmap?
            if (loaded != null) {
                // A null load falls back to the second value, which may itself be null, so
                // onBitmap can receive null.
                onBitmap.invoke(loaded)
            } else {
                onBitmap.invoke(fallback)
            }
            Unit
        }
        24 -> MediaUploadPreviewItemFragment.onPreviewBitmapReady(
            first as Function1<Bitmap, Unit>,
            second as File,
            p1 as Bitmap
        )
        25 -> MessageDeletionProcessor.putChatAndMessageUid(
            first as Ref.ObjectRef<Intent>,
            second as String,
            p1 as Intent
        )
        27 -> MessagesDaoDefaults.saveMessages(
            first as DatabaseHolder,
            second as List<MessageEntity>,
            p1 as Continuation<Unit>
        )
        20 -> {
            val dao = first as LiveVisitorsDaoImpl
            val entity = second as LiveVisitorEntity
            val connection = p1 as DbConnection
            dao.insertAdapter.insert(connection, entity)
            Unit
        }
        21 -> {
            val dao = first as LiveVisitorsDaoImpl
            val visitors = second as List<LiveVisitorEntity>
            val connection = p1 as DbConnection
            dao.insertAdapter.insertAll(connection, visitors)
            Unit
        }
        0, 26, 28 -> MultiplexFunction1(caseId, first, second).invoke(p1)
        else -> onMissedCallItemClick(
            first as Function1<Any?, Unit>,
            second as MissedCallState,
            p1 as Boolean
        )
    }
}

/** Packs two floats into one long, [x] in the high 32 bits and [y] in the low 32 bits. */
private fun packFloats(x: Float, y: Float): Long =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
