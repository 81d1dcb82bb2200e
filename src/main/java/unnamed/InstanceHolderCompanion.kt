/*
 * Creates the shared AnimationDurationScale on the first read of instance and returns that same
 * object on every later read.
 */
package unnamed

class InstanceHolderCompanion {
        companion object {
            /**
             * Get the instance
             */
            @JvmStatic
            val instance: AnimationDurationScale
                get() {
                    if (AnimationDurationScale.sharedInstance == null) {
                        AnimationDurationScale.sharedInstance = AnimationDurationScale()
                    }
                    return AnimationDurationScale.sharedInstance!!
                }
        }
    }
