package com.zoho.salesiq.gcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import unnamed.ServiceComponentManager;
import unnamed.GeneratedComponentManagerHolder;

/**
 * Injection happens in onCreate, once per instance, through a lazily built component manager.
 */
abstract class Hilt_SalesIQFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_SalesIQFirebaseMessagingService() {}

    public final ServiceComponentManager componentManager() {
        // Double-checked locking. The volatile field lets this unlocked read see a fully built
        // manager, and the second check under the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public void inject() {
        // Later calls return here, so fields are injected at most once per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SalesIQFirebaseMessagingService_GeneratedInjector) this.generatedComponent()).injectSalesIQFirebaseMessagingService((SalesIQFirebaseMessagingService) ((Object) this));
    }

    @Override
    public void onCreate() {
        // Fields are injected before the parent's onCreate runs.
        this.inject();
        super.onCreate();
    }
}
