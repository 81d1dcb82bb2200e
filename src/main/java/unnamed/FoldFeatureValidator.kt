package unnamed

import androidx.window.sidecar.SidecarDisplayFeature

class FoldFeatureValidator : Function1<SidecarDisplayFeature, Boolean> {

        // A fold feature has to be a line: zero width or zero height
        override fun invoke(it: SidecarDisplayFeature): Boolean {
            // Features of any other type are always accepted; only folds are checked.
            return it.type != SidecarDisplayFeature.TYPE_FOLD ||
                    it.rect.width() == 0 || it.rect.height() == 0
        }

    companion object {
        @JvmField
        val INSTANCE = FoldFeatureValidator()
    }
}
