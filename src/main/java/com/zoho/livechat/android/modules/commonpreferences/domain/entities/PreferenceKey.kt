/*
 * The fixed set of keys under which the preference repository reads and writes typed values.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.entities

internal enum class PreferenceKey {
    IsLoggerEnabled,
    VisitorName,
    ShowFeedbackAfterSkip,
    FeedbackValidityDuration,
    EnableDragDismissing,
    LauncherVisibilityMode,
    CustomLauncherVisibilityMode,
    KnowledgeBaseRecentlyViewedLimit,
}
