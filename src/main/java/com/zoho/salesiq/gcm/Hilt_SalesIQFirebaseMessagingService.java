package com.zoho.salesiq.gcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.zoho.salesiq.BaseApplication;
import com.zoho.salesiq.di.AppComponent;

/**
 * Injection happens in onCreate, once per instance, from the app's component (the one
 * BaseApplication builds): its two members come from the component's shared entry points through
 * the generated members injector.
 */
abstract class Hilt_SalesIQFirebaseMessagingService extends FirebaseMessagingService {
    private boolean injected = false;

    public Hilt_SalesIQFirebaseMessagingService() {}

    public void inject() {
        // Later calls return here, so fields are injected at most once per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        AppComponent component = (AppComponent) ((BaseApplication) getApplicationContext()).applicationInjector();
        SalesIQFirebaseMessagingService_MembersInjector.injectAvLibraryUtil((SalesIQFirebaseMessagingService) ((Object) this), component.avLibraryUtil());
        SalesIQFirebaseMessagingService_MembersInjector.injectTransferAndReassignModule((SalesIQFirebaseMessagingService) ((Object) this), component.transferAndReassignModule());
    }

    @Override
    public void onCreate() {
        // Fields are injected before the parent's onCreate runs.
        this.inject();
        super.onCreate();
    }
}
