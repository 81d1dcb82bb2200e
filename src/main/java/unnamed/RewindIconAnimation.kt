/*
 * Draws a centred column with a white 12 sp "-10" label above a fast-rewind icon, 1 dp apart.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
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

object RewindIconAnimation {

    /**
     * Declared as an operator extension on AnimatedVisibilityScope, so it can only be invoked
     * where such a scope is the receiver. The body never reads the scope.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                "-10",
                color = Color.White,
                fontSize = 12.sp
            )
            Spacer(Modifier.height(1.dp))
            // The icon is tinted with RewindIconTint, not the white used for the label.
            Icon(
                painter = painterResource(R.drawable.ic_fast_rewind),
                contentDescription = "backward icon",
                tint = RewindIconTint,
            )
        }
    }
}
