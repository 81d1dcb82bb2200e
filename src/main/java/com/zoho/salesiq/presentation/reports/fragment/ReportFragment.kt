package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.activityViewModels
import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.currentReportTheme

@AndroidEntryPoint
class ReportFragment : Hilt_ReportFragment() {
    /**
     * Scoped to the hosting activity, so fragments of the same activity share this instance and
     * its state outlives this fragment.
     */
    private val viewModel: ReportViewModel by activityViewModels()

    @Composable
    private fun PasswordDialog(
        onSubmit: (String) -> Unit,
        onCancel: () -> Unit
    ) {
        val theme = currentReportTheme()
        // Plain remember, not rememberSaveable: the typed text resets to empty each time the
        // dialog leaves composition and on configuration changes.
        var password by remember { mutableStateOf("") }
        var passwordError by remember { mutableStateOf(false) }
        var isLoading by remember { mutableStateOf(false) }

        // Back press dismisses through onCancel, but a tap outside the dialog does nothing.
        Dialog(
            onDismissRequest = onCancel,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false
            )
        ) {
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = theme.surfaceColor
            ) {
                Column(modifier = Modifier.padding(20.dp)) {
                    Text(
                        "Enter app password",
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 15.sp
                    )
                    // Any edit clears the error flag, so the error outline shows only until the
                    // user types again.
                    OutlinedTextField(
                        value = password,
                        onValueChange = {
                            password = it
                            passwordError = false
                        },
                        placeholder = { Text("Password", fontSize = 13.sp) },
                        visualTransformation = PasswordVisualTransformation(),
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(fontSize = 13.sp),
                        isError = passwordError,
                        singleLine = true,
                        enabled = !isLoading
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // Both buttons and the field are disabled together while isLoading is
                        // true, so input can't change during a submit.
                        TextButton(
                            onClick = onCancel,
                            enabled = !isLoading
                        ) {
                            Text("Cancel", fontSize = 13.sp)
                        }
                        TextButton(
                            onClick = { onSubmit(password) },
                            enabled = !isLoading
                        ) {
                            if (isLoading) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(16.dp),
                                    strokeWidth = 1.dp
                                )
                            } else {
                                Text("Continue", fontSize = 13.sp)
                            }
                        }
                    }
                }
            }
        }
    }
}
