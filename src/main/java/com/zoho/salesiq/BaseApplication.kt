package com.zoho.salesiq

import com.zoho.salesiq.di.DaggerAppComponent
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's Application. The Dagger component is built once and the same instance is
 * returned on every call, so code that cannot take its dependencies through injection reads its
 * singletons from the component that injected the rest of the app. applicationInjector is public
 * because utils and workers outside this package cast it to AppComponent. The same component is
 * what EntryPointAccessors.fromApplication hands out (the app's entry points, SiqSharedEntryPoint,
 * are read from it).
 */
abstract class BaseApplication : DaggerApplication(), GeneratedComponentManager<Any> {

    private var appComponent: AndroidInjector<out DaggerApplication>? = null

    public override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.factory().create(this)
        }
        return appComponent!!
    }

    override fun generatedComponent(): Any = applicationInjector()
}
