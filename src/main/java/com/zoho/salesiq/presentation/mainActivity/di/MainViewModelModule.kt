/*
 * Adds MainViewModel to the class-keyed ViewModel map, available only where this module is
 * installed, such as MainActivity's generated subcomponent.
 */
package com.zoho.salesiq.presentation.mainActivity.di

import androidx.lifecycle.ViewModel
import com.zoho.salesiq.presentation.common.di.ViewModelKey
import com.zoho.salesiq.presentation.mainActivity.viewmodel.MainViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MainViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun mainViewModelModule(mainViewModel: MainViewModel): ViewModel
}
