/*
 * Puts FootPathViewModel into Dagger's multibound ViewModel map under its ViewModelKey; Dagger
 * must be able to construct FootPathViewModel itself for this alias to compile.
 */
package com.zoho.salesiq.presentation.footPath.di

import androidx.lifecycle.ViewModel
import com.zoho.salesiq.presentation.common.di.ViewModelKey
import com.zoho.salesiq.presentation.footPath.viewmodels.FootPathViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class FootPathViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(FootPathViewModel::class)
    abstract fun footPathViewModel(footPathViewModel : FootPathViewModel): ViewModel
}
