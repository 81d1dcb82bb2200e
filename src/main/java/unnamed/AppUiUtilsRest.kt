/*
 * Gathers helpers of several kinds. The companion holds static functions that wrap Result values,
 * rebuild a vector image tree into a remembered painter, escape bytes as C-style text, read screen
 * bounds, check arguments, and draw small Compose pieces (a tooltip label, a prompt card and a
 * reset button). Instances turn font resources or streams into Typefaces by copying them to a
 * temporary cache file, loading it and then deleting it, and they score fonts to pick the closest
 * weight and slant. buildPaddingModifier relies on addGroupItems, which recurses through nested
 * groups.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.WindowManager
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import velrenex.media.editor.R
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.pexhandlers.CustomPexEventHandler
import com.zoho.wms.common.pex.PEXTask
import com.zoho.wms.common.pex.PEXTaskTypes
import java.io.File
import java.io.InputStream
import java.util.Hashtable
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/**
 * Static helpers live in the companion. Instances hold the typeface factories, and subclasses
 * supply the two abstract font builders.
 */
// The typeface factories and library copies that stood in AppUiUtils; no file of the start set
// calls them (its join-chat task and sp conversion are AppUiUtils's).
abstract class AppUiUtilsRest {

    companion object {

        const val NO_FLAGS = 0

        /**
         * A success keeps its value, null included. A failure's exception is logged with its full
         * stack trace through LiveChatUtil and then wrapped. The `?: Exception()` only matters if
         * a result reports neither success nor an exception.
         */
        @JvmStatic
        fun wrapResult(result: Result<Any?>): SalesIQResult<*> {
            if (result.isSuccess) {
                return SalesIQResult.success(result.getOrNull())
            }
            val e = result.exceptionOrNull() ?: Exception()
            LiveChatUtil.log("SalesIQResultException: ".plus(Log.getStackTraceString(e)))
            return SalesIQResult.failure(e)
        }

        @JvmStatic
        @Composable
        fun buildPaddingModifier(modifier: ModifierKt): DirectionalPainter {
            val density = LocalDensity.current
            // The image id and the screen density together decide when the painter is rebuilt
            val key = (modifier.genId.toRawBits().toLong() shl 32) or
                (density.density.toRawBits().toLong() and 0xffffffffL)
            // The mask 0xffffffffL stops a density whose float bits have the sign bit set from
            // sign-extending over the id half. remember(key) therefore rebuilds the painter only
            // when the id or the density changes. For example, the same image moved from density
            // 2.0 to 3.0 gets a new key and a new painter.
            return remember(key) {
                val vectorPainter = VectorGroup()
                addGroupItems(vectorPainter, modifier.root)
                // The default size is converted to pixels at the current density. At density 2.0,
                // a 24 by 24 default size becomes 48 by 48 px.
                val intSize = with(density) {
                    Size(modifier.defaultWidth.toPx(), modifier.defaultHeight.toPx())
                }
                // A NaN viewport dimension falls back to the pixel size, so the viewport then
                // equals the painter size on that axis.
                val viewportSize = Size(
                    if (modifier.viewportWidth.isNaN()) intSize.width else modifier.viewportWidth,
                    if (modifier.viewportHeight.isNaN()) intSize.height else modifier.viewportHeight
                )
                // Color.Unspecified means no tint, so no colour filter is made.
                val tint = if (modifier.tintColor != Color.Unspecified) {
                    ColorFilter.tint(modifier.tintColor, modifier.tintBlendMode)
                } else {
                    null
                }
                // The painter itself gets the pixel size and the auto-mirror flag. Its layer gets
                // the tint (through layer.alpha), the viewport size and the image name.
                DirectionalPainter(vectorPainter).apply {
                    sizeState.value = intSize
                    flipHorizontal.value = modifier.autoMirror
                    layer.alpha.value = tint
                    layer.sizeState.value = viewportSize
                    layer.name = modifier.name
                }
            }
        }

        /**
         * Copies each child of vectorGroupNode into vectorGroup at the same index, in order. A
         * TrimPathNode becomes a VectorPathComponent carrying its path data, fill, stroke and trim
         * values. A nested VectorGroupNode becomes a new VectorGroup carrying its name, rotation,
         * scale, translation, pivot and clip path. Children of any other type are passed over. An
         * empty node adds nothing.
         */
        @JvmStatic
        fun addGroupItems(
            vectorGroup: VectorGroup,
            vectorGroupNode: VectorGroupNode
        )

        {
            var i = 0
            val j = vectorGroupNode.children.size
            while (i < j) {

                val node = vectorGroupNode.children[i]
                if (node is TrimPathNode) {
                    val trimPathNode = node
                    val vectorPath = VectorPathComponent()
                    vectorPath.pathData = trimPathNode.pathData
                    // Each value is set together with the dirty flag of its kind (path, stroke or
                    // trim) and a pathInvalid() call, and this is repeated for every property.
                    vectorPath.isPathDirty =
                        true
                    vectorPath.pathInvalid()
                    val fillType = trimPathNode.fillType
                    vectorPath.path.setFillType(fillType)
                    vectorPath.pathInvalid()
                    vectorPath.pathInvalid()
                    vectorPath.fillBrush = trimPathNode.fill
                    vectorPath.pathInvalid()
                    vectorPath.fillAlpha = trimPathNode.fillAlpha
                    vectorPath.pathInvalid()
                    vectorPath.strokeBrush =
                        trimPathNode.stroke
                    vectorPath.pathInvalid()
                    vectorPath.strokeAlpha = trimPathNode.strokeAlpha
                    vectorPath.pathInvalid()
                    vectorPath.strokeWidth =
                        trimPathNode.strokeWidth
                    vectorPath.isStrokeDirty = true
                    vectorPath.pathInvalid()
                    vectorPath.strokeCap = trimPathNode.strokeCap
                    vectorPath.isStrokeDirty = true
                    vectorPath.pathInvalid()
                    vectorPath.strokeJoin = trimPathNode.strokeJoin
                    vectorPath.isStrokeDirty = true
                    vectorPath.pathInvalid()
                    vectorPath.strokeMiter = trimPathNode.strokeMiter
                    vectorPath.isStrokeDirty = true
                    vectorPath.pathInvalid()
                    vectorPath.trimStart =
                        trimPathNode.trimStart
                    vectorPath.isTrimPathDirty = true
                    vectorPath.pathInvalid()
                    vectorPath.trimEnd = trimPathNode.trimEnd
                    vectorPath.isTrimPathDirty = true
                    vectorPath.pathInvalid()
                    vectorPath.trimOffset = trimPathNode.trimOffset
                    vectorPath.isTrimPathDirty = true
                    vectorPath.pathInvalid()
                    vectorGroup.insertAt(i, vectorPath)
                } else if (node is VectorGroupNode) {
                    val vectorGroupNode = node
                    val vectorGroup2 = VectorGroup()
                    vectorGroup2.name = vectorGroupNode.name
                    vectorGroup2.pathInvalid()
                    vectorGroup2.rotation =
                        vectorGroupNode.rotation
                    vectorGroup2.isMatrixDirty = true
                    vectorGroup2.pathInvalid()
                    vectorGroup2.scaleX = vectorGroupNode.scaleX
                    vectorGroup2.isMatrixDirty = true
                    vectorGroup2.pathInvalid()
                    vectorGroup2.scaleY = vectorGroupNode.scaleY
                    vectorGroup2.isMatrixDirty = true
                    vectorGroup2.pathInvalid()
                    vectorGroup2.translationX =
                        vectorGroupNode.translationX
                    vectorGroup2.isMatrixDirty = true
                    vectorGroup2.pathInvalid()
                    vectorGroup2.translationY =
                        vectorGroupNode.translationY
                    vectorGroup2.isMatrixDirty = true
                    vectorGroup2.pathInvalid()
                    vectorGroup2.pivotX = vectorGroupNode.pivotX
                    vectorGroup2.isMatrixDirty = true
                    vectorGroup2.pathInvalid()
                    vectorGroup2.pivotY = vectorGroupNode.pivotY
                    vectorGroup2.isMatrixDirty = true
                    vectorGroup2.pathInvalid()
                    vectorGroup2.clipPath = vectorGroupNode.clipPathData
                    vectorGroup2.clipPathDirty =
                        true
                    vectorGroup2.pathInvalid()
                    // The child group is filled by the recursive call before it is inserted, so
                    // its whole subtree is present when it joins the parent.
                    addGroupItems(vectorGroup2, vectorGroupNode)
                    vectorGroup.insertAt(i, vectorGroup2)
                }
                i++
            }
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @JvmStatic
        @Composable
        fun LabelText(
            text: String,
            modifier: Modifier = Modifier,
            spacing: Dp = 0.dp,
            content: @Composable () -> Unit
        ) {
            // The tooltip text uses the editor theme's tooltip colour. spacing is the gap the
            // position provider keeps between the anchor and the tooltip. The tooltip state is
            // remembered across recompositions.
            val colors = LocalEditorTheme.current.colors
            val tooltipState = rememberTooltipState()
            val positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(spacing)
            TooltipBox(
                positionProvider = positionProvider,
                tooltip = {
                    PlainTooltip {
                        Text(text = text, color = colors.tooltipContent)
                    }
                },
                state = tooltipState,
                modifier = modifier,
                content = content
            )
        }

        /**
         * Only reads the serializer object, which loads and initialises its class; nothing is
         * returned. The same holds for touchDeclineCallSerializer.
         */
        @JvmStatic
        fun touchAllocatedIpSerializer() {
            HandleAllocatedIPDetailsResponseSerializer
        }

        @JvmStatic
        fun touchDeclineCallSerializer() {
            DeclineCallResponseSerializer
        }

        /**
         * Turns each byte into C-style text. Bell through carriage return, the two quote marks and
         * the backslash get named escapes. Printable ASCII is kept as is. Any other byte becomes a
         * backslash plus three octal digits. For example, byte 0x1B gives \033, and 0xFF (-1 as a
         * signed byte) gives \377 because the shifts and masks use only its low 8 bits. Empty
         * input gives an empty string.
         */
        @JvmStatic
        fun escapeBytes(input: ByteString): String {
            val builder = StringBuilder(input.size())
            val max = input.size() - 1
            for (i in 0..max) {
                val b = input.byteAt(i)
                when (b) {
                    0X7.toByte() -> builder.append("\\a")
                    0X8.toByte() -> builder.append("\\b")
                    0X9.toByte() -> builder.append("\\t")
                    0XA.toByte() -> builder.append("\\n")
                    0XB.toByte() -> builder.append("\\v")
                    0XC.toByte() -> builder.append("\\f")
                    0XD.toByte() -> builder.append("\\r")
                    '\"'.code.toByte() -> builder.append("\\\"")
                    '\''.code.toByte() -> builder.append("\\\'")
                    '\\'.code.toByte() -> builder.append("\\\\")
                    else -> {
                        // Only printable ASCII characters are between ' ' (space) and '~'.
                        if (b >= 0X20 && b <= 0X7e) {
                            builder.append(b.toInt().toChar())
                        } else {
                            builder.append('\\')
                            // The first octal digit takes two bits and the next two take three
                            // each, which covers the byte's 8 bits.
                            builder.append('0' + (b.toInt().ushr(0X6) and 0X3))
                            builder.append('0' + (b.toInt().ushr(0X3) and 0X7))
                            builder.append('0' + (b.toInt() and 0X7))
                        }
                    }
                }
            }
            return builder.toString()
        }

        /**
         * Draws a full-width ThemedSurface in the theme's background colour at elevation 30 and
         * hands every argument to TransferChatContent. That function's argument order differs from
         * this one: buttonVisible comes first and buttonText last.
         */
        @JvmStatic
        @Composable
        fun showPromptCard(
            title: String,
            description: String,
            buttonVisible: Boolean,
            buttonText: String,
            imageKey1: String,
            imageKey2: String,
            onClick: () -> Unit
        ) {
            val color = AppThemeScaffold.colors().surface.background
            Modifier.fillMaxWidth().let { modifier ->
                ThemedSurface(
                    modifier = modifier,
                    color = color,
                    elevation = 30
                ) {
                    TransferChatContent(
                        buttonVisible,
                        title,
                        description,
                        imageKey1,
                        imageKey2,
                        onClick,
                        buttonText
                    )
                }
            }
        }

        /**
         * A compact text button: the 1dp minimum size lets the 10 by 6 padding and the text decide
         * its size. The background is the editor's button colour at half alpha, and the title
         * defaults to the editor's reset string.
         */
        @JvmStatic
        @Composable
        fun ResetAppBarButton(
            modifier: Modifier,
            title: String = stringResource(R.string.media_editor_app_bar_reset),
            onClick: () -> Unit
        ) {
            val context = LocalContext.current
            val colors = LocalEditorTheme.current.colors
            // The wrapper lambda is kept across recompositions and rebuilt only when context or
            // onClick changes.
            val onButtonClick = remember(context, onClick) {
                { onClick() }
            }
            TextButton(
                onClick = onButtonClick,
                modifier = modifier.defaultMinSize(1.dp, 1.dp),
                colors = ButtonDefaults.textButtonColors(
                    containerColor = colors.buttonBackground.copy(alpha = 0.5f)
                ),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp)
            ) {
                Text(text = title, color = colors.buttonContent)
            }
        }

        @JvmStatic
        fun createNoRetryHandler(): NoRetryHandler {
            return NoRetryHandler(null)
        }

        /**
         * On API 30 and later the bounds come from the current window metrics. Earlier versions
         * fill a Rect from (0, 0) with the display's real size; for example, a 1080 by 2400
         * display gives Rect(0, 0, 1080, 2400).
         */
        @JvmStatic
        fun getScreenBounds(context: Context): Rect {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowManager.currentWindowMetrics.bounds
            } else {
                val display = windowManager.defaultDisplay
                val point = Point()
                display.getRealSize(point)
                Rect().apply {
                    right = point.x
                    bottom = point.y
                }
            }
        }

        /**
         * The message is formatted only on failure. For example, checkArgument(n > 0, "n=%d", n)
         * with n = 0 throws IllegalStateException("n=0").
         */
        @JvmStatic
        fun checkArgument(
            expression: Boolean,
            errorMessageTemplate: String,
            vararg errorMessageArgs: Any?,
        ) {
            if (!expression) {
                throw IllegalStateException(String.format(errorMessageTemplate, *errorMessageArgs))
            }
        }
    }

    /**
     * A ConcurrentHashMap, so several threads can use it without an outside lock; each instance
     * has its own map.
     */
    private val compositeTypefaceCache = ConcurrentHashMap<Any, Typeface>()

    /**
     * The font is copied to a temporary cache file and loaded from that path. The file is deleted
     * in finally on every exit once it exists. The result is null when no cache file can be made,
     * the copy reports failure, or loading throws a RuntimeException.
     */
    open fun createFromResources(
        context: Context,
        resources: Resources,
        id: Int,
        path: String,
        cookie: Int
    ): Typeface? {
        val tempFile: File? = createFontCacheFile(context)
        if (tempFile == null) {
            return null
        }
        var result: Boolean
        try {
            result = copyResourceToFile(tempFile, resources, id)
            if (!result) {
                return null
            }
            return Typeface.createFromFile(tempFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            tempFile.delete()
        }
    }

    abstract fun createFromFontInfos(context: Context, fonts: Array<FontInfo>, style: Int): Typeface

    abstract fun createFromFontFamily(
        context: Context,
        family: FontFamily,
        resources: Resources,
        style: Int
    ): Typeface

    /**
     * Always throws. The base class has no fallback path, so only an override may serve this call.
     */
    open fun createFromFontInfoFallback(
        context: Context,
        style: Int,
        fallback: List<*>
    ): Typeface? {
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Same create, copy, load and delete order as createFromResources, but the bytes come from the
     * stream instead of a resource id.
     */
    open fun createFromStream(context: Context, stream: InputStream): Typeface? {
        val tempFile: File? = createFontCacheFile(context)
        if (tempFile == null) {
            return null
        }
        var result: Boolean
        try {
            result = copyStreamToFile(tempFile, stream)
            if (!result) {
                return null
            }
            return Typeface.createFromFile(tempFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            tempFile.delete()
        }
    }

    /**
     * Each font scores twice its weight distance from 400 (no BOLD bit) or 700 (BOLD), plus 1 when
     * its italic flag differs from the ITALIC bit. The lowest score wins, and the earliest font
     * wins a tie. For BOLD_ITALIC, a 700 upright font scores 1 and a 600 italic font scores 200,
     * so the upright one is chosen. An empty array gives null.
     */
    open fun findBestFont(pds: Array<FontInfo>, style: Int): FontInfo? {
        val targetWeight = if ((style and Typeface.BOLD) == 0) 400 else 700
        val targetItalic = (style and Typeface.ITALIC) != 0
        var best: FontInfo? = null
        var bestScore: Int = Int.MAX_VALUE
        for (font in pds) {
            val penalty = abs(font.weight - targetWeight) * 2 + (if (font.italic == targetItalic) 0 else 1)
            if (best == null || bestScore > penalty) {
                best = font
                bestScore = penalty
            }
        }
        return best
    }
}
