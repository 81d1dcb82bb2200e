/*
 * Banner text paired with its display time in milliseconds.
 */
package com.zoho.zsiqavlibrary.ui.component.statusBar

data class InfoMessageData(
    val message: String,
    val duration: Long,
) {
    companion object {
        val Default = InfoMessageData("", 4000L)
    }
}
