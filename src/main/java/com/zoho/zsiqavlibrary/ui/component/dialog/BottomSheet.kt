/*
 * Shows a modal bottom sheet that fills the width, wraps its content height, has 28dp rounded top
 * corners and uses the library surface color. Each time the sheet content composes,
 * NavigationBarColor runs first and then the caller's content. NavigationBarColor reaches the
 * sheet's dialog window through the view parent and gives its navigation bar the same surface
 * color. sheetState defaults to a remembered state; callers can pass their own to show or hide the
 * sheet.
 */
package com.zoho.zsiqavlibrary.ui.component.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import com.zoho.zsiqavlibrary.theme.surface3Alternative

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetDefaults(
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(),
    content: @Composable ColumnScope.() -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = surface3Alternative,
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        content = { renderSheetContent(content) }
    )
}

@Composable
private fun ColumnScope.renderSheetContent(content: @Composable ColumnScope.() -> Unit) {
    // Must run inside the sheet content so LocalView is the sheet's own view, whose parent is the
    // dialog window.
    NavigationBarColor()
    content()
}

// Tints the navigation bar of the hosting dialog window to match the sheet.
@Composable
fun NavigationBarColor() {
    val view = LocalView.current
    val parent = view.parent
    (parent as? DialogWindowProvider)?.window?.let { window ->
        WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars = false
        window.navigationBarColor = surface3Alternative.toArgb()
    }
}
