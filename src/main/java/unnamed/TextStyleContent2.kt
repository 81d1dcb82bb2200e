/*
 * Composable that shows one of four styled texts chosen by variant, each colored from a theme
 * attribute and using ChatConfig2's font family when useContextColor is true, else the default
 * family.
 */
package unnamed

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.zoho.salesiq.R

import java.util.Locale

@Composable
private fun TextStyleContent2(variant: Int, useContextColor: Boolean, context: Context) {
    // Locale.ROOT makes the uppercasing of variants 2 and 3 independent of the device language.
    val uppercaseStr = Locale.ROOT
    // Variants 0 and 1 keep the resource text as is; every other value, including negatives, uses
    // an uppercased accent-colored label.
    when (variant) {
        0 -> {
            // Largest style: 18 sp in font_primary_1.
            Text(
                text = stringResource(
                    R.string.chatbubble_professionaldesc,
                ),
                color = ColorMath.attrColor(
                    R.attr.font_primary_1,
                    null,
                ),
                fontSize = TextUnits.sp(18),
                fontWeight = FontWeight.Normal,
                fontFamily = if (useContextColor) ChatConfig2.fontFamily(context) else FontFamily.Default,
            )
        }

        // The only variant with an explicit line height, 24 sp on 16 sp text in siq_font_tertiary.
        1 -> {
            Text(
                text = stringResource(
                    R.string.chatbubble_friendlydesc,
                ),
                color = ColorMath.attrColor(
                    R.attr.siq_font_tertiary,
                    null,
                ),
                fontSize = TextUnits.sp(16),
                fontWeight = FontWeight.Normal,
                fontFamily = if (useContextColor) ChatConfig2.fontFamily(context) else FontFamily.Default,
                lineHeight = TextUnits.sp(24),
            )
        }
        // Variants 2 and 3 share style, 15 sp in colorAccent, and differ only in the string
        // resource.
        2 -> {
            Text(
                text = stringResource(
                    R.string.delete_scheduled_visit,
                ).uppercase(uppercaseStr),
                color = ColorMath.attrColor(R.attr.colorAccent, null),
                fontSize = TextUnits.sp(15),
                fontWeight = FontWeight.Normal,
                fontFamily = if (useContextColor) ChatConfig2.fontFamily(context) else FontFamily.Default,
            )
        }
        else -> {
            Text(
                text = stringResource(
                    R.string.res_0x7f130707_zohosalesiq_visitor_appleedu_vc_vp,
                ).uppercase(uppercaseStr),
                color = ColorMath.attrColor(R.attr.colorAccent, null),
                fontSize = TextUnits.sp(15),
                fontWeight = FontWeight.Normal,
                fontFamily = if (useContextColor) ChatConfig2.fontFamily(context) else FontFamily.Default,
            )
        }
    }
}
