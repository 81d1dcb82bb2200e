/*
 * Answers feature checks from flags fixed in the enum, with all three set to enabled.
 */
package com.zoho.apptics.core.featureFlags

class FeatureFlagsImpl:FeatureFlags {

    enum class Features(val isEnabled:Boolean){
        WITH_RETROFIT(true),
        CRASH_UNIFICATION(true),
        EVENTS_REVAMP(true)
    }

    /**
     * Returns the enum constant's own flag, so the answer never changes at runtime.
     */
    override fun isFeatureEnabled(feature: Features): Boolean {
        return feature.isEnabled
    }
}
