/*
 * Builds MediaProcessor objects from a javax.inject Provider of CallNotificationHandler. Each get
 * call fetches the handler and constructs a new processor through newInstance.
 */
package com.zoho.salesiq.pexhandlers.processors;

import com.zoho.salesiq.call.util.CallNotificationHandler;

import javax.inject.Provider;

public final class MediaProcessor_Factory implements Provider {
    private final Provider avLibraryUtilProvider;

    private MediaProcessor_Factory(Provider avLibraryUtilProvider) {
        this.avLibraryUtilProvider = avLibraryUtilProvider;
    }

    @Override
    public MediaProcessor get() {
        // The raw Provider's result is checked only by this cast, so a provider of another type
        // fails here with ClassCastException.
        return newInstance((CallNotificationHandler) avLibraryUtilProvider.get());
    }

    public static MediaProcessor_Factory create(Provider avLibraryUtilProvider) {
        return new MediaProcessor_Factory(avLibraryUtilProvider);
    }

    public static MediaProcessor newInstance(CallNotificationHandler avLibraryUtil) {
        return new MediaProcessor(avLibraryUtil);
    }
}
