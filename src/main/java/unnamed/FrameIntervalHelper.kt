package unnamed

import android.view.Display
import android.view.View

object FrameIntervalHelper {
    internal fun calculateFrameIntervalIfNeeded(rootView: View) {
        // Zero means not yet computed, so the interval is set only once.
        if (FramePrefetcher.frameIntervalNs == 0L) {
            val defaultDisplay:Display? = rootView.display

            // Fall back to 60 Hz when the display rate is unknown or below 30 Hz
            val refreshRate:Float = if (rootView.isInEditMode || defaultDisplay==null ||
                    !(defaultDisplay.refreshRate >= 30.0F)){
                // Because the check is written as "not at least 30", a NaN rate also lands here.
                60.0F
            }
            else{
                defaultDisplay.refreshRate
            }
            // Nanoseconds per frame, truncated. At 60 Hz this is about 16,666,667.
            FramePrefetcher.frameIntervalNs =(1000000000/refreshRate).toLong()
        }
    }
}
