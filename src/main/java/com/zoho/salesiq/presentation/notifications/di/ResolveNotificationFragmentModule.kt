/*
 * Dagger module that generates an Android injector subcomponent for ResolveNotificationsFragment,
 * which also installs ResolveNotificationViewModelModule so the fragment can receive its view
 * model.
 */
package com.zoho.salesiq.presentation.notifications.di

import com.zoho.salesiq.presentation.notifications.fragments.ResolveNotificationsFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ResolveNotificationFragmentModule {

    @ContributesAndroidInjector(modules = [ResolveNotificationViewModelModule::class])
    abstract fun resolveNotificationFragment(): ResolveNotificationsFragment
}
