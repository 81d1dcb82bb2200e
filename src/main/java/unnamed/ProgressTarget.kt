package unnamed

/** The back arrow whose "progress" the header animators drive is appcompat's DrawerArrowDrawable. */
typealias ProgressTarget = androidx.appcompat.graphics.drawable.DrawerArrowDrawable
