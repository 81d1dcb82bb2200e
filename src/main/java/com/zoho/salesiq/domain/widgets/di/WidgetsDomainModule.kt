/*
 * Supplies the widget sync and fetch use cases to Dagger, each built around whatever
 * BaseWidgetsRepository binding the graph provides.
 */
package com.zoho.salesiq.domain.widgets.di

import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository
import com.zoho.salesiq.domain.widgets.usecases.GetWidgetsUseCase
import com.zoho.salesiq.domain.widgets.usecases.SyncWidgetsUseCase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class WidgetsDomainModule {
    @Provides
    @Singleton
    fun syncWidgetsUseCase(widgetsRepository: BaseWidgetsRepository): SyncWidgetsUseCase {
        return SyncWidgetsUseCase(widgetsRepository)
    }

    @Provides
    @Singleton
    fun getWidgetsUseCase(widgetsRepository: BaseWidgetsRepository): GetWidgetsUseCase {
        return GetWidgetsUseCase(widgetsRepository)
    }
}
