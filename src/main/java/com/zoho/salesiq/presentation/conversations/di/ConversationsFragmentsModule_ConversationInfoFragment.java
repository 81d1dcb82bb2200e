/*
 * Registers ConversationInfoFragment with Dagger Android. Its subcomponent factory goes into the
 * injector-factory map under the fragment's class. The subcomponent that the factory creates then
 * injects the fragment.
 */
package com.zoho.salesiq.presentation.conversations.di;

import com.zoho.salesiq.presentation.conversations.fragments.ConversationInfoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ConversationsFragmentsModule_ConversationInfoFragment.ConversationInfoFragmentSubcomponent.class
)
public abstract class ConversationsFragmentsModule_ConversationInfoFragment {
    private ConversationsFragmentsModule_ConversationInfoFragment() {}

    @Binds
    @IntoMap
    @ClassKey(ConversationInfoFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConversationInfoFragmentSubcomponent.Factory builder);

    /**
     * ConversationsViewModelsModule is installed here, so its bindings are available while
     * injecting this fragment. The parent component cannot see them through this subcomponent.
     */
    @Subcomponent(modules = ConversationsViewModelsModule.class)
    public interface ConversationInfoFragmentSubcomponent extends AndroidInjector<ConversationInfoFragment> {

        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<ConversationInfoFragment> {}
    }
}
