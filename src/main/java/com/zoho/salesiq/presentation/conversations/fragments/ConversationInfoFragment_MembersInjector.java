/*
 * Supplies ConversationInfoFragment with its SiqViewModelFactory by writing a field instead of
 * going through a constructor. The injector keeps a provider and resolves it each time
 * injectMembers runs. It then passes the value to the static setter, which other callers can also
 * use directly.
 */
package com.zoho.salesiq.presentation.conversations.fragments;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

// ---------------------
// FRAGMENT FIELD INJECTOR
// ---------------------

public final class ConversationInfoFragment_MembersInjector implements MembersInjector<ConversationInfoFragment> {
    private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

    public ConversationInfoFragment_MembersInjector(
            Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
        this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
    }

    public static MembersInjector<ConversationInfoFragment> create(
            Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
        return new ConversationInfoFragment_MembersInjector(siqViewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ConversationInfoFragment instance) {
        // get is called on every injection, so the provider's scoping decides whether separate
        // fragments share one factory instance.
        injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
    }

    public static void injectSiqViewModelFactory(ConversationInfoFragment instance,
                                                 SiqViewModelFactory siqViewModelFactory) {
        // The write comes from another class in the same package, so the fragment's
        // siqViewModelFactory field must stay non-private and non-final.
        instance.siqViewModelFactory = siqViewModelFactory;
    }
}
