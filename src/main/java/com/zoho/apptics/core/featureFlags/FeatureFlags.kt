/*
 * Answers whether one FeatureFlagsImpl.Features entry is switched on.
 */
package com.zoho.apptics.core.featureFlags

interface FeatureFlags {
    fun isFeatureEnabled(feature: FeatureFlagsImpl.Features): Boolean
}
