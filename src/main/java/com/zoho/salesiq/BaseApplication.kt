package com.zoho.salesiq

import com.zoho.salesiq.di.DaggerAppComponent
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication

/**
 * Base of the app's Application. The Dagger component is built once and the same instance is
 * returned on every call, so code that cannot take its dependencies through injection reads its
 * singletons from the component that injected the rest of the app. applicationInjector is public
 * because utils and workers outside this package cast it to AppComponent.
 */
abstract class BaseApplication : DaggerApplication() {

    private var appComponent: AndroidInjector<out DaggerApplication>? = null

    public override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.factory().create(this)
        }
        return appComponent!!
    }
}
