/*
 * Dagger module whose only content is WidgetsDomainModule, pulled into the domain graph.
 */
package com.zoho.salesiq.domain.common.di

import com.zoho.salesiq.domain.widgets.di.WidgetsDomainModule
import dagger.Module

@Module(
    includes = [
        WidgetsDomainModule::class
    ]
)
class DomainModule
