/*
 * Registers ConversationsFragment with Dagger Android. This module adds a map entry from the
 * fragment class to a factory for a per-fragment subcomponent. That subcomponent uses
 * ConversationsViewModelsModule to satisfy the fragment's injected fields.
 */
package com.zoho.salesiq.presentation.conversations.di;

import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ConversationsFragmentsModule_ConversationsFragment.ConversationsFragmentSubcomponent.class
)
public abstract class ConversationsFragmentsModule_ConversationsFragment {
    private ConversationsFragmentsModule_ConversationsFragment() {}

    @Binds
    @IntoMap
    @ClassKey(ConversationsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConversationsFragmentSubcomponent.Factory builder);

    @Subcomponent(modules = ConversationsViewModelsModule.class)
    public interface ConversationsFragmentSubcomponent extends AndroidInjector<ConversationsFragment> {

        /**
         * The factory's create call receives the fragment instance and returns a subcomponent.
         * Calling inject on that subcomponent fills the fragment.
         */
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<ConversationsFragment> {}
    }
}
