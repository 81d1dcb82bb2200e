/*
 * Exposes a single accessor that returns a WidgetUseCases instance.
 */
package com.zoho.salesiq.di

import unnamed.WidgetUseCases

interface WidgetsViewEntryPoint {
    fun widgetsViewDependencies(): WidgetUseCases
}
