/*
 * Pairs a ChatAction with a string resource ID, a drawable resource ID and a content description
 * string.
 */
package com.zoho.salesiq.presentation.chatTranscript.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ChatActionBottomSheetItem(val chatAction: ChatAction, @StringRes val chatActionString: Int, @DrawableRes val icon: Int, val contentDescription: String)
