/*
 * Has Dagger generate a subcomponent injecting MainActivity, with MainViewModelModule installed
 * inside it.
 */
package com.zoho.salesiq.presentation.mainActivity.di

import com.zoho.salesiq.MainActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MainModule {
    @ContributesAndroidInjector(modules = [MainViewModelModule::class])
    abstract fun mainActivity(): MainActivity
}
