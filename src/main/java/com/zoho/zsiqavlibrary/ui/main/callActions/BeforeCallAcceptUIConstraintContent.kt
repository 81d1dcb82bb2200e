/*
 * Shows an incoming call's accept and reject buttons, each centred under a circular overlay,
 * inside a caller-supplied ConstraintLayout scope. Content places the two buttons 48dp in from the
 * start and end edges, then places an overlay Box over each one. The two MutableState flags are
 * shared between the overlays. Each overlay's callback changes the other side's flag only while
 * its own side is marked touched. callActionBlock is passed unchanged to both overlays, each
 * tagged with its IncomingCallState.
 */
package com.zoho.zsiqavlibrary.ui.main.callActions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.theme.ZSIQAVTheme
import com.zoho.zsiqavlibrary.theme.styles.DarkTheme
import com.zoho.zsiqavlibrary.ui.component.icon.CallActionButton
import com.zoho.zsiqavlibrary.ui.main.state.IncomingCallState

/**
 * Accept and reject buttons of an incoming call inside a ConstraintLayout,
 * each covered by a circular overlay that tracks the user's touch.
 */
internal class BeforeCallAcceptUIConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val overlaySize: Dp,
    private val callActionBlock: (IncomingCallState) -> Unit,
    private val isAcceptTouched: MutableState<Boolean>,
    private val isRejectTouched: MutableState<Boolean>,
) {

    /**
     * Must run inside the composition of the ConstraintLayout that owns scope, because refs,
     * guidelines and constrainAs are only valid within that layout.
     */
    @Composable
    fun Content() {
        // createRefs, the guideline builders and constrainAs are ConstraintLayoutScope members, so
        // every layout call is nested in this block.
        with(scope) {
            // The four references are taken positionally by component1 to component4, and each is
            // bound to exactly one composable below.
            val refs = createRefs()
            val acceptButton = refs.component1()
            val overlayRef = refs.component2()
            val rejectButton = refs.component3()
            val overlayRef1 = refs.component4()
            // Both guidelines sit 48dp in from their edges; the buttons hang from them, so the
            // buttons move inward if this inset changes.
            val guidLineStart = createGuidelineFromStart(48.dp)
            val guidLineEnd = createGuidelineFromEnd(48.dp)


            // Linking both top and bottom to the parent centres the accept button vertically, and
            // the reject button uses the same links.
            CallActionButton(modifier = Modifier.constrainAs(
                acceptButton, constrainBlock = {
                    start.linkTo(guidLineStart)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }),

                icon = R.drawable.ic_accept_call,
                color = DarkTheme.colors.seaGreen
            )

            CallActionButton(modifier = Modifier.constrainAs(
                rejectButton, constrainBlock = {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(guidLineEnd)
                }),
                icon = R.drawable.ic_phone_end,
                color = MaterialTheme.ZSIQAVTheme.red
            )

            // Tying all four sides to the accept button centres this overlaySize circle on it,
            // even when the circle is larger or smaller than the button.
            Box(
                modifier = Modifier
                    .size(overlaySize)
                    .clip(CircleShape)
                    .constrainAs(overlayRef,
                        constrainBlock = {
                            top.linkTo(acceptButton.top)
                            bottom.linkTo(acceptButton.bottom)
                            start.linkTo(acceptButton.start)
                            end.linkTo(acceptButton.end)
                        }),
                contentAlignment = Alignment.Center,
            ) {
                // The flag is read here during composition, so changing isAcceptTouched recomposes
                // this overlay.
                CircularOverlayAnimation(
                    IncomingCallState.ACCEPT,
                    isAcceptTouched.value,
                    callActionBlock
                ) {
                    // The guard makes the accept overlay change the reject flag only while accept
                    // is touched. For example, with isAcceptTouched true and a callback value of
                    // true, isRejectTouched becomes false.
                    if (isAcceptTouched.value) {
                        isRejectTouched.value = !it
                        AVLogger.logView(
                            "TAG",
                            "BeforeCallAcceptUI: isRejectTouched:${isRejectTouched.value}"
                        )
                    }
                }
            }

            Box(
                modifier = Modifier
                    .size(overlaySize)
                    .clip(CircleShape)
                    .constrainAs(overlayRef1,
                        constrainBlock = {
                            top.linkTo(rejectButton.top)
                            bottom.linkTo(rejectButton.bottom)
                            start.linkTo(rejectButton.start)
                            end.linkTo(rejectButton.end)
                        }),
                contentAlignment = Alignment.Center,
            ) {
                // Mirrors the accept overlay with the roles swapped: REJECT state and the reject
                // flag.
                CircularOverlayAnimation(
                    IncomingCallState.REJECT,
                    isRejectTouched.value,
                    callActionBlock
                ) {
                    // Only while reject is touched does this callback set isAcceptTouched, to the
                    // inverse of the reported value.
                    if (isRejectTouched.value) {
                        isAcceptTouched.value = !it
                        AVLogger.logView(
                            "TAG",
                            "BeforeCallAcceptUI: isAcceptTouched:${isAcceptTouched.value}"
                        )
                    }
                }
            }
        }
    }
}
