package com.zoho.salesiq

import unnamed.FeatureFlags

public suspend fun RefreshFeatureFlags() {
    // Delegates entirely to the remote config fetch, with null as its only argument.
    FeatureFlags.fetchRemoteConfig(null)
}
