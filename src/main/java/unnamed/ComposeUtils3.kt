/*
 * Holds unrelated helpers in one object. The composables draw an editor image, a three-way switch
 * for the colour picker mode, an empty-search view and a templates screen whose layout follows the
 * view model's state. The other functions edit array slots, cycle modes, extract bit segments,
 * interleave strings, join byte arrays and store the launcher visibility. The composables read
 * theme colours from composition locals, so they must run inside a composition that provides them.
 * The array, bit and string helpers read and write only their arguments.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewParent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velrenex.media.editor.R as MediaEditorR

import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.transferChat.NoDataAvailable
import com.zoho.salesiq.presentation.transferChat.NoMatchFoundImage
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel
import androidx.compose.material.MaterialTheme
import com.zoho.salesiq.presentation.common.composables.salesIQColors

object ComposeUtils {

    const val DEFAULT_VALUE = 0

    /**
     * The object is a singleton, so this field is shared by the whole process and any caller may
     * replace or clear it.
     */
    var sharedResource: SharedResource? = null

    var backgroundThread: Thread? = null

    /**
     * Wraps EditorAsyncImage with fixed arguments: centred alignment, 1.0f, the default filter
     * quality and a final true. Being non-restartable, it recomposes only when its caller does. A
     * null painter selects the default transform; otherwise the painter is wrapped in a
     * PlaceholderTransform with two null arguments.
     */
    @Composable
    @NonRestartableComposable
    fun EditorImage(
        request: EditorImageModel?,
        contentDescription: String?,
        modifier: Modifier,
        painter: PlaceholderPainter?,
        contentScale: ContentScale,
    ) {
        // Fall back to a loader built from the context when none is provided
        val imageLoader = LocalEditorImageLoader.current ?: createEditorImageLoader(LocalContext.current)
        EditorAsyncImage(
            EditorImageState(request, DefaultImageModelEquality, imageLoader),
            contentDescription,
            modifier,
            if (painter == null) EditorImagePainter.DefaultTransform else PlaceholderTransform(painter, null, null),
            null,
            Alignment.Center,
            contentScale,
            1.0f,
            null,
            DrawScope.DefaultFilterQuality,
            true,
        )
    }

    /**
     * Fills all available space with the primary surface colour and stacks the no-match image
     * above a centred message. The message uses the large body text style and sits 22dp below the
     * image.
     */
    @Composable
    fun NoMatchFoundContent() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.salesIQColors.surface.primary),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            NoMatchFoundImage()
            val textOfSearch = stringResource(id = 2132085015)
            val body2 = TextStyleHolder(TextRole.BODY, TextSize.LARGE)
            ThemedText(
                text = textOfSearch,
                modifier = Modifier.padding(top = 22.dp),
                color = MaterialTheme.salesIQColors.text.primary,
                style = body2,
            )
        }
    }

    /**
     * Centres a 240dp pill in a full-width row with three options, Grid, Spectrum and Slider,
     * separated by 1dp dividers. The option equal to selectedColorSpectrumType is highlighted. The
     * selection lives in the caller: a tap only reports its type through changeSelectedType, and
     * the highlight moves when the caller passes a new value.
     */
    @Composable
    fun ColorSpectrumSelector(
        selectedColorSpectrumType: SpectrumType,
        modifier: Modifier = Modifier,
        changeSelectedType: (SpectrumType) -> Unit,
    ) {
        val colors = LocalMediaEditorTheme.current.colors
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // Clip and border use the same 40dp corner shape, so a selected option's background
            // stays inside the rounded outline.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(240.dp)
                    .clip(RoundedCornerShape(40.dp))
                    .border(1.dp, colors.border, RoundedCornerShape(40.dp))
            ) {
                Row {
                    // Remembered with changeSelectedType as the key, so each option calls the
                    // latest callback.
                    ColorSpectrumOption(
                        text = stringResource(MediaEditorR.string.media_editor_grid),
                        isSelected = selectedColorSpectrumType == SpectrumType.Grid,
                        switchType = remember(changeSelectedType) { { changeSelectedType(SpectrumType.Grid) } }
                    )
                    VerticalDivider(thickness = 1.dp, color = colors.border)

                    ColorSpectrumOption(
                        text = stringResource(MediaEditorR.string.media_editor_spectrum),
                        isSelected = selectedColorSpectrumType == SpectrumType.Spectrum,
                        switchType = remember(changeSelectedType) { { changeSelectedType(SpectrumType.Spectrum) } }
                    )
                    VerticalDivider(thickness = 1.dp, color = colors.border)

                    ColorSpectrumOption(
                        text = stringResource(MediaEditorR.string.media_editor_slider),
                        isSelected = selectedColorSpectrumType == SpectrumType.Slider,
                        switchType = remember(changeSelectedType) { { changeSelectedType(SpectrumType.Slider) } }
                    )
                }
            }
        }
    }

    /**
     * Chooses the background, text colour and font weight (700 or 400) from isSelected alone. The
     * whole 80dp cell, not just the text, is clickable.
     */
    @Composable
    fun ColorSpectrumOption(
        modifier: Modifier = Modifier,
        text: String,
        isSelected: Boolean,
        switchType: () -> Unit,
    ) {
        val colors = LocalMediaEditorTheme.current.colors
        val color = if (isSelected) colors.selectedBackground else colors.background
        val textColor = if (isSelected) colors.selectedText else colors.text

        Box(
            modifier = modifier
                .fillMaxHeight()
                .width(80.dp)
                .background(color = color)
                .clickable { switchType() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = textColor,
                fontSize = 12.sp,
                fontWeight = if (isSelected) FontWeight.W700 else FontWeight.W400,
            )
        }
    }

    /**
     * Picks a layout from viewModel.whatsappTemplates. PageSource shows the no-data view below a
     * 58dp gap. LoadingState shows a centred spinner in the theme colour. SuccessResult shows the
     * header followed by either the no-match view or the template list.
     */
    @Composable
    fun WhatsappTemplatesContent(
        viewModel: WhatsappTemplatesViewModel,
        arguments: Bundle?,
        navigator: TemplateNavigator?,
        onClick: () -> Unit,
    ) {
        when (val templates = viewModel.whatsappTemplates) {
            is PageSource -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.salesIQColors.surface.primary)
                ) {
                    Spacer(modifier = Modifier.height(58.dp))
                    NoDataAvailable(
                        Color.Transparent,
                        stringResource(id = 2132085013),
                        stringResource(id = 2132085014),
                    )
                }
            }

            is LoadingState -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.salesIQColors.surface.primary),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(16.dp),
                        color = MaterialTheme.salesIQColors.themeColor,
                    )
                }
            }

            is SuccessResult -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.salesIQColors.surface.primary)
                ) {
                    WhatsappTemplatesHeader(viewModel, onClick)
                    val dataList = templates.templates
                    // The header is drawn before this check, so it stays visible when the list is
                    // empty.
                    if (dataList.isEmpty()) {
                        Spacer(modifier = Modifier.height(58.dp))
                        NoMatchFoundContent()
                    } else {
                        // Each pick forwards the template, its variables and the extra value,
                        // together with this screen's arguments and navigator, either of which may
                        // be null.
                        WhatsappTemplatesList(viewModel, dataList) { template, variables, extra ->
                            openTemplatePreview(arguments, navigator, viewModel, template, variables, extra)
                        }
                    }
                }
            }
        }
    }

    /** Returns a copy of [array] with [key] and [value] inserted at [keyIndex]. */
    fun insertEntryAt(array: Array<Any?>, keyIndex: Int, key: Any?, value: Any?): Array<Any?> {
        // The result is two slots larger. For example, [k0,v0,k1,v1] with keyIndex 2 copies k0,v0
        // to slots 0–1, shifts k1,v1 to slots 4–5, then writes key and value into slots 2 and 3.
        // keyIndex must lie in 0..array.size or copyInto throws.
        val newArray = arrayOfNulls<Any?>(array.size + 2)
        array.copyInto(newArray, endIndex = keyIndex)
        array.copyInto(newArray, keyIndex + 2, keyIndex, array.size)
        newArray[keyIndex] = key
        newArray[keyIndex + 1] = value
        return newArray
    }

    /** Returns a copy of [array] without the two slots starting at [keyIndex]. */
    fun removeEntryAt(keyIndex: Int, array: Array<Any?>): Array<Any?> {
        // Needs at least two slots and keyIndex + 2 <= array.size. For example, [k0,v0,k1,v1] with
        // keyIndex 0 copies nothing first, then moves k1,v1 down, giving [k1,v1].
        val newArray = arrayOfNulls<Any?>(array.size - 2)
        array.copyInto(newArray, endIndex = keyIndex)
        array.copyInto(newArray, keyIndex, keyIndex + 2, array.size)
        return newArray
    }

    /** Returns a copy of [array] without the slot at [index]. */
    fun removeCellAt(index: Int, array: Array<Any?>): Array<Any?> {
        // For example, [a,b,c] with index 1 copies a, then moves c into slot 1, giving [a,c]. An
        // empty array fails here on the negative size.
        val newArray = arrayOfNulls<Any?>(array.size - 1)
        array.copyInto(newArray, endIndex = index)
        array.copyInto(newArray, index, index + 1, array.size)
        return newArray
    }

    /**
     * Cycles through the modes 0, 1 and 2, skipping 1 and 2 unless the
     * matching bit of [allowedMask] is set. Mode 0 is always allowed.
     */
    fun nextSupportedMode(mode: Int, allowedMask: Int): Int {
        // At most two steps are tried, so each other mode is checked once. For example, mode 0
        // with mask 2 tries 1 (bit 0 clear, skipped), then 2 (bit 1 set), and returns 2. Because 0
        // is always accepted, modes 1 and 2 always return inside the loop.
        for (step in 1..2) {
            val next = (mode + step) % 3
            if (next == 0 ||
                (next == 1 && (allowedMask and 1) != 0) ||
                (next == 2 && (allowedMask and 2) != 0)
            ) {
                return next
            }
        }
        // Reached when mode is 0 and neither bit is set, which returns 0. It is also reached when
        // the remainders fall outside 0..2: mode -3 tries -2 and -1 and comes back unchanged.
        return mode
    }

    /**
     * Prefers the real parent. Only a view with no parent falls back to the ViewParent stored
     * under the view_tree_disjoint_parent tag; a tag of any other type, or no tag, gives null.
     */
    fun parentOrDisjointParent(view: View): ViewParent? {
        val parent = view.parent
        if (parent != null) {
            return parent
        }
        val tag = view.getTag(R.id.view_tree_disjoint_parent)
        if (tag is ViewParent) {
            return tag
        }
        return null
    }

    /** Five-bit segment of [index] starting at [shift]. */
    fun indexSegment(index: Int, shift: Int): Int {
        // Infix calls group left to right, so this is (index shr shift) and 31. For example, index
        // 96 with shift 5 gives 3 and 31, which is 3. The shift is arithmetic, so a negative index
        // fills the high bits with ones before masking.
        return index shr shift and 0x1f
    }

    /**
     * Calls Api24Helper only on API 24 or newer. Older devices skip the check and always get true.
     */
    fun checkApi24State(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= 24) {
            return Api24Helper.check(context)
        }
        return true
    }

    /** Alternates the characters of [first] and [second]; [first] may be one character longer. */
    fun interleave(first: String, second: String): String {
        // For example, "ace" and "bd" give "abcde", and two empty strings give "". Second may not
        // be longer than first, and first may be at most one longer; "ab" with "abc", or "abc"
        // with "a", throws.
        val difference = first.length - second.length
        if (difference < 0 || difference > 1) {
            throw IllegalArgumentException("Invalid input received")
        }
        val builder = StringBuilder(first.length + second.length)
        for (index in first.indices) {
            builder.append(first[index])
            // Only fails on the last pass when first is one character longer, since second has no
            // character at that index.
            if (second.length > index) {
                builder.append(second[index])
            }
        }
        return builder.toString()
    }

    fun initialize() {
        // Referencing the object forces its initialisation on the first call; later calls do
        // nothing more.
        InitHolder
    }

    /**
     * Stores the mode by its enum name. For any mode other than NEVER, it clears the dismissed
     * flag before refreshing, so a launcher that was dismissed can show again. NEVER leaves the
     * flag unchanged and refreshes with false.
     */
    fun setLauncherVisibilityMode(mode: LauncherVisibility) {
        PreferenceStore.put(PreferenceKey.LauncherVisibilityMode, mode.name).commit(false)
        if (mode != LauncherVisibility.NEVER) {
            LauncherController.state.dismissed = false
        }
        LauncherController.refreshVisibility(mode != LauncherVisibility.NEVER, true)
    }

    fun concat(vararg arrays: ByteArray): ByteArray {
        // Sums the sizes first so the result is allocated once, then copies each array at a
        // running offset. For example, [1,2] and [3] give [1,2,3], and no arguments give an empty
        // array. A total past Int.MAX_VALUE wraps negative and ByteArray throws.
        var totalLength = 0
        for (array in arrays) {
            totalLength += array.size
        }
        val result = ByteArray(totalLength)
        var offset = 0
        for (array in arrays) {
            System.arraycopy(array, 0, result, offset, array.size)
            offset += array.size
        }
        return result
    }

}
