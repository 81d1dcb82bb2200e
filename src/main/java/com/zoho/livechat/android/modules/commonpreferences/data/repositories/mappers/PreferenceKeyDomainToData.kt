/*
 * Turns each domain PreferenceKey into the string that the local preference store uses as its key.
 */
package com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers

import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey

/**
 * There is no else branch, so every PreferenceKey needs a case here before this compiles. Changing
 * a string makes reads and writes use a different stored entry from the one saved under the old
 * name.
 */
internal val PreferenceKey.value: String
    get() = when (this) {
        PreferenceKey.IsLoggerEnabled -> "is_logger_enabled"
        PreferenceKey.VisitorName -> "livechatname"
        PreferenceKey.ShowFeedbackAfterSkip -> "show_feedback_after_skip"
        PreferenceKey.FeedbackValidityDuration -> "feedback_validity_duration"
        PreferenceKey.EnableDragDismissing -> "enable_launcher_drag_dismissing"
        PreferenceKey.LauncherVisibilityMode -> "launcher_visibility_mode"
        PreferenceKey.CustomLauncherVisibilityMode -> "custom_launcher_visibility_mode"
        PreferenceKey.KnowledgeBaseRecentlyViewedLimit -> "knowledge_base_recently_viewed_limit"
    }
