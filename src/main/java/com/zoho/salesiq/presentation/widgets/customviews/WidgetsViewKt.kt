/*
 * Turns a LiveData into Compose state: a remembered observer copies each new value into a state
 * holder so the composable recomposes, and the result stays null until a value exists.
 */
@file:JvmName("WidgetsViewKt")

package com.zoho.salesiq.presentation.widgets.customviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

@Composable
private fun <T> observeLiveData(data: LiveData<T>): T? {
    var result by remember {
        mutableStateOf(data.value)
    }
    val observer = remember {
        Observer<T> {
            result = it
        }
    }
    // Keyed on data, so passing a different LiveData moves the observer to it, and leaving
    // composition removes it.
    DisposableEffect(data) {
        data.observeForever(observer)
        onDispose {
            data.removeObserver(observer)
        }
    }
    return result
}
