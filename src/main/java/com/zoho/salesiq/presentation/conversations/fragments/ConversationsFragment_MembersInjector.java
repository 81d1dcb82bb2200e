/*
 * Fills the SiqViewModelFactory field of ConversationsFragment. The provider given at construction
 * is resolved on each injectMembers call, and the static setter then writes the result into the
 * fragment.
 */
package com.zoho.salesiq.presentation.conversations.fragments;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationsFragment_MembersInjector implements MembersInjector<ConversationsFragment> {
    private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

    public ConversationsFragment_MembersInjector(
            Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
        this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
    }

    public static MembersInjector<ConversationsFragment> create(
            Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
        return new ConversationsFragment_MembersInjector(siqViewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ConversationsFragment instance) {
        // Injecting the same fragment twice replaces the field with whatever the provider returns
        // the second time.
        injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
    }

    public static void injectSiqViewModelFactory(ConversationsFragment instance,
                                                 SiqViewModelFactory siqViewModelFactory) {
        // A direct field assignment is used, so changing the fragment's field to private or final
        // breaks compilation here.
        instance.siqViewModelFactory = siqViewModelFactory;
    }
}
