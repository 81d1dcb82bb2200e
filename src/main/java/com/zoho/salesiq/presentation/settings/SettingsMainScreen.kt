/*
 * Lays out the settings screen as one full-screen column. At the top is a header built from the
 * operator fields of FormState, followed by a fixed run of tappable text rows that each call back
 * to the caller. Every state value is read through .value during composition, so when the fragment
 * writes new profile data or flips the debug-logs flag, the screen recomposes with it. All rows
 * share the private SettingsRow, which fixes their width, padding and type scale.
 */
package com.zoho.salesiq.presentation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import unnamed.AgentStatus

/**
 * The settings screen: the signed-in operator (name, email, status; opens the own profile when
 * the profile permission allows it), the appearance row, the security and privacy row, the debug logs row while
 * the remote config turns debug logs on, and the sign-out row. [state] is refreshed by the fragment.
 */
@Composable
fun SettingsMainScreen(
    state: FormState,
    isProfileEnabled: Boolean,
    onSignoutClick: () -> Unit,
    onOperatorProfileClick: () -> Unit,
    showBackButton: Boolean,
    onAppearanceClick: () -> Unit = {},
    onSecurityPrivacyClick: () -> Unit = {},
    onLogsClick: () -> Unit = {},
) {
    val colors = MaterialTheme.salesIQColors
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxSize().background(colors.surface.primary)) {
        // The header is clickable only while isProfileEnabled is true. When it is false, taps on
        // the name, email and status do nothing, though the texts still show.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = isProfileEnabled, onClick = onOperatorProfileClick)
                .padding(horizontal = 16.dp, vertical = 14.dp)
        ) {
            SalesIQText(
                text = state.displayName.value,
                color = colors.text.primary,
                typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.MEDIUM)
            )
            SalesIQText(
                text = state.email.value,
                color = colors.text.secondary,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM)
            )
            // The status line is resolved from both the status code and the custom status, so a
            // change to either one recomposes this text.
            SalesIQText(
                text = AgentStatus.getDisplayStatusMessage(context, state.statusCode.intValue, state.customStatus.intValue),
                color = colors.text.tertiary,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL)
            )
        }
        SettingsRow(stringResource(R.string.chat_preference_appearance), colors.text.primary, onAppearanceClick)
        SettingsRow(stringResource(R.string.res_0x7f130711_siq_title_security_privacy), colors.text.primary, onSecurityPrivacyClick)
        // The logs row exists in the composition only while the flag holds. Setting the flag to
        // false removes the row rather than disabling it, and the sign-out row moves up into its
        // place.
        if (state.debugLogsEnabled.value) {
            SettingsRow(stringResource(R.string.title_logs), colors.text.primary, onLogsClick)
        }
        SettingsRow(stringResource(R.string.settings_sign_out), colors.text.red, onSignoutClick)
    }
}

@Composable
private fun SettingsRow(text: String, color: Color, onClick: () -> Unit) {
    // clickable comes before padding in the modifier chain, so the touch area spans the full row
    // including its 16dp and 14dp padding, not just the text.
    SalesIQText(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        color = color,
        typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE)
    )
}
