/*
 * Asks FeatureFlags2 to fetch its remote config, passing null as the argument.
 */
package com.zoho.salesiq

import unnamed.FeatureFlags2

public suspend fun RefreshFeatureFlags() {
    FeatureFlags2.fetchRemoteConfig(null)
}
