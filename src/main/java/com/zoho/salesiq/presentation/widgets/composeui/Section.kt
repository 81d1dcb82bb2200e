/*
 * Renders one widget section as a Compose column: a header row with an optional title and link
 * icon, an optional search bar, a body chosen by the section's layout string, then an optional
 * inline action button and a row of action buttons. Taps are not handled here but passed to
 * caller-supplied callbacks, each tagged with responseId, widgetId and the section name; link taps
 * go straight to the platform URI handler. The caller owns currentActionName, and every button's
 * state is rebuilt whenever it changes, which marks the matching button as the current one.
 */
package com.zoho.salesiq.presentation.widgets.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.Widget

/**
 * onNavigate and onClientAction are only passed down to the body composables, while onButtonClick
 * is called here with the action's label as its eventData argument.
 */
@Composable
fun Section(responseId: String, widgetId: String, section: Widget.Details.Section,currentActionName:MutableState<String>,onButtonClick:(responseId:String,widgetId:String,sectionName:String,actionName:String,eventData:String)->Unit,onNavigate:(responseId:String,widgetId:String,sectionName:String,action:String,data:String)->Unit,onClientAction:(responseId:String,action:String,data:String?)->Unit,onSearchClick: (responseId:String,widgetId:String,sectionName:String,searchHint:String?) -> Unit){
    // A section without a name draws nothing.
    val sectionName = section.name ?: return
    Column(modifier = Modifier
        .fillMaxWidth()
        .clip(shape = RoundedCornerShape(5.dp))
        .then(
            if(section.navigate==true)Modifier.clickable {
                // no action on click
            }
            else Modifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Title and link share one row; the title's weight(1f) takes the leftover width,
            // pushing the link icon to the right edge.
            section.title?.let {
                if(it.isNotBlank())
                    // A blank title is skipped, so the row holds only the link icon, if any.
                    Text(text = it.uppercase(), fontSize = 15.sp, modifier = Modifier
                        .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)
                        .weight(1f), fontWeight = FontWeight.Medium)
            }
            section.link?.let {
                val uriHandler=LocalUriHandler.current
                // clickable comes before the final 11dp padding, so the whole 40dp box is tappable
                // while the icon is drawn in the inner 18dp (40 - 2 * 11).
                Image(painter = painterResource(id = R.drawable.ic_widget_link), contentDescription = null, contentScale = ContentScale.Fit, modifier = Modifier
                    .padding(end = 16.dp)
                    .size(40.dp)
                    .clip(shape = RoundedCornerShape(3.dp))
                    .clickable(
                        onClickLabel = section.linkHint,
                        onClick = {
                            runCatching {
                                // Any failure from openUri, such as no app able to handle the URI,
                                // is caught and dropped by runCatching.
                                uriHandler.openUri(it)
                            }
                        }
                    )
                    .padding(10.dp + 1.dp),
                    colorFilter = ColorFilter.tint(color = attributeResource(id = R.attr.colorAccent)))
            }

        }

        // A null search flag counts as false. The row is 56dp tall, and its 6dp top and bottom
        // padding leave a 44dp rounded bar.
        if(section.search==true){
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)
                .clip(shape = RoundedCornerShape(10.dp))
                .background(color = attributeResource(id = R.attr.chatwindow_infomesssage_background))
                .clickable(
                    onClick = {
                        onSearchClick(responseId, widgetId, sectionName, section.searchHint)
                    }
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = R.drawable.ic_search_black_24dp), contentDescription = null, contentScale = ContentScale.Fit, modifier = Modifier
                    .padding(start = 10.dp, end = 8.dp)
                    .size(24.dp),
                    colorFilter = ColorFilter.tint(color = attributeResource(id = R.attr.textColorSecondary)))
                // With no searchHint from the section, the text falls back to the string resource.
                Text(section.searchHint?:stringResource(id = R.string.abc_search_hint),color= attributeResource(R.attr.textColorSecondary),fontSize = 16.sp,overflow = TextOverflow.Ellipsis)
            }
        }

        // An empty or null data list goes to the else branch below, so the body composables here
        // always get at least one item.
        if (!section.data.isNullOrEmpty()) {
            when (section.layout) {
                "metric" -> {
                    // Metric is the only layout that takes the whole list in one call. The other
                    // list layouts call their composable once per item.
                    Metric(responseId, widgetId, sectionName, section.data!!, onNavigate, onClientAction)
                }

                "info" -> {
                    Column(horizontalAlignment = Alignment.Start) {
                        section.data?.forEach {
                            Info(responseId, widgetId, sectionName, it, onNavigate, onClientAction)
                        }
                    }

                }

                "profile" -> {
                    // Only the first item is drawn for the profile layout. Index 0 exists because
                    // the list was checked as non-empty above.
                    section.data!![0].let {
                        Profile(it)
                    }
                }

                "fieldset" -> {

                    Column(horizontalAlignment = Alignment.Start) {
                        section.data?.forEach {
                            FieldSet(responseId, widgetId, sectionName, it, onNavigate, onClientAction)
                        }
                    }

                }

                "listing" -> {

                    Column(horizontalAlignment = Alignment.Start) {
                        section.data?.forEach {
                            Listing(responseId, widgetId, sectionName, it, onNavigate, onClientAction)
                        }
                    }

                }

                else->{}
            }
        } else {
            // With no data, a section whose layout is "empty" shows its own text. Otherwise
            // noDataText is shown. If neither applies, the body stays empty.
            if (section.layout == "empty" && !section.text.isNullOrBlank()) {
                Empty(section.text)
            } else if (!section.noDataText.isNullOrBlank()) {
                Empty(section.noDataText)
            }
        }

        // The inline action is drawn at half the section width (fillMaxWidth(0.5f)), above any row
        // of actions.
        section.inlineAction?.let {action->
            val state = remember(currentActionName.value,action.name,action.disabled){
                // The keys make the state rebuild whenever the current action name, this action's
                // name or its disabled flag changes. A null disabled counts as enabled.
                mutableStateOf(ButtonState(currentActionName.value==action.name,action.disabled!=true))
            }
            // A disabled action gets the primary_container color at 38% alpha instead of the
            // accent color, and its ButtonState is built with enabled set to false.
            Button(text = action.label,onClick = {onButtonClick(responseId,widgetId,sectionName,action.name,action.label)}, buttonState = state.value, modifier = Modifier
                .padding(vertical = 8.dp)
                .height(32.dp)
                .fillMaxWidth(0.5f), shape = RoundedCornerShape(16.dp), backgroundColor =  if(action.disabled==true)attributeResource(R.attr.primary_container).copy(alpha = 0.38f) else attributeResource(R.attr.colorAccent),textSize = 13.sp)
        }

        // A null actions list and an empty one both skip the row.
        if(section.actions?.isNotEmpty()==true){
            // The row is 52dp tall, and its 6dp top and bottom padding leave 40dp, the height each
            // button asks for.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .padding(start = 20.dp, top = 6.dp, end = 20.dp, bottom = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each action gets its own remembered state inside the loop. A change to the
                // list's length or order changes the call positions of these remember calls.
                section.actions?.forEach { action->
                    val state = remember(currentActionName.value,action.name,action.disabled){
                        // Same keys and rule as the inline action: the button is current when its
                        // name equals currentActionName, and it is enabled unless disabled is
                        // true.
                        mutableStateOf(ButtonState(currentActionName.value==action.name,action.disabled!=true))
                    }
                    // weight(1f, true) splits the row evenly. With three actions, each button gets
                    // a third of the width left after the row's 20dp side padding, minus its own
                    // 4dp on each side.
                    Button(
                        text = action.label,
                        onClick = {onButtonClick(responseId,widgetId,sectionName,action.name,action.label)},
                        buttonState = state.value,
                        modifier = Modifier.height(40.dp).weight(1f, true).padding(start = 4.dp,end = 4.dp),
                        backgroundColor = if(action.disabled==true)attributeResource(R.attr.primary_container).copy(alpha = 0.38f) else attributeResource(R.attr.colorAccent),
                        shape = RoundedCornerShape(20.dp)
                    )
                }
            }
        }


    }
}

@Composable
fun Search(onSearchClick: (responseId:String,widgetId:String,sectionName:String) -> Unit) {

}
