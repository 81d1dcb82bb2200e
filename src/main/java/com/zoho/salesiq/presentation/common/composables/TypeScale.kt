/*
 * Pairs a text role with one of three sizes as getTypography's key.
 */
package com.zoho.salesiq.presentation.common.composables

internal class TypeScale(
    val style: Typography.Style,
    val displayStyle: Typography.DisplayStyle
)
