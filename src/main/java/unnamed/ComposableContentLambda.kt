/*
 * Holds the arguments of one of two composable bodies and renders the chosen one when invoked with
 * a Composer. State 0, set by the first constructor, draws a centred column of a tinted icon, a
 * title and a description. State 1, set by the second constructor, hands a TextAnnotationState, a
 * modifier and a click handler to ThemeUtils.TextAnnotationView. The fields are typed Any? and
 * shared by both modes, so their meaning depends on state.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ComposableContentLambda private constructor(
    private val state: Int,
    private val templateData: Any?,
    private val sessionTimeout: Long,
    private val titleText: Any?,
    private val descriptionText: Any?
) : (Composer?, Int?) -> Unit {
    constructor(
        templateData: ImageVector,
        sessionTimeout: Long,
        titleText: String,
        descriptionText: String
    ) : this(0, templateData, sessionTimeout, titleText, descriptionText)

    /**
     * changed is accepted but not stored; the last two slots hold the modifier and onClick instead
     * of the texts.
     */
    constructor(
        state: TextAnnotationState,
        sessionTimeout: Long,
        modifier: Modifier,
        onClick: () -> Unit,
        changed: Int
    ) : this(1, state, sessionTimeout, modifier, onClick)

    override fun invoke(p0: Composer?, p1: Int?) {
        when (state) {
            0 -> {
                // These casts rely on the first constructor having stored an ImageVector and two
                // strings; a mismatch would throw ClassCastException.
                val icon = templateData as ImageVector
                val title = titleText as String
                val desc = descriptionText as String

                Column(modifier = Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The tint takes the bits of sessionTimeout as a packed Color value, and the
                    // icon's name doubles as its content description.
                    Icon(
                        imageVector = icon,
                        modifier = Modifier.size(32.dp),
                        contentDescription = icon.name,
                        tint = Color(sessionTimeout.toULong())
                    )

                    Text(
                        text = title, modifier = Modifier.padding(bottom = 8.dp, top = 12.dp),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 20.sp,
                        color = themeColor(android.R.attr.textColorPrimary)
                    )

                    Text(
                        text = desc, fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        color = themeColor(android.R.attr.textColorSecondary),
                        textAlign = TextAlign.Center
                    )
                }
            }
            else -> {
                val state = templateData as TextAnnotationState
                // p1 is ignored; the composer p0 is passed on together with updateChangedFlags(7).
                ThemeUtils.TextAnnotationView(state, sessionTimeout, titleText as Modifier, descriptionText as Function0<Unit>, p0, updateChangedFlags(7))
            }
        }
    }

}
