/*
 * Two composables are defined here. FullScreenEdgeToEdgeBottomSheet, when its context is an
 * Activity, sets up the window's system bars with a controller chosen by SDK level. It then shows
 * a button that opens a modal bottom sheet, and a local flag decides whether that sheet is
 * composed. OptionalMenuBottomSheet is driven by CallViewModel: it reads the menu's visibility
 * flag and anchor offset from the view model, and its single item calls back into the view model.
 */
package com.zoho.zsiqavlibrary.ui.component.dialog

import android.app.Activity
import android.os.Build
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.zoho.zsiqavlibrary.ktx.getScreenWidthDp
import com.zoho.zsiqavlibrary.theme.getSurface3Alternative
import com.zoho.zsiqavlibrary.ui.main.CallViewModel
import kotlinx.coroutines.launch
import unnamed.Api26BarController
import unnamed.Api30BarController
import unnamed.Api35BarController
import unnamed.LegacyBarController
import unnamed.TaggedDelegate
import unnamed.setEdgeToEdge

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FullScreenEdgeToEdgeBottomSheet() {
    // Both the open button and the dismiss paths write this flag, and it decides whether
    // ModalBottomSheet is in the composition at all.
    val showSheet = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()
    // System bar setup
    val view = LocalContext.current
    // Only an Activity context yields a window; with any other context, including a wrapper around
    // an Activity, the bar setup below is skipped.
    val window = (view as? Activity)?.window

    // This block sits outside any effect, so it runs again on every recomposition.
    window?.let {
        // Set Edge-to-Edge
        it.setEdgeToEdge(false)

        val insetsController = TaggedDelegate(it.decorView)

        // The first matching branch wins: API 35 and up gets Api35BarController, 30–34 gets
        // Api30BarController, 26–29 gets Api26BarController, and anything older gets
        // LegacyBarController.
        val sysBarCtrl = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> Api35BarController(it, insetsController)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Api30BarController(it, insetsController)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> Api26BarController(it, insetsController)
            else -> LegacyBarController(it, insetsController)
        }
        // Set the desired icon colors
        // true = dark icons (for light background)
        // false = light icons (for dark background)
        sysBarCtrl.setLightStatusBars(true)
        sysBarCtrl.setLightNavigationBars(true)
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Button(onClick = { showSheet.value = true }) {
            swapIconContent()
        }
    }

    if (showSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showSheet.value = false },
            sheetState = sheetState,
            shape = RoundedCornerShape(0.dp)
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text("Full Screen Bottom Sheet Content")
                Button(
                    onClick = {
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            // The hide animation can be cancelled partway, so the flag is cleared
                            // only if the sheet really ended up hidden; otherwise the sheet stays
                            // composed.
                            if (!sheetState.isVisible) {
                                showSheet.value = false
                            }
                        }
                    }
                ) {
                    hideBottomSheetButtonContent()
                }
            }
        }
    }
}

@Composable
fun OptionalMenuBottomSheet(viewModel: CallViewModel) {
    // onSizeChanged fills this with the menu's measured size, but only the log line reads it.
    val buttonBounds = remember { mutableStateOf(IntSize.Zero) }
    val context = LocalContext.current
    Log.d("TAG", "OptionalMenuBottomSheet: ${buttonBounds.value}")
    // optionMenuOffset.y is in pixels and is converted to dp before 110dp is added; for example,
    // 220 px at density 2 gives 110dp + 110dp = 220dp.
    val menuOffsetY = with(LocalDensity.current) { viewModel.optionMenuOffset.y.toDp() } + 110.dp
    // Screen width in dp is doubled, 30 is added, and the result is converted as if it were
    // pixels; a 360dp width at density 2 gives 750 / 2 = 375dp of horizontal offset.
    val dropMenuSize = with(LocalDensity.current) { (getScreenWidthDp() * 2 + 30).toDp() }
    // The view model owns visibility: expanded reads showOptionMenuBottomSheet and dismissal
    // writes false back, so callers open the menu by setting that flag.
    DropdownMenu(
        expanded = viewModel.showOptionMenuBottomSheet,
        onDismissRequest = { viewModel.showOptionMenuBottomSheet = false },
        modifier = Modifier
            .onSizeChanged {
                buttonBounds.value = it
            },
        offset = DpOffset(dropMenuSize, menuOffsetY),
        shape = RoundedCornerShape(12.dp),
        containerColor = surface3Alternative,
        tonalElevation = 5.dp,
        shadowElevation = 5.dp
    ) {
        // The click passes this composable's context to onTransferClicked and does not clear the
        // menu flag itself.
        DropdownMenuItem(
            text = { transferCallCaption() },
            leadingIcon = { swapIconContent() },
            onClick = {
                viewModel.onTransferClicked(context)
            }
        )
    }
}
