package com.zoho.salesiq.presentation.fileUpload

/**
 * Same 1000-character limit as the caption filter in CustomEditText.
 */
private const val ATTACHMENT_CAPTION_MAX_LENGTH: Int = 1000
