/*
 * Builds snackbar-style messages with Jetpack Compose and returns them as a ComposeView that
 * view-based screens can show. The Context extension sets the view's content and wraps it in
 * SalesIQTheme, using values read from AppearancesUtil. It then picks one of two renderings. The
 * first is a fixed-size, single-line bar. The second is a Material SnackbarHost driven by a
 * remembered SnackbarHostState, where a LaunchedEffect keyed on the text posts the message and
 * CustomSnackBarHost draws the current snackbar.
 */
package com.zoho.salesiq.customview

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import kotlinx.coroutines.launch
import com.zoho.salesiq.presentation.common.composables.SalesIQColors
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors

/**
 * Only draws snackbars; hostState decides when one appears and how long it stays. The iconTint
 * default reads the theme, so it resolves in the caller's composition.
 */
@Composable
fun CustomSnackBarHost(
    hostState: SnackbarHostState,
    showError: Boolean = false,
    icon: Int = R.drawable.ic_banner_failure,
    iconTint: Color = MaterialTheme.salesIQColors.text.red,
) {

    // Padding comes before clip, so the rounded shape and both fills sit inside the 16 dp side and
    // 8 dp vertical margins instead of spanning the full width.
    SnackbarHost(
        hostState = hostState,
        snackbar = { snackBarData ->
            Snackbar(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .clip(RoundedCornerShape(8.dp))
                        // Elevated surface tint layered over the dark surface
                        .background(SalesIQColors.SurfaceDark)
                        .background(SalesIQColors.SurfaceElevated.copy(alpha = 0.14f)),
                shape = MaterialTheme.shapes.medium,
                contentColor = SalesIQColors.PrimaryTextLight,
                elevation = 2.dp,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    // Without showError the icon and its 8 dp gap are both skipped, so the message
                    // starts at the row's edge.
                    if (showError) {
                        Icon(
                            painterResource(icon),
                            contentDescription = "Error Icon",
                            tint = iconTint,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    SalesIQText(
                        text = snackBarData.message,
                        color = MaterialTheme.salesIQColors.text.primary,
                        typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM),
                    )
                    // The action appears only when a label was given; snackBarView passes none.
                    // The weighted spacer pushes the label to the far end, and clicking it resumes
                    // the pending showSnackbar call with an action-performed result.
                    snackBarData.actionLabel?.let { actionLabel ->

                        Spacer(modifier = Modifier.weight(1f))

                        Text(
                            text = actionLabel,
                            modifier = Modifier.clickable { snackBarData.performAction() },
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
        },
    )
}

/**
 * Draws a 328 by 48 dp bar centred in a full-width box, with no host state and no timeout.
 */
@Composable
private fun OldSnackBar(
    text: String,
) {
    Box(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    ) {
        // RoundedCornerShape(8) takes an Int, which means percent. Eight percent of the 48 dp
        // height gives corners of about 3.84 dp, smaller than the 8 dp corners of the other
        // snackbar.
        Row(
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .width(328.dp)
                    .height(48.dp)
                    .clip(RoundedCornerShape(8))
                    .background(SalesIQColors.SurfaceDark)
                    .background(SalesIQColors.SurfaceElevated.copy(alpha = 0.14f))
                    .padding(start = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This is the only weighted child, so it fills all width left after the 16 dp row
            // padding and its own 10 dp start padding; longer text is cut to one line with an
            // ellipsis.
            SalesIQText(
                text = text,
                modifier = Modifier.padding(start = 10.dp).weight(.2f),
                color = MaterialTheme.salesIQColors.text.primary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM),
            )
        }
    }
}

/**
 * With the defaults the old bar is drawn; isError only matters when showOldType is false.
 */
fun Context.snackBarView(text: String, showOldType: Boolean = true, isError: Boolean = false): ComposeView {
    return ComposeView(this).apply {
        setContent {
            // remember keeps one host state across recompositions, so a snackbar already showing
            // is not dropped.
            val snackBarHostState = remember { SnackbarHostState() }
            val scope = rememberCoroutineScope()
            // Only a value of exactly 1 from either getter turns the matching flag on.
            SalesIQTheme(AppearancesUtil.getThemeColorPref(), AppearancesUtil.getThemeMode() == 1, AppearancesUtil.getFontType() == 1) {
                if (showOldType) {
                    OldSnackBar(text)
                } else {
                    // Show the message once for each new text
                    LaunchedEffect(text) {
                        // showSnackbar suspends until the snackbar is dismissed. Because it runs
                        // in the remembered scope, a text change does not cancel it, and the next
                        // message waits in the host state's queue.
                        scope.launch {
                            snackBarHostState.showSnackbar(text, duration = SnackbarDuration.Short)
                        }
                    }
                    // Only the error flag is passed, so the default failure icon and red tint are
                    // used.
                    CustomSnackBarHost(snackBarHostState, isError)
                }
            }
        }
    }
}
