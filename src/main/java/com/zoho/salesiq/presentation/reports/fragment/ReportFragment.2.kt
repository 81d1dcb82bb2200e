package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.salesiq.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppColorScheme
import unnamed.LocalAppColorScheme
import unnamed.StyledText
import unnamed.TextCategory
import unnamed.TextScale
import unnamed.TextStyleToken
import unnamed.appThemeState

/**
 * Hilt injects this fragment's dependencies through the superclass it pairs with this annotation.
 * Both must change together.
 */
@AndroidEntryPoint
class ReportFragment : Hilt_ReportFragment() {

    /** Asks for a password of 3 to 15 characters; onSubmit receives it, onDismiss cancels. */
    @Composable
    private fun PasswordDialog(
        onSubmit: (String) -> Unit, onDismiss: () -> Unit
    ) {
        // remember keeps these values across recomposition but not across a configuration change,
        // so a rotation empties the typed password.
        val passwordState = remember { mutableStateOf("") }
        val isVisibleState = remember { mutableStateOf(false) }
        val tooLongState = remember { mutableStateOf(false) }
        val colors = LocalAppColorScheme.current
        // Clip comes before background so the dialog colour follows the 28dp rounded corners
        // instead of filling the square bounds.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(28.dp))
                .background(color = colors.surface.dialog)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp)
            ) {
                // On a light theme the title uses the dark surface colour, and on a dark theme the
                // light one, so it contrasts with the dialog background. The field text colour
                // follows the same rule.
                StyledText(
                    stringResource(R.string.password_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = if (appThemeState().isLightTheme) AppColorScheme.darkSurface else AppColorScheme.lightThemeSurface,
                    style = TextStyleToken(TextCategory.HEADLINE, TextScale.SMALL),
                )
                Spacer(modifier = Modifier.height(16.dp))
                StyledText(
                    stringResource(R.string.password_message),
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.primary.content,
                    style = TextStyleToken(TextCategory.BODY, TextScale.MEDIUM),
                )
                Spacer(modifier = Modifier.height(16.dp))
                StyledText(
                    stringResource(R.string.password_hint),
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.secondary.content,
                    style = TextStyleToken(TextCategory.BODY, TextScale.MEDIUM),
                )
                // Masking only changes what is drawn. passwordState always holds the plain text,
                // and that is what onSubmit receives.
                OutlinedTextField(
                    value = passwordState.value,
                    trailingIcon = {
                        IconButton(onClick = { isVisibleState.value = !isVisibleState.value }) {
                            Icon(
                                imageVector = if (isVisibleState.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                contentDescription = "password",
                                tint = colors.secondary.content,
                            )
                        }
                    },
                    onValueChange = {
                        if (it.length <= 15) {
                            // Input over 15 characters is rejected whole, not cut down. A
                            // 20-character paste leaves the field as it was and only raises the
                            // error flag.
                            passwordState.value = it
                            // The error clears on the next accepted edit, such as deleting a
                            // character.
                            tooLongState.value = false
                        } else {
                            tooLongState.value = true
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.25.sp,
                        lineHeight = 20.sp,
                    ),
                    placeholder = { Text(stringResource(R.string.enter_password)) },
                    visualTransformation = if (isVisibleState.value) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                    shape = RoundedCornerShape(6.dp),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = if (appThemeState().isLightTheme) AppColorScheme.darkSurface else AppColorScheme.lightThemeSurface,
                        backgroundColor = colors.surface.field,
                        cursorColor = colors.accent.emphasis,
                        focusedBorderColor = AppColorScheme.outlineTextBorderColor,
                        unfocusedBorderColor = AppColorScheme.outlineTextBorderColor,
                        placeholderColor = colors.secondary.placeholder,
                        disabledPlaceholderColor = colors.secondary.placeholder,
                    ),
                )
                // The error text takes a 4dp gap plus a small body line, and the 20dp spacer in
                // the other branch reserves that same height.
                if (tooLongState.value) {
                    Spacer(modifier = Modifier.height(4.dp))
                    StyledText(
                        stringResource(R.string.password_too_long),
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.accent.content,
                        style = TextStyleToken(TextCategory.BODY, TextScale.SMALL),
                    )
                } else {
                    // Keeps room for the error line so the layout does not jump
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // This gap adds to the 24dp padding of the button row below, which sets the space
                // between the error line and the buttons.
                Spacer(modifier = Modifier.height(4.dp))
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Clip comes before clickable so the ripple stays inside the pill shape. Padding
                // comes after clickable so the padded area also takes taps.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(100.dp))
                        .clickable { onDismiss() }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Cancel only calls onDismiss. The typed password stays in remembered state
                    // until this composable leaves composition.
                    StyledText(
                        stringResource(R.string.cancel),
                        color = colors.accent.content,
                        style = TextStyleToken(TextCategory.LABEL, TextScale.LARGE),
                    )
                }
                Spacer(modifier = Modifier.width(20.dp))
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(100.dp))
                        .clickable {
                            // A tap with fewer than 3 characters does nothing and shows no
                            // message. The label below turns to the accent colour as soon as one
                            // character is typed.
                            if (passwordState.value.length >= 3) {
                                onSubmit(passwordState.value)
                            }
                        }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    StyledText(
                        stringResource(R.string.submit),
                        color = if (passwordState.value.isNotEmpty()) colors.accent.emphasis else colors.primary.disabled,
                        style = TextStyleToken(TextCategory.LABEL, TextScale.LARGE),
                    )
                }
            }
        }
    }

}
