/*
 * Builds the Compose UI for choosing a call's audio output. AudioTypeBottomSheet reads
 * showAudioTypeDialog and audioTypeList from CallViewModel and draws one AudioItem row per list
 * entry. Tapping a row calls sendAudioType with that entry's source and then changeAudioType.
 * AudioItem keeps no state of its own: it draws only what its parameters give it. BottomSheet
 * holds its own remembered state and renders a column with one Close button.
 */
package com.zoho.zsiqavlibrary.ui.component.dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.av.domain.audiomanager.AudioSource
import com.zoho.zsiqavlibrary.theme.secondaryText
import com.zoho.zsiqavlibrary.theme.styles.DarkTheme
import com.zoho.zsiqavlibrary.theme.surface
import com.zoho.zsiqavlibrary.theme.surface1
import com.zoho.zsiqavlibrary.theme.surface3Alternative
import com.zoho.zsiqavlibrary.theme.whiteText
import com.zoho.zsiqavlibrary.ui.component.text.BodyText
import com.zoho.zsiqavlibrary.ui.component.text.LabelText
import com.zoho.zsiqavlibrary.ui.main.CallViewModel

/**
 * Every parameter has a default, so a bare call draws an empty, unchecked speaker row on
 * surface3Alternative.
 */
@Composable
fun AudioItem(
    audioSourceName: String = "",
    @DrawableRes icon: Int = R.drawable.ic_speaker_rounded,
    containerColor: Color = surface3Alternative,
    secondaryTextColor: Color = whiteText,
    checked: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Background and click sit on the outer row, so the whole row, padding included, is the tap
    // target. The ripple is bounded to the row and tinted whiteText.
    Row(
        modifier = Modifier
            .background(containerColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true, color = whiteText),
                onClick = onClick
            )
    ) {
        // A 56dp height minus 12dp of vertical padding on each side leaves exactly 32dp, the size
        // of the icon circle below.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The circle is clipped first so both backgrounds stay inside it. surface1 is painted
            // after surface over the same area.
            Box(
                modifier = Modifier
                    .size(size = 32.dp)
                    .clip(CircleShape)
                    .background(color = surface)
                    .background(color = surface1),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = "Bottom Sheet Icon",
                    modifier = Modifier.size(18.dp),
                    tint = secondaryTextColor,
                )
            }
            Spacer(Modifier.width(24.dp))
            // The label takes nine tenths of the width still free after the icon circle and the
            // 24dp spacer, leaving the last tenth for the check mark.
            BodyText(
                text = audioSourceName,
                modifier = Modifier.fillMaxWidth(fraction = 0.9f)
            )


            // The check mark appears only for checked rows. It is tinted seaGreen from DarkTheme
            // whatever the current theme is.
            if (checked) {
                Icon(
                    painter = painterResource(R.drawable.ic_done),
                    contentDescription = "Bottom Sheet Icon",
                    modifier = Modifier.size(24.dp),
                    tint = DarkTheme.colors.seaGreen,
                )
            }
        }
    }

}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun AudioTypeBottomSheet(viewModel: CallViewModel) {
    // When showAudioTypeDialog is false, nothing is composed, and the list and its rows are not
    // built at all.
    if (viewModel.showAudioTypeDialog) {
        // changeAudioType is passed as BottomSheetDefaults' first argument, and the list is passed
        // as its content.
        BottomSheetDefaults(viewModel::changeAudioType) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
            ) {
                // A zero-height spacer is the first list item, placed ahead of the audio rows.
                item {
                    Spacer(Modifier.height(0.dp))
                }
                // Rows follow the order of audioTypeList. Each row's checked state comes from the
                // entry's isChecked, so the check mark shows only what the view model reports.
                itemsIndexed(viewModel.audioTypeList) { index, item ->
                    AudioItem(
                        audioSourceName = item.audioSourceName,
                        icon = item.icon,
                        secondaryTextColor = secondaryText,
                        checked = item.isChecked,
                        onClick = {
                            viewModel.sendAudioType(item.audioSource)
                            viewModel.changeAudioType()
                        })
                }
            }
        }

    }

}

/**
 * Remembers a sheet state, a coroutine scope, a showSheet flag that starts false, and a
 * three-entry list. The list has one entry each for BLUETOOTH, EARPHONE and SPEAKER, and only the
 * first entry's flag is true. What it draws is a start-aligned column holding one Close button
 * whose click handler is empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet() {
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    var showSheet by remember { mutableStateOf(false) }
    var audioItems by remember {
        mutableStateOf(
            listOf(
                AudioItem(
                    R.drawable.ic_bluetooth,
                    "Bullets Wireless Z",
                    true,
                    AudioSource.BLUETOOTH
                ),
                AudioItem(
                    R.drawable.ic_phone_in_talk,
                    "Microphone",
                    false,
                    AudioSource.EARPHONE
                ),
                AudioItem(
                    R.drawable.ic_speaker_rounded,
                    "Speaker",
                    false,
                    AudioSource.SPEAKER
                )
            )
        )
    }
    Column(
        horizontalAlignment = Alignment.Start
    ) {

        Button(onClick = { }) {
            LabelText("Close")
        }
    }
}
