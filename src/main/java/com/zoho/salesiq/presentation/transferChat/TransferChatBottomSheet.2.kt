package com.zoho.salesiq.presentation.transferChat

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.presentation.mainActivity.composables.AlertDialogBox
import java.util.Locale

@Composable
fun NoDataAvailable(backgroundColor: Color, title: String, subtitle : String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
        ,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A fixed top gap pushes the empty-state image down from the top of the list area.
        Spacer(modifier = Modifier.height(74.dp))

        NoDataFoundImage()

        Text(
            text = title,
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally)
                .padding(top = 24.dp),
            color = ThemeManager.colors.text.primary,
            textAlign = TextAlign.Center,
            style = TypographyStyle(TypographyRole.TITLE, TypographySize.MEDIUM)
        )

        Text(
            text = subtitle,
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally)
                .padding(top = 7.dp),
            color = ThemeManager.colors.text.secondary,
            textAlign = TextAlign.Center,
            style = TypographyStyle(TypographyRole.BODY, TypographySize.MEDIUM)
        )
    }
}

@Composable
fun NoDataFoundImage() {
    // The two layers are stacked in the Box, and layer2 is drawn over layer1. Each is tinted from
    // a separate theme attribute, so the picture follows the current theme.
    Box(
        modifier = Modifier.width(264.dp).height(244.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painterResource(id = R.drawable.ic_operators_empty_layer1) , contentDescription = "",
            modifier = Modifier.width(264.dp).height(244.dp),
            colorFilter = ColorFilter.tint(colorFromAttr(R.attr.link_text, SalesIQApplication.getAppContext()))
        )

        Image(
            painterResource(id = R.drawable.ic_operators_empty_layer2) , contentDescription = "",
            modifier = Modifier.width(264.dp).height(244.dp),
            colorFilter = ColorFilter.tint(colorFromAttr(R.attr.primary_container, SalesIQApplication.getAppContext()))
        )

    }
}

@Composable
fun NoMatchFoundImage() {
    Box(
        modifier = Modifier.height(182.dp).width(200.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The tint attributes are the reverse of those in NoDataFoundImage: layer1 uses
        // primary_container and layer2 uses link_text.
        Image(
            modifier = Modifier.height(182.dp).width(200.dp),
            painter = painterResource(id = R.drawable.no_match_found_layer1) , contentDescription = "empty search state",
            colorFilter = ColorFilter.tint(colorFromAttr(R.attr.primary_container, SalesIQApplication.getAppContext()))
        )

        Image(
            modifier = Modifier.height(182.dp).width(200.dp),
            painter = painterResource(id = R.drawable.no_match_found_layer2) , contentDescription = "empty search state",
            colorFilter = ColorFilter.tint(colorFromAttr(R.attr.link_text, SalesIQApplication.getAppContext()))
        )
    }
}

/**
 * Only the two call alert types show a dialog. Any other type runs onClickTransfer at once,
 * without asking.
 */
fun transferCallAlert(
    activity: Activity,
    isFromSDK: Boolean,
    alertType: TransferCallAlertType,
    onClickTransfer: Runnable,
    endCall: Runnable? = null
) {
    val module = if(isFromSDK) activity.getString(R.string.sdk) else activity.getString(R.string.attr_bot)
    // Locale.ROOT keeps the lowercasing of the inserted module name the same whatever the device
    // locale is.
    val lModule = module.lowercase(Locale.ROOT)

    val alertData = when (alertType) {
        TransferCallAlertType.CallConnectedAlert -> {
            val title = activity.getString(
                if (isFromSDK) R.string.salesiq_transfer_call_alert_title_sdk
                else R.string.salesiq_transfer_call_alert_title
            )
            val desc = activity.getString(R.string.salesiq_transfer_call_alert_desc, lModule)

            Pair(title, desc)
        }
        TransferCallAlertType.CallNotConnectedAlert -> {
            val title = activity.getString(R.string.salesiq_cannot_end_call_alert_title)
            val desc = activity.getString(R.string.salesiq_cannot_end_call_alert_desc)

            Pair(title, desc)
        }
        else -> null
    } ?: run {
        // No alert for this type: transfer right away
        onClickTransfer.run()

        return
    }

    val (title, description) = alertData

    val composeView = ComposeView(activity).apply {
        // Dismissing only hides the dialog, and the view stays in the activity's content. It is
        // disposed when the activity's view tree lifecycle is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            var isShown by remember { mutableStateOf(true) }

            if (isShown) {
                ThemeManager.AppThemeScaffold(
                    ThemeColors.themeColorPref , ThemeColors.themeMode == 1 , ThemeColors.fontType == 1
                ) {
                    val context: Context = SalesIQApplication.getAppContext()
                    val buttonColor = colorFromAttr(R.attr.persian_red, context)

                    // onConfirm does the action for this alert type, while onPositive and
                    // onDismissRequest only hide the dialog.
                    AlertDialogBox(
                        title = title,
                        text = description,
                        neutralButtonTextRes = R.string.ls_exception_ok,
                        positiveButtonTextRes = R.string.transfer_anyway,
                        onConfirm = {
                            when (alertType) {
                                // When the call is not connected, confirming ends the call instead
                                // of transferring. If endCall is null, nothing runs but the dialog
                                // still closes.
                                TransferCallAlertType.CallNotConnectedAlert -> endCall?.run()
                                else -> onClickTransfer.run()
                            }

                            isShown = false
                        },
                        onPositive = { isShown = false },
                        onDismissRequest = { isShown = false },
                        positiveButtonColor = buttonColor
                    )
                }
            }
        }
    }

    // Full-size layout params let the dialog's host view cover the whole content area above the
    // existing views.
    activity.addContentView(
        composeView,
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    )
}
