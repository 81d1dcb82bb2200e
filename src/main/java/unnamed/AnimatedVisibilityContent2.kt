/*
 * Draws a horizontally centred column with a small white "+10" label above a fast-forward icon,
 * spaced 1 dp apart, as content for an animated-visibility block.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.salesiq.R

/**
 * As an extension on AnimatedVisibilityScope, this can only be called where such a scope is the
 * receiver, such as inside an AnimatedVisibility content lambda.
 */
@Composable
fun AnimatedVisibilityScope.AnimatedVisibilityContent2() {
    Column(
        horizontalAlignment= Alignment.CenterHorizontally
    ) {
        Text(
            text = "+10",
            color = Color.White,
            fontSize = 12.sp,
        )
        Spacer(modifier = Modifier.height(1.dp))
        // The tint comes from IconTint rather than the label's white, so the icon and text colours
        // are set independently.
        Icon(
            painter = painterResource(id = R.drawable.ic_fast_forward),
            contentDescription = "forward icon",
            tint = IconTint,
        )
    }
}
